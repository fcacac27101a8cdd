/*
 * Fetches the two fixed domain rows, id 1 through getEarth and id 2 through getLagoon, using a
 * lazily created single instance.
 */
package daoManager;

import dao.ATdomains;
import dao.ATdomainsDao;

import de.greenrobot.dao.query.QueryBuilder;

import utils.WSUpdate;

public class ATdomainsManager {
    private static ATdomainsManager INSTANCE = null;

    private ATdomainsManager() {
    }

    public static ATdomainsManager getInstance() {
        if (null == INSTANCE) {
            INSTANCE = new ATdomainsManager();
        }
        return INSTANCE;
    }

    /**
     * Returns null when the row with id 1 is missing or soft-deleted.
     */
    public ATdomains getEarth() {
        QueryBuilder<ATdomains> qbList = WSUpdate.getDaoSession().getATdomainsDao().queryBuilder();
        qbList.where(ATdomainsDao.Properties.Deleted_at.isNull());
        qbList.where(ATdomainsDao.Properties.Id.eq(1));

        return qbList.build().unique();
    }

    /**
     * Same lookup for id 2, also null when that row is absent or deleted.
     */
    public ATdomains getLagoon() {
        QueryBuilder<ATdomains> qbList = WSUpdate.getDaoSession().getATdomainsDao().queryBuilder();
        qbList.where(ATdomainsDao.Properties.Deleted_at.isNull());
        qbList.where(ATdomainsDao.Properties.Id.eq(2));

        return qbList.build().unique();
    }

}
