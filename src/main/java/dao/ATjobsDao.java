/*
 * Maps the ATJOBS table to ATjobs objects for greenDAO's AbstractDao, with _id as an INTEGER
 * primary key handled as a Long key. bindValues writes the seven fields into a prepared statement,
 * and the readEntity methods read them back from a cursor. readKey, getKey and
 * updateKeyAfterInsert give AbstractDao the key for each entity. Every loaded or inserted entity
 * receives the DaoSession, which ATjobs needs for its lazy relation getters.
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
 * DAO for table "ATJOBS".
*/
public class ATjobsDao extends AbstractDao<ATjobs, Long> {

    public static final String TABLENAME = "ATJOBS";

    /**
     * Properties of entity ATjobs.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * This is the only property flagged as primary key, and its column is named _id rather
         * than ID.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property Nom = new Property(1, String.class, "nom", false, "NOM");
        public final static Property Domain_id = new Property(2, long.class, "domain_id", false, "DOMAIN_ID");
        public final static Property Description_id = new Property(3, long.class, "description_id", false, "DESCRIPTION_ID");
        public final static Property Deleted_at = new Property(4, Date.class, "deleted_at", false, "DELETED_AT");
        public final static Property Created_at = new Property(5, Date.class, "created_at", false, "CREATED_AT");
        public final static Property Updated_at = new Property(6, Date.class, "updated_at", false, "UPDATED_AT");
    };

    /**
     * Stays null with the one-argument constructor, which leaves attached entities without a
     * session, so their relation getters throw DaoException.
     */
    private DaoSession daoSession;


    public ATjobsDao(DaoConfig config) {
        super(config);
    }
    
    public ATjobsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the Properties ordinals, the bind positions (ordinal plus
        // one) and the read offsets. NOT NULL covers the two id columns, which are primitives in
        // the entity, while NOM and the dates may be NULL.
        db.execSQL("CREATE TABLE " + constraint + "'ATJOBS' (" + //
                "'_id' INTEGER PRIMARY KEY ASC NOT NULL UNIQUE ," + // 0: id
                "'NOM' TEXT," + // 1: nom
                "'DOMAIN_ID' INTEGER NOT NULL ," + // 2: domain_id
                "'DESCRIPTION_ID' INTEGER NOT NULL ," + // 3: description_id
                "'DELETED_AT' INTEGER," + // 4: deleted_at
                "'CREATED_AT' INTEGER," + // 5: created_at
                "'UPDATED_AT' INTEGER);"); // 6: updated_at
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'ATJOBS'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ATjobs entity) {
        // Clearing makes a null name or date leave its position as SQL NULL rather than a value
        // bound for an earlier entity.
        stmt.clearBindings();
        // id is a primitive long and is always bound, so a new entity whose id was never set is
        // inserted with _id 0 rather than a rowid chosen by SQLite.
        stmt.bindLong(1, entity.getId());
 
        String nom = entity.getNom();
        if (nom != null) {
            stmt.bindString(2, nom);
        }
        stmt.bindLong(3, entity.getDomain_id());
        stmt.bindLong(4, entity.getDescription_id());
 
        Date deleted_at = entity.getDeleted_at();
        if (deleted_at != null) {
            // Stored as epoch milliseconds, and readEntity rebuilds the Date from the same number.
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

    @Override
    protected void attachEntity(ATjobs entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the entity's block, for example column 2 when offset is
        // 2.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ATjobs readEntity(Cursor cursor, int offset) {
        // NULL name and date columns become null fields, while the id columns are read with
        // getLong directly because the table forbids NULL there.
        ATjobs entity = new ATjobs( //
            cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // nom
            cursor.getLong(offset + 2), // domain_id
            cursor.getLong(offset + 3), // description_id
            cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)), // deleted_at
            cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)), // created_at
            cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6)) // updated_at
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ATjobs entity, int offset) {
        // Refills an existing instance in place, using the same column layout as the constructor
        // path.
        entity.setId(cursor.getLong(offset + 0));
        entity.setNom(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDomain_id(cursor.getLong(offset + 2));
        entity.setDescription_id(cursor.getLong(offset + 3));
        entity.setDeleted_at(cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)));
        entity.setCreated_at(cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)));
        entity.setUpdated_at(cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6)));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(ATjobs entity, long rowId) {
        // Writes the rowid SQLite assigned back into the entity; because id is always bound, this
        // equals the bound id.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ATjobs entity) {
        // A null entity yields a null key rather than an exception.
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
