/*
 * Holds the views of one event row: GetViewHolder looks them up and sets fonts once, and
 * FillViewHolder shows the event's title, its date or date range, and an arrow or trash icon.
 */
package adapterViewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import dao.ATbo_events;

import fr.selreza.paysdethau.R;

import java.util.Date;

import utils.Font;
import utils.Utils;

public class EventViewHolder extends ViewHolder {

	TextView textTitle;
	TextView textPeriod;
	ImageView buttonRight;
	
	
	public static EventViewHolder GetViewHolder(View convertView) {
		EventViewHolder eventViewHolder = new EventViewHolder();
		eventViewHolder.textTitle = (TextView)convertView.findViewById(R.id.text_title);
		eventViewHolder.textTitle.setTypeface(Font.getFontBitterRegular());
		eventViewHolder.textPeriod = (TextView)convertView.findViewById(R.id.text_period);
		eventViewHolder.textPeriod.setTypeface(Font.getFontCentury());
		eventViewHolder.buttonRight = (ImageView)convertView.findViewById(R.id.button_right);
		return eventViewHolder;
	}

	public static void FillViewHolder(EventViewHolder eventViewHolder, ATbo_events event, boolean deleteMode) {
		// The event must have a description, as the title is read from it.
		eventViewHolder.textTitle.setText(event.getATdescriptions().getTitre());
		Date beginPeriod = event.getDebut_periode();
		Date endPeriod = event.getFin_periode();
		// Dates are compared by milliseconds; equal instants show one date, otherwise "begin -
		// end". Both dates must be non-null.
		if (beginPeriod.getTime() == endPeriod.getTime()) {
			eventViewHolder.textPeriod.setText(Utils.DateToString(beginPeriod));
		} else {
			eventViewHolder.textPeriod.setText(Utils.DateToString(beginPeriod)+" - "+Utils.DateToString(endPeriod));
		}
		if (deleteMode) {
			eventViewHolder.buttonRight.setImageResource(R.drawable.ic_trash);
		} else {
			eventViewHolder.buttonRight.setImageResource(R.drawable.ic_arrow);
		}
	}
	
}
