/*
 * Shows one stored address, looked up by the id in the fragment arguments. The screen holds its
 * name as the activity title, a rating bar, rate and favorite toggles, a pager of label images, a
 * bullet list of services, the description, call, web, route and map buttons, and a pager of the
 * address's images and videos. onCreateView first loads the address, its favorite entry and the
 * current user's notation into fields, and only then builds the views, because every display
 * helper and click branch reads those fields. The fragment is its own click listener, dispatching
 * on view id in onClick. It is also the RatingManager listener, so RatingFinished can push a new
 * notation back into the bar and rate button.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import customView.CustomRatingBar;
import customView.PageControl;

import dao.ATaddresses;
import dao.ATfavorites;
import dao.ATimages;
import dao.ATlabel_images;
import dao.ATlabels;
import dao.ATnotations;
import dao.ATprestations;
import dao.ATvideos;

import daoManager.ATdaoManager;
import daoManager.ATfavoritesManager;
import daoManager.ATnotationsManager;

import java.util.ArrayList;
import java.util.List;

import utils.Const;
import utils.FavoritesManager;
import utils.Font;
import utils.RatingManager;
import utils.Utils;
import utils.ViewPagerImagesVideosManager;
import utils.WSUpdate;

public class AddressDetailFragment extends Fragment implements View.OnClickListener, RatingManager.RatingManagerListener {

	/**
	 * Loaded in onCreateView and read without a null check everywhere after, so the id argument
	 * must match a stored address.
	 */
	private ATaddresses mAddress = null;
	/**
	 * Replaced on each favorites tap by what FavoritesManager.ClickOnFavorite returns, so the next
	 * tap starts from the current favorite state.
	 */
	private ATfavorites	mFavorite = null;
	/**
	 * Null when the user has no notation for this address; the rating bar then stays invisible
	 * until RatingFinished supplies one.
	 */
	private ATnotations mNotation = null;
	
	private ImageView mButtonFavorites = null;
	private ImageView mButtonRate = null;
	private CustomRatingBar mCustomRatingBar = null;
	
	public AddressDetailFragment() {}

	/**
	 * The id travels in the fragment arguments rather than a field, so it is still there when the
	 * system recreates the fragment from its saved state.
	 */
	public static AddressDetailFragment newInstance(long AddressId) {
		Bundle args = new Bundle();
		args.putLong(Const.ARG_KEY_ADDRESS_ID, AddressId);
		
		AddressDetailFragment fragment = new AddressDetailFragment();
		fragment.setArguments(args);
		return fragment;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.address_detail_fragment, container, false);

		// Retrieve Address's id
		long addressId = getArguments().getLong(Const.ARG_KEY_ADDRESS_ID);
		mAddress = WSUpdate.getDaoSession().getATaddressesDao().load(addressId);
		
		// Initialise Favorite Address
		mFavorite = ATfavoritesManager.getInstance().getItemAddress(addressId);
		
		// Initialise Address's Notation linked to current User
		mNotation = ATnotationsManager.getInstance().getItem(mAddress.getId(), Const.ENTITY_ADDRESSES);
		
		// The detail screen contributes no items to the options menu.
		setHasOptionsMenu(false);
		getActivity().setTitle(mAddress.getNom_com());
		
		mCustomRatingBar = (CustomRatingBar) rootView.findViewById(R.id.custom_rate);
		if (mNotation == null) {
			mCustomRatingBar.setVisibility(View.INVISIBLE);
		} else {
			// The stored note is four times the bar value, so a note of 12 shows as 3 stars.
			mCustomRatingBar.SetRating((float) (mNotation.getNote() / 4.0));
		}
		
		mButtonRate = (ImageView) rootView.findViewById(R.id.button_rate);
		mButtonRate.setOnClickListener(this);
		// The rate button is marked selected only when the notation carries a user note; a
		// notation without one still fills the bar but leaves the button unselected.
		if (mNotation != null && mNotation.getUser_note() != null) {
			mButtonRate.setSelected(true);
		}
		
		mButtonFavorites = (ImageView) rootView.findViewById(R.id.button_favorites);
		mButtonFavorites.setOnClickListener(this);
		// FavoritesManager sets the button's starting look from mFavorite; onClick later goes back
		// through the same class via ClickOnFavorite.
		FavoritesManager.CreateFavorite(mButtonFavorites, mFavorite);
		
		// Images linked to labels
		DisplayImagesLabel(rootView);
		
		// List of services
		DisplayServices(rootView);
		
		// Description of the address
		String desc = mAddress.getATdescriptions().getContenu();
		// Extra info is added after a blank line only when it is non-null and non-empty, so a
		// description "A" with info "B" becomes "A\n\nB".
		if (mAddress.getInfo() != null && !mAddress.getInfo().isEmpty()) {
			desc += "\n\n" + mAddress.getInfo();
		}
		TextView textDesc = (TextView) rootView.findViewById(R.id.text_desc);	
		textDesc.setText(desc);
		// Lets the TextView scroll its own text when the description is longer than the view.
		textDesc.setMovementMethod(new ScrollingMovementMethod());
		textDesc.setTypeface(Font.getFontCentury());
		
		// Button Call
		ImageView buttonCall = (ImageView) rootView.findViewById(R.id.button_call);
		// Call is disabled only when both numbers are missing; onClick tries the fixed number
		// first and falls back to the mobile one.
		if (mAddress.getTel_fixe() == null && mAddress.getTel_mobile() == null) {
			buttonCall.setEnabled(false);
		} else {
			buttonCall.setOnClickListener(this);
		}
		
		// Button Web
		ImageView buttonWeb = (ImageView) rootView.findViewById(R.id.button_web);
		if (mAddress.getUrl() == null) {
			buttonWeb.setEnabled(false);
		} else {
			buttonWeb.setOnClickListener(this);
		}
		
		// Button Route
		ImageView buttonRoute = (ImageView) rootView.findViewById(R.id.button_route);
		 // Button Maps
		ImageView buttonMaps = (ImageView) rootView.findViewById(R.id.button_maps);
		// Route and map share one check, so a single missing coordinate disables both buttons.
		if (mAddress.getGeo_lat() == null || mAddress.getGeo_lon() == null) {
			buttonRoute.setEnabled(false);
			buttonMaps.setEnabled(false);
		} else {
			buttonRoute.setOnClickListener(this);
			buttonMaps.setOnClickListener(this);
		}
		
		DisplayImagesAndVideos(rootView);
		
		return rootView;
	}
	
	// Permet de gerer les actions clic
	@Override
	public void onClick(View view) {
		// Disabled buttons never get this listener, so the call, web, route and maps branches can
		// rely on the data they checked having been present.
		switch (view.getId()) {
			case R.id.button_rate:
				// The same type key used when the notation was read in onCreateView.
				RatingManager ratingManager = new RatingManager((MainActivity) getActivity(), mNotation, mAddress.getId(), Const.ENTITY_ADDRESSES, this);
				ratingManager.LaunchRate(getActivity().getSupportFragmentManager());
				break;
			case R.id.button_favorites:
				mFavorite = FavoritesManager.ClickOnFavorite(mButtonFavorites, mFavorite, Const.ENTITY_ADDRESSES, mAddress.getId());
				break;
			case R.id.button_call:
				String tel = mAddress.getTel_fixe();
				if (tel == null) {
					tel = mAddress.getTel_mobile();
				}
				Utils.LaunchCall(getActivity().getSupportFragmentManager(), mAddress.getNom_com(), tel);
				break;
			case R.id.button_route:
				Utils.LaunchRoute(getActivity().getSupportFragmentManager(), mAddress.getNom_com(), mAddress.getGeo_lat(), mAddress.getGeo_lon());
				break;
			case R.id.button_web:
				Utils.LaunchWeb(getActivity().getSupportFragmentManager(), mAddress.getNom_com(), mAddress.getUrl());
				break;
			case R.id.button_maps:
				// The ADDRESS_DETAIL ordinal tells MapsFragment where it was opened from. The
				// replace goes on the back stack, so Back returns to this detail screen.
				Fragment fragment = MapsFragment.newInstanceFromAddress(Const.MAPS_COMES_FROM.ADDRESS_DETAIL.ordinal(), mAddress.getId());
				FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
				FragmentTransaction ft = fragmentManager.beginTransaction();
				ft.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_left, R.anim.slide_in_right, R.anim.slide_out_right);
				ft.replace(R.id.container, fragment, MapsFragment.class.getName());
				ft.addToBackStack(MapsFragment.class.getName());
				ft.commit();
				break;
			default:
				break;
		}
	}	

	// RatingFinished : notification de fin de notation envoyee par RatingManager
	@Override
	public void RatingFinished(ATnotations notation) {
		// The bar is made visible here because it was hidden in onCreateView when no notation
		// existed yet.
		mNotation = notation;
		mCustomRatingBar.setVisibility(View.VISIBLE);
		mCustomRatingBar.SetRating((float) (mNotation.getNote() / 4.0));
		
		mButtonRate.setSelected(true);
		
		// Runs after mNotation holds the new notation; setRating takes no argument.
		mAddress.setRating();
	}
	
	
	/**
	 * Resolves the address's label links to labels and merges the image links of every label into
	 * one list. It then resolves those links to images and fills the label pager. With no labels,
	 * the whole label area is hidden and nothing else runs.
	 */
	private void DisplayImagesLabel(
			View view) {
		
		LinearLayout mainLayout = (LinearLayout) view.findViewById(R.id.layout_images_labels);
		
		List<ATlabels> list = (List<ATlabels>) ATdaoManager.getInstance().getListByListToManyRelationship(mAddress.getATaddress_labels(), Const.DAO_TO_MANY_RELATIONSHIP.LABELS, "getLabel_id");
		if (list == null ||	list.size() == 0) {
			mainLayout.setVisibility(View.GONE);
			return;
		} else {
			mainLayout.setVisibility(View.VISIBLE);
		}
		
		// Labels that have no images still leave the area visible, and the pager is filled with
		// whatever the merged list resolves to.
		List<ATlabel_images> finalListImages = new ArrayList<ATlabel_images>();
		for (ATlabels item : list) {
			finalListImages.addAll(item.getATlabel_images());
		}
		
		List<ATimages> imagesList = (List<ATimages>) ATdaoManager.getInstance().getListByListToManyRelationship(finalListImages, Const.DAO_TO_MANY_RELATIONSHIP.IMAGES, "getImage_id");
		
		PageControl pageControl = (PageControl) view.findViewById(R.id.page_control_images_labels);    
		ViewPager viewPagerImagesLabels = (ViewPager) view.findViewById(R.id.view_pager_images_labels);
		ViewPagerImagesVideosManager viewPagerImagesVideosManager = new ViewPagerImagesVideosManager();
		// Label images only, and false: a tap does not open them full screen.
		viewPagerImagesVideosManager.Fill(false, imagesList, null, pageControl, viewPagerImagesLabels, getActivity().getSupportFragmentManager());

	}
	
	private void DisplayServices(
			View view) {
		
		TextView textServices = (TextView) view.findViewById(R.id.text_services);
		textServices.setTypeface(Font.getFontBitterItalic());
		String services = "";
		
		List<ATprestations> listServices = (List<ATprestations>) ATdaoManager.getInstance().getListByListToManyRelationship(mAddress.getATaddress_prestations(), Const.DAO_TO_MANY_RELATIONSHIP.PRESTATIONS, "getPrestation_id");
		if (listServices == null ||	listServices.size() == 0) {
			textServices.setVisibility(View.GONE);
			return;
		} else {
			textServices.setVisibility(View.VISIBLE);
		}
		// A newline goes before every entry except the first, so services "A" and "B" become "•
		// A\n•  B" with no trailing newline.
		for (int i = 0; i < listServices.size(); i++) {
			if (i != 0) {
				services += "\n";
			}
			services += "•  " + listServices.get(i).getLibelle();
		}
		
		textServices.setText(services);
	}
	
	/**
	 * Address media pager: images and videos, and true lets a tap open them full screen.
	 */
	private void DisplayImagesAndVideos(
			View view) {
		
		// Both lists come from the address's own link tables, unlike the label pager, which goes
		// through labels.
		List<ATimages> imagesList = (List<ATimages>) ATdaoManager.getInstance().getListByListToManyRelationship(mAddress.getATaddress_images(), Const.DAO_TO_MANY_RELATIONSHIP.IMAGES, "getImage_id");
		List<ATvideos> videosList = (List<ATvideos>) ATdaoManager.getInstance().getListByListToManyRelationship(mAddress.getATaddress_videos(), Const.DAO_TO_MANY_RELATIONSHIP.VIDEOS, "getVideo_id");
		
		PageControl pageControl = (PageControl) view.findViewById(R.id.page_control_images_videos);    
		ViewPager viewPagerImagesVideos = (ViewPager) view.findViewById(R.id.view_pager_images_videos);
		ViewPagerImagesVideosManager viewPagerImagesVideosManager = new ViewPagerImagesVideosManager();
		viewPagerImagesVideosManager.Fill(true, imagesList, videosList, pageControl, viewPagerImagesVideos, getActivity().getSupportFragmentManager());
	}
}
