/*
 * Shows the detail screen for one ride. The ride id comes from the fragment arguments set by
 * newInstance, and onCreateView uses it to load the ride, its favorite entry and its notation. It
 * then fills the title, description, rating bar, buttons and image/video pager. All four buttons
 * share one onClick. The rate button opens a rating flow that reports back through RatingFinished,
 * which refreshes mNotation, the bar and the button. The favorite button hands mFavorite to
 * FavoritesManager and keeps whatever entry it returns, so later clicks see the updated state.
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

import customView.CustomRatingBar;
import customView.PageControl;

import dao.ATbalads;
import dao.ATfavorites;
import dao.ATimages;
import dao.ATnotations;
import dao.ATvideos;

import daoManager.ATdaoManager;
import daoManager.ATfavoritesManager;
import daoManager.ATnotationsManager;

import java.util.List;

import utils.Const;
import utils.FavoritesManager;
import utils.Font;
import utils.RatingManager;
import utils.ViewPagerImagesVideosManager;
import utils.WSUpdate;

public class RideDetailFragment extends Fragment implements View.OnClickListener, RatingManager.RatingManagerListener {

    /**
     * Loaded in onCreateView and read by every click handler, so clicks rely on onCreateView
     * having run first.
     */
    private ATbalads mRide = null;
    private ATfavorites mFavorite = null;
    /**
     * Null when the ride has no notation yet; RatingFinished replaces it once the user rates.
     */
    private ATnotations mNotation = null;

    private ImageView mButtonFavorites = null;
    private ImageView mButtonRate = null;

    private CustomRatingBar mCustomRatingBar = null;

    /**
     * METHODES PRIVEES
     */

    private void DisplayImagesAndVideos(View rootView) {

        // The ride's image and video link lists are resolved into full entity lists through the
        // shared DAO manager; the cast is needed because the manager returns a general list.
        List<ATimages> imagesList = (List<ATimages>) ATdaoManager.getInstance().getListByListToManyRelationship(
                mRide.getATbalad_images(),
                Const.DAO_TO_MANY_RELATIONSHIP.IMAGES,
                "getImage_id");
        List<ATvideos> videosList = (List<ATvideos>) ATdaoManager.getInstance().getListByListToManyRelationship(
                mRide.getATbalad_videos(),
                Const.DAO_TO_MANY_RELATIONSHIP.VIDEOS,
                "getVideo_id");

        PageControl pageControl = (PageControl) rootView.findViewById(R.id.page_control_images_videos);
        ViewPager viewPagerImagesVideos = (ViewPager) rootView.findViewById(R.id.view_pager_images_videos);

        ViewPagerImagesVideosManager viewPagerManager = new ViewPagerImagesVideosManager();
        // The pager is filled using the activity's fragment manager rather than this fragment's
        // child manager, and the page control is bound to the same pager.
        viewPagerManager.Fill(
                true,
                imagesList,
                videosList,
                pageControl,
                viewPagerImagesVideos,
                getActivity().getSupportFragmentManager()
        );
    }

    /**
     * METHODES PUBLIQUES
     */

    public static RideDetailFragment newInstance(long rideId) {
        // The id is stored in the arguments bundle rather than a field so that Android restores it
        // when it recreates the fragment.
        Bundle bundle = new Bundle();
        bundle.putLong(Const.ARG_KEY_RIDE_ID, rideId);
        RideDetailFragment fragment = new RideDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Android re-instantiates fragments through this public no-argument constructor, so
     * newInstance must stay the only way to pass data.
     */
    public RideDetailFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.ride_detail_fragment, container, false);

        // Bundle.getLong returns 0 when the key is absent, so the fragment must be created through
        // newInstance.
        long rideId = this.getArguments().getLong(Const.ARG_KEY_RIDE_ID);
        mRide = WSUpdate.getDaoSession().getATbaladsDao().load(rideId);
        // On récupère la balade dans les favoris
        mFavorite = ATfavoritesManager.getInstance().getItemRide(rideId);
        // On récupère la info de note
        mNotation = ATnotationsManager.getInstance().getItem(mRide.getId(), Const.ENTITY_RIDES);

        // On configure l'ActionBar
        this.setHasOptionsMenu(false);
        getActivity().setTitle(mRide.getNom());

        // Rating de la balade
        mCustomRatingBar = (CustomRatingBar) rootView.findViewById(R.id.custom_rate);
        // INVISIBLE keeps the bar's layout space, so the screen does not shift when RatingFinished
        // later shows it.
        if (mNotation == null) {
            mCustomRatingBar.setVisibility(View.INVISIBLE);
        } else {
            // The stored note is divided by 4.0 before display; for example, a note of 10 shows as
            // 2.5.
            mCustomRatingBar.SetRating((float) (mNotation.getNote() / 4.0));
        }
        mButtonRate = (ImageView) rootView.findViewById(R.id.button_rate);
        mButtonRate.setOnClickListener(this);
        // The button is marked selected only when the current user has given a note, not merely
        // when an average exists.
        if ((mNotation != null) && (mNotation.getUser_note() != null)) {
            mButtonRate.setSelected(true);
        }

        // Le bouton de favoris
        mButtonFavorites = (ImageView) rootView.findViewById(R.id.button_favorites);
        mButtonFavorites.setOnClickListener(this);
        FavoritesManager.CreateFavorite(mButtonFavorites, mFavorite);

        // Le détail de la balade
        // Polices
        TextView textTitle = (TextView) rootView.findViewById(R.id.text_title);
        textTitle.setText(mRide.getATdescriptions().getTitre());
        textTitle.setTypeface(Font.getFontBitterBold());

        TextView textDesc = (TextView) rootView.findViewById(R.id.text_desc);
        textDesc.setText(mRide.getATdescriptions().getContenu());
        // Lets a long description scroll inside its own TextView instead of growing the layout.
        textDesc.setMovementMethod(new ScrollingMovementMethod());
        textDesc.setTypeface(Font.getFontCentury());

        ImageView buttonShare = (ImageView) rootView.findViewById(R.id.button_share);
        buttonShare.setOnClickListener(this);
        ImageView buttonMaps = (ImageView) rootView.findViewById(R.id.button_maps);
        buttonMaps.setOnClickListener(this);

        // Les images et vidéos
        this.DisplayImagesAndVideos(rootView);

        return rootView;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_rate:
                // The same type key used to load mNotation in onCreateView, and the two must match.
                // mNotation is still null here if the ride has no notation yet.
                RatingManager ratingManager = new RatingManager(
                        (MainActivity) this.getActivity(),
                        mNotation,
                        mRide.getId(),
                        Const.ENTITY_RIDES,
                        this
                );
                // The rating UI is shown through the activity's fragment manager; its result
                // arrives asynchronously in RatingFinished.
                ratingManager.LaunchRate(getActivity().getSupportFragmentManager());
                break;
            case R.id.button_share:
                ((MainActivity) getActivity()).LaunchSharingForRide(mRide);
                break;
            case R.id.button_maps:
                // The ordinal of MAPS_COMES_FROM.RIDE tells the map screen which kind of entity
                // the id belongs to.
                MapsFragment fragment = MapsFragment.newInstanceFromRide(Const.MAPS_COMES_FROM.RIDE.ordinal(), mRide.getId());
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                FragmentTransaction ft = fragmentManager.beginTransaction();
                // Supplies the enter, exit, pop-enter and pop-exit animations in that order, so
                // going back slides the other way.
                ft.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_left, R.anim.slide_in_right, R.anim.slide_out_right);
                ft.replace(R.id.container, fragment, RideDetailFragment.class.getName());
                // Adding to the back stack lets the back button return from the map to this ride.
                ft.addToBackStack(RideDetailFragment.class.getName());
                ft.commit();
                break;
            case R.id.button_favorites:
                // Storing the returned entry keeps the next click in step with what
                // FavoritesManager saved; this case then falls into default, which only breaks.
                mFavorite = FavoritesManager.ClickOnFavorite(mButtonFavorites, mFavorite, Const.ENTITY_RIDES, mRide.getId());
            default:
                break;
        }
    }

    @Override
    public void RatingFinished(ATnotations notation) {
        // The bar is made visible here because it was hidden in onCreateView when no notation
        // existed; the rating and button then mirror the new notation.
        mNotation = notation;
        mCustomRatingBar.setVisibility(View.VISIBLE);
        mCustomRatingBar.SetRating((float) (mNotation.getNote() / 4.0));
        mButtonRate.setSelected(true);
    }
}
