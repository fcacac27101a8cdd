/*
 * Holds one favorite row: a local autoincrement id, the owning user id, the favorited item's id
 * and item string, and three nullable timestamps. ATfavoritesDao reads and writes these fields,
 * and JSONToObject fills all of them except the id from a JSONObject.
 */
package dao;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import utils.SharedPref;
import utils.Utils;

/**
 * Entity mapped to table "ATFAVORITES".
 */
public class ATfavorites {

    /**
     * ATfavoritesDao.updateKeyAfterInsert sets this from the SQLite row id after an insert.
     */
    private Long id;
    /**
     * Stored as TEXT, unlike the numeric item_id.
     */
    private String user_id;
    private long item_id;
    private String item;
    private Date deleted_at;
    private Date created_at;
    private Date updated_at;

    public ATfavorites() {
    }

    public ATfavorites(Long id, String user_id, long item_id, String item, Date deleted_at, Date created_at, Date updated_at) {
        this.id = id;
        this.user_id = user_id;
        this.item_id = item_id;
        this.item = item;
        this.deleted_at = deleted_at;
        this.created_at = created_at;
        this.updated_at = updated_at;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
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
     * When user_id is absent or JSON null, isNull is true and the user id stored through
     * SharedPref is used instead.
     */
    public void JSONToObject(JSONObject jsonObject) throws JSONException {
        // the id is local (autoincrement): it stays null until the row is inserted
        if(jsonObject.isNull("user_id"))
            this.user_id = SharedPref.LoadFacebookUserId();
        else
            this.user_id = jsonObject.getString("user_id");
        // getLong throws JSONException when item_id is missing, and so does getString for item and
        // the three date keys. The fields assigned before the failing key keep their new values.
        this.item_id = jsonObject.getLong("item_id");
        this.item = jsonObject.getString("item");
        this.deleted_at = Utils.StringToDate(jsonObject.getString("deleted_at"));
        this.created_at = Utils.StringToDate(jsonObject.getString("created_at"));
        this.updated_at = Utils.StringToDate(jsonObject.getString("updated_at"));
    }

}
