/*
 * Holds one event row: its period dates, two URLs, a required description key, optional place and
 * address keys, and deletion, creation and update timestamps. The DAO fills it from a cursor
 * through the full constructor or the setters, and JSONToObject fills it from a JSON object. Once
 * the DAO passes in the session through __setDaoSession, the lazy getters use that session to load
 * and cache the linked description, place and address and the image and video lists. delete,
 * update and refresh forward to the entity's own DAO, and each of these throws DaoException while
 * the entity is detached.
 */
package dao;

import de.greenrobot.dao.DaoException;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import utils.Utils;

public class ATbo_events {

    /**
     * Primary key, stored in the _id column; after an insert the DAO overwrites it with the new
     * row id.
     */
    private long id;
    private java.util.Date debut_periode;
    private java.util.Date fin_periode;
    private String url;
    private String inscription_url;
    /**
     * Primitive because its column is NOT NULL; setATdescriptions refuses null for the same
     * reason.
     */
    private long description_id;
    /**
     * Boxed so null can mean no linked place; the DAO leaves the column unbound, so it is stored
     * as SQL NULL.
     */
    private Long place_id;
    private Long address_id;
    private java.util.Date deleted_at;
    private java.util.Date created_at;
    private java.util.Date updated_at;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient ATbo_eventsDao myDao;

    private ATdescriptions aTdescriptions;
    /**
     * Remembers which description_id the cached aTdescriptions was loaded for; after
     * setDescription_id changes the key, the next getter call sees the mismatch and reloads.
     */
    private Long aTdescriptions__resolvedKey;

    private ATplaces aTplaces;
    private Long aTplaces__resolvedKey;

    private ATaddresses aTaddresses;
    private Long aTaddresses__resolvedKey;

    /**
     * Null means not loaded yet or reset; the getters use that to decide whether to query.
     */
    private List<ATevent_images> ATevent_images;
    private List<ATevent_videos> ATevent_videos;

    public ATbo_events() {
    }

    public ATbo_events(long id) {
        this.id = id;
    }

    /**
     * Used by the DAO's readEntity, with arguments in column order; it sets plain fields only, so
     * no relation is resolved yet.
     */
    public ATbo_events(long id, java.util.Date debut_periode, java.util.Date fin_periode, String url, String inscription_url, long description_id, Long place_id, Long address_id, java.util.Date deleted_at, java.util.Date created_at, java.util.Date updated_at) {
        this.id = id;
        this.debut_periode = debut_periode;
        this.fin_periode = fin_periode;
        this.url = url;
        this.inscription_url = inscription_url;
        this.description_id = description_id;
        this.place_id = place_id;
        this.address_id = address_id;
        this.deleted_at = deleted_at;
        this.created_at = created_at;
        this.updated_at = updated_at;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // With a null session myDao is also null, which makes delete, update and refresh throw.
        myDao = daoSession != null ? daoSession.getATbo_eventsDao() : null;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public java.util.Date getDebut_periode() {
        return debut_periode;
    }

    public void setDebut_periode(java.util.Date debut_periode) {
        this.debut_periode = debut_periode;
    }

    public java.util.Date getFin_periode() {
        return fin_periode;
    }

    public void setFin_periode(java.util.Date fin_periode) {
        this.fin_periode = fin_periode;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getInscription_url() {
        return inscription_url;
    }

    public void setInscription_url(String inscription_url) {
        this.inscription_url = inscription_url;
    }

    public long getDescription_id() {
        return description_id;
    }

    public void setDescription_id(long description_id) {
        this.description_id = description_id;
    }

    public Long getPlace_id() {
        return place_id;
    }

    public void setPlace_id(Long place_id) {
        this.place_id = place_id;
    }

    public Long getAddress_id() {
        return address_id;
    }

    public void setAddress_id(Long address_id) {
        this.address_id = address_id;
    }

    public java.util.Date getDeleted_at() {
        return deleted_at;
    }

    public void setDeleted_at(java.util.Date deleted_at) {
        this.deleted_at = deleted_at;
    }

    public java.util.Date getCreated_at() {
        return created_at;
    }

    public void setCreated_at(java.util.Date created_at) {
        this.created_at = created_at;
    }

    public java.util.Date getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(java.util.Date updated_at) {
        this.updated_at = updated_at;
    }

    /** To-one relationship, resolved on first access. */
    public ATdescriptions getATdescriptions() {
        // Example: description_id 5 with resolved key 5 returns the cached object; after
        // setDescription_id(7) the keys differ and load(7) runs. The load happens outside the
        // lock, and the lock only makes the object and its key change together.
        long __key = this.description_id;
        if (aTdescriptions__resolvedKey == null || !aTdescriptions__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ATdescriptionsDao targetDao = daoSession.getATdescriptionsDao();
            // If no row has this key, null is cached under the key, so later calls return null
            // without querying until the key changes.
            ATdescriptions aTdescriptionsNew = targetDao.load(__key);
            synchronized (this) {
                aTdescriptions = aTdescriptionsNew;
            	aTdescriptions__resolvedKey = __key;
            }
        }
        return aTdescriptions;
    }

    public void setATdescriptions(ATdescriptions aTdescriptions) {
        if (aTdescriptions == null) {
            throw new DaoException("To-one property 'description_id' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.aTdescriptions = aTdescriptions;
            // Copies the target's id into the foreign key so the next save stores the new link and
            // the getter sees a matching key.
            description_id = aTdescriptions.getId();
            aTdescriptions__resolvedKey = description_id;
        }
    }

    /** To-one relationship, resolved on first access. */
    public ATplaces getATplaces() {
        // When place_id is null the resolved key also stays null, so each call goes back to the
        // DAO instead of using the cache.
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
            // Passing null clears both the object and place_id, unlinking the place on the next
            // update.
            place_id = aTplaces == null ? null : aTplaces.getId();
            aTplaces__resolvedKey = place_id;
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
            address_id = aTaddresses == null ? null : aTaddresses.getId();
            aTaddresses__resolvedKey = address_id;
        }
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<ATevent_images> getATevent_images() {
        if (ATevent_images == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ATevent_imagesDao targetDao = daoSession.getATevent_imagesDao();
            // Finds images by this entity's id; the result stays cached until resetATevent_images,
            // so new images are not seen before then.
            List<ATevent_images> ATevent_imagesNew = targetDao._queryATbo_events_ATevent_images(id);
            synchronized (this) {
                // Checked again under the lock so a list stored by another thread after the first
                // check is kept rather than replaced.
                if(ATevent_images == null) {
                    ATevent_images = ATevent_imagesNew;
                }
            }
        }
        return ATevent_images;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetATevent_images() {
        ATevent_images = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<ATevent_videos> getATevent_videos() {
        if (ATevent_videos == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ATevent_videosDao targetDao = daoSession.getATevent_videosDao();
            List<ATevent_videos> ATevent_videosNew = targetDao._queryATbo_events_ATevent_videos(id);
            synchronized (this) {
                if(ATevent_videos == null) {
                    ATevent_videos = ATevent_videosNew;
                }
            }
        }
        return ATevent_videos;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetATevent_videos() {
        ATevent_videos = null;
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

    /**
     * Overwrites every column field from a JSON object; org.json's getLong and getString throw
     * JSONException when a key is absent, leaving the fields set so far changed. Relation caches
     * are not cleared here.
     */
    public void JSONToObject(JSONObject jsonObject) throws JSONException {
        this.id = jsonObject.getLong("id");
        this.debut_periode = Utils.StringToDate(jsonObject.getString("debut_periode"));
        this.fin_periode = Utils.StringToDate(jsonObject.getString("fin_periode"));
        // A JSON null or an empty string both become null, so the column is stored as NULL rather
        // than as an empty string.
        if(jsonObject.isNull("url") || jsonObject.getString("url").isEmpty())
            this.url = null;
        else
            this.url = jsonObject.getString("url");
        if(jsonObject.isNull("inscription_url") || jsonObject.getString("inscription_url").isEmpty())
            this.inscription_url = null;
        else
            this.inscription_url = jsonObject.getString("inscription_url");
        this.description_id = jsonObject.getLong("description_id");
        // Only place_id and address_id accept JSON null; description_id is read with getLong and
        // has no such check.
        if(jsonObject.isNull("place_id"))
            this.place_id = null;
        else
            this.place_id = jsonObject.getLong("place_id");
        if(jsonObject.isNull("address_id"))
            this.address_id = null;
        else
            this.address_id = jsonObject.getLong("address_id");

        // The three timestamps are read as strings with no null check and are left to
        // Utils.StringToDate to convert.
        this.deleted_at = Utils.StringToDate(jsonObject.getString("deleted_at"));
        this.created_at = Utils.StringToDate(jsonObject.getString("created_at"));
        this.updated_at = Utils.StringToDate(jsonObject.getString("updated_at"));
        return;
    }

}
