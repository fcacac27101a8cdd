/*
 * Gives Google Map markers a custom info window by looking the marker up in whichever map was set
 * and filling one shared view with the name, the address lines and, for addresses, a rating. A set
 * address map takes precedence; otherwise the office map is used, so one of the two must be set
 * before the map asks for a window. Returning a view from getInfoWindow replaces the whole default
 * window, which is why getInfoContents returns null.
 */
package customView;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import dao.ATaddresses;
import dao.ATnotations;
import dao.AToffices;

import daoManager.ATnotationsManager;

import fr.selreza.paysdethau.MyApp;
import fr.selreza.paysdethau.R;

import java.util.HashMap;

import utils.Const;
import utils.Font;

public class MyInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {

	private HashMap<Marker, ATaddresses> mListAddresses = null;
	private HashMap<Marker, AToffices> mListOffices = null;
	private View mRootView = null;

	@SuppressLint("InflateParams")
	public MyInfoWindowAdapter() {
		// Inflated once without a parent and refilled for every marker.
		mRootView = LayoutInflater.from(MyApp.APP_CONTEXT).inflate(R.layout.maps_info_window, null);
	}

	public void SetListAddresses(HashMap<Marker, ATaddresses> listAddresses) {
		mListAddresses = listAddresses;
	}

	public void SetListOffices(HashMap<Marker, AToffices> listOffices) {
		mListOffices = listOffices;
	}

	@Override
	public View getInfoWindow(Marker marker) {
		// A non-null address map is used for every marker, even when an office map is also set.
		if (mListAddresses != null) {
			ATaddresses object = mListAddresses.get(marker);
			FillWithAddress(object);
		} else {
			AToffices object = mListOffices.get(marker);
			FillWithOffice(object);
		}
		return mRootView;
	}

	@Override
	public View getInfoContents(Marker marker) {
		return null;
	}

	private void FillWithAddress(ATaddresses object) {
		TextView textTitle = (TextView)mRootView.findViewById(R.id.text_title);
		textTitle.setText(object.getNom_com());
		textTitle.setTypeface(Font.getFontBitterBold());
		String address = object.getAdresse_1();
		// The second line is added only when non-empty: lines "A" and "", postcode 12345, town "T"
		// give "A\n12345 T".
		if (object.getAdresse_2() != null && ! object.getAdresse_2().isEmpty()) { 
			address+="\n"+object.getAdresse_2();
		}
		address+="\n"+object.getCp()+" "+object.getVille();
		TextView textAddress = (TextView)mRootView.findViewById(R.id.text_address);
		textAddress.setText(address);
		textAddress.setTypeface(Font.getFontCentury());
		ATnotations notation;
		// The rating is looked up by the address id and the address entity type; none found hides
		// the bar with GONE.
		notation = ATnotationsManager.getInstance().getItem(object.getId(), Const.ENTITY_ADDRESSES);
		CustomRatingBar customRatingBar = (CustomRatingBar)mRootView.findViewById(R.id.custom_rate);
		if (notation == null) {
			customRatingBar.setVisibility(View.GONE);
		} else {
			customRatingBar.setVisibility(View.VISIBLE);
			// The note is divided by 4 in floating point, so a note of 10 shows 2.5 stars.
			customRatingBar.SetRating((float)(notation.getNote()/4.));
		}
	}

	private void FillWithOffice(AToffices object) {
		TextView textTitle = (TextView)mRootView.findViewById(R.id.text_title);
		textTitle.setText(object.getNom_com());
		textTitle.setTypeface(Font.getFontBitterBold());
		String address = object.getAdresse_1();
		if (object.getAdresse_2() != null && ! object.getAdresse_2().isEmpty()) { 
			address+="\n"+object.getAdresse_2();
		}
		address+="\n"+object.getCp()+" "+object.getVille();
		TextView textAddress = (TextView)mRootView.findViewById(R.id.text_address);
		textAddress.setText(address);
		textAddress.setTypeface(Font.getFontCentury());
		CustomRatingBar customRatingBar = (CustomRatingBar)mRootView.findViewById(R.id.custom_rate);
		// Offices show no rating; hiding the bar is needed because the shared view may still show
		// one from an earlier address.
		customRatingBar.setVisibility(View.GONE);
	}
}
