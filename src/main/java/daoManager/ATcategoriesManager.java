/*
 * Lists category rows in the display order held in orderByIdField, which both queries turn into a
 * SQL CASE expression that maps each listed id to its position. getListForMap returns only those
 * listed categories, while getList returns every non-deleted category except id 14.
 */
package daoManager;

import dao.ATcategories;
import dao.ATcategoriesDao;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.Arrays;
import java.util.List;

import utils.WSUpdate;

public class ATcategoriesManager {
    private static ATcategoriesManager INSTANCE = null;

    /**
     * The index in this list is the sort key: id 11 sits at index 2, so it sorts third.
     */
    private List<Integer> orderByIdField = Arrays.asList(8,9,11,10,12,13);

    private ATcategoriesManager() {
    }

    public static ATcategoriesManager getInstance() {
        if (null == INSTANCE) {
            INSTANCE = new ATcategoriesManager();
        }
        return INSTANCE;
    }

    public List<ATcategories> getListForMap() {
        QueryBuilder<ATcategories> qbList = WSUpdate.getDaoSession().getATcategoriesDao().queryBuilder();
        qbList.where(ATcategoriesDao.Properties.Deleted_at.isNull());
        qbList.where(ATcategoriesDao.Properties.Id.in(orderByIdField));

        // Builds CASE on the id column with WHEN 8 THEN 0, WHEN 9 THEN 1 and so on up to WHEN 13
        // THEN 5, sorted ascending.
        String sqlOrderBy = " CASE " + ATcategoriesDao.Properties.Id.columnName;
        for (int i = 0; i < orderByIdField.size(); i++)
        {
            sqlOrderBy += " WHEN " + String.valueOf(orderByIdField.get(i)) + " THEN " + i;
        }
        sqlOrderBy += " END";

        qbList.orderRaw(sqlOrderBy);

        return qbList.build().list();
    }

    public List<ATcategories> getList() {
        QueryBuilder<ATcategories> qbList = WSUpdate.getDaoSession().getATcategoriesDao().queryBuilder();
        qbList.where(ATcategoriesDao.Properties.Deleted_at.isNull());
        qbList.where(ATcategoriesDao.Properties.Id.notEq(14));

        // Categories missing from orderByIdField match no WHEN and get NULL, which SQLite sorts
        // before any number in ascending order, so they come first, in no set order among
        // themselves.
        String sqlOrderBy = " CASE " + ATcategoriesDao.Properties.Id.columnName;
        for (int i = 0; i < orderByIdField.size(); i++)
        {
            sqlOrderBy += " WHEN " + String.valueOf(orderByIdField.get(i)) + " THEN " + i;
        }
        sqlOrderBy += " END";

        qbList.orderRaw(sqlOrderBy);

        return qbList.build().list();
    }

}
