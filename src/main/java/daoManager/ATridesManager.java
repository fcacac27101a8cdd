/*
 * Gives two sorted query paths over ATbalads rows through the shared greenDAO session, one for all
 * rows with no Deleted_at and one for a given set of ids. A lazily created single instance is
 * returned by getInstance.
 */
package daoManager;

import dao.ATbalads;
import dao.ATbaladsDao;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

import utils.WSUpdate;

public class ATridesManager {

    private static ATridesManager INSTANCE = null;

    private ATridesManager() {

    }

    public static ATridesManager getInstance() {
        if (ATridesManager.INSTANCE == null) {
            ATridesManager.INSTANCE = new ATridesManager();
        }
        return (ATridesManager.INSTANCE);
    }

    public List<ATbalads> getList() {
        QueryBuilder<ATbalads> qbList = WSUpdate.getDaoSession().getATbaladsDao().queryBuilder();
        // Rows that carry a Deleted_at value are excluded here, but not in getListByRidesListId.
        qbList.where(ATbaladsDao.Properties.Deleted_at.isNull());
        qbList.orderAsc(ATbaladsDao.Properties.Nom);
        return qbList.build().list();
    }

    /**
     * Matches rows whose Id is in the given list, with no Deleted_at filter, so rows with a
     * Deleted_at value are returned too; the result is ordered by Nom and not by the order of the
     * ids.
     */
    public List<ATbalads> getListByRidesListId(List<Long> list) {
        QueryBuilder<ATbalads> qb = WSUpdate.getDaoSession().getATbaladsDao().queryBuilder();
        qb.where(ATbaladsDao.Properties.Id.in(list));
        qb.orderAsc(ATbaladsDao.Properties.Nom);
        return qb.build().list();
    }
}
