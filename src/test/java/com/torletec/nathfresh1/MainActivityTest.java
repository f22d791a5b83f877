package com.torletec.nathfresh1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ExpandableListView;

import com.torletec.nathfresh.fragments.HomeFragmentNew;

import org.junit.Test;

public class MainActivityTest extends ShopTestBase {

	@Test
	public void startsAsGuestWithDrawerAndHome() {
		MainActivity main = firstStart();
		assertEquals("Hi Guest", main.getActionBar().getTitle());
		ExpandableListView drawer = (ExpandableListView) main.findViewById(R.id.list_slidermenu);
		String[] titles = main.getResources().getStringArray(R.array.nav_drawer_items);
		assertEquals(5, drawer.getExpandableListAdapter().getGroupCount());
		for (int i = 0; i < 4; i++)
			assertEquals(titles[i], title(drawer, i));
		assertEquals(titles[7], title(drawer, 4));
		assertTrue(main.getFragmentManager().findFragmentById(R.id.frame_container) instanceof HomeFragmentNew);
	}

	static String title(ExpandableListView drawer, int group) {
		return ((com.torletec.nathfresh.model.NavDrawerItem) drawer.getExpandableListAdapter().getGroup(group)).getTitle();
	}
}
