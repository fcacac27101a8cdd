/*
 * Tests that the drawer entries and buttons open their screens and set the window's title. It also
 * checks that back pops a pushed screen, and that at the top level two presses of back within one
 * second leave the app.
 */
package fr.selreza.paysdethau;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The drawer, titles, back twice, and the about screen. */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest extends AppTestCase {

	@Test
	public void drawerEntriesAndButtonsOpenTheirScreensWithTheirTitles() {
		String[] menu = mActivity.getResources().getStringArray(R.array.main_menu);
		Class<?>[] screens = { HomeFragment.class, DomainsListFragment.class, CategoriesListFragment.class, MapsFragment.class,
				RidesListFragment.class, TourismsListFragment.class, EventsListFragment.class, VineyardFragment.class };
		// Taking i = k % 8 for k = 1..8 visits entries 1 to 7 and then entry 0, so the loop ends
		// on home, whose about and vineyard buttons are clicked next.
		for (int k = 1; k <= 8; k++) {
			int i = k % 8;
			int id = mActivity.getResources().getIdentifier("menu_" + i, "id", mActivity.getPackageName());
			assertEquals(screens[i], click(id).getClass());
			// Home's title is the app name, not menu[0].
			assertEquals(i == 0 ? mActivity.getString(R.string.app_name) : menu[i], title());
		}
		assertEquals(AboutFragment.class, click(R.id.button_about_2).getClass());
		assertEquals(menu[8], title());
		assertEquals(VineyardFragment.class, click(R.id.button_vineyard).getClass());
		assertEquals(menu[7], title());
	}

	@Test
	public void backTwiceWithinOneSecondLeavesTheApp() throws Exception {
		// a pushed screen: back returns to the screen under it
		click(R.id.menu_1);
		// domain_0 is a row of the domains list, and it pushes JobsListFragment on top of it.
		assertEquals(JobsListFragment.class, click(R.id.domain_0).getClass());
		mActivity.onBackPressed();
		assertEquals(DomainsListFragment.class, current().getClass());
		assertNull(ShadowToast.getLatestToast());
		// top level: the first press warns, a second one over a second later warns again, a quick one leaves
		mActivity.onBackPressed();
		assertEquals(mActivity.getString(R.string.exit_press_back_twice_message), ShadowToast.getTextOfLatestToast());
		// Waiting 1100 ms puts the next press more than a second after the first, so it only warns
		// again: a second toast, and the app stays open.
		Thread.sleep(1100);
		mActivity.onBackPressed();
		assertFalse(mActivity.isFinishing());
		assertEquals(2, ShadowToast.shownToastCount());
		// This press comes within a second of the previous warning, so the app finishes.
		mActivity.onBackPressed();
		assertTrue(mActivity.isFinishing());
	}

	@Test
	public void aboutScreen() {
		assertEquals(AboutFragment.class, click(R.id.button_about).getClass());
		assertEquals(mActivity.getResources().getStringArray(R.array.main_menu)[8], title());
		assertEquals(mActivity.getString(R.string.about_text), ((TextView) mActivity.findViewById(R.id.text_about)).getText().toString());
	}
}
