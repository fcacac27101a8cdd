/*
 * Holds one row linking an address to a language: the two ids and three timestamps that may be
 * null. It is filled by the DAO from a cursor, or by JSONToObject from a JSON object. After the
 * DAO has attached a session, getATaddresses and getATlanguages fetch the linked rows lazily and
 * remember each with the id it came from. The setters store an object and its id together. A plain
 * id setter leaves the cache alone, and the getter notices the changed id on its next call and
 * reloads.
 */
package dao;

import de.greenrobot.dao.DaoException;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import utils.Utils;

/**
 * Entity mapped to table "ATADDRESS_LANGUAGES".
 */
public class ATaddress_languages {

    private long address_id;
    private long language_id;
    private Date deleted_at;
    private Date created_at;
    private Date updated_at;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    private ATaddresses aTaddresses;
    /**
     * Null until the first resolve. Afterwards it holds the address_id that aTaddresses was loaded
     * or set for.
     */
    private Long aTaddresses__resolvedKey;

    private ATlanguages aTlanguages;
    /**
     * Plays the same role for the language link, compared against language_id.
     */
    private Long aTlanguages__resolvedKey;

    public ATaddress_languages() {
    }

    /**
     * Argument order mirrors column order, which the DAO's readEntity depends on.
     */
    public ATaddress_languages(long address_id, long language_id, Date deleted_at, Date created_at, Date updated_at) {
        this.address_id = address_id;
        this.language_id = language_id;
        this.deleted_at = deleted_at;
        this.created_at = created_at;
        this.updated_at = updated_at;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // Called by the DAO's attachEntity. The field is transient, so an entity restored through
        // Java serialization has no session, and any reload throws until the DAO attaches it
        // again.
        this.daoSession = daoSession;
    }

    public long getAddress_id() {
        return address_id;
    }

    public void setAddress_id(long address_id) {
        this.address_id = address_id;
    }

    public long getLanguage_id() {
        return language_id;
    }

    public void setLanguage_id(long language_id) {
        this.language_id = language_id;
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
        // Example: the cache holds key 3 and address_id is still 3, so no query runs. After
        // setAddress_id(5), the keys differ and row 5 is loaded.
        if (aTaddresses__resolvedKey == null || !aTaddresses__resolvedKey.equals(__key)) {
            // Only reached when a load is needed; a value already cached is returned even without
            // a session.
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ATaddressesDao targetDao = daoSession.getATaddressesDao();
            ATaddresses aTaddressesNew = targetDao.load(__key);
            // Fetching happens before the lock; the lock only keeps the object and its key updated
            // together.
            synchronized (this) {
                aTaddresses = aTaddressesNew;
                aTaddresses__resolvedKey = __key;
            }
        }
        return aTaddresses;
    }

    public void setATaddresses(ATaddresses aTaddresses) {
        // Both id columns are NOT NULL, so a null link is refused here rather than leaving an id
        // without a row.
        if (aTaddresses == null) {
            throw new DaoException("To-one property 'address_id' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.aTaddresses = aTaddresses;
            // Copying the target's id keeps the key and the cache matched, so the next get skips
            // the load.
            address_id = aTaddresses.getId();
            aTaddresses__resolvedKey = address_id;
        }
    }

    /** To-one relationship, resolved on first access. */
    public ATlanguages getATlanguages() {
        long __key = this.language_id;
        // Reloads under the same rule as the address link, using language_id.
        if (aTlanguages__resolvedKey == null || !aTlanguages__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ATlanguagesDao targetDao = daoSession.getATlanguagesDao();
            ATlanguages aTlanguagesNew = targetDao.load(__key);
            synchronized (this) {
                aTlanguages = aTlanguagesNew;
                aTlanguages__resolvedKey = __key;
            }
        }
        return aTlanguages;
    }

    public void setATlanguages(ATlanguages aTlanguages) {
        if (aTlanguages == null) {
            throw new DaoException("To-one property 'language_id' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.aTlanguages = aTlanguages;
            // The id is taken from the language row itself, so language_id follows whatever object
            // is set.
            language_id = aTlanguages.getId();
            aTlanguages__resolvedKey = language_id;
        }
    }

    // KEEP METHODS - put your custom methods here
    public void JSONToObject(JSONObject jsonObject) throws JSONException {
        // Any missing key makes getLong or getString throw JSONException, and fields written
        // before that point stay changed.
        this.address_id = jsonObject.getLong("address_id");
        this.language_id = jsonObject.getLong("language_id");
        // Converting the date text is left to Utils.StringToDate, and its result is assigned
        // directly.
        this.deleted_at = Utils.StringToDate(jsonObject.getString("deleted_at"));
        this.created_at = Utils.StringToDate(jsonObject.getString("created_at"));
        this.updated_at = Utils.StringToDate(jsonObject.getString("updated_at"));
    }
    // KEEP METHODS END

}
