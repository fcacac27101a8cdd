package fr.selreza.paysdethau;

import adapter.FavoritesListAdapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import dao.ATaddresses;
import dao.ATbalads;
import dao.ATbo_events;

import utils.FavoritesManager;
import utils.SharedPref;
import utils.WSFavorites;

/**
 * Lists the favorite addresses, rides and events in three sections. A row opens its detail, or in
 * delete mode removes the favorite. With a stored user id the favorites are synchronised first.
 */
public class FavoritesListFragment extends Fragment implements AdapterView.OnItemClickListener, WSFavorites.WSFavoritesListener {

	private ListView mList = null;
	private FavoritesListAdapter mFavoritesListAdapter = null;

	public static FavoritesListFragment newInstance() {
		FavoritesListFragment fragment = new FavoritesListFragment();
		return fragment;
	}

	public FavoritesListFragment() {
		super();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.favorites_list_fragment, container, false);

		// This screen contributes the delete mode item to the options menu.
		setHasOptionsMenu(true);
		getActivity().setTitle(getString(R.string.favorites_title));

		mFavoritesListAdapter = new FavoritesListAdapter();
		mList = (ListView) rootView.findViewById(R.id.list);
		mList.setAdapter(mFavoritesListAdapter);
		mList.setOnItemClickListener(this);

		// The server's list replaces the local one; WSFavoritesOk shows it.
		if (SharedPref.LoadFacebookUserId() != null) {
			new WSFavorites(this).Go();
		}

		return rootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Cancels the thumbnail downloads still pending.
		mFavoritesListAdapter.Destroy();
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

		inflater.inflate(R.menu.favorites, menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
			case R.id.menu_item_delete:
				mFavoritesListAdapter.SetDeleteMode(!mFavoritesListAdapter.GetDeleteMode());
				break;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		// Separator rows are disabled by the adapter, so position is an address, a ride or an event.
		if (mFavoritesListAdapter.GetDeleteMode()) {
			FavoritesManager.DeleteFavorite(mFavoritesListAdapter.GetFavorite(position));
			mFavoritesListAdapter.RemoveFavorite(position);
			return;
		}

		FavoritesListAdapter.FavoriteItem favoriteItem = mFavoritesListAdapter.getItem(position);
		Fragment fragment = null;

		switch (favoriteItem.mType) {
			case TYPE_ADDRESS:
				fragment = AddressDetailFragment.newInstance(((ATaddresses) favoriteItem.mObject).getId());
				break;
			case TYPE_RIDE:
				fragment = RideDetailFragment.newInstance(((ATbalads) favoriteItem.mObject).getId());
				break;
			case TYPE_EVENT:
				fragment = EventDetailFragment.newInstance(((ATbo_events) favoriteItem.mObject).getId());
				break;
			default:
				break;
		}

		if (fragment != null) {
			FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
			FragmentTransaction ft = fragmentManager.beginTransaction();
			ft.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_left, R.anim.slide_in_right, R.anim.slide_out_right);
			ft.replace(R.id.container, fragment, fragment.getClass().getName());
			ft.addToBackStack(fragment.getClass().getName());
			ft.commit();
		}
	}

	/*********************************************************************************
	 *** Implementing WSFavorites.WSFavoritesListener
	 *********************************************************************************/
	@Override
	public void WSFavoritesError() {
		// The local list stays shown.
	}

	@Override
	public void WSFavoritesOk() {
		// The answer can arrive after the view is gone.
		if (getView() == null)
			return;

		// The local favorites now hold the server's list: show it again, in the same mode.
		boolean deleteMode = mFavoritesListAdapter.GetDeleteMode();
		mFavoritesListAdapter.Destroy();
		mFavoritesListAdapter = new FavoritesListAdapter();
		mFavoritesListAdapter.SetDeleteMode(deleteMode);
		mList.setAdapter(mFavoritesListAdapter);
	}
}
