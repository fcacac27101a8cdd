/*
 * Maps ATdescriptions entities to the ATDESCRIPTIONS SQLite table through greenDAO's AbstractDao,
 * with a Long key held in the _id column. createTable and dropTable manage the schema. bindValues
 * writes an entity into a prepared statement, and readKey and the two readEntity methods read it
 * back in the column order Properties declares. After an insert, updateKeyAfterInsert copies the
 * row id into the entity so its id matches the stored key.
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
 * DAO for table "ATDESCRIPTIONS".
*/
public class ATdescriptionsDao extends AbstractDao<ATdescriptions, Long> {

    public static final String TABLENAME = "ATDESCRIPTIONS";

    /**
     * Properties of entity ATdescriptions.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The true flag marks this as the primary key, stored in column _id at position 0.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property Titre = new Property(1, String.class, "titre", false, "TITRE");
        public final static Property Contenu = new Property(2, String.class, "contenu", false, "CONTENU");
        public final static Property Deleted_at = new Property(3, Date.class, "deleted_at", false, "DELETED_AT");
        public final static Property Created_at = new Property(4, Date.class, "created_at", false, "CREATED_AT");
        public final static Property Updated_at = new Property(5, Date.class, "updated_at", false, "UPDATED_AT");
    };


    public ATdescriptionsDao(DaoConfig config) {
        super(config);
    }
    
    public ATdescriptionsDao(DaoConfig config, DaoSession daoSession) {
        // The session is passed to the base class only; these entities have no relations that need
        // it.
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is declared INTEGER PRIMARY KEY, so SQLite uses it as the row id itself, which is
        // why updateKeyAfterInsert can treat rowId as the key.
        db.execSQL("CREATE TABLE " + constraint + "'ATDESCRIPTIONS' (" + //
                "'_id' INTEGER PRIMARY KEY ASC NOT NULL UNIQUE ," + // 0: id
                "'TITRE' TEXT," + // 1: titre
                "'CONTENU' TEXT," + // 2: contenu
                "'DELETED_AT' INTEGER," + // 3: deleted_at
                "'CREATED_AT' INTEGER," + // 4: created_at
                "'UPDATED_AT' INTEGER);"); // 5: updated_at
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'ATDESCRIPTIONS'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ATdescriptions entity) {
        // Null titles, bodies and dates are skipped below. Clearing first makes those slots NULL
        // instead of keeping the previous entity's values.
        stmt.clearBindings();
        // The id is a primitive and is always bound, so whatever id the entity holds, 0 included,
        // is what gets written.
        stmt.bindLong(1, entity.getId());
 
        String titre = entity.getTitre();
        if (titre != null) {
            stmt.bindString(2, titre);
        }
 
        String contenu = entity.getContenu();
        if (contenu != null) {
            stmt.bindString(3, contenu);
        }
 
        Date deleted_at = entity.getDeleted_at();
        if (deleted_at != null) {
            // Dates are stored as epoch milliseconds, which readEntity turns back with new
            // Date(long).
            stmt.bindLong(4, deleted_at.getTime());
        }
 
        Date created_at = entity.getCreated_at();
        if (created_at != null) {
            stmt.bindLong(5, created_at.getTime());
        }
 
        Date updated_at = entity.getUpdated_at();
        if (updated_at != null) {
            stmt.bindLong(6, updated_at.getTime());
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is column 0 relative to the entity's offset, the same column readEntity puts
        // into id.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ATdescriptions readEntity(Cursor cursor, int offset) {
        // Each nullable column is checked with isNull first, so a NULL becomes null rather than an
        // empty string or epoch zero.
        ATdescriptions entity = new ATdescriptions( //
            cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // titre
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // contenu
            cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)), // deleted_at
            cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)), // created_at
            cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)) // updated_at
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ATdescriptions entity, int offset) {
        entity.setId(cursor.getLong(offset + 0));
        entity.setTitre(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setContenu(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDeleted_at(cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)));
        entity.setCreated_at(cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)));
        entity.setUpdated_at(cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(ATdescriptions entity, long rowId) {
        // For example, an insert reporting row id 12 sets the entity's id to 12 and returns 12 as
        // its key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ATdescriptions entity) {
        // A null entity yields a null key instead of a NullPointerException.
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
