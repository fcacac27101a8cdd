/*
 * Holds one domain row keyed by a long id, with a type string and three nullable timestamps, and
 * loads its ATdomain_images rows on first access through the DaoSession that ATdomainsDao
 * attaches. The id is the value used by that to-many query, so it must already be set, by the DAO
 * after insert or by JSONToObject, before getATdomain_images is first called.
 */
package dao;

import de.greenrobot.dao.DaoException;

import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import utils.Utils;

/**
 * Entity mapped to table "ATDOMAINS".
 */
public class ATdomains {

    private long id;
    private String type;
    private Date deleted_at;
    private Date created_at;
    private Date updated_at;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /**
     * Null until first access; after that it is never reloaded, even if id changes, because
     * nothing here resets it.
     */
    private List<ATdomain_images> ATdomain_images;

    public ATdomains() {
    }

    public ATdomains(long id, String type, Date deleted_at, Date created_at, Date updated_at) {
        this.id = id;
        this.type = type;
        this.deleted_at = deleted_at;
        this.created_at = created_at;
        this.updated_at = updated_at;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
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

    /** To-many relationship, resolved on first access. Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<ATdomain_images> getATdomain_images() {
        // The session check runs only while the list is still unloaded, so a detached entity still
        // returns a list it loaded earlier.
        if (ATdomain_images == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ATdomain_imagesDao targetDao = daoSession.getATdomain_imagesDao();
            // Queries by the current id; the result may be an empty list.
            List<ATdomain_images> ATdomain_imagesNew = targetDao._queryATdomains_ATdomain_images(id);
            synchronized (this) {
                // Checked again under the lock so that when two threads load at once, the first
                // stored list is kept and both callers return that same instance.
                if(ATdomain_images == null) {
                    ATdomain_images = ATdomain_imagesNew;
                }
            }
        }
        return ATdomain_images;
    }

    public void JSONToObject(JSONObject jsonObject) throws JSONException {
        // Fields are set in order, so a missing key throws JSONException after the earlier fields
        // have already been replaced.
        this.id = jsonObject.getLong("id");
        this.type = jsonObject.getString("type");
        this.deleted_at = Utils.StringToDate(jsonObject.getString("deleted_at"));
        this.created_at = Utils.StringToDate(jsonObject.getString("created_at"));
        this.updated_at = Utils.StringToDate(jsonObject.getString("updated_at"));
    }

}
