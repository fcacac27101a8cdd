/*
 * Robolectric tests of the address detail opened from the first category's list. One test checks
 * the texts, the two galleries, the intents sent by the confirmed buttons, the favourite toggle as
 * stored by ATfavoritesManager, and the pin on the map. The others change the data first, either
 * with an update payload of link rows built by link and withdrawn, or by editing an address
 * through the DAO session, then check how the detail, the rides list and the favourites show the
 * result. beforeLaunch runs forgetPosition.
 */
package fr.selreza.paysdethau;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import dao.ATaddresses;
import dao.ATfavorites;

import daoManager.ATfavoritesManager;

import dialogFragment.MyAlertDialogFragment;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import utils.WSUpdate;

/** The address detail, and its buttons where the data is missing. */
@RunWith(RobolectricTestRunner.class)
public class AddressDetailTest extends AppTestCase {

	@Override
	protected void beforeLaunch() {
		forgetPosition();
	}

	/** Opens the row of "Producteurs de coquillages" (by name: 0 Cabane Coquillages Rouveyrol, 1 Mas des Tables Bleues). */
	private void openAddress(int row) {
		openCategory(0);
		clickRow(row);
		// Waits until the detail fragment is on screen, so the checks that follow see its views.
		waitFor(AddressDetailFragment.class);
	}

	@Test
	public void addressDetailWithItsDialogsMapAndFavourite() throws Exception {
		openAddress(1);
		assertEquals("Mas des Tables Bleues", title());
		assertEquals("Huîtres et moules de nos parcs, dégustation sur la terrasse face aux tables.\n\nOuvert tous les jours de 9h à 12h30.",
				((TextView) find(R.id.text_desc)).getText().toString());
		assertEquals("•  Dégustation\n•  Vente directe\n•  Terrasse", ((TextView) find(R.id.text_services)).getText().toString());
		assertEquals(View.VISIBLE, find(R.id.layout_images_labels).getVisibility());
		// Each pager has a single page with the data as loaded.
		assertEquals(1, ((ViewPager) find(R.id.view_pager_images_labels)).getAdapter().getCount());
		assertEquals(1, ((ViewPager) find(R.id.view_pager_images_videos)).getAdapter().getCount());
		assertEquals(View.VISIBLE, find(R.id.custom_rate).getVisibility());

		// confirm returns the intent sent once the button's confirmation is accepted; the call
		// intent carries the fixed line as a tel: URI.
		Intent call = confirm(R.id.button_call);
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:04 67 00 00 01", call.getDataString());
		assertEquals("http://www.example.fr/mas-des-tables-bleues", confirm(R.id.button_web).getDataString());
		// The route intent carries latitude then longitude, comma separated.
		assertEquals("google.navigation:q=43.4478,3.6567", confirm(R.id.button_route).getDataString());

		// The first click stores one favourite with no user id, item "addresses" and item_id 1;
		// the second click removes it, so the list is empty again.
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
		MapsFragment maps = waitFor(MapsFragment.class);
		// Polls with the main looper running until the map shows a pin under the address's name.
		AppHost.waitFor(() -> pin(maps, "Mas des Tables Bleues") != null);
	}

	/** A link row of an update: {"address_id": 1, "label_id": 11, "deleted_at": ...}. */
	private static String link(String parent, long parentId, String child, long childId, String deletedAt) {
		// deletedAt goes in as raw JSON: a Java null prints as the word null through string
		// concatenation, giving a live link, while withdrawn passes a quoted timestamp.
		return "{\"" + parent + "\": " + parentId + ", \"" + child + "\": " + childId
				+ ", \"deleted_at\": " + deletedAt + ", \"created_at\": \"2025-11-20 09:00:00\", \"updated_at\": \"2025-12-16 10:00:00\"}";
	}

	private static String withdrawn(String parent, long parentId, String child, long childId) {
		// A link row whose deleted_at is set, so the update removes that link.
		return link(parent, parentId, child, childId, "\"2025-12-16 10:00:00\"");
	}

	@Test
	public void aPageLeftWhileItsThumbnailsDownloadKeepsThePlaceholderOfTheOthers() throws Exception {
		// seven more pictures for Mas des Tables Bleues: ten thumbnails on four pages
		String[] links = new String[7];
		for (int image = 1; image <= 7; image++) {
			// Links images 1 to 7 to address 1, and the file at cached(image + "_250p.jpg") is
			// deleted so no thumbnail for them is on disk.
			links[image - 1] = link("address_id", 1, "image_id", image, null);
			cached(image + "_250p.jpg").delete();
		}
		update("{\"address_images\": [" + String.join(", ", links) + "]}");
		holdTasks();
		openAddress(1);
		ViewPager pager = (ViewPager) find(R.id.view_pager_images_videos);
		// Three items fit one page before the update and ten need four, which holds only with
		// three per page: ceil(10 / 3) = 4.
		assertEquals(4, pager.getAdapter().getCount());
		// Jumps from page 0 to page 2 without animation; idling the main looper lets the pager
		// settle and leave the first page.
		pager.setCurrentItem(2, false);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, pager.getCurrentItem());
		// the placeholder that the pages take from the app's resources is still whole
		assertFalse(((BitmapDrawable) MyApp.APP_CONTEXT.getResources().getDrawable(R.drawable.placeholder_image)).getBitmap().isRecycled());
	}

	@Test
	public void anItemWhoseLinksAreAllWithdrawnShowsWithoutThem() throws Exception {
		// the update withdraws the labels, services and pictures of Mas des Tables Bleues, and the picture of ride 2
		update("{\"address_labels\": [" + withdrawn("address_id", 1, "label_id", 11) + ", " + withdrawn("address_id", 1, "label_id", 12) + "], "
				+ "\"address_prestations\": [" + withdrawn("address_id", 1, "prestation_id", 1) + ", " + withdrawn("address_id", 1, "prestation_id", 2)
				+ ", " + withdrawn("address_id", 1, "prestation_id", 6) + "], "
				+ "\"address_images\": [" + withdrawn("address_id", 1, "image_id", 21) + ", " + withdrawn("address_id", 1, "image_id", 33) + "], "
				+ "\"address_videos\": [" + withdrawn("address_id", 1, "video_id", 1) + "], "
				+ "\"balad_images\": [" + withdrawn("balad_id", 2, "image_id", 37) + "]}");
		// The update has been applied before the detail is opened, so the screen reads the data
		// without the withdrawn links.
		openAddress(1);
		assertEquals("Mas des Tables Bleues", title());
		assertEquals(View.GONE, find(R.id.layout_images_labels).getVisibility());
		assertEquals(View.GONE, find(R.id.text_services).getVisibility());
		// No image and no video left, so the pager has zero pages.
		assertEquals(0, ((ViewPager) find(R.id.view_pager_images_videos)).getAdapter().getCount());

		// ride 2 keeps its row, with the placeholder, in the rides list and in the favourites
		ListView rides = openList(R.id.menu_4);
		assertEquals("Des vignes à la mer", rowText(rides, 0, R.id.text_title));
		// Row 1 of the rides list gets its image once downloads have run, while row 0 keeps the
		// placeholder because its only picture was withdrawn.
		AppHost.waitFor(() -> imageLoaded(rides, 1));
		assertFalse(imageLoaded(rides, 0));
		favourite("balads", 2, null, null);
		click(R.id.menu_0);
		click(find(R.id.button_favorites));
		// The ride is shown in the favourites list as well, at row 2.
		assertEquals("Des vignes à la mer", rowText(list(), 2, R.id.text_title));
	}

	@Test
	public void buttonsDisabledWhereTheDataIsMissing() throws Exception {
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
		// Clicking the disabled route button does nothing, and clicking maps leaves the detail in
		// place with no alert dialog.
		click(find(R.id.button_route));
		assertTrue(click(find(R.id.button_maps)) instanceof AddressDetailFragment);
		assertNull(dialog(MyAlertDialogFragment.class));
		// the mobile number stands in for the missing fixed line
		assertEquals("tel:06 12 00 00 02", confirm(R.id.button_call).getDataString());

		cabane.setTel_mobile(null);
		WSUpdate.getDaoSession().update(cabane);
		// Back then reopen, so the detail reads the row again without either phone number.
		mActivity.onBackPressed();
		waitFor(AddressesListFragment.class);
		clickRow(0);
		waitFor(AddressDetailFragment.class);
		assertFalse(find(R.id.button_call).isEnabled());
		// With the call button disabled no activity is started.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}
}
