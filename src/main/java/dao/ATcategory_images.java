/*
 * Link row between a category and an image with no key of its own: its identity is the
 * (category_id, image_id) pair, kept unique by the index ATcategory_imagesDao creates. Both ends
 * resolve lazily through the attached DaoSession, reloading whenever the stored id differs from
 * the one last resolved. The setters work the other way, copying an object's id into the key field
 * and marking it resolved. JSONToObject fills the fields from a server object.
 */
package dao;

import de.greenrobot.dao.DaoException;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import utils.Utils;

/**
 * Entity mapped to table "ATCATEGORY_IMAGES".
 */
public class ATcategory_images {

    /**
     * NOT NULL in the table; setATcategories keeps it in step with the cached category object.
     */
    private long category_id;
    private long image_id;
    private Date deleted_at;
    private Date created_at;
    private Date updated_at;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    private ATcategories aTcategories;
    /**
     * Id the cached category was loaded for; null until first resolution, and any mismatch with
     * category_id forces a reload.
     */
    private Long aTcategories__resolvedKey;

    private ATimages aTimages;
    /**
     * Same role for the image: tracks which image_id the cached aTimages belongs to.
     */
    private Long aTimages__resolvedKey;

    public ATcategory_images() {
    }

    public ATcategory_images(long category_id, long image_id, Date deleted_at, Date created_at, Date updated_at) {
        this.category_id = category_id;
        this.image_id = image_id;
        this.deleted_at = deleted_at;
        this.created_at = created_at;
        this.updated_at = updated_at;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }

    public long getCategory_id() {
        return category_id;
    }

    public void setCategory_id(long category_id) {
        this.category_id = category_id;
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
    public ATcategories getATcategories() {
        long __key = this.category_id;
        // A changed category_id since the last load makes this a fresh database read rather than a
        // stale return.
        if (aTcategories__resolvedKey == null || !aTcategories__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ATcategoriesDao targetDao = daoSession.getATcategoriesDao();
            // A load of an id with no row yields null, which is cached with its key, so it is not
            // re-queried until category_id changes.
            ATcategories aTcategoriesNew = targetDao.load(__key);
            synchronized (this) {
                aTcategories = aTcategoriesNew;
                aTcategories__resolvedKey = __key;
            }
        }
        return aTcategories;
    }

    public void setATcategories(ATcategories aTcategories) {
        // category_id is a primitive NOT NULL column, so null is refused instead of clearing the
        // link.
        if (aTcategories == null) {
            throw new DaoException("To-one property 'category_id' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.aTcategories = aTcategories;
            // The key comes from the object, so a category never given an id links this row to id
            // 0.
            category_id = aTcategories.getId();
            // Marking the key resolved lets the next getATcategories return this object without a
            // database load.
            aTcategories__resolvedKey = category_id;
        }
    }

    /** To-one relationship, resolved on first access. */
    public ATimages getATimages() {
        long __key = this.image_id;
        // Reloads only when image_id differs from the id last resolved, the same rule as for the
        // category.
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
            // Copies the image's id into the key, so saving this row afterwards stores that link.
            image_id = aTimages.getId();
            aTimages__resolvedKey = image_id;
        }
    }

    // KEEP METHODS - put your custom methods here
    public void JSONToObject(JSONObject jsonObject) throws JSONException {
        // Each get call throws JSONException on a missing key, leaving any earlier fields already
        // overwritten.
        this.category_id = jsonObject.getLong("category_id");
        this.image_id = jsonObject.getLong("image_id");
        this.deleted_at = Utils.StringToDate(jsonObject.getString("deleted_at"));
        this.created_at = Utils.StringToDate(jsonObject.getString("created_at"));
        this.updated_at = Utils.StringToDate(jsonObject.getString("updated_at"));
    }
    // KEEP METHODS END

}
