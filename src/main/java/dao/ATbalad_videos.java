/*
 * Entity for one row of ATBALAD_VIDEOS, linking an ATbalads record to an ATvideos record by their
 * ids and carrying deletion, creation and update dates. The ids are plain fields, and the related
 * objects are loaded lazily through the DaoSession the DAO sets via __setDaoSession. Each object
 * is cached together with the id it was loaded for, so changing an id through a setter or
 * JSONToObject makes the next getter reload it. JSONToObject fills the fields from a JSON object.
 */
package dao;

import de.greenrobot.dao.DaoException;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import utils.Utils;

/**
 * Entity mapped to table "ATBALAD_VIDEOS".
 */
public class ATbalad_videos {

    /**
     * Links to an ATbalads id; together with video_id it forms the pair the table's unique index
     * covers.
     */
    private long balad_id;
    private long video_id;
    private Date deleted_at;
    private Date created_at;
    private Date updated_at;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /**
     * Cached related object, valid only while aTbalads__resolvedKey equals balad_id.
     */
    private ATbalads aTbalads;
    /**
     * Id the cached aTbalads was loaded for; null means it has never been resolved.
     */
    private Long aTbalads__resolvedKey;

    private ATvideos aTvideos;
    private Long aTvideos__resolvedKey;

    public ATbalad_videos() {
    }

    public ATbalad_videos(long balad_id, long video_id, Date deleted_at, Date created_at, Date updated_at) {
        this.balad_id = balad_id;
        this.video_id = video_id;
        this.deleted_at = deleted_at;
        this.created_at = created_at;
        this.updated_at = updated_at;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }

    public long getBalad_id() {
        return balad_id;
    }

    public void setBalad_id(long balad_id) {
        this.balad_id = balad_id;
    }

    public long getVideo_id() {
        return video_id;
    }

    public void setVideo_id(long video_id) {
        this.video_id = video_id;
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
    public ATbalads getATbalads() {
        // The current id is compared with the resolved one; after setBalad_id(9) on an entity
        // resolved for 4, the mismatch forces a reload for 9.
        long __key = this.balad_id;
        if (aTbalads__resolvedKey == null || !aTbalads__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ATbaladsDao targetDao = daoSession.getATbaladsDao();
            // The load happens outside the lock; its result, null included, is cached under this
            // key until the id changes.
            ATbalads aTbaladsNew = targetDao.load(__key);
            // Object and key are updated together under the lock so no thread sees one without the
            // other.
            synchronized (this) {
                aTbalads = aTbaladsNew;
                aTbalads__resolvedKey = __key;
            }
        }
        return aTbalads;
    }

    public void setATbalads(ATbalads aTbalads) {
        // Null is refused because balad_id is primitive and NOT NULL, so the link cannot be
        // emptied.
        if (aTbalads == null) {
            throw new DaoException("To-one property 'balad_id' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.aTbalads = aTbalads;
            // Copies the new object's id into balad_id and marks the cache resolved, so the next
            // getter skips the load.
            balad_id = aTbalads.getId();
            aTbalads__resolvedKey = balad_id;
        }
    }

    /** To-one relationship, resolved on first access. */
    public ATvideos getATvideos() {
        long __key = this.video_id;
        // Same lazy scheme as getATbalads, keyed on video_id.
        if (aTvideos__resolvedKey == null || !aTvideos__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ATvideosDao targetDao = daoSession.getATvideosDao();
            ATvideos aTvideosNew = targetDao.load(__key);
            synchronized (this) {
                aTvideos = aTvideosNew;
                aTvideos__resolvedKey = __key;
            }
        }
        return aTvideos;
    }

    public void setATvideos(ATvideos aTvideos) {
        if (aTvideos == null) {
            throw new DaoException("To-one property 'video_id' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.aTvideos = aTvideos;
            video_id = aTvideos.getId();
            aTvideos__resolvedKey = video_id;
        }
    }

    // KEEP METHODS - put your custom methods here
    public void JSONToObject(JSONObject jsonObject) throws JSONException {
        // A missing key makes org.json throw JSONException, and the fields assigned before it keep
        // their new values. Cached objects are not cleared, but their getters reload because the
        // ids no longer match.
        this.balad_id = jsonObject.getLong("balad_id");
        this.video_id = jsonObject.getLong("video_id");
        this.deleted_at = Utils.StringToDate(jsonObject.getString("deleted_at"));
        this.created_at = Utils.StringToDate(jsonObject.getString("created_at"));
        this.updated_at = Utils.StringToDate(jsonObject.getString("updated_at"));
    }
    // KEEP METHODS END

}
