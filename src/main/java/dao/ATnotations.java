/*
 * Holds one row of ATNOTATIONS: an id, an item_id with an item string, a required double note, an
 * optional Double user_note and three optional timestamps. ATnotationsDao fills it from the
 * database. JSONToObject fills it from a JSON object and then loads the stored row with the same
 * id through the session from WSUpdate to carry over that row's user_note, so the value survives a
 * refresh from JSON.
 */
package dao;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import utils.Utils;
import utils.WSUpdate;

/**
 * Entity mapped to table "ATNOTATIONS".
 */
public class ATnotations {

    private long id;
    private long item_id;
    private String item;
    /**
     * Primitive, so it is never null and matches a NOT NULL column; user_note below is boxed so
     * its absence can be stored.
     */
    private double note;
    private Double user_note;
    private Date deleted_at;
    private Date created_at;
    private Date updated_at;

    public ATnotations() {
    }

    public ATnotations(long id, long item_id, String item, double note, Double user_note, Date deleted_at, Date created_at, Date updated_at) {
        this.id = id;
        this.item_id = item_id;
        this.item = item;
        this.note = note;
        this.user_note = user_note;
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

    public long getItem_id() {
        return item_id;
    }

    public void setItem_id(long item_id) {
        this.item_id = item_id;
    }

    public String getItem() {
        return item;
    }

    public void setItem(String item) {
        this.item = item;
    }

    public double getNote() {
        return note;
    }

    public void setNote(double note) {
        this.note = note;
    }

    public Double getUser_note() {
        return user_note;
    }

    public void setUser_note(Double user_note) {
        this.user_note = user_note;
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
     * The JSON object must carry every key read here; user_note is never read from it.
     */
    public void JSONToObject(JSONObject jsonObject) throws JSONException {
        this.id = jsonObject.getLong("id");
        this.item_id = jsonObject.getLong("item_id");
        this.item = jsonObject.getString("item");
        this.note = jsonObject.getDouble("note");
        this.deleted_at = Utils.StringToDate(jsonObject.getString("deleted_at"));
        this.created_at = Utils.StringToDate(jsonObject.getString("created_at"));
        this.updated_at = Utils.StringToDate(jsonObject.getString("updated_at"));
        // user_note is only local: keep the one of the row already stored with this id
        ATnotations stored = WSUpdate.getDaoSession().getATnotationsDao().load(this.id);
        // id is assigned first, so the lookup uses the incoming id; if no row has that id,
        // user_note becomes null, otherwise the stored value is kept, e.g. a stored 4.5 stays 4.5
        // after a refresh.
        this.user_note = stored == null ? null : stored.getUser_note();
    }

}
