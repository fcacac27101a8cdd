/*
 * Reads every AToffices row whose Deleted_at is null from the shared greenDAO session, sorted by
 * Nom_com ascending. A lazily created single instance is returned by getInstance, and each getList
 * call runs a fresh query.
 */
package daoManager;

import dao.AToffices;
import dao.ATofficesDao;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

import utils.WSUpdate;

public class ATofficesManager {

    private static ATofficesManager INSTANCE = null;

    private ATofficesManager() {

    }

    /**
     * Creates the instance on first call and returns that same object on every later call.
     */
    public static ATofficesManager getInstance() {
        if (ATofficesManager.INSTANCE == null) {
            ATofficesManager.INSTANCE = new ATofficesManager();
        }
        return (ATofficesManager.INSTANCE);
    }

    public List<AToffices> getList() {
        QueryBuilder<AToffices> qb = WSUpdate.getDaoSession().getATofficesDao().queryBuilder();
        // Rows with a Deleted_at value are left out, so only rows without one reach the list.
        qb.where(ATofficesDao.Properties.Deleted_at.isNull());
        qb.orderAsc(ATofficesDao.Properties.Nom_com);
        return qb.build().list();
    }
}
