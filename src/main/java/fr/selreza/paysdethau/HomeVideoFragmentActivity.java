package fr.selreza.paysdethau;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.MediaController;

import customView.VideoViewCustom;

/**
 * Fullscreen player. It starts from the shared SEEK_TO, keeps its position there when it pauses,
 * and closes when the device turns back to portrait.
 */
public class HomeVideoFragmentActivity extends FragmentActivity implements MediaPlayer.OnCompletionListener
{
	private VideoViewCustom mVideoViewCustom = null;
	/**
	 * Playback position in milliseconds, shared with HomeFragment. 0 means start or stopped.
	 */
	public static int SEEK_TO = 0;

	public static HomeVideoFragmentActivity newInstance()
    {
		HomeVideoFragmentActivity fragment = new HomeVideoFragmentActivity();
		return fragment;
	}

	public HomeVideoFragmentActivity()
    {
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
    {
		super.onCreate(savedInstanceState);
		
		// Indicate that we want to switch to full screen in landscape mode
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		// Only the last request applies, so orientation follows the sensor.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
		setContentView(R.layout.home_video_fragment_activity);

		Uri uri = Uri.parse("android.resource://" + MyApp.APP_CONTEXT.getPackageName() + "/" + R.raw.home_video);
		mVideoViewCustom = (VideoViewCustom) findViewById(R.id.video_view_custom);
		mVideoViewCustom.setMediaController(new MediaController(HomeVideoFragmentActivity.this));

		mVideoViewCustom.setKeepScreenOn(true);
		mVideoViewCustom.setVideoURI(uri);
		mVideoViewCustom.setOnCompletionListener(HomeVideoFragmentActivity.this);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig)
    {
	    super.onConfigurationChanged(newConfig);

	    // Checks the orientation of the screen
	    if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT)
	    	finish();
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // The position is kept, so a resume here or on the home screen goes on from it.
        SEEK_TO = mVideoViewCustom.getCurrentPosition();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        mVideoViewCustom.pause();
    }

    @Override
	public void onResume()
    {
        super.onResume();

        // Every resume restarts playback from SEEK_TO.
        mVideoViewCustom.seekTo(SEEK_TO);
        mVideoViewCustom.start();
    }

    @Override
    public void onBackPressed()
    {
        // Back is ignored; the activity closes when rotated back to portrait
    }

	/*********************************************************************************
	 *** Implementing MediaPlayer.OnCompletionListener
     *********************************************************************************/
	@Override
	public void onCompletion(MediaPlayer mp)
    {
	    // Resetting to 0 makes HomeFragment show the cover instead of resuming playback.
	    SEEK_TO = 0;
	    mVideoViewCustom.pause();
	    mVideoViewCustom.seekTo(SEEK_TO); // Reset video to 0
	}
}
