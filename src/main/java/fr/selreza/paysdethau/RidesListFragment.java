/*
 * Shows the rides through a RidesListAdapter and opens RideDetailFragment for the tapped row. The
 * adapter is made in onCreateView, read by position in onItemClick and released in onDestroyView,
 * so each view gets its own adapter and a view rebuilt after back starts fresh. The detail
 * replaces this fragment in R.id.container and goes on the back stack with slide animations.
 */
package fr.selreza.paysdethau;

import adapter.RidesListAdapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import dao.ATbalads;

import utils.Const;

/**
 * Lists the rides with their thumbnails. A row opens the ride's detail.
 */
public class RidesListFragment extends Fragment implements AdapterView.OnItemClickListener {

	/**
	 * Set in onCreateView; onDestroyView and onItemClick rely on it being there.
	 */
	private RidesListAdapter mRidesListAdapter = null;

	public static RidesListFragment newInstance() {
		RidesListFragment fragment = new RidesListFragment();
		return fragment;
	}

	public RidesListFragment() {
		super();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.rides_list_fragment, container, false);

		setHasOptionsMenu(false);
		// The title is the main_menu entry at RIDES' ordinal, so the array order must follow the
		// enum.
		getActivity().setTitle(getResources().getStringArray(R.array.main_menu)[Const.MAIN_MENU.RIDES.ordinal()]);

		mRidesListAdapter = new RidesListAdapter();
		ListView list = (ListView) rootView.findViewById(R.id.list);
		list.setAdapter(mRidesListAdapter);
		list.setOnItemClickListener(this);

		return rootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Cancels the thumbnail downloads still pending.
		mRidesListAdapter.Destroy();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		// The adapter's items are ATbalads, so a row position gives the ride and its id directly.
		ATbalads item = mRidesListAdapter.getItem(position);

		Fragment fragment = RideDetailFragment.newInstance(item.getId());

		FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
		FragmentTransaction ft = fragmentManager.beginTransaction();
		ft.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_left, R.anim.slide_in_right, R.anim.slide_out_right);
		// Tagged and stacked under the detail's class name; back returns to this list.
		ft.replace(R.id.container, fragment, RideDetailFragment.class.getName());
		ft.addToBackStack(RideDetailFragment.class.getName());
		ft.commit();
	}
}
