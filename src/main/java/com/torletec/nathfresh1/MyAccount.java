/*
 * Opens a tabbed account screen. onCreate titles the action bar from the first download row and
 * adds four tabs. Each tab selection builds a fresh fragment in the content area, passing the
 * "type" extra to the first two. The home button leads back to MainActivity.
 */
package com.torletec.nathfresh1;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.MenuItem;

import com.torletec.nathfresh.fragments.MyAccountInfoFragment;
import com.torletec.nathfresh.fragments.MyCartFragment;
import com.torletec.nathfresh.fragments.MyHomePageFragment;
import com.torletec.nathfresh.fragments.MyProductReviewFragment;
import com.torletec.nathfresh.model.DataHelp;

/**
 * The account screen for the user whose email comes in the "type" extra: a tab each for the
 * account page, the account details, product reviews and the cart.
 */
public class MyAccount extends Activity implements ActionBar.TabListener {
	private static final String[] TABS = { "My Account", "Account Info", "Reviews", "My Cart" };
	private String type;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		type = getIntent().getStringExtra("type");
		String str_user = "Guest";
		Cursor cget = new DataHelp(this).getAllDetails("tbl_first_download", "");
		// Only the first row is read; "Hi" is followed by its used_by name when islogout is
		// "True", and otherwise by "Guest", which also covers an empty table.
		if (cget.moveToFirst() && cget.getString(cget.getColumnIndex("islogout")).equals("True"))
			str_user = cget.getString(cget.getColumnIndex("used_by"));
		ActionBar actionBar = getActionBar();
		actionBar.setTitle("Hi " + str_user);
		actionBar.setBackgroundDrawable(getResources().getDrawable(R.drawable.back_actionbar1));
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
		for (String tab : TABS)
			actionBar.addTab(actionBar.newTab().setText(tab).setTabListener(this));
	}

	@Override
	public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
		Fragment fragment;
		// Positions follow the order of TABS, so reordering that array changes which fragment each
		// title opens; default covers position 3, the cart.
		switch (tab.getPosition()) {
		case 0:
			fragment = new MyHomePageFragment(type);
			break;
		case 1:
			fragment = new MyAccountInfoFragment(type);
			break;
		case 2:
			fragment = new MyProductReviewFragment();
			break;
		default:
			fragment = new MyCartFragment();
			break;
		}
		// Replacing the content on every selection is why the unselect and reselect callbacks have
		// nothing to do.
		ft.replace(android.R.id.content, fragment);
	}

	@Override
	public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
	}

	@Override
	public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			Intent itwo = new Intent(this, MainActivity.class);
			// The "no" extra is passed to MainActivity, and finish removes this screen so Back
			// does not return to it.
			itwo.putExtra("is_first", "no");
			startActivity(itwo);
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
