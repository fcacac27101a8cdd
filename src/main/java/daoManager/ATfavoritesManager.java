/*
 * Reads the favourites table, scoped to the user id loaded from SharedPref, or to rows with no
 * user id when none is stored. Each of the three list methods collects the item ids of non-deleted
 * favourites of one entity type and hands them to that entity's manager, so result order and
 * deletion filtering come from that manager. The other methods look up a single favourite, or all
 * favourites with or without a user id.
 */
package daoManager;

import dao.ATaddresses;
import dao.ATbalads;
import dao.ATbo_events;
import dao.ATfavorites;
import dao.ATfavoritesDao;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

import utils.Const;
import utils.SharedPref;
import utils.WSUpdate;

public class ATfavoritesManager {
    private static ATfavoritesManager INSTANCE = null;

    private ATfavoritesManager() {
    }

    public static ATfavoritesManager getInstance() {
        if (null == INSTANCE) {
            INSTANCE = new ATfavoritesManager();
        }
        return INSTANCE;
    }

    public List<ATaddresses> getListAddresses() {
        List<Long> listId = getListId(Const.ENTITY_ADDRESSES);
        // ATaddressesManager.getListByListId orders by Nom_com and does not skip deleted
        // addresses.
        return ATaddressesManager.getInstance().getListByListId(listId);
    }

    public List<ATbalads> getListRides() {
        List<Long> listId = getListId(Const.ENTITY_RIDES);
        return ATridesManager.getInstance().getListByRidesListId(listId);
    }

    public List<ATbo_events> getListEvents() {
        List<Long> listId = getListId(Const.ENTITY_EVENTS);
        return ATbo_eventsManager.getInstance().getListByEventsListId(listId);
    }

    /**
     * item is one of the Const entity names; the result holds one item_id per matching non-deleted
     * row, in database order, and may be empty.
     */
    private List<Long> getListId(String item) {
        QueryBuilder<ATfavorites> qbList = WSUpdate.getDaoSession().getATfavoritesDao().queryBuilder();
        qbList.where(ATfavoritesDao.Properties.Deleted_at.isNull());
        qbList.where(ATfavoritesDao.Properties.Item.eq(item));
        String user_id = SharedPref.LoadFacebookUserId();
        // A null user id is filtered with IS NULL, because an SQL equality test against NULL
        // matches no row.
        if (user_id == null)
        {
            qbList.where(ATfavoritesDao.Properties.User_id.isNull());
        }
        else
        {
            qbList.where(ATfavoritesDao.Properties.User_id.eq(user_id));
        }


        List<ATfavorites> list = qbList.build().list();
        List<Long> listId = new ArrayList<Long>();
        for (ATfavorites favorite : list) {
            listId.add(favorite.getItem_id());
        }
        return listId;
    }

    public ATfavorites getItemAddress(long item_id) {
        return getItemBy(Const.ENTITY_ADDRESSES, item_id);
    }

    public ATfavorites getItemRide(long item_id) {
        return getItemBy(Const.ENTITY_RIDES, item_id);
    }

    public ATfavorites getItemEvent(long item_id) {
        return getItemBy(Const.ENTITY_EVENTS, item_id);
    }

    /**
     * Unlike getListId, this lookup ignores Deleted_at, so a soft-deleted favourite is still
     * returned; the result is null when none matches. unique() is called on the builder, which
     * builds the query itself.
     */
    public ATfavorites getItemBy(String item, long item_id) {
        QueryBuilder<ATfavorites> qbList = WSUpdate.getDaoSession().getATfavoritesDao().queryBuilder();

        String user_id = SharedPref.LoadFacebookUserId();
        if (user_id == null)
        {
            qbList.where(ATfavoritesDao.Properties.User_id.isNull());
        }
        else
        {
            qbList.where(ATfavoritesDao.Properties.User_id.eq(user_id));
        }

        qbList.where(ATfavoritesDao.Properties.Item.eq(item));
        qbList.where(ATfavoritesDao.Properties.Item_id.eq(item_id));

        return qbList.unique();
    }

    public List<ATfavorites> getListWithNoUserId()
    {
        QueryBuilder<ATfavorites> qbList = WSUpdate.getDaoSession().getATfavoritesDao().queryBuilder();
        qbList.where(ATfavoritesDao.Properties.Deleted_at.isNull());
        qbList.where(ATfavoritesDao.Properties.User_id.isNull());

        return qbList.build().list();
    }

    /**
     * Also ignores Deleted_at, returning both deleted and live favourites of this user.
     */
    public List<ATfavorites> getListWithUserId(String userId)
    {
        QueryBuilder<ATfavorites> qbList = WSUpdate.getDaoSession().getATfavoritesDao().queryBuilder();
        qbList.where(ATfavoritesDao.Properties.User_id.eq(userId));

        return qbList.build().list();
    }
}
