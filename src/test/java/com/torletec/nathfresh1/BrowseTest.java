/*
 * Robolectric tests of browsing. They cover how the home grid, the drawer and the home tiles route
 * a category to a product list, a sub-category tab screen or a pick dialog. They also cover how
 * product rows, the product dialog and ProductMenu's tabs price items and fill the cart, plus
 * search, the cart badge, Up and Back, locale handling and images. Each test starts from
 * firstStart or a home screen started with is_first "no" and follows the taps a user would make.
 * It reads the results from started intents, views and the cart. Grid positions 0, 1 and 2 lead to
 * a product list, to ProductMenu, and to a dialog of sub-categories.
 */
package com.torletec.nathfresh1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.torletec.library.slider.SliderLayout;
import com.torletec.nathfresh.fragments.HomeFragment;
import com.torletec.nathfresh.model.DataHelp;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

public class BrowseTest extends ShopTestBase {

	private static GridView grid(Activity activity) {
		return (GridView) activity.findViewById(R.id.activity_category_gv_list_category);
	}

	private static ListView products(Activity activity) {
		return (ListView) activity.findViewById(R.id.list);
	}

	/**
	 * Reads the sub-category names stored for the last category opened, the rows ProductMenu turns
	 * into tabs, joined with commas.
	 */
	private static String subCategories(Context context) {
		android.database.Cursor c = new DataHelp(context).getAllDetails("tbl_sub_category_detail", "");
		StringBuilder s = new StringBuilder();
		while (c.moveToNext())
			s.append(s.length() > 0 ? "," : "").append(c.getString(c.getColumnIndex("name")));
		return s.toString();
	}

	private static MainActivity home() {
		return start(MainActivity.class, new Intent().putExtra("is_first", "no"));
	}

	/**
	 * Reads the product names of the rows currently laid out as children, joined with commas, e.g.
	 * "Apple,Banana,Mango".
	 */
	private static String rowsOf(ListView list) {
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < list.getChildCount(); i++)
			s.append(i > 0 ? "," : "").append(text(list.getChildAt(i), R.id.textView_productName));
		return s.toString();
	}

	@Test
	public void homeGridRoutesByTheCategoryTree() {
		MainActivity main = firstStart();
		// Grid 0 opens ProductActivity directly, passing its id "1".
		click(grid(main), 0);
		Intent products = shadowOf(main).getNextStartedActivity();
		assertEquals(ProductActivity.class.getName(), products.getComponent().getClassName());
		assertEquals("1", products.getStringExtra("phpid"));
		assertEquals("Apple,Banana,Mango", rowsOf(products(start(ProductActivity.class, products))));

		main = home();
		// Grid 1 opens ProductMenu, and the sub-categories it stored become that screen's tabs.
		click(grid(main), 1);
		next(main, ProductMenu.class);
		assertEquals("Leafy,Roots", subCategories(main));

		main = home();
		// Grid 2 first shows a dialog of its sub-categories. Picking Milk stores Milk's own
		// sub-categories and opens ProductMenu.
		click(grid(main), 2);
		ListView dialog = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_product_list_lv_product);
		assertEquals("Milk", text(dialog.getChildAt(0), R.id.row_product_item_txt_product_name));
		assertEquals("Cheese", text(dialog.getChildAt(1), R.id.row_product_item_txt_product_name));
		click(dialog, 0);
		next(main, ProductMenu.class);
		assertEquals("Cow Milk,Buffalo Milk", subCategories(main));

		// a picked sub category with none of its own lists its products
		main = home();
		click(grid(main), 2);
		click((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_product_list_lv_product), 2);
		Intent butter = shadowOf(main).getNextStartedActivity();
		assertEquals("33|Butter", butter.getStringExtra("phpid") + "|" + butter.getStringExtra("name"));
	}

	@Test
	public void gridTapOfflineAsksForAConnection() {
		MainActivity main = firstStart();
		// Offline, the tap only shows a toast and starts nothing.
		offline(main);
		click(grid(main), 0);
		assertEquals("Plz check internet connection", toast());
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void drawerShopCategoryRoutesLikeTheGrid() {
		MainActivity main = firstStart();
		ExpandableListView drawer = (ExpandableListView) main.findViewById(R.id.list_slidermenu);
		drawer.expandGroup(1);
		idle();
		// Drawer group 1 is Shop, and its children route like the grid positions of the same
		// index: child 1 gives Leafy and Roots, and child 2 gives the dialog.
		click(drawer, drawer.getFlatListPosition(ExpandableListView.getPackedPositionForChild(1, 1)));
		next(main, ProductMenu.class);
		assertEquals("Leafy,Roots", subCategories(main));

		main = home();
		drawer = (ExpandableListView) main.findViewById(R.id.list_slidermenu);
		drawer.expandGroup(1);
		idle();
		click(drawer, drawer.getFlatListPosition(ExpandableListView.getPackedPositionForChild(1, 2)));
		click((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_product_list_lv_product), 2);
		Intent butter = shadowOf(main).getNextStartedActivity();
		assertEquals("33|Butter", butter.getStringExtra("phpid") + "|" + butter.getStringExtra("name"));

		// recreated, as on a rotation, the shop page goes on with its own category
		ActivityController<MainActivity> again = Robolectric.buildActivity(MainActivity.class,
				new Intent().putExtra("is_first", "no")).setup();
		drawer = (ExpandableListView) again.get().findViewById(R.id.list_slidermenu);
		drawer.expandGroup(1);
		idle();
		click(drawer, drawer.getFlatListPosition(ExpandableListView.getPackedPositionForChild(1, 1)));
		// The first started intent is drained here, so the one fired after recreate can be read on
		// its own.
		shadowOf(again.get()).getNextStartedActivity();
		again.recreate();
		idle();
		assertEquals(ProductMenu.class.getName(), shadowOf(again.get()).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void homeFragmentTilesOpenTheirScreens() {
		MainActivity main = firstStart();
		// HomeFragment is swapped into the frame so its tiles can be tapped.
		main.getFragmentManager().beginTransaction().replace(R.id.frame_container, new HomeFragment()).commit();
		idle();
		main.findViewById(R.id.imageSearch).performClick();
		assertEquals("search", shadowOf(main).getNextStartedActivity().getStringExtra("product_type"));
		main.findViewById(R.id.imageNewarrival).performClick();
		assertEquals("recommended", shadowOf(main).getNextStartedActivity().getStringExtra("product_type"));
		main.findViewById(R.id.imageAllstores).performClick();
		assertEquals("featured", shadowOf(main).getNextStartedActivity().getStringExtra("product_type"));
		main.findViewById(R.id.imageOrderNow).performClick();
		CategoryActivity categories = next(main, CategoryActivity.class);
		// CategoryActivity shows the same three categories as the home grid and routes them the
		// same way.
		assertEquals(3, grid(categories).getChildCount());
		click(grid(categories), 0);
		ProductActivity fruits = next(categories, ProductActivity.class);
		assertEquals("Apple,Banana,Mango", rowsOf(products(fruits)));
		click(grid(categories), 2);
		click((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_product_list_lv_product), 2);
		Intent butter = shadowOf(categories).getNextStartedActivity();
		assertEquals("33|Butter", butter.getStringExtra("phpid") + "|" + butter.getStringExtra("name"));
	}

	@Test
	public void productMenuHasATabPerSubCategoryAndPagesFollowTabs() {
		MainActivity main = firstStart();
		click(grid(main), 1);
		ProductMenu menu = next(main, ProductMenu.class);
		ActionBar bar = menu.getActionBar();
		// Two rows in tbl_sub_category_detail give two tabs, named in row order.
		assertEquals(2, bar.getTabCount());
		assertEquals("Leafy", bar.getTabAt(0).getText());
		assertEquals("Roots", bar.getTabAt(1).getText());
		ViewPager pager = (ViewPager) menu.findViewById(R.id.pager);
		// Selecting tab 1 moves the pager to page 1, and setting page 0 selects tab 0, so both
		// directions of ProductMenu's syncing are checked.
		bar.selectTab(bar.getTabAt(1));
		idle();
		assertEquals(1, pager.getCurrentItem());
		pager.setCurrentItem(0);
		idle();
		assertEquals(0, bar.getSelectedNavigationIndex());
		assertEquals("Spinach,Lettuce", rowsOf((ListView) pager.getChildAt(0).findViewById(R.id.list)));
		assertEquals("Carrot,Potato", rowsOf((ListView) pager.getChildAt(1).findViewById(R.id.list)));

		// a page's row adds its size's price to the cart and raises the badge
		View carrot = ((ListView) pager.getChildAt(1).findViewById(R.id.list)).getChildAt(0);
		// Size position 1 on Carrot is 1 kg at 85. One unit adds 1 × 85 = 85, and the badge shows
		// that single unit.
		select((Spinner) carrot.findViewById(R.id.spinner_size), 1);
		assertEquals("85", text(carrot, R.id.textView1));
		carrot.findViewById(R.id.button_add_cart).performClick();
		idle();
		// Each cart entry reads name/size/quantity/price/total, and entries are joined by
		// semicolons.
		assertEquals("Carrot/1 kg/1/85/85", cart(menu));
		assertEquals("1", text(menu.getWindow().getDecorView(), R.id.hotlist_hot));
	}

	@Test
	public void productRowsShowAndAddToTheCart() {
		MainActivity main = firstStart();
		click(grid(main), 0);
		ProductActivity fruits = next(main, ProductActivity.class);
		ListView list = products(fruits);
		View apple = list.getChildAt(0), banana = list.getChildAt(1), mango = list.getChildAt(2);
		// Apple shows 120, with a struck-through 150 beside it.
		assertEquals("120", text(apple, R.id.textView1));
		TextView special = (TextView) apple.findViewById(R.id.textViewS);
		assertEquals("150", special.getText().toString());
		assertTrue((special.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
		assertEquals("--IN STOCK--", text(apple, R.id.textStock));
		assertEquals("--OUT OF STOCK--", text(mango, R.id.textStock));
		// Only products with sizes show the size spinner. Banana's is hidden, so its cart size is
		// stored as "0".
		assertEquals(View.VISIBLE, apple.findViewById(R.id.spinner_size).getVisibility());
		assertEquals(View.GONE, banana.findViewById(R.id.spinner_size).getVisibility());

		// Size position 1 sets Apple to 220, and quantity position 1 is two units, so 2 × 220 =
		// 440. Banana at quantity position 0 adds 1 × 40, and the badge then counts units, 2 + 1 =
		// 3.
		select((Spinner) apple.findViewById(R.id.spinner_size), 1);
		assertEquals("220", text(apple, R.id.textView1));
		select((Spinner) apple.findViewById(R.id.spinner_quantity), 1);
		apple.findViewById(R.id.button_add_cart).performClick();
		idle();
		select((Spinner) banana.findViewById(R.id.spinner_quantity), 0);
		banana.findViewById(R.id.button_add_cart).performClick();
		idle();
		assertEquals("Apple/1 kg/2/220/440;Banana/0/1/40/40", cart(fruits));
		assertEquals("3", text(fruits.getWindow().getDecorView(), R.id.hotlist_hot));

		// Out-of-stock Mango refuses the add with a toast, and tapping its row leaves the cart
		// unchanged.
		mango.findViewById(R.id.button_add_cart).performClick();
		idle();
		assertEquals("Product not in stock.!!!", toast());
		mango.performClick();
		assertEquals("Apple/1 kg/2/220/440;Banana/0/1/40/40", cart(fruits));
	}

	@Test
	public void aStockThatIsNotANumberSellsAsShown() throws Exception {
		firstStart();
		// Stock values that are not numbers, "N/A" and empty, must still count as in stock and be
		// addable.
		service.updateProduct("102", "sku", "N/A");
		service.updateProduct("202", "sku", "");
		MainActivity main = firstStart();
		click(grid(main), 0);
		View banana = products(next(main, ProductActivity.class)).getChildAt(1);
		assertEquals("--IN STOCK--", text(banana, R.id.textStock));
		banana.findViewById(R.id.button_add_cart).performClick();
		click(grid(main), 1);
		ViewPager pager = (ViewPager) next(main, ProductMenu.class).findViewById(R.id.pager);
		View lettuce = ((ListView) pager.getChildAt(0).findViewById(R.id.list)).getChildAt(1);
		assertEquals("--IN STOCK--", text(lettuce, R.id.textStock));
		lettuce.findViewById(R.id.button_add_cart).performClick();
		idle();
		assertEquals("Banana/0/1/40/40;Lettuce/0/1/50/50", cart(main));
	}

	@Test
	public void decimalPricesSurviveACommaLocale() throws Exception {
		Locale locale = Locale.getDefault();
		// Under a German locale, where decimals use a comma, the price 12.5 must still parse.
		// Quantity position 1 is two units, so 2 × 12.5 = 25, shown as "Rs 25". The locale is
		// restored in finally so other tests keep the default.
		Locale.setDefault(Locale.GERMANY);
		try {
			firstStart();
			service.updateProduct("102", "price", "12.5");
			MainActivity main = firstStart();
			click(grid(main), 0);
			add(next(main, ProductActivity.class), 1, 1);
			assertEquals("Banana/0/2/12.5/25", cart(main));
			View cart = start(CartView.class, new Intent()).getWindow().getDecorView();
			assertEquals("Rs 25", text(cart, R.id.txt_total1));
		} finally {
			Locale.setDefault(locale);
		}
	}

	@Test
	public void addStoresItsOwnRowsQuantity() {
		MainActivity main = firstStart();
		click(grid(main), 0);
		ListView fruits = products(next(main, ProductActivity.class));
		// Quantity 4 picked on row 0 must not leak into row 1's add, which keeps its own default
		// of one unit; the same holds on a ProductMenu page.
		select((Spinner) fruits.getChildAt(0).findViewById(R.id.spinner_quantity), 3);
		fruits.getChildAt(1).findViewById(R.id.button_add_cart).performClick();
		click(grid(main), 1);
		ViewPager pager = (ViewPager) next(main, ProductMenu.class).findViewById(R.id.pager);
		ListView leafy = (ListView) pager.getChildAt(0).findViewById(R.id.list);
		select((Spinner) leafy.getChildAt(0).findViewById(R.id.spinner_quantity), 4);
		leafy.getChildAt(1).findViewById(R.id.button_add_cart).performClick();
		idle();
		assertEquals("Banana/0/1/40/40;Lettuce/0/1/50/50", cart(main));
	}

	@Test
	public void productDialogAddsAndPlacesTheOrder() {
		MainActivity main = firstStart();
		click(grid(main), 0);
		ProductActivity fruits = next(main, ProductActivity.class);
		products(fruits).getChildAt(1).performClick();
		idle();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("Banana", text(dialog.getWindow().getDecorView(), R.id.textProductName));
		assertEquals("A dozen ripe bananas", text(dialog.getWindow().getDecorView(), R.id.txt_desc));
		// Quantity position 2 in the dialog is three units, so 3 × 40 = 120.
		select((Spinner) dialog.findViewById(R.id.spinnerQuantity), 2);
		dialog.findViewById(R.id.btnAddToCart).performClick();
		idle();
		assertEquals("Banana/0/3/40/120", cart(fruits));

		products(fruits).getChildAt(0).performClick();
		idle();
		dialog = ShadowDialog.getLatestDialog();
		// In Apple's dialog, size position 1 shows Rs.220. Place Order adds one unit and then
		// opens the cart.
		select((Spinner) dialog.findViewById(R.id.spinnerSize), 1);
		assertEquals("Rs.220", text(dialog.getWindow().getDecorView(), R.id.textAmount));
		dialog.findViewById(R.id.btnPlaceOrder).performClick();
		idle();
		assertEquals("Banana/0/3/40/120;Apple/1 kg/1/220/220", cart(fruits));
		next(fruits, CartView.class);
	}

	@Test
	public void searchSuggestsNamesAndListsMatches() {
		firstStart();
		Product search = start(Product.class, new Intent().putExtra("product_type", "search"));
		AutoCompleteTextView box = (AutoCompleteTextView) search.findViewById(R.id.auto_search);
		// The suggestion box holds ten names. An empty search is refused with a toast, and "carr"
		// matches only Carrot.
		assertEquals(10, box.getAdapter().getCount());
		search.findViewById(R.id.btn_search).performClick();
		assertEquals("Please Enter Product Name !!!", toast());
		box.setText("carr");
		search.findViewById(R.id.btn_search).performClick();
		idle();
		assertEquals("Carrot", rowsOf(products(search)));

		// The recommended and featured types each list their own set of products.
		assertEquals("Banana,Carrot,Cow Milk 1 L",
				rowsOf(products(start(Product.class, new Intent().putExtra("product_type", "recommended")))));
		assertEquals("Apple,Lettuce,Paneer 200 g",
				rowsOf(products(start(Product.class, new Intent().putExtra("product_type", "featured")))));
	}

	@Test
	public void badgeOpensTheCartAndUpOrBackReturnHomeWithoutDownload() {
		MainActivity main = firstStart();
		click(grid(main), 0);
		ProductActivity fruits = next(main, ProductActivity.class);
		products(fruits).getChildAt(1).findViewById(R.id.button_add_cart).performClick();
		idle();
		TextView badge = (TextView) fruits.findViewById(R.id.hotlist_hot);
		assertEquals("1", badge.getText().toString());
		((View) badge.getParent()).performClick();
		next(fruits, CartView.class);

		fruits = start(ProductActivity.class, new Intent().putExtra("phpid", "1").putExtra("name", "Fruits"));
		// Up and Back both start MainActivity with is_first "no", and Back also finishes the
		// screen.
		shadowOf(fruits).clickMenuItem(android.R.id.home);
		Intent up = shadowOf(fruits).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), up.getComponent().getClassName());
		assertEquals("no", up.getStringExtra("is_first"));
		fruits.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("no", shadowOf(fruits).getNextStartedActivity().getStringExtra("is_first"));
		assertTrue(fruits.isFinishing());
	}

	@Test
	public void imagesComeFromTheServiceAndTheSliderCycles() {
		MainActivity main = firstStart();
		ImageView category = (ImageView) grid(main).getChildAt(0).findViewById(R.id.row_dashboard_category_list_item_imageview);
		// The images are bitmaps from the service: 64 pixels wide for categories and products, and
		// 160 for banners.
		assertEquals(64, ((BitmapDrawable) category.getDrawable()).getBitmap().getWidth());
		SliderLayout slider = (SliderLayout) main.findViewById(R.id.slider);
		// The slider's last child shows one mark per banner, two here. Three seconds on the main
		// looper must move it to the next banner.
		TextView dots = (TextView) slider.getChildAt(slider.getChildCount() - 1);
		String before = dots.getText().toString();
		assertEquals(2, before.split(" ").length);
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		assertFalse(before.equals(dots.getText().toString()));
		ImageView banner = (ImageView) ((android.view.ViewGroup) slider.getChildAt(0)).getChildAt(0);
		assertEquals(160, ((BitmapDrawable) banner.getDrawable()).getBitmap().getWidth());

		click(grid(main), 0);
		ProductActivity fruits = next(main, ProductActivity.class);
		ImageView apple = (ImageView) products(fruits).getChildAt(0).findViewById(R.id.imageView1);
		assertEquals(64, ((BitmapDrawable) apple.getDrawable()).getBitmap().getWidth());
	}
}
