/*
 * Holds one row of ATLABELS, an id, a text libelle and three optional timestamps, filled either by
 * ATlabelsDao from the database or by JSONToObject from a JSON object. Three to-many lists of rows
 * that reference this label are loaded on first access through the DaoSession that
 * ATlabelsDao.attachEntity sets, each by passing this entity's id to the matching target DAO's
 * query, and are then cached for the life of the object.
 */
package dao;

import de.greenrobot.dao.DaoException;

import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import utils.Utils;

/**
 * Entity mapped to table "ATLABELS".
 */
public class ATlabels {

    private long id;
    private String libelle;
    private Date deleted_at;
    private Date created_at;
    private Date updated_at;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /**
     * Each stays null until its getter runs; null means not yet loaded, not empty.
     */
    private List<ATaddress_labels> ATaddress_labels;
    private List<ATlabel_images> ATlabel_images;
    private List<ATlabel_videos> ATlabel_videos;

    public ATlabels() {
    }

    public ATlabels(long id, String libelle, Date deleted_at, Date created_at, Date updated_at) {
        this.id = id;
        this.libelle = libelle;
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

    public String getLibelle() {
        return libelle;
    }

    public void setLibelle(String libelle) {
        this.libelle = libelle;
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
    public List<ATaddress_labels> getATaddress_labels() {
        // A query that finds no rows gives an empty list, which is cached like any other result
        // and not queried again.
        if (ATaddress_labels == null) {
            // The session is set only when the entity was loaded or attached through a DAO that
            // holds one; without it the target DAO cannot be reached.
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ATaddress_labelsDao targetDao = daoSession.getATaddress_labelsDao();
            // The query runs outside the lock with the id as it is now; changing id later does not
            // refresh a list already loaded.
            List<ATaddress_labels> ATaddress_labelsNew = targetDao._queryATlabels_ATaddress_labels(id);
            // If two threads load at once, the check inside the lock keeps whichever list was
            // stored first, so every caller gets the same list instance.
            synchronized (this) {
                if(ATaddress_labels == null) {
                    ATaddress_labels = ATaddress_labelsNew;
                }
            }
        }
        return ATaddress_labels;
    }

    /** To-many relationship, resolved on first access. Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<ATlabel_images> getATlabel_images() {
        if (ATlabel_images == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ATlabel_imagesDao targetDao = daoSession.getATlabel_imagesDao();
            // Same lazy, double-checked load as above, through the image DAO.
            List<ATlabel_images> ATlabel_imagesNew = targetDao._queryATlabels_ATlabel_images(id);
            synchronized (this) {
                if(ATlabel_images == null) {
                    ATlabel_images = ATlabel_imagesNew;
                }
            }
        }
        return ATlabel_images;
    }

    /** To-many relationship, resolved on first access. Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<ATlabel_videos> getATlabel_videos() {
        if (ATlabel_videos == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ATlabel_videosDao targetDao = daoSession.getATlabel_videosDao();
            // Same lazy, double-checked load, through ATlabel_videosDao's cached label query.
            List<ATlabel_videos> ATlabel_videosNew = targetDao._queryATlabels_ATlabel_videos(id);
            synchronized (this) {
                if(ATlabel_videos == null) {
                    ATlabel_videos = ATlabel_videosNew;
                }
            }
        }
        return ATlabel_videos;
    }

    /**
     * Overwrites the five scalar fields from keys of the same names; a missing or mistyped key
     * makes the JSONObject getter throw JSONException partway through, leaving the fields already
     * assigned changed. Cached relation lists are left as they are.
     */
    public void JSONToObject(JSONObject jsonObject) throws JSONException {
        this.id = jsonObject.getLong("id");
        this.libelle = jsonObject.getString("libelle");
        this.deleted_at = Utils.StringToDate(jsonObject.getString("deleted_at"));
        this.created_at = Utils.StringToDate(jsonObject.getString("created_at"));
        this.updated_at = Utils.StringToDate(jsonObject.getString("updated_at"));
    }

}
