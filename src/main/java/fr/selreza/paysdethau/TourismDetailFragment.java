/*
 * Shows the detail screen for one tourism office, identified by the id that newInstance puts in
 * the fragment arguments. onCreateView loads the office and shows its description with any extra
 * info appended. It wires the call, web, route and maps buttons only when the office has the data
 * each one needs, and disables the others. onClick therefore fires only for buttons with data. The
 * first three buttons go to Utils helpers; maps replaces the main container with a map screen on
 * the back stack.
 */
package fr.selreza.paysdethau;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import dao.AToffices;

import utils.Const;
import utils.Font;
import utils.Utils;
import utils.WSUpdate;

public class TourismDetailFragment extends Fragment implements View.OnClickListener {

    private AToffices mOffice = null;

    /**
     * METHODES PUBLIQUES
     */

    public TourismDetailFragment() {
        // Required empty public constructor
    }

    public static TourismDetailFragment newInstance(long officeId) {
        // Keeping the id in the arguments lets Android restore it when it recreates the fragment.
        Bundle bundle = new Bundle();
        bundle.putLong(Const.ARG_KEY_TOURISM_ID, officeId);
        TourismDetailFragment fragment = new TourismDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.tourism_detail_fragment, container, false);
        // Bundle.getLong returns 0 when the key is absent, so the fragment must be built with
        // newInstance.
        long officeId = this.getArguments().getLong(Const.ARG_KEY_TOURISM_ID);
        mOffice = WSUpdate.getDaoSession().getATofficesDao().load(officeId);

        // On configure l'ActionBar
        this.setHasOptionsMenu(false);
        getActivity().setTitle(mOffice.getNom_com());

        // On récupére la description et l'info supplémentaire
        String desc = mOffice.getATdescriptions().getContenu();
        // The info is appended after a blank line only when it is non-null and non-empty;
        // otherwise the description is shown alone.
        if ((mOffice.getInfo() != null) && (!mOffice.getInfo().isEmpty())) {
            desc += "\n\n" + mOffice.getInfo();
        }
        TextView textDesc = (TextView) rootView.findViewById(R.id.text_desc);
        textDesc.setText(desc);
        textDesc.setMovementMethod(new ScrollingMovementMethod());
        textDesc.setTypeface(Font.getFontCentury());

        // On gère les différents type de bouton call, web, route, maps
        ImageView buttonCall = (ImageView) rootView.findViewById(R.id.button_call);
        // Calling is disabled only when both numbers are null; one number is enough to enable it.
        if ((mOffice.getTel_fixe() == null) && (mOffice.getTel_mobile() == null)) {
            // Disabled buttons get no listener, which is why onClick can read the data without
            // checking it again.
            buttonCall.setEnabled(false);
        } else {
            buttonCall.setOnClickListener(this);
        }
        ImageView buttonWeb = (ImageView) rootView.findViewById(R.id.button_web);
        if (mOffice.getUrl() == null) {
            buttonWeb.setEnabled(false);
        } else {
            buttonWeb.setOnClickListener(this);
        }

        ImageView buttonRoute = (ImageView) rootView.findViewById(R.id.button_route);
        ImageView buttonMaps = (ImageView) rootView.findViewById(R.id.button_maps);
        // Route and maps both need the two coordinates, so a missing latitude or longitude
        // disables both buttons together.
        if ((mOffice.getGeo_lat() == null) || (mOffice.getGeo_lon() == null)) {
            buttonRoute.setEnabled(false);
            buttonMaps.setEnabled(false);
        } else {
            buttonRoute.setOnClickListener(this);
            buttonMaps.setOnClickListener(this);
        }

        return rootView;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_call:
                // The landline is preferred; the mobile number is used only when the landline is
                // null. The enable check guarantees that at least one of them exists.
                String tel = mOffice.getTel_fixe();
                if (tel == null) {
                    tel = mOffice.getTel_mobile();
                }
                // Each Utils helper receives the activity's fragment manager and the office name
                // together with the target value.
                Utils.LaunchCall(this.getActivity().getSupportFragmentManager(), mOffice.getNom_com(), tel);
                break;
            case R.id.button_web:
                Utils.LaunchWeb(this.getActivity().getSupportFragmentManager(), mOffice.getNom_com(), mOffice.getUrl());
                break;
            case R.id.button_route:
                Utils.LaunchRoute(this.getActivity().getSupportFragmentManager(), mOffice.getNom_com(), mOffice.getGeo_lat(), mOffice.getGeo_lon());
                break;
            case R.id.button_maps:
                // The ordinal of MAPS_COMES_FROM.TOURISM_DETAIL tells the map screen that the id
                // refers to an office.
                MapsFragment fragment = MapsFragment.newInstanceFromTourism(Const.MAPS_COMES_FROM.TOURISM_DETAIL.ordinal(), mOffice.getId());
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                FragmentTransaction ft = fragmentManager.beginTransaction();
                ft.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_left, R.anim.slide_in_right, R.anim.slide_out_right);
                ft.replace(R.id.container, fragment, MapsFragment.class.getName());
                // Adding to the back stack lets the back button return from the map to this
                // office, with the reverse slide animations.
                ft.addToBackStack(MapsFragment.class.getName());
                ft.commit();
                break;
            default:
                break;
        }
    }
}
