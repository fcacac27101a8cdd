/*
 * Holds one row linking a label id to an image id, with three optional timestamps, and resolves
 * both ids to their ATlabels and ATimages rows on demand. Each to-one link caches the loaded
 * object together with the key it came from, and reloads when the id has changed since then. Both
 * links need the DaoSession that the DAO attaches. The link setters take a loaded object, copy its
 * id into the matching field and mark the link resolved, and JSONToObject fills the plain fields
 * from JSON.
 */
package dao;

import de.greenrobot.dao.DaoException;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import utils.Utils;

/**
 * Entity mapped to table "ATLABEL_IMAGES".
 */
public class ATlabel_images {

    private long label_id;
    private long image_id;
    private Date deleted_at;
    private Date created_at;
    private Date updated_at;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    private ATlabels aTlabels;
    /**
     * Holds the label id that the cached aTlabels was loaded for; it is null until the link is
     * first resolved or set.
     */
    private Long aTlabels__resolvedKey;

    private ATimages aTimages;
    private Long aTimages__resolvedKey;

    public ATlabel_images() {
    }

    public ATlabel_images(long label_id, long image_id, Date deleted_at, Date created_at, Date updated_at) {
        this.label_id = label_id;
        this.image_id = image_id;
        this.deleted_at = deleted_at;
        this.created_at = created_at;
        this.updated_at = updated_at;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }

    public long getLabel_id() {
        return label_id;
    }

    public void setLabel_id(long label_id) {
        this.label_id = label_id;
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
    public ATlabels getATlabels() {
        long __key = this.label_id;
        // For example, after label 4 is resolved, setLabel_id(9) makes 4 differ from 9, so the
        // next call loads label 9.
        if (aTlabels__resolvedKey == null || !aTlabels__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ATlabelsDao targetDao = daoSession.getATlabelsDao();
            ATlabels aTlabelsNew = targetDao.load(__key);
            synchronized (this) {
                aTlabels = aTlabelsNew;
                aTlabels__resolvedKey = __key;
            }
        }
        return aTlabels;
    }

    public void setATlabels(ATlabels aTlabels) {
        // The link cannot be cleared, because label_id is a primitive whose column is declared NOT
        // NULL.
        if (aTlabels == null) {
            throw new DaoException("To-one property 'label_id' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.aTlabels = aTlabels;
            // Recording the resolved key along with the object lets the getter return this object
            // without a database load. For example, passing a label with id 4 sets both label_id
            // and the resolved key to 4.
            label_id = aTlabels.getId();
            aTlabels__resolvedKey = label_id;
        }
    }

    /** To-one relationship, resolved on first access. */
    public ATimages getATimages() {
        long __key = this.image_id;
        if (aTimages__resolvedKey == null || !aTimages__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ATimagesDao targetDao = daoSession.getATimagesDao();
            // This is null when no image row has this id, and that null stays cached until
            // image_id changes.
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
        // Reads the fields in order and throws JSONException on a missing or mistyped key, leaving
        // earlier fields already overwritten. Cached label and image objects are kept, and they
        // reload only if the new ids differ from their resolved keys.
        this.label_id = jsonObject.getLong("label_id");
        this.image_id = jsonObject.getLong("image_id");
        this.deleted_at = Utils.StringToDate(jsonObject.getString("deleted_at"));
        this.created_at = Utils.StringToDate(jsonObject.getString("created_at"));
        this.updated_at = Utils.StringToDate(jsonObject.getString("updated_at"));
    }
    // KEEP METHODS END

}
