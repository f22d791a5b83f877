/*
 * Supplies count pages, each a new MenuParathaFragment whose arguments carry its page index as a
 * string under "tab", e.g. index 2 becomes "2".
 */
package com.torletec.nathfresh.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.widget.TextView;

import com.torletec.nathfresh.fragments.MenuParathaFragment;

public class TabsPagerAdapter extends FragmentPagerAdapter {
	private int count;
	public TextView ui_hot;

	/**
	 * count fixes how many pages exist; ui_hot is only stored in a public field.
	 */
	public TabsPagerAdapter(FragmentManager fm , int count , TextView ui_hot) {
		super(fm);
		this.count=count;
		this.ui_hot=ui_hot;
	}

	@Override
	public Fragment getItem(int index) {
		Bundle b = new Bundle();
		b.putString("tab", index + "");
		MenuParathaFragment objMenuParathaFragment = new MenuParathaFragment();
		objMenuParathaFragment.setArguments(b);
		return objMenuParathaFragment;
	}

	@Override
	public int getCount() {
		return count;
	}
}
