/*
 * Robolectric tests of the categories list, the address lists of a category or a label, and their
 * sort popup, driven through menu clicks, row clicks and the popup's check rows. openSort and
 * sortBy wait for check_0 to appear or disappear, so each sort has been applied before names() is
 * read. One test runs with no position, where the first sort row is disabled and a message is
 * shown; another sets a last known GPS fix on the LocationManager shadow and removes one address's
 * latitude, to check sorting by distance with an unknown distance.
 */
package fr.selreza.paysdethau;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.widget.ListView;
import android.widget.TextView;

import dao.ATaddresses;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import utils.WSUpdate;

/** Addresses by category, the vineyard, and the sort orders of the address lists. */
@RunWith(RobolectricTestRunner.class)
public class AddressesTest extends AppTestCase {

	@Override
	protected void beforeLaunch() {
		forgetPosition();
	}

	private void openSort() {
		shadowOf(mActivity).clickMenuItem(R.id.menu_item_sort);
		// The popup counts as open once check_0 exists in the view tree.
		AppHost.waitFor(() -> find(R.id.check_0) != null);
	}

	/** Picks the row of the open sort popup, which closes. */
	private void sortBy(int row) {
		// row picks one of the four check ids, 0 to 3, from the inline array.
		find(new int[] {R.id.check_0, R.id.check_1, R.id.check_2, R.id.check_3}[row]).performClick();
		AppHost.waitFor(() -> find(R.id.check_0) == null);
	}

	@Test
	public void categoriesWithBannersThenAddressesSortedFromThePopup() throws Exception {
		// The banner file is deleted so it has to be downloaded before it can be shown.
		cached("10_720p.jpg").delete();
		click(R.id.menu_2);
		waitFor(CategoriesListFragment.class);
		ListView list = list();
		// Six categories, with row 1 being the one opened below.
		assertEquals(6, list.getAdapter().getCount());
		assertEquals("Caves et domaines", rowText(list, 1, R.id.text_title));
		// the banner is downloaded, then shown from the file (tag 0) instead of the placeholder
		AppHost.waitFor(() -> imageLoaded(list, 0));

		clickRow(1);
		waitFor(AddressesListFragment.class);
		assertEquals("Caves et domaines", title());
		// no position: by name, with a message
		assertEquals(mActivity.getString(R.string.M1_INFORMATION), ShadowToast.getTextOfLatestToast());
		assertEquals(Arrays.asList("Cave des Sables Blonds", "Clos du Muscat Doré", "Domaine de la Garrigue Haute"), names());

		openSort();
		// Without a position the first sort row cannot be picked, and its text shows in the grey
		// colour 0xFFD6D6D6.
		assertFalse(find(R.id.check_0).isEnabled());
		assertEquals(0xFFD6D6D6, ((TextView) find(R.id.text_0)).getCurrentTextColor());
		sortBy(2);
		// Sort row 2 moves the second name by name order to the top.
		assertEquals(Arrays.asList("Clos du Muscat Doré", "Cave des Sables Blonds", "Domaine de la Garrigue Haute"), names());

		openSort();
		sortBy(3);
		assertEquals(Arrays.asList("Domaine de la Garrigue Haute", "Cave des Sables Blonds", "Clos du Muscat Doré"), names());
		// the choice outlives a visit to a detail
		clickRow(2);
		waitFor(AddressDetailFragment.class);
		assertEquals("Clos du Muscat Doré", title());
		mActivity.onBackPressed();
		waitFor(AddressesListFragment.class);
		// After back the list keeps the row 3 order, first and last names unchanged.
		assertEquals("Domaine de la Garrigue Haute", names().get(0));
		assertEquals("Clos du Muscat Doré", names().get(2));
	}

	@Test
	public void withAPositionDistanceSortsAndBreaksTies() throws Exception {
		// Cave des Sables Blonds loses its coordinates: its distance is unknown
		ATaddresses cave = WSUpdate.getDaoSession().getATaddressesDao().load(4L);
		cave.setGeo_lat(null);
		WSUpdate.getDaoSession().update(cave);
		LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		Location frontignan = new Location(LocationManager.GPS_PROVIDER);
		frontignan.setLatitude(43.452);
		frontignan.setLongitude(3.7508);
		frontignan.setTime(System.currentTimeMillis());
		shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		// The GPS provider is enabled with this fix as its last known location.
		shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, frontignan);

		openCategory(1);
		// By default the list is sorted by distance, and the address with no distance comes last
		// with getDistance() returning -1.
		assertEquals(Arrays.asList("Clos du Muscat Doré", "Domaine de la Garrigue Haute", "Cave des Sables Blonds"), names());
		assertEquals(-1, ((ATaddresses) list().getAdapter().getItem(2)).getDistance());
		openSort();
		// With a position the first sort row becomes available.
		assertTrue(find(R.id.check_0).isEnabled());
		sortBy(3);
		// rated first, then the nearer of the unrated
		assertEquals(Arrays.asList("Domaine de la Garrigue Haute", "Clos du Muscat Doré", "Cave des Sables Blonds"), names());
		openSort();
		// Row 0 sorts by distance again, putting the nearest address first.
		sortBy(0);
		assertEquals("Clos du Muscat Doré", names().get(0));
	}

	@Test
	public void vineyardScreenThenTheAddressesOfItsLabel() throws Exception {
		// menu_7 opens the vineyard screen.
		click(R.id.menu_7);
		waitFor(VineyardFragment.class);
		assertTrue(((TextView) find(R.id.text_desc)).getText().toString().startsWith("Entre garrigue et lagune"));
		click(find(R.id.button_addresses));
		waitFor(AddressesListFragment.class);
		assertEquals("Vignoble", title());
		// The label's list holds four addresses, in name order.
		assertEquals(Arrays.asList("Cave des Sables Blonds", "Clos du Muscat Doré", "Domaine de la Garrigue Haute", "Gîte du Mas Pinède"), names());
	}
}
