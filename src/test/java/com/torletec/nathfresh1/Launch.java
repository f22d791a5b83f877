/*
 * Starts the home screen as a first launch, prints its title, drawer entries with their counts,
 * home grid labels and slider text, and writes the window to PNG files, once plain and once with
 * the Shop group expanded and the drawer open. It asserts nothing; NATIVE graphics mode makes
 * drawing produce real pixels, and the qualifiers fix a phone-sized window.
 */
package com.torletec.nathfresh1;


import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.TextView;

import com.torletec.library.slider.SliderLayout;
import com.torletec.nathfresh.model.NavDrawerItem;

import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start: runs MainActivity as the launcher does, against the service replacement, prints
 * what the screen shows and saves the window as target/main.png (and with the drawer open as
 * target/main-drawer.png). Run it with: mvn -B -q test -Dtest=Launch
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class Launch extends ShopTestBase {

	@Test
	public void launch() throws Exception {
		MainActivity main = firstStart();
		// Advances the main looper by four seconds so tasks posted with a delay, as well as the
		// download result, have run before anything is read.
		ShadowLooper.idleMainLooper(4, java.util.concurrent.TimeUnit.SECONDS);
		System.out.println("== " + main.getActionBar().getTitle() + "   (toast: " + toast() + ")");
		ExpandableListView drawer = (ExpandableListView) main.findViewById(R.id.list_slidermenu);
		System.out.println("Drawer:");
		for (int g = 0; g < drawer.getExpandableListAdapter().getGroupCount(); g++) {
			System.out.println("  " + ((NavDrawerItem) drawer.getExpandableListAdapter().getGroup(g)).getTitle());
			for (int c = 0; c < drawer.getExpandableListAdapter().getChildrenCount(g); c++) {
				NavDrawerItem item = (NavDrawerItem) drawer.getExpandableListAdapter().getChild(g, c);
				System.out.println("    " + item.getTitle().trim() + " (" + item.getCount() + ")");
			}
		}
		GridView grid = (GridView) main.findViewById(R.id.activity_category_gv_list_category);
		System.out.println("Home grid:");
		for (int i = 0; i < grid.getChildCount(); i++)
			System.out.println("  " + ((TextView) grid.getChildAt(i)
					.findViewById(R.id.row_dashboard_category_list_item_txt_category)).getText());
		SliderLayout slider = (SliderLayout) main.findViewById(R.id.slider);
		// The slider's last child is read as the TextView holding its text.
		TextView dots = (TextView) slider.getChildAt(slider.getChildCount() - 1);
		System.out.println("Slider: " + dots.getText());
		save(main.getWindow().getDecorView(), "target/main.png");
		// Group 1 holds the Shop categories, the same group MainActivityTest.shop reads.
		drawer.expandGroup(1);
		((android.support.v4.widget.DrawerLayout) main.findViewById(R.id.drawer_layout)).openDrawer(drawer);
		ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
		save(main.getWindow().getDecorView(), "target/main-drawer.png");
		System.out.println("Saved target/main.png and target/main-drawer.png");
	}

	private static void save(View root, String file) throws Exception {
		// The bitmap takes the decor view's laid-out size; a window with zero width or height
		// would make createBitmap throw.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream(file)) {
			// PNG is lossless, so the quality argument of 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
