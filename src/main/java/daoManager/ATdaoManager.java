/*
 * Turns a list of link rows into the child entities they point at, using reflection so that any
 * link type works. The link rows are sorted in place by getUpdated_at. The ids returned by the
 * named getter are collected from rows whose getDeleted_at is null, and childClass picks the table
 * queried with those ids. Images, videos, prestations and labels come back in the link rows'
 * update order through a CASE expression, while addresses come back in database order.
 */
package daoManager;

import dao.ATaddressesDao;
import dao.ATimagesDao;
import dao.ATlabelsDao;
import dao.ATprestationsDao;
import dao.ATvideosDao;

import de.greenrobot.dao.query.QueryBuilder;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import utils.Const;
import utils.WSUpdate;

public class ATdaoManager {

    private static ATdaoManager INSTANCE = null;

    private ATdaoManager() {
    }

    public static ATdaoManager getInstance() {
        if (null == INSTANCE) {
            INSTANCE = new ATdaoManager();
        }
        return INSTANCE;
    }

    /**
     * methodToInvoke must name a public no-argument getter on the link rows that returns a Long;
     * the caller's list is reordered by this call.
     */
    public List<?> getListByListToManyRelationship(List<?> list, Const.DAO_TO_MANY_RELATIONSHIP childClass, String methodToInvoke) {

        // Empty input, or input whose rows are all withdrawn, gives an empty list. A childClass
        // with no case below gives null.
        if (list.size() == 0) return new ArrayList();

        // order the relationship rows by their update date
        Collections.sort(list, new Comparator<Object>() {
            @Override
            public int compare(Object o1, Object o2) {
                // A row with no getUpdated_at, or a null value, counts as updated at the moment of
                // comparison, one instant for both rows, so it sorts after rows with earlier dates.
                Date updated_at1, updated_at2;
                final Date now = new Date();

                updated_at1 = now;
                try {
                    // getMethod finds only public methods, so a class without a public
                    // getUpdated_at falls back to now.
                    Method methodUpdate = o1.getClass().getMethod("getUpdated_at");
                    Object updatedAt = methodUpdate.invoke(o1);
                    if (updatedAt != null) updated_at1 = (Date) updatedAt;
                } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {

                }


                updated_at2 = now;
                try {
                    Method methodUpdate = o2.getClass().getMethod("getUpdated_at");
                    Object updatedAt = methodUpdate.invoke(o2);
                    if (updatedAt != null) updated_at2 = (Date) updatedAt;
                } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {

                }


                // Reduces compareTo to -1, 0 or 1, giving ascending order with the oldest update
                // first.
                return (updated_at1.compareTo(updated_at2) == 0) ? 0 : (updated_at1.compareTo(updated_at2) < 0) ? -1 : (updated_at1.compareTo(updated_at2) > 0) ? 1 : 0;
            }
        });

        List<Long> listId = new ArrayList<Long>();
        // The try wraps the whole loop, so a reflection failure on one row stops collection there
        // and keeps only the ids gathered before it; a ClassCastException from a non-Long id is
        // not caught.
        try {

            for (int i = 0; i < list.size(); i++) {
                Method methodSafe = list.get(i).getClass().getMethod("getDeleted_at");
                Object deletedAt = methodSafe.invoke(list.get(i));
                // Rows with getDeleted_at set are skipped, as are rows whose child id is null.
                if (deletedAt == null) {
                    Method method = list.get(i).getClass().getMethod(methodToInvoke);
                    Object childId = method.invoke(list.get(i));
                    if (childId != null) {
                        listId.add((Long) childId);
                    }
                }
            }
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {

        }
        // Reached when every row was deleted or had a null id, or when reflection failed on the
        // first row.
        if (listId.size() == 0) return new ArrayList();


        QueryBuilder qb = null;

        // The three address link kinds share one query, filtered on address id with no ORDER BY.
        switch (childClass) {
            case ADDRESS_LABELS:
            case ADDRESS_JOBS:
            case ADDRESS_PLACE_BALAD:
                qb = WSUpdate.getDaoSession().getATaddressesDao().queryBuilder();
                qb.where(ATaddressesDao.Properties.Deleted_at.isNull());
                qb.where(ATaddressesDao.Properties.Id.in(listId));
                break;
            case IMAGES:
                qb = WSUpdate.getDaoSession().getATimagesDao().queryBuilder();
                qb.where(ATimagesDao.Properties.Deleted_at.isNull());
                qb.where(ATimagesDao.Properties.Id.in(listId));

                // Orders by position in listId. For ids [42, 7] this builds CASE on the id column
                // with WHEN 42 THEN 0 and WHEN 7 THEN 1, so 42 comes first. For a repeated id the
                // first matching WHEN wins, so its earlier position counts.
                String sqlOrderBy = " CASE " + ATimagesDao.Properties.Id.columnName;
                for (int i = 0; i < listId.size(); i++)
                {
                    sqlOrderBy += " WHEN " + String.valueOf(listId.get(i)) + " THEN " + i;
                }
                sqlOrderBy += " END";

                qb.orderRaw(sqlOrderBy);

                break;
            case VIDEOS:
                qb = WSUpdate.getDaoSession().getATvideosDao().queryBuilder();
                qb.where(ATvideosDao.Properties.Deleted_at.isNull());
                qb.where(ATvideosDao.Properties.Id.in(listId));

                // Same position ordering as images, reusing the sqlOrderBy variable declared in
                // that case.
                sqlOrderBy = " CASE " + ATvideosDao.Properties.Id.columnName;
                for (int i = 0; i < listId.size(); i++)
                {
                    sqlOrderBy += " WHEN " + String.valueOf(listId.get(i)) + " THEN " + i;
                }
                sqlOrderBy += " END";

                qb.orderRaw(sqlOrderBy);

                break;
            case PRESTATIONS:
                qb = WSUpdate.getDaoSession().getATprestationsDao().queryBuilder();
                qb.where(ATprestationsDao.Properties.Deleted_at.isNull());
                qb.where(ATprestationsDao.Properties.Id.in(listId));

                sqlOrderBy = " CASE " + ATprestationsDao.Properties.Id.columnName;
                for (int i = 0; i < listId.size(); i++)
                {
                    sqlOrderBy += " WHEN " + String.valueOf(listId.get(i)) + " THEN " + i;
                }
                sqlOrderBy += " END";

                qb.orderRaw(sqlOrderBy);

                break;
            case LABELS:
                qb = WSUpdate.getDaoSession().getATlabelsDao().queryBuilder();
                qb.where(ATlabelsDao.Properties.Deleted_at.isNull());
                qb.where(ATlabelsDao.Properties.Id.in(listId));

                sqlOrderBy = " CASE " + ATlabelsDao.Properties.Id.columnName;
                for (int i = 0; i < listId.size(); i++)
                {
                    sqlOrderBy += " WHEN " + String.valueOf(listId.get(i)) + " THEN " + i;
                }
                sqlOrderBy += " END";

                qb.orderRaw(sqlOrderBy);

                break;
        }

        return (qb == null) ? null : qb.build().list();
    }

}
