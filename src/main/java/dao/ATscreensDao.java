/*
 * Maps ATSCREENS rows to ATscreens objects through greenDAO's AbstractDao, with _id as the Long
 * key. bindValues writes the five fields in Properties order and the two readEntity methods read
 * them back from offset onward, with dates stored as epoch milliseconds. attachEntity gives each
 * entity this DAO's session, and ATscreens needs that session to resolve its description link.
 * Insert copies the row id back into the entity.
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
 * DAO for table "ATSCREENS".
*/
public class ATscreensDao extends AbstractDao<ATscreens, Long> {

    public static final String TABLENAME = "ATSCREENS";

    /**
     * Properties of entity ATscreens.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * true marks _id as the primary key; Description_id is an ordinary non-null column that
         * holds the link.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property Description_id = new Property(1, long.class, "description_id", false, "DESCRIPTION_ID");
        public final static Property Deleted_at = new Property(2, Date.class, "deleted_at", false, "DELETED_AT");
        public final static Property Created_at = new Property(3, Date.class, "created_at", false, "CREATED_AT");
        public final static Property Updated_at = new Property(4, Date.class, "updated_at", false, "UPDATED_AT");
    };

    /**
     * Null when the one-argument constructor was used, in which case attached screens cannot
     * resolve their description.
     */
    private DaoSession daoSession;


    public ATscreensDao(DaoConfig config) {
        super(config);
    }
    
    public ATscreensDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // DESCRIPTION_ID is NOT NULL because bindValues always binds the primitive; _id, an
        // INTEGER PRIMARY KEY, is the rowid.
        db.execSQL("CREATE TABLE " + constraint + "'ATSCREENS' (" + //
                "'_id' INTEGER PRIMARY KEY ASC NOT NULL UNIQUE ," + // 0: id
                "'DESCRIPTION_ID' INTEGER NOT NULL ," + // 1: description_id
                "'DELETED_AT' INTEGER," + // 2: deleted_at
                "'CREATED_AT' INTEGER," + // 3: created_at
                "'UPDATED_AT' INTEGER);"); // 4: updated_at
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'ATSCREENS'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ATscreens entity) {
        // Resets all parameters to NULL so that skipped dates are stored as NULL.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
        // A screen whose description_id was never set is written with 0, because the field is a
        // primitive.
        stmt.bindLong(2, entity.getDescription_id());
 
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
            stmt.bindLong(5, updated_at.getTime());
        }
    }

    @Override
    protected void attachEntity(ATscreens entity) {
        super.attachEntity(entity);
        // The base attach runs first, then the session is handed over; without this step
        // getATdescriptions throws DaoException.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Column 0 of this table's block is _id.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ATscreens readEntity(Cursor cursor, int offset) {
        // Properties column k comes from offset + k; only the three date columns can be NULL and
        // become null.
        ATscreens entity = new ATscreens( //
            cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // description_id
            cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)), // deleted_at
            cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)), // created_at
            cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)) // updated_at
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ATscreens entity, int offset) {
        // Refills an existing object, including description_id; a changed value makes the entity's
        // cached description reload on next access.
        entity.setId(cursor.getLong(offset + 0));
        entity.setDescription_id(cursor.getLong(offset + 1));
        entity.setDeleted_at(cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)));
        entity.setCreated_at(cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)));
        entity.setUpdated_at(cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(ATscreens entity, long rowId) {
        // _id is the rowid, so rowId equals the bound id, for example 8 for a screen inserted with
        // id 8.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ATscreens entity) {
        // A null entity gives a null key rather than a NullPointerException.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Lets the base class overwrite an existing instance through the three-argument
        // readEntity.
        return true;
    }
    
}
