/*
 * Maps ATNOTATIONS rows to ATnotations objects for greenDAO, keyed by the Long _id column.
 * createTable and dropTable handle the schema; bindValues and the two readEntity forms share one
 * order of eight columns, id, item_id, item, note, user_note and the three dates, and the key
 * methods read and set the id. ATnotations.JSONToObject calls load through this DAO to recover a
 * stored user_note.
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
 * DAO for table "ATNOTATIONS".
*/
public class ATnotationsDao extends AbstractDao<ATnotations, Long> {

    public static final String TABLENAME = "ATNOTATIONS";

    /**
     * Properties of entity ATnotations.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property Item_id = new Property(1, long.class, "item_id", false, "ITEM_ID");
        public final static Property Item = new Property(2, String.class, "item", false, "ITEM");
        /**
         * note uses primitive double and user_note boxed Double; the first is always written, the
         * second may be NULL.
         */
        public final static Property Note = new Property(3, double.class, "note", false, "NOTE");
        public final static Property User_note = new Property(4, Double.class, "user_note", false, "USER_NOTE");
        public final static Property Deleted_at = new Property(5, Date.class, "deleted_at", false, "DELETED_AT");
        public final static Property Created_at = new Property(6, Date.class, "created_at", false, "CREATED_AT");
        public final static Property Updated_at = new Property(7, Date.class, "updated_at", false, "UPDATED_AT");
    };


    public ATnotationsDao(DaoConfig config) {
        super(config);
    }
    
    public ATnotationsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ITEM_ID and NOTE are NOT NULL and always bound in bindValues; ITEM, USER_NOTE and the
        // dates may be NULL and are bound only when set.
        db.execSQL("CREATE TABLE " + constraint + "'ATNOTATIONS' (" + //
                "'_id' INTEGER PRIMARY KEY ASC NOT NULL UNIQUE ," + // 0: id
                "'ITEM_ID' INTEGER NOT NULL ," + // 1: item_id
                "'ITEM' TEXT," + // 2: item
                "'NOTE' REAL NOT NULL ," + // 3: note
                "'USER_NOTE' REAL," + // 4: user_note
                "'DELETED_AT' INTEGER," + // 5: deleted_at
                "'CREATED_AT' INTEGER," + // 6: created_at
                "'UPDATED_AT' INTEGER);"); // 7: updated_at
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'ATNOTATIONS'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ATnotations entity) {
        // Clearing first matters because the statement is reused; a null user_note must be stored
        // as NULL, not as the user_note of the entity bound before.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getItem_id());
 
        String item = entity.getItem();
        if (item != null) {
            stmt.bindString(3, item);
        }
        // Always bound, since a primitive double cannot be null, which matches NOT NULL on NOTE.
        stmt.bindDouble(4, entity.getNote());
 
        Double user_note = entity.getUser_note();
        if (user_note != null) {
            // The Double is unboxed here only after the null check.
            stmt.bindDouble(5, user_note);
        }
 
        Date deleted_at = entity.getDeleted_at();
        if (deleted_at != null) {
            // Dates become epoch milliseconds; with eight columns deleted_at is bound at index 6
            // here, not 3 as in the five-column tables.
            stmt.bindLong(6, deleted_at.getTime());
        }
 
        Date created_at = entity.getCreated_at();
        if (created_at != null) {
            stmt.bindLong(7, created_at.getTime());
        }
 
        Date updated_at = entity.getUpdated_at();
        if (updated_at != null) {
            stmt.bindLong(8, updated_at.getTime());
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ATnotations readEntity(Cursor cursor, int offset) {
        // user_note is checked with isNull so a NULL column gives null; getDouble alone would give
        // 0.0, making a missing user note look like a note of zero.
        ATnotations entity = new ATnotations( //
            cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // item_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // item
            cursor.getDouble(offset + 3), // note
            cursor.isNull(offset + 4) ? null : cursor.getDouble(offset + 4), // user_note
            cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)), // deleted_at
            cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6)), // created_at
            cursor.isNull(offset + 7) ? null : new java.util.Date(cursor.getLong(offset + 7)) // updated_at
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ATnotations entity, int offset) {
        // Refills an existing object in place with the same offsets as the constructing form, e.g.
        // at offset 0 note comes from column 3 and updated_at from column 7.
        entity.setId(cursor.getLong(offset + 0));
        entity.setItem_id(cursor.getLong(offset + 1));
        entity.setItem(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setNote(cursor.getDouble(offset + 3));
        entity.setUser_note(cursor.isNull(offset + 4) ? null : cursor.getDouble(offset + 4));
        entity.setDeleted_at(cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)));
        entity.setCreated_at(cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6)));
        entity.setUpdated_at(cursor.isNull(offset + 7) ? null : new java.util.Date(cursor.getLong(offset + 7)));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(ATnotations entity, long rowId) {
        // Stores SQLite's row id, which for an INTEGER PRIMARY KEY column equals _id, back into
        // the entity.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ATnotations entity) {
        // A null entity gives a null key.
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
