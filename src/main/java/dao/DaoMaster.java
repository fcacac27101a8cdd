/*
 * Registers every DAO class of the schema with greenDAO and creates or drops all their tables as
 * one unit at schema version 1. The constructor fills daoConfigMap through registerDaoClass, and
 * each newSession call hands that map and the database to a new DaoSession, so a DaoMaster must be
 * built on an open database before any session exists. OpenHelper links SQLiteOpenHelper's
 * first-time creation to createAllTables. DevOpenHelper handles any version change by dropping
 * every table and creating them again, which discards all stored rows.
 */
package dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/** 
 * Master of DAO (schema version 1): knows all DAOs.
*/
public class DaoMaster extends AbstractDaoMaster {
    /**
     * The same number goes to AbstractDaoMaster and to SQLiteOpenHelper, so raising it makes
     * SQLiteOpenHelper call onUpgrade on every existing database; with DevOpenHelper, that wipes
     * the data.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        // Each call runs one CREATE TABLE, 39 in all, with ifNotExists passed through unchanged;
        // if one statement throws, the tables after it in this list are not created by this call.
        ATimagesDao.createTable(db, ifNotExists);
        ATvideosDao.createTable(db, ifNotExists);
        ATdescriptionsDao.createTable(db, ifNotExists);
        ATlanguagesDao.createTable(db, ifNotExists);
        ATprestationsDao.createTable(db, ifNotExists);
        ATslugsDao.createTable(db, ifNotExists);
        ATscreensDao.createTable(db, ifNotExists);
        ATcategoriesDao.createTable(db, ifNotExists);
        ATcategory_imagesDao.createTable(db, ifNotExists);
        ATcategory_videosDao.createTable(db, ifNotExists);
        ATdomainsDao.createTable(db, ifNotExists);
        ATdomain_imagesDao.createTable(db, ifNotExists);
        ATdomain_videosDao.createTable(db, ifNotExists);
        ATjobsDao.createTable(db, ifNotExists);
        ATjob_imagesDao.createTable(db, ifNotExists);
        ATjob_videosDao.createTable(db, ifNotExists);
        ATlabelsDao.createTable(db, ifNotExists);
        ATlabel_imagesDao.createTable(db, ifNotExists);
        ATlabel_videosDao.createTable(db, ifNotExists);
        ATaddressesDao.createTable(db, ifNotExists);
        ATaddress_jobsDao.createTable(db, ifNotExists);
        ATaddress_labelsDao.createTable(db, ifNotExists);
        ATaddress_languagesDao.createTable(db, ifNotExists);
        ATaddress_prestationsDao.createTable(db, ifNotExists);
        ATaddress_imagesDao.createTable(db, ifNotExists);
        ATaddress_videosDao.createTable(db, ifNotExists);
        ATplacesDao.createTable(db, ifNotExists);
        ATplace_imagesDao.createTable(db, ifNotExists);
        ATplace_videosDao.createTable(db, ifNotExists);
        ATbaladsDao.createTable(db, ifNotExists);
        ATbalad_imagesDao.createTable(db, ifNotExists);
        ATbalad_videosDao.createTable(db, ifNotExists);
        ATplace_baladsDao.createTable(db, ifNotExists);
        ATbo_eventsDao.createTable(db, ifNotExists);
        ATevent_imagesDao.createTable(db, ifNotExists);
        ATevent_videosDao.createTable(db, ifNotExists);
        ATofficesDao.createTable(db, ifNotExists);
        ATnotationsDao.createTable(db, ifNotExists);
        ATfavoritesDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        // This list holds the same 39 DAOs as createAllTables; a DAO added to one list and not the
        // other leaves a table that is created but never dropped, or the reverse.
        ATimagesDao.dropTable(db, ifExists);
        ATvideosDao.dropTable(db, ifExists);
        ATdescriptionsDao.dropTable(db, ifExists);
        ATlanguagesDao.dropTable(db, ifExists);
        ATprestationsDao.dropTable(db, ifExists);
        ATslugsDao.dropTable(db, ifExists);
        ATscreensDao.dropTable(db, ifExists);
        ATcategoriesDao.dropTable(db, ifExists);
        ATcategory_imagesDao.dropTable(db, ifExists);
        ATcategory_videosDao.dropTable(db, ifExists);
        ATdomainsDao.dropTable(db, ifExists);
        ATdomain_imagesDao.dropTable(db, ifExists);
        ATdomain_videosDao.dropTable(db, ifExists);
        ATjobsDao.dropTable(db, ifExists);
        ATjob_imagesDao.dropTable(db, ifExists);
        ATjob_videosDao.dropTable(db, ifExists);
        ATlabelsDao.dropTable(db, ifExists);
        ATlabel_imagesDao.dropTable(db, ifExists);
        ATlabel_videosDao.dropTable(db, ifExists);
        ATaddressesDao.dropTable(db, ifExists);
        ATaddress_jobsDao.dropTable(db, ifExists);
        ATaddress_labelsDao.dropTable(db, ifExists);
        ATaddress_languagesDao.dropTable(db, ifExists);
        ATaddress_prestationsDao.dropTable(db, ifExists);
        ATaddress_imagesDao.dropTable(db, ifExists);
        ATaddress_videosDao.dropTable(db, ifExists);
        ATplacesDao.dropTable(db, ifExists);
        ATplace_imagesDao.dropTable(db, ifExists);
        ATplace_videosDao.dropTable(db, ifExists);
        ATbaladsDao.dropTable(db, ifExists);
        ATbalad_imagesDao.dropTable(db, ifExists);
        ATbalad_videosDao.dropTable(db, ifExists);
        ATplace_baladsDao.dropTable(db, ifExists);
        ATbo_eventsDao.dropTable(db, ifExists);
        ATevent_imagesDao.dropTable(db, ifExists);
        ATevent_videosDao.dropTable(db, ifExists);
        ATofficesDao.dropTable(db, ifExists);
        ATnotationsDao.dropTable(db, ifExists);
        ATfavoritesDao.dropTable(db, ifExists);
    }

    /**
     * registerDaoClass builds the DaoConfig for each class and stores it in daoConfigMap, which
     * DaoSession uses to create its DAOs, so a DAO class left out here has no config for any
     * session.
     */
    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(ATimagesDao.class);
        registerDaoClass(ATvideosDao.class);
        registerDaoClass(ATdescriptionsDao.class);
        registerDaoClass(ATlanguagesDao.class);
        registerDaoClass(ATprestationsDao.class);
        registerDaoClass(ATslugsDao.class);
        registerDaoClass(ATscreensDao.class);
        registerDaoClass(ATcategoriesDao.class);
        registerDaoClass(ATcategory_imagesDao.class);
        registerDaoClass(ATcategory_videosDao.class);
        registerDaoClass(ATdomainsDao.class);
        registerDaoClass(ATdomain_imagesDao.class);
        registerDaoClass(ATdomain_videosDao.class);
        registerDaoClass(ATjobsDao.class);
        registerDaoClass(ATjob_imagesDao.class);
        registerDaoClass(ATjob_videosDao.class);
        registerDaoClass(ATlabelsDao.class);
        registerDaoClass(ATlabel_imagesDao.class);
        registerDaoClass(ATlabel_videosDao.class);
        registerDaoClass(ATaddressesDao.class);
        registerDaoClass(ATaddress_jobsDao.class);
        registerDaoClass(ATaddress_labelsDao.class);
        registerDaoClass(ATaddress_languagesDao.class);
        registerDaoClass(ATaddress_prestationsDao.class);
        registerDaoClass(ATaddress_imagesDao.class);
        registerDaoClass(ATaddress_videosDao.class);
        registerDaoClass(ATplacesDao.class);
        registerDaoClass(ATplace_imagesDao.class);
        registerDaoClass(ATplace_videosDao.class);
        registerDaoClass(ATbaladsDao.class);
        registerDaoClass(ATbalad_imagesDao.class);
        registerDaoClass(ATbalad_videosDao.class);
        registerDaoClass(ATplace_baladsDao.class);
        registerDaoClass(ATbo_eventsDao.class);
        registerDaoClass(ATevent_imagesDao.class);
        registerDaoClass(ATevent_videosDao.class);
        registerDaoClass(ATofficesDao.class);
        registerDaoClass(ATnotationsDao.class);
        registerDaoClass(ATfavoritesDao.class);
    }
    
    @Override
    public DaoSession newSession() {
        // With IdentityScopeType.Session, entities loaded more than once by the same session with
        // the same key come back as the same Java instance.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        // The caller picks the identity scope; for example, IdentityScopeType.None turns off that
        // per-session instance cache.
        return new DaoSession(db, type, daoConfigMap);
    }
    
    /**
     * Calls {@link #createAllTables(SQLiteDatabase, boolean)} in {@link #onCreate(SQLiteDatabase)}.
     */
    public static abstract class OpenHelper extends SQLiteOpenHelper {

        /**
         * SQLiteOpenHelper compares SCHEMA_VERSION with the version stored in the database file
         * and calls onCreate for a new file or onUpgrade for a lower stored version; the class
         * stays abstract because it leaves onUpgrade to subclasses.
         */
        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // ifNotExists is false because onCreate runs on a database with no version yet, or
            // from DevOpenHelper.onUpgrade after every table is dropped, so any existing table
            // here would be an error worth surfacing.
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // ifExists is true so that a table missing from the database does not stop the drop
            // sequence. For example, a database stored at version 1 opened with SCHEMA_VERSION 2
            // arrives here with oldVersion 1 and newVersion 2, and every one of the 39 tables is
            // dropped.
            dropAllTables(db, true);
            // Creating the tables again is needed here because, without this call, the upgraded
            // database would be marked with the new version but contain no tables.
            onCreate(db);
        }
    }

}
