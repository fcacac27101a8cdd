/*
 * Maps the ATLABEL_IMAGES join table, whose rows pair a label id with an image id plus three
 * optional timestamps, to ATlabel_images objects for greenDAO's AbstractDao. With no primary key
 * column the key type is Void and the key hooks answer null, while a unique index on (LABEL_ID,
 * IMAGE_ID) keeps each pair to one row. Writing goes through bindValues and reading through the
 * two readEntity overloads. The _query methods return the link rows for one label or one image,
 * using queries built on first use.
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
 * DAO for table "ATLABEL_IMAGES".
*/
public class ATlabel_imagesDao extends AbstractDao<ATlabel_images, Void> {

    public static final String TABLENAME = "ATLABEL_IMAGES";

    /**
     * Properties of entity ATlabel_images.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The ordinal is the column's position in createTable and its cursor offset, and the bind
         * position is the ordinal plus one.
         */
        public final static Property Label_id = new Property(0, long.class, "label_id", false, "LABEL_ID");
        public final static Property Image_id = new Property(1, long.class, "image_id", false, "IMAGE_ID");
        public final static Property Deleted_at = new Property(2, java.util.Date.class, "deleted_at", false, "DELETED_AT");
        public final static Property Created_at = new Property(3, java.util.Date.class, "created_at", false, "CREATED_AT");
        public final static Property Updated_at = new Property(4, java.util.Date.class, "updated_at", false, "UPDATED_AT");
    };

    /**
     * Passed to every attached entity; it stays null when the DAO is built without a session.
     */
    private DaoSession daoSession;

    /**
     * These query templates are shared by all threads and are created lazily inside
     * synchronized(this).
     */
    private Query<ATlabel_images> aTlabels_ATlabel_imagesQuery;
    private Query<ATlabel_images> aTimages_ATlabel_imagesQuery;

    public ATlabel_imagesDao(DaoConfig config) {
        super(config);
    }
    
    public ATlabel_imagesDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Inserting an existing (label_id, image_id) pair again fails on the unique index built
        // next. With ifNotExists true both statements use IF NOT EXISTS, so a repeated call does
        // not fail on an existing table or index.
        db.execSQL("CREATE TABLE " + constraint + "'ATLABEL_IMAGES' (" + //
                "'LABEL_ID' INTEGER NOT NULL ," + // 0: label_id
                "'IMAGE_ID' INTEGER NOT NULL ," + // 1: image_id
                "'DELETED_AT' INTEGER," + // 2: deleted_at
                "'CREATED_AT' INTEGER," + // 3: created_at
                "'UPDATED_AT' INTEGER);"); // 4: updated_at
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_ATLABEL_IMAGES_LABEL_ID_IMAGE_ID ON ATLABEL_IMAGES" +
                " (LABEL_ID,IMAGE_ID);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'ATLABEL_IMAGES'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ATlabel_images entity) {
        // Without clearing, a null date would leave whatever the previous entity bound at that
        // position; cleared positions are written as NULL.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getLabel_id());
        stmt.bindLong(2, entity.getImage_id());
 
        java.util.Date deleted_at = entity.getDeleted_at();
        if (deleted_at != null) {
            // For example, a Date 2500 ms after the epoch is stored as the number 2500.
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
    protected void attachEntity(ATlabel_images entity) {
        super.attachEntity(entity);
        // Gives the entity its session so that its getATlabels and getATimages can load rows
        // later; without a session they throw DaoException.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // The table has no key column, so each row reads back with a null key.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public ATlabel_images readEntity(Cursor cursor, int offset) {
        // Columns are taken from offset onward, so with offset 0 the timestamps are columns 2 to
        // 4. A NULL in those columns becomes a null Date, not time zero.
        ATlabel_images entity = new ATlabel_images( //
            cursor.getLong(offset + 0), // label_id
            cursor.getLong(offset + 1), // image_id
            cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)), // deleted_at
            cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)), // created_at
            cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)) // updated_at
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ATlabel_images entity, int offset) {
        // Uses the same layout as the constructor path, but writes into an existing instance.
        entity.setLabel_id(cursor.getLong(offset + 0));
        entity.setImage_id(cursor.getLong(offset + 1));
        entity.setDeleted_at(cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)));
        entity.setCreated_at(cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)));
        entity.setUpdated_at(cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)));
     }
    
    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(ATlabel_images entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(ATlabel_images entity) {
        return null;
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "aTlabel_images" to-many relationship of ATlabels. */
    public List<ATlabel_images> _queryATlabels_ATlabel_images(long label_id) {
        // Locking only the lazy creation keeps two first callers from building two queries; the
        // list call runs outside the lock.
        synchronized (this) {
            if (aTlabels_ATlabel_imagesQuery == null) {
                QueryBuilder<ATlabel_images> queryBuilder = queryBuilder();
                // eq(null) reserves parameter 0, which is filled with label_id on each call.
                queryBuilder.where(Properties.Label_id.eq(null));
                aTlabels_ATlabel_imagesQuery = queryBuilder.build();
            }
        }
        // Each thread works on its own copy from forCurrentThread, so a concurrent caller does not
        // see the parameter set here.
        Query<ATlabel_images> query = aTlabels_ATlabel_imagesQuery.forCurrentThread();
        query.setParameter(0, label_id);
        // Only label_id is filtered, so rows with a deleted_at value are included.
        return query.list();
    }

    /** Internal query to resolve the "aTlabel_images" to-many relationship of ATimages. */
    public List<ATlabel_images> _queryATimages_ATlabel_images(long image_id) {
        synchronized (this) {
            if (aTimages_ATlabel_imagesQuery == null) {
                QueryBuilder<ATlabel_images> queryBuilder = queryBuilder();
                // Uses the same construction keyed on image_id, and parameter 0 receives the image
                // id below.
                queryBuilder.where(Properties.Image_id.eq(null));
                aTimages_ATlabel_imagesQuery = queryBuilder.build();
            }
        }
        Query<ATlabel_images> query = aTimages_ATlabel_imagesQuery.forCurrentThread();
        query.setParameter(0, image_id);
        return query.list();
    }

}
