/*
 * Shows one event, loaded by the id passed in its arguments, with its title, period, description,
 * favorite state, action buttons and a pager of its images and videos. newInstance puts the id in
 * a Bundle that onCreateView reads back, and the loaded event, address and favorite are kept in
 * fields for onClick. Each action button gets this fragment as listener only when the data it
 * needs exists; otherwise it is disabled. Because of that, onClick can rely on the URL or address
 * being present. Favorite clicks go through FavoritesManager, and the record it returns replaces
 * the stored one.
 */
package fr.selreza.paysdethau;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import customView.PageControl;

import dao.ATaddresses;
import dao.ATbo_events;
import dao.ATfavorites;
import dao.ATimages;
import dao.ATplaces;
import dao.ATvideos;

import daoManager.ATaddressesManager;
import daoManager.ATdaoManager;
import daoManager.ATfavoritesManager;

import java.util.Date;
import java.util.List;

import utils.Const;
import utils.FavoritesManager;
import utils.Font;
import utils.Utils;
import utils.ViewPagerImagesVideosManager;
import utils.WSUpdate;

public class EventDetailFragment extends Fragment implements View.OnClickListener
{
	/**
	 * Loaded in onCreateView; every click handler reads from it.
	 */
	private ATbo_events mEvent = null;
    /**
     * Set only when the event has an address id and that address is found; the maps click handler
     * reads its id.
     */
    private ATaddresses mAddress = null;
    private ATplaces mPlace = null;
    /**
     * The event's current favorite record; each favorite click replaces it with what
     * FavoritesManager returns.
     */
    private ATfavorites mFavorite = null;
    private ImageView mButtonFavorites = null;

    /**
     * The id travels in the arguments bundle, so the fragment keeps it when the framework
     * recreates it.
     */
    public static EventDetailFragment newInstance(long eventId)
    {
    	Bundle bundle = new Bundle();
    	bundle.putLong(Const.ARG_KEY_EVENT_ID, eventId);
    	EventDetailFragment fragment = new EventDetailFragment();
    	fragment.setArguments(bundle);		
		return fragment;
	}

	public EventDetailFragment()
    {
	}
	
    @Override    
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
    	View rootView = inflater.inflate(R.layout.event_detail_fragment, container, false);

    	// Get the event id from the arguments
    	Bundle bundle = this.getArguments();
    	// Bundle.getLong returns 0 when the key is absent.
    	long eventId = bundle.getLong(Const.ARG_KEY_EVENT_ID);
    	
    	// Get the event from database
    	mEvent = WSUpdate.getDaoSession().getATbo_eventsDao().load(eventId);

    	// The favorite is looked up by the same event id used to load the event.
    	mFavorite = ATfavoritesManager.getInstance().getItemEvent(eventId);
    	
    	// Title
        setHasOptionsMenu(false);
    	// The activity title becomes the title of the event's description.
    	getActivity().setTitle(mEvent.getATdescriptions().getTitre());

    	// Period
    	TextView textPeriod = (TextView) rootView.findViewById(R.id.text_period);
    	textPeriod.setTypeface(Font.getFontCentury());
        Date beginPeriod = mEvent.getDebut_periode();
        Date endPeriod = mEvent.getFin_periode();
        // Compares millisecond values, not Date objects; equal begin and end show a single date,
        // and otherwise both dates are joined with " - ".
        if(beginPeriod.getTime() == endPeriod.getTime())
            textPeriod.setText(Utils.DateToString(beginPeriod));
        else
            textPeriod.setText(Utils.DateToString(beginPeriod) + " - " + Utils.DateToString(endPeriod));

        // Favorite
        mButtonFavorites = (ImageView) rootView.findViewById(R.id.button_favorites);
        mButtonFavorites.setOnClickListener(this);
        // The favorites button is set up from mFavorite before any click can change it.
        FavoritesManager.CreateFavorite(mButtonFavorites, mFavorite);

        // Description
		TextView textDesc = (TextView) rootView.findViewById(R.id.text_desc);
		textDesc.setText(mEvent.getATdescriptions().getContenu());
		// ScrollingMovementMethod lets a long description scroll inside its own TextView.
		textDesc.setMovementMethod(new ScrollingMovementMethod());
    	textDesc.setTypeface(Font.getFontCentury());
    	
		// Web
    	ImageView buttonWeb = (ImageView) rootView.findViewById(R.id.button_web);
    	// Without a URL the button is disabled and gets no listener, so the button_web case in
    	// onClick runs only when a URL exists.
    	if(mEvent.getUrl() == null)
            buttonWeb.setEnabled(false);
        else
            buttonWeb.setOnClickListener(this);

        // Register
        ImageView buttonRegister = (ImageView) rootView.findViewById(R.id.button_register);
        // Same rule for the registration URL: disabled and left without a listener when it is
        // null.
        if(mEvent.getInscription_url() == null)
            buttonRegister.setEnabled(false);
        else
            buttonRegister.setOnClickListener(this);

        // Share
        ImageView buttonShare = (ImageView) rootView.findViewById(R.id.button_share);
        buttonShare.setOnClickListener(this);

		// Maps
		ImageView buttonMaps = (ImageView) rootView.findViewById(R.id.button_maps);
        // Maps is enabled only when the address id is set, the address is found, and both latitude
        // and longitude are non-null; any failed check disables the button.
        if(mEvent.getAddress_id() == null)
            buttonMaps.setEnabled(false);
        else
        {
            mAddress = ATaddressesManager.getInstance().getById(mEvent.getAddress_id());
            if(mAddress == null)
                buttonMaps.setEnabled(false);
            else
            {
                if(mAddress.getGeo_lat() == null || mAddress.getGeo_lon() == null)
                    buttonMaps.setEnabled(false);
                else
                    buttonMaps.setOnClickListener(this);
            }
        }

        // Images and videos
    	DisplayImagesAndVideos(rootView);

        return rootView;
	}

    @Override
    public void onClick(View view)
    {
        switch(view.getId())
        {
            // When Favorite
            case R.id.button_favorites:
            {
                // Stores the returned record, so the next click starts from the new favorite
                // state.
                mFavorite = FavoritesManager.ClickOnFavorite(mButtonFavorites, mFavorite, Const.ENTITY_EVENTS, mEvent.getId());
                break;
            }

            // When Web
            case R.id.button_web:
            {
                Utils.LaunchWeb(getActivity().getSupportFragmentManager(), mEvent.getATdescriptions().getTitre(),
                        mEvent.getUrl());
                break;
            }

            // When Maps
            case R.id.button_maps:
            {
                // Opens the map for the saved address, passing the ADDRESS_DETAIL ordinal as where
                // the map was opened from.
                Fragment fragment = MapsFragment.newInstanceFromAddress(Const.MAPS_COMES_FROM.ADDRESS_DETAIL.ordinal(), mAddress.getId());
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                FragmentTransaction ft = fragmentManager.beginTransaction();
                ft.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_left, R.anim.slide_in_right, R.anim.slide_out_right);
                // Tagged and added to the back stack under this detail class name, so Back returns
                // to this event.
                ft.replace(R.id.container, fragment, EventDetailFragment.class.getName());
                ft.addToBackStack(EventDetailFragment.class.getName()); // so adding to back stack all fragments...
                ft.commit();
                break;
            }

            // When Register
            case R.id.button_register:
            {
                Utils.LaunchWeb(getActivity().getSupportFragmentManager(), mEvent.getATdescriptions().getTitre(),
                        mEvent.getInscription_url());
                break;
            }

            // When Share
            case R.id.button_share:
            {
                ((MainActivity) getActivity()).LaunchSharingForEvent(mEvent);
                break;
            }

            default:
                break;
        }
    }

    /**
     * Resolves the event's image and video relationships into entities through getImage_id and
     * getVideo_id, then passes both lists, the page control and the pager to a new
     * ViewPagerImagesVideosManager.
     */
    private void DisplayImagesAndVideos(View view)
    {
        List<ATimages> imagesList = (List<ATimages>) ATdaoManager.getInstance().getListByListToManyRelationship(mEvent.getATevent_images(), Const.DAO_TO_MANY_RELATIONSHIP.IMAGES, "getImage_id");
        List<ATvideos> videosList = (List<ATvideos>) ATdaoManager.getInstance().getListByListToManyRelationship(mEvent.getATevent_videos(), Const.DAO_TO_MANY_RELATIONSHIP.VIDEOS, "getVideo_id");

        PageControl pageControl = (PageControl) view.findViewById(R.id.page_control_images_videos);
        ViewPager viewPagerImagesVideos = (ViewPager) view.findViewById(R.id.view_pager_images_videos);

        ViewPagerImagesVideosManager viewPagerImagesVideosManager = new ViewPagerImagesVideosManager();
        viewPagerImagesVideosManager.Fill(true, imagesList, videosList, pageControl, viewPagerImagesVideos, getActivity().getSupportFragmentManager());
    }
}
