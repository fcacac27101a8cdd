/*
 * Maps ATbo_events to the ATBO_EVENTS table on the greenDAO AbstractDao base. Properties lists the
 * eleven columns with their positions, createTable and dropTable manage the schema, bindValues
 * writes an entity into statement parameters 1 to 11, and readEntity reads cursor columns offset+0
 * to offset+10. The Properties order, the CREATE TABLE columns, the bind indexes and the cursor
 * offsets all have to stay in the same order. The deep loaders build one SELECT that left-joins
 * the description, place and address tables and split each row into the event and its three linked
 * entities by column offsets.
 */
package dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.internal.SqlUtils;

import java.util.ArrayList;
import java.util.List;

public class ATbo_eventsDao extends AbstractDao<ATbo_events, Long> {

    public static final String TABLENAME = "ATBO_EVENTS";

    /**
     * Properties of entity ATbo_events.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column position that readEntity and bindValues rely on; only
         * Id is the primary key and it maps to the _id column.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property Debut_periode = new Property(1, java.util.Date.class, "debut_periode", false, "DEBUT_PERIODE");
        public final static Property Fin_periode = new Property(2, java.util.Date.class, "fin_periode", false, "FIN_PERIODE");
        public final static Property Url = new Property(3, String.class, "url", false, "URL");
        public final static Property Inscription_url = new Property(4, String.class, "inscription_url", false, "INSCRIPTION_URL");
        public final static Property Description_id = new Property(5, long.class, "description_id", false, "DESCRIPTION_ID");
        public final static Property Place_id = new Property(6, Long.class, "place_id", false, "PLACE_ID");
        public final static Property Address_id = new Property(7, Long.class, "address_id", false, "ADDRESS_ID");
        public final static Property Deleted_at = new Property(8, java.util.Date.class, "deleted_at", false, "DELETED_AT");
        public final static Property Created_at = new Property(9, java.util.Date.class, "created_at", false, "CREATED_AT");
        public final static Property Updated_at = new Property(10, java.util.Date.class, "updated_at", false, "UPDATED_AT");
    }

    private DaoSession daoSession;


    public ATbo_eventsDao(DaoConfig config) {
        super(config);
    }
    
    public ATbo_eventsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement can run against a database that already has the
        // table without failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Dates are stored as INTEGER milliseconds from Date.getTime; only _id and DESCRIPTION_ID
        // are NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "'ATBO_EVENTS' (" + //
                "'_id' INTEGER PRIMARY KEY ASC NOT NULL UNIQUE ," + // 0: id
                "'DEBUT_PERIODE' INTEGER," + // 1: debut_periode
                "'FIN_PERIODE' INTEGER," + // 2: fin_periode
                "'URL' TEXT," + // 3: url
                "'INSCRIPTION_URL' TEXT," + // 4: inscription_url
                "'DESCRIPTION_ID' INTEGER NOT NULL ," + // 5: description_id
                "'PLACE_ID' INTEGER," + // 6: place_id
                "'ADDRESS_ID' INTEGER," + // 7: address_id
                "'DELETED_AT' INTEGER," + // 8: deleted_at
                "'CREATED_AT' INTEGER," + // 9: created_at
                "'UPDATED_AT' INTEGER);"); // 10: updated_at
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'ATBO_EVENTS'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ATbo_events entity) {
        // Clearing first matters because the statement is reused: a null field is skipped below
        // and must end up as NULL, not as the previous entity's value.
        stmt.clearBindings();
        // Bind indexes are 1-based, each one more than the Property position (id is position 0,
        // bound at 1).
        stmt.bindLong(1, entity.getId());
 
        java.util.Date debut_periode = entity.getDebut_periode();
        if (debut_periode != null) {
            stmt.bindLong(2, debut_periode.getTime());
        }
 
        java.util.Date fin_periode = entity.getFin_periode();
        if (fin_periode != null) {
            stmt.bindLong(3, fin_periode.getTime());
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(4, url);
        }
 
        String inscription_url = entity.getInscription_url();
        if (inscription_url != null) {
            stmt.bindString(5, inscription_url);
        }
        stmt.bindLong(6, entity.getDescription_id());
 
        Long place_id = entity.getPlace_id();
        if (place_id != null) {
            stmt.bindLong(7, place_id);
        }
 
        Long address_id = entity.getAddress_id();
        if (address_id != null) {
            stmt.bindLong(8, address_id);
        }
 
        java.util.Date deleted_at = entity.getDeleted_at();
        if (deleted_at != null) {
            stmt.bindLong(9, deleted_at.getTime());
        }
 
        java.util.Date created_at = entity.getCreated_at();
        if (created_at != null) {
            stmt.bindLong(10, created_at.getTime());
        }
 
        java.util.Date updated_at = entity.getUpdated_at();
        if (updated_at != null) {
            stmt.bindLong(11, updated_at.getTime());
        }
    }

    @Override
    protected void attachEntity(ATbo_events entity) {
        super.attachEntity(entity);
        // Gives each loaded or inserted entity the session so its lazy getters and delete, update
        // and refresh work.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block, which starts at offset.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ATbo_events readEntity(Cursor cursor, int offset) {
        // The offset lets the same code read this entity out of a wider joined row; in the deep
        // loaders the event's columns start at 0.
        ATbo_events entity = new ATbo_events( //
            cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : new java.util.Date(cursor.getLong(offset + 1)), // debut_periode
            cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)), // fin_periode
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // url
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // inscription_url
            cursor.getLong(offset + 5), // description_id
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // place_id
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // address_id
            cursor.isNull(offset + 8) ? null : new java.util.Date(cursor.getLong(offset + 8)), // deleted_at
            cursor.isNull(offset + 9) ? null : new java.util.Date(cursor.getLong(offset + 9)), // created_at
            cursor.isNull(offset + 10) ? null : new java.util.Date(cursor.getLong(offset + 10)) // updated_at
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ATbo_events entity, int offset) {
        // Fills an existing instance in place instead of building a new one, using the same column
        // order as the constructor path.
        entity.setId(cursor.getLong(offset + 0));
        entity.setDebut_periode(cursor.isNull(offset + 1) ? null : new java.util.Date(cursor.getLong(offset + 1)));
        entity.setFin_periode(cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)));
        entity.setUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setInscription_url(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDescription_id(cursor.getLong(offset + 5));
        entity.setPlace_id(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setAddress_id(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setDeleted_at(cursor.isNull(offset + 8) ? null : new java.util.Date(cursor.getLong(offset + 8)));
        entity.setCreated_at(cursor.isNull(offset + 9) ? null : new java.util.Date(cursor.getLong(offset + 9)));
        entity.setUpdated_at(cursor.isNull(offset + 10) ? null : new java.util.Date(cursor.getLong(offset + 10)));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(ATbo_events entity, long rowId) {
        // The new row id becomes the entity's id; because _id is INTEGER PRIMARY KEY, the row id
        // and _id are the same value.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ATbo_events entity) {
        // A null entity gives a null key; otherwise the primitive id is boxed, so an entity whose
        // id was never set reports 0.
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
    
    /**
     * Built once and reused; building it reads daoSession, so it needs the constructor that takes
     * a session.
     */
    private String selectDeep;
    
    protected String getSelectDeep() {
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            // Aliases T, T0, T1 and T2 must match the aliases in the joins below, or the column
            // lists will not resolve.
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getATdescriptionsDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T1", daoSession.getATplacesDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T2", daoSession.getATaddressesDao().getAllColumns());
            builder.append(" FROM ATBO_EVENTS T");
            // LEFT JOIN keeps events with no place or address; the missing side's columns come
            // back as NULL.
            builder.append(" LEFT JOIN ATDESCRIPTIONS T0 ON T.'DESCRIPTION_ID'=T0.'_id'");
            builder.append(" LEFT JOIN ATPLACES T1 ON T.'PLACE_ID'=T1.'_id'");
            builder.append(" LEFT JOIN ATADDRESSES T2 ON T.'ADDRESS_ID'=T2.'_id'");
            // Trailing space so that callers can append WHERE or another clause directly.
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    protected ATbo_events loadCurrentDeep(Cursor cursor, boolean lock) {
        // Example: the event block has 11 columns, so the description columns start at index 11,
        // and each later block starts after the width reported by the previous table's DAO.
        ATbo_events entity = loadCurrent(cursor, 0, lock);
        int offset = getAllColumns().length;

        ATdescriptions aTdescriptions = loadCurrentOther(daoSession.getATdescriptionsDao(), cursor, offset);
        // Checked because setATdescriptions throws on null; the place and address setters accept
        // null, and a missing joined row then also sets place_id or address_id to null.
        if (aTdescriptions != null) {
            entity.setATdescriptions(aTdescriptions);
        }
        offset += daoSession.getATdescriptionsDao().getAllColumns().length;

        ATplaces aTplaces = loadCurrentOther(daoSession.getATplacesDao(), cursor, offset);
        entity.setATplaces(aTplaces);
        offset += daoSession.getATplacesDao().getAllColumns().length;

        ATaddresses aTaddresses = loadCurrentOther(daoSession.getATaddressesDao(), cursor, offset);
        entity.setATaddresses(aTaddresses);

        return entity;    
    }
    
    public ATbo_events loadDeep(Long key) {
        // Requires a single-column primary key, which matches the one placeholder bound below.
        assertSinglePk();
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Adds an equality on T's primary key column with a placeholder, bound to key.toString().
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            // No row gives null, and more than one row raises IllegalStateException with the
            // count.
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // Passes lock=true so this single read locks the identity scope itself, while the list
            // loader locks once around its whole loop and passes false.
            return loadCurrentDeep(cursor, true);
        } finally {
            cursor.close();
        }
    }
    
    
    /** Reads all available rows from the given cursor and returns a list of new ATbo_events objects. */
    public List<ATbo_events> loadAllDeepFromCursor(Cursor cursor) {
        int count = cursor.getCount();
        List<ATbo_events> list = new ArrayList<ATbo_events>(count);
        
        if (cursor.moveToFirst()) {
            // Locking once for the whole loop, and reserving room for count entries, avoids taking
            // the lock on every row.
            if (identityScope != null) {
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            try {
                do {
                    list.add(loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());
            } finally {
                // Unlocked in finally so that an exception while reading a row does not leave the
                // identity scope locked.
                if (identityScope != null) {
                    identityScope.unlock();
                }
            }
        }
        return list;
    }
    
    /**
     * Closes the cursor even when reading fails, since callers pass in a cursor they do not close
     * themselves.
     */
    protected List<ATbo_events> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<ATbo_events> queryDeep(String where, String... selectionArg) {
        // where is appended right after the select text, so it must start with its own keyword
        // such as WHERE and may refer to the aliases T, T0, T1 and T2; selectionArg fills its ?
        // placeholders.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
 
}
