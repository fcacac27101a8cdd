/*
 * Shows the description content linked to the vineyard screen record, set in the Century typeface
 * from Font, with one button below it. The button looks up the vineyard label and opens
 * AddressesListFragment for that label, replacing this fragment in R.id.container and adding it to
 * the back stack. The screen is read when the view is built, the label only when the button is
 * clicked, so each reflects the data at that moment.
 */
package fr.selreza.paysdethau;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import dao.ATlabels;
import dao.ATscreens;

import daoManager.ATlabelsManager;
import daoManager.ATscreensManager;

import utils.Const;
import utils.Font;

/**
 * The vineyard screen: its text, and a button to the addresses of the vineyard label.
 */
public class VineyardFragment extends Fragment implements View.OnClickListener {

	public static VineyardFragment newInstance() {
		VineyardFragment fragment = new VineyardFragment();
		return fragment;
	}

	public VineyardFragment() {
		super();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.vineyard_fragment, container, false);

		setHasOptionsMenu(false);
		// The title is the main_menu entry at VINEYARD's ordinal, so the array order must follow
		// the enum.
		getActivity().setTitle(getResources().getStringArray(R.array.main_menu)[Const.MAIN_MENU.VINEYARD.ordinal()]);

		// The text shown is the content of the description attached to the vineyard screen, read
		// through the manager's singleton.
		ATscreens screen = ATscreensManager.getInstance().getVineyard();
		TextView textDesc = (TextView) rootView.findViewById(R.id.text_desc);
		textDesc.setText(screen.getATdescriptions().getContenu());
		textDesc.setTypeface(Font.getFontCentury());

		Button buttonAddresses = (Button) rootView.findViewById(R.id.button_addresses);
		buttonAddresses.setOnClickListener(this);

		return rootView;
	}

	@Override
	public void onClick(View view) {
		// Only button_addresses has this fragment as its listener here; any other id falls through
		// and does nothing.
		switch (view.getId()) {
			case R.id.button_addresses:
				// Looked up at click time, not kept from onCreateView.
				ATlabels label = ATlabelsManager.getInstance().getLabelVineyard();

				// Opens the address list for the vineyard label only; -1L is passed for the two other ids.
				Fragment fragment = AddressesListFragment.newInstance(-1L, -1L, label.getId());
				FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
				FragmentTransaction ft = fragmentManager.beginTransaction();
				ft.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_left, R.anim.slide_in_right, R.anim.slide_out_right);
				// Tagged and stacked under the list's class name, so back returns to this screen.
				ft.replace(R.id.container, fragment, AddressesListFragment.class.getName());
				ft.addToBackStack(AddressesListFragment.class.getName());
				ft.commit();
				break;
		}
	}
}
