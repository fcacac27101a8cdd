package fr.selreza.paysdethau;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;

import customView.CustomRatingBar;

import dao.ATfavorites;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import utils.WSUpdate;

/** Jobs 9 (the map of the categories) and 10 (the maps of a ride and of "my circuit"), and the filter's rule. */
@RunWith(RobolectricTestRunner.class)
public class MapsTest {

	private MainActivity mActivity;

	@Before
	public void setUp() throws Exception {
		mActivity = AppHost.launch();
	}

	@After
	public void tearDown() {
		AppHost.close();
	}

	private Fragment current() {
		shadowOf(Looper.getMainLooper()).idle();
		return mActivity.getSupportFragmentManager().findFragmentById(R.id.container);
	}

	private void click(View view) {
		view.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The stand-in map's list: a header line (camera, paths), then one button per pin. */
	private static ViewGroup mapList(Fragment maps) {
		SupportMapFragment map = (SupportMapFragment) maps.getChildFragmentManager().findFragmentById(R.id.map);
		return (ViewGroup) ((ViewGroup) map.getView()).getChildAt(0);
	}

	/** One title per row of the list, null for the header and an info window. */
	private static List<String> rows(Fragment maps) {
		List<String> titles = new ArrayList<>();
		for (int i = 0; i < mapList(maps).getChildCount(); i++) {
			View view = mapList(maps).getChildAt(i);
			titles.add(view instanceof Button ? ((Button) view).getText().toString() : null);
		}
		return titles;
	}

	private static List<String> pins(Fragment maps) {
		List<String> titles = rows(maps);
		titles.removeIf(t -> t == null);
		return titles;
	}

	private static Button pin(Fragment maps, String title) {
		int i = rows(maps).indexOf(title);
		return i < 0 ? null : (Button) mapList(maps).getChildAt(i);
	}

	/** Taps a pin (the stand-in rebuilds its list) and returns the info window shown under it. */
	private View tapPin(Fragment maps, String title) {
		click(pin(maps, title));
		return mapList(maps).getChildAt(rows(maps).indexOf(title) + 1);
	}

	private String title() {
		return ((TextView) mActivity.findViewById(R.id.title)).getText().toString();
	}

	private MapsPopup openFilter(Fragment maps) {
		shadowOf(mActivity).clickMenuItem(R.id.menu_item_filter);
		shadowOf(Looper.getMainLooper()).idle();
		return (MapsPopup) maps.getChildFragmentManager().findFragmentById(R.id.popup_filter);
	}

	@Test
	public void mapShowsCategoryPinsFiltersThemAndOpensAnAddressFromItsInfoWindow() {
		click(mActivity.findViewById(R.id.menu_3));
		Fragment maps = current();
		assertTrue(maps instanceof MapsFragment);
		// 12 addresses, one of them in category 14, which is not on the map
		assertEquals(11, pins(maps).size());
		assertEquals(R.drawable.pin_8, ((Marker) pin(maps, "Mas des Tables Bleues").getTag()).getIcon().getResourceId());
		assertEquals(R.drawable.pin_13, ((Marker) pin(maps, "Musée de la Lagune").getTag()).getIcon().getResourceId());

		// the first row of the filter is category 8 (two addresses)
		MapsPopup popup = openFilter(maps);
		click(popup.getView().findViewById(R.id.check_0));
		assertEquals(9, pins(maps).size());
		assertNull(pin(maps, "Mas des Tables Bleues"));
		click(popup.getView().findViewById(R.id.check_0));
		assertEquals(11, pins(maps).size());

		// a tap on a pin closes the filter and shows the info window under the pin
		View info = tapPin(maps, "Mas des Tables Bleues");
		assertNull(maps.getChildFragmentManager().findFragmentById(R.id.popup_filter));
		assertEquals("Mas des Tables Bleues", ((TextView) info.findViewById(R.id.text_title)).getText().toString());
		assertEquals("12 quai du Port\n34140 Bouzigues", ((TextView) info.findViewById(R.id.text_address)).getText().toString());
		// note 16 of the bundled file, shown on 5 stars
		assertEquals(4.0f, ((CustomRatingBar) info.findViewById(R.id.custom_rate)).GetRating(), 0.001f);

		click(info);
		assertTrue(current() instanceof AddressDetailFragment);
		assertEquals("Mas des Tables Bleues", title());
	}

	@Test
	public void filterSurvivesTheAddressDetail() {
		click(mActivity.findViewById(R.id.menu_3));
		Fragment maps = current();
		MapsPopup popup = openFilter(maps);
		// second row: category 9, three wine cellars
		click(popup.getView().findViewById(R.id.check_1));
		assertEquals(8, pins(maps).size());
		assertNull(pin(maps, "Cave des Sables Blonds"));

		// the map's back from an address detail keeps the choice
		click(tapPin(maps, "Hôtel Les Salins"));
		assertTrue(current() instanceof AddressDetailFragment);
		mActivity.onBackPressed();
		maps = current();
		assertTrue(maps instanceof MapsFragment);
		assertEquals(8, pins(maps).size());
		assertNull(pin(maps, "Cave des Sables Blonds"));
		assertEquals(R.drawable.check_box_off, openFilter(maps).getView().findViewById(R.id.image_check_1).getTag());
	}

	@Test
	public void rideMapShowsItsPathAndPlacesAndCircuitShowsFavouriteAddresses() {
		click(mActivity.findViewById(R.id.menu_4));
		ListView rides = (ListView) current().getView().findViewById(R.id.list);
		for (int i = 0; i < rides.getCount(); i++) {
			if (((dao.ATbalads) rides.getAdapter().getItem(i)).getId() == 1L) {
				rides.performItemClick(rides.getAdapter().getView(i, null, rides), i, i);
			}
		}
		click(current().getView().findViewById(R.id.button_maps));
		Fragment maps = current();
		assertTrue(maps instanceof MapsFragment);
		assertEquals("Sentier des tables conchylicoles", title());
		List<String> pins = pins(maps);
		assertEquals(3, pins.size());
		assertTrue(pins.containsAll(Arrays.asList("Mas des Tables Bleues", "Musée de la Lagune", "Pêcherie Mourgues")));
		// the path: the four places of the ride
		String header = ((TextView) mapList(maps).getChildAt(0)).getText().toString();
		assertTrue(header, header.endsWith("\n4 points"));
		// a pin's info window opens its address
		click(tapPin(maps, "Musée de la Lagune"));
		assertTrue(current() instanceof AddressDetailFragment);

		// my circuit: the favourite addresses, not the deleted one
		favourite(3, null);
		favourite(9, null);
		favourite(5, new Date());
		click(mActivity.findViewById(R.id.menu_0));
		click(current().getView().findViewById(R.id.button_circuit));
		maps = current();
		assertTrue(maps instanceof MapsFragment);
		assertEquals(mActivity.getString(R.string.my_ride_title), title());
		pins = pins(maps);
		assertEquals(2, pins.size());
		assertTrue(pins.containsAll(Arrays.asList("Domaine de la Garrigue Haute", "Hôtel Les Salins")));
	}

	private static void favourite(long addressId, Date deletedAt) {
		ATfavorites favorite = new ATfavorites();
		favorite.setItem("addresses");
		favorite.setItem_id(addressId);
		favorite.setCreated_at(new Date());
		favorite.setUpdated_at(new Date());
		favorite.setDeleted_at(deletedAt);
		WSUpdate.getDaoSession().insert(favorite);
	}
}
