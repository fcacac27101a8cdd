package fr.selreza.paysdethau;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import dao.ATaddresses;
import dao.ATfavorites;

import daoManager.ATfavoritesManager;

import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import utils.SharedPref;
import utils.WSUpdate;

/** Job 16 (favourites) and the rules of their deletion and synchronisation. */
@RunWith(RobolectricTestRunner.class)
public class FavoritesTest {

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

	/** Home, then its favourites button. */
	private ListView openFavorites() {
		mActivity.findViewById(R.id.menu_0).performClick();
		current().getView().findViewById(R.id.button_favorites).performClick();
		assertTrue(current() instanceof FavoritesListFragment);
		return (ListView) current().getView().findViewById(R.id.list);
	}

	private Fragment clickRow(ListView list, int position) {
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		return current();
	}

	private static String name(ListView list, int position) {
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.text_name)).getText().toString();
	}

	/** A favourite stored a minute ago, as the detail screens store them. */
	private static void favourite(String item, long itemId, String userId) {
		ATfavorites favorite = new ATfavorites();
		favorite.setItem(item);
		favorite.setItem_id(itemId);
		favorite.setUser_id(userId);
		favorite.setCreated_at(new Date(System.currentTimeMillis() - 60000));
		favorite.setUpdated_at(favorite.getCreated_at());
		WSUpdate.getDaoSession().insert(favorite);
	}

	/** The local row of a favourite: a synchronisation replaces every row of the user by the server's. */
	private static Long rowId(String item, long itemId) {
		ATfavorites favorite = ATfavoritesManager.getInstance().getItemBy(item, itemId);
		return favorite == null ? null : favorite.getId();
	}

	@Test
	public void favouritesShowThreeSectionsOpenDetailsDeleteAndShowTheServersList() {
		favourite("addresses", 1, null);
		favourite("balads", 1, null);
		favourite("bo_events", 3, null);
		ListView list = openFavorites();
		assertEquals(mActivity.getString(R.string.favorites_title), ((TextView) mActivity.findViewById(R.id.title)).getText().toString());
		assertEquals(6, list.getCount());
		String[] sections = mActivity.getResources().getStringArray(R.array.favorites_section);
		for (int i = 0; i < 3; i++) {
			assertFalse(list.getAdapter().isEnabled(2 * i));
			assertEquals(sections[i], ((TextView) list.getAdapter().getView(2 * i, null, list).findViewById(R.id.text_separator)).getText().toString());
		}
		assertEquals("Mas des Tables Bleues", name(list, 1));

		Class<?>[] details = { AddressDetailFragment.class, RideDetailFragment.class, EventDetailFragment.class };
		for (int i = 0; i < 3; i++) {
			list = (ListView) current().getView().findViewById(R.id.list);
			assertTrue(details[i].isInstance(clickRow(list, 2 * i + 1)));
			mActivity.onBackPressed();
		}

		// delete mode: the rows show a trash can, a tap removes the ride
		list = (ListView) current().getView().findViewById(R.id.list);
		shadowOf(mActivity).clickMenuItem(R.id.menu_item_delete);
		ImageView trash = (ImageView) list.getAdapter().getView(3, null, list).findViewById(R.id.button_right);
		assertEquals(R.drawable.ic_trash, shadowOf(trash.getDrawable()).getCreatedFromResId());
		clickRow(list, 3);
		assertEquals(5, list.getCount());
		assertTrue(ATfavoritesManager.getInstance().getListRides().isEmpty());
		assertTrue(ATfavoritesManager.getInstance().getItemRide(1).getDeleted_at() != null);

		// with a user id, the list is the one the web service keeps for that user
		SharedPref.SaveFacebookUserId("t3-job16");
		favourite("addresses", 9, "t3-job16");
		final Long local = rowId("addresses", 9);
		openFavorites();
		AppHost.waitFor(() -> !local.equals(rowId("addresses", 9)));
		WSUpdate.getDaoSession().getATfavoritesDao().deleteAll();
		openFavorites();
		AppHost.waitFor(() -> ((ListView) current().getView().findViewById(R.id.list)).getCount() == 4);
		list = (ListView) current().getView().findViewById(R.id.list);
		assertEquals("Hôtel Les Salins", name(list, 1));
	}

	@Test
	public void aFavouriteDeletedFromTheListStaysDeletedAfterSynchronisation() {
		SharedPref.SaveFacebookUserId("t3-delete");
		favourite("addresses", 9, "t3-delete");
		favourite("bo_events", 3, "t3-delete");
		final Long first = rowId("bo_events", 3);
		ListView list = openFavorites();
		AppHost.waitFor(() -> !first.equals(rowId("bo_events", 3)));
		list = (ListView) current().getView().findViewById(R.id.list);
		assertEquals(5, list.getCount());
		assertEquals("Hôtel Les Salins", ((ATaddresses) ((adapter.FavoritesListAdapter) list.getAdapter()).getItem(1).mObject).getNom_com());

		shadowOf(mActivity).clickMenuItem(R.id.menu_item_delete);
		final Long second = rowId("bo_events", 3);
		clickRow(list, 1);
		assertEquals(4, list.getCount());
		// the deletion is sent; the server's list replaces the local one
		AppHost.waitFor(() -> !second.equals(rowId("bo_events", 3)));
		assertTrue(ATfavoritesManager.getInstance().getListAddresses().isEmpty());

		final Long third = rowId("bo_events", 3);
		openFavorites();
		AppHost.waitFor(() -> !third.equals(rowId("bo_events", 3)));
		assertEquals(4, ((ListView) current().getView().findViewById(R.id.list)).getCount());
		assertEquals(1, ATfavoritesManager.getInstance().getListEvents().size());
	}
}
