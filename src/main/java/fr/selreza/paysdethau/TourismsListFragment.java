/*
 * Reads every office from ATofficesManager when the view is built, shows each office's getNom_com
 * value as one text row, and opens TourismDetailFragment with the tapped office's id. mOffices is
 * the list the row positions index, so it has to keep the order in which the names were added. The
 * detail replaces this fragment in R.id.container and goes on the back stack, so back rebuilds
 * this view and reads the offices again.
 */
package fr.selreza.paysdethau;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import dao.AToffices;

import daoManager.ATofficesManager;

import java.util.ArrayList;
import java.util.List;

import utils.Const;

/**
 * Lists the tourist offices by name. A row opens the office's detail.
 */
public class TourismsListFragment extends Fragment implements AdapterView.OnItemClickListener {

	/**
	 * Set by onCreateView and read by onItemClick; one entry per row.
	 */
	private List<AToffices> mOffices = null;

	public static TourismsListFragment newInstance() {
		TourismsListFragment fragment = new TourismsListFragment();
		return fragment;
	}

	public TourismsListFragment() {
		super();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.tourisms_list_fragment, container, false);

		setHasOptionsMenu(false);
		// The title is the main_menu entry at TOURISM's ordinal, so the array must follow the
		// enum's order.
		getActivity().setTitle(getResources().getStringArray(R.array.main_menu)[Const.MAIN_MENU.TOURISM.ordinal()]);

		// Read on each onCreateView, so a view rebuilt after back shows the offices as they are
		// then.
		mOffices = ATofficesManager.getInstance().getList();

		// Rows show the office names, in the order of mOffices, so a position maps back to its office.
		List<String> names = new ArrayList<String>();
		for (AToffices office : mOffices) {
			names.add(office.getNom_com());
		}

		ListView list = (ListView) rootView.findViewById(R.id.list);
		list.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, names));
		list.setOnItemClickListener(this);

		return rootView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		// No header rows, so row n is mOffices.get(n).
		AToffices office = mOffices.get(position);

		Fragment fragment = TourismDetailFragment.newInstance(office.getId());

		FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
		FragmentTransaction ft = fragmentManager.beginTransaction();
		ft.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_left, R.anim.slide_in_right, R.anim.slide_out_right);
		// Tagged and stacked under the detail's class name.
		ft.replace(R.id.container, fragment, TourismDetailFragment.class.getName());
		ft.addToBackStack(TourismDetailFragment.class.getName());
		ft.commit();
	}
}
