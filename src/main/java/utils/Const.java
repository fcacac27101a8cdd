/*
 * Holds app-wide constants: database and web-service names, endpoint URLs, image folder names, map
 * settings, enums for menus, adapters, sharing and favorites, and argument keys. Most values are
 * literals, but several are computed when the class is first initialized: BASE_URL from a system
 * property, the endpoint URLs from BASE_URL, the map sizes from the app's display density, and the
 * argument keys from DAO properties. Touching any member therefore runs all of these initializers.
 */
package utils;

import com.google.android.gms.maps.model.LatLng;

import dao.ATaddressesDao;
import dao.ATbaladsDao;
import dao.ATbo_eventsDao;
import dao.ATcategoriesDao;
import dao.ATdomainsDao;
import dao.ATjobsDao;
import dao.ATlabelsDao;
import dao.ATofficesDao;

import fr.selreza.paysdethau.MyApp;

public class Const
{
    /** Default rating value */
    public final static float DEFAULT_RATING = 3.0f;

    /** List of the type of rating dialog */
    public static final int RATING_DIALOG_ITEM_RATED = 1;
    /**
     * The two rating dialog types must stay distinct values, since they are compared as plain
     * ints.
     */
    public static final int RATING_DIALOG_READY_TO_RATE = 2;

    /** Name of the database */
    public static final String DB_NAME = "paysdethau_db";

    /** Main url of the Web Service */
    public static final String BASE_URL = System.getProperty("paysdethau.base_url", "http://ws.service-host.example/bot/");

    /** Prefix of the entities table */
    public static final String ENTITY_PREFIX_TABLE = "AT";

    /** Entities of the Web Service for versioning */
    public static final String ENTITY_NAME[] = { "images", "videos", "descriptions", "languages", "prestations", "slugs", "screens",
                                                 "categories", "category_images", "category_videos",
                                                 "domains", "domain_images", "domain_videos",
                                                 "jobs", "job_images", "job_videos",
                                                 "labels", "label_images", "label_videos",
                                                 "addresses", "address_jobs", "address_labels", "address_languages", "address_prestations", "address_images", "address_videos",
                                                 "places", "place_images", "place_videos",
                                                 "balads", "balad_images", "balad_videos",
                                                 "place_balads",
                                                 "bo_events", "event_images", "event_videos",
                                                 "offices",
                                                 "notations",
                                                 "favoris" };
    /**
     * Each of these names, except ENTITY_NOTATION, repeats an entry of ENTITY_NAME, so a rename
     * has to be made in both places.
     */
    public static final String ENTITY_ADDRESSES = "addresses";
    public static final String ENTITY_RIDES = "balads";
    public static final String ENTITY_EVENTS = "bo_events";
    public static final String ENTITY_NOTATIONS = "notations";
    public static final String ENTITY_NOTATION = "notation";
    public static final String ENTITY_FAVORITES = "favoris";

    /** Credentials and urls to access the web service */
    public static final String URL_WS_LOGIN = "YOUR_WS_LOGIN";
    public static final String URL_WS_PASS = "YOUR_WS_PASSWORD";
    /**
     * These URLs concatenate BASE_URL, which may be overridden through the paysdethau.base_url
     * system property; static fields initialize in textual order, so BASE_URL must stay declared
     * above them. For example, URL_WS_UPDATE is BASE_URL followed by webservice/update.
     */
    public static final String URL_WS_UPDATE = BASE_URL + "webservice/update";
    public static final String URL_WS_RATING = BASE_URL + "webservice/notation";
    public static final String URL_WS_FAVORITES = BASE_URL + "webservice/favorites";
    public static final String URL_WS_IMAGES = BASE_URL + "upload";

    /** Name of the folder where are stored images in the web service */
    public static final String IMAGES_DIR = "upload";

    /** Suffix of folders where are stored images in the web service */
    public static final String IMAGE_HIGH_QUALITY = "720p";
    /**
     * Both quality values are folder suffixes, not pixel counts held as numbers.
     */
    public static final String IMAGE_LOW_QUALITY = "250p";

    /** Number maximum of image to load by page in horizontal scrollview */
    public static final int NB_IMAGE_BY_PAGE = 3;



    /** Main menu position in the drawer menu list */
    public static final int MAIN_MENU_COUNT = 8;

    public enum MAIN_MENU
    {
        HOME,
        SKILLS,
        ADDRESSES,
        MAPS,
        RIDES,
        TOURISM,
        EVENTS,
        VINEYARD,
        ABOUT
    }

    /** Maps options */
    public static final LatLng LAT_LNG_DEFAULT = new LatLng(43.40405, 3.612045);

    /**
     * Map zoom level, passed as an int.
     */
    public static final int ZOOM_LEVEL = 10;

    public static final int LOCATION_UPDATE_MIN_DISTANCE = 0;
    public static final int LOCATION_UPDATE_MIN_TIME = 0;

    /**
     * Converts 30 density-independent pixels to pixels by multiplying by the screen density and
     * rounding: density 2.0 gives 60, density 1.5 gives 45. This reads MyApp.APP_CONTEXT during
     * class initialization, so it must be set before any Const member is first used; if it is
     * null, initialization fails and Const cannot be used at all.
     */
    public static final int MAPS_PADDING = Math.round(30 * MyApp.APP_CONTEXT.getResources().getDisplayMetrics().density);
    /**
     * Same conversion for 4 units: density 1.5 gives 6 pixels, density 3.0 gives 12.
     */
    public static final int MAPS_PATH_WIDTH = Math.round(4 * MyApp.APP_CONTEXT.getResources().getDisplayMetrics().density);
    /**
     * ARGB color with alpha 0xFF, so the path is drawn fully opaque.
     */
    public static final int MAPS_PATH_COLOR = 0xFF981C25;

    public enum MAPS_COMES_FROM
    {
        ADDRESS_DETAIL,
        TOURISM_DETAIL,
        RIDE,
        CIRCUIT,
        MAPS
    }

    /** List of fields for many to many relationship */
    public enum DAO_TO_MANY_RELATIONSHIP
    {
        IMAGES,
        VIDEOS,
        PRESTATIONS,
        LABELS,
        ADDRESS_LABELS,
        ADDRESS_JOBS,
        ADDRESS_PLACE_BALAD
    }

    /** Share type */
    public enum SHARE_TYPE
    {
        HOME,
        RIDE,
        EVENT
    }

    /** Popup Maps type */
    public enum ADDRESSES_POPUP_ADAPTER
    {
        DISTANCE,
        NAME,
        TOWN,
        RATE
    }

    /** List of favorites type */
    public enum FAVORITES_TYPE
    {
        TYPE_ADDRESS,
        TYPE_RIDE,
        TYPE_EVENT
    }

    /** Favorites list adapter */
    public enum FAVORITES_LIST_ADAPTER
    {
        TYPE_ADDRESS_SEPARATOR,
        TYPE_ADDRESS,
        TYPE_RIDE_SEPARATOR,
        TYPE_RIDE,
        TYPE_EVENT_SEPARATOR,
        TYPE_EVENT
    }

    /** Events list adapter */
    public enum EVENTS_LIST_ADAPTER
    {
        TYPE_SEPARATOR,
        TYPE_EVENT
    }
    
    /** Argument keys  */
    public static final String ARG_KEY_MAPS_COMES_FROM = "MapsComesFrom";
    /**
     * Argument keys come from each DAO's Id property string rather than literals, so they follow
     * the DAO definitions and also force those DAO classes to load with Const.
     */
    public static final String ARG_KEY_ADDRESS_ID = ATaddressesDao.Properties.Id.toString();
    public static final String ARG_KEY_JOB_ID = ATjobsDao.Properties.Id.toString();
    public static final String ARG_KEY_CATEGORY_ID = ATcategoriesDao.Properties.Id.toString();
    public static final String ARG_KEY_LABEL_ID = ATlabelsDao.Properties.Id.toString();
    public static final String ARG_KEY_EVENT_ID = ATbo_eventsDao.Properties.Id.toString();
    public static final String ARG_KEY_DOMAIN_ID = ATdomainsDao.Properties.Id.toString();
    public static final String ARG_KEY_RIDE_ID = ATbaladsDao.Properties.Id.toString();
    public static final String ARG_KEY_TOURISM_ID = ATofficesDao.Properties.Id.toString();
}
