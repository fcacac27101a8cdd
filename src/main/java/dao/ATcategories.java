/*
 * Holds one category row (a label and three timestamps), lazily loads its category-image links
 * through an attached DaoSession, and finds the drawable used as the category's map pin.
 * JSONToObject fills it from a server object, and ATcategoriesDao persists it and sets the session
 * when it attaches the entity. The link list is read once and then cached, and reading it without
 * a session throws DaoException.
 */
package dao;

import de.greenrobot.dao.DaoException;

import fr.selreza.paysdethau.MyApp;

import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import utils.Utils;

/**
 * Entity mapped to table "ATCATEGORIES".
 */
public class ATcategories {

    /**
     * Primary key; also forms the pin resource name in GetPinResId.
     */
    private long id;
    private String libelle;
    private Date deleted_at;
    private Date created_at;
    private Date updated_at;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /**
     * Null until getATcategory_images first runs, then cached for the life of this instance.
     */
    private List<ATcategory_images> ATcategory_images;

    public ATcategories() {
    }

    public ATcategories(long id, String libelle, Date deleted_at, Date created_at, Date updated_at) {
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
    public List<ATcategory_images> getATcategory_images() {
        if (ATcategory_images == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ATcategory_imagesDao targetDao = daoSession.getATcategory_imagesDao();
            // Loads link rows by category id alone, so rows with deleted_at set are included.
            List<ATcategory_images> ATcategory_imagesNew = targetDao._queryATcategories_ATcategory_images(id);
            synchronized (this) {
                // Re-checked inside the lock so that, if two threads load at once, only the first
                // stored list is kept and returned to both.
                if(ATcategory_images == null) {
                    ATcategory_images = ATcategory_imagesNew;
                }
            }
        }
        return ATcategory_images;
    }

    /**
     * Drawable of the category's map pin, named "pin_" + id, or 0 when there is none (the map then
     * keeps its default marker).
     */
    public int GetPinResId() {
        // Looks the drawable up by name at run time through MyApp.APP_CONTEXT, which must be set
        // before the call; category id 7 looks for "pin_7" in the app's own package.
        return MyApp.APP_CONTEXT.getResources().getIdentifier("pin_" + id, "drawable", MyApp.APP_CONTEXT.getPackageName());
    }

    public void JSONToObject(JSONObject jsonObject) throws JSONException {
        // Fields are assigned in order and each get call throws on a missing key, so a failure
        // part-way leaves earlier fields overwritten.
        this.id = jsonObject.getLong("id");
        this.libelle = jsonObject.getString("libelle");
        this.deleted_at = Utils.StringToDate(jsonObject.getString("deleted_at"));
        this.created_at = Utils.StringToDate(jsonObject.getString("created_at"));
        this.updated_at = Utils.StringToDate(jsonObject.getString("updated_at"));
    }

}
