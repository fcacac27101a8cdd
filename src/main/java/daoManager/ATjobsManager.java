/*
 * Lists the non-deleted jobs of one domain, sorted by Nom, using a lazily created single instance.
 */
package daoManager;

import dao.ATjobs;
import dao.ATjobsDao;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

import utils.WSUpdate;

public class ATjobsManager {
    private static ATjobsManager INSTANCE = null;

    private ATjobsManager() {
    }

    public static ATjobsManager getInstance() {
        if (null == INSTANCE) {
            INSTANCE = new ATjobsManager();
        }
        return INSTANCE;
    }

    public List<ATjobs> getListByDomainId(long domain_id) {

        QueryBuilder<ATjobs> qb = WSUpdate.getDaoSession().getATjobsDao().queryBuilder();
        qb.where(ATjobsDao.Properties.Deleted_at.isNull());
        qb.where(ATjobsDao.Properties.Domain_id.eq(domain_id));

        // Jobs of the domain with id 1, as returned by getEarth, sort Z to A and all others A to
        // Z. If that domain row is missing or deleted, getEarth returns null and the getId call
        // throws.
        if (domain_id == ATdomainsManager.getInstance().getEarth().getId())
        {
            qb.orderDesc(ATjobsDao.Properties.Nom);
        }
        else
        {
            qb.orderAsc(ATjobsDao.Properties.Nom);
        }


        return qb.build().list();
    }

}
