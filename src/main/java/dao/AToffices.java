/*
 * Holds one row of the ATOFFICES table as a plain object, filled either by ATofficesDao from a
 * database cursor or by JSONToObject from a JSON record. Plain fields are read and written through
 * getters and setters. The description_id field also drives getATdescriptions, which lazily loads
 * the linked ATdescriptions through the DaoSession that the DAO attaches. JSONToObject turns empty
 * or null optional strings into null, so the DAO leaves those columns NULL when it binds values.
 */
package dao;

import de.greenrobot.dao.DaoException;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import utils.Utils;

/**
 * Entity mapped to table "ATOFFICES".
 */
public class AToffices {

    /**
     * Primary key, stored in the _id column, which SQLite uses as the row id; after an insert the
     * DAO writes the new row id back here.
     */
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
     * Null when the JSON value is null or absent; otherwise stored in a REAL column.
     */
    private Double geo_lat;
    private Double geo_lon;
    /**
     * Foreign key read by getATdescriptions; a primitive long, matching the NOT NULL
     * DESCRIPTION_ID column, so it can never be empty.
     */
    private long description_id;
    /**
     * Each date is persisted as milliseconds since the epoch through Date.getTime and rebuilt from
     * that number when read back.
     */
    private Date deleted_at;
    private Date created_at;
    private Date updated_at;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /**
     * Cached related object, valid only while aTdescriptions__resolvedKey equals description_id.
     */
    private ATdescriptions aTdescriptions;
    /**
     * Key the cache was loaded for; null means nothing has been loaded yet, which forces a lookup
     * on the next getATdescriptions call.
     */
    private Long aTdescriptions__resolvedKey;

    public AToffices() {
    }

    /**
     * Field-by-field constructor used by ATofficesDao.readEntity, whose arguments follow the
     * column order 0 to 15.
     */
    public AToffices(long id, String nom_com, String adresse_1, String adresse_2, String cp, String ville, String tel_fixe, String tel_mobile, String url, String info, Double geo_lat, Double geo_lon, long description_id, Date deleted_at, Date created_at, Date updated_at) {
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
        // Comparing the current key with the cached one makes a changed description_id trigger a
        // new load: with resolved key 5 and description_id set to 7, this call loads row 7 and
        // caches it under 7.
        long __key = this.description_id;
        if (aTdescriptions__resolvedKey == null || !aTdescriptions__resolvedKey.equals(__key)) {
            // A session exists only after the DAO has attached this entity; an object built with
            // new has none, so resolution fails here.
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ATdescriptionsDao targetDao = daoSession.getATdescriptionsDao();
            ATdescriptions aTdescriptionsNew = targetDao.load(__key);
            // The lock covers only the assignment, so the cached object and its key change
            // together; the load itself runs outside the lock.
            synchronized (this) {
                aTdescriptions = aTdescriptionsNew;
            	aTdescriptions__resolvedKey = __key;
            }
        }
        return aTdescriptions;
    }

    /**
     * Overwrites every field from one JSON object; getLong and getString throw JSONException when
     * a required key is missing, and fields assigned before that key keep their new values.
     */
    public void JSONToObject(JSONObject jsonObject) throws JSONException {
        this.id = jsonObject.getLong("id");
        this.nom_com = jsonObject.getString("nom_com");
        this.adresse_1 = jsonObject.getString("adresse_1");
        // A JSON null, an absent key or "" all become null; for example "adresse_2": "" stores
        // null, so bindValues leaves parameter 4 unbound and the row holds NULL rather than an
        // empty string.
        if(jsonObject.isNull("adresse_2") || jsonObject.getString("adresse_2").isEmpty())
            this.adresse_2 = null;
        else
            this.adresse_2 = jsonObject.getString("adresse_2");
        // Unlike the optional fields, cp and ville are copied as they are, so an empty string
        // stays empty.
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
        // Coordinates get no empty-string check; a null or missing value gives null, and anything
        // else must be readable as a double.
        if(jsonObject.isNull("geo_lat"))
            this.geo_lat = null;
        else
            this.geo_lat = jsonObject.getDouble("geo_lat");
        if(jsonObject.isNull("geo_lon"))
            this.geo_lon = null;
        else
            this.geo_lon = jsonObject.getDouble("geo_lon");
        // Required: a missing key throws instead of defaulting to zero.
        this.description_id = jsonObject.getLong("description_id");
        // Dates arrive as strings and are converted by Utils.StringToDate; each key must be
        // present, or getString throws.
        this.deleted_at = Utils.StringToDate(jsonObject.getString("deleted_at"));
        this.created_at = Utils.StringToDate(jsonObject.getString("created_at"));
        this.updated_at = Utils.StringToDate(jsonObject.getString("updated_at"));
    }

}
