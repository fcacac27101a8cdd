/*
 * Drives the rides, tourist offices and events screens under Robolectric from their drawer
 * entries, checking list contents and order, the detail fields, the favourite, share, web, call
 * and route buttons, and the map each detail opens. Each test follows one path: the list, a row,
 * the detail's buttons, then the map fragment. The events list mixes disabled year rows with event
 * rows, so row positions count the year rows too.
 */
package fr.selreza.paysdethau;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import customView.CustomRatingBar;

import dao.ATbo_events;

import daoManager.ATfavoritesManager;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Rides, tourist offices, events, and the events' year rows. */
@RunWith(RobolectricTestRunner.class)
public class RidesEventsTest extends AppTestCase {

	/** The single pin of a map of one place and the info window under it. */
	private View onlyPinInfo(Fragment maps) {
		// The stub map lists a header line and then one button per marker, so two children means a
		// single pin and no info window open yet.
		assertEquals(2, mapList(maps).getChildCount());
		return tapPin(maps, pins(maps).get(0));
	}

	@Test
	public void ridesListWithThumbnailsOpensARideToRateKeepShareAndMap() {
		final ListView list = openList(R.id.menu_4);
		assertEquals(2, list.getCount());
		// thumbnails downloaded, then shown (tag 0) instead of the placeholder
		AppHost.waitFor(() -> imageLoaded(list, 0) && imageLoaded(list, 1));
		// sorted by name: "Des vignes à la mer" (ride 2) first
		assertEquals("Des vignes à la mer", rowText(list, 0, R.id.text_title));

		// clickRow hands back the fragment that opened, so its type shows which detail screen the
		// row leads to.
		assertTrue(clickRow(0) instanceof RideDetailFragment);
		assertEquals("Des vignes à la mer", title());
		// note 15 of the bundled file
		assertEquals(3.75f, ((CustomRatingBar) find(R.id.custom_rate)).GetRating(), 0.001f);
		assertFalse(find(R.id.button_rate).isSelected());

		// Selecting the favourite both marks the button and stores a favourite row for ride 2 with
		// no deletion date.
		click(find(R.id.button_favorites));
		assertTrue(find(R.id.button_favorites).isSelected());
		assertNull(ATfavoritesManager.getInstance().getItemRide(2).getDeleted_at());

		// Sharing starts a chooser activity, not a particular app.
		click(find(R.id.button_share));
		assertEquals(Intent.ACTION_CHOOSER, AppHost.nextStartedActivity().getAction());

		assertTrue(click(find(R.id.button_maps)) instanceof MapsFragment);
		assertEquals("Des vignes à la mer", title());
	}

	@Test
	public void tourismListOpensAnOfficeToCallRouteAndMap() {
		ListView list = openList(R.id.menu_5);
		assertEquals(3, list.getCount());
		// The tourism adapter's items are the office names themselves.
		assertEquals("Office de tourisme de Marseillan", list.getAdapter().getItem(0));
		assertTrue(clickRow(0) instanceof TourismDetailFragment);
		assertEquals("Office de tourisme de Marseillan", title());
		assertEquals("Plages, caves et port de pêche : toutes les idées de visite.\n\nFermé le dimanche hors saison.",
				((TextView) find(R.id.text_desc)).getText().toString());
		// no web address for this office
		assertFalse(find(R.id.button_web).isEnabled());

		// The call goes out as ACTION_CALL with the number, spaces kept, as a tel: URI.
		Intent call = confirm(R.id.button_call);
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:04 67 00 00 22", call.getDataString());
		// The route is a google.navigation query on the office's latitude and longitude.
		assertEquals("google.navigation:q=43.3555,3.5315", confirm(R.id.button_route).getDataString());

		Fragment maps = click(find(R.id.button_maps));
		assertTrue(maps instanceof MapsFragment);
		View info = onlyPinInfo(maps);
		assertEquals("Office de tourisme de Marseillan", ((TextView) info.findViewById(R.id.text_title)).getText().toString());
		assertEquals("Avenue de la Méditerranée\n34340 Marseillan", ((TextView) info.findViewById(R.id.text_address)).getText().toString());
		// The office's info window hides the rating bar.
		assertEquals(View.GONE, info.findViewById(R.id.custom_rate).getVisibility());
	}

	@Test
	public void eventsListOpensAnEventWithPeriodFavouriteWebRegistrationShareAndMap() {
		openList(R.id.menu_6);
		// 2027: events 8, 6, 7; 2026: events 5, 2, 4, 9, 3, 1
		assertTrue(clickRow(9) instanceof EventDetailFragment);
		assertEquals("Portes ouvertes des caves", title());
		// The period shows both days as dd/MM/yyyy, even for a two-day event.
		assertEquals("30/05/2026 - 31/05/2026", ((TextView) find(R.id.text_period)).getText().toString());

		click(find(R.id.button_favorites));
		assertTrue(find(R.id.button_favorites).isSelected());
		assertNull(ATfavoritesManager.getInstance().getItemEvent(3).getDeleted_at());

		assertEquals("http://www.example.fr/caves-ouvertes", confirm(R.id.button_web).getDataString());
		assertEquals("http://www.example.fr/caves-ouvertes/inscription", confirm(R.id.button_register).getDataString());
		click(find(R.id.button_share));
		assertEquals(Intent.ACTION_CHOOSER, AppHost.nextStartedActivity().getAction());

		// the map of the event's address
		Fragment maps = click(find(R.id.button_maps));
		assertTrue(maps instanceof MapsFragment);
		// The map is titled with the address's name, not the event's.
		assertEquals("Cave des Sables Blonds", title());
		assertEquals("Cave des Sables Blonds", ((TextView) onlyPinInfo(maps).findViewById(R.id.text_title)).getText().toString());
	}

	@Test
	public void eventsSitUnderTheRowOfTheirYear() {
		ListView list = openList(R.id.menu_6);
		ListAdapter adapter = list.getAdapter();
		// 9 events (one from the update), latest first, each under the row of its year
		String year = null;
		StringBuilder rows = new StringBuilder();
		for (int i = 0; i < adapter.getCount(); i++) {
			// Disabled rows are the year separators; each event after one must start in that year.
			if (!adapter.isEnabled(i)) {
				year = rowText(list, i, R.id.text_separator);
				rows.append(year).append(' ');
			} else {
				Calendar calendar = Calendar.getInstance();
				calendar.setTime(((ATbo_events) adapter.getItem(i)).getDebut_periode());
				assertEquals(year, String.valueOf(calendar.get(Calendar.YEAR)));
				rows.append(((ATbo_events) adapter.getItem(i)).getId()).append(' ');
			}
		}
		// Ids follow their year row in the order the adapter gives.
		assertEquals("2027 8 6 7 2026 5 2 4 9 3 1 ", rows.toString());
		// the row right after a year row opens its own event (positions stay aligned)
		clickRow(5);
		assertEquals("10/10/2026 - 10/10/2026", ((TextView) find(R.id.text_period)).getText().toString());
	}
}
