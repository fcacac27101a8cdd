/*
 * Maps ATbalad_images rows to and from the ATBALAD_IMAGES table for greenDAO, and answers the two
 * to-many lookups that list the links for one balad id or for one image id. The table has no
 * primary key, so the key type is Void and every key hook returns null; uniqueness of a link comes
 * only from the unique index on (BALAD_ID, IMAGE_ID). Property ordinals, column order, 1-based
 * bind indexes and cursor offsets share one 0..4 sequence. Each lookup query is built once under
 * the DAO's lock and then used through a per-thread copy.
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
 * DAO for table "ATBALAD_IMAGES".
*/
public class ATbalad_imagesDao extends AbstractDao<ATbalad_images, Void> {

    /**
     * Table name as used in the SQL below, where the strings repeat it literally.
     */
    public static final String TABLENAME = "ATBALAD_IMAGES";

    /**
     * Properties of entity ATbalad_images.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Neither property is flagged as primary key; ordinals 0..4 are also the cursor offsets
         * readEntity uses.
         */
        public final static Property Balad_id = new Property(0, long.class, "balad_id", false, "BALAD_ID");
        public final static Property Image_id = new Property(1, long.class, "image_id", false, "IMAGE_ID");
        public final static Property Deleted_at = new Property(2, java.util.Date.class, "deleted_at", false, "DELETED_AT");
        public final static Property Created_at = new Property(3, java.util.Date.class, "created_at", false, "CREATED_AT");
        public final static Property Updated_at = new Property(4, java.util.Date.class, "updated_at", false, "UPDATED_AT");
    };

    /**
     * Passed to every attached entity so its lazy getters can reach the other DAOs; null when the
     * single-argument constructor built this DAO.
     */
    private DaoSession daoSession;

    /**
     * Lazily built query for links by balad id; it is created the first time the lookup method
     * runs and reused afterwards.
     */
    private Query<ATbalad_images> aTbalads_ATbalad_imagesQuery;
    private Query<ATbalad_images> aTimages_ATbalad_imagesQuery;

    public ATbalad_imagesDao(DaoConfig config) {
        super(config);
    }
    
    public ATbalad_imagesDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The same constraint prefix is applied to the index, so with ifNotExists set a second run
        // skips both statements. The unique index makes inserting the same (balad, image) pair
        // twice fail.
        db.execSQL("CREATE TABLE " + constraint + "'ATBALAD_IMAGES' (" + //
                "'BALAD_ID' INTEGER NOT NULL ," + // 0: balad_id
                "'IMAGE_ID' INTEGER NOT NULL ," + // 1: image_id
                "'DELETED_AT' INTEGER," + // 2: deleted_at
                "'CREATED_AT' INTEGER," + // 3: created_at
                "'UPDATED_AT' INTEGER);"); // 4: updated_at
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_ATBALAD_IMAGES_BALAD_ID_IMAGE_ID ON ATBALAD_IMAGES" +
                " (BALAD_ID,IMAGE_ID);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'ATBALAD_IMAGES'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ATbalad_images entity) {
        // Cleared first because the statement is reused, so an unset date slot stays NULL instead
        // of holding the previous row's value.
        stmt.clearBindings();
        // Slot numbers are ordinal plus one: balad_id at 1, image_id at 2, the dates at 3 to 5 as
        // epoch milliseconds.
        stmt.bindLong(1, entity.getBalad_id());
        stmt.bindLong(2, entity.getImage_id());
 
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

    /**
     * Hands this DAO's session to each attached entity; without it, getATbalads and getATimages
     * throw on first use.
     */
    @Override
    protected void attachEntity(ATbalad_images entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column to read, so the key is always null.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public ATbalad_images readEntity(Cursor cursor, int offset) {
        // Reads the five columns starting at offset; the two ids are NOT NULL and read directly,
        // while the dates become null when their column is NULL.
        ATbalad_images entity = new ATbalad_images( //
            cursor.getLong(offset + 0), // balad_id
            cursor.getLong(offset + 1), // image_id
            cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)), // deleted_at
            cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)), // created_at
            cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)) // updated_at
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ATbalad_images entity, int offset) {
        // Overwrites all five fields of an existing entity using the same mapping as above.
        entity.setBalad_id(cursor.getLong(offset + 0));
        entity.setImage_id(cursor.getLong(offset + 1));
        entity.setDeleted_at(cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)));
        entity.setCreated_at(cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)));
        entity.setUpdated_at(cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)));
     }
    
    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(ATbalad_images entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(ATbalad_images entity) {
        // No key can be derived from the entity, so even a non-null entity returns null.
        return null;
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "aTbalad_images" to-many relationship of ATbalads. */
    public List<ATbalad_images> _queryATbalads_ATbalad_images(long balad_id) {
        // Building under the lock means two threads arriving together create the query only once.
        synchronized (this) {
            if (aTbalads_ATbalad_imagesQuery == null) {
                QueryBuilder<ATbalad_images> queryBuilder = queryBuilder();
                // The eq(null) condition is a placeholder for parameter 0, which is filled with
                // the actual id on every call.
                queryBuilder.where(Properties.Balad_id.eq(null));
                aTbalads_ATbalad_imagesQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives each thread its own query instance, so setting its parameter does
        // not disturb a query used on another thread.
        Query<ATbalad_images> query = aTbalads_ATbalad_imagesQuery.forCurrentThread();
        // Parameter 0 is the placeholder from the where clause above; for balad_id 12 the list
        // holds every link row whose BALAD_ID is 12, and it is empty when there are none.
        query.setParameter(0, balad_id);
        return query.list();
    }

    /** Internal query to resolve the "aTbalad_images" to-many relationship of ATimages. */
    public List<ATbalad_images> _queryATimages_ATbalad_images(long image_id) {
        synchronized (this) {
            if (aTimages_ATbalad_imagesQuery == null) {
                QueryBuilder<ATbalad_images> queryBuilder = queryBuilder();
                // Same pattern as the balad lookup, but the condition is on IMAGE_ID.
                queryBuilder.where(Properties.Image_id.eq(null));
                aTimages_ATbalad_imagesQuery = queryBuilder.build();
            }
        }
        // Per-thread copy again, so concurrent calls with different image ids don't overwrite each
        // other's parameter.
        Query<ATbalad_images> query = aTimages_ATbalad_imagesQuery.forCurrentThread();
        query.setParameter(0, image_id);
        return query.list();
    }

}
