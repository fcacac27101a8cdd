/*
 * Holds one job row (id, name, domain and description ids, three optional timestamps) and lazily
 * loads related rows through the DaoSession that ATjobsDao attaches. The description is a to-one
 * link cached together with the key it was loaded for, so changing description_id makes the next
 * call reload it. The image, video and address lists are to-many links, queried by id once and
 * then kept. Each lazy getter needs the session and throws DaoException when it is absent, and
 * JSONToObject fills the plain fields from a JSON object.
 */
package dao;

import de.greenrobot.dao.DaoException;

import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import utils.Utils;

/**
 * Entity mapped to table "ATJOBS".
 */
public class ATjobs {

    /**
     * This is the primary key, and also the value the to-many getters use to query their child
     * rows.
     */
    private long id;
    private String nom;
    private long domain_id;
    private long description_id;
    private Date deleted_at;
    private Date created_at;
    private Date updated_at;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    private ATdescriptions aTdescriptions;
    /**
     * Holds the key the cached description was loaded for; null means it was never loaded.
     */
    private Long aTdescriptions__resolvedKey;

    /**
     * Stays null until the matching getter first runs, and after that the list is reused as it is.
     */
    private List<ATjob_images> ATjob_images;
    private List<ATjob_videos> ATjob_videos;
    private List<ATaddress_jobs> ATaddress_jobs;

    public ATjobs() {
    }

    public ATjobs(long id, String nom, long domain_id, long description_id, Date deleted_at, Date created_at, Date updated_at) {
        this.id = id;
        this.nom = nom;
        this.domain_id = domain_id;
        this.description_id = description_id;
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

    public String getNom() {
        return nom;
    }

    public void setNom(String nom) {
        this.nom = nom;
    }

    public long getDomain_id() {
        return domain_id;
    }

    public void setDomain_id(long domain_id) {
        this.domain_id = domain_id;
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
        // For example, if the description was loaded with description_id 5 and
        // setDescription_id(7) is then called, 5 no longer equals 7, so this call loads key 7.
        // While the key is unchanged the cached object is returned, even when it is null because
        // no row matched.
        if (aTdescriptions__resolvedKey == null || !aTdescriptions__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ATdescriptionsDao targetDao = daoSession.getATdescriptionsDao();
            // load runs outside the lock; only the object and its key are stored together under
            // synchronization.
            ATdescriptions aTdescriptionsNew = targetDao.load(__key);
            synchronized (this) {
                aTdescriptions = aTdescriptionsNew;
            	aTdescriptions__resolvedKey = __key;
            }
        }
        return aTdescriptions;
    }

    /** To-many relationship, resolved on first access. Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<ATjob_images> getATjob_images() {
        if (ATjob_images == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ATjob_imagesDao targetDao = daoSession.getATjob_imagesDao();
            // The query runs with the current id, and a later setId does not refresh a list
            // already stored.
            List<ATjob_images> ATjob_imagesNew = targetDao._queryATjobs_ATjob_images(id);
            synchronized (this) {
                // Checked again inside the lock, so when two threads load at once the list stored
                // first is kept and the other result is dropped.
                if(ATjob_images == null) {
                    ATjob_images = ATjob_imagesNew;
                }
            }
        }
        return ATjob_images;
    }

    /** To-many relationship, resolved on first access. Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<ATjob_videos> getATjob_videos() {
        if (ATjob_videos == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ATjob_videosDao targetDao = daoSession.getATjob_videosDao();
            List<ATjob_videos> ATjob_videosNew = targetDao._queryATjobs_ATjob_videos(id);
            synchronized (this) {
                if(ATjob_videos == null) {
                    ATjob_videos = ATjob_videosNew;
                }
            }
        }
        return ATjob_videos;
    }

    /** To-many relationship, resolved on first access. Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<ATaddress_jobs> getATaddress_jobs() {
        if (ATaddress_jobs == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ATaddress_jobsDao targetDao = daoSession.getATaddress_jobsDao();
            List<ATaddress_jobs> ATaddress_jobsNew = targetDao._queryATjobs_ATaddress_jobs(id);
            synchronized (this) {
                if(ATaddress_jobs == null) {
                    ATaddress_jobs = ATaddress_jobsNew;
                }
            }
        }
        return ATaddress_jobs;
    }

    /**
     * Reads every field in declaration order and throws JSONException when a key is missing or not
     * convertible, and any fields read before the failing key have already been overwritten.
     * getString hands a JSON null date on as the text "null", which goes to Utils.StringToDate
     * like any other string. Cached relation objects and lists are left untouched.
     */
    public void JSONToObject(JSONObject jsonObject) throws JSONException {
        this.id = jsonObject.getLong("id");
        this.nom = jsonObject.getString("nom");
        this.domain_id = jsonObject.getLong("domain_id");
        this.description_id = jsonObject.getLong("description_id");
        this.deleted_at = Utils.StringToDate(jsonObject.getString("deleted_at"));
        this.created_at = Utils.StringToDate(jsonObject.getString("created_at"));
        this.updated_at = Utils.StringToDate(jsonObject.getString("updated_at"));
    }

}
