package dao;

import de.greenrobot.dao.DaoException;

import fr.selreza.paysdethau.MyApp;

import java.io.File;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import utils.FileStorage;
import utils.Utils;

/**
 * Entity mapped to table "ATVIDEOS".
 */
public class ATvideos {

    /**
     * The id is a primitive, so an entity built with the no-arg constructor has id 0 until it is
     * set or loaded.
     */
    private long id;
    private String uri;
    private String thumbnail;
    private java.util.Date deleted_at;
    private java.util.Date created_at;
    private java.util.Date updated_at;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient ATvideosDao myDao;

    /**
     * Each relation list stays null until its getter first loads it. Null means "not loaded yet",
     * not "no rows".
     */
    private List<ATcategory_videos> ATcategory_videos;
    private List<ATdomain_videos> ATdomain_videos;
    private List<ATjob_videos> ATjob_videos;
    private List<ATlabel_videos> ATlabel_videos;
    private List<ATaddress_videos> ATaddress_videos;
    private List<ATplace_videos> ATplace_videos;
    private List<ATbalad_videos> ATbalad_videos;
    private List<ATevent_videos> ATevent_videos;

    /**
     * The session stays null here, so the relation getters and delete, update and refresh throw
     * until __setDaoSession attaches the entity.
     */
    public ATvideos() {
    }

    public ATvideos(long id) {
        this.id = id;
    }

    public ATvideos(long id, String uri, String thumbnail, java.util.Date deleted_at, java.util.Date created_at, java.util.Date updated_at) {
        this.id = id;
        this.uri = uri;
        this.thumbnail = thumbnail;
        this.deleted_at = deleted_at;
        this.created_at = created_at;
        this.updated_at = updated_at;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // The DAO is derived from the session, so passing null detaches both together.
        myDao = daoSession != null ? daoSession.getATvideosDao() : null;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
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

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<ATcategory_videos> getATcategory_videos() {
        // The detached check runs only when nothing is cached, so a list that is already loaded is
        // still returned after detaching.
        if (ATcategory_videos == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ATcategory_videosDao targetDao = daoSession.getATcategory_videosDao();
            // The query runs outside the lock and uses the id as it is now. Changing the id later
            // does not refresh an already loaded list until the reset method is called.
            List<ATcategory_videos> ATcategory_videosNew = targetDao._queryATvideos_ATcategory_videos(id);
            // Two threads may both run the query, but only the first list assigned is kept, and
            // both return that same list.
            synchronized (this) {
                if(ATcategory_videos == null) {
                    ATcategory_videos = ATcategory_videosNew;
                }
            }
        }
        return ATcategory_videos;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetATcategory_videos() {
        // This is synchronized on the same object as the getter's assignment block, so a reset
        // cannot interleave with a pending assignment.
        ATcategory_videos = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<ATdomain_videos> getATdomain_videos() {
        // This uses the same lazy load and single assignment as getATcategory_videos.
        if (ATdomain_videos == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ATdomain_videosDao targetDao = daoSession.getATdomain_videosDao();
            List<ATdomain_videos> ATdomain_videosNew = targetDao._queryATvideos_ATdomain_videos(id);
            synchronized (this) {
                if(ATdomain_videos == null) {
                    ATdomain_videos = ATdomain_videosNew;
                }
            }
        }
        return ATdomain_videos;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetATdomain_videos() {
        ATdomain_videos = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<ATjob_videos> getATjob_videos() {
        // This uses the same lazy load and single assignment as getATcategory_videos.
        if (ATjob_videos == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ATjob_videosDao targetDao = daoSession.getATjob_videosDao();
            List<ATjob_videos> ATjob_videosNew = targetDao._queryATvideos_ATjob_videos(id);
            synchronized (this) {
                if(ATjob_videos == null) {
                    ATjob_videos = ATjob_videosNew;
                }
            }
        }
        return ATjob_videos;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetATjob_videos() {
        ATjob_videos = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<ATlabel_videos> getATlabel_videos() {
        // This uses the same lazy load and single assignment as getATcategory_videos.
        if (ATlabel_videos == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ATlabel_videosDao targetDao = daoSession.getATlabel_videosDao();
            List<ATlabel_videos> ATlabel_videosNew = targetDao._queryATvideos_ATlabel_videos(id);
            synchronized (this) {
                if(ATlabel_videos == null) {
                    ATlabel_videos = ATlabel_videosNew;
                }
            }
        }
        return ATlabel_videos;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetATlabel_videos() {
        ATlabel_videos = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<ATaddress_videos> getATaddress_videos() {
        // This uses the same lazy load and single assignment as getATcategory_videos.
        if (ATaddress_videos == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ATaddress_videosDao targetDao = daoSession.getATaddress_videosDao();
            List<ATaddress_videos> ATaddress_videosNew = targetDao._queryATvideos_ATaddress_videos(id);
            synchronized (this) {
                if(ATaddress_videos == null) {
                    ATaddress_videos = ATaddress_videosNew;
                }
            }
        }
        return ATaddress_videos;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetATaddress_videos() {
        ATaddress_videos = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<ATplace_videos> getATplace_videos() {
        // This uses the same lazy load and single assignment as getATcategory_videos.
        if (ATplace_videos == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ATplace_videosDao targetDao = daoSession.getATplace_videosDao();
            List<ATplace_videos> ATplace_videosNew = targetDao._queryATvideos_ATplace_videos(id);
            synchronized (this) {
                if(ATplace_videos == null) {
                    ATplace_videos = ATplace_videosNew;
                }
            }
        }
        return ATplace_videos;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetATplace_videos() {
        ATplace_videos = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<ATbalad_videos> getATbalad_videos() {
        // This uses the same lazy load and single assignment as getATcategory_videos.
        if (ATbalad_videos == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ATbalad_videosDao targetDao = daoSession.getATbalad_videosDao();
            List<ATbalad_videos> ATbalad_videosNew = targetDao._queryATvideos_ATbalad_videos(id);
            synchronized (this) {
                if(ATbalad_videos == null) {
                    ATbalad_videos = ATbalad_videosNew;
                }
            }
        }
        return ATbalad_videos;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetATbalad_videos() {
        ATbalad_videos = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<ATevent_videos> getATevent_videos() {
        // This uses the same lazy load and single assignment as getATcategory_videos.
        if (ATevent_videos == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ATevent_videosDao targetDao = daoSession.getATevent_videosDao();
            List<ATevent_videos> ATevent_videosNew = targetDao._queryATvideos_ATevent_videos(id);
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
        // The DAO is set only by __setDaoSession, so an entity created with new must be attached
        // before it can be deleted, updated or refreshed.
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

    /** Construit l'objet à partir d'un JSONObject renvoyé par le serveur */
    public void JSONToObject(JSONObject jsonObject) throws JSONException {
        // Each getLong or getString throws JSONException when its key is absent. Fields assigned
        // before the failing key keep their new values, so a failed parse can leave the object
        // partly updated. Nothing here writes to the database.
        this.id = jsonObject.getLong("id");
        this.uri = jsonObject.getString("uri");
        this.thumbnail = jsonObject.getString("thumbnail");
        // Each date is whatever Utils.StringToDate returns for the string, and the file cleanup
        // below depends only on whether deleted_at came back non-null.
        this.deleted_at = Utils.StringToDate(jsonObject.getString("deleted_at"));
        this.created_at = Utils.StringToDate(jsonObject.getString("created_at"));
        this.updated_at = Utils.StringToDate(jsonObject.getString("updated_at"));

        // This relies on the id assigned above, so the id must be parsed first. For id 42, the
        // file removed is "video_42_250p.jpg" in "upload".
        if(this.deleted_at != null) {
            // Une date de destruction est renseignée -> supprimer l'image
            File localThumbnail = FileStorage.GetInstance(MyApp.APP_CONTEXT).GetFile("upload", "video_" + this.id + "_250p.jpg");
            // The existence check means a missing file is simply skipped, so parsing the same
            // deleted record twice does no extra work.
            if(localThumbnail.exists()) {
                FileStorage.GetInstance(MyApp.APP_CONTEXT).Delete(localThumbnail);
            }
        }
    }

}
