/*
 * Holds the views of one address row: GetViewHolder finds and styles them once per inflated row,
 * and FillViewHolder writes an ATaddresses into them each time the row is bound.
 */
package adapterViewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import customView.CustomRatingBar;

import dao.ATaddresses;

import fr.selreza.paysdethau.R;

import utils.Font;

public class AddressViewHolder extends ViewHolder {

	TextView textName;
	TextView textTown;
	CustomRatingBar customRatingBar;
	TextView textDistance;
	ImageView buttonRight;
	
	
	public static AddressViewHolder GetViewHolder(View convertView) {
		AddressViewHolder addressViewHolder = new AddressViewHolder();
		addressViewHolder.textName = (TextView)convertView.findViewById(R.id.text_name);
		addressViewHolder.textName.setTypeface(Font.getFontBitterRegular());
		addressViewHolder.textTown = (TextView)convertView.findViewById(R.id.text_town);
		addressViewHolder.textTown.setTypeface(Font.getFontCentury());
		addressViewHolder.customRatingBar = (CustomRatingBar)convertView.findViewById(R.id.custom_rate);
		// The bar here only displays a rating and takes no touches.
		addressViewHolder.customRatingBar.setEnabled(false);
		addressViewHolder.textDistance = (TextView)convertView.findViewById(R.id.text_distance);
		addressViewHolder.textDistance.setTypeface(Font.getFontCentury());
		addressViewHolder.buttonRight = (ImageView)convertView.findViewById(R.id.button_right);
		return addressViewHolder;
	}
	
	public static void FillViewHolder(AddressViewHolder addressViewHolder, ATaddresses address, boolean deleteMode) {
		addressViewHolder.textName.setText(address.getNom_com());
		addressViewHolder.textTown.setText(address.getVille());
		// A rating of -1 hides the bar; INVISIBLE keeps its space in the layout.
		if (address.getRating() == -1) {
			addressViewHolder.customRatingBar.setVisibility(View.INVISIBLE);
		} else {
			addressViewHolder.customRatingBar.setVisibility(View.VISIBLE);
			addressViewHolder.customRatingBar.SetRating((float)address.getRating());
		}
		String distance = "";
		// -1 means no known distance and leaves the text empty. Otherwise it shows in metres,
		// e.g. 12 gives "12 m".
		if (address.getDistance() != -1) {
			// Any decimal point becomes a comma, so 12.5 would read "12,5 m".
			distance = (address.getDistance()+" m").replace('.', ',');
		}
		addressViewHolder.textDistance.setText(distance);
		// Delete mode swaps the arrow for a trash icon.
		if (deleteMode) {
			addressViewHolder.buttonRight.setImageResource(R.drawable.ic_trash);
		} else {
			addressViewHolder.buttonRight.setImageResource(R.drawable.ic_arrow);
		}
	}
	
}
