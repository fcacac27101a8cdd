/*
 * Holds one row linking an address to a prestation: two required ids and three timestamps that may
 * be null. It is filled by its DAO from a cursor, or by JSONToObject from a JSON object. Once a
 * session is attached, getATaddresses and getATprestations load the linked rows lazily and
 * remember which id each was loaded for. The setters store an object and its id together. Because
 * each getter compares the current id with the cached one, changing an id through setAddress_id or
 * setPrestation_id is enough to make the next get reload.
 */
package dao;

import de.greenrobot.dao.DaoException;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import utils.Utils;

/**
 * Entity mapped to table "ATADDRESS_PRESTATIONS".
 */
public class ATaddress_prestations {

    private long address_id;
    private long prestation_id;
    private Date deleted_at;
    private Date created_at;
    private Date updated_at;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    private ATaddresses aTaddresses;
    /**
     * Records which address_id the cached aTaddresses belongs to. While it is null, the first get
     * always loads.
     */
    private Long aTaddresses__resolvedKey;

    private ATprestations aTprestations;
    /**
     * The same role as the address key, for prestation_id.
     */
    private Long aTprestations__resolvedKey;

    public ATaddress_prestations() {
    }

    /**
     * Parameters are in column order, the order the DAO reads from a cursor row.
     */
    public ATaddress_prestations(long address_id, long prestation_id, Date deleted_at, Date created_at, Date updated_at) {
        this.address_id = address_id;
        this.prestation_id = prestation_id;
        this.deleted_at = deleted_at;
        this.created_at = created_at;
        this.updated_at = updated_at;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // The field is transient, so after Java deserialization it is null, and to-one reloads
        // throw until the DAO attaches the entity again.
        this.daoSession = daoSession;
    }

    public long getAddress_id() {
        return address_id;
    }

    public void setAddress_id(long address_id) {
        this.address_id = address_id;
    }

    public long getPrestation_id() {
        return prestation_id;
    }

    public void setPrestation_id(long prestation_id) {
        this.prestation_id = prestation_id;
    }

    public Date getDeleted_at() {
        return deleted_at;
    }

    public void setDeleted_at(Date deleted_at) {
        this.deleted_at = deleted_at;
    }

    public Date getCreated_at() {
        return created_at;
    }

    public void setCreated_at(Date created_at) {
        this.created_at = created_at;
    }

    public Date getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(Date updated_at) {
        this.updated_at = updated_at;
    }

    /** To-one relationship, resolved on first access. */
    public ATaddresses getATaddresses() {
        long __key = this.address_id;
        // Example: the cache was filled for key 12. setAddress_id(12) changes nothing, but
        // setAddress_id(13) makes this test true and row 13 is loaded.
        if (aTaddresses__resolvedKey == null || !aTaddresses__resolvedKey.equals(__key)) {
            // Checked only when a load is needed; an entity without a session still returns what
            // it already cached.
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ATaddressesDao targetDao = daoSession.getATaddressesDao();
            ATaddresses aTaddressesNew = targetDao.load(__key);
            // The load is done unlocked; only the assignment of the object and its key is locked,
            // so they never get out of step.
            synchronized (this) {
                aTaddresses = aTaddressesNew;
                aTaddresses__resolvedKey = __key;
            }
        }
        return aTaddresses;
    }

    public void setATaddresses(ATaddresses aTaddresses) {
        // Both id columns are NOT NULL, so the link cannot be cleared and null is refused.
        if (aTaddresses == null) {
            throw new DaoException("To-one property 'address_id' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.aTaddresses = aTaddresses;
            // The target's own id becomes address_id, and recording it as resolved avoids a reload
            // on the next get.
            address_id = aTaddresses.getId();
            aTaddresses__resolvedKey = address_id;
        }
    }

    /** To-one relationship, resolved on first access. */
    public ATprestations getATprestations() {
        long __key = this.prestation_id;
        // Reloads under the same rule as the address link, comparing against prestation_id.
        if (aTprestations__resolvedKey == null || !aTprestations__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ATprestationsDao targetDao = daoSession.getATprestationsDao();
            ATprestations aTprestationsNew = targetDao.load(__key);
            synchronized (this) {
                aTprestations = aTprestationsNew;
                aTprestations__resolvedKey = __key;
            }
        }
        return aTprestations;
    }

    public void setATprestations(ATprestations aTprestations) {
        // Refused like the address setter, because prestation_id is a non-null column.
        if (aTprestations == null) {
            throw new DaoException("To-one property 'prestation_id' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.aTprestations = aTprestations;
            // Keeps prestation_id and the cached prestation pointing at the same row.
            prestation_id = aTprestations.getId();
            aTprestations__resolvedKey = prestation_id;
        }
    }

    // KEEP METHODS - put your custom methods here
    public void JSONToObject(JSONObject jsonObject) throws JSONException {
        // Every key is required. A missing one throws JSONException from getLong or getString, and
        // fields set before it keep their new values.
        this.address_id = jsonObject.getLong("address_id");
        this.prestation_id = jsonObject.getLong("prestation_id");
        // Dates are parsed by Utils.StringToDate, and whatever it returns is stored unchanged.
        this.deleted_at = Utils.StringToDate(jsonObject.getString("deleted_at"));
        this.created_at = Utils.StringToDate(jsonObject.getString("created_at"));
        this.updated_at = Utils.StringToDate(jsonObject.getString("updated_at"));
    }
    // KEEP METHODS END

}
