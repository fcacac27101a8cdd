/*
 * Holds one link row between a domain and an image: both foreign keys plus three timestamps. Rows
 * arrive from JSONToObject or from ATdomain_imagesDao, which passes in its session through
 * __setDaoSession. getATdomains and getATimages load their targets on demand through that session
 * and cache each one with the key it came from, so a changed key triggers a fresh load. Without a
 * session, those getters throw a DaoException.
 */
package dao;

import de.greenrobot.dao.DaoException;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import utils.Utils;

/**
 * Entity mapped to table "ATDOMAIN_IMAGES".
 */
public class ATdomain_images {

    private long domain_id;
    private long image_id;
    private Date deleted_at;
    private Date created_at;
    private Date updated_at;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    private ATdomains aTdomains;
    /**
     * Key the cached aTdomains belongs to. Null means not loaded yet, and a mismatch with
     * domain_id forces a reload.
     */
    private Long aTdomains__resolvedKey;

    private ATimages aTimages;
    /**
     * Same role as aTdomains__resolvedKey, tracked against image_id.
     */
    private Long aTimages__resolvedKey;

    public ATdomain_images() {
    }

    public ATdomain_images(long domain_id, long image_id, Date deleted_at, Date created_at, Date updated_at) {
        this.domain_id = domain_id;
        this.image_id = image_id;
        this.deleted_at = deleted_at;
        this.created_at = created_at;
        this.updated_at = updated_at;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }

    public long getDomain_id() {
        return domain_id;
    }

    /**
     * The cached ATdomains is not cleared here; getATdomains detects the changed key on its next
     * call and loads again.
     */
    public void setDomain_id(long domain_id) {
        this.domain_id = domain_id;
    }

    public long getImage_id() {
        return image_id;
    }

    public void setImage_id(long image_id) {
        this.image_id = image_id;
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
    public ATdomains getATdomains() {
        long __key = this.domain_id;
        // Loads when nothing is cached or the key differs. For example, if it was cached for 3 and
        // domain_id is now 8, key 8 is loaded. The result is cached even if it is null, so an
        // absent row is not looked up again until domain_id changes.
        if (aTdomains__resolvedKey == null || !aTdomains__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ATdomainsDao targetDao = daoSession.getATdomainsDao();
            ATdomains aTdomainsNew = targetDao.load(__key);
            // The object and its key are updated as a pair under the lock; the load before it is
            // not locked.
            synchronized (this) {
                aTdomains = aTdomainsNew;
                aTdomains__resolvedKey = __key;
            }
        }
        return aTdomains;
    }

    public void setATdomains(ATdomains aTdomains) {
        // domain_id is a primitive long and cannot represent a missing target, so null is refused.
        if (aTdomains == null) {
            throw new DaoException("To-one property 'domain_id' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.aTdomains = aTdomains;
            // Takes the foreign key from the target and marks it resolved, so the following get
            // needs no query.
            domain_id = aTdomains.getId();
            aTdomains__resolvedKey = domain_id;
        }
    }

    /** To-one relationship, resolved on first access. */
    public ATimages getATimages() {
        long __key = this.image_id;
        // Same lazy check as getATdomains, keyed on image_id.
        if (aTimages__resolvedKey == null || !aTimages__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ATimagesDao targetDao = daoSession.getATimagesDao();
            ATimages aTimagesNew = targetDao.load(__key);
            synchronized (this) {
                aTimages = aTimagesNew;
                aTimages__resolvedKey = __key;
            }
        }
        return aTimages;
    }

    public void setATimages(ATimages aTimages) {
        if (aTimages == null) {
            throw new DaoException("To-one property 'image_id' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.aTimages = aTimages;
            image_id = aTimages.getId();
            aTimages__resolvedKey = image_id;
        }
    }

    // KEEP METHODS - put your custom methods here
    public void JSONToObject(JSONObject jsonObject) throws JSONException {
        // Assigns fields one by one, so a missing key throws JSONException part way through with
        // earlier fields already changed. The dates go through Utils.StringToDate.
        this.domain_id = jsonObject.getLong("domain_id");
        this.image_id = jsonObject.getLong("image_id");
        this.deleted_at = Utils.StringToDate(jsonObject.getString("deleted_at"));
        this.created_at = Utils.StringToDate(jsonObject.getString("created_at"));
        this.updated_at = Utils.StringToDate(jsonObject.getString("updated_at"));
    }
    // KEEP METHODS END

}
