/*
 * Holds one row of the ATPLACE_BALADS table, linking a balad, whose id is always present, to an
 * optional place and an optional address. Each of the three ids has a matching related object that
 * is loaded lazily, with its cache keyed by the id it was loaded for. The getters reload when the
 * id has changed since then, and the setters write the object, the id and the cache key together.
 * JSONToObject fills every field from a JSON record and accepts null for the two optional ids. The
 * DaoSession set by __setDaoSession must be present before any getter needs to load.
 */
package dao;

import de.greenrobot.dao.DaoException;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import utils.Utils;

/**
 * Entity mapped to table "ATPLACE_BALADS".
 */
public class ATplace_balads {

    /** A ride's path point when place_id is set, a ride's point of interest when address_id is set. */
    private Long place_id;
    /**
     * Primitive, so a link always has a balad; setATbalads refuses null for this reason.
     */
    private long balad_id;
    /**
     * Nullable like place_id; JSONToObject stores null here when the JSON value is null or absent.
     */
    private Long address_id;
    private Date deleted_at;
    private Date created_at;
    private Date updated_at;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    private ATplaces aTplaces;
    /**
     * Key that aTplaces was loaded for; it is null both before the first load and after loading
     * for a null place_id.
     */
    private Long aTplaces__resolvedKey;

    private ATbalads aTbalads;
    private Long aTbalads__resolvedKey;

    private ATaddresses aTaddresses;
    private Long aTaddresses__resolvedKey;

    public ATplace_balads() {
    }

    public ATplace_balads(Long place_id, long balad_id, Long address_id, Date deleted_at, Date created_at, Date updated_at) {
        this.place_id = place_id;
        this.balad_id = balad_id;
        this.address_id = address_id;
        this.deleted_at = deleted_at;
        this.created_at = created_at;
        this.updated_at = updated_at;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }

    public Long getPlace_id() {
        return place_id;
    }

    public void setPlace_id(Long place_id) {
        this.place_id = place_id;
    }

    public long getBalad_id() {
        return balad_id;
    }

    public void setBalad_id(long balad_id) {
        this.balad_id = balad_id;
    }

    public Long getAddress_id() {
        return address_id;
    }

    public void setAddress_id(Long address_id) {
        this.address_id = address_id;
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
    public ATplaces getATplaces() {
        // The key is a boxed Long that may be null; with a null key the resolved key is also
        // stored as null, so the null check below stays true and every call repeats the lookup.
        Long __key = this.place_id;
        if (aTplaces__resolvedKey == null || !aTplaces__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ATplacesDao targetDao = daoSession.getATplacesDao();
            ATplaces aTplacesNew = targetDao.load(__key);
            synchronized (this) {
                aTplaces = aTplacesNew;
                aTplaces__resolvedKey = __key;
            }
        }
        return aTplaces;
    }

    public void setATplaces(ATplaces aTplaces) {
        synchronized (this) {
            this.aTplaces = aTplaces;
            // A null argument clears the link by setting place_id to null; the cache key takes the
            // same id, so the next getATplaces returns this object without a lookup.
            place_id = aTplaces == null ? null : aTplaces.getId();
            aTplaces__resolvedKey = place_id;
        }
    }

    /** To-one relationship, resolved on first access. */
    public ATbalads getATbalads() {
        // The primitive key is autoboxed for the equals comparison; for example, resolved key 3
        // with balad_id 3 returns the cached object without touching the session.
        long __key = this.balad_id;
        if (aTbalads__resolvedKey == null || !aTbalads__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ATbaladsDao targetDao = daoSession.getATbaladsDao();
            ATbalads aTbaladsNew = targetDao.load(__key);
            synchronized (this) {
                aTbalads = aTbaladsNew;
                aTbalads__resolvedKey = __key;
            }
        }
        return aTbalads;
    }

    public void setATbalads(ATbalads aTbalads) {
        // Null is rejected before any state changes, which keeps balad_id valid for its primitive
        // field.
        if (aTbalads == null) {
            throw new DaoException("To-one property 'balad_id' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.aTbalads = aTbalads;
            balad_id = aTbalads.getId();
            aTbalads__resolvedKey = balad_id;
        }
    }

    /** To-one relationship, resolved on first access. */
    public ATaddresses getATaddresses() {
        Long __key = this.address_id;
        if (aTaddresses__resolvedKey == null || !aTaddresses__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ATaddressesDao targetDao = daoSession.getATaddressesDao();
            ATaddresses aTaddressesNew = targetDao.load(__key);
            synchronized (this) {
                aTaddresses = aTaddressesNew;
                aTaddresses__resolvedKey = __key;
            }
        }
        return aTaddresses;
    }

    public void setATaddresses(ATaddresses aTaddresses) {
        synchronized (this) {
            this.aTaddresses = aTaddresses;
            // Same clearing rule as setATplaces: null detaches the address and sets address_id to
            // null.
            address_id = aTaddresses == null ? null : aTaddresses.getId();
            aTaddresses__resolvedKey = address_id;
        }
    }

    // KEEP METHODS - put your custom methods here
    public void JSONToObject(JSONObject jsonObject) throws JSONException {
        // isNull is true both for an explicit JSON null and for an absent key, so either one
        // leaves place_id null.
        if(jsonObject.isNull("place_id"))
            this.place_id = null;
        else
            this.place_id = jsonObject.getLong("place_id");
        // Required: a missing or non-numeric balad_id throws JSONException after place_id has
        // already been overwritten.
        this.balad_id = jsonObject.getLong("balad_id");
        if(jsonObject.isNull("address_id"))
            this.address_id = null;
        else
            this.address_id = jsonObject.getLong("address_id");
        // Dates are passed as strings to Utils.StringToDate; a missing key throws.
        this.deleted_at = Utils.StringToDate(jsonObject.getString("deleted_at"));
        this.created_at = Utils.StringToDate(jsonObject.getString("created_at"));
        this.updated_at = Utils.StringToDate(jsonObject.getString("updated_at"));
    }
    // KEEP METHODS END

}
