/*
 * Holds one ATADDRESSES row: a business address with its contact details, optional coordinates,
 * category id and description id. Once its DAO sets a DaoSession, getATdescriptions and
 * getATcategories load the rows for description_id and category_id, reloading when the id changes.
 * The four to-many getters fetch the label, prestation, image and video link lists through the
 * link DAOs' _query methods and keep the first list fetched. JSONToObject fills the persisted
 * fields and marks the distance unknown with -1. getRating reads the rating lazily from
 * ATnotationsManager, and getComparator combines distance, rating, name and town into ordered sort
 * keys.
 */
package dao;

import daoManager.ATnotationsManager;

import de.greenrobot.dao.DaoException;

import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import utils.Const;
import utils.Utils;

/**
 * Entity mapped to table "ATADDRESSES".
 */
public class ATaddresses {

    private long id;
    private String nom_com;
    private String adresse_1;
    private String adresse_2;
    private String cp;
    private String ville;
    private String tel_fixe;
    private String tel_mobile;
    private String url;
    private String info;
    /**
     * Null when the JSON value is null. Latitude and longitude are read separately, so one can be
     * null while the other is set.
     */
    private Double geo_lat;
    private Double geo_lon;
    /**
     * The id getATcategories loads by; a change here makes the next call reload.
     */
    private long category_id;
    private long description_id;
    /**
     * Read by the DISTANCE_ASC ordering, where -1 means unknown. JSONToObject always resets it to
     * -1.
     */
    private int distance;
    private Date deleted_at;
    private Date created_at;
    private Date updated_at;

    /** Rating on the 0..5 scale (note / 4), -1 without a notation; null until computed. Not persisted. */
    private transient Double rating;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    private ATdescriptions aTdescriptions;
    /**
     * The description_id the cached aTdescriptions was loaded for; null until the first load.
     */
    private Long aTdescriptions__resolvedKey;

    private ATcategories aTcategories;
    private Long aTcategories__resolvedKey;

    /**
     * Filled on the first getATaddress_labels call and only assigned while null, so later calls
     * return the same list even if links change in the database.
     */
    private List<ATaddress_labels> ATaddress_labels;
    private List<ATaddress_prestations> ATaddress_prestations;
    private List<ATaddress_images> ATaddress_images;
    private List<ATaddress_videos> ATaddress_videos;

    public ATaddresses() {
    }

    public ATaddresses(long id, String nom_com, String adresse_1, String adresse_2, String cp, String ville, String tel_fixe, String tel_mobile, String url, String info, Double geo_lat, Double geo_lon, long category_id, long description_id, int distance, Date deleted_at, Date created_at, Date updated_at) {
        this.id = id;
        this.nom_com = nom_com;
        this.adresse_1 = adresse_1;
        this.adresse_2 = adresse_2;
        this.cp = cp;
        this.ville = ville;
        this.tel_fixe = tel_fixe;
        this.tel_mobile = tel_mobile;
        this.url = url;
        this.info = info;
        this.geo_lat = geo_lat;
        this.geo_lon = geo_lon;
        this.category_id = category_id;
        this.description_id = description_id;
        this.distance = distance;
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

    public String getNom_com() {
        return nom_com;
    }

    public void setNom_com(String nom_com) {
        this.nom_com = nom_com;
    }

    public String getAdresse_1() {
        return adresse_1;
    }

    public void setAdresse_1(String adresse_1) {
        this.adresse_1 = adresse_1;
    }

    public String getAdresse_2() {
        return adresse_2;
    }

    public void setAdresse_2(String adresse_2) {
        this.adresse_2 = adresse_2;
    }

    public String getCp() {
        return cp;
    }

    public void setCp(String cp) {
        this.cp = cp;
    }

    public String getVille() {
        return ville;
    }

    public void setVille(String ville) {
        this.ville = ville;
    }

    public String getTel_fixe() {
        return tel_fixe;
    }

    public void setTel_fixe(String tel_fixe) {
        this.tel_fixe = tel_fixe;
    }

    public String getTel_mobile() {
        return tel_mobile;
    }

    public void setTel_mobile(String tel_mobile) {
        this.tel_mobile = tel_mobile;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public Double getGeo_lat() {
        return geo_lat;
    }

    public void setGeo_lat(Double geo_lat) {
        this.geo_lat = geo_lat;
    }

    public Double getGeo_lon() {
        return geo_lon;
    }

    public void setGeo_lon(Double geo_lon) {
        this.geo_lon = geo_lon;
    }

    public long getCategory_id() {
        return category_id;
    }

    public void setCategory_id(long category_id) {
        this.category_id = category_id;
    }

    public long getDescription_id() {
        return description_id;
    }

    public void setDescription_id(long description_id) {
        this.description_id = description_id;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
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
        // Reloads only when description_id differs from the key last resolved, for example after
        // setDescription_id. A description that is not found is cached as null for that key.
        if (aTdescriptions__resolvedKey == null || !aTdescriptions__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ATdescriptionsDao targetDao = daoSession.getATdescriptionsDao();
            ATdescriptions aTdescriptionsNew = targetDao.load(__key);
            // The object and its key are set together under the lock so no thread sees one without
            // the other.
            synchronized (this) {
                aTdescriptions = aTdescriptionsNew;
            	aTdescriptions__resolvedKey = __key;
            }
        }
        return aTdescriptions;
    }

    /** To-one relationship, resolved on first access. */
    public ATcategories getATcategories() {
        long __key = this.category_id;
        // Same staleness check, keyed on category_id.
        if (aTcategories__resolvedKey == null || !aTcategories__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ATcategoriesDao targetDao = daoSession.getATcategoriesDao();
            ATcategories aTcategoriesNew = targetDao.load(__key);
            synchronized (this) {
                aTcategories = aTcategoriesNew;
            	aTcategories__resolvedKey = __key;
            }
        }
        return aTcategories;
    }

    /** To-many relationship, resolved on first access. Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<ATaddress_labels> getATaddress_labels() {
        // Tested once without the lock and again inside it. If two threads both run the query, the
        // first list assigned is kept and both callers get that one.
        if (ATaddress_labels == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ATaddress_labelsDao targetDao = daoSession.getATaddress_labelsDao();
            // Uses the link DAO's shared query for this id. That query does not look at
            // deleted_at, so links marked deleted are in the list.
            List<ATaddress_labels> ATaddress_labelsNew = targetDao._queryATaddresses_ATaddress_labels(id);
            synchronized (this) {
                if(ATaddress_labels == null) {
                    ATaddress_labels = ATaddress_labelsNew;
                }
            }
        }
        return ATaddress_labels;
    }

    /** To-many relationship, resolved on first access. Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<ATaddress_prestations> getATaddress_prestations() {
        if (ATaddress_prestations == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ATaddress_prestationsDao targetDao = daoSession.getATaddress_prestationsDao();
            // Same lazy, keep-the-first pattern for the prestation links of this id.
            List<ATaddress_prestations> ATaddress_prestationsNew = targetDao._queryATaddresses_ATaddress_prestations(id);
            synchronized (this) {
                if(ATaddress_prestations == null) {
                    ATaddress_prestations = ATaddress_prestationsNew;
                }
            }
        }
        return ATaddress_prestations;
    }

    /** To-many relationship, resolved on first access. Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<ATaddress_images> getATaddress_images() {
        if (ATaddress_images == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ATaddress_imagesDao targetDao = daoSession.getATaddress_imagesDao();
            // Same pattern for the image links of this id.
            List<ATaddress_images> ATaddress_imagesNew = targetDao._queryATaddresses_ATaddress_images(id);
            synchronized (this) {
                if(ATaddress_images == null) {
                    ATaddress_images = ATaddress_imagesNew;
                }
            }
        }
        return ATaddress_images;
    }

    /** To-many relationship, resolved on first access. Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<ATaddress_videos> getATaddress_videos() {
        if (ATaddress_videos == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ATaddress_videosDao targetDao = daoSession.getATaddress_videosDao();
            // Same pattern for the video links of this id.
            List<ATaddress_videos> ATaddress_videosNew = targetDao._queryATaddresses_ATaddress_videos(id);
            synchronized (this) {
                if(ATaddress_videos == null) {
                    ATaddress_videos = ATaddress_videosNew;
                }
            }
        }
        return ATaddress_videos;
    }

    /** Computes the rating from the address's notation: note / 4, or -1 when it has none. */
    public void setRating() {
        // When getItem returns null, the rating becomes -1, which RATE_DESC then orders after
        // every real rating.
        ATnotations notation = ATnotationsManager.getInstance().getItem(id, Const.ENTITY_ADDRESSES);
        // Dividing by 4.0 keeps the fraction, so a note of 18 gives 4.5 rather than 4.
        rating = notation == null ? -1 : notation.getNote() / 4.0;
    }

    public double getRating() {
        // Computed once and then cached in the transient field, so a later change to the notation
        // is seen only after setRating is called again.
        if (rating == null) {
            setRating();
        }
        return rating;
    }

    /**
     * Keys for getComparator; the order they are passed in sets their priority.
     */
    public enum SortParameter {
        DISTANCE_ASC, RATE_DESC, NAME_ASC, TOWN_ASC
    }

    /**
     * Compares on the first key, a tie falls through to the next one. An unknown distance (-1)
     * comes after the known ones.
     */
    public static Comparator<ATaddresses> getComparator(final SortParameter... params) {
        return new Comparator<ATaddresses>() {
            @Override
            public int compare(ATaddresses o1, ATaddresses o2) {
                // Keys are tried in the order given, so with no keys every pair compares as equal.
                for (SortParameter param : params) {
                    int result = 0;
                    switch (param) {
                        case DISTANCE_ASC:
                            // Equal distances, two -1 values included, give 0 and pass to the next
                            // key. For example, 120 against 300 gives -1, 300 against -1 gives -1,
                            // and -1 against 300 gives 1.
                            if (o1.getDistance() != o2.getDistance()) {
                                if (o1.getDistance() == -1) {
                                    result = 1;
                                } else if (o2.getDistance() == -1) {
                                    result = -1;
                                } else {
                                    result = o1.getDistance() < o2.getDistance() ? -1 : 1;
                                }
                            }
                            break;
                        case RATE_DESC:
                            // The arguments are swapped to sort in descending order: ratings of
                            // 4.5 and 2.0 put the 4.5 address first. The first comparison of an
                            // address can trigger its rating lookup through getRating.
                            result = Double.compare(o2.getRating(), o1.getRating());
                            break;
                        case NAME_ASC:
                            // The comparison ignores case, so "abc" and "ABC" tie and the next key
                            // decides.
                            result = o1.getNom_com().compareToIgnoreCase(o2.getNom_com());
                            break;
                        case TOWN_ASC:
                            result = o1.getVille().compareToIgnoreCase(o2.getVille());
                            break;
                    }
                    if (result != 0) {
                        return result;
                    }
                }
                // Every key tied, or no keys were given.
                return 0;
            }
        };
    }

    public void JSONToObject(JSONObject jsonObject) throws JSONException {
        // id, nom_com, adresse_1, cp, ville, category_id and description_id are required: getLong
        // and getString throw JSONException when one of them is missing.
        this.id = jsonObject.getLong("id");
        this.nom_com = jsonObject.getString("nom_com");
        this.adresse_1 = jsonObject.getString("adresse_1");
        // Optional text fields treat a JSON null and an empty string the same way, storing Java
        // null for both.
        if(jsonObject.isNull("adresse_2") || jsonObject.getString("adresse_2").isEmpty())
            this.adresse_2 = null;
        else
            this.adresse_2 = jsonObject.getString("adresse_2");
        this.cp = jsonObject.getString("cp");
        this.ville = jsonObject.getString("ville");
        if(jsonObject.isNull("tel_fixe") || jsonObject.getString("tel_fixe").isEmpty())
            this.tel_fixe = null;
        else
            this.tel_fixe = jsonObject.getString("tel_fixe");
        if(jsonObject.isNull("tel_mobile") || jsonObject.getString("tel_mobile").isEmpty())
            this.tel_mobile = null;
        else
            this.tel_mobile = jsonObject.getString("tel_mobile");
        if(jsonObject.isNull("url") || jsonObject.getString("url").isEmpty())
            this.url = null;
        else
            this.url = jsonObject.getString("url");
        if(jsonObject.isNull("info") || jsonObject.getString("info").isEmpty())
            this.info = null;
        else
            this.info = jsonObject.getString("info");
        // Only JSON null maps to null here; getDouble throws if the value is present but cannot be
        // read as a number.
        if(jsonObject.isNull("geo_lat"))
            this.geo_lat = null;
        else
            this.geo_lat = jsonObject.getDouble("geo_lat");
        if(jsonObject.isNull("geo_lon"))
            this.geo_lon = null;
        else
            this.geo_lon = jsonObject.getDouble("geo_lon");
        this.category_id = jsonObject.getLong("category_id");
        this.description_id = jsonObject.getLong("description_id");
        // The three timestamps arrive as strings and are converted by Utils.StringToDate;
        // getString throws when a key is absent.
        this.deleted_at = Utils.StringToDate(jsonObject.getString("deleted_at"));
        this.created_at = Utils.StringToDate(jsonObject.getString("created_at"));
        this.updated_at = Utils.StringToDate(jsonObject.getString("updated_at"));
        // the distance is computed locally (ATaddressesManager.ComputeDistanceAndRate)
        this.distance = -1;
    }

}
