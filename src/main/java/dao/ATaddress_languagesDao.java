/*
 * Converts address–language link rows between SQLite and ATaddress_languages objects. greenDAO's
 * AbstractDao calls bindValues on insert and update and readEntity when it reads cursor rows. The
 * Property ordinals fix one column order that CREATE TABLE, the 1-based bind indexes and the
 * cursor offsets all share, so reordering one means reordering all of them. With no primary key,
 * the key type is Void and each key method returns null; the unique (address, language) index
 * alone keeps rows distinct. Two queries, built on first use, return the links of one address or
 * of one language.
 */
package dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

/** 
 * DAO for table "ATADDRESS_LANGUAGES".
*/
public class ATaddress_languagesDao extends AbstractDao<ATaddress_languages, Void> {

    public static final String TABLENAME = "ATADDRESS_LANGUAGES";

    /**
     * Properties of entity ATaddress_languages.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, property name, primary-key flag and column name; none
         * of the five is a primary key.
         */
        public final static Property Address_id = new Property(0, long.class, "address_id", false, "ADDRESS_ID");
        public final static Property Language_id = new Property(1, long.class, "language_id", false, "LANGUAGE_ID");
        public final static Property Deleted_at = new Property(2, java.util.Date.class, "deleted_at", false, "DELETED_AT");
        public final static Property Created_at = new Property(3, java.util.Date.class, "created_at", false, "CREATED_AT");
        public final static Property Updated_at = new Property(4, java.util.Date.class, "updated_at", false, "UPDATED_AT");
    };

    /**
     * Filled only by the two-argument constructor. It is handed to entities in attachEntity so
     * their to-one getters can reach the other DAOs.
     */
    private DaoSession daoSession;

    private Query<ATaddress_languages> aTaddresses_ATaddress_languagesQuery;
    private Query<ATaddress_languages> aTlanguages_ATaddress_languagesQuery;

    public ATaddress_languagesDao(DaoConfig config) {
        super(config);
    }
    
    public ATaddress_languagesDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // Applied to both CREATE statements, so running createTable(db, true) twice leaves the
        // first table and index as they are.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Each date is an INTEGER of milliseconds and may be NULL. The unique index below fails
        // any insert that repeats an address and language pair.
        db.execSQL("CREATE TABLE " + constraint + "'ATADDRESS_LANGUAGES' (" + //
                "'ADDRESS_ID' INTEGER NOT NULL ," + // 0: address_id
                "'LANGUAGE_ID' INTEGER NOT NULL ," + // 1: language_id
                "'DELETED_AT' INTEGER," + // 2: deleted_at
                "'CREATED_AT' INTEGER," + // 3: created_at
                "'UPDATED_AT' INTEGER);"); // 4: updated_at
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_ATADDRESS_LANGUAGES_ADDRESS_ID_LANGUAGE_ID ON ATADDRESS_LANGUAGES" +
                " (ADDRESS_ID,LANGUAGE_ID);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Dropping the table also removes its index in SQLite, so nothing else needs dropping.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'ATADDRESS_LANGUAGES'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ATaddress_languages entity) {
        // Required because a null date is skipped rather than bound, and without clearing it would
        // keep the previous entity's value.
        stmt.clearBindings();
        // Index 1 is the column with ordinal 0, and each bind index is one more than its ordinal.
        stmt.bindLong(1, entity.getAddress_id());
        stmt.bindLong(2, entity.getLanguage_id());
 
        java.util.Date deleted_at = entity.getDeleted_at();
        if (deleted_at != null) {
            // Dates are written as Date.getTime milliseconds, the same number readEntity passes
            // back to new Date.
            stmt.bindLong(3, deleted_at.getTime());
        }
 
        java.util.Date created_at = entity.getCreated_at();
        if (created_at != null) {
            stmt.bindLong(4, created_at.getTime());
        }
 
        java.util.Date updated_at = entity.getUpdated_at();
        if (updated_at != null) {
            stmt.bindLong(5, updated_at.getTime());
        }
    }

    @Override
    protected void attachEntity(ATaddress_languages entity) {
        super.attachEntity(entity);
        // Without this, the entity has no session, and its getATaddresses and getATlanguages throw
        // when they need to load.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // No column serves as a key, so this always returns null.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public ATaddress_languages readEntity(Cursor cursor, int offset) {
        // offset marks the first of this entity's five columns in the row. For example, with
        // offset 2 the ids come from columns 2 and 3. Any NULL date column yields a null Date.
        ATaddress_languages entity = new ATaddress_languages( //
            cursor.getLong(offset + 0), // address_id
            cursor.getLong(offset + 1), // language_id
            cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)), // deleted_at
            cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)), // created_at
            cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)) // updated_at
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ATaddress_languages entity, int offset) {
        // Refills an existing entity from the cursor instead of allocating one, using the same
        // offsets as above.
        entity.setAddress_id(cursor.getLong(offset + 0));
        entity.setLanguage_id(cursor.getLong(offset + 1));
        entity.setDeleted_at(cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)));
        entity.setCreated_at(cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)));
        entity.setUpdated_at(cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)));
     }
    
    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(ATaddress_languages entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(ATaddress_languages entity) {
        // Always null, since ATaddress_languages carries no key field.
        return null;
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Lets updates go through for this entity type despite it having no key.
        return true;
    }
    
    /** Internal query to resolve the "aTaddress_languages" to-many relationship of ATaddresses. */
    public List<ATaddress_languages> _queryATaddresses_ATaddress_languages(long address_id) {
        // Lazy build under the lock; later calls reuse the built query and only hold the lock for
        // the null check.
        synchronized (this) {
            if (aTaddresses_ATaddress_languagesQuery == null) {
                QueryBuilder<ATaddress_languages> queryBuilder = queryBuilder();
                // Passing null to eq leaves a parameter that setParameter(0, ...) fills with the
                // id on every call.
                queryBuilder.where(Properties.Address_id.eq(null));
                aTaddresses_ATaddress_languagesQuery = queryBuilder.build();
            }
        }
        // The per-thread query returned by forCurrentThread keeps one thread's parameter from
        // affecting another thread's list call.
        Query<ATaddress_languages> query = aTaddresses_ATaddress_languagesQuery.forCurrentThread();
        query.setParameter(0, address_id);
        return query.list();
    }

    /** Internal query to resolve the "aTaddress_languages" to-many relationship of ATlanguages. */
    public List<ATaddress_languages> _queryATlanguages_ATaddress_languages(long language_id) {
        synchronized (this) {
            if (aTlanguages_ATaddress_languagesQuery == null) {
                QueryBuilder<ATaddress_languages> queryBuilder = queryBuilder();
                // Same lazy pattern, filtering on LANGUAGE_ID.
                queryBuilder.where(Properties.Language_id.eq(null));
                aTlanguages_ATaddress_languagesQuery = queryBuilder.build();
            }
        }
        Query<ATaddress_languages> query = aTlanguages_ATaddress_languagesQuery.forCurrentThread();
        // Returns every link row for language_id, or an empty list when none exists.
        query.setParameter(0, language_id);
        return query.list();
    }

}
