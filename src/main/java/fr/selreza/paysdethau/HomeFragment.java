/*
 * Home screen that plays a bundled raw video inline and has buttons for the maps menu, favorites,
 * the circuit map and sharing. It shares the static SEEK_TO of HomeVideoFragmentActivity with that
 * fullscreen player. Turning to landscape while the video plays stores the position and starts the
 * fullscreen activity, and onResume continues inline when SEEK_TO is nonzero. Orientation requests
 * follow play state: sensor while playing so that rotation is possible, no sensor while paused. A
 * launch flag in shared preferences makes onResume start the video once.
 */
package fr.selreza.paysdethau;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.TextView;

import customView.VideoViewCustom;

import utils.Const;
import utils.Font;
import utils.SharedPref;

public class HomeFragment extends Fragment implements View.OnClickListener, MediaPlayer.OnCompletionListener
                                                    , VideoViewCustom.VideoViewPlayPauseListener
{
	/**
	 * Set in onCreateView; onConfigurationChanged, onDestroyView and onResume use it without a
	 * null check, so they assume the view exists.
	 */
	private VideoViewCustom mVideoViewCustom = null;
    /**
     * Shown while the video is idle and hidden while it plays.
     */
    private FrameLayout mContainerVideo = null;
    private ImageView mButtonVideo = null;

	public static HomeFragment newInstance()
    {
		HomeFragment fragment = new HomeFragment();
		return fragment;
	}

	public HomeFragment()
    {
	}

    /**
     * Pauses and resets the shared position to 0, so the next onResume does not continue playback.
     */
    public void StopVideo()
    {
        if(mVideoViewCustom != null)
        {
            mVideoViewCustom.pause();
            HomeVideoFragmentActivity.SEEK_TO = 0;
        }
    }

	@Override
	public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
		// Locks this screen to portrait as soon as the fragment is created.
		getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View rootView = inflater.inflate(R.layout.home_fragment, container, false);
		
        setHasOptionsMenu(false);
		getActivity().setTitle(getString(R.string.app_name));

    	// Get the local uri to the video by resourceID at raw folder
		Uri uri = Uri.parse("android.resource://" + MyApp.APP_CONTEXT.getPackageName() + "/" + R.raw.home_video);
		
		// Init the VideoView object
		mVideoViewCustom = (VideoViewCustom) rootView.findViewById(R.id.video_view_custom);
		mVideoViewCustom.setMediaController(new MediaController(getActivity())); // Create a esthetic player

		mVideoViewCustom.setKeepScreenOn(true);
		
		mVideoViewCustom.setVideoURI(uri);
		
		// Completion resets playback; the play and pause callbacks drive the orientation request.
		mVideoViewCustom.setOnCompletionListener(this);
        mVideoViewCustom.SetOnVideoViewPlayPauseListener(this);

		// Home text
        mContainerVideo = (FrameLayout) rootView.findViewById(R.id.container_video);
        TextView homeText = (TextView) rootView.findViewById(R.id.home_text);
        homeText.setTypeface(Font.getFontBitterRegular());

        mButtonVideo = (ImageView) rootView.findViewById(R.id.button_video);
        ImageView buttonMaps = (ImageView) rootView.findViewById(R.id.button_maps);
        ImageView buttonFavorites = (ImageView) rootView.findViewById(R.id.button_favorites);
		ImageView buttonCircuit = (ImageView) rootView.findViewById(R.id.button_circuit);
        ImageView buttonShare = (ImageView) rootView.findViewById(R.id.button_share);

        mButtonVideo.setOnClickListener(this);
		buttonMaps.setOnClickListener(this);
		buttonFavorites.setOnClickListener(this);
		buttonCircuit.setOnClickListener(this);
        buttonShare.setOnClickListener(this);

		return rootView;
	}

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);

        // Checks the orientation of the screen
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)
        {
            // When playing, the current position is copied to SEEK_TO before fullscreen starts;
            // for example, a position of 12000 is stored, and the activity seeks there in its
            // onResume.
            if(mVideoViewCustom.isPlaying())
            {
                // Launch the HomeVideoFragmentActivity with orientation landscape
                HomeVideoFragmentActivity.SEEK_TO = mVideoViewCustom.getCurrentPosition();
                getActivity().startActivity(new Intent(MyApp.APP_CONTEXT, HomeVideoFragmentActivity.class));
            }
            else
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Stops playback when the view goes away and shows the container again for the next view.
        mVideoViewCustom.pause();
        mContainerVideo.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // Both branches below replace this request, with sensor or no sensor.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // A nonzero SEEK_TO means playback was left in progress, for example on return from
        // fullscreen; playback resumes inline from that position and rotation is allowed again.
        if(HomeVideoFragmentActivity.SEEK_TO != 0)
        {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);

            mContainerVideo.setVisibility(View.INVISIBLE);
            mVideoViewCustom.seekTo(HomeVideoFragmentActivity.SEEK_TO);
            mVideoViewCustom.start();
        }
        else
        {
            // Zero means the video is idle: rotation is turned off, playback is paused and the
            // container is shown.
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
            mVideoViewCustom.pause();
            mContainerVideo.setVisibility(View.VISIBLE);
        }

        // The launch flag starts the video as if the video button were tapped, then is cleared so
        // later resumes do not repeat it.
        if(SharedPref.LoadLaunchMovie())
        {
            onClick(mButtonVideo);
            SharedPref.SaveLaunchMovie(false);
        }
    }

	/*********************************************************************************
	 *** Implementing View.OnClickListener
     *********************************************************************************/
    @Override
	public void onClick(View view)
    {
        Fragment fragment = null;

        // Views without a case, and the default case, do nothing.
        switch(view.getId())
        {
            // When Video
            case R.id.button_video:
            {
                // Hides the container so the video is visible, then starts playback.
                mContainerVideo.setVisibility(View.INVISIBLE);
                mVideoViewCustom.start();
                break;
            }

            // When Circuit
            case R.id.button_circuit:
            {
                // Circuit and favorites replace the container's content without a back stack
                // entry, unlike the detail screens.
                fragment = MapsFragment.newInstance(Const.MAPS_COMES_FROM.CIRCUIT.ordinal());

                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                FragmentTransaction ft = fragmentManager.beginTransaction();
                ft.replace(R.id.container, fragment);
                ft.commit();

                break;
            }

            // When Maps
            case R.id.button_maps:
            {
                ((MainActivity) getActivity()).MenuSelection(Const.MAIN_MENU.MAPS.ordinal());
                // Maps goes through the activity's main menu selection instead of a transaction
                // made here.
                break;
            }

            // When Favorites
            case R.id.button_favorites:
            {
                // Same transaction as the circuit case: replace only, with no back stack and no
                // animations.
                fragment = FavoritesListFragment.newInstance();

                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                FragmentTransaction ft = fragmentManager.beginTransaction();
                ft.replace(R.id.container, fragment);
                ft.commit();

                break;
            }

            // When Share
            case R.id.button_share:
            {
                ((MainActivity) getActivity()).LaunchSharingForHome();
                break;
            }

            default:
                break;
        }
	}

    /*********************************************************************************
     *** Implementing MediaPlayer.OnCompletionListener
     *********************************************************************************/
	@Override
	public void onCompletion(MediaPlayer mp)
    {
        // Pauses, resets the shared position and seeks to 0, so the next play starts from the
        // beginning and onResume does not resume.
        mVideoViewCustom.pause();
        HomeVideoFragmentActivity.SEEK_TO = 0;
        mVideoViewCustom.seekTo(HomeVideoFragmentActivity.SEEK_TO);
        mContainerVideo.setVisibility(View.VISIBLE);
	}

    /*********************************************************************************
     *** Implementing VideoViewCustom.VideoViewPlayPauseListener
     *********************************************************************************/
    @Override
    public void OnVideoViewPlay()
    {
        // getActivity returns null once the fragment is detached; the check skips the orientation
        // request then.
        FragmentActivity activity = getActivity();
        if(activity != null)
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
    }

    @Override
    public void OnVideoViewPause()
    {
        // Same null check as OnVideoViewPlay; pausing turns rotation off, so landscape is not
        // entered while paused.
        FragmentActivity activity = getActivity();
        if(activity != null)
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
    }
}
