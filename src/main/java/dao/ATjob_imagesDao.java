/*
 * Maps ATjob_images link rows (a job id, an image id and three nullable dates) to the ATJOB_IMAGES
 * table for greenDAO's AbstractDao. The table has no primary key, so the key type is Void and
 * readKey, getKey and updateKeyAfterInsert all return null; a unique index over (JOB_ID, IMAGE_ID)
 * keeps each pair once. Values go out through bindValues and come back through the two readEntity
 * methods, both in Properties ordinal order. Attached entities receive the stored DaoSession, and
 * two lazily built, cached queries list the rows for one job or one image.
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
 * DAO for table "ATJOB_IMAGES".
*/
public class ATjob_imagesDao extends AbstractDao<ATjob_images, Void> {

    public static final String TABLENAME = "ATJOB_IMAGES";

    /**
     * Properties of entity ATjob_images.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The ordinal is the cursor column relative to offset; the bind index is the ordinal plus
         * one.
         */
        public final static Property Job_id = new Property(0, long.class, "job_id", false, "JOB_ID");
        public final static Property Image_id = new Property(1, long.class, "image_id", false, "IMAGE_ID");
        public final static Property Deleted_at = new Property(2, java.util.Date.class, "deleted_at", false, "DELETED_AT");
        public final static Property Created_at = new Property(3, java.util.Date.class, "created_at", false, "CREATED_AT");
        public final static Property Updated_at = new Property(4, java.util.Date.class, "updated_at", false, "UPDATED_AT");
    };

    /**
     * Null if the one-argument constructor was used; attachEntity then hands entities a null
     * session.
     */
    private DaoSession daoSession;

    private Query<ATjob_images> aTjobs_ATjob_imagesQuery;
    private Query<ATjob_images> aTimages_ATjob_imagesQuery;

    public ATjob_imagesDao(DaoConfig config) {
        super(config);
    }
    
    public ATjob_imagesDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Both id columns are NOT NULL INTEGER, and the dates are nullable INTEGER milliseconds.
        // The IF NOT EXISTS prefix is reused for the unique index, so both statements can run
        // against an existing schema.
        db.execSQL("CREATE TABLE " + constraint + "'ATJOB_IMAGES' (" + //
                "'JOB_ID' INTEGER NOT NULL ," + // 0: job_id
                "'IMAGE_ID' INTEGER NOT NULL ," + // 1: image_id
                "'DELETED_AT' INTEGER," + // 2: deleted_at
                "'CREATED_AT' INTEGER," + // 3: created_at
                "'UPDATED_AT' INTEGER);"); // 4: updated_at
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_ATJOB_IMAGES_JOB_ID_IMAGE_ID ON ATJOB_IMAGES" +
                " (JOB_ID,IMAGE_ID);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'ATJOB_IMAGES'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ATjob_images entity) {
        // Removes the previous entity's values, so a null date below ends up as NULL.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getJob_id());
        stmt.bindLong(2, entity.getImage_id());
 
        java.util.Date deleted_at = entity.getDeleted_at();
        if (deleted_at != null) {
            // Date.getTime() gives epoch milliseconds, for example 2500 for 2.5 s after the epoch;
            // readEntity turns that back into new Date(2500).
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
    protected void attachEntity(ATjob_images entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // With no key column there is nothing to read.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public ATjob_images readEntity(Cursor cursor, int offset) {
        // isNull guards only the date columns; the id columns are NOT NULL, so getLong reads them
        // directly.
        ATjob_images entity = new ATjob_images( //
            cursor.getLong(offset + 0), // job_id
            cursor.getLong(offset + 1), // image_id
            cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)), // deleted_at
            cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)), // created_at
            cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)) // updated_at
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ATjob_images entity, int offset) {
        entity.setJob_id(cursor.getLong(offset + 0));
        entity.setImage_id(cursor.getLong(offset + 1));
        entity.setDeleted_at(cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)));
        entity.setCreated_at(cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)));
        entity.setUpdated_at(cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)));
     }
    
    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(ATjob_images entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(ATjob_images entity) {
        // Always null, because a row has no single key value.
        return null;
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "aTjob_images" to-many relationship of ATjobs. */
    public List<ATjob_images> _queryATjobs_ATjob_images(long job_id) {
        // Synchronizing on the DAO keeps two threads from building this query at the same time.
        synchronized (this) {
            if (aTjobs_ATjob_imagesQuery == null) {
                QueryBuilder<ATjob_images> queryBuilder = queryBuilder();
                // The condition is created without a value; setParameter(0, job_id) fills it on
                // each call, so the one built query serves every job id.
                queryBuilder.where(Properties.Job_id.eq(null));
                aTjobs_ATjob_imagesQuery = queryBuilder.build();
            }
        }
        // Each thread gets its own copy of the cached query, so setting job_id here does not
        // disturb a concurrent caller.
        Query<ATjob_images> query = aTjobs_ATjob_imagesQuery.forCurrentThread();
        query.setParameter(0, job_id);
        return query.list();
    }

    /** Internal query to resolve the "aTjob_images" to-many relationship of ATimages. */
    public List<ATjob_images> _queryATimages_ATjob_images(long image_id) {
        synchronized (this) {
            if (aTimages_ATjob_imagesQuery == null) {
                QueryBuilder<ATjob_images> queryBuilder = queryBuilder();
                // Same build-once pattern, filtered on IMAGE_ID instead of JOB_ID.
                queryBuilder.where(Properties.Image_id.eq(null));
                aTimages_ATjob_imagesQuery = queryBuilder.build();
            }
        }
        Query<ATjob_images> query = aTimages_ATjob_imagesQuery.forCurrentThread();
        query.setParameter(0, image_id);
        return query.list();
    }

}
