/*
 * Reads address rows through the greenDAO session, starting from label links, job links, category
 * ids or plain id lists, and most lookups skip rows whose Deleted_at is set. A lazily created
 * single instance holds no state and serves all callers. ComputeDistanceAndRate writes each
 * address's distance from the device's current or last known position back to the database, then
 * sets its rating. ApplySorting orders a list in memory by a chain of distance, rating, town and
 * name keys, chosen from the requested sort type and from whether a position is available.
 */
package daoManager;

import android.location.Location;

import dao.ATaddress_jobs;
import dao.ATaddress_labels;
import dao.ATaddresses;
import dao.ATaddressesDao;
import dao.ATcategories;

import de.greenrobot.dao.query.QueryBuilder;

import fr.selreza.paysdethau.MyApp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import utils.Const;
import utils.MyLocation;
import utils.WSUpdate;

public class ATaddressesManager {
    private static ATaddressesManager INSTANCE = null;

    private ATaddressesManager() {
    }

    public static ATaddressesManager getInstance() {
        if (null == INSTANCE) {
            INSTANCE = new ATaddressesManager();
        }
        return INSTANCE;
    }

    /**
     * Collects the address_id of every link row, whatever that row's own Deleted_at, and returns
     * the non-deleted addresses among those ids; a repeated id still yields its address once
     * because the match is an IN clause.
     */
    public List<ATaddresses> getListByListAddressLabels(List<ATaddress_labels> list) {
        QueryBuilder<ATaddresses> qb = WSUpdate.getDaoSession().getATaddressesDao().queryBuilder();
        qb.where(ATaddressesDao.Properties.Deleted_at.isNull());

        List<Long> listId = new ArrayList<Long>();

        for (ATaddress_labels addressLabels : list) {
            listId.add(addressLabels.getAddress_id());
        }

        qb.where(ATaddressesDao.Properties.Id.in(listId));

        return qb.build().list();
    }

    /**
     * Same as the label variant, but the address_id values come from job link rows.
     */
    public List<ATaddresses> getListByListAddressJobs(List<ATaddress_jobs> list) {
        QueryBuilder<ATaddresses> qb = WSUpdate.getDaoSession().getATaddressesDao().queryBuilder();
        qb.where(ATaddressesDao.Properties.Deleted_at.isNull());

        List<Long> listId = new ArrayList<Long>();

        for (ATaddress_jobs addressJobs : list) {
            listId.add(addressJobs.getAddress_id());
        }

        qb.where(ATaddressesDao.Properties.Id.in(listId));

        return qb.build().list();
    }

    /**
     * Filters in SQL, then hands the fetched list to ApplySorting, which reorders it in memory.
     */
    public List<ATaddresses> getListByCategoryId(long category_id, Const.ADDRESSES_POPUP_ADAPTER typeSort) {
        QueryBuilder<ATaddresses> qb = WSUpdate.getDaoSession().getATaddressesDao().queryBuilder();
        qb.where(ATaddressesDao.Properties.Deleted_at.isNull());
        qb.where(ATaddressesDao.Properties.Category_id.eq(category_id));

        List<ATaddresses> listOfAddresses = qb.build().list();

        return ApplySorting(listOfAddresses,typeSort);


    }

    /**
     * Same filter with no ORDER BY, so rows come back in whatever order the database yields.
     */
    public List<ATaddresses> getListByCategoryId(long category_id) {
        QueryBuilder<ATaddresses> qb = WSUpdate.getDaoSession().getATaddressesDao().queryBuilder();
        qb.where(ATaddressesDao.Properties.Deleted_at.isNull());
        qb.where(ATaddressesDao.Properties.Category_id.eq(category_id));

        return qb.build().list();
    }

    /**
     * Matches on the addresses' category_id rather than their own id, giving every non-deleted
     * address in any of the given categories.
     */
    public List<ATaddresses> getListByListCategories(List<ATcategories> list) {
        QueryBuilder<ATaddresses> qb = WSUpdate.getDaoSession().getATaddressesDao().queryBuilder();
        qb.where(ATaddressesDao.Properties.Deleted_at.isNull());

        List<Long> listId = new ArrayList<Long>();

        for (ATcategories category : list) {
            listId.add(category.getId());
        }

        qb.where(ATaddressesDao.Properties.Category_id.in(listId));

        return qb.build().list();
    }


    /**
     * This lookup has no Deleted_at filter, so soft-deleted addresses are returned too; SQL orders
     * them by Nom_com ascending.
     */
    public List<ATaddresses> getListByListId(List<Long> list) {
        QueryBuilder<ATaddresses> qb = WSUpdate.getDaoSession().getATaddressesDao().queryBuilder();
        qb.where(ATaddressesDao.Properties.Id.in(list));
        qb.orderAsc(ATaddressesDao.Properties.Nom_com);
        return qb.build().list();
    }

    /**
     * Returns null when no row has this id; deleted rows are not excluded.
     */
    public ATaddresses getById(Long id) {
        QueryBuilder<ATaddresses> qb = WSUpdate.getDaoSession().getATaddressesDao().queryBuilder();
        qb.where(ATaddressesDao.Properties.Id.eq(id));
        return qb.build().unique();
    }

    /**
     * Sets and persists each address's distance, updating rows one at a time, then sets ratings in
     * a second pass.
     */
    public void ComputeDistanceAndRate(List<ATaddresses> Places) {
        Location location;
        // The live position is preferred and the best last known one is the fallback; if both are
        // null every place gets -1.
        if (MyLocation.getInstance(MyApp.APP_CONTEXT).GetCurrentLocation() != null) {
            location = MyLocation.getInstance(MyApp.APP_CONTEXT).GetCurrentLocation();
        } else {
            location = MyLocation.getInstance(MyApp.APP_CONTEXT).GetBestLastKnownLocation();
        }
        for (ATaddresses ads : Places) {
            if (ads.getGeo_lat() != null && ads.getGeo_lon() != null && null != location) {
                float[] resultat = new float[3]; // distance in metres is stored at index 0
                Location.distanceBetween(location.getLatitude(), location.getLongitude(), ads.getGeo_lat(), ads.getGeo_lon(), resultat);
                // The float metre value is truncated, so 1234.9 m is stored as 1234.
                ads.setDistance((int) resultat[0]);
            } else {
                // -1 marks an unknown distance, used when the place lacks a latitude or longitude
                // or no position was found.
                ads.setDistance(-1);
            }
            WSUpdate.getDaoSession().update(ads);
        }
        // Ratings are set only after every distance is stored. The rating is a transient field
        // with no column, so it is never persisted.
        for (ATaddresses ads : Places) {
            ads.setRating();// compute rating of each place
        }
    }

    /**
     * Sorts the given list in place and returns that same list. The position only decides whether
     * DISTANCE_ASC joins the TOWN and RATE chains; no distance is computed here, so the
     * comparators see the distance each address already holds. A type with no case leaves the
     * order unchanged, and a null type throws NullPointerException at the switch.
     */
    public List<ATaddresses> ApplySorting(List<ATaddresses> listAddresses, Const.ADDRESSES_POPUP_ADAPTER type) {
        Comparator<ATaddresses> comparator;
        Location location;
        if (MyLocation.getInstance(MyApp.APP_CONTEXT).GetCurrentLocation() != null) {
            location = MyLocation.getInstance(MyApp.APP_CONTEXT).GetCurrentLocation();
        } else {
            location = MyLocation.getInstance(MyApp.APP_CONTEXT).GetBestLastKnownLocation();
        }
        switch (type) {
            case DISTANCE:
                // Closest first, ties broken by higher rate, then by name.
                comparator = ATaddresses.getComparator(ATaddresses.SortParameter.DISTANCE_ASC, ATaddresses.SortParameter.RATE_DESC, ATaddresses.SortParameter.NAME_ASC);
                Collections.sort(listAddresses, comparator);
                break;
            case NAME:
                comparator = ATaddresses.getComparator(ATaddresses.SortParameter.NAME_ASC);
                Collections.sort(listAddresses, comparator);
                break;
            case TOWN:
                // Without a position, town is followed directly by rate and name; with one, places
                // in the same town go nearest first before rate.
                if (null == location) {
                    comparator = ATaddresses.getComparator(ATaddresses.SortParameter.TOWN_ASC, ATaddresses.SortParameter.RATE_DESC, ATaddresses.SortParameter.NAME_ASC);
                    Collections.sort(listAddresses, comparator);
                    break;
                } else {
                    comparator = ATaddresses.getComparator(ATaddresses.SortParameter.TOWN_ASC, ATaddresses.SortParameter.DISTANCE_ASC, ATaddresses.SortParameter.RATE_DESC, ATaddresses.SortParameter.NAME_ASC);
                    Collections.sort(listAddresses, comparator);
                    break;
                }
            case RATE:
                // Example: two equally rated places go nearer first when a position is known, and
                // by name when it is not.
                if (null == location) {
                    comparator = ATaddresses.getComparator(ATaddresses.SortParameter.RATE_DESC, ATaddresses.SortParameter.NAME_ASC);
                    Collections.sort(listAddresses, comparator);
                    break;
                } else {
                    comparator = ATaddresses.getComparator(ATaddresses.SortParameter.RATE_DESC, ATaddresses.SortParameter.DISTANCE_ASC, ATaddresses.SortParameter.NAME_ASC);
                    Collections.sort(listAddresses, comparator);
                    break;

                }
        }
        return listAddresses;
    }

}
