/*
 * Keeps a favorite toggle button and its ATfavorites record in step, treating a favorite as active
 * while deleted_at is null and removing it by setting deleted_at instead of deleting the row.
 * Changes are written through WSUpdate's DAO session and, when a Facebook user id is stored, sent
 * by starting WSFavorites.
 */
package utils;

import android.widget.ImageView;

import dao.ATfavorites;

import java.util.Date;

public class FavoritesManager
{
    public static void CreateFavorite(ImageView p_Button, ATfavorites p_Favorite)
    {
        if (p_Favorite != null && p_Favorite.getDeleted_at() == null)
        {
            // Selected only for an existing record that is not marked deleted.
            p_Button.setSelected(true);
        }
        else
        {
            p_Button.setSelected(false);
        }
    }

    public static ATfavorites ClickOnFavorite(ImageView p_Button, ATfavorites p_Favorites, String p_Type, long p_ItemId)
    {
        // Toggle button state
        if (p_Button.isSelected())
        {
            p_Button.setSelected(false);
        }
        else
        {
            p_Button.setSelected(true);
        }

        // Create / update this favorite
        Date date = new Date();
        date.setTime(System.currentTimeMillis());

        boolean created = false;
        // A null record means a new row, inserted rather than updated.
        if (p_Favorites == null)
        {
            created = true;
            p_Favorites = new ATfavorites();
            p_Favorites.setCreated_at(date);
            p_Favorites.setUpdated_at(date);
        }
        else
        {
            p_Favorites.setUpdated_at(date);
        }
        // The user id may be null when none is stored; the record is still saved locally.
        p_Favorites.setUser_id(SharedPref.LoadFacebookUserId());
        p_Favorites.setItem_id(p_ItemId);
        p_Favorites.setItem(p_Type);

        // Logic deletion
        if (p_Button.isSelected())
        {
            p_Favorites.setDeleted_at(null);
        }
        else
        {
            p_Favorites.setDeleted_at(date);
        }

        if (created)
        {
            WSUpdate.getDaoSession().insert(p_Favorites);
        }
        else
        {
            WSUpdate.getDaoSession().update(p_Favorites);
        }

        if (SharedPref.LoadFacebookUserId() != null)
        {
            // Sent only when a user id is stored.
            new WSFavorites(null).Go();
        }

        return p_Favorites;
    }

    public static void DeleteFavorite(ATfavorites p_Favorites)
    {
        // The record must be non-null; it is soft-deleted by setting deleted_at and updated_at to
        // the same time.
        Date date = new Date();
        date.setTime(System.currentTimeMillis());

        p_Favorites.setDeleted_at(date);
        p_Favorites.setUpdated_at(date);
        WSUpdate.getDaoSession().update(p_Favorites);

        if (SharedPref.LoadFacebookUserId() != null)
        {
            new WSFavorites(null).Go();
        }
    }
}
