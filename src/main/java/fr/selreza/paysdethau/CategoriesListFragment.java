/*
 * Shows the categories through CategoriesListAdapter and, on a tap, replaces the main container
 * with AddressesListFragment for the tapped category, kept on the back stack. The adapter is
 * created with each new view, and its pending work is stopped when the view is destroyed.
 */
package fr.selreza.paysdethau;

import adapter.CategoriesListAdapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import dao.ATcategories;

import utils.Const;

/**
 * Lists the address categories with their banners. A row opens the addresses of its category.
 */
public class CategoriesListFragment extends Fragment implements AdapterView.OnItemClickListener {

	/**
	 * Null until onCreateView runs; onDestroyView and onItemClick assume it has been set.
	 */
	private CategoriesListAdapter mCategoriesListAdapter = null;

	public static CategoriesListFragment newInstance() {
		CategoriesListFragment fragment = new CategoriesListFragment();
		return fragment;
	}

	public CategoriesListFragment() {
		super();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.categories_list_fragment, container, false);

		setHasOptionsMenu(false);
		// Title taken from the main_menu array at the ADDRESSES ordinal, so array order must match
		// the enum.
		getActivity().setTitle(getResources().getStringArray(R.array.main_menu)[Const.MAIN_MENU.ADDRESSES.ordinal()]);

		// A new adapter for every new view, so a view restored from the back stack gets a fresh
		// one.
		mCategoriesListAdapter = new CategoriesListAdapter();
		ListView list = (ListView) rootView.findViewById(R.id.list);
		list.setAdapter(mCategoriesListAdapter);
		list.setOnItemClickListener(this);

		return rootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Cancels the banner downloads still pending.
		mCategoriesListAdapter.Destroy();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		ATcategories item = mCategoriesListAdapter.getItem(position);

		// The category id goes in the second argument, with -1L in the first and third.
		Fragment fragment = AddressesListFragment.newInstance(-1L, item.getId(), -1L);

		FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
		FragmentTransaction ft = fragmentManager.beginTransaction();
		// Enter and exit animations for the forward move, then the pop pair played when Back
		// returns to this list.
		ft.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_left, R.anim.slide_in_right, R.anim.slide_out_right);
		ft.replace(R.id.container, fragment, AddressesListFragment.class.getName());
		// Keeps the list on the back stack, so Back restores it instead of leaving the screen.
		ft.addToBackStack(AddressesListFragment.class.getName());
		ft.commit();
	}
}
