/*
 * Holds one row of the ATSLUGS table as plain fields that the getters and setters expose, and
 * fills them from a JSON object so a parsed record can become an entity.
 */
package dao;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import utils.Utils;

/**
 * Entity mapped to table "ATSLUGS".
 */
public class ATslugs {

    /**
     * Row key; stays 0 when the no-argument constructor is used and nothing sets it.
     */
    private long id;
    private String libelle;
    private Date deleted_at;
    private Date created_at;
    private Date updated_at;

    public ATslugs() {
    }

    public ATslugs(long id, String libelle, Date deleted_at, Date created_at, Date updated_at) {
        this.id = id;
        this.libelle = libelle;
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

    /**
     * Copies each field from the JSON keys of the same names, converting the three date strings
     * through Utils.StringToDate. The getLong and getString calls throw JSONException for a
     * missing key, and fields run in order. If "created_at" is absent, for example, id, libelle
     * and deleted_at are already overwritten while created_at and updated_at keep their old
     * values.
     */
    public void JSONToObject(JSONObject jsonObject) throws JSONException {
        this.id = jsonObject.getLong("id");
        this.libelle = jsonObject.getString("libelle");
        this.deleted_at = Utils.StringToDate(jsonObject.getString("deleted_at"));
        this.created_at = Utils.StringToDate(jsonObject.getString("created_at"));
        this.updated_at = Utils.StringToDate(jsonObject.getString("updated_at"));
    }

}
