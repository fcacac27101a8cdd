/*
 * Maps ATdomains to the ATDOMAINS table, whose _id column is an INTEGER PRIMARY KEY and therefore
 * an alias of SQLite's rowid; after an insert, updateKeyAfterInsert copies that rowid back into
 * the entity. bindValues (1-based slots) and readEntity (offset-based columns) both follow the
 * order in Properties, so a new column must be added to all three in the same position.
 * attachEntity gives each loaded or stored entity the session that getATdomain_images needs.
 */
package dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Date;

/** 
 * DAO for table "ATDOMAINS".
*/
public class ATdomainsDao extends AbstractDao<ATdomains, Long> {

    public static final String TABLENAME = "ATDOMAINS";

    /**
     * Properties of entity ATdomains.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The true flag marks the primary key, and the column is named _id rather than ID.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property Type = new Property(1, String.class, "type", false, "TYPE");
        public final static Property Deleted_at = new Property(2, Date.class, "deleted_at", false, "DELETED_AT");
        public final static Property Created_at = new Property(3, Date.class, "created_at", false, "CREATED_AT");
        public final static Property Updated_at = new Property(4, Date.class, "updated_at", false, "UPDATED_AT");
    };

    /**
     * Passed to entities in attachEntity; null when the one-argument constructor is used.
     */
    private DaoSession daoSession;


    public ATdomainsDao(DaoConfig config) {
        super(config);
    }
    
    public ATdomainsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // INTEGER PRIMARY KEY ASC still makes _id the rowid alias, so the key and rowid are one
        // value. TYPE and the dates may be NULL.
        db.execSQL("CREATE TABLE " + constraint + "'ATDOMAINS' (" + //
                "'_id' INTEGER PRIMARY KEY ASC NOT NULL UNIQUE ," + // 0: id
                "'TYPE' TEXT," + // 1: type
                "'DELETED_AT' INTEGER," + // 2: deleted_at
                "'CREATED_AT' INTEGER," + // 3: created_at
                "'UPDATED_AT' INTEGER);"); // 4: updated_at
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'ATDOMAINS'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ATdomains entity) {
        // Clearing is needed because a null type or date skips its bind, and the reused statement
        // would otherwise keep the previous entity's value in that slot.
        stmt.clearBindings();
        // As a primitive long the id is always bound, so the entity's current id is written as the
        // row's _id.
        stmt.bindLong(1, entity.getId());
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(2, type);
        }
 
        Date deleted_at = entity.getDeleted_at();
        if (deleted_at != null) {
            stmt.bindLong(3, deleted_at.getTime());
        }
 
        Date created_at = entity.getCreated_at();
        if (created_at != null) {
            stmt.bindLong(4, created_at.getTime());
        }
 
        Date updated_at = entity.getUpdated_at();
        if (updated_at != null) {
            // Dates go in as milliseconds from getTime, which readEntity turns back with new
            // Date(long).
            stmt.bindLong(5, updated_at.getTime());
        }
    }

    @Override
    protected void attachEntity(ATdomains entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the _id column at offset+0, matching the Id property ordinal.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ATdomains readEntity(Cursor cursor, int offset) {
        // NULL columns become null fields; the id is read directly because the schema forbids NULL
        // there.
        ATdomains entity = new ATdomains( //
            cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // type
            cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)), // deleted_at
            cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)), // created_at
            cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)) // updated_at
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ATdomains entity, int offset) {
        entity.setId(cursor.getLong(offset + 0));
        entity.setType(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDeleted_at(cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)));
        entity.setCreated_at(cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)));
        entity.setUpdated_at(cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(ATdomains entity, long rowId) {
        // Because _id is the rowid alias, rowId is the id SQLite stored, and the entity takes it.
        // Example: an insert assigned rowid 12 leaves getId() returning 12.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ATdomains entity) {
        // A null entity gives a null key instead of a NullPointerException.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
