/*
 * Maps ATplace_images link rows to the ATPLACE_IMAGES SQLite table for greenDAO. The table has no
 * primary key, so the DAO's key type is Void, and readKey, getKey and updateKeyAfterInsert return
 * null. A unique index on the (PLACE_ID, IMAGE_ID) pair keeps each pairing to one row.
 * createTable, bindValues and readEntity all follow the Properties ordinals for column order. Two
 * internal queries, each built once and reused per thread, list the rows for one place id or one
 * image id; they serve the to-many relations of ATplaces and ATimages.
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
 * DAO for table "ATPLACE_IMAGES".
*/
public class ATplace_imagesDao extends AbstractDao<ATplace_images, Void> {

    public static final String TABLENAME = "ATPLACE_IMAGES";

    /**
     * Properties of entity ATplace_images.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0; neither id is flagged as a primary key, which matches the Void key type.
         */
        public final static Property Place_id = new Property(0, long.class, "place_id", false, "PLACE_ID");
        public final static Property Image_id = new Property(1, long.class, "image_id", false, "IMAGE_ID");
        public final static Property Deleted_at = new Property(2, java.util.Date.class, "deleted_at", false, "DELETED_AT");
        public final static Property Created_at = new Property(3, java.util.Date.class, "created_at", false, "CREATED_AT");
        public final static Property Updated_at = new Property(4, java.util.Date.class, "updated_at", false, "UPDATED_AT");
    };

    private DaoSession daoSession;

    /**
     * Query reused by _queryATplaces_ATplace_images and built at most once, under the DAO's lock.
     */
    private Query<ATplace_images> aTplaces_ATplace_imagesQuery;
    private Query<ATplace_images> aTimages_ATplace_imagesQuery;

    public ATplace_imagesDao(DaoConfig config) {
        super(config);
    }
    
    public ATplace_imagesDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // The same IF NOT EXISTS prefix also goes on the index created after the table, so a
        // repeated call with ifNotExists true succeeds; inserting a second row with an existing
        // place and image pair fails on that unique index.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Both ids are NOT NULL, matching their primitive long types; the dates are nullable
        // INTEGER milliseconds.
        db.execSQL("CREATE TABLE " + constraint + "'ATPLACE_IMAGES' (" + //
                "'PLACE_ID' INTEGER NOT NULL ," + // 0: place_id
                "'IMAGE_ID' INTEGER NOT NULL ," + // 1: image_id
                "'DELETED_AT' INTEGER," + // 2: deleted_at
                "'CREATED_AT' INTEGER," + // 3: created_at
                "'UPDATED_AT' INTEGER);"); // 4: updated_at
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_ATPLACE_IMAGES_PLACE_ID_IMAGE_ID ON ATPLACE_IMAGES" +
                " (PLACE_ID,IMAGE_ID);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // In SQLite, dropping the table also removes its index.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'ATPLACE_IMAGES'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ATplace_images entity) {
        // Clears parameters left from the statement's previous use, so skipped null dates bind as
        // NULL.
        stmt.clearBindings();
        // Bind index is ordinal + 1: place_id at 1, image_id at 2.
        stmt.bindLong(1, entity.getPlace_id());
        stmt.bindLong(2, entity.getImage_id());
 
        // Dates are stored as epoch milliseconds and only when non-null.
        java.util.Date deleted_at = entity.getDeleted_at();
        if (deleted_at != null) {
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
    protected void attachEntity(ATplace_images entity) {
        // Hands the session to the entity so that its to-one getters can load related rows.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // No key column exists, so there is nothing to read.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public ATplace_images readEntity(Cursor cursor, int offset) {
        // Both ids are read without a null check because their columns are NOT NULL.
        ATplace_images entity = new ATplace_images( //
            cursor.getLong(offset + 0), // place_id
            cursor.getLong(offset + 1), // image_id
            cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)), // deleted_at
            cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)), // created_at
            cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)) // updated_at
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ATplace_images entity, int offset) {
        entity.setPlace_id(cursor.getLong(offset + 0));
        entity.setImage_id(cursor.getLong(offset + 1));
        entity.setDeleted_at(cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)));
        entity.setCreated_at(cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)));
        entity.setUpdated_at(cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)));
     }
    
    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(ATplace_images entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(ATplace_images entity) {
        // Returns null for every entity, since the table has no key to report.
        return null;
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "aTplace_images" to-many relationship of ATplaces. */
    public List<ATplace_images> _queryATplaces_ATplace_images(long place_id) {
        synchronized (this) {
            // Built on first use under the lock, so concurrent callers share one query; eq(null)
            // is a placeholder for parameter 0, which each call fills below.
            if (aTplaces_ATplace_imagesQuery == null) {
                QueryBuilder<ATplace_images> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.Place_id.eq(null));
                aTplaces_ATplace_imagesQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own query instance, so setting the parameter does
        // not disturb other threads using the shared query.
        Query<ATplace_images> query = aTplaces_ATplace_imagesQuery.forCurrentThread();
        // For example, place_id 42 lists every row whose PLACE_ID is 42, including rows with
        // deleted_at set, because no date filter is applied.
        query.setParameter(0, place_id);
        return query.list();
    }

    /** Internal query to resolve the "aTplace_images" to-many relationship of ATimages. */
    public List<ATplace_images> _queryATimages_ATplace_images(long image_id) {
        synchronized (this) {
            // Same build-once pattern as the place query, filtering on IMAGE_ID instead.
            if (aTimages_ATplace_imagesQuery == null) {
                QueryBuilder<ATplace_images> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.Image_id.eq(null));
                aTimages_ATplace_imagesQuery = queryBuilder.build();
            }
        }
        Query<ATplace_images> query = aTimages_ATplace_imagesQuery.forCurrentThread();
        query.setParameter(0, image_id);
        return query.list();
    }

}
