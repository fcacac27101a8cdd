/*
 * Maps ATfavorites entities to the ATFAVORITES table for greenDAO's AbstractDao, with the Long id
 * as the primary key in column _id. bindValues writes the fields in Properties ordinal order, and
 * the two readEntity methods rebuild them from a cursor. updateKeyAfterInsert and getKey let the
 * base class track each entity by its id. It keeps no DaoSession and has no relation queries.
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
 * DAO for table "ATFAVORITES".
*/
public class ATfavoritesDao extends AbstractDao<ATfavorites, Long> {

    public static final String TABLENAME = "ATFAVORITES";

    /**
     * Properties of entity ATfavorites.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 is the key (its flag is true) and is stored in column _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property User_id = new Property(1, String.class, "user_id", false, "USER_ID");
        public final static Property Item_id = new Property(2, long.class, "item_id", false, "ITEM_ID");
        public final static Property Item = new Property(3, String.class, "item", false, "ITEM");
        public final static Property Deleted_at = new Property(4, Date.class, "deleted_at", false, "DELETED_AT");
        public final static Property Created_at = new Property(5, Date.class, "created_at", false, "CREATED_AT");
        public final static Property Updated_at = new Property(6, Date.class, "updated_at", false, "UPDATED_AT");
    };


    public ATfavoritesDao(DaoConfig config) {
        super(config);
    }
    
    public ATfavoritesDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // With AUTOINCREMENT, SQLite assigns a new id whenever an insert leaves _id NULL, and
        // never reuses the id of a deleted row.
        db.execSQL("CREATE TABLE " + constraint + "'ATFAVORITES' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'USER_ID' TEXT," + // 1: user_id
                "'ITEM_ID' INTEGER NOT NULL ," + // 2: item_id
                "'ITEM' TEXT," + // 3: item
                "'DELETED_AT' INTEGER," + // 4: deleted_at
                "'CREATED_AT' INTEGER," + // 5: created_at
                "'UPDATED_AT' INTEGER);"); // 6: updated_at
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'ATFAVORITES'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ATfavorites entity) {
        stmt.clearBindings();
 
        // A null id stays unbound, so SQLite generates one. A set id is written as it is, so a
        // plain insert of an id already present conflicts with the primary key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String user_id = entity.getUser_id();
        if (user_id != null) {
            stmt.bindString(2, user_id);
        }
        // item_id is a primitive and its column is NOT NULL, so it is always bound, as 0 if it was
        // never set.
        stmt.bindLong(3, entity.getItem_id());
 
        String item = entity.getItem();
        if (item != null) {
            stmt.bindString(4, item);
        }
 
        Date deleted_at = entity.getDeleted_at();
        if (deleted_at != null) {
            // Dates are written as epoch milliseconds; a null date stays NULL after clearBindings.
            stmt.bindLong(5, deleted_at.getTime());
        }
 
        Date created_at = entity.getCreated_at();
        if (created_at != null) {
            stmt.bindLong(6, created_at.getTime());
        }
 
        Date updated_at = entity.getUpdated_at();
        if (updated_at != null) {
            stmt.bindLong(7, updated_at.getTime());
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the id column, returning null when the row's _id is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ATfavorites readEntity(Cursor cursor, int offset) {
        // Column offsets follow the Properties ordinals; offset shifts them when this entity's
        // columns start later in a joined cursor.
        ATfavorites entity = new ATfavorites( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // user_id
            cursor.getLong(offset + 2), // item_id
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // item
            cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)), // deleted_at
            cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)), // created_at
            cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6)) // updated_at
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ATfavorites entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUser_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setItem_id(cursor.getLong(offset + 2));
        entity.setItem(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDeleted_at(cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)));
        entity.setCreated_at(cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)));
        entity.setUpdated_at(cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6)));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(ATfavorites entity, long rowId) {
        // Runs after an insert and copies the SQLite row id into the entity. For example, the
        // first insert into a new empty table yields 1, so getId() then returns 1 and later
        // updates target that row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ATfavorites entity) {
        // Returns null both for a null entity and for one that has not been inserted yet.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Entities of this table may be updated in place.
        return true;
    }
    
}
