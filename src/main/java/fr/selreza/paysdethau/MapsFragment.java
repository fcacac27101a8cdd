package fr.selreza.paysdethau;

import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import customView.MyInfoWindowAdapter;

import dao.ATaddresses;
import dao.ATbalads;
import dao.ATcategories;
import dao.AToffices;

import daoManager.ATaddressesManager;
import daoManager.ATcategoriesManager;
import daoManager.ATdaoManager;
import daoManager.ATfavoritesManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import utils.Const;
import utils.MyLog;
import utils.Utils;
import utils.WSUpdate;

/**
 * Hosts a child SupportMapFragment and fills it according to the Const.ARG_KEY_MAPS_COMES_FROM argument, which
 * onResume reads as an ordinal of Const.MAPS_COMES_FROM.
 */
public class MapsFragment extends Fragment
        implements View.OnClickListener,
        GoogleMap.OnInfoWindowClickListener,
        MapsPopup.MapsPopupListener,
        GoogleMap.OnMapClickListener,
        GoogleMap.OnMarkerClickListener {

    private int mComesFrom = -1;
    private GoogleMap mMap = null;
    private SupportMapFragment mSupportMapFragment = null;
    /**
     * One popup instance for the fragment's lifetime, so its checked categories survive hiding and
     * showing it. newInstance also registers this fragment as the popup's listener.
     */
    private MapsPopup mMapsPopupFragmentSort = MapsPopup.newInstance(this);
    private HashMap<Marker, ATaddresses> mListAddresses = null;
    private HashMap<Marker, AToffices> mListOffices = null;
    /**
     * The adapter gets a reference to each new marker map, so it must be handed the map again
     * whenever mListAddresses or mListOffices is replaced.
     */
    private MyInfoWindowAdapter mMyInfoWindowAdapter = new MyInfoWindowAdapter();
    /**
     * Set by the first AnimateCamera call only; later refreshes (filter changes, resumes) keep the
     * user's current view.
     */
    private CameraUpdate mCameraUpdate = null;

    /**
     * comesFrom must be a valid ordinal of Const.MAPS_COMES_FROM; onResume indexes values() with
     * it.
     */
    public static MapsFragment newInstance(int comesFrom) {
        Bundle arg = new Bundle();
        arg.putInt(Const.ARG_KEY_MAPS_COMES_FROM, comesFrom);
        MapsFragment fragment = new MapsFragment();
        fragment.setArguments(arg);
        return fragment;
    }

    /**
     * The address id is read by InitFromAddressDetail under Const.ARG_KEY_ADDRESS_ID.
     */
    public static MapsFragment newInstanceFromAddress(int comesFrom, long addressId) {
        Bundle arg = new Bundle();
        arg.putInt(Const.ARG_KEY_MAPS_COMES_FROM, comesFrom);
        arg.putLong(Const.ARG_KEY_ADDRESS_ID, addressId);
        MapsFragment fragment = new MapsFragment();
        fragment.setArguments(arg);
        return fragment;
    }

    /**
     * The office id is read by InitFromTourismDetail under Const.ARG_KEY_TOURISM_ID.
     */
    public static MapsFragment newInstanceFromTourism(int comesFrom, long officeId) {
        Bundle arg = new Bundle();
        arg.putInt(Const.ARG_KEY_MAPS_COMES_FROM, comesFrom);
        arg.putLong(Const.ARG_KEY_TOURISM_ID, officeId);
        MapsFragment fragment = new MapsFragment();
        fragment.setArguments(arg);
        return fragment;
    }

    /**
     * The ride id is read by InitFromRide under Const.ARG_KEY_RIDE_ID.
     */
    public static MapsFragment newInstanceFromRide(int comesFrom, long rideId) {
        Bundle arg = new Bundle();
        arg.putInt(Const.ARG_KEY_MAPS_COMES_FROM, comesFrom);
        arg.putLong(Const.ARG_KEY_RIDE_ID, rideId);
        MapsFragment fragment = new MapsFragment();
        fragment.setArguments(arg);
        return fragment;
    }

    public MapsFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // doit être en portrait
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // pour permettre de cliquer dessus dans le layout
        GoogleMapOptions googleMapOptions = new GoogleMapOptions();
        googleMapOptions.zOrderOnTop(false);

        // Any failure is swallowed so creation continues. A map that cannot start shows up later
        // as a null mMap in onResume.
        try { // lorsque la version de Google Play est à jour
            MapsInitializer.initialize(MyApp.APP_CONTEXT);
        } catch (Throwable e) {
        }

        // Created once here so the same child map fragment is reused when the view is recreated.
        mSupportMapFragment = SupportMapFragment.newInstance(googleMapOptions);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without a container no view is built and the map fragment is never attached.
        if (container == null) {
            return null;
        }
        // appel du layout avec la carte
        View view = inflater.inflate(R.layout.maps_fragment, container, false);

        mComesFrom = this.getArguments().getInt(Const.ARG_KEY_MAPS_COMES_FROM);
        // A new view has an empty map, so the ride's pins and path are drawn again on resume.
        mListAddresses = null;

        // ajout du fragment de la carte dans son container
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        // replace, not add, so a recreated view does not stack a second map in R.id.map.
        fragmentTransaction.replace(R.id.map, mSupportMapFragment);
        fragmentTransaction.commit();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Get the Google Play services status
        int iStatusGooglePlayServices = GooglePlayServicesUtil.isGooglePlayServicesAvailable(MyApp.APP_CONTEXT);

        // Showing the status if Google Play services is not available
        if (iStatusGooglePlayServices != ConnectionResult.SUCCESS) {
            // Get the error dialog from Google Play services
            Dialog dialog = GooglePlayServicesUtil.getErrorDialog(iStatusGooglePlayServices, getActivity(), 0);
            // The map stays unset and the check runs again on the next onResume, for example after
            // the user acts on the dialog.
            dialog.show();
            return;
        }

        try { // si la Google Play n'est pas installée ou à jour, la Map ne s'initialise pas et donne NullPointer
            // Getting GoogleMap object from the SupportMapFragment
            if (mMap == null && mSupportMapFragment != null) {
                // Cached after the first non-null result. Until then each resume retries and skips
                // setup while it is null.
                mMap = mSupportMapFragment.getMap();
            }

            if (mMap != null) {

                mMap.setOnMapClickListener(this);
                mMap.setOnMarkerClickListener(this);

                // close and open map by touch events
                mMap.getUiSettings().setAllGesturesEnabled(true);
                // Enable / Disable compass icon
                mMap.getUiSettings().setCompassEnabled(true);
                // Set Zoom control on or off
                mMap.getUiSettings().setZoomControlsEnabled(false);
                //Enables or disables the my-location button. This will determine if the button appears.
                mMap.getUiSettings().setMyLocationButtonEnabled(false);
                // This method sets whether a my-location layer is enabled.
                mMap.setMyLocationEnabled(true);
                // Set Custom InfoWindow Adapter
                mMap.setInfoWindowAdapter(mMyInfoWindowAdapter);

                // An out-of-range mComesFrom throws here, and the catch below only handles
                // NullPointerException.
                switch (Const.MAPS_COMES_FROM.values()[mComesFrom]) {
                    case ADDRESS_DETAIL:
                        InitFromAddressDetail();
                        break;
                    case TOURISM_DETAIL:
                        InitFromTourismDetail();
                        break;
                    case RIDE:
                        InitFromRide();
                        break;
                    case CIRCUIT:
                        InitFromCircuit();
                        break;
                    case MAPS:
                        InitFromMaps();
                        break;
                }
            }
        } catch (NullPointerException e) {
            MyLog.LogException(MapsFragment.class.getName() + "-onResume", e);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.maps, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_item_filter:
                FragmentManager fragmentManager = getChildFragmentManager();
                FragmentTransaction ft = fragmentManager.beginTransaction();

                // The add uses the popup class name as tag; isVisible decides whether this press
                // opens or closes it.
                if (mMapsPopupFragmentSort.isVisible()) {
                    ft.remove(mMapsPopupFragmentSort);
                } else {
                    ft.add(R.id.popup_filter, mMapsPopupFragmentSort, MapsPopup.class.getName());
                }

                ft.commit();
                // Run now, so a second tap already sees the popup shown.
                fragmentManager.executePendingTransactions();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Only registered in ride, circuit and map modes, where every clickable marker is a key of
     * mListAddresses. The detail modes clear this listener.
     */
    @Override
    public void onInfoWindowClick(Marker marker) {
        // récupération de l'adresse associée au marker
        ATaddresses aTaddresses = mListAddresses.get(marker);
        // appel du fragment et passage en arguments
        Fragment fragment = AddressDetailFragment.newInstance(aTaddresses.getId());
        // appel du layout
        final FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        // Replaces the activity's R.id.container rather than a child container. The back stack
        // entry lets Back return to the map.
        FragmentTransaction ft = fragmentManager.beginTransaction();
        //set animation from simple
        ft.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out,
                android.R.anim.fade_in, android.R.anim.fade_out);
        // ajout du layout dans le container du menu
        ft.replace(R.id.container, fragment, AddressDetailFragment.class.getName());
        //add to stack
        ft.addToBackStack(AddressDetailFragment.class.getName());
        ft.commit();
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // cacher la popup de filtre si elle est visible
        if (mMapsPopupFragmentSort.isVisible()) {
            FragmentManager fragmentManager = getChildFragmentManager();
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.remove(mMapsPopupFragmentSort);
            ft.commit();
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // cacher la popup de filtre si elle est visible
        if (mMapsPopupFragmentSort.isVisible()) {
            FragmentManager fragmentManager = getChildFragmentManager();
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.remove(mMapsPopupFragmentSort);
            ft.commit();
        }
        // false : le comportement par défaut s'applique (info window)
        return false;
    }

    /**
     * Lors du click sur l'item de la popup
     * renvoi d'un set categorie inchangé si aucun clicked
     */
    @Override
    public void OnSortClicked(ATcategories[] categoriesChecked) {
        // vidage de la precédente sélection
        mMap.clear();

        // nettoyage des categories net null
        ArrayList<ATcategories> listCategories = new ArrayList<>();
        // Unchecked rows arrive as null entries of the popup's array; only checked categories are
        // kept. clear() above also removes any polyline, and the camera is not moved again after
        // the first call.
        for (ATcategories categorie : categoriesChecked) {
            if (categorie != null) {
                listCategories.add(categorie);
            }
        }

        // on renseigne la map de markers pour les bulles
        mListAddresses = new HashMap<>();
        // ajout des pins de façon multiple optimisée
        ArrayList<LatLng> listLatLng = AddMultiplePin(ATaddressesManager.getInstance().getListByListCategories(listCategories));
        // on met à jour la map de markers pour les bulles
        mMyInfoWindowAdapter.SetListAddresses(mListAddresses);
        // animation de la camera
        AnimateCamera(listLatLng);
    }

    /**
     * Single-address mode: no filter menu, no info-window navigation. The address must have lat
     * and lon; otherwise no marker is added and iterator().next() throws.
     */
    private void InitFromAddressDetail() {
        // récupération des données à partir du bundle des arguments
        long addressId = this.getArguments().getLong(Const.ARG_KEY_ADDRESS_ID);
        ATaddresses aTaddresses = WSUpdate.getDaoSession().getATaddressesDao().load(addressId);
        //titre de l'application
        setHasOptionsMenu(false);
        getActivity().setTitle(aTaddresses.getNom_com());
        // vidage du pin d'un précédent resume
        mMap.clear();
        // clear l'écoute du click sur l'info window
        mMap.setOnInfoWindowClickListener(null);
        // on renseigne la map de markers pour les bulles
        mListAddresses = new HashMap<>();
        // ajout du pin
        AddPin(aTaddresses);
        // on met à jour la map de markers pour les bulles
        mMyInfoWindowAdapter.SetListAddresses(mListAddresses);
        // animation de la camera
        mMap.animateCamera(
                CameraUpdateFactory.newLatLngZoom(
                        mListAddresses.keySet().iterator().next().getPosition(),
                        Utils.ZoomLevel(10.0)));
    }

    /**
     * Same as the address mode, but for a tourist office. The office must have coordinates or
     * iterator().next() throws.
     */
    private void InitFromTourismDetail() {
        // récupération de l'objet à partir du bundle des arguments
        long officeId = this.getArguments().getLong(Const.ARG_KEY_TOURISM_ID);
        AToffices aToffices = WSUpdate.getDaoSession().getATofficesDao().load(officeId);
        //titre de l'application
        setHasOptionsMenu(false);
        getActivity().setTitle(aToffices.getNom_com());
        // vidage du pin d'un précédent resume
        mMap.clear();
        // clear l'écoute du click sur l'info window
        mMap.setOnInfoWindowClickListener(null);
        // on renseigne la map de markers pour les bulles
        mListOffices = new HashMap<>();
        // ajout du pin
        AddPin(aToffices);
        // on met à jour la map de markers pour les bulles
        mMyInfoWindowAdapter.SetListOffices(mListOffices);
        // animation de la camera
        mMap.animateCamera(
                CameraUpdateFactory.newLatLngZoom(
                        mListOffices.keySet().iterator().next().getPosition(),
                        Utils.ZoomLevel(10.0)));
    }

    /**
     * onResume calls this on every resume. The null check limits drawing of the pins and path to
     * once per view of the fragment, since the map is not cleared here.
     */
    private void InitFromRide() {
        // affichage unique des contenus multiples
        if (mListAddresses == null) {
            // récupération des données à partir du bundle des arguments
            long rideId = this.getArguments().getLong(Const.ARG_KEY_RIDE_ID);
            ATbalads aTbalads = WSUpdate.getDaoSession().getATbaladsDao().load(rideId);
            //titre de l'application
            setHasOptionsMenu(false);
            getActivity().setTitle(aTbalads.getNom());
            // on renseigne l'écoute du click sur l'info window
            mMap.setOnInfoWindowClickListener(this);
            // on renseigne la map de markers pour les bulles
            mListAddresses = new HashMap<>();

            // liste des addresses à partir de la liste des place_balads
            List<ATaddresses> list =
                    (List<ATaddresses>) ATdaoManager.getInstance().getListByListToManyRelationship(
                            aTbalads.getATplace_balads(),
                            Const.DAO_TO_MANY_RELATIONSHIP.ADDRESS_PLACE_BALAD,
                            "getAddress_id");
            // ajout des pins de façon multiple optimisée
            ArrayList<LatLng> listLatLng = AddMultiplePin(list);
            // on met à jour la map de markers pour les bulles
            mMyInfoWindowAdapter.SetListAddresses(mListAddresses);

            // on renseigne le tracé du chemin
            PolylineOptions rectOptions = new PolylineOptions();
            // Path points in drawing order; the same list is also added to the camera bounds
            // below.
            rectOptions.addAll(aTbalads.getPathLatLng());
            rectOptions.width(Const.MAPS_PATH_WIDTH);
            // ARGB colour; alpha 0xFF makes the path opaque.
            rectOptions.color(Const.MAPS_PATH_COLOR);
            mMap.addPolyline(rectOptions);

            // ajout du ptah en latLng à la liste pour animer la caméra
            listLatLng.addAll(aTbalads.getPathLatLng());

            // animation de la camera
            AnimateCamera(listLatLng);
        }
    }

    /**
     * The map is cleared and refilled on every resume, so favourites changed elsewhere appear on
     * return; the camera only moves the first time.
     */
    private void InitFromCircuit() {
        //titre de l'application
        setHasOptionsMenu(false);
        getActivity().setTitle(getString(R.string.my_ride_title));
        // vidage de la precédente sélection
        mMap.clear();
        // on renseigne l'écoute du click sur l'info window
        mMap.setOnInfoWindowClickListener(this);
        // on renseigne la map de markers pour les bulles
        mListAddresses = new HashMap<>();
        // ajout des pins de façon multiple optimisée
        ArrayList<LatLng> listLatLng =
                AddMultiplePin(ATfavoritesManager.getInstance().getListAddresses());
        // on met à jour la map de markers pour les bulles
        mMyInfoWindowAdapter.SetListAddresses(mListAddresses);
        // animation de la camera
        AnimateCamera(listLatLng);
    }

    /**
     * The only mode with the filter menu. The initial pins come from a simulated popup click.
     */
    private void InitFromMaps() {
        //titre de l'application
        setHasOptionsMenu(true);
        // The title comes from main_menu by the MAPS ordinal, so the array order must match
        // Const.MAIN_MENU.
        getActivity().setTitle(getResources().getStringArray(R.array.main_menu)[Const.MAIN_MENU.MAPS.ordinal()]);
        // on renseigne l'écoute du click sur l'info window
        mMap.setOnInfoWindowClickListener(this);

        /**
         * Vérification mémoire de la sélection des categories
         * en appelant la popup on ne peut pas récupérer de paramètres au niveau du onCreate
         * car il n'y a pas d'écoute possible sur la popup (non movable)
         */
        if (mMapsPopupFragmentSort.getCategoriesChecked() == null) {
            // récupération de la liste de categories à mettre à jour
            List<ATcategories> listCategories = ATcategoriesManager.getInstance().getListForMap();
            // The popup has no selection until its view is first created, so every map category
            // starts as checked.
            ATcategories[] categoriesArray = new ATcategories[listCategories.size()];
            for (int i = 0; i < categoriesArray.length; i++) {
                categoriesArray[i] = listCategories.get(i);
            }
            // déclenchement de l'événement classique du click comme si c'était l'utilisateur
            // pour récupérer la liste des categories sélectionnées
            OnSortClicked(categoriesArray);
        } else {
            // déclenchement de l'événement classique du click comme si c'était l'utilisateur
            // pour récupérer la liste des categories sélectionnées
            OnSortClicked(mMapsPopupFragmentSort.getCategoriesChecked());
        }

    }

    /**
     * Required by View.OnClickListener; nothing in this fragment is registered with it.
     */
    @Override
    public void onClick(View v) {
        // pas de b=clic dans le fragment menu
    }

    /**
     * ajout du pin dans la map à partir d'une addresse
     *
     * @param aTaddresses : {@link ATaddresses}
     */
    private boolean AddPin(ATaddresses aTaddresses) {
        // True only when a marker was created and recorded in mListAddresses. Addresses without
        // both coordinates are skipped.
        boolean fSuccess = false;

        // ajout du pin si les données minimales sont renseignées
        if (aTaddresses.getGeo_lat() != null && aTaddresses.getGeo_lon() != null) {

            // latitude et longitude
            LatLng latLng = new LatLng(aTaddresses.getGeo_lat(), aTaddresses.getGeo_lon());
            // paramètrage du marker
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(latLng);
            markerOptions.title(aTaddresses.getNom_com());
            // si la catégorie n'est pas null
            ATcategories aTcategories = aTaddresses.getATcategories();
            if (aTcategories != null) {
                // 0 means no pin drawable for the category; the default marker is then used.
                int resourceId = aTcategories.GetPinResId();
                // si la resourceId n'a pas été trouvé, onn utilise le marker par défaut
                if (resourceId != 0) {
                    markerOptions.icon(BitmapDescriptorFactory.fromResource(resourceId));
                }
            }
            // A failing addMarker is swallowed. The address is then left out of mListAddresses and
            // false is returned.
            try {
                // add a marker
                Marker marker = mMap.addMarker(markerOptions);
                // ajout du marker à la liste
                mListAddresses.put(marker, aTaddresses);

                fSuccess = true;
            } catch (Exception e) {
            }

        }
        return fSuccess;
    }

    /**
     * ajout du pin dans la map à partir d'un office de tourisme
     *
     * @param aToffices : {@link AToffices}
     */
    private boolean AddPin(AToffices aToffices) {
        // Writes into mListOffices, which must already be created. Unlike the address version,
        // addMarker errors are not caught here.
        boolean fSuccess = false;
        // ajout du pin si les données minimales sont renseignées
        if (aToffices.getGeo_lat() != null && aToffices.getGeo_lon() != null) {
            // latitude et longitude
            LatLng latLng = new LatLng(aToffices.getGeo_lat(), aToffices.getGeo_lon());
            // paramètrage du marker
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(latLng);
            markerOptions.title(aToffices.getNom_com());
            // add a marker
            Marker marker = mMap.addMarker(markerOptions);
            // ajout du marker à la liste
            mListOffices.put(marker, aToffices);

            fSuccess = true;
        }
        return fSuccess;
    }

    /**
     * ajout du pin de façon optimisée dans la map à partir d'une liste d'addresses
     * renvoie la liste des latitudes et longitudes pour l'animation de la camera
     *
     * @param list : liste d'@link{ATaddresses}
     */
    private ArrayList<LatLng> AddMultiplePin(List<ATaddresses> list) {
        // Only addresses that actually got a marker contribute a position, so the camera bounds
        // ignore addresses without coordinates.
        ArrayList<LatLng> listLatLng = new ArrayList<>();
        for (ATaddresses aTaddresses : list) {
            boolean fMarkerAdded = AddPin(aTaddresses);
            if (fMarkerAdded) {
                listLatLng.add(new LatLng(aTaddresses.getGeo_lat(), aTaddresses.getGeo_lon()));
            }
        }
        return listLatLng;
    }

    /**
     * Only the first call moves the camera. 0 points gives the default location at zoom 13. 1
     * point gives its centre at zoom 13, since single-point bounds would give a zero-size box. 2
     * or more points fit their bounds.
     */
    private void AnimateCamera(ArrayList<LatLng> listLatLng) {
        // animation de la camera
        if (mCameraUpdate == null) {
            // parcours des markers pour initialiser la camera
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            for (LatLng latLng : listLatLng) {
                builder.include(latLng);
            }
            if (listLatLng.size() == 0) {
                mCameraUpdate = CameraUpdateFactory.newLatLngZoom(Const.LAT_LNG_DEFAULT, Utils.ZoomLevel(10.0));
            } else if (listLatLng.size() == 1) {
                LatLngBounds bounds = builder.build();
                mCameraUpdate = CameraUpdateFactory.newLatLngZoom(bounds.getCenter(), Utils.ZoomLevel(10.0));
            } else {
                // Zoom to fit a bounding box with a candidate height and width
                LatLngBounds bounds = builder.build();
                // Passing the screen width and height lets the bounds update be built before the
                // map view has been laid out.
                mCameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, Utils.getScreenWidth(), Utils.getScreenHeight(), Const.MAPS_PADDING);
            }
            mMap.animateCamera(mCameraUpdate);
        }

    }
}
