/*
 * Creates, for one database connection, one DAO per entity table and makes them reachable both
 * through typed getters and through the generic lookup of greenDAO's AbstractDaoSession. The
 * constructor runs three phases in a fixed order: copy and scope each DaoConfig, build each DAO on
 * its config with this session, then register each DAO under its entity class. Every DAO shares
 * the database given to super(db), and each one reads and writes its own config copy, so caching
 * follows the IdentityScopeType chosen for this session. All fields are final and set exactly once
 * in the constructor; the getters only return them.
 */
package dao;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

/**
 * {@inheritDoc}
 * 
 * @see de.greenrobot.dao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the table configurations, one for each of the 39 DAOs below; each
     * holds the identity scope of its table.
     */
    private final DaoConfig aTimagesDaoConfig;
    private final DaoConfig aTvideosDaoConfig;
    private final DaoConfig aTdescriptionsDaoConfig;
    private final DaoConfig aTlanguagesDaoConfig;
    private final DaoConfig aTprestationsDaoConfig;
    private final DaoConfig aTslugsDaoConfig;
    private final DaoConfig aTscreensDaoConfig;
    private final DaoConfig aTcategoriesDaoConfig;
    private final DaoConfig aTcategory_imagesDaoConfig;
    private final DaoConfig aTcategory_videosDaoConfig;
    private final DaoConfig aTdomainsDaoConfig;
    private final DaoConfig aTdomain_imagesDaoConfig;
    private final DaoConfig aTdomain_videosDaoConfig;
    private final DaoConfig aTjobsDaoConfig;
    private final DaoConfig aTjob_imagesDaoConfig;
    private final DaoConfig aTjob_videosDaoConfig;
    private final DaoConfig aTlabelsDaoConfig;
    private final DaoConfig aTlabel_imagesDaoConfig;
    private final DaoConfig aTlabel_videosDaoConfig;
    private final DaoConfig aTaddressesDaoConfig;
    private final DaoConfig aTaddress_jobsDaoConfig;
    private final DaoConfig aTaddress_labelsDaoConfig;
    private final DaoConfig aTaddress_languagesDaoConfig;
    private final DaoConfig aTaddress_prestationsDaoConfig;
    private final DaoConfig aTaddress_imagesDaoConfig;
    private final DaoConfig aTaddress_videosDaoConfig;
    private final DaoConfig aTplacesDaoConfig;
    private final DaoConfig aTplace_imagesDaoConfig;
    private final DaoConfig aTplace_videosDaoConfig;
    private final DaoConfig aTbaladsDaoConfig;
    private final DaoConfig aTbalad_imagesDaoConfig;
    private final DaoConfig aTbalad_videosDaoConfig;
    private final DaoConfig aTplace_baladsDaoConfig;
    private final DaoConfig aTbo_eventsDaoConfig;
    private final DaoConfig aTevent_imagesDaoConfig;
    private final DaoConfig aTevent_videosDaoConfig;
    private final DaoConfig aTofficesDaoConfig;
    private final DaoConfig aTnotationsDaoConfig;
    private final DaoConfig aTfavoritesDaoConfig;

    /**
     * The 39 DAOs, each built on the matching config above and on this session; the getters return
     * these same instances on every call.
     */
    private final ATimagesDao aTimagesDao;
    private final ATvideosDao aTvideosDao;
    private final ATdescriptionsDao aTdescriptionsDao;
    private final ATlanguagesDao aTlanguagesDao;
    private final ATprestationsDao aTprestationsDao;
    private final ATslugsDao aTslugsDao;
    private final ATscreensDao aTscreensDao;
    private final ATcategoriesDao aTcategoriesDao;
    private final ATcategory_imagesDao aTcategory_imagesDao;
    private final ATcategory_videosDao aTcategory_videosDao;
    private final ATdomainsDao aTdomainsDao;
    private final ATdomain_imagesDao aTdomain_imagesDao;
    private final ATdomain_videosDao aTdomain_videosDao;
    private final ATjobsDao aTjobsDao;
    private final ATjob_imagesDao aTjob_imagesDao;
    private final ATjob_videosDao aTjob_videosDao;
    private final ATlabelsDao aTlabelsDao;
    private final ATlabel_imagesDao aTlabel_imagesDao;
    private final ATlabel_videosDao aTlabel_videosDao;
    private final ATaddressesDao aTaddressesDao;
    private final ATaddress_jobsDao aTaddress_jobsDao;
    private final ATaddress_labelsDao aTaddress_labelsDao;
    private final ATaddress_languagesDao aTaddress_languagesDao;
    private final ATaddress_prestationsDao aTaddress_prestationsDao;
    private final ATaddress_imagesDao aTaddress_imagesDao;
    private final ATaddress_videosDao aTaddress_videosDao;
    private final ATplacesDao aTplacesDao;
    private final ATplace_imagesDao aTplace_imagesDao;
    private final ATplace_videosDao aTplace_videosDao;
    private final ATbaladsDao aTbaladsDao;
    private final ATbalad_imagesDao aTbalad_imagesDao;
    private final ATbalad_videosDao aTbalad_videosDao;
    private final ATplace_baladsDao aTplace_baladsDao;
    private final ATbo_eventsDao aTbo_eventsDao;
    private final ATevent_imagesDao aTevent_imagesDao;
    private final ATevent_videosDao aTevent_videosDao;
    private final ATofficesDao aTofficesDao;
    private final ATnotationsDao aTnotationsDao;
    private final ATfavoritesDao aTfavoritesDao;

    /**
     * The map must hold a DaoConfig for each of the 39 DAO classes: a missing entry makes get
     * return null and the following clone throw NullPointerException, so the session cannot be
     * built.
     */
    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // Gives the base session the database that every DAO created below will use.
        super(db);

        // Clones the shared template so that the identity scope set next belongs to this session
        // only; two sessions built from one map then keep separate entity caches instead of
        // overwriting each other's scope.
        aTimagesDaoConfig = daoConfigMap.get(ATimagesDao.class).clone();
        // Sets up the entity cache of this copy according to type; each later clone-and-scope pair
        // does the same for its own table.
        aTimagesDaoConfig.initIdentityScope(type);

        aTvideosDaoConfig = daoConfigMap.get(ATvideosDao.class).clone();
        aTvideosDaoConfig.initIdentityScope(type);

        aTdescriptionsDaoConfig = daoConfigMap.get(ATdescriptionsDao.class).clone();
        aTdescriptionsDaoConfig.initIdentityScope(type);

        aTlanguagesDaoConfig = daoConfigMap.get(ATlanguagesDao.class).clone();
        aTlanguagesDaoConfig.initIdentityScope(type);

        aTprestationsDaoConfig = daoConfigMap.get(ATprestationsDao.class).clone();
        aTprestationsDaoConfig.initIdentityScope(type);

        aTslugsDaoConfig = daoConfigMap.get(ATslugsDao.class).clone();
        aTslugsDaoConfig.initIdentityScope(type);

        aTscreensDaoConfig = daoConfigMap.get(ATscreensDao.class).clone();
        aTscreensDaoConfig.initIdentityScope(type);

        aTcategoriesDaoConfig = daoConfigMap.get(ATcategoriesDao.class).clone();
        aTcategoriesDaoConfig.initIdentityScope(type);

        aTcategory_imagesDaoConfig = daoConfigMap.get(ATcategory_imagesDao.class).clone();
        aTcategory_imagesDaoConfig.initIdentityScope(type);

        aTcategory_videosDaoConfig = daoConfigMap.get(ATcategory_videosDao.class).clone();
        aTcategory_videosDaoConfig.initIdentityScope(type);

        aTdomainsDaoConfig = daoConfigMap.get(ATdomainsDao.class).clone();
        aTdomainsDaoConfig.initIdentityScope(type);

        aTdomain_imagesDaoConfig = daoConfigMap.get(ATdomain_imagesDao.class).clone();
        aTdomain_imagesDaoConfig.initIdentityScope(type);

        aTdomain_videosDaoConfig = daoConfigMap.get(ATdomain_videosDao.class).clone();
        aTdomain_videosDaoConfig.initIdentityScope(type);

        aTjobsDaoConfig = daoConfigMap.get(ATjobsDao.class).clone();
        aTjobsDaoConfig.initIdentityScope(type);

        aTjob_imagesDaoConfig = daoConfigMap.get(ATjob_imagesDao.class).clone();
        aTjob_imagesDaoConfig.initIdentityScope(type);

        aTjob_videosDaoConfig = daoConfigMap.get(ATjob_videosDao.class).clone();
        aTjob_videosDaoConfig.initIdentityScope(type);

        aTlabelsDaoConfig = daoConfigMap.get(ATlabelsDao.class).clone();
        aTlabelsDaoConfig.initIdentityScope(type);

        aTlabel_imagesDaoConfig = daoConfigMap.get(ATlabel_imagesDao.class).clone();
        aTlabel_imagesDaoConfig.initIdentityScope(type);

        aTlabel_videosDaoConfig = daoConfigMap.get(ATlabel_videosDao.class).clone();
        aTlabel_videosDaoConfig.initIdentityScope(type);

        aTaddressesDaoConfig = daoConfigMap.get(ATaddressesDao.class).clone();
        aTaddressesDaoConfig.initIdentityScope(type);

        aTaddress_jobsDaoConfig = daoConfigMap.get(ATaddress_jobsDao.class).clone();
        aTaddress_jobsDaoConfig.initIdentityScope(type);

        aTaddress_labelsDaoConfig = daoConfigMap.get(ATaddress_labelsDao.class).clone();
        aTaddress_labelsDaoConfig.initIdentityScope(type);

        aTaddress_languagesDaoConfig = daoConfigMap.get(ATaddress_languagesDao.class).clone();
        aTaddress_languagesDaoConfig.initIdentityScope(type);

        aTaddress_prestationsDaoConfig = daoConfigMap.get(ATaddress_prestationsDao.class).clone();
        aTaddress_prestationsDaoConfig.initIdentityScope(type);

        aTaddress_imagesDaoConfig = daoConfigMap.get(ATaddress_imagesDao.class).clone();
        aTaddress_imagesDaoConfig.initIdentityScope(type);

        aTaddress_videosDaoConfig = daoConfigMap.get(ATaddress_videosDao.class).clone();
        aTaddress_videosDaoConfig.initIdentityScope(type);

        aTplacesDaoConfig = daoConfigMap.get(ATplacesDao.class).clone();
        aTplacesDaoConfig.initIdentityScope(type);

        aTplace_imagesDaoConfig = daoConfigMap.get(ATplace_imagesDao.class).clone();
        aTplace_imagesDaoConfig.initIdentityScope(type);

        aTplace_videosDaoConfig = daoConfigMap.get(ATplace_videosDao.class).clone();
        aTplace_videosDaoConfig.initIdentityScope(type);

        aTbaladsDaoConfig = daoConfigMap.get(ATbaladsDao.class).clone();
        aTbaladsDaoConfig.initIdentityScope(type);

        aTbalad_imagesDaoConfig = daoConfigMap.get(ATbalad_imagesDao.class).clone();
        aTbalad_imagesDaoConfig.initIdentityScope(type);

        aTbalad_videosDaoConfig = daoConfigMap.get(ATbalad_videosDao.class).clone();
        aTbalad_videosDaoConfig.initIdentityScope(type);

        aTplace_baladsDaoConfig = daoConfigMap.get(ATplace_baladsDao.class).clone();
        aTplace_baladsDaoConfig.initIdentityScope(type);

        aTbo_eventsDaoConfig = daoConfigMap.get(ATbo_eventsDao.class).clone();
        aTbo_eventsDaoConfig.initIdentityScope(type);

        aTevent_imagesDaoConfig = daoConfigMap.get(ATevent_imagesDao.class).clone();
        aTevent_imagesDaoConfig.initIdentityScope(type);

        aTevent_videosDaoConfig = daoConfigMap.get(ATevent_videosDao.class).clone();
        aTevent_videosDaoConfig.initIdentityScope(type);

        aTofficesDaoConfig = daoConfigMap.get(ATofficesDao.class).clone();
        aTofficesDaoConfig.initIdentityScope(type);

        aTnotationsDaoConfig = daoConfigMap.get(ATnotationsDao.class).clone();
        aTnotationsDaoConfig.initIdentityScope(type);

        aTfavoritesDaoConfig = daoConfigMap.get(ATfavoritesDao.class).clone();
        aTfavoritesDaoConfig.initIdentityScope(type);

        // Runs only after every config is scoped, since a DAO takes its config's identity scope
        // when it is built. Passing this lets DAOs such as ATvideosDao give the session to the
        // entities they attach.
        aTimagesDao = new ATimagesDao(aTimagesDaoConfig, this);
        aTvideosDao = new ATvideosDao(aTvideosDaoConfig, this);
        aTdescriptionsDao = new ATdescriptionsDao(aTdescriptionsDaoConfig, this);
        aTlanguagesDao = new ATlanguagesDao(aTlanguagesDaoConfig, this);
        aTprestationsDao = new ATprestationsDao(aTprestationsDaoConfig, this);
        aTslugsDao = new ATslugsDao(aTslugsDaoConfig, this);
        aTscreensDao = new ATscreensDao(aTscreensDaoConfig, this);
        aTcategoriesDao = new ATcategoriesDao(aTcategoriesDaoConfig, this);
        aTcategory_imagesDao = new ATcategory_imagesDao(aTcategory_imagesDaoConfig, this);
        aTcategory_videosDao = new ATcategory_videosDao(aTcategory_videosDaoConfig, this);
        aTdomainsDao = new ATdomainsDao(aTdomainsDaoConfig, this);
        aTdomain_imagesDao = new ATdomain_imagesDao(aTdomain_imagesDaoConfig, this);
        aTdomain_videosDao = new ATdomain_videosDao(aTdomain_videosDaoConfig, this);
        aTjobsDao = new ATjobsDao(aTjobsDaoConfig, this);
        aTjob_imagesDao = new ATjob_imagesDao(aTjob_imagesDaoConfig, this);
        aTjob_videosDao = new ATjob_videosDao(aTjob_videosDaoConfig, this);
        aTlabelsDao = new ATlabelsDao(aTlabelsDaoConfig, this);
        aTlabel_imagesDao = new ATlabel_imagesDao(aTlabel_imagesDaoConfig, this);
        aTlabel_videosDao = new ATlabel_videosDao(aTlabel_videosDaoConfig, this);
        aTaddressesDao = new ATaddressesDao(aTaddressesDaoConfig, this);
        aTaddress_jobsDao = new ATaddress_jobsDao(aTaddress_jobsDaoConfig, this);
        aTaddress_labelsDao = new ATaddress_labelsDao(aTaddress_labelsDaoConfig, this);
        aTaddress_languagesDao = new ATaddress_languagesDao(aTaddress_languagesDaoConfig, this);
        aTaddress_prestationsDao = new ATaddress_prestationsDao(aTaddress_prestationsDaoConfig, this);
        aTaddress_imagesDao = new ATaddress_imagesDao(aTaddress_imagesDaoConfig, this);
        aTaddress_videosDao = new ATaddress_videosDao(aTaddress_videosDaoConfig, this);
        aTplacesDao = new ATplacesDao(aTplacesDaoConfig, this);
        aTplace_imagesDao = new ATplace_imagesDao(aTplace_imagesDaoConfig, this);
        aTplace_videosDao = new ATplace_videosDao(aTplace_videosDaoConfig, this);
        aTbaladsDao = new ATbaladsDao(aTbaladsDaoConfig, this);
        aTbalad_imagesDao = new ATbalad_imagesDao(aTbalad_imagesDaoConfig, this);
        aTbalad_videosDao = new ATbalad_videosDao(aTbalad_videosDaoConfig, this);
        aTplace_baladsDao = new ATplace_baladsDao(aTplace_baladsDaoConfig, this);
        aTbo_eventsDao = new ATbo_eventsDao(aTbo_eventsDaoConfig, this);
        aTevent_imagesDao = new ATevent_imagesDao(aTevent_imagesDaoConfig, this);
        aTevent_videosDao = new ATevent_videosDao(aTevent_videosDaoConfig, this);
        aTofficesDao = new ATofficesDao(aTofficesDaoConfig, this);
        aTnotationsDao = new ATnotationsDao(aTnotationsDaoConfig, this);
        aTfavoritesDao = new ATfavoritesDao(aTfavoritesDaoConfig, this);

        // Maps each entity class to its DAO, so the base class's class-based calls, such as
        // loading or inserting by entity type, find the right DAO; an entity class left out here
        // would have no DAO in those calls.
        registerDao(ATimages.class, aTimagesDao);
        registerDao(ATvideos.class, aTvideosDao);
        registerDao(ATdescriptions.class, aTdescriptionsDao);
        registerDao(ATlanguages.class, aTlanguagesDao);
        registerDao(ATprestations.class, aTprestationsDao);
        registerDao(ATslugs.class, aTslugsDao);
        registerDao(ATscreens.class, aTscreensDao);
        registerDao(ATcategories.class, aTcategoriesDao);
        registerDao(ATcategory_images.class, aTcategory_imagesDao);
        registerDao(ATcategory_videos.class, aTcategory_videosDao);
        registerDao(ATdomains.class, aTdomainsDao);
        registerDao(ATdomain_images.class, aTdomain_imagesDao);
        registerDao(ATdomain_videos.class, aTdomain_videosDao);
        registerDao(ATjobs.class, aTjobsDao);
        registerDao(ATjob_images.class, aTjob_imagesDao);
        registerDao(ATjob_videos.class, aTjob_videosDao);
        registerDao(ATlabels.class, aTlabelsDao);
        registerDao(ATlabel_images.class, aTlabel_imagesDao);
        registerDao(ATlabel_videos.class, aTlabel_videosDao);
        registerDao(ATaddresses.class, aTaddressesDao);
        registerDao(ATaddress_jobs.class, aTaddress_jobsDao);
        registerDao(ATaddress_labels.class, aTaddress_labelsDao);
        registerDao(ATaddress_languages.class, aTaddress_languagesDao);
        registerDao(ATaddress_prestations.class, aTaddress_prestationsDao);
        registerDao(ATaddress_images.class, aTaddress_imagesDao);
        registerDao(ATaddress_videos.class, aTaddress_videosDao);
        registerDao(ATplaces.class, aTplacesDao);
        registerDao(ATplace_images.class, aTplace_imagesDao);
        registerDao(ATplace_videos.class, aTplace_videosDao);
        registerDao(ATbalads.class, aTbaladsDao);
        registerDao(ATbalad_images.class, aTbalad_imagesDao);
        registerDao(ATbalad_videos.class, aTbalad_videosDao);
        registerDao(ATplace_balads.class, aTplace_baladsDao);
        registerDao(ATbo_events.class, aTbo_eventsDao);
        registerDao(ATevent_images.class, aTevent_imagesDao);
        registerDao(ATevent_videos.class, aTevent_videosDao);
        registerDao(AToffices.class, aTofficesDao);
        registerDao(ATnotations.class, aTnotationsDao);
        registerDao(ATfavorites.class, aTfavoritesDao);
    }

    /**
     * Typed access to the session's single ATimagesDao; the getters below follow the same pattern,
     * one per DAO field.
     */
    public ATimagesDao getATimagesDao() {
        return aTimagesDao;
    }

    public ATvideosDao getATvideosDao() {
        return aTvideosDao;
    }

    public ATdescriptionsDao getATdescriptionsDao() {
        return aTdescriptionsDao;
    }

    public ATlanguagesDao getATlanguagesDao() {
        return aTlanguagesDao;
    }

    public ATprestationsDao getATprestationsDao() {
        return aTprestationsDao;
    }

    public ATslugsDao getATslugsDao() {
        return aTslugsDao;
    }

    public ATscreensDao getATscreensDao() {
        return aTscreensDao;
    }

    public ATcategoriesDao getATcategoriesDao() {
        return aTcategoriesDao;
    }

    public ATcategory_imagesDao getATcategory_imagesDao() {
        return aTcategory_imagesDao;
    }

    public ATcategory_videosDao getATcategory_videosDao() {
        return aTcategory_videosDao;
    }

    public ATdomainsDao getATdomainsDao() {
        return aTdomainsDao;
    }

    public ATdomain_imagesDao getATdomain_imagesDao() {
        return aTdomain_imagesDao;
    }

    public ATdomain_videosDao getATdomain_videosDao() {
        return aTdomain_videosDao;
    }

    public ATjobsDao getATjobsDao() {
        return aTjobsDao;
    }

    public ATjob_imagesDao getATjob_imagesDao() {
        return aTjob_imagesDao;
    }

    public ATjob_videosDao getATjob_videosDao() {
        return aTjob_videosDao;
    }

    public ATlabelsDao getATlabelsDao() {
        return aTlabelsDao;
    }

    public ATlabel_imagesDao getATlabel_imagesDao() {
        return aTlabel_imagesDao;
    }

    public ATlabel_videosDao getATlabel_videosDao() {
        return aTlabel_videosDao;
    }

    public ATaddressesDao getATaddressesDao() {
        return aTaddressesDao;
    }

    public ATaddress_jobsDao getATaddress_jobsDao() {
        return aTaddress_jobsDao;
    }

    public ATaddress_labelsDao getATaddress_labelsDao() {
        return aTaddress_labelsDao;
    }

    public ATaddress_languagesDao getATaddress_languagesDao() {
        return aTaddress_languagesDao;
    }

    public ATaddress_prestationsDao getATaddress_prestationsDao() {
        return aTaddress_prestationsDao;
    }

    public ATaddress_imagesDao getATaddress_imagesDao() {
        return aTaddress_imagesDao;
    }

    public ATaddress_videosDao getATaddress_videosDao() {
        return aTaddress_videosDao;
    }

    public ATplacesDao getATplacesDao() {
        return aTplacesDao;
    }

    public ATplace_imagesDao getATplace_imagesDao() {
        return aTplace_imagesDao;
    }

    public ATplace_videosDao getATplace_videosDao() {
        return aTplace_videosDao;
    }

    public ATbaladsDao getATbaladsDao() {
        return aTbaladsDao;
    }

    public ATbalad_imagesDao getATbalad_imagesDao() {
        return aTbalad_imagesDao;
    }

    public ATbalad_videosDao getATbalad_videosDao() {
        return aTbalad_videosDao;
    }

    public ATplace_baladsDao getATplace_baladsDao() {
        return aTplace_baladsDao;
    }

    public ATbo_eventsDao getATbo_eventsDao() {
        return aTbo_eventsDao;
    }

    public ATevent_imagesDao getATevent_imagesDao() {
        return aTevent_imagesDao;
    }

    public ATevent_videosDao getATevent_videosDao() {
        return aTevent_videosDao;
    }

    public ATofficesDao getATofficesDao() {
        return aTofficesDao;
    }

    public ATnotationsDao getATnotationsDao() {
        return aTnotationsDao;
    }

    /**
     * Last getter; like the others it returns the instance made in the constructor, never a new
     * one.
     */
    public ATfavoritesDao getATfavoritesDao() {
        return aTfavoritesDao;
    }

}
