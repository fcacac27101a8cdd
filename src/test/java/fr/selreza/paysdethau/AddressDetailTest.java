package fr.selreza.paysdethau;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import dao.ATaddresses;
import dao.ATfavorites;

import daoManager.ATfavoritesManager;

import dialogFragment.MyAlertDialogFragment;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import utils.MyLocation;
import utils.WSUpdate;

/** Job 7 (address detail) and its buttons where the data is missing. */
@RunWith(RobolectricTestRunner.class)
public class AddressDetailTest {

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

	/** Opens the row of "Producteurs de coquillages" (by name: 0 Cabane Coquillages Rouveyrol, 1 Mas des Tables Bleues). */
	private void openAddress(int row) {
		mActivity.findViewById(R.id.menu_2).performClick();
		AppHost.waitFor(() -> shown() instanceof CategoriesListFragment);
		((ListView) find(R.id.list)).performItemClick(null, 0, 0);
		AppHost.waitFor(() -> shown() instanceof AddressesListFragment);
		((ListView) find(R.id.list)).performItemClick(null, row, row);
		AppHost.waitFor(() -> shown() instanceof AddressDetailFragment);
	}

	private MyAlertDialogFragment dialog() {
		for (Fragment f : mActivity.getSupportFragmentManager().getFragments()) {
			if (f instanceof MyAlertDialogFragment && f.isAdded()) {
				return (MyAlertDialogFragment) f;
			}
		}
		return null;
	}

	/** Taps the button, answers yes in its dialog and returns the intent started. */
	private Intent confirm(int button) {
		find(button).performClick();
		AppHost.waitFor(() -> dialog() != null && dialog().getDialog() != null);
		((AlertDialog) dialog().getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		AppHost.waitFor(() -> dialog() == null);
		return AppHost.nextStartedActivity();
	}

	private static boolean hasButton(View view, String text) {
		if (view instanceof Button && ((Button) view).getText().toString().equals(text)) {
			return true;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			if (hasButton(((ViewGroup) view).getChildAt(i), text)) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void addressDetailWithItsDialogsMapAndFavourite() throws Exception {
		mActivity = AppHost.launch();
		openAddress(1);
		assertEquals("Mas des Tables Bleues", ((TextView) mActivity.findViewById(R.id.title)).getText().toString());
		assertEquals("Huîtres et moules de nos parcs, dégustation sur la terrasse face aux tables.\n\nOuvert tous les jours de 9h à 12h30.",
				((TextView) find(R.id.text_desc)).getText().toString());
		assertEquals("•  Dégustation\n•  Vente directe\n•  Terrasse", ((TextView) find(R.id.text_services)).getText().toString());
		assertEquals(View.VISIBLE, find(R.id.layout_images_labels).getVisibility());
		assertEquals(1, ((ViewPager) find(R.id.view_pager_images_labels)).getAdapter().getCount());
		assertEquals(1, ((ViewPager) find(R.id.view_pager_images_videos)).getAdapter().getCount());
		assertEquals(View.VISIBLE, find(R.id.custom_rate).getVisibility());

		Intent call = confirm(R.id.button_call);
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:04 67 00 00 01", call.getDataString());
		assertEquals("http://www.example.fr/mas-des-tables-bleues", confirm(R.id.button_web).getDataString());
		assertEquals("google.navigation:q=43.4478,3.6567", confirm(R.id.button_route).getDataString());

		find(R.id.button_favorites).performClick();
		assertTrue(find(R.id.button_favorites).isSelected());
		List<ATfavorites> favorites = ATfavoritesManager.getInstance().getListWithNoUserId();
		assertEquals(1, favorites.size());
		assertEquals("addresses", favorites.get(0).getItem());
		assertEquals(1L, (long) favorites.get(0).getItem_id());
		find(R.id.button_favorites).performClick();
		assertFalse(find(R.id.button_favorites).isSelected());
		assertTrue(ATfavoritesManager.getInstance().getListWithNoUserId().isEmpty());

		find(R.id.button_maps).performClick();
		AppHost.waitFor(() -> shown() instanceof MapsFragment && shown().getView() != null && hasButton(shown().getView(), "Mas des Tables Bleues"));
	}

	@Test
	public void buttonsDisabledWhereTheDataIsMissing() throws Exception {
		mActivity = AppHost.launch();
		// Cabane Coquillages Rouveyrol: no url, no label, no notation; here also no fixed line and no longitude
		ATaddresses cabane = WSUpdate.getDaoSession().getATaddressesDao().load(2L);
		cabane.setTel_fixe(null);
		cabane.setTel_mobile("06 12 00 00 02");
		cabane.setGeo_lon(null);
		WSUpdate.getDaoSession().update(cabane);
		openAddress(0);
		assertFalse(find(R.id.button_web).isEnabled());
		assertFalse(find(R.id.button_route).isEnabled());
		assertFalse(find(R.id.button_maps).isEnabled());
		assertEquals(View.GONE, find(R.id.layout_images_labels).getVisibility());
		assertEquals(View.INVISIBLE, find(R.id.custom_rate).getVisibility());
		find(R.id.button_route).performClick();
		find(R.id.button_maps).performClick();
		AppHost.waitFor(() -> true);
		assertTrue(shown() instanceof AddressDetailFragment);
		assertNull(dialog());
		// the mobile number stands in for the missing fixed line
		assertEquals("tel:06 12 00 00 02", confirm(R.id.button_call).getDataString());

		cabane.setTel_mobile(null);
		WSUpdate.getDaoSession().update(cabane);
		mActivity.onBackPressed();
		AppHost.waitFor(() -> shown() instanceof AddressesListFragment && shown().getView() != null);
		((ListView) find(R.id.list)).performItemClick(null, 0, 0);
		AppHost.waitFor(() -> shown() instanceof AddressDetailFragment);
		assertFalse(find(R.id.button_call).isEnabled());
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}
}
