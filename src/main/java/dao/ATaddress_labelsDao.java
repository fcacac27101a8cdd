/*
 * Maps address–label link rows between SQLite and ATaddress_labels objects for greenDAO's
 * AbstractDao, which calls bindValues when writing and readEntity when reading. The ordinals in
 * Properties tie together the CREATE TABLE column order, the bind indexes and the cursor offsets,
 * so all three must change together. The table has no primary key, so the key type is Void and
 * every key method returns null; rows are distinguished only by the unique (address, label) index.
 * Two queries, built on first use, list the links for one address or one label. attachEntity gives
 * entities the session they need to resolve their to-one links.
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
 * DAO for table "ATADDRESS_LABELS".
*/
public class ATaddress_labelsDao extends AbstractDao<ATaddress_labels, Void> {

    public static final String TABLENAME = "ATADDRESS_LABELS";

    /**
     * Properties of entity ATaddress_labels.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The arguments are ordinal, Java type, property name, primary-key flag and column name;
         * no property is a primary key.
         */
        public final static Property Address_id = new Property(0, long.class, "address_id", false, "ADDRESS_ID");
        public final static Property Label_id = new Property(1, long.class, "label_id", false, "LABEL_ID");
        public final static Property Deleted_at = new Property(2, java.util.Date.class, "deleted_at", false, "DELETED_AT");
        public final static Property Created_at = new Property(3, java.util.Date.class, "created_at", false, "CREATED_AT");
        public final static Property Updated_at = new Property(4, java.util.Date.class, "updated_at", false, "UPDATED_AT");
    };

    /**
     * Set only by the two-argument constructor. With the one-argument constructor it stays null,
     * and entities attached by this DAO cannot load their linked rows.
     */
    private DaoSession daoSession;

    private Query<ATaddress_labels> aTaddresses_ATaddress_labelsQuery;
    private Query<ATaddress_labels> aTlabels_ATaddress_labelsQuery;

    public ATaddress_labelsDao(DaoConfig config) {
        super(config);
    }
    
    public ATaddress_labelsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // The same prefix guards both the table and the index, so createTable(db, true) on an
        // existing schema leaves it as it is instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Dates are stored as INTEGER milliseconds and may be NULL. The unique index created next
        // rejects a second row with the same address and label pair.
        db.execSQL("CREATE TABLE " + constraint + "'ATADDRESS_LABELS' (" + //
                "'ADDRESS_ID' INTEGER NOT NULL ," + // 0: address_id
                "'LABEL_ID' INTEGER NOT NULL ," + // 1: label_id
                "'DELETED_AT' INTEGER," + // 2: deleted_at
                "'CREATED_AT' INTEGER," + // 3: created_at
                "'UPDATED_AT' INTEGER);"); // 4: updated_at
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_ATADDRESS_LABELS_ADDRESS_ID_LABEL_ID ON ATADDRESS_LABELS" +
                " (ADDRESS_ID,LABEL_ID);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // SQLite removes a table's indexes when the table is dropped, so the unique index needs no
        // separate statement.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'ATADDRESS_LABELS'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ATaddress_labels entity) {
        // Null dates below are simply left unbound, so without this call they would keep the value
        // bound for the previous entity.
        stmt.clearBindings();
        // Bind indexes start at 1, so each is the Property ordinal plus one.
        stmt.bindLong(1, entity.getAddress_id());
        stmt.bindLong(2, entity.getLabel_id());
 
        java.util.Date deleted_at = entity.getDeleted_at();
        if (deleted_at != null) {
            // Example: a date 1000 ms after the epoch is stored as 1000, and readEntity turns it
            // back into new Date(1000).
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
    protected void attachEntity(ATaddress_labels entity) {
        super.attachEntity(entity);
        // Gives the entity its session so getATaddresses and getATlabels can load related rows.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column to read, so the Void key is always null.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public ATaddress_labels readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row. With offset 0 they are
        // columns 0 to 4, and a NULL date column becomes a null Date.
        ATaddress_labels entity = new ATaddress_labels( //
            cursor.getLong(offset + 0), // address_id
            cursor.getLong(offset + 1), // label_id
            cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)), // deleted_at
            cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)), // created_at
            cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)) // updated_at
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ATaddress_labels entity, int offset) {
        // Overwrites every field of an existing entity in place instead of building a new one,
        // following the same offsets as the constructor path.
        entity.setAddress_id(cursor.getLong(offset + 0));
        entity.setLabel_id(cursor.getLong(offset + 1));
        entity.setDeleted_at(cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)));
        entity.setCreated_at(cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)));
        entity.setUpdated_at(cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)));
     }
    
    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(ATaddress_labels entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(ATaddress_labels entity) {
        // No entity of this type has a key, so null is returned whatever the entity holds.
        return null;
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Entities of this type may be updated even though they have no key.
        return true;
    }
    
    /** Internal query to resolve the "aTaddress_labels" to-many relationship of ATaddresses. */
    public List<ATaddress_labels> _queryATaddresses_ATaddress_labels(long address_id) {
        // Only the first call builds the query; the lock stops two threads from building it at the
        // same time.
        synchronized (this) {
            if (aTaddresses_ATaddress_labelsQuery == null) {
                QueryBuilder<ATaddress_labels> queryBuilder = queryBuilder();
                // eq(null) leaves a parameter slot that setParameter(0, ...) fills on each call.
                queryBuilder.where(Properties.Address_id.eq(null));
                aTaddresses_ATaddress_labelsQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives a query for this thread only, so setting the parameter does not
        // disturb a call running on another thread.
        Query<ATaddress_labels> query = aTaddresses_ATaddress_labelsQuery.forCurrentThread();
        query.setParameter(0, address_id);
        return query.list();
    }

    /** Internal query to resolve the "aTaddress_labels" to-many relationship of ATlabels. */
    public List<ATaddress_labels> _queryATlabels_ATaddress_labels(long label_id) {
        synchronized (this) {
            if (aTlabels_ATaddress_labelsQuery == null) {
                QueryBuilder<ATaddress_labels> queryBuilder = queryBuilder();
                // Built the same way as the address query, but it filters on LABEL_ID.
                queryBuilder.where(Properties.Label_id.eq(null));
                aTlabels_ATaddress_labelsQuery = queryBuilder.build();
            }
        }
        Query<ATaddress_labels> query = aTlabels_ATaddress_labelsQuery.forCurrentThread();
        // Every link row whose label column equals label_id is returned; if there are none, the
        // list is empty.
        query.setParameter(0, label_id);
        return query.list();
    }

}
