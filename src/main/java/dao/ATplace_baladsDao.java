/*
 * Maps rows of the ATPLACE_BALADS link table to ATplace_balads entities through greenDAO and
 * builds that table and its unique index. bindValues writes an entity into statement slots 1 to 6
 * and both readEntity methods read the same six columns back from a cursor offset, so all three
 * follow the column order of createTable. The entity has no key, so readKey, getKey and
 * updateKeyAfterInsert all return null. The _query methods cache one filtered query per parent
 * relation. The deep methods join ATPLACES, ATBALADS and ATADDRESSES into one SELECT and slice
 * each joined row by column counts to fill the related objects.
 */
package dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.internal.SqlUtils;
import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** 
 * DAO for table "ATPLACE_BALADS".
*/
public class ATplace_baladsDao extends AbstractDao<ATplace_balads, Void> {

    public static final String TABLENAME = "ATPLACE_BALADS";

    /**
     * Properties of entity ATplace_balads.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The ordinal of each property is its column index, so bindValues binds it at ordinal + 1
         * and readEntity reads it at offset + ordinal.
         */
        public final static Property Place_id = new Property(0, Long.class, "place_id", false, "PLACE_ID");
        public final static Property Balad_id = new Property(1, long.class, "balad_id", false, "BALAD_ID");
        public final static Property Address_id = new Property(2, Long.class, "address_id", false, "ADDRESS_ID");
        public final static Property Deleted_at = new Property(3, Date.class, "deleted_at", false, "DELETED_AT");
        public final static Property Created_at = new Property(4, Date.class, "created_at", false, "CREATED_AT");
        public final static Property Updated_at = new Property(5, Date.class, "updated_at", false, "UPDATED_AT");
    };

    /**
     * Stays null when the one-argument constructor is used; attachEntity, getSelectDeep and
     * loadCurrentDeep all read it.
     */
    private DaoSession daoSession;

    /**
     * Each of these three queries is built on first use by its _query method and then reused, one
     * per parent relation.
     */
    private Query<ATplace_balads> aTbalads_ATplace_baladsQuery;
    private Query<ATplace_balads> aTplaces_ATplace_baladsQuery;
    private Query<ATplace_balads> aTaddresses_ATplace_baladsQuery;

    public ATplace_baladsDao(DaoConfig config) {
        super(config);
    }
    
    public ATplace_baladsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'ATPLACE_BALADS' (" + //
                "'PLACE_ID' INTEGER," + // 0: place_id
                "'BALAD_ID' INTEGER NOT NULL ," + // 1: balad_id
                "'ADDRESS_ID' INTEGER," + // 2: address_id
                "'DELETED_AT' INTEGER," + // 3: deleted_at
                "'CREATED_AT' INTEGER," + // 4: created_at
                "'UPDATED_AT' INTEGER);"); // 5: updated_at
        // Uses the same IF NOT EXISTS choice as the table. SQLite treats NULLs as distinct in a
        // unique index, so the null PLACE_ID or ADDRESS_ID of a link row is indexed as -1.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_ATPLACE_BALADS_PLACE_ID_ADDRESS_ID ON ATPLACE_BALADS" +
                " (BALAD_ID,IFNULL(PLACE_ID,-1),IFNULL(ADDRESS_ID,-1));");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'ATPLACE_BALADS'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ATplace_balads entity) {
        // Any slot left unbound below is NULL, so clearing first stops a value from the previously
        // bound entity from surviving where this entity holds null.
        stmt.clearBindings();
 
        Long place_id = entity.getPlace_id();
        if (place_id != null) {
            stmt.bindLong(1, place_id);
        }
        stmt.bindLong(2, entity.getBalad_id());
 
        Long address_id = entity.getAddress_id();
        if (address_id != null) {
            stmt.bindLong(3, address_id);
        }
 
        java.util.Date deleted_at = entity.getDeleted_at();
        if (deleted_at != null) {
            // Dates are stored as epoch milliseconds from getTime, and readEntity turns them back
            // with new Date(long).
            stmt.bindLong(4, deleted_at.getTime());
        }
 
        java.util.Date created_at = entity.getCreated_at();
        if (created_at != null) {
            stmt.bindLong(5, created_at.getTime());
        }
 
        java.util.Date updated_at = entity.getUpdated_at();
        if (updated_at != null) {
            stmt.bindLong(6, updated_at.getTime());
        }
    }

    @Override
    protected void attachEntity(ATplace_balads entity) {
        super.attachEntity(entity);
        // Gives each entity the session so its relation getters can reach the other DAOs.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // Returns null because the table has no primary key column, so there is no key to read.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public ATplace_balads readEntity(Cursor cursor, int offset) {
        // The offset lets this read from a row where this table's columns do not start at column
        // 0; BALAD_ID is declared NOT NULL, so it alone is read without an isNull check.
        ATplace_balads entity = new ATplace_balads( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // place_id
            cursor.getLong(offset + 1), // balad_id
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // address_id
            cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)), // deleted_at
            cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)), // created_at
            cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)) // updated_at
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ATplace_balads entity, int offset) {
        entity.setPlace_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBalad_id(cursor.getLong(offset + 1));
        entity.setAddress_id(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setDeleted_at(cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)));
        entity.setCreated_at(cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)));
        entity.setUpdated_at(cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)));
     }
    
    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(ATplace_balads entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(ATplace_balads entity) {
        return null;
    }    

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "aTplace_balads" to-many relationship of ATbalads. */
    public List<ATplace_balads> _queryATbalads_ATplace_balads(long balad_id) {
        // The lock makes sure only one query is built and cached even if several threads call this
        // at once.
        synchronized (this) {
            if (aTbalads_ATplace_baladsQuery == null) {
                QueryBuilder<ATplace_balads> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.Balad_id.eq(null));
                aTbalads_ATplace_baladsQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own query instance, so setting parameter 0 here
        // cannot clash with a call on another thread.
        Query<ATplace_balads> query = aTbalads_ATplace_baladsQuery.forCurrentThread();
        query.setParameter(0, balad_id);
        return query.list();
    }

    /** Internal query to resolve the "aTplace_balads" to-many relationship of ATplaces. */
    public List<ATplace_balads> _queryATplaces_ATplace_balads(Long place_id) {
        synchronized (this) {
            if (aTplaces_ATplace_baladsQuery == null) {
                QueryBuilder<ATplace_balads> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.Place_id.eq(null));
                aTplaces_ATplace_baladsQuery = queryBuilder.build();
            }
        }
        Query<ATplace_balads> query = aTplaces_ATplace_baladsQuery.forCurrentThread();
        query.setParameter(0, place_id);
        return query.list();
    }

    /** Internal query to resolve the "aTplace_balads" to-many relationship of ATaddresses. */
    public List<ATplace_balads> _queryATaddresses_ATplace_balads(Long address_id) {
        synchronized (this) {
            if (aTaddresses_ATplace_baladsQuery == null) {
                QueryBuilder<ATplace_balads> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.Address_id.eq(null));
                aTaddresses_ATplace_baladsQuery = queryBuilder.build();
            }
        }
        Query<ATplace_balads> query = aTaddresses_ATplace_baladsQuery.forCurrentThread();
        query.setParameter(0, address_id);
        return query.list();
    }
    
    private String selectDeep;
    
    protected String getSelectDeep() {
        // The SQL is built once and cached, since the column lists of the four DAOs are fixed for
        // the session.
        if (selectDeep == null) {
            StringBuilder stringBuilder = new StringBuilder("SELECT ");
            // The order of the column lists here (T, then T0, T1, T2) is the order loadCurrentDeep
            // slices the row in, so the two must change together.
            SqlUtils.appendColumns(stringBuilder, "T", getAllColumns());
            stringBuilder.append(',');
            SqlUtils.appendColumns(stringBuilder, "T0", daoSession.getATplacesDao().getAllColumns());
            stringBuilder.append(',');
            SqlUtils.appendColumns(stringBuilder, "T1", daoSession.getATbaladsDao().getAllColumns());
            stringBuilder.append(',');
            SqlUtils.appendColumns(stringBuilder, "T2", daoSession.getATaddressesDao().getAllColumns());
            stringBuilder.append(" FROM ATPLACE_BALADS T");
            // LEFT JOIN keeps a link row even when its PLACE_ID or ADDRESS_ID is null or points to
            // no row; the joined columns are then null.
            stringBuilder.append(" LEFT JOIN ATPLACES T0 ON T.'PLACE_ID'=T0.'_id'");
            stringBuilder.append(" LEFT JOIN ATBALADS T1 ON T.'BALAD_ID'=T1.'_id'");
            stringBuilder.append(" LEFT JOIN ATADDRESSES T2 ON T.'ADDRESS_ID'=T2.'_id'");
            // Ends with a space so callers can append a WHERE clause straight onto the string.
            stringBuilder.append(' ');
            selectDeep = stringBuilder.toString();
        }
        return selectDeep;
    }
    
    protected ATplace_balads loadCurrentDeep(Cursor cursor, boolean lock) {
        ATplace_balads entity = loadCurrent(cursor, 0, lock);
        // This table has six columns, so the ATplaces columns start at index 6, and each following
        // block starts after the width of the one before it.
        int offset = getAllColumns().length;

        ATplaces aTplaces = loadCurrentOther(daoSession.getATplacesDao(), cursor, offset);
        entity.setATplaces(aTplaces);
        offset += daoSession.getATplacesDao().getAllColumns().length;

        ATbalads aTbalads = loadCurrentOther(daoSession.getATbaladsDao(), cursor, offset);
         // ATbalads is set only when the join found a row, while ATplaces and ATaddresses are set
         // even when the result is null.
         if(aTbalads != null) {
            entity.setATbalads(aTbalads);
        }
        offset += daoSession.getATbaladsDao().getAllColumns().length;

        ATaddresses aTaddresses = loadCurrentOther(daoSession.getATaddressesDao(), cursor, offset);
        entity.setATaddresses(aTaddresses);

        return entity;    
    }
    
    public ATplace_balads loadDeep(Long key) {
        // Called before building SQL because the WHERE below compares exactly one primary key
        // column with the single bound value.
        assertSinglePk();
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            // No row gives null, and more than one row throws; for example, a count of 2 gives
            // "Expected unique result, but count was 2".
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // Passes true so loadCurrentDeep locks the identity scope for this one row, since no
            // outer lock is held here.
            return loadCurrentDeep(cursor, true);
        } finally {
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new ATplace_balads objects. */
    public List<ATplace_balads> loadAllDeepFromCursor(Cursor cursor) {
        int count = cursor.getCount();
        List<ATplace_balads> list = new ArrayList<ATplace_balads>(count);
        
        // An empty cursor returns the empty list without touching the identity scope.
        if (cursor.moveToFirst()) {
            if (identityScope != null) {
                // The scope is locked once for the whole loop and sized for count rows, which is
                // why each row below is read with lock set to false.
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            try {
                do {
                    list.add(loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());
            } finally {
                // Unlocks in finally so a failure while reading a row does not leave the identity
                // scope locked.
                if (identityScope != null) {
                    identityScope.unlock();
                }
            }
        }
        return list;
    }
    
    protected List<ATplace_balads> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<ATplace_balads> queryDeep(String where, String... selectionArg) {
        // The where string is appended directly after the joined SELECT, so it must include the
        // WHERE keyword and refer to columns through the aliases T, T0, T1 and T2; the cursor is
        // closed even when reading fails.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
    
 
}
