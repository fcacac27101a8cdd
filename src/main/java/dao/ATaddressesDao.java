/*
 * Maps ATaddresses entities to and from the ATADDRESSES SQLite table for greenDAO's AbstractDao,
 * which calls these hooks when it inserts, updates and loads rows. One 0..17 sequence is shared by
 * four places: the Properties ordinals, the column order in createTable, the 1-based bind indexes
 * in bindValues, and the cursor offsets in both readEntity methods. Adding or moving a column
 * therefore means changing all four together. The long id is also the SQLite row id: after an
 * insert the new row id is copied back into the entity, and getKey and readKey expose it as the
 * Long key.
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
 * DAO for table "ATADDRESSES".
*/
public class ATaddressesDao extends AbstractDao<ATaddresses, Long> {

    /**
     * Table name as used in the CREATE and DROP statements below; the SQL strings repeat it
     * literally, so renaming needs both changed.
     */
    public static final String TABLENAME = "ATADDRESSES";

    /**
     * Properties of entity ATaddresses.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each ordinal is the column's position in the table and in every cursor row this DAO
         * reads; only Id has the primary-key flag set, and it maps to the "_id" column rather than
         * an upper-cased name.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property Nom_com = new Property(1, String.class, "nom_com", false, "NOM_COM");
        public final static Property Adresse_1 = new Property(2, String.class, "adresse_1", false, "ADRESSE_1");
        public final static Property Adresse_2 = new Property(3, String.class, "adresse_2", false, "ADRESSE_2");
        public final static Property Cp = new Property(4, String.class, "cp", false, "CP");
        public final static Property Ville = new Property(5, String.class, "ville", false, "VILLE");
        public final static Property Tel_fixe = new Property(6, String.class, "tel_fixe", false, "TEL_FIXE");
        public final static Property Tel_mobile = new Property(7, String.class, "tel_mobile", false, "TEL_MOBILE");
        public final static Property Url = new Property(8, String.class, "url", false, "URL");
        public final static Property Info = new Property(9, String.class, "info", false, "INFO");
        /**
         * The coordinates use the Double wrapper, so they can be null and map to nullable REAL
         * columns, unlike the primitive long and int properties that map to NOT NULL columns.
         */
        public final static Property Geo_lat = new Property(10, Double.class, "geo_lat", false, "GEO_LAT");
        public final static Property Geo_lon = new Property(11, Double.class, "geo_lon", false, "GEO_LON");
        public final static Property Category_id = new Property(12, long.class, "category_id", false, "CATEGORY_ID");
        public final static Property Description_id = new Property(13, long.class, "description_id", false, "DESCRIPTION_ID");
        public final static Property Distance = new Property(14, int.class, "distance", false, "DISTANCE");
        /**
         * The three Date properties are stored as INTEGER columns holding Date.getTime()
         * milliseconds, as bindValues and readEntity show.
         */
        public final static Property Deleted_at = new Property(15, Date.class, "deleted_at", false, "DELETED_AT");
        public final static Property Created_at = new Property(16, Date.class, "created_at", false, "CREATED_AT");
        public final static Property Updated_at = new Property(17, Date.class, "updated_at", false, "UPDATED_AT");
    };

    /**
     * Kept only so attachEntity can hand it to entities; it stays null when the single-argument
     * constructor is used, and entities attached then get a null session.
     */
    private DaoSession daoSession;


    /**
     * Builds a DAO without a session; entities attached by this instance receive no session.
     */
    public ATaddressesDao(DaoConfig config) {
        super(config);
    }
    
    public ATaddressesDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // Either "IF NOT EXISTS " or nothing, so a repeated create is skipped rather than failing
        // when the flag is set.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id" is declared INTEGER PRIMARY KEY, so in SQLite it is the row id itself, which is
        // why updateKeyAfterInsert can use the insert's row id as the entity id. The three NOT
        // NULL columns match the primitive category_id, description_id and distance fields, which
        // are always bound.
        db.execSQL("CREATE TABLE " + constraint + "'ATADDRESSES' (" + //
                "'_id' INTEGER PRIMARY KEY ASC NOT NULL UNIQUE ," + // 0: id
                "'NOM_COM' TEXT," + // 1: nom_com
                "'ADRESSE_1' TEXT," + // 2: adresse_1
                "'ADRESSE_2' TEXT," + // 3: adresse_2
                "'CP' TEXT," + // 4: cp
                "'VILLE' TEXT," + // 5: ville
                "'TEL_FIXE' TEXT," + // 6: tel_fixe
                "'TEL_MOBILE' TEXT," + // 7: tel_mobile
                "'URL' TEXT," + // 8: url
                "'INFO' TEXT," + // 9: info
                "'GEO_LAT' REAL," + // 10: geo_lat
                "'GEO_LON' REAL," + // 11: geo_lon
                "'CATEGORY_ID' INTEGER NOT NULL ," + // 12: category_id
                "'DESCRIPTION_ID' INTEGER NOT NULL ," + // 13: description_id
                "'DISTANCE' INTEGER NOT NULL ," + // 14: distance
                "'DELETED_AT' INTEGER," + // 15: deleted_at
                "'CREATED_AT' INTEGER," + // 16: created_at
                "'UPDATED_AT' INTEGER);"); // 17: updated_at
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'ATADDRESSES'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ATaddresses entity) {
        // The statement is reused for many rows, so old bindings are cleared first; a null field
        // then skips its bind and the slot stays SQL NULL instead of keeping the previous entity's
        // value.
        stmt.clearBindings();
        // Bind indexes are 1-based, each property ordinal plus one: id (ordinal 0) goes to slot 1,
        // nom_com (ordinal 1) to slot 2, and so on up to updated_at at slot 18.
        stmt.bindLong(1, entity.getId());
 
        String nom_com = entity.getNom_com();
        if (nom_com != null) {
            stmt.bindString(2, nom_com);
        }
 
        String adresse_1 = entity.getAdresse_1();
        if (adresse_1 != null) {
            stmt.bindString(3, adresse_1);
        }
 
        String adresse_2 = entity.getAdresse_2();
        if (adresse_2 != null) {
            stmt.bindString(4, adresse_2);
        }
 
        String cp = entity.getCp();
        if (cp != null) {
            stmt.bindString(5, cp);
        }
 
        String ville = entity.getVille();
        if (ville != null) {
            stmt.bindString(6, ville);
        }
 
        String tel_fixe = entity.getTel_fixe();
        if (tel_fixe != null) {
            stmt.bindString(7, tel_fixe);
        }
 
        String tel_mobile = entity.getTel_mobile();
        if (tel_mobile != null) {
            stmt.bindString(8, tel_mobile);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(9, url);
        }
 
        String info = entity.getInfo();
        if (info != null) {
            stmt.bindString(10, info);
        }
 
        // The Double is unboxed by bindDouble only after the null check, so a missing latitude
        // leaves the column NULL instead of throwing.
        Double geo_lat = entity.getGeo_lat();
        if (geo_lat != null) {
            stmt.bindDouble(11, geo_lat);
        }
 
        Double geo_lon = entity.getGeo_lon();
        if (geo_lon != null) {
            stmt.bindDouble(12, geo_lon);
        }
        // Primitive fields are always bound, so these columns get 0 when never set, which
        // satisfies their NOT NULL constraint.
        stmt.bindLong(13, entity.getCategory_id());
        stmt.bindLong(14, entity.getDescription_id());
        stmt.bindLong(15, entity.getDistance());
 
        // Dates go in as epoch milliseconds; for example a Date of 1000 ms after the epoch is
        // stored as 1000 and read back as new Date(1000).
        Date deleted_at = entity.getDeleted_at();
        if (deleted_at != null) {
            stmt.bindLong(16, deleted_at.getTime());
        }
 
        Date created_at = entity.getCreated_at();
        if (created_at != null) {
            stmt.bindLong(17, created_at.getTime());
        }
 
        Date updated_at = entity.getUpdated_at();
        if (updated_at != null) {
            stmt.bindLong(18, updated_at.getTime());
        }
    }

    /**
     * Runs after the base class attaches the entity, giving it this DAO's session so its own
     * session-based lookups can work.
     */
    @Override
    protected void attachEntity(ATaddresses entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the row slice that starts at offset.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ATaddresses readEntity(Cursor cursor, int offset) {
        // Reads one row slice starting at offset, so the same code works when the address columns
        // are not first in the cursor; with offset 5, nom_com is read from column 6. The isNull
        // checks keep nullable columns null rather than the 0 or empty value a plain getter would
        // return.
        ATaddresses entity = new ATaddresses( //
            cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // nom_com
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // adresse_1
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // adresse_2
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // cp
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // ville
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // tel_fixe
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // tel_mobile
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // url
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // info
            cursor.isNull(offset + 10) ? null : cursor.getDouble(offset + 10), // geo_lat
            cursor.isNull(offset + 11) ? null : cursor.getDouble(offset + 11), // geo_lon
            cursor.getLong(offset + 12), // category_id
            cursor.getLong(offset + 13), // description_id
            cursor.getInt(offset + 14), // distance
            cursor.isNull(offset + 15) ? null : new java.util.Date(cursor.getLong(offset + 15)), // deleted_at
            cursor.isNull(offset + 16) ? null : new java.util.Date(cursor.getLong(offset + 16)), // created_at
            cursor.isNull(offset + 17) ? null : new java.util.Date(cursor.getLong(offset + 17)) // updated_at
        );
        // A new instance is built from the constructor; the overload below fills an existing
        // instance instead.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ATaddresses entity, int offset) {
        // Same column mapping as the constructor-based readEntity, but overwrites every field of
        // the given entity in place; the two must stay in step.
        entity.setId(cursor.getLong(offset + 0));
        entity.setNom_com(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAdresse_1(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAdresse_2(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCp(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setVille(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTel_fixe(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTel_mobile(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setUrl(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setInfo(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setGeo_lat(cursor.isNull(offset + 10) ? null : cursor.getDouble(offset + 10));
        entity.setGeo_lon(cursor.isNull(offset + 11) ? null : cursor.getDouble(offset + 11));
        // The NOT NULL columns are read without isNull checks, since the schema guarantees a
        // value.
        entity.setCategory_id(cursor.getLong(offset + 12));
        entity.setDescription_id(cursor.getLong(offset + 13));
        entity.setDistance(cursor.getInt(offset + 14));
        entity.setDeleted_at(cursor.isNull(offset + 15) ? null : new java.util.Date(cursor.getLong(offset + 15)));
        entity.setCreated_at(cursor.isNull(offset + 16) ? null : new java.util.Date(cursor.getLong(offset + 16)));
        entity.setUpdated_at(cursor.isNull(offset + 17) ? null : new java.util.Date(cursor.getLong(offset + 17)));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(ATaddresses entity, long rowId) {
        // The row id returned by the insert is written into the entity, so a caller's object holds
        // its database id once the insert returns.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ATaddresses entity) {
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
        // Rows can be updated, since the entity has a primary key for the UPDATE to match on.
        return true;
    }
    
}
