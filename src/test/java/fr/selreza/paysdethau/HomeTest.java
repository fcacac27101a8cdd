/*
 * Tests the home screen's video and its buttons. The video plays from its button. A landscape
 * configuration change starts HomeVideoFragmentActivity, which the test builds by hand with
 * Robolectric from the started intent, because Robolectric only records started activities.
 * Turning that activity back to portrait finishes it, and home goes on from the position reached
 * in full screen. The lifecycle calls on both activities follow the order Android uses when one
 * activity covers another.
 */
package fr.selreza.paysdethau;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The home screen's video and buttons. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest extends AppTestCase {

	/** Back to home through the drawer, then a click on one of its buttons. */
	private Fragment homeButton(int id) {
		// Returning to home first makes find() search home's view, whichever screen was shown
		// before.
		click(R.id.menu_0);
		return click(find(id));
	}

	private static Configuration turned(Configuration from, int orientation) {
		// The configuration is copied so the activity's own configuration object is not changed.
		Configuration config = new Configuration(from);
		config.orientation = orientation;
		return config;
	}

	@Test
	public void videoPlaysFromItsButtonAndGoesFullScreenInLandscape() {
		// the first start plays it once by itself; coming back to home it waits for its button
		click(R.id.menu_1);
		// Leaving home and coming back puts the automatic play of the first start behind the test,
		// so the video waits for its button.
		View home = click(R.id.menu_0).getView();
		VideoView video = (VideoView) home.findViewById(R.id.video_view_custom);
		assertFalse(video.isPlaying());
		home.findViewById(R.id.button_video).performClick();
		assertTrue(video.isPlaying());
		assertEquals(View.INVISIBLE, home.findViewById(R.id.container_video).getVisibility());
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR, mActivity.getRequestedOrientation());
		String uri = "android.resource://" + mActivity.getPackageName() + "/2131034113";
		assertEquals(uri, shadowOf(video).getVideoURIString());
		// This ties the literal resource id in the URI to raw/home_video, so both lines fail
		// together if resource ids are renumbered.
		assertEquals("raw/home_video", mActivity.getResources().getResourceTypeName(2131034113) + "/" + mActivity.getResources().getResourceEntryName(2131034113));

		video.seekTo(5000);
		mActivity.onConfigurationChanged(turned(mActivity.getResources().getConfiguration(), Configuration.ORIENTATION_LANDSCAPE));
		Intent intent = AppHost.nextStartedActivity();
		assertEquals(HomeVideoFragmentActivity.class.getName(), intent.getComponent().getClassName());
		// Home is paused because the full-screen activity comes on top of it.
		AppHost.main().pause();
		ActivityController<HomeVideoFragmentActivity> fullScreen = Robolectric.buildActivity(HomeVideoFragmentActivity.class, intent).setup();
		HomeVideoFragmentActivity full = fullScreen.get();
		VideoView fullVideo = (VideoView) full.findViewById(R.id.video_view_custom);
		assertTrue(fullVideo.isPlaying());
		// The full-screen video starts from the 5000 ms that home had reached.
		assertEquals(5000, fullVideo.getCurrentPosition());
		assertEquals(uri, shadowOf(fullVideo).getVideoURIString());

		// watched on in full screen, then turned back: home goes on from there
		fullVideo.seekTo(12000);
		full.onConfigurationChanged(turned(full.getResources().getConfiguration(), Configuration.ORIENTATION_PORTRAIT));
		assertTrue(full.isFinishing());
		// The full-screen activity is paused before home resumes, and it is stopped and destroyed
		// only after that.
		fullScreen.pause();
		AppHost.main().resume();
		fullScreen.stop().destroy();
		assertTrue(video.isPlaying());
		assertEquals(12000, video.getCurrentPosition());
		// leaving home stops it
		click(R.id.menu_1);
		assertFalse(video.isPlaying());
	}

	@Test
	public void mapFavouritesAndCircuitButtonsOpenTheirScreens() {
		// The maps button shows the drawer's maps title, while the circuit button opens the same
		// fragment class under the my_ride title.
		assertEquals(MapsFragment.class, homeButton(R.id.button_maps).getClass());
		assertEquals(mActivity.getResources().getStringArray(R.array.main_menu)[3], title());
		assertEquals(FavoritesListFragment.class, homeButton(R.id.button_favorites).getClass());
		assertEquals(mActivity.getString(R.string.favorites_title), title());
		assertEquals(MapsFragment.class, homeButton(R.id.button_circuit).getClass());
		assertEquals(mActivity.getString(R.string.my_ride_title), title());
	}
}
