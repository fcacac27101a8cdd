package fr.selreza.paysdethau;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.maps.SupportMapFragment;

import customView.CustomRatingBar;

import dao.ATbo_events;

import daoManager.ATfavoritesManager;

import dialogFragment.MyAlertDialogFragment;

import java.util.Calendar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 11 (rides), 12 (tourist offices), 13 (events), and the events' year rows. */
@RunWith(RobolectricTestRunner.class)
public class RidesEventsTest {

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

	private View view(int id) {
		return current().getView().findViewById(id);
	}

	private void click(int id) {
		view(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private ListView openList(int menu) {
		mActivity.findViewById(menu).performClick();
		return (ListView) view(R.id.list);
	}

	private void clickRow(ListView list, int position) {
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private String title() {
		return ((TextView) mActivity.findViewById(R.id.title)).getText().toString();
	}

	/** Presses Yes on the shown yes/no dialog and returns the intent it starts. */
	private Intent confirm() {
		for (Fragment f : mActivity.getSupportFragmentManager().getFragments()) {
			if (f instanceof MyAlertDialogFragment) {
				((AlertDialog) ((MyAlertDialogFragment) f).getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
				return AppHost.nextStartedActivity();
			}
		}
		throw new AssertionError("no dialog");
	}

	/** The single pin of a map of one place and the info window under it. */
	private View onlyPinInfo(Fragment maps) {
		SupportMapFragment map = (SupportMapFragment) maps.getChildFragmentManager().findFragmentById(R.id.map);
		ViewGroup list = (ViewGroup) ((ViewGroup) map.getView()).getChildAt(0);
		assertEquals(2, list.getChildCount());
		list.getChildAt(1).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return list.getChildAt(2);
	}

	@Test
	public void ridesListWithThumbnailsOpensARideToRateKeepShareAndMap() {
		final ListView list = openList(R.id.menu_4);
		assertEquals(2, list.getCount());
		// thumbnails downloaded, then shown (tag 0) instead of the placeholder
		AppHost.waitFor(() -> Integer.valueOf(0).equals(list.getAdapter().getView(0, null, list).findViewById(R.id.image).getTag())
				&& Integer.valueOf(0).equals(list.getAdapter().getView(1, null, list).findViewById(R.id.image).getTag()));
		// sorted by name: "Des vignes à la mer" (ride 2) first
		assertEquals("Des vignes à la mer", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.text_title)).getText());

		clickRow(list, 0);
		assertTrue(current() instanceof RideDetailFragment);
		assertEquals("Des vignes à la mer", title());
		// note 15 of the bundled file
		assertEquals(3.75f, ((CustomRatingBar) view(R.id.custom_rate)).GetRating(), 0.001f);
		assertFalse(view(R.id.button_rate).isSelected());

		click(R.id.button_favorites);
		assertTrue(view(R.id.button_favorites).isSelected());
		assertNull(ATfavoritesManager.getInstance().getItemRide(2).getDeleted_at());

		click(R.id.button_share);
		assertEquals(Intent.ACTION_CHOOSER, AppHost.nextStartedActivity().getAction());

		click(R.id.button_maps);
		assertTrue(current() instanceof MapsFragment);
		assertEquals("Des vignes à la mer", title());
	}

	@Test
	public void tourismListOpensAnOfficeToCallRouteAndMap() {
		ListView list = openList(R.id.menu_5);
		assertEquals(3, list.getCount());
		assertEquals("Office de tourisme de Marseillan", list.getAdapter().getItem(0));
		clickRow(list, 0);
		assertTrue(current() instanceof TourismDetailFragment);
		assertEquals("Office de tourisme de Marseillan", title());
		assertEquals("Plages, caves et port de pêche : toutes les idées de visite.\n\nFermé le dimanche hors saison.",
				((TextView) view(R.id.text_desc)).getText().toString());
		// no web address for this office
		assertFalse(view(R.id.button_web).isEnabled());

		click(R.id.button_call);
		Intent call = confirm();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:04 67 00 00 22", call.getDataString());
		click(R.id.button_route);
		assertEquals("google.navigation:q=43.3555,3.5315", confirm().getDataString());

		click(R.id.button_maps);
		Fragment maps = current();
		assertTrue(maps instanceof MapsFragment);
		View info = onlyPinInfo(maps);
		assertEquals("Office de tourisme de Marseillan", ((TextView) info.findViewById(R.id.text_title)).getText().toString());
		assertEquals("Avenue de la Méditerranée\n34340 Marseillan", ((TextView) info.findViewById(R.id.text_address)).getText().toString());
		assertEquals(View.GONE, info.findViewById(R.id.custom_rate).getVisibility());
	}

	@Test
	public void eventsListOpensAnEventWithPeriodFavouriteWebRegistrationShareAndMap() {
		ListView list = openList(R.id.menu_6);
		// 2027: events 8, 6, 7; 2026: events 5, 2, 4, 9, 3, 1
		clickRow(list, 9);
		assertTrue(current() instanceof EventDetailFragment);
		assertEquals("Portes ouvertes des caves", title());
		assertEquals("30/05/2026 - 31/05/2026", ((TextView) view(R.id.text_period)).getText().toString());

		click(R.id.button_favorites);
		assertTrue(view(R.id.button_favorites).isSelected());
		assertNull(ATfavoritesManager.getInstance().getItemEvent(3).getDeleted_at());

		click(R.id.button_web);
		assertEquals("http://www.example.fr/caves-ouvertes", confirm().getDataString());
		click(R.id.button_register);
		assertEquals("http://www.example.fr/caves-ouvertes/inscription", confirm().getDataString());
		click(R.id.button_share);
		assertEquals(Intent.ACTION_CHOOSER, AppHost.nextStartedActivity().getAction());

		// the map of the event's address
		click(R.id.button_maps);
		Fragment maps = current();
		assertTrue(maps instanceof MapsFragment);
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
			if (!adapter.isEnabled(i)) {
				year = ((TextView) adapter.getView(i, null, list).findViewById(R.id.text_separator)).getText().toString();
				rows.append(year).append(' ');
			} else {
				Calendar calendar = Calendar.getInstance();
				calendar.setTime(((ATbo_events) adapter.getItem(i)).getDebut_periode());
				assertEquals(year, String.valueOf(calendar.get(Calendar.YEAR)));
				rows.append(((ATbo_events) adapter.getItem(i)).getId()).append(' ');
			}
		}
		assertEquals("2027 8 6 7 2026 5 2 4 9 3 1 ", rows.toString());
		// the row right after a year row opens its own event (positions stay aligned)
		clickRow(list, 5);
		assertEquals("10/10/2026 - 10/10/2026", ((TextView) view(R.id.text_period)).getText().toString());
	}
}
