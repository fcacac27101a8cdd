package fr.selreza.paysdethau;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import dao.ATcategories;

import daoManager.ATcategoriesManager;

import java.util.List;

import utils.Font;

/**
 * Checkbox-style list of map categories. Every change is reported at once to the listener
 * registered through newInstance.
 */
public class MapsPopup extends Fragment implements View.OnClickListener {

    /**
     * The listener given to newInstance; a popup restored by the system takes its parent map
     * screen in onAttach.
     */
    private MapsPopupListener mMapsPopupListener = null;
    /**
     * Index i here matches the views check_i, image_pin_i, text_i and image_check_i and the entry
     * mCategoriesChecked[i].
     */
    private List<ATcategories> mListCategories = ATcategoriesManager.getInstance().getListForMap();
    /**
     * Parallel to mListCategories, with null for unchecked. It stays null until the first
     * onCreateView.
     */
    private ATcategories[] mCategoriesChecked = null;
    /**
     * Each image's tag holds its current drawable id, and that tag is the checked state.
     */
    private ImageView[] mImageCheckArray = null;

    public MapsPopup() {
        // Required empty public constructor
    }

    public static MapsPopup newInstance(MapsPopupListener mapsPopupListener) {
        MapsPopup fragment = new MapsPopup();
        fragment.mMapsPopupListener = mapsPopupListener;
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (mMapsPopupListener == null && getParentFragment() instanceof MapsPopupListener) {
            mMapsPopupListener = (MapsPopupListener) getParentFragment();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.maps_popup, container, false);

        // tableau des layout correspondants pour l'effet checkbox
        LinearLayout check[] = new LinearLayout[mListCategories.size()];
        mImageCheckArray = new ImageView[mListCategories.size()];
        TextView[] textArray = new TextView[mListCategories.size()];
        ImageView[] imagePinArray = new ImageView[mListCategories.size()];

        // The layout must define the four numbered views for every category index. A missing id
        // resolves to 0, findViewById returns null, and this loop then throws.
        for (int i = 0; i < check.length; i++) {
            // le check_i correspond au BackGround des images
            int id_check = getResources().getIdentifier("check_" + i, "id", MyApp.APP_CONTEXT.getPackageName());
            // à partir de l'id on récupère le layout en question
            check[i] = (LinearLayout) rootView.findViewById(id_check);
            // renseignement le listener
            check[i].setOnClickListener(this);
            // application du tag à l'index de la ligne pour le passer en paramètre lors du click
            check[i].setTag(i);
            // récupération de la resource id en fonctin du nom dynamique
            int id_image_pin = getResources().getIdentifier("image_pin_" + i, "id", MyApp.APP_CONTEXT.getPackageName());
            // récupération de la l'image dans le layout
            imagePinArray[i] = (ImageView) rootView.findViewById(id_image_pin);
            // application de l'icone de la categorie
            imagePinArray[i].setImageResource(mListCategories.get(i).GetPinResId());

            // récupération de la resource id en fonctin du nom dynamique
            int id_text = getResources().getIdentifier("text_" + i, "id", MyApp.APP_CONTEXT.getPackageName());
            // récupération du texte dans le layout
            textArray[i] = (TextView) rootView.findViewById(id_text);
            // application du libellé de la categorie
            textArray[i].setText(mListCategories.get(i).getLibelle());
            textArray[i].setTypeface(Font.getFontBitterRegular());

            // image_check_i qui servira de holder de icone et état du check
            int id_image_check = getResources().getIdentifier("image_check_" + i, "id", MyApp.APP_CONTEXT.getPackageName());
            mImageCheckArray[i] = (ImageView) rootView.findViewById(id_image_check);
        }

        // récupération de la liste des categories déjà sélectionnée si persistance du fragment
        if (mCategoriesChecked == null) {
            // init des catégories à true et box verte si aucun paramètrage
            mCategoriesChecked = new ATcategories[mListCategories.size()];
            for (int i = 0; i < mCategoriesChecked.length; i++) {
                mCategoriesChecked[i] = mListCategories.get(i);
            }
        }
        // affichage des box du check en fonction de la selection
        for (int i = 0; i < mCategoriesChecked.length; i++) {
            // si la categorie n'apparait pas dans la liste de selection alors on désactive sa box
            if (mCategoriesChecked[i] == null) {
                // The tag mirrors the image so onClick can read the state back.
                mImageCheckArray[i].setImageResource(R.drawable.check_box_off);
                mImageCheckArray[i].setTag(R.drawable.check_box_off);
            } else {
                mImageCheckArray[i].setImageResource(R.drawable.check_box_on);
                mImageCheckArray[i].setTag(R.drawable.check_box_on);
            }
        }
        return rootView;
    }

    public interface MapsPopupListener {
        public void OnSortClicked(ATcategories[] categories);
    }

    public ATcategories[] getCategoriesChecked() {
        return mCategoriesChecked;
    }

    @Override
    public void onClick(View v) {

        // si ce n'est pas une ligne ce n'est pas le click attendu
        if (!(v instanceof LinearLayout)) {
            // Only the row layouts carry this listener and an index tag.
            return;
        }

        // récupération de la ligne clicked
        int indexClicked = (int) v.getTag();
        // le tag de l'icone contient l'état actuel
        int statusCheck = (int) mImageCheckArray[indexClicked].getTag();

        if (statusCheck == R.drawable.check_box_off) {
            // application de la nouvelle icone
            mImageCheckArray[indexClicked].setImageResource(R.drawable.check_box_on);
            // on applique l'état du tag
            mImageCheckArray[indexClicked].setTag(R.drawable.check_box_on);
        } else {
            // application de la nouvelle icone
            mImageCheckArray[indexClicked].setImageResource(R.drawable.check_box_off);
            // on applique l'état du tag
            mImageCheckArray[indexClicked].setTag(R.drawable.check_box_off);
        }

        // mise à jour de la liste des categories cochées
        for (int i = 0; i < mImageCheckArray.length; i++) {
            // Rebuilt from every row's tag, not only the clicked one. The same array instance is
            // passed to the listener each time.
            int statusCheckSwitch = (int) mImageCheckArray[i].getTag();
            if (statusCheckSwitch == R.drawable.check_box_off) {
                mCategoriesChecked[i] = null;
            } else {
                mCategoriesChecked[i] = mListCategories.get(i);
            }
        }

        // renvoi de la nouvelle liste
        mMapsPopupListener.OnSortClicked(mCategoriesChecked);
    }
}
