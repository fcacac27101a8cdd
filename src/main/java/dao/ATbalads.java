/*
 * Holds one ride row (name, a description key and three timestamps) and lazily resolves its
 * description, images, videos and place links through the DaoSession that ATbaladsDao sets when it
 * attaches the entity. Relation getters throw DaoException until that session is set, so an
 * instance built with new or filled by JSONToObject can only use its own fields. getPathLatLng
 * walks the place links, loads each linked place and turns the located ones into map coordinates
 * sorted by place id. To-many lists are cached after their first load, while the to-one
 * description is reloaded whenever description_id changes.
 */
package dao;

import com.google.android.gms.maps.model.LatLng;

import de.greenrobot.dao.DaoException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import utils.Utils;

/**
 * Entity mapped to table "ATBALADS".
 */
public class ATbalads {

    /**
     * Primary key, stored in column _id; ATbaladsDao.updateKeyAfterInsert writes the SQLite row id
     * back here after an insert.
     */
    private long id;
    private String nom;
    /**
     * Foreign key read by getATdescriptions; changing it makes the next call to that getter load a
     * different description.
     */
    private long description_id;
    /**
     * ATbaladsDao stores the three dates as epoch milliseconds and keeps null as SQL NULL.
     */
    private Date deleted_at;
    private Date created_at;
    private Date updated_at;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    private ATdescriptions aTdescriptions;
    /**
     * Key the cached description was loaded for; null until the first resolution, and any mismatch
     * with description_id forces a reload.
     */
    private Long aTdescriptions__resolvedKey;

    /**
     * Each list stays null until its getter first runs, then holds that one query result for the
     * life of this instance.
     */
    private List<ATbalad_images> ATbalad_images;
    private List<ATbalad_videos> ATbalad_videos;
    private List<ATplace_balads> ATplace_balads;

    public ATbalads() {
    }

    public ATbalads(long id, String nom, long description_id, Date deleted_at, Date created_at, Date updated_at) {
        this.id = id;
        this.nom = nom;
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
        // Comparing with the last resolved key lets a changed description_id trigger a fresh load
        // instead of returning the old object; a key with no row caches null.
        long __key = this.description_id;
        if (aTdescriptions__resolvedKey == null || !aTdescriptions__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ATdescriptionsDao targetDao = daoSession.getATdescriptionsDao();
            ATdescriptions aTdescriptionsNew = targetDao.load(__key);
            // Object and key are assigned together under the lock so another thread never sees a
            // new description paired with an old key.
            synchronized (this) {
                aTdescriptions = aTdescriptionsNew;
            	aTdescriptions__resolvedKey = __key;
            }
        }
        return aTdescriptions;
    }

    /** To-many relationship, resolved on first access. Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<ATbalad_images> getATbalad_images() {
        if (ATbalad_images == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ATbalad_imagesDao targetDao = daoSession.getATbalad_imagesDao();
            // Loads image link rows whose ride key equals this id; once cached, rows added later
            // are not seen through this instance.
            List<ATbalad_images> ATbalad_imagesNew = targetDao._queryATbalads_ATbalad_images(id);
            synchronized (this) {
                // Re-checked inside the lock: if another thread stored a list meanwhile, that list
                // wins and this result is dropped, so all callers share one list object.
                if(ATbalad_images == null) {
                    ATbalad_images = ATbalad_imagesNew;
                }
            }
        }
        return ATbalad_images;
    }

    /** To-many relationship, resolved on first access. Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<ATbalad_videos> getATbalad_videos() {
        if (ATbalad_videos == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ATbalad_videosDao targetDao = daoSession.getATbalad_videosDao();
            // Same load-once pattern as the images: the first call queries by this id and later
            // calls return the cached list.
            List<ATbalad_videos> ATbalad_videosNew = targetDao._queryATbalads_ATbalad_videos(id);
            synchronized (this) {
                if(ATbalad_videos == null) {
                    ATbalad_videos = ATbalad_videosNew;
                }
            }
        }
        return ATbalad_videos;
    }

    /** To-many relationship, resolved on first access. Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<ATplace_balads> getATplace_balads() {
        if (ATplace_balads == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ATplace_baladsDao targetDao = daoSession.getATplace_baladsDao();
            // getPathLatLng depends on this list, so the path also reflects only the links present
            // at the first call.
            List<ATplace_balads> ATplace_baladsNew = targetDao._queryATbalads_ATplace_balads(id);
            synchronized (this) {
                if(ATplace_balads == null) {
                    ATplace_balads = ATplace_baladsNew;
                }
            }
        }
        return ATplace_balads;
    }

    /**
     * Points of the ride's path: the places of its ATplace_balads rows (the rows with an address
     * are points of interest), in ascending place id.
     */
    public List<LatLng> getPathLatLng() {
        // Keeps only links with a place id and no deleted_at whose place loads with both
        // coordinates; others are skipped, so the path can be shorter than the link list, or
        // empty.
        List<ATplaces> places = new ArrayList<ATplaces>();
        for (ATplace_balads placeBalad : getATplace_balads()) {
            if (placeBalad.getPlace_id() != null && placeBalad.getDeleted_at() == null) {
                // May query the database on first access and returns null when the place row is
                // missing, hence the null check below.
                ATplaces place = placeBalad.getATplaces();
                if (place != null && place.getGeo_lat() != null && place.getGeo_lon() != null) {
                    places.add(place);
                }
            }
        }
        // Order follows place id, not any order stored on the link: places with ids 12, 5 and 9
        // give points in the order 5, 9, 12.
        Collections.sort(places, new Comparator<ATplaces>() {
            @Override
            public int compare(ATplaces p1, ATplaces p2) {
                return p1.getId() < p2.getId() ? -1 : (p1.getId() == p2.getId() ? 0 : 1);
            }
        });
        List<LatLng> path = new ArrayList<LatLng>();
        for (ATplaces place : places) {
            // Each LatLng takes latitude first, then longitude, in the argument order LatLng
            // expects.
            path.add(new LatLng(place.getGeo_lat(), place.getGeo_lon()));
        }
        return path;
    }

    public void JSONToObject(JSONObject jsonObject) throws JSONException {
        // Every field uses a get call, so a missing key throws JSONException after earlier fields
        // are already overwritten; for example a missing "created_at" leaves id, nom,
        // description_id and deleted_at updated. Date strings go through Utils.StringToDate.
        this.id = jsonObject.getLong("id");
        this.nom = jsonObject.getString("nom");
        this.description_id = jsonObject.getLong("description_id");
        this.deleted_at = Utils.StringToDate(jsonObject.getString("deleted_at"));
        this.created_at = Utils.StringToDate(jsonObject.getString("created_at"));
        this.updated_at = Utils.StringToDate(jsonObject.getString("updated_at"));
    }

}
