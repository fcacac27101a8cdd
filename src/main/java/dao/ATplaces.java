/*
 * Holds one ATPLACES row: an id, a name, optional coordinates and three optional timestamps.
 * ATplacesDao fills it from the table through the constructor or the setters. JSONToObject fills
 * it instead from a JSON object whose keys match the field names, writing every field.
 */
package dao;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import utils.Utils;

/**
 * Entity mapped to table "ATPLACES".
 */
public class ATplaces {

    /**
     * A primitive, so it starts at 0 and can never be null; the DAO always binds it as the _id
     * column.
     */
    private long id;
    private String nom;
    /**
     * Boxed so that a missing coordinate can be null and is stored as SQL NULL.
     */
    private Double geo_lat;
    private Double geo_lon;
    private Date deleted_at;
    private Date created_at;
    private Date updated_at;

    public ATplaces() {
    }

    public ATplaces(long id, String nom, Double geo_lat, Double geo_lon, Date deleted_at, Date created_at, Date updated_at) {
        this.id = id;
        this.nom = nom;
        this.geo_lat = geo_lat;
        this.geo_lon = geo_lon;
        this.deleted_at = deleted_at;
        this.created_at = created_at;
        this.updated_at = updated_at;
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

    public void JSONToObject(JSONObject jsonObject) throws JSONException {
        // getLong and getString throw JSONException when a key is absent, and the fields assigned
        // before that point stay overwritten.
        this.id = jsonObject.getLong("id");
        this.nom = jsonObject.getString("nom");
        // isNull is true both for a missing key and for an explicit JSON null, so either case
        // gives a null coordinate instead of an exception.
        if(jsonObject.isNull("geo_lat"))
            this.geo_lat = null;
        else
            this.geo_lat = jsonObject.getDouble("geo_lat");
        if(jsonObject.isNull("geo_lon"))
            this.geo_lon = null;
        else
            this.geo_lon = jsonObject.getDouble("geo_lon");
        // Each date key must be present or getString throws; turning the text into a Date is left
        // to Utils.StringToDate.
        this.deleted_at = Utils.StringToDate(jsonObject.getString("deleted_at"));
        this.created_at = Utils.StringToDate(jsonObject.getString("created_at"));
        this.updated_at = Utils.StringToDate(jsonObject.getString("updated_at"));
    }

}
