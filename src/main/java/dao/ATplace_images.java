/*
 * Holds one ATPLACE_IMAGES link row: two required ids and three nullable timestamps. The ids also
 * drive to-one relations that load ATplaces and ATimages through the session and cache each result
 * with the id it was loaded for. __setDaoSession must run before the relation getters or delete,
 * update and refresh, which otherwise throw DaoException. JSONToObject fills all five fields from
 * a JSON object.
 */
package dao;

import de.greenrobot.dao.DaoException;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import utils.Utils;

/**
 * Entity mapped to table "ATPLACE_IMAGES".
 */
public class ATplace_images {

    public ATplace_images(long place_id, long image_id, Date deleted_at, Date created_at, Date updated_at) {
        this.place_id = place_id;
        this.image_id = image_id;
        this.deleted_at = deleted_at;
        this.created_at = created_at;
        this.updated_at = updated_at;
    }

    /**
     * Leaves both ids at 0 and all three dates null until setters or JSONToObject fill them.
     */
    public ATplace_images() {

    }

    private long place_id;
    private long image_id;
    private Date deleted_at;
    private Date created_at;
    private Date updated_at;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient ATplace_imagesDao myDao;

    private ATplaces aTplaces;
    /**
     * Records which place_id the cached aTplaces was loaded for; null means nothing is cached yet.
     */
    private Long aTplaces__resolvedKey;

    private ATimages aTimages;
    private Long aTimages__resolvedKey;

    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // myDao is cleared whenever the session is null, so delete, update and refresh then throw
        // instead of calling a DAO.
        myDao = daoSession != null ? daoSession.getATplace_imagesDao() : null;
    }

    public long getPlace_id() {
        return place_id;
    }

    public void setPlace_id(long place_id) {
        this.place_id = place_id;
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
    public ATplaces getATplaces() {
        long __key = this.place_id;
        // Reloads when nothing is cached or place_id has changed; for example, after
        // setPlace_id(7) a place cached for id 3 is replaced by load(7). If load returns null,
        // that null is cached under the key, so later calls return null without querying again.
        if (aTplaces__resolvedKey == null || !aTplaces__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ATplacesDao targetDao = daoSession.getATplacesDao();
            ATplaces aTplacesNew = targetDao.load(__key);
            // Only the assignment is locked; the load above runs outside the lock.
            synchronized (this) {
                aTplaces = aTplacesNew;
            	aTplaces__resolvedKey = __key;
            }
        }
        return aTplaces;
    }

    public void setATplaces(ATplaces aTplaces) {
        if (aTplaces == null) {
            // place_id is a primitive long, so a null relation cannot be stored.
            throw new DaoException("To-one property 'place_id' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.aTplaces = aTplaces;
            // Keeps the id, the object and the resolved key in step, so the next getATplaces
            // returns this object without a query.
            place_id = aTplaces.getId();
            aTplaces__resolvedKey = place_id;
        }
    }

    /** To-one relationship, resolved on first access. */
    public ATimages getATimages() {
        long __key = this.image_id;
        // Works the same way as getATplaces, keyed on image_id.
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

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /** Convenient call for {@link AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /** Convenient call for {@link AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    // KEEP METHODS - put your custom methods here
    public void JSONToObject(JSONObject jsonObject) throws JSONException {
        // getLong and getString throw JSONException when a key is missing, so all five keys are
        // required. Cached relations are not cleared here, but a changed id makes the next getter
        // reload.
        this.place_id = jsonObject.getLong("place_id");
        this.image_id = jsonObject.getLong("image_id");
        this.deleted_at = Utils.StringToDate(jsonObject.getString("deleted_at"));
        this.created_at = Utils.StringToDate(jsonObject.getString("created_at"));
        this.updated_at = Utils.StringToDate(jsonObject.getString("updated_at"));
    }

    // KEEP METHODS END

}
