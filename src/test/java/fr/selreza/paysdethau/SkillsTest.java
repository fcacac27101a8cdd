/*
 * Covers the skills screens: two domain tiles, each opening a list of jobs, a job's detail with
 * its pager of pictures and videos, its addresses, and a picture full screen or a video opened by
 * URI. The tests delete cached image files first so the images must come from the web service.
 * width tells which bitmap a view shows, so a 64-pixel-wide download can be told from the 3-pixel
 * image the test writes into the cache. clickRow(String) and openJob chain the drawer, tile and
 * row clicks, waiting for each fragment.
 */
package fr.selreza.paysdethau;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.util.TreeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Skills, and pictures full screen. */
@RunWith(RobolectricTestRunner.class)
public class SkillsTest extends AppTestCase {

	private static int width(ImageView view) {
		Drawable drawable = view.getDrawable();
		// Gives -1 while no bitmap is shown, so the waits keep polling.
		return drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null ? ((BitmapDrawable) drawable).getBitmap().getWidth() : -1;
	}

	private void clickRow(String text) {
		ListView list = list();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Items are compared through String.valueOf, so non-string items compare by their
			// toString.
			if (String.valueOf(list.getAdapter().getItem(i)).equals(text)) {
				clickRow(i);
				return;
			}
		}
		throw new AssertionError(text + " not in the list");
	}

	private void openJob(String domainTile, String job) {
		click(R.id.menu_1);
		waitFor(DomainsListFragment.class);
		// Any name other than "earth" opens the second tile.
		click(find(domainTile.equals("earth") ? R.id.domain_0 : R.id.domain_1));
		waitFor(JobsListFragment.class);
		clickRow(job);
		waitFor(JobDetailFragment.class);
	}

	@Test
	public void skillsDomainsJobsDetailAddresses() throws Exception {
		// Deleting the cover forces a download.
		cached("1_720p.jpg").delete();
		click(R.id.menu_1);
		waitFor(DomainsListFragment.class);
		assertEquals("Terre", ((TextView) find(R.id.text_title_0)).getText().toString());
		assertEquals("Lagune", ((TextView) find(R.id.text_title_1)).getText().toString());
		// the earth cover comes from the web service, then from the cache
		AppHost.waitFor(() -> width((ImageView) find(R.id.image_0)) == 64);
		assertTrue(cached("1_720p.jpg").exists());
		// A 3 by 5 PNG saved under the cover's .jpg name; when the screen is reopened, a width of
		// 3 shows that the cover was read from the cache and not downloaded again.
		Bitmap mark = Bitmap.createBitmap(3, 5, Bitmap.Config.ARGB_8888);
		try (FileOutputStream out = new FileOutputStream(cached("1_720p.jpg"))) {
			mark.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		Fragment first = current();
		click(R.id.menu_1);
		// Waits for a new fragment whose view exists before reading its image.
		AppHost.waitFor(() -> current() != first && current().getView() != null);
		assertEquals(3, width((ImageView) find(R.id.image_0)));

		// earth's jobs come by name descending, lagoon's ascending
		click(find(R.id.domain_0));
		waitFor(JobsListFragment.class);
		ListView list = list();
		// Descending: Vigneron at 0, Apiculteur at 2.
		assertEquals("Vigneron", list.getAdapter().getItem(0));
		assertEquals("Apiculteur", list.getAdapter().getItem(2));
		mActivity.onBackPressed();
		waitFor(DomainsListFragment.class);
		click(find(R.id.domain_1));
		waitFor(JobsListFragment.class);
		list = list();
		assertEquals(3, list.getAdapter().getCount());
		assertEquals("Conchyliculteur", list.getAdapter().getItem(0));
		assertEquals("Saunier", list.getAdapter().getItem(2));

		// In ascending order Pêcheur sits between Conchyliculteur and Saunier, at position 1 of 3.
		clickRow("Pêcheur de l'étang");
		waitFor(JobDetailFragment.class);
		assertEquals("Pêcheur de l'étang", title());
		assertTrue(((TextView) find(R.id.text_desc)).getText().length() > 0);
		assertEquals(1, ((ViewPager) find(R.id.view_pager_images_videos)).getAdapter().getCount());

		click(find(R.id.button_find_addresses));
		waitFor(AddressesListFragment.class);
		assertEquals("Pêcheur de l'étang", title());
		// The TreeSet sorts the names, so the list's order doesn't matter.
		assertEquals("[Atelier des Nasses, La Table de l'Étang, Pêcherie Mourgues]", new TreeSet<String>(names()).toString());
	}

	@Test
	public void thumbnailShowsFullImageAndVideoOpensItsUri() throws Exception {
		cached("3_250p.jpg").delete();
		// the first start's update brings the video's thumbnail on the stub
		cached("video_2_250p.jpg").delete();
		openJob("earth", "Vigneron");
		ViewPager pager = (ViewPager) find(R.id.view_pager_images_videos);
		// Waits until both pager images exist and have click listeners.
		AppHost.waitFor(() -> pager.findViewById(R.id.image_view_0) != null && pager.findViewById(R.id.image_view_0).hasOnClickListeners()
				&& pager.findViewById(R.id.image_view_1).hasOnClickListeners());
		assertTrue(cached("video_2_250p.jpg").exists());

		// The second image is the video: its tap starts ACTION_VIEW on the mp4 URL.
		pager.findViewById(R.id.image_view_1).performClick();
		Intent video = AppHost.nextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, video.getAction());
		assertEquals("http://www.example.fr/videos/vendanges-marseillan.mp4", video.getDataString());

		pager.findViewById(R.id.image_view_0).performClick();
		waitFor(ImageFullFragment.class);
		ImageView full = (ImageView) find(R.id.image_view);
		// The full image is 64 pixels wide and the progress bar hides once it shows.
		AppHost.waitFor(() -> width(full) == 64);
		assertEquals(View.GONE, find(R.id.progress_bar).getVisibility());
	}
}
