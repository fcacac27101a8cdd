/*
 * Holds one row of the ATEVENT_VIDEOS link table, pairing an event id with a video id plus three
 * nullable timestamps, and turns each id into its full ATbo_events or ATvideos object on demand.
 * ATevent_videosDao fills the fields from a cursor and passes in the DaoSession through
 * __setDaoSession. The two to-one getters need that session and throw a DaoException without it.
 * Each getter caches the loaded object together with the id it was loaded for, so changing
 * event_id or video_id makes the next get reload. JSONToObject fills the same columns from a
 * JSONObject.
 */
package dao;

import de.greenrobot.dao.DaoException;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import utils.Utils;

/**
 * Entity mapped to table "ATEVENT_VIDEOS".
 */
public class ATevent_videos {

    /**
     * Together with video_id this identifies the row; the table has no primary key, only a unique
     * index over both columns.
     */
    private long event_id;
    private long video_id;
    private Date deleted_at;
    private Date created_at;
    private Date updated_at;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    private ATbo_events aTbo_events;
    /**
     * The event_id value that the cached aTbo_events was loaded for; null means it has never been
     * resolved, and a mismatch with event_id forces a reload.
     */
    private Long aTbo_events__resolvedKey;

    private ATvideos aTvideos;
    private Long aTvideos__resolvedKey;

    public ATevent_videos() {
    }

    public ATevent_videos(long event_id, long video_id, Date deleted_at, Date created_at, Date updated_at) {
        this.event_id = event_id;
        this.video_id = video_id;
        this.deleted_at = deleted_at;
        this.created_at = created_at;
        this.updated_at = updated_at;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }

    public long getEvent_id() {
        return event_id;
    }

    public void setEvent_id(long event_id) {
        this.event_id = event_id;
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
    public ATbo_events getATbo_events() {
        long __key = this.event_id;
        // Reload when nothing is cached yet or when event_id changed since the last load. For
        // example, if event 7 is cached and setEvent_id(9) is called, 7 differs from 9, so event 9
        // is loaded.
        if (aTbo_events__resolvedKey == null || !aTbo_events__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ATbo_eventsDao targetDao = daoSession.getATbo_eventsDao();
            // The load runs outside the lock; only the two assignments are synchronized, so the
            // object and its key are written together. A null result is cached too, so a missing
            // event is not queried again until the key changes.
            ATbo_events aTbo_eventsNew = targetDao.load(__key);
            synchronized (this) {
                aTbo_events = aTbo_eventsNew;
                aTbo_events__resolvedKey = __key;
            }
        }
        return aTbo_events;
    }

    public void setATbo_events(ATbo_events aTbo_events) {
        if (aTbo_events == null) {
            throw new DaoException("To-one property 'event_id' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.aTbo_events = aTbo_events;
            // Copies the target's id into the foreign key and marks it as resolved, so the next
            // getATbo_events returns this object without a database load.
            event_id = aTbo_events.getId();
            aTbo_events__resolvedKey = event_id;
        }
    }

    /** To-one relationship, resolved on first access. */
    public ATvideos getATvideos() {
        long __key = this.video_id;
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
        this.event_id = jsonObject.getLong("event_id");
        this.video_id = jsonObject.getLong("video_id");
        this.deleted_at = Utils.StringToDate(jsonObject.getString("deleted_at"));
        this.created_at = Utils.StringToDate(jsonObject.getString("created_at"));
        this.updated_at = Utils.StringToDate(jsonObject.getString("updated_at"));
    }
    // KEEP METHODS END

}
