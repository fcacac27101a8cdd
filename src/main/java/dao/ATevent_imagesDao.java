/*
 * Maps ATevent_images to the ATEVENT_IMAGES table, which has no key column, so the key type is
 * Void and each pair is kept distinct by a unique index on (EVENT_ID, IMAGE_ID). bindValues writes
 * slots 1 to 5 and both readEntity methods read columns offset+0 to offset+4 in the order of
 * Properties, so changes must keep all three aligned. attachEntity gives entities the session
 * their to-one getters need, and the two _query methods return the rows for one event or one image
 * through queries built once and then reused.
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
 * DAO for table "ATEVENT_IMAGES".
*/
public class ATevent_imagesDao extends AbstractDao<ATevent_images, Void> {

    public static final String TABLENAME = "ATEVENT_IMAGES";

    /**
     * Properties of entity ATevent_images.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The ordinal gives the column position used by bindValues (ordinal+1) and readEntity
         * (offset+ordinal); false marks a non-key column.
         */
        public final static Property Event_id = new Property(0, long.class, "event_id", false, "EVENT_ID");
        public final static Property Image_id = new Property(1, long.class, "image_id", false, "IMAGE_ID");
        public final static Property Deleted_at = new Property(2, java.util.Date.class, "deleted_at", false, "DELETED_AT");
        public final static Property Created_at = new Property(3, java.util.Date.class, "created_at", false, "CREATED_AT");
        public final static Property Updated_at = new Property(4, java.util.Date.class, "updated_at", false, "UPDATED_AT");
    };

    /**
     * Handed to each entity in attachEntity; stays null with the one-argument constructor, leaving
     * entities unable to resolve relations.
     */
    private DaoSession daoSession;

    private Query<ATevent_images> aTbo_events_ATevent_imagesQuery;
    private Query<ATevent_images> aTimages_ATevent_imagesQuery;

    public ATevent_imagesDao(DaoConfig config) {
        super(config);
    }
    
    public ATevent_imagesDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only the id columns are NOT NULL, matching their primitive long fields; dates are
        // INTEGER milliseconds. The unique index uses the same IF NOT EXISTS prefix so a repeated
        // createTable(db, true) succeeds.
        db.execSQL("CREATE TABLE " + constraint + "'ATEVENT_IMAGES' (" + //
                "'EVENT_ID' INTEGER NOT NULL ," + // 0: event_id
                "'IMAGE_ID' INTEGER NOT NULL ," + // 1: image_id
                "'DELETED_AT' INTEGER," + // 2: deleted_at
                "'CREATED_AT' INTEGER," + // 3: created_at
                "'UPDATED_AT' INTEGER);"); // 4: updated_at
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_ATEVENT_IMAGES_EVENT_ID_IMAGE_ID ON ATEVENT_IMAGES" +
                " (EVENT_ID,IMAGE_ID);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'ATEVENT_IMAGES'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ATevent_images entity) {
        // The statement is reused, and a null date skips its bind; clearing first makes that slot
        // NULL instead of the previous entity's value.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getEvent_id());
        stmt.bindLong(2, entity.getImage_id());
 
        java.util.Date deleted_at = entity.getDeleted_at();
        if (deleted_at != null) {
            // Stored as getTime milliseconds; readEntity rebuilds the Date from that number.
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
    protected void attachEntity(ATevent_images entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // Always null: with no key column, rows are found only by queries on the id columns.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public ATevent_images readEntity(Cursor cursor, int offset) {
        // Reads the columns relative to offset in Properties order; a NULL date column becomes a
        // null Date.
        ATevent_images entity = new ATevent_images( //
            cursor.getLong(offset + 0), // event_id
            cursor.getLong(offset + 1), // image_id
            cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)), // deleted_at
            cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)), // created_at
            cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)) // updated_at
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ATevent_images entity, int offset) {
        // Refills an existing instance; cached to-one targets remain until a getter sees that the
        // id differs from its resolved key.
        entity.setEvent_id(cursor.getLong(offset + 0));
        entity.setImage_id(cursor.getLong(offset + 1));
        entity.setDeleted_at(cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)));
        entity.setCreated_at(cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)));
        entity.setUpdated_at(cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)));
     }
    
    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(ATevent_images entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(ATevent_images entity) {
        // Always null, consistent with readKey.
        return null;
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "aTevent_images" to-many relationship of ATbo_events. */
    public List<ATevent_images> _queryATbo_events_ATevent_images(long event_id) {
        // Built once under the DAO's monitor; eq(null) only reserves parameter 0 for setParameter
        // to fill on each call.
        synchronized (this) {
            if (aTbo_events_ATevent_imagesQuery == null) {
                QueryBuilder<ATevent_images> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.Event_id.eq(null));
                aTbo_events_ATevent_imagesQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives the calling thread its own query instance, so setting the
        // parameter does not affect other threads using the cached query.
        Query<ATevent_images> query = aTbo_events_ATevent_imagesQuery.forCurrentThread();
        query.setParameter(0, event_id);
        // Lists every row with this EVENT_ID, whether or not deleted_at is set; an empty list if
        // none match.
        return query.list();
    }

    /** Internal query to resolve the "aTevent_images" to-many relationship of ATimages. */
    public List<ATevent_images> _queryATimages_ATevent_images(long image_id) {
        // Same build-once pattern, filtering on IMAGE_ID.
        synchronized (this) {
            if (aTimages_ATevent_imagesQuery == null) {
                QueryBuilder<ATevent_images> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.Image_id.eq(null));
                aTimages_ATevent_imagesQuery = queryBuilder.build();
            }
        }
        Query<ATevent_images> query = aTimages_ATevent_imagesQuery.forCurrentThread();
        query.setParameter(0, image_id);
        // Returns all rows for this image, soft-deleted ones included, or an empty list.
        return query.list();
    }

}
