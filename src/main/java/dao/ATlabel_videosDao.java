/*
 * Maps the ATLABEL_VIDEOS link table between SQLite rows and ATlabel_videos objects for the
 * greenDAO AbstractDao base class; each row pairs a label id with a video id and carries three
 * optional timestamps. createTable and dropTable manage the schema, bindValues writes an entity
 * into a prepared statement, and the two readEntity methods build or refill one from a cursor
 * starting at a given column offset. The table has no primary key, so the key type is Void and
 * every key method yields null. Two lazily built, cached queries fetch all rows for one label or
 * for one video, and ATlabels calls the label query to fill its ATlabel_videos list.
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
 * DAO for table "ATLABEL_VIDEOS".
*/
public class ATlabel_videosDao extends AbstractDao<ATlabel_videos, Void> {

    public static final String TABLENAME = "ATLABEL_VIDEOS";

    /**
     * Properties of entity ATlabel_videos.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first Property argument is the column's zero-based position, matching the cursor
         * offsets in readEntity; bind indexes in bindValues are that position plus one, so
         * label_id at position 0 is bound at index 1.
         */
        public final static Property Label_id = new Property(0, long.class, "label_id", false, "LABEL_ID");
        public final static Property Video_id = new Property(1, long.class, "video_id", false, "VIDEO_ID");
        public final static Property Deleted_at = new Property(2, java.util.Date.class, "deleted_at", false, "DELETED_AT");
        public final static Property Created_at = new Property(3, java.util.Date.class, "created_at", false, "CREATED_AT");
        public final static Property Updated_at = new Property(4, java.util.Date.class, "updated_at", false, "UPDATED_AT");
    };

    /**
     * Kept so attachEntity can hand it to each entity; it stays null when the one-argument
     * constructor is used.
     */
    private DaoSession daoSession;

    /**
     * Built on the first call to _queryATlabels_ATlabel_videos and reused afterwards; assignment
     * is guarded by synchronizing on this DAO.
     */
    private Query<ATlabel_videos> aTlabels_ATlabel_videosQuery;
    private Query<ATlabel_videos> aTvideos_ATlabel_videosQuery;

    public ATlabel_videosDao(DaoConfig config) {
        super(config);
    }
    
    public ATlabel_videosDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // With ifNotExists both the table and the unique index get IF NOT EXISTS, so running this
        // twice does not fail; the unique index on (LABEL_ID, VIDEO_ID) makes SQLite reject a
        // second row pairing the same label and video with a constraint error.
        db.execSQL("CREATE TABLE " + constraint + "'ATLABEL_VIDEOS' (" + //
                "'LABEL_ID' INTEGER NOT NULL ," + // 0: label_id
                "'VIDEO_ID' INTEGER NOT NULL ," + // 1: video_id
                "'DELETED_AT' INTEGER," + // 2: deleted_at
                "'CREATED_AT' INTEGER," + // 3: created_at
                "'UPDATED_AT' INTEGER);"); // 4: updated_at
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_ATLABEL_VIDEOS_LABEL_ID_VIDEO_ID ON ATLABEL_VIDEOS" +
                " (LABEL_ID,VIDEO_ID);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'ATLABEL_VIDEOS'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ATlabel_videos entity) {
        // The statement is reused between entities; clearing first makes each field skipped below
        // as null go in as SQL NULL rather than as the value bound for the previous entity.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getLabel_id());
        stmt.bindLong(2, entity.getVideo_id());
 
        java.util.Date deleted_at = entity.getDeleted_at();
        if (deleted_at != null) {
            // Dates are stored as milliseconds since the epoch, e.g. a Date whose getTime() is
            // 1500 is written as the integer 1500 and read back by readEntity as new Date(1500).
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
    protected void attachEntity(ATlabel_videos entity) {
        super.attachEntity(entity);
        // Gives the entity this DAO's session; with the one-argument constructor this passes null.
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
    public ATlabel_videos readEntity(Cursor cursor, int offset) {
        // The offset lets the same code read rows where these columns are not first, e.g. with
        // offset 3 label_id comes from column 3 and updated_at from column 7; a NULL date column
        // becomes null, while the two NOT NULL id columns are read directly.
        ATlabel_videos entity = new ATlabel_videos( //
            cursor.getLong(offset + 0), // label_id
            cursor.getLong(offset + 1), // video_id
            cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)), // deleted_at
            cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)), // created_at
            cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)) // updated_at
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ATlabel_videos entity, int offset) {
        entity.setLabel_id(cursor.getLong(offset + 0));
        entity.setVideo_id(cursor.getLong(offset + 1));
        entity.setDeleted_at(cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)));
        entity.setCreated_at(cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)));
        entity.setUpdated_at(cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)));
     }
    
    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(ATlabel_videos entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(ATlabel_videos entity) {
        return null;
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "aTlabel_videos" to-many relationship of ATlabels. */
    public List<ATlabel_videos> _queryATlabels_ATlabel_videos(long label_id) {
        // The lock covers only building the shared Query, so two first callers cannot both build
        // and assign it.
        synchronized (this) {
            if (aTlabels_ATlabel_videosQuery == null) {
                QueryBuilder<ATlabel_videos> queryBuilder = queryBuilder();
                // The condition is given no value here; it compiles to a parameter at index 0 that
                // each call sets below.
                queryBuilder.where(Properties.Label_id.eq(null));
                aTlabels_ATlabel_videosQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns the query instance for the calling thread, so setting the
        // parameter here does not change what another thread's call binds.
        Query<ATlabel_videos> query = aTlabels_ATlabel_videosQuery.forCurrentThread();
        query.setParameter(0, label_id);
        return query.list();
    }

    /** Internal query to resolve the "aTlabel_videos" to-many relationship of ATvideos. */
    public List<ATlabel_videos> _queryATvideos_ATlabel_videos(long video_id) {
        synchronized (this) {
            // Same pattern as the label query, filtering on VIDEO_ID instead and cached in its own
            // field.
            if (aTvideos_ATlabel_videosQuery == null) {
                QueryBuilder<ATlabel_videos> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.Video_id.eq(null));
                aTvideos_ATlabel_videosQuery = queryBuilder.build();
            }
        }
        Query<ATlabel_videos> query = aTvideos_ATlabel_videosQuery.forCurrentThread();
        query.setParameter(0, video_id);
        return query.list();
    }

}
