package fr.selreza.paysdethau;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import utils.Const;
import utils.Font;
import utils.MyLocation;

/**
 * Sort-choice popup. Rows come from the addresses_popup_adapter array. The layout must define
 * check_i, text_i and image_check_i for every index i, and index i must match the
 * ADDRESSES_POPUP_ADAPTER ordinal.
 */
public class AddressesPopup extends Fragment implements View.OnClickListener {
	
	/**
	 * This field is static: each newInstance call replaces the listener for every popup.
	 */
	private static AddressesPopupListener mAddressesPopupListener = null;
	
	private int mIndexClicked = -1; // Par defaut, -1 permet de detecter si on a un nouvel objet
	private ImageView[] mImageCheckArray = null; // On memorise les images de check pour ne pas les prendre via une vue
	
	public AddressesPopup() { }

	public static AddressesPopup newInstance(AddressesPopupListener addressesPopupListener) {
		
		mAddressesPopupListener = addressesPopupListener;
		
		AddressesPopup fragment = new AddressesPopup();
		return fragment;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		View rootView = inflater.inflate(R.layout.addresses_popup, container, false);
		
		boolean gps = true;
		if (MyLocation.getInstance(MyApp.APP_CONTEXT).GetCurrentLocation() == null
				&& MyLocation.getInstance(MyApp.APP_CONTEXT).GetBestLastKnownLocation() == null) {
			gps = false;
		}
		
		// Initialisation du popup de sort
		String [] popupString = getResources().getStringArray(R.array.addresses_popup_adapter);
		LinearLayout [] check = new LinearLayout[popupString.length];
		TextView [] textArray = new TextView[popupString.length];
		mImageCheckArray = new ImageView[popupString.length];
		
		int resId = 0;
		for (int i = 0; i < check.length; i++) {
			resId = getResources().getIdentifier("check_" + i, "id", MyApp.APP_CONTEXT.getPackageName());
			check[i] = (LinearLayout)rootView.findViewById(resId);
		
			check[i].setOnClickListener(this);
			// The tag holds the row index that onClick maps back to a sort value.
			check[i].setTag(i);
			
			resId = getResources().getIdentifier("text_" + i, "id", MyApp.APP_CONTEXT.getPackageName());
			textArray[i] = (TextView)rootView.findViewById(resId);
			textArray[i].setText(popupString[i]);
			textArray[i].setTypeface(Font.getFontBitterRegular());
			
			resId = getResources().getIdentifier("image_check_" + i, "id", MyApp.APP_CONTEXT.getPackageName());
			mImageCheckArray[i] = (ImageView)rootView.findViewById(resId);
			
			// Grisage du tri par distance si GPS inactif
			if (i == Const.ADDRESSES_POPUP_ADAPTER.DISTANCE.ordinal()
					&& gps == false) {
				check[i].setEnabled(false);
				textArray[i].setEnabled(false);
				mImageCheckArray[i].setEnabled(false);
				textArray[i].setTextColor(0xFFD6D6D6);
				textArray[i].setTypeface(Font.getFontBitterItalic());
				mImageCheckArray[i].setImageResource(R.drawable.check_box_disabled);
			}
		}
		
		// The first display marks index 0. After that getIndexClicked is never -1, so the list
		// fragment stops forcing its distance default.
		if (mIndexClicked == -1) {
			mIndexClicked = 0;
		}
		mImageCheckArray[mIndexClicked].setImageResource(R.drawable.check_box_on);
		 
		return rootView;
	}

	public int getIndexClicked() {
		return mIndexClicked;
	}

	public void setIndexClicked(int indexClicked) {
		mIndexClicked = indexClicked;
	}

	@Override
	public void onClick(View view) {
		
		// Gestion du menu Sort
		// On utilise un AddressesPopupListener pour mettre a jour l'affichage
		// Le choix est memorise dans la liste de check box, on peut ensuite reafficher l'element de tri
		if (view instanceof LinearLayout) {
			int indexClicked = (Integer) view.getTag();
			// Clicking the already chosen row does nothing and does not notify the listener.
			if (indexClicked != mIndexClicked) {
				mIndexClicked = indexClicked;
				for (int i = 0;  i < mImageCheckArray.length; i++) {
					// Disabled rows are skipped so they keep their disabled drawable.
					if (mImageCheckArray[i].isEnabled()) {
						if (i == mIndexClicked) {
							mImageCheckArray[i].setImageResource(R.drawable.check_box_on);
						} else {
							mImageCheckArray[i].setImageResource(R.drawable.check_box_off);
						}
					}
				}
				
				// On notifie le listener pour mettre a jour le fragment
				mAddressesPopupListener.OnSortClicked(Const.ADDRESSES_POPUP_ADAPTER.values()[mIndexClicked]);
			}
		}
	}
	
	// Listener definition
	public interface AddressesPopupListener {
		void OnSortClicked(Const.ADDRESSES_POPUP_ADAPTER sort);
	}
}
