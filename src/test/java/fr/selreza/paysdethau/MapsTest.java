package fr.selreza.paysdethau;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.maps.model.Marker;

import customView.CustomRatingBar;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The map of the categories, the maps of a ride and of "my circuit", and the filter's rule. */
@RunWith(RobolectricTestRunner.class)
public class MapsTest extends AppTestCase {

	private MapsPopup openFilter() {
		shadowOf(mActivity).clickMenuItem(R.id.menu_item_filter);
		return (MapsPopup) current().getChildFragmentManager().findFragmentById(R.id.popup_filter);
	}

	@Test
	public void mapShowsCategoryPinsFiltersThemAndOpensAnAddressFromItsInfoWindow() {
		Fragment maps = click(R.id.menu_3);
		assertTrue(maps instanceof MapsFragment);
		// 12 addresses, one of them in category 14, which is not on the map
		assertEquals(11, pins(maps).size());
		assertEquals(R.drawable.pin_8, ((Marker) pin(maps, "Mas des Tables Bleues").getTag()).getIcon().getResourceId());
		assertEquals(R.drawable.pin_13, ((Marker) pin(maps, "Musée de la Lagune").getTag()).getIcon().getResourceId());

		// the first row of the filter is category 8 (two addresses)
		MapsPopup popup = openFilter();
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

		assertTrue(click(info) instanceof AddressDetailFragment);
		assertEquals("Mas des Tables Bleues", title());
	}

	@Test
	public void filterSurvivesTheAddressDetail() {
		Fragment maps = click(R.id.menu_3);
		MapsPopup popup = openFilter();
		// second row: category 9, three wine cellars
		click(popup.getView().findViewById(R.id.check_1));
		assertEquals(8, pins(maps).size());
		assertNull(pin(maps, "Cave des Sables Blonds"));

		// the map's back from an address detail keeps the choice
		assertTrue(click(tapPin(maps, "Hôtel Les Salins")) instanceof AddressDetailFragment);
		mActivity.onBackPressed();
		maps = current();
		assertTrue(maps instanceof MapsFragment);
		assertEquals(8, pins(maps).size());
		assertNull(pin(maps, "Cave des Sables Blonds"));
		assertEquals(R.drawable.check_box_off, openFilter().getView().findViewById(R.id.image_check_1).getTag());

		// after the map of an address, the filter still acts on this map
		assertTrue(click(tapPin(maps, "Hôtel Les Salins")) instanceof AddressDetailFragment);
		assertTrue(click(find(R.id.button_maps)) instanceof MapsFragment);
		mActivity.onBackPressed();
		mActivity.onBackPressed();
		maps = current();
		click(openFilter().getView().findViewById(R.id.check_1));
		assertEquals(11, pins(maps).size());
	}

	/** The first line of the stand-in map's list: its camera, then a line per path. */
	private static String header(Fragment maps) {
		return ((TextView) mapList(maps).getChildAt(0)).getText().toString();
	}

	/** The map of the ride, from its detail. */
	private Fragment openRideMap(long rideId) {
		ListView rides = openList(R.id.menu_4);
		for (int i = 0; i < rides.getCount(); i++) {
			if (((dao.ATbalads) rides.getAdapter().getItem(i)).getId() == rideId) {
				clickRow(i);
				break;
			}
		}
		return click(find(R.id.button_maps));
	}

	@Test
	public void rideMapShowsItsPathAndPlacesAndCircuitShowsFavouriteAddresses() {
		Fragment maps = openRideMap(1L);
		assertTrue(maps instanceof MapsFragment);
		assertEquals("Sentier des tables conchylicoles", title());
		List<String> pins = pins(maps);
		assertEquals(3, pins.size());
		assertTrue(pins.containsAll(Arrays.asList("Mas des Tables Bleues", "Musée de la Lagune", "Pêcherie Mourgues")));
		// the path: the four places of the ride
		String header = header(maps);
		assertTrue(header, header.endsWith("\n4 points"));
		// a pin's info window opens its address; back, the new view of the map shows them again
		assertTrue(click(tapPin(maps, "Musée de la Lagune")) instanceof AddressDetailFragment);
		mActivity.onBackPressed();
		maps = current();
		assertEquals(3, pins(maps).size());
		header = header(maps);
		assertTrue(header, header.endsWith("\n4 points"));

		// my circuit: the favourite addresses, not the deleted one
		favourite("addresses", 3, null, null);
		favourite("addresses", 9, null, null);
		favourite("addresses", 5, null, new Date());
		click(R.id.menu_0);
		maps = click(find(R.id.button_circuit));
		assertTrue(maps instanceof MapsFragment);
		assertEquals(mActivity.getString(R.string.my_ride_title), title());
		pins = pins(maps);
		assertEquals(2, pins.size());
		assertTrue(pins.containsAll(Arrays.asList("Domaine de la Garrigue Haute", "Hôtel Les Salins")));
	}

	@Test
	public void anUpdatedLinkOfARideReplacesTheStoredOne() throws Exception {
		// withdrawn: place 10 and address 8 (Pêcherie Mourgues); sent again unchanged: place 1
		String row = "{\"place_id\": %s, \"balad_id\": 1, \"address_id\": %s, \"deleted_at\": %s, \"created_at\": \"2025-11-20 09:00:00\", \"updated_at\": \"2025-12-16 10:00:00\"}";
		String withdrawn = "\"2025-12-16 10:00:00\"";
		update("{\"place_balads\": [" + String.format(row, 10, null, withdrawn) + ", " + String.format(row, null, 8, withdrawn) + ", "
				+ String.format(row, 1, null, null) + "]}");
		Fragment maps = openRideMap(1L);
		assertEquals(2, pins(maps).size());
		assertNull(pin(maps, "Pêcherie Mourgues"));
		String header = header(maps);
		assertTrue(header, header.endsWith("\n3 points"));
	}
}
