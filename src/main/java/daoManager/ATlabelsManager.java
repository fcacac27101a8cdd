/*
 * Returns the label with id 13 through a lazily created single instance.
 */
package daoManager;

import dao.ATlabels;
import dao.ATlabelsDao;

import de.greenrobot.dao.query.QueryBuilder;

import utils.WSUpdate;

public class ATlabelsManager {

    private static ATlabelsManager INSTANCE = null;

    private ATlabelsManager() {
    }

    public static ATlabelsManager getInstance() {
        if (null == INSTANCE) {
            INSTANCE = new ATlabelsManager();
        }
        return INSTANCE;
    }

    public ATlabels getLabelVineyard() {
        QueryBuilder<ATlabels> qbList = WSUpdate.getDaoSession().getATlabelsDao().queryBuilder();
        qbList.where(ATlabelsDao.Properties.Deleted_at.isNull());
        // The result is null when id 13 is absent or soft-deleted.
        qbList.where(ATlabelsDao.Properties.Id.eq(13));

        return qbList.build().unique();
    }

}
