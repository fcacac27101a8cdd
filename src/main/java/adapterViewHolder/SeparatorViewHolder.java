/*
 * Wraps the single text view of a list section header and sets its text, background colour, font
 * and left icon.
 */
package adapterViewHolder;

import android.view.View;
import android.widget.TextView;

import fr.selreza.paysdethau.R;

import utils.Font;

public class SeparatorViewHolder extends ViewHolder {

	private TextView separator;

	public static SeparatorViewHolder GetViewHolder(View convertView) {
		SeparatorViewHolder separatorViewHolder = new SeparatorViewHolder();
		separatorViewHolder.separator = (TextView)convertView.findViewById(R.id.text_separator);
		return separatorViewHolder;
	}
	
	public static void FillViewHolder(SeparatorViewHolder separatorViewHolder, String separatorText, int colorSeparator, int drawableResource) {
		separatorViewHolder.separator.setBackgroundColor(colorSeparator);
		separatorViewHolder.separator.setText(separatorText);
		separatorViewHolder.separator.setTypeface(Font.getFontBitterRegular());
		// The icon goes on the left; a resource of 0 shows none.
		separatorViewHolder.separator.setCompoundDrawablesWithIntrinsicBounds(drawableResource,0,0,0);
	}
}
