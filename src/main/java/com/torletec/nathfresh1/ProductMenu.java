/*
 * Shows a category's sub-categories as action-bar tabs over a ViewPager, with one tab and one page
 * per row of tbl_sub_category_detail, plus cart badge, search and call buttons in the action bar.
 * onCreate builds the tabs and the pager from the local database and keeps them in step through
 * two listeners: choosing a tab moves the pager, and swiping a page selects its tab. A static
 * Handler recounts the cart on request. updateHotCount writes that count into the badge once
 * onCreateOptionsMenu has created it. Up and Back both return to MainActivity and finish this
 * screen.
 */
package com.torletec.nathfresh1;

import android.app.ActionBar;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.torletec.nathfresh.adapter.TabsPagerAdapter;
import com.torletec.nathfresh.model.AccessWebServices;
import com.torletec.nathfresh.model.DataHelp;

/**
 * The products of a category's sub-categories: one action-bar tab per row of
 * tbl_sub_category_detail, each page a MenuParathaFragment listing that sub-category.
 */
public class ProductMenu extends FragmentActivity implements ActionBar.TabListener {
	// Message 0 refreshes the cart badge after a product row adds to the cart.
	public static Handler handler;
	private DataHelp dh;
	private AccessWebServices aws;
	private ViewPager viewPager;
	/**
	 * This is the badge text view. It stays null until onCreateOptionsMenu runs, so updateHotCount
	 * skips it before then.
	 */
	private TextView ui_hot;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_product_menu);
		dh = new DataHelp(this);
		aws = new AccessWebServices(this);

		// The greeting falls back to "Guest" unless the first row of tbl_first_download has
		// islogout equal to "True". In that case its used_by name is shown, e.g. "Hi Ravi Kumar".
		String str_user = "Guest";
		Cursor cget = dh.getAllDetails("tbl_first_download", "");
		if (cget.moveToFirst() && cget.getString(cget.getColumnIndex("islogout")).equals("True"))
			str_user = cget.getString(cget.getColumnIndex("used_by"));
		final ActionBar actionBar = getActionBar();
		actionBar.setTitle("Hi " + str_user);
		actionBar.setBackgroundDrawable(getResources().getDrawable(R.drawable.back_actionbar1));
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setHomeButtonEnabled(true);
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);

		// The cursor variable is reused here. Its row count below also sets how many pages the
		// adapter makes, so tabs and pages match one to one.
		cget = dh.getAllDetails("tbl_sub_category_detail", "");
		while (cget.moveToNext())
			actionBar.addTab(actionBar.newTab().setText(cget.getString(cget.getColumnIndex("name")))
					.setTabListener(this));
		viewPager = (ViewPager) findViewById(R.id.pager);
		// Example: two sub-category rows, Leafy and Roots, give two tabs and a page count of 2.
		viewPager.setAdapter(new TabsPagerAdapter(getSupportFragmentManager(), cget.getCount(), null));
		// A swipe selects the matching tab. That calls onTabSelected, which sets the pager to the
		// page it already shows, so tab and page never drift apart.
		viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				actionBar.setSelectedNavigationItem(position);
			}
		});

		// The handler is recreated on every onCreate and held statically, so only the newest
		// instance of this screen receives messages. Only what 0 is handled, and it reads the cart
		// count from DataHelp.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == 0)
					updateHotCount(dh.SetCartDetail1());
			}
		};
	}

	@Override
	public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
		// Adding the first tab in onCreate can select it before viewPager is assigned, hence the
		// null check.
		if (viewPager != null)
			viewPager.setCurrentItem(tab.getPosition());
	}

	@Override
	public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
	}

	@Override
	public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.activity_main_actions, menu);
		View menu_hotlist = menu.findItem(R.id.menu_hotlist).getActionView();
		ui_hot = (TextView) menu_hotlist.findViewById(R.id.hotlist_hot);
		updateHotCount(dh.SetCartDetail1());
		// Each listener is built around an action view from the menu and overrides onClick. The
		// cart and search buttons finish this screen after starting the next one, while the call
		// button leaves it open.
		new ProductActivity.MyMenuItemStuffListener(menu_hotlist, "Cart Items") {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(ProductMenu.this, CartView.class));
				finish();
			}
		};
		new ProductActivity.MyMenuItemStuffListener(menu.findItem(R.id.menu_search).getActionView(), "Cart Items") {
			@Override
			public void onClick(View v) {
				Intent itwo = new Intent(ProductMenu.this, Product.class);
				itwo.putExtra("product_type", "search");
				startActivity(itwo);
				finish();
			}
		};
		new ProductActivity.MyMenuItemStuffListener(menu.findItem(R.id.menu_call).getActionView(), "Cart Items") {
			@Override
			public void onClick(View v) {
				dh.mToast("Call Click");
				Intent callIntent = new Intent(Intent.ACTION_CALL);
				// Dials the number held by AccessWebServices through ACTION_CALL.
				callIntent.setData(Uri.parse("tel:" + aws.phone_number));
				startActivity(callIntent);
			}
		};
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			backToMain();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed here by returning true, so the default finish does not run; backToMain
		// starts home and finishes instead.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			backToMain();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private void backToMain() {
		// Up and Back share this path. Both send is_first as "no", which the tests check on the
		// started intent.
		Intent itwo = new Intent(this, MainActivity.class);
		itwo.putExtra("is_first", "no");
		startActivity(itwo);
		finish();
	}

	public void updateHotCount(int new_hot_number) {
		if (ui_hot != null)
			ui_hot.setText(Integer.toString(new_hot_number));
	}
}
