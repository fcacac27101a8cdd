package fr.selreza.paysdethau;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import dao.ATaddresses;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import utils.FileStorage;
import utils.MyLocation;
import utils.WSUpdate;

/** Jobs 6 (addresses by category) and 14 (vineyard), and the sort orders of the address lists. */
@RunWith(RobolectricTestRunner.class)
public class AddressesTest {

	private MainActivity mActivity;

	@Before
	public void noPositionYet() throws Exception {
		// MyLocation is a singleton: drop the one of an earlier test, with its position
		java.lang.reflect.Field instance = MyLocation.class.getDeclaredField("INSTANCE");
		instance.setAccessible(true);
		instance.set(null, null);
	}

	@After
	public void tearDown() {
		AppHost.close();
	}

	private Fragment shown() {
		return mActivity.getSupportFragmentManager().findFragmentById(R.id.container);
	}

	private View find(int id) {
		return shown().getView().findViewById(id);
	}

	private String title() {
		return ((TextView) mActivity.findViewById(R.id.title)).getText().toString();
	}

	private List<String> names() {
		ListView list = (ListView) find(R.id.list);
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			names.add(((ATaddresses) list.getAdapter().getItem(i)).getNom_com());
		}
		return names;
	}

	private void openCategory(int row) {
		mActivity.findViewById(R.id.menu_2).performClick();
		AppHost.waitFor(() -> shown() instanceof CategoriesListFragment);
		((ListView) find(R.id.list)).performItemClick(null, row, row);
		AppHost.waitFor(() -> shown() instanceof AddressesListFragment);
	}

	private void sortBy(int row) {
		shadowOf(mActivity).clickMenuItem(R.id.menu_item_sort);
		AppHost.waitFor(() -> find(R.id.check_0) != null);
		find(new int[] {R.id.check_0, R.id.check_1, R.id.check_2, R.id.check_3}[row]).performClick();
		AppHost.waitFor(() -> find(R.id.check_0) == null);
	}

	@Test
	public void categoriesWithBannersThenAddressesSortedFromThePopup() throws Exception {
		FileStorage.GetInstance(RuntimeEnvironment.getApplication()).GetFile("upload", "10_720p.jpg").delete();
		mActivity = AppHost.launch();
		mActivity.findViewById(R.id.menu_2).performClick();
		AppHost.waitFor(() -> shown() instanceof CategoriesListFragment);
		ListView list = (ListView) find(R.id.list);
		assertEquals(6, list.getAdapter().getCount());
		assertEquals("Caves et domaines", ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.text_title)).getText().toString());
		// the banner is downloaded, then shown from the file (tag 0) instead of the placeholder
		AppHost.waitFor(() -> Integer.valueOf(0).equals(list.getAdapter().getView(0, null, list).findViewById(R.id.image).getTag()));

		list.performItemClick(null, 1, 1);
		AppHost.waitFor(() -> shown() instanceof AddressesListFragment);
		assertEquals("Caves et domaines", title());
		// no position: by name, with a message
		assertEquals(mActivity.getString(R.string.M1_INFORMATION), ShadowToast.getTextOfLatestToast());
		assertEquals(Arrays.asList("Cave des Sables Blonds", "Clos du Muscat Doré", "Domaine de la Garrigue Haute"), names());

		shadowOf(mActivity).clickMenuItem(R.id.menu_item_sort);
		AppHost.waitFor(() -> find(R.id.check_0) != null);
		assertFalse(find(R.id.check_0).isEnabled());
		assertEquals(0xFFD6D6D6, ((TextView) find(R.id.text_0)).getCurrentTextColor());
		find(R.id.check_2).performClick();
		AppHost.waitFor(() -> find(R.id.check_0) == null);
		assertEquals(Arrays.asList("Clos du Muscat Doré", "Cave des Sables Blonds", "Domaine de la Garrigue Haute"), names());

		sortBy(3);
		assertEquals(Arrays.asList("Domaine de la Garrigue Haute", "Cave des Sables Blonds", "Clos du Muscat Doré"), names());
		// the choice outlives a visit to a detail
		((ListView) find(R.id.list)).performItemClick(null, 2, 2);
		AppHost.waitFor(() -> shown() instanceof AddressDetailFragment);
		assertEquals("Clos du Muscat Doré", title());
		mActivity.onBackPressed();
		AppHost.waitFor(() -> shown() instanceof AddressesListFragment && shown().getView() != null);
		assertEquals("Domaine de la Garrigue Haute", names().get(0));
		assertEquals("Clos du Muscat Doré", names().get(2));
	}

	@Test
	public void withAPositionDistanceSortsAndBreaksTies() throws Exception {
		mActivity = AppHost.launch();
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
		shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, frontignan);

		openCategory(1);
		assertEquals(Arrays.asList("Clos du Muscat Doré", "Domaine de la Garrigue Haute", "Cave des Sables Blonds"), names());
		assertEquals(-1, ((ATaddresses) ((ListView) find(R.id.list)).getAdapter().getItem(2)).getDistance());
		shadowOf(mActivity).clickMenuItem(R.id.menu_item_sort);
		AppHost.waitFor(() -> find(R.id.check_0) != null);
		assertTrue(find(R.id.check_0).isEnabled());
		find(R.id.check_3).performClick();
		AppHost.waitFor(() -> find(R.id.check_0) == null);
		// rated first, then the nearer of the unrated
		assertEquals(Arrays.asList("Domaine de la Garrigue Haute", "Clos du Muscat Doré", "Cave des Sables Blonds"), names());
		sortBy(0);
		assertEquals("Clos du Muscat Doré", names().get(0));
	}

	@Test
	public void vineyardScreenThenTheAddressesOfItsLabel() throws Exception {
		mActivity = AppHost.launch();
		mActivity.findViewById(R.id.menu_7).performClick();
		AppHost.waitFor(() -> shown() instanceof VineyardFragment);
		assertTrue(((TextView) find(R.id.text_desc)).getText().toString().startsWith("Entre garrigue et lagune"));
		find(R.id.button_addresses).performClick();
		AppHost.waitFor(() -> shown() instanceof AddressesListFragment);
		assertEquals("Vignoble", title());
		assertEquals(Arrays.asList("Cave des Sables Blonds", "Clos du Muscat Doré", "Domaine de la Garrigue Haute", "Gîte du Mas Pinède"), names());
	}
}
