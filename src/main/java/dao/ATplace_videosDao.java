/*
 * Maps the ATPLACE_VIDEOS link table, which pairs a place id with a video id, to ATplace_videos
 * objects through the greenDAO AbstractDao base class. createTable and dropTable manage the
 * schema. bindValues writes an entity into an insert or update statement, and the two readEntity
 * methods rebuild entities from cursor columns in the order set by the Properties indexes. Rows
 * have no single-column key, so each key method returns null and a link is told apart only by its
 * place and video pair. Two lazily built, cached queries list the links for one place or for one
 * video.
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
 * DAO for table "ATPLACE_VIDEOS".
*/
public class ATplace_videosDao extends AbstractDao<ATplace_videos, Void> {

    public static final String TABLENAME = "ATPLACE_VIDEOS";

    /**
     * Properties of entity ATplace_videos.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the column position, equal to the bind index minus one and to the
         * cursor column counted from offset; false in the fourth argument means no property here
         * is a primary key.
         */
        public final static Property Place_id = new Property(0, long.class, "place_id", false, "PLACE_ID");
        public final static Property Video_id = new Property(1, long.class, "video_id", false, "VIDEO_ID");
        public final static Property Deleted_at = new Property(2, java.util.Date.class, "deleted_at", false, "DELETED_AT");
        public final static Property Created_at = new Property(3, java.util.Date.class, "created_at", false, "CREATED_AT");
        public final static Property Updated_at = new Property(4, java.util.Date.class, "updated_at", false, "UPDATED_AT");
    };

    /**
     * Stays null when the one-argument constructor is used, and attachEntity then passes null to
     * every entity.
     */
    private DaoSession daoSession;

    /**
     * Built on the first call to _queryATplaces_ATplace_videos and reused afterwards; it is only
     * assigned while holding this DAO's lock.
     */
    private Query<ATplace_videos> aTplaces_ATplace_videosQuery;
    private Query<ATplace_videos> aTvideos_ATplace_videosQuery;

    public ATplace_videosDao(DaoConfig config) {
        super(config);
    }
    
    public ATplace_videosDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // The same prefix is used for both the table and its index, so calling this twice with
        // ifNotExists true does not fail on either statement.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Both ids are NOT NULL because bindValues always binds them, and dates are kept as
        // INTEGER milliseconds; the unique index on the id pair makes the database reject a second
        // row linking the same place and video.
        db.execSQL("CREATE TABLE " + constraint + "'ATPLACE_VIDEOS' (" + //
                "'PLACE_ID' INTEGER NOT NULL ," + // 0: place_id
                "'VIDEO_ID' INTEGER NOT NULL ," + // 1: video_id
                "'DELETED_AT' INTEGER," + // 2: deleted_at
                "'CREATED_AT' INTEGER," + // 3: created_at
                "'UPDATED_AT' INTEGER);"); // 4: updated_at
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_ATPLACE_VIDEOS_PLACE_ID_VIDEO_ID ON ATPLACE_VIDEOS" +
                " (PLACE_ID,VIDEO_ID);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'ATPLACE_VIDEOS'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ATplace_videos entity) {
        // Clearing sets every parameter to NULL, so a date skipped below is stored as NULL rather
        // than keeping a value left on this statement from an earlier entity.
        stmt.clearBindings();
        // Bind indexes start at 1, so parameter 1 is Properties column 0.
        stmt.bindLong(1, entity.getPlace_id());
        stmt.bindLong(2, entity.getVideo_id());
 
        java.util.Date deleted_at = entity.getDeleted_at();
        if (deleted_at != null) {
            // Stored as milliseconds since the epoch; for example, new Date(1500) is written as
            // 1500 and readEntity turns it back into the same instant.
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
     * Runs the base attach step, then gives the entity this DAO's session.
     */
    @Override
    protected void attachEntity(ATplace_videos entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no single key column to read, so the id pair is the only identity a row has.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public ATplace_videos readEntity(Cursor cursor, int offset) {
        // Properties column k is read at offset + k, so this table's five columns can sit anywhere
        // in a wider cursor row; the isNull checks turn SQL NULL dates into null instead of
        // building a Date from a NULL column.
        ATplace_videos entity = new ATplace_videos( //
            cursor.getLong(offset + 0), // place_id
            cursor.getLong(offset + 1), // video_id
            cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)), // deleted_at
            cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)), // created_at
            cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)) // updated_at
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ATplace_videos entity, int offset) {
        // Overwrites an existing object in place, using the same column layout as the constructor
        // form above.
        entity.setPlace_id(cursor.getLong(offset + 0));
        entity.setVideo_id(cursor.getLong(offset + 1));
        entity.setDeleted_at(cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)));
        entity.setCreated_at(cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)));
        entity.setUpdated_at(cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)));
     }
    
    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(ATplace_videos entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(ATplace_videos entity) {
        // With no key column there is no value to return for any entity.
        return null;
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Tells the base class that an existing instance may be overwritten in place, which the
        // three-argument readEntity supports.
        return true;
    }
    
    /** Internal query to resolve the "aTplace_videos" to-many relationship of ATplaces. */
    public List<ATplace_videos> _queryATplaces_ATplace_videos(long place_id) {
        // Only the lazy build is locked, so a single Query is shared; the per-call work below runs
        // outside the lock.
        synchronized (this) {
            if (aTplaces_ATplace_videosQuery == null) {
                QueryBuilder<ATplace_videos> queryBuilder = queryBuilder();
                // eq(null) leaves a placeholder that becomes parameter 0 and is filled on each
                // call.
                queryBuilder.where(Properties.Place_id.eq(null));
                aTplaces_ATplace_videosQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives an instance owned by the calling thread, so setting its parameter
        // cannot disturb another thread running the same shared query.
        Query<ATplace_videos> query = aTplaces_ATplace_videosQuery.forCurrentThread();
        // For example, place_id 7 returns every link row whose PLACE_ID is 7; an id with no links
        // gives an empty list.
        query.setParameter(0, place_id);
        return query.list();
    }

    /** Internal query to resolve the "aTplace_videos" to-many relationship of ATvideos. */
    public List<ATplace_videos> _queryATvideos_ATplace_videos(long video_id) {
        // The same locked lazy build as the place query, but it filters on VIDEO_ID and is cached
        // in its own field.
        synchronized (this) {
            if (aTvideos_ATplace_videosQuery == null) {
                QueryBuilder<ATplace_videos> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.Video_id.eq(null));
                aTvideos_ATplace_videosQuery = queryBuilder.build();
            }
        }
        Query<ATplace_videos> query = aTvideos_ATplace_videosQuery.forCurrentThread();
        query.setParameter(0, video_id);
        return query.list();
    }

}
