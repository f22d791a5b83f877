/*
 * Tests of the home screen's start-up: the guest title and drawer, the catalog download on a first
 * start, how a later start takes price changes and withdrawn products, and how a start marked
 * is_first "no" or a stopped service leaves the local data as it was. The static helpers count
 * table rows and turn the drawer's groups, or its Shop group's entries with their product counts,
 * into strings for single assertions.
 */
package com.torletec.nathfresh1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.Cursor;
import android.widget.ExpandableListView;
import android.widget.GridView;

import com.torletec.nathfresh.fragments.HomeFragmentNew;
import com.torletec.nathfresh.model.DataHelp;
import com.torletec.nathfresh.model.NavDrawerItem;

import org.junit.Test;

public class MainActivityTest extends ShopTestBase {

	@Test
	public void startsAsGuestWithDrawerAndHome() {
		MainActivity main = firstStart();
		assertEquals("Hi Guest", main.getActionBar().getTitle());
		String[] titles = main.getResources().getStringArray(R.array.nav_drawer_items);
		// A guest sees drawer titles 0 to 3 and 7; the entries between them are not shown.
		assertEquals(titles[0] + "," + titles[1] + "," + titles[2] + "," + titles[3] + "," + titles[7], groups(main));
		assertTrue(main.getFragmentManager().findFragmentById(R.id.frame_container) instanceof HomeFragmentNew);
	}

	@Test
	public void firstStartDownloadsTheCatalog() {
		MainActivity main = firstStart();
		assertEquals("Data downloaded successfully!!!", toast());
		DataHelp dh = new DataHelp(main);
		// These counts are what the service hands out for a fresh first start; Fruits 3,
		// Vegetables 4 and Dairy 3 add up to the 10 products.
		assertEquals(10, count(dh, "tbl_product_detail"));
		assertEquals(4, count(dh, "tbl_custom_option"));
		assertEquals(2, count(dh, "tbl_configuration"));
		assertEquals(3, count(dh, "tbl_category_detail"));
		assertEquals(2, dh.getAllDetailsActive("tbl_banners").getCount());
		assertEquals("Fruits 3,Vegetables 4,Dairy 3", shop(main));
		GridView grid = (GridView) main.findViewById(R.id.activity_category_gv_list_category);
		assertEquals(3, grid.getAdapter().getCount());
	}

	@Test
	public void laterStartTakesChangesAndWithdrawals() throws Exception {
		firstStart();
		// A later first start must pick up both the new price of 102 and the withdrawal of 103.
		service.updateProduct("102", "price", "45");
		service.withdrawProduct("103");
		MainActivity main = firstStart();
		DataHelp dh = new DataHelp(main);
		Cursor c = dh.getAllDetailsByPHPID("tbl_product_detail", "102", "");
		c.moveToFirst();
		assertEquals("45", c.getString(c.getColumnIndex("price")));
		assertEquals(0, dh.getAllDetailsByPHPID("tbl_product_detail", "103", "").getCount());
		// Withdrawing 103 takes Fruits from 3 products to 2.
		assertEquals("Fruits 2,Vegetables 4,Dairy 3", shop(main));
	}

	@Test
	public void restartWithIsFirstNoDownloadsNothing() throws Exception {
		firstStart();
		service.updateProduct("102", "price", "45");
		// With is_first "no" nothing is downloaded, so 102 keeps its old price of 40.
		MainActivity main = start(MainActivity.class, new Intent().putExtra("is_first", "no"));
		Cursor c = new DataHelp(main).getAllDetailsByPHPID("tbl_product_detail", "102", "");
		c.moveToFirst();
		assertEquals("40", c.getString(c.getColumnIndex("price")));
	}

	@Test
	public void startsWithWhatItHasWhenTheServiceIsGone() {
		firstStart();
		// With the service gone the start still succeeds and the drawer shows the catalog already
		// stored.
		service.stop();
		MainActivity main = firstStart();
		assertEquals("Hi Guest", main.getActionBar().getTitle());
		assertEquals("Fruits 3,Vegetables 4,Dairy 3", shop(main));
	}

	static int count(DataHelp dh, String table) {
		// The empty second argument is passed as getAllDetails takes it; the count is the cursor's
		// row count.
		return dh.getAllDetails(table, "").getCount();
	}

	static String groups(MainActivity main) {
		ExpandableListView drawer = (ExpandableListView) main.findViewById(R.id.list_slidermenu);
		StringBuilder s = new StringBuilder();
		for (int g = 0; g < drawer.getExpandableListAdapter().getGroupCount(); g++)
			s.append(g > 0 ? "," : "").append(((NavDrawerItem) drawer.getExpandableListAdapter().getGroup(g)).getTitle());
		return s.toString();
	}

	/** The drawer's Shop entries with their product counts. */
	static String shop(MainActivity main) {
		ExpandableListView drawer = (ExpandableListView) main.findViewById(R.id.list_slidermenu);
		StringBuilder s = new StringBuilder();
		// Group 1 is Shop; each child's title is trimmed before its product count is appended,
		// e.g. "Fruits 3".
		for (int c = 0; c < drawer.getExpandableListAdapter().getChildrenCount(1); c++) {
			NavDrawerItem item = (NavDrawerItem) drawer.getExpandableListAdapter().getChild(1, c);
			s.append(c > 0 ? "," : "").append(item.getTitle().trim()).append(" ").append(item.getCount());
		}
		return s.toString();
	}
}
