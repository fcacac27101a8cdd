/*
 * Holds one description row keyed by id, with a title, a body and three timestamps. It is filled
 * either by ATdescriptionsDao through the constructors and setters, or from JSON by JSONToObject.
 * It has no relations and no DAO session.
 */
package dao;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import utils.Utils;

/**
 * Entity mapped to table "ATDESCRIPTIONS".
 */
public class ATdescriptions {

    /**
     * Primary key. After an insert, ATdescriptionsDao overwrites it with the SQLite row id.
     */
    private long id;
    private String titre;
    private String contenu;
    private Date deleted_at;
    private Date created_at;
    private Date updated_at;

    public ATdescriptions() {
    }

    public ATdescriptions(long id, String titre, String contenu, Date deleted_at, Date created_at, Date updated_at) {
        this.id = id;
        this.titre = titre;
        this.contenu = contenu;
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

    public String getTitre() {
        return titre;
    }

    public void setTitre(String titre) {
        this.titre = titre;
    }

    public String getContenu() {
        return contenu;
    }

    public void setContenu(String contenu) {
        this.contenu = contenu;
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
     * Fills fields in order and throws JSONException at the first missing key, leaving earlier
     * fields already replaced. titre and contenu are read as strings, and the dates go through
     * Utils.StringToDate.
     */
    public void JSONToObject(JSONObject jsonObject) throws JSONException {
        this.id = jsonObject.getLong("id");
        this.titre = jsonObject.getString("titre");
        this.contenu = jsonObject.getString("contenu");
        this.deleted_at = Utils.StringToDate(jsonObject.getString("deleted_at"));
        this.created_at = Utils.StringToDate(jsonObject.getString("created_at"));
        this.updated_at = Utils.StringToDate(jsonObject.getString("updated_at"));
    }

}
