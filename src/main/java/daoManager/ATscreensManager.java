/*
 * Fetches the single ATscreens row whose Id is 1 from the shared greenDAO session, through a
 * lazily created instance that getInstance returns.
 */
package daoManager;

import dao.ATscreens;
import dao.ATscreensDao;

import de.greenrobot.dao.query.QueryBuilder;

import utils.WSUpdate;

public class ATscreensManager {

    private static ATscreensManager INSTANCE = null;

    private ATscreensManager() {

    }

    public static ATscreensManager getInstance() {
        if (ATscreensManager.INSTANCE == null) {
            ATscreensManager.INSTANCE = new ATscreensManager();
        }
        return (ATscreensManager.INSTANCE);
    }

    public ATscreens getVineyard() {
        QueryBuilder<ATscreens> qbList = WSUpdate.getDaoSession().getATscreensDao().queryBuilder();
        qbList.where(ATscreensDao.Properties.Id.eq(1));
        // greenDAO's unique() gives null when no row has that Id.
        return qbList.build().unique();
    }
}
