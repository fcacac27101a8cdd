/*
 * Reads event rows through a lazily created single instance: either all non-deleted events or the
 * events with the given ids. Both are ordered by Debut_periode descending, so the latest start
 * comes first.
 */
package daoManager;

import dao.ATbo_events;
import dao.ATbo_eventsDao;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

import utils.WSUpdate;

public class ATbo_eventsManager {

    private static ATbo_eventsManager INSTANCE = null;

    private ATbo_eventsManager() {
    }

    public static ATbo_eventsManager getInstance() {
        if (null == INSTANCE) {
            INSTANCE = new ATbo_eventsManager();
        }
        return INSTANCE;
    }

    public List<ATbo_events> getList() {
        QueryBuilder<ATbo_events> qbList = WSUpdate.getDaoSession().getATbo_eventsDao().queryBuilder();
        qbList.where(ATbo_eventsDao.Properties.Deleted_at.isNull());
        qbList.orderDesc(ATbo_eventsDao.Properties.Debut_periode);

        return qbList.build().list();
    }

    /**
     * No Deleted_at filter here, so soft-deleted events whose id is listed are still returned.
     */
    public List<ATbo_events> getListByEventsListId(List<Long> list) {
        QueryBuilder<ATbo_events> qb = WSUpdate.getDaoSession().getATbo_eventsDao().queryBuilder();
        qb.where(ATbo_eventsDao.Properties.Id.in(list));
        qb.orderDesc(ATbo_eventsDao.Properties.Debut_periode);
        return qb.build().list();
    }

}
