/*
 * Holds the views of one ride row: GetViewHolder looks them up once, and FillViewHolder shows the
 * ride's name, an image decoded from the given file or a placeholder, and an arrow or trash icon.
 */
package adapterViewHolder;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import dao.ATbalads;

import fr.selreza.paysdethau.R;

import java.io.File;

import utils.Font;

public class RideViewHolder extends ViewHolder {

	ImageView image;
	TextView textTitle;
	ImageView buttonRight;
	
	
	public static RideViewHolder GetViewHolder(View convertView) {
		RideViewHolder rideViewHolder = new RideViewHolder();
		rideViewHolder.image = (ImageView)convertView.findViewById(R.id.image);
		rideViewHolder.textTitle = (TextView)convertView.findViewById(R.id.text_title);
		rideViewHolder.textTitle.setTypeface(Font.getFontBitterRegular());
		rideViewHolder.buttonRight = (ImageView)convertView.findViewById(R.id.button_right);
		return rideViewHolder;
	}

	public static void FillViewHolder(RideViewHolder rideViewHolder, ATbalads balad, File file, boolean deleteMode) {
		if (file != null && file.exists()) {
			// The file is decoded from disk on every bind, at its stored size.
			Bitmap myBitmap = BitmapFactory.decodeFile(file.getPath());
			rideViewHolder.image.setImageBitmap(myBitmap);
			// The tag records what is shown: 0 for a loaded file, the placeholder's resource id
			// otherwise.
			rideViewHolder.image.setTag(0);
		} else {
			rideViewHolder.image.setImageResource(R.drawable.placeholder_image);
			rideViewHolder.image.setTag(R.drawable.placeholder_image);
		}
		rideViewHolder.textTitle.setText(balad.getNom());
		if (deleteMode) {
			rideViewHolder.buttonRight.setImageResource(R.drawable.ic_trash);
		} else {
			rideViewHolder.buttonRight.setImageResource(R.drawable.ic_arrow);
		}
	}
	
}
