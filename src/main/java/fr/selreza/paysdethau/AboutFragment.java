/*
 * Shows the about screen from its layout and sets the activity title to the about entry of the
 * main menu array.
 */
package fr.selreza.paysdethau;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import utils.Const;

/**
 * The about screen: static text from the layout.
 */
public class AboutFragment extends Fragment {

	public static AboutFragment newInstance() {
		AboutFragment fragment = new AboutFragment();
		return fragment;
	}

	public AboutFragment() {
		super();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.about_fragment, container, false);

		setHasOptionsMenu(false);
		// Indexes the main_menu array by the ABOUT ordinal, so the array order must follow the
		// enum order or the title is wrong or out of bounds.
		getActivity().setTitle(getResources().getStringArray(R.array.main_menu)[Const.MAIN_MENU.ABOUT.ordinal()]);

		return rootView;
	}
}
