/*
 * Looks up the non-deleted notation attached to one item id and item type.
 */
package daoManager;

import dao.ATnotations;
import dao.ATnotationsDao;

import de.greenrobot.dao.query.QueryBuilder;

import utils.WSUpdate;

public class ATnotationsManager {

    private static ATnotationsManager INSTANCE = null;

    private ATnotationsManager() {
    }

    public static ATnotationsManager getInstance() {
        if (null == INSTANCE) {
            INSTANCE = new ATnotationsManager();
        }
        return INSTANCE;
    }

    public ATnotations getItem(long item_id, String item) {
        QueryBuilder<ATnotations> qb = WSUpdate.getDaoSession().getATnotationsDao().queryBuilder();
        qb.where(ATnotationsDao.Properties.Deleted_at.isNull());
        qb.where(ATnotationsDao.Properties.Item_id.eq(item_id));
        // LIKE is used rather than equality, so % and _ in item act as wildcards and SQLite
        // ignores ASCII case; unique() expects at most one matching row.
        qb.where(ATnotationsDao.Properties.Item.like(item));

        return qb.build().unique();
    }

}
