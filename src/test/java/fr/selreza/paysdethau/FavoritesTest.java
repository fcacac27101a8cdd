/*
 * Tests the favourites screen. The base class's favourite helper writes rows straight into the
 * database, and the list is opened through home's favourites button. Once a Facebook user id is
 * saved, opening the list synchronises with the web service. A test cannot see that finish
 * directly, so it records a favourite's local row id and waits until that id changes, because a
 * synchronisation replaces every row of the user with the server's rows. Delete mode marks a
 * favourite deleted instead of removing its row.
 */
package fr.selreza.paysdethau;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;
import android.widget.ListView;

import dao.ATaddresses;
import dao.ATfavorites;

import daoManager.ATfavoritesManager;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import utils.SharedPref;
import utils.WSUpdate;

/** Favourites, and the rules of their deletion and synchronisation. */
@RunWith(RobolectricTestRunner.class)
public class FavoritesTest extends AppTestCase {

	/** Home, then its favourites button. */
	private ListView openFavorites() {
		click(R.id.menu_0);
		// The assertion makes sure list() reads the favourites screen's list and not the list of
		// the screen shown before.
		assertTrue(click(find(R.id.button_favorites)) instanceof FavoritesListFragment);
		return list();
	}

	/** The local row of a favourite: a synchronisation replaces every row of the user by the server's. */
	private static Long rowId(String item, long itemId) {
		ATfavorites favorite = ATfavoritesManager.getInstance().getItemBy(item, itemId);
		// If the favourite has no row, this gives null, and a wait on !id.equals(rowId(...)) then
		// ends as well.
		return favorite == null ? null : favorite.getId();
	}

	@Test
	public void favouritesShowThreeSectionsOpenDetailsDeleteAndShowTheServersList() {
		favourite("addresses", 1, null, null);
		favourite("balads", 1, null, null);
		favourite("bo_events", 3, null, null);
		ListView list = openFavorites();
		assertEquals(mActivity.getString(R.string.favorites_title), title());
		// There are six rows: three favourites, each under its own section separator. The
		// separators sit at the even positions 0, 2 and 4, and the favourites at 1, 3 and 5.
		assertEquals(6, list.getCount());
		String[] sections = mActivity.getResources().getStringArray(R.array.favorites_section);
		for (int i = 0; i < 3; i++) {
			assertFalse(list.getAdapter().isEnabled(2 * i));
			assertEquals(sections[i], rowText(list, 2 * i, R.id.text_separator));
		}
		assertEquals("Mas des Tables Bleues", rowText(list, 1, R.id.text_name));

		Class<?>[] details = { AddressDetailFragment.class, RideDetailFragment.class, EventDetailFragment.class };
		for (int i = 0; i < 3; i++) {
			// Row 2i+1 is the favourite under section i. Going back pops its detail, so the next
			// clickRow acts on the list again.
			assertTrue(details[i].isInstance(clickRow(2 * i + 1)));
			mActivity.onBackPressed();
		}

		// delete mode: the rows show a trash can, a tap removes the ride
		list = list();
		shadowOf(mActivity).clickMenuItem(R.id.menu_item_delete);
		ImageView trash = (ImageView) list.getAdapter().getView(3, null, list).findViewById(R.id.button_right);
		assertEquals(R.drawable.ic_trash, shadowOf(trash.getDrawable()).getCreatedFromResId());
		clickRow(3);
		assertEquals(5, list.getCount());
		assertTrue(ATfavoritesManager.getInstance().getListRides().isEmpty());
		// The ride's row stays in the database with deleted_at set, while getListRides leaves it
		// out.
		assertTrue(ATfavoritesManager.getInstance().getItemRide(1).getDeleted_at() != null);

		// with a user id, the list is the one the web service keeps for that user
		SharedPref.SaveFacebookUserId("t3-job16");
		favourite("addresses", 9, "t3-job16", null);
		// The id is taken before the list is opened, because the synchronisation that opening
		// starts gives the favourite a new row id.
		final Long local = rowId("addresses", 9);
		openFavorites();
		AppHost.waitFor(() -> !local.equals(rowId("addresses", 9)));
		// With every local row gone, the reopened list can only fill from the server's answer for
		// this user, and the test waits until that answer gives four rows.
		WSUpdate.getDaoSession().getATfavoritesDao().deleteAll();
		openFavorites();
		AppHost.waitFor(() -> list().getCount() == 4);
		list = list();
		assertEquals("Hôtel Les Salins", rowText(list, 1, R.id.text_name));
	}

	@Test
	public void aRowRemovedWhileARideThumbnailDownloadsLeavesTheRideItsThumbnail() {
		favourite("addresses", 1, null, null);
		favourite("balads", 1, null, null);
		// Removing the cached thumbnail makes the ride's row download it again.
		cached("36_250p.jpg").delete();
		// Holding the tasks keeps the download queued until after the address row is deleted, so
		// the removal happens while the download is pending.
		List<Runnable> held = holdTasks();
		openFavorites();
		shadowOf(mActivity).clickMenuItem(R.id.menu_item_delete);
		clickRow(1);
		runHeld(held);
		// With the address row gone, the ride's row moves up from position 3 to position 2.
		AppHost.waitFor(() -> imageLoaded(list(), 2));
		assertTrue(cached("36_250p.jpg").exists());
	}

	@Test
	public void aFavouriteDeletedFromTheListStaysDeletedAfterSynchronisation() {
		SharedPref.SaveFacebookUserId("t3-delete");
		favourite("addresses", 9, "t3-delete", null);
		favourite("bo_events", 3, "t3-delete", null);
		final Long first = rowId("bo_events", 3);
		openFavorites();
		AppHost.waitFor(() -> !first.equals(rowId("bo_events", 3)));
		ListView list = list();
		assertEquals(5, list.getCount());
		assertEquals("Hôtel Les Salins", ((ATaddresses) ((adapter.FavoritesListAdapter) list.getAdapter()).getItem(1).mObject).getNom_com());

		shadowOf(mActivity).clickMenuItem(R.id.menu_item_delete);
		// The id is taken again because the first synchronisation already replaced the rows. The
		// deletion's own synchronisation is detected by this id changing.
		final Long second = rowId("bo_events", 3);
		clickRow(1);
		assertEquals(4, list.getCount());
		// the deletion is sent; the server's list replaces the local one
		AppHost.waitFor(() -> !second.equals(rowId("bo_events", 3)));
		assertTrue(ATfavoritesManager.getInstance().getListAddresses().isEmpty());

		// Reopening synchronises once more, and the deleted address must not come back: the list
		// stays at four rows with one event.
		final Long third = rowId("bo_events", 3);
		openFavorites();
		AppHost.waitFor(() -> !third.equals(rowId("bo_events", 3)));
		assertEquals(4, list().getCount());
		assertEquals(1, ATfavoritesManager.getInstance().getListEvents().size());
	}
}
