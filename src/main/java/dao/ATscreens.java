/*
 * Holds one ATSCREENS row, whose description_id refers to an ATdescriptions row, plus three
 * optional timestamps. Its fields come from ATscreensDao or from JSONToObject. The DAO also
 * supplies a session through __setDaoSession, and getATdescriptions uses that session to load the
 * linked description on demand, caching it against the id it was loaded for.
 */
package dao;

import de.greenrobot.dao.DaoException;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import utils.Utils;

/**
 * Entity mapped to table "ATSCREENS".
 */
public class ATscreens {

    private long id;
    private long description_id;
    private Date deleted_at;
    private Date created_at;
    private Date updated_at;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /**
     * The cached target of the link, valid only while aTdescriptions__resolvedKey equals
     * description_id.
     */
    private ATdescriptions aTdescriptions;
    /**
     * The description_id the cache was filled for; null until the first load.
     */
    private Long aTdescriptions__resolvedKey;

    public ATscreens() {
    }

    public ATscreens(long id, long description_id, Date deleted_at, Date created_at, Date updated_at) {
        this.id = id;
        this.description_id = description_id;
        this.deleted_at = deleted_at;
        this.created_at = created_at;
        this.updated_at = updated_at;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // Set by ATscreensDao.attachEntity; a screen created with new and never attached keeps a
        // null session, so getATdescriptions throws for it.
        this.daoSession = daoSession;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getDescription_id() {
        return description_id;
    }

    public void setDescription_id(long description_id) {
        this.description_id = description_id;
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
    public ATdescriptions getATdescriptions() {
        long __key = this.description_id;
        // Loads on first access or whenever description_id has changed since the cached load;
        // after setDescription_id(5) on a screen cached for 3, the next call loads id 5.
        if (aTdescriptions__resolvedKey == null || !aTdescriptions__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                // Without a session there is no DAO to load the description from.
                throw new DaoException("Entity is detached from DAO context");
            }
            ATdescriptionsDao targetDao = daoSession.getATdescriptionsDao();
            // load runs outside the lock; if no row has this id, null is cached under this key, so
            // later calls return null without querying until the id changes.
            ATdescriptions aTdescriptionsNew = targetDao.load(__key);
            // The object and the key it belongs to are assigned together under the entity's lock.
            synchronized (this) {
                aTdescriptions = aTdescriptionsNew;
            	aTdescriptions__resolvedKey = __key;
            }
        }
        return aTdescriptions;
    }

    public void JSONToObject(JSONObject jsonObject) throws JSONException {
        // Both ids must be present in the JSON or getLong throws; the cached description is not
        // cleared here, but a changed description_id makes the next getATdescriptions call reload
        // it.
        this.id = jsonObject.getLong("id");
        this.description_id = jsonObject.getLong("description_id");
        this.deleted_at = Utils.StringToDate(jsonObject.getString("deleted_at"));
        this.created_at = Utils.StringToDate(jsonObject.getString("created_at"));
        this.updated_at = Utils.StringToDate(jsonObject.getString("updated_at"));
    }

}
