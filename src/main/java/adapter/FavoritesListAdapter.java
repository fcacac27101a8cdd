/*
 * Builds the favorites list as one flat row list: a header row for addresses, rides and events,
 * each followed by that section's favorites as read from ATfavoritesManager. The constructor fills
 * the rows, then starts a background download for each ride thumbnail that is not yet on disk.
 * FileLoaded stores the downloaded bytes and redraws the list. getView picks a layout and view
 * holder by the row's type ordinal, and passes the delete-mode flag to every item holder. The
 * owner removes rows through RemoveFavorite and calls Destroy to cancel downloads still pending.
 */
package adapter;

import adapterViewHolder.AddressViewHolder;
import adapterViewHolder.EventViewHolder;
import adapterViewHolder.RideViewHolder;
import adapterViewHolder.SeparatorViewHolder;
import adapterViewHolder.ViewHolder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import dao.ATaddresses;
import dao.ATbalads;
import dao.ATbo_events;
import dao.ATfavorites;
import dao.ATimages;

import daoManager.ATaddressesManager;
import daoManager.ATdaoManager;
import daoManager.ATfavoritesManager;

import fr.selreza.paysdethau.MyApp;
import fr.selreza.paysdethau.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import utils.AsyncTaskTools;
import utils.Const;
import utils.Const.FAVORITES_LIST_ADAPTER;
import utils.DownloadFileAsyncTask;
import utils.FileStorage;
import utils.MyLog;

import static utils.Const.FAVORITES_LIST_ADAPTER.TYPE_ADDRESS;
import static utils.Const.FAVORITES_LIST_ADAPTER.TYPE_ADDRESS_SEPARATOR;
import static utils.Const.FAVORITES_LIST_ADAPTER.TYPE_EVENT;
import static utils.Const.FAVORITES_LIST_ADAPTER.TYPE_EVENT_SEPARATOR;
import static utils.Const.FAVORITES_LIST_ADAPTER.TYPE_RIDE;
import static utils.Const.FAVORITES_LIST_ADAPTER.TYPE_RIDE_SEPARATOR;

public class FavoritesListAdapter extends BaseAdapter implements DownloadFileAsyncTask.DownloadFileAsyncTaskListener
{
    /**
     * One list row. mType selects its layout and holder. For a header row, mObject holds the
     * section title string and mFavorite stays null. For an item row, mObject is the address, ride
     * or event, and mFavorite is its favorites record. mFile is set after construction, for ride
     * rows whose ride has an image.
     */
    public class FavoriteItem
    {
        public Const.FAVORITES_LIST_ADAPTER mType   = null;
        public Object mObject                       = null;
        public ATfavorites mFavorite                = null;
        public File mFile                           = null;

        public FavoriteItem(Const.FAVORITES_LIST_ADAPTER pType, Object pObject, ATfavorites pFavorite)
        {
            mType       = pType;
            mObject     = pObject;
            mFavorite   = pFavorite;
        }
    }

    private LayoutInflater          mInflater                           = null;
    private ArrayList<FavoriteItem> mList                               = new ArrayList<FavoriteItem>();
    /**
     * These typed lists are kept alongside mList so RemoveFavorite can also drop the object from
     * its own section. Each may be null if the manager returns null.
     */
    private List<ATaddresses>       mListAddresses                      = null;
    private List<ATbalads>          mListRides                          = null;
    private List<ATbo_events>       mListEvents                         = null;

    /**
     * Downloads still in flight; FileLoaded removes each finished task, so Destroy cancels only
     * the rest.
     */
    private List<DownloadFileAsyncTask> mDownloadFileAsyncTaskList      = null;

    /**
     * Read by every item holder in getView, and changed through SetDeleteMode.
     */
    private boolean                 mDeleteMode                         = false;

    /**
     * Rows are built in a fixed order: addresses, rides, events. Each section header is added even
     * when its section is empty, so an empty favorites list still yields three header rows.
     * Downloads start only after every row exists.
     */
    public FavoritesListAdapter()
    {
        super();

        // Set the inflater
        mInflater           = LayoutInflater.from(MyApp.APP_CONTEXT);

        //
        // fill the list
        //
        // addresses
        mListAddresses      = ATfavoritesManager.getInstance().getListAddresses();

        // add a separator
        FavoriteItem lAddressesFavoriteItem = new FavoriteItem(Const.FAVORITES_LIST_ADAPTER.TYPE_ADDRESS_SEPARATOR, MyApp.APP_CONTEXT.getResources().getStringArray(R.array.favorites_section)[Const.FAVORITES_TYPE.TYPE_ADDRESS.ordinal()], null);
        // The title comes from the favorites_section array, indexed by the FAVORITES_TYPE ordinal,
        // so that array's order must follow the enum.
        mList.add(lAddressesFavoriteItem);

        if (mListAddresses != null && mListAddresses.size() > 0)
        {
            ATaddressesManager.getInstance().ComputeDistanceAndRate(mListAddresses);

            for (ATaddresses lATaddresses : mListAddresses)
            {
                // Add a favorite item
                FavoriteItem lFavoriteItem = new FavoriteItem(TYPE_ADDRESS, lATaddresses, ATfavoritesManager.getInstance().getItemAddress(lATaddresses.getId()));
                // Each item row keeps the favorites record looked up by the item's id, which
                // GetFavorite returns for that position.
                mList.add(lFavoriteItem);
            }
        }


        // rides
        mListRides          = ATfavoritesManager.getInstance().getListRides();

        // add a separator
        FavoriteItem lRidesFavoriteItem = new FavoriteItem(TYPE_RIDE_SEPARATOR, MyApp.APP_CONTEXT.getResources().getStringArray(R.array.favorites_section)[Const.FAVORITES_TYPE.TYPE_RIDE.ordinal()], null);
        mList.add(lRidesFavoriteItem);

        if (mListRides != null && mListRides.size() > 0)
        {
            for (int lIndex = 0; lIndex < mListRides.size(); lIndex++)
            {
                // Add a favorite item
                FavoriteItem lFavoriteItem = new FavoriteItem(TYPE_RIDE, mListRides.get(lIndex), ATfavoritesManager.getInstance().getItemRide(mListRides.get(lIndex).getId()));

                // get one image
                List<ATimages> lImages = (List<ATimages>) ATdaoManager.getInstance().getListByListToManyRelationship(mListRides.get(lIndex).getATbalad_images(), Const.DAO_TO_MANY_RELATIONSHIP.IMAGES, "getImage_id");

                // Only the ride's first image is used. A ride with no images keeps mFile null, so
                // it gets no download and its holder receives null.
                if (lImages.size() > 0)
                {
                    ATimages lImage = lImages.get(0);
                    File lFile      = null;
                    long lImage_Id  = lImage.getId();

                    // The path names the low-quality file in the "upload" store whether or not it
                    // exists yet; existence is checked only after all rows are built.
                    lFile = FileStorage.GetInstance(MyApp.APP_CONTEXT).GetFile("upload", lImage_Id + "_" + Const.IMAGE_LOW_QUALITY + ".jpg");
                    MyLog.LogInfo(FavoritesListAdapter.class.getName() + "-Constructor-" + lFile.getName());
                    lFavoriteItem.mFile = lFile;
                }

                mList.add(lFavoriteItem);
            }
        }

        // events
        mListEvents         = ATfavoritesManager.getInstance().getListEvents();

        // add a separator
        FavoriteItem lEventsFavoriteItem = new FavoriteItem(TYPE_EVENT_SEPARATOR, MyApp.APP_CONTEXT.getResources().getStringArray(R.array.favorites_section)[Const.FAVORITES_TYPE.TYPE_EVENT.ordinal()], null);
        mList.add(lEventsFavoriteItem);

        if (mListEvents != null && mListEvents.size() > 0)
        {
            for (ATbo_events lATbo_events : mListEvents)
            {
                // Add a favorite item
                FavoriteItem lFavoriteItem = new FavoriteItem(TYPE_EVENT, lATbo_events, ATfavoritesManager.getInstance().getItemEvent(lATbo_events.getId()));
                mList.add(lFavoriteItem);
            }
        }


        //
        // Get all the images
        //
        mDownloadFileAsyncTaskList = new ArrayList<DownloadFileAsyncTask>();

        // Only ride rows ever get mFile set, named after the ride's first image.
        for (int lIndex = 0; lIndex < mList.size(); lIndex++)
        {
            if (mList.get(lIndex).mFile != null)
            {
                // check if file already exists
                if (!mList.get(lIndex).mFile.exists()) {
                    // The requested name is built from the image id of mFile, e.g. "42_250p.jpg"
                    // gives "42_720p.jpg". FileLoaded saves the bytes under mFile's name.
                    final String lFileName = mList.get(lIndex).mFile.getName().replace("_250p", "_720p");
                    String lUrlString = Const.URL_WS_IMAGES + "/" + lFileName;

                    MyLog.LogInfo(FavoritesListAdapter.class.getName() + "-Constructor-Download it at url: " + lUrlString);

                    // Every request carries a JSON content type and a Basic Authorization header:
                    // the Base64 of a fixed credential string, without line wrapping.
                    ArrayList<String[]> lHeaders = new ArrayList<String[]>();
                    lHeaders.add(new String[]{"Content-Type", "application/json"});
                    String lAuthorizationString = "Basic " + android.util.Base64.encodeToString("USER:PASSWORD".getBytes(), android.util.Base64.NO_WRAP);
                    lHeaders.add(new String[]{"Authorization", lAuthorizationString});

                    // The adapter registers itself as the listener, so FileLoaded runs for each of
                    // these tasks.
                    final DownloadFileAsyncTask lDownloadFileAsyncTask = new DownloadFileAsyncTask(MyApp.APP_CONTEXT, lUrlString, false, this);
                    lDownloadFileAsyncTask.AddHeaders(lHeaders);
                    // The tag is the row itself, which FileLoaded reads back, so rows removed
                    // meanwhile do not matter.
                    lDownloadFileAsyncTask.SetTag(mList.get(lIndex));

                    mDownloadFileAsyncTaskList.add(lDownloadFileAsyncTask);
                }
            }
        }

        // launch all the async task
        for (DownloadFileAsyncTask lDownloadFileAsyncTask : mDownloadFileAsyncTaskList)
        {
            // Each task is started only once the whole row list and task list exist.
            AsyncTaskTools.execute(lDownloadFileAsyncTask);
        }
    }

    /**
     * cancel(true) allows a running task's thread to be interrupted. Tasks that already reported
     * through FileLoaded are no longer in the list, so they are not touched.
     */
    public void Destroy()
    {
        // cancel all async task
        if (mDownloadFileAsyncTaskList != null)
        {
            for (DownloadFileAsyncTask lDownloadFileAsyncTask : mDownloadFileAsyncTaskList)
            {
                lDownloadFileAsyncTask.cancel(true);
            }
        }
    }

    public boolean GetDeleteMode()
    {
        return mDeleteMode;
    }

    public void SetDeleteMode(boolean pDeleteMode)
    {
        mDeleteMode = pDeleteMode;
        // Makes the list run getView again, so visible item rows are refilled with the new flag.
        notifyDataSetChanged();
    }

    /**
     * Returns null for a header row, since headers are built without a favorites record.
     */
    public ATfavorites GetFavorite(int pPosition)
    {
        return mList.get(pPosition).mFavorite;
    }

    /**
     * Removes the row at pPosition and, for an item row, the same object from its typed list. A
     * header row matches no case, so only mList changes. An item row of a type exists only when
     * its list was non-null and non-empty, so the typed remove never meets a null list. Every
     * later row's position shifts down by one.
     */
    public void RemoveFavorite(int pPosition)
    {
        final FavoriteItem lFavoriteItem = mList.remove(pPosition);

        switch(lFavoriteItem.mType)
        {
            case TYPE_ADDRESS: mListAddresses.remove(lFavoriteItem.mObject);            break;
            case TYPE_RIDE: mListRides.remove(lFavoriteItem.mObject);                   break;
            case TYPE_EVENT: mListEvents.remove(lFavoriteItem.mObject);                 break;
        }


        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int pPosition)
    {
        // The enum ordinal serves as view type. It lies between 0 and values().length - 1, within
        // getViewTypeCount, as the list requires. It also means a recycled view comes from a row
        // of the same type.
        return mList.get(pPosition).mType.ordinal();
    }

    @Override
    public int getViewTypeCount()
    {
        return FAVORITES_LIST_ADAPTER.values().length;
    }

    @Override
    public boolean isEnabled(int pPosition)
    {
        // Header rows are disabled, so only item rows can be selected or clicked.
        return (getItemViewType(pPosition) != TYPE_ADDRESS_SEPARATOR.ordinal()) && (getItemViewType(pPosition) != TYPE_RIDE_SEPARATOR.ordinal()) && (getItemViewType(pPosition) != TYPE_EVENT_SEPARATOR.ordinal());
    }

    @Override
    public int getCount()
    {
        return mList.size();
    }

    @Override
    public FavoriteItem getItem(int pPosition)
    {
        return mList.get(pPosition);
    }

    @Override
    public long getItemId(int pPosition)
    {
        // The id is the position itself, so after RemoveFavorite a row that moved reports a
        // different id.
        return pPosition;
    }

    @Override
    public View getView(int pPosition, View pView, ViewGroup pViewGroup)
    {
        ViewHolder lViewHolder = null;
        int       lType        = getItemViewType(pPosition);

        // A view is inflated only when none is offered for recycling; otherwise the holder stored
        // in its tag is reused. Recycled views come from the same view type, so the casts to
        // holder classes below hold.
        if (pView == null)
        {
            if (lType == TYPE_ADDRESS_SEPARATOR.ordinal())
            {
                // The three header types share one layout but remain separate view types.
                pView = mInflater.inflate(R.layout.list_separator_adapter, null);
                lViewHolder = SeparatorViewHolder.GetViewHolder(pView);
            }
            else if (lType == TYPE_ADDRESS.ordinal())
            {
                pView = mInflater.inflate(R.layout.addresses_list_adapter, null);
                lViewHolder = AddressViewHolder.GetViewHolder(pView);
            }
            else if (lType == TYPE_RIDE_SEPARATOR.ordinal())
            {
                pView = mInflater.inflate(R.layout.list_separator_adapter, null);
                lViewHolder = SeparatorViewHolder.GetViewHolder(pView);
            }
            else if (lType == TYPE_RIDE.ordinal())
            {
                pView = mInflater.inflate(R.layout.rides_list_adapter, null);
                lViewHolder = RideViewHolder.GetViewHolder(pView);
            }
            else if (lType == TYPE_EVENT_SEPARATOR.ordinal())
            {
                pView = mInflater.inflate(R.layout.list_separator_adapter, null);
                lViewHolder = SeparatorViewHolder.GetViewHolder(pView);
            }
            else if (lType == TYPE_EVENT.ordinal())
            {
                pView = mInflater.inflate(R.layout.events_list_adapter, null);
                lViewHolder = EventViewHolder.GetViewHolder(pView);
            }

            pView.setTag(lViewHolder);
        }
        else
        {
            lViewHolder = (ViewHolder) pView.getTag();
        }


        if (lType == TYPE_ADDRESS_SEPARATOR.ordinal())
        {
            // Each header passes its title, its own color constant and the favorite icon.
            SeparatorViewHolder.FillViewHolder((SeparatorViewHolder) lViewHolder, getItem(pPosition).mObject.toString(), 0xffa21d28, R.drawable.ic_favorite);
        }
        else if (lType == TYPE_ADDRESS.ordinal())
        {
            AddressViewHolder.FillViewHolder((AddressViewHolder) lViewHolder, (ATaddresses) getItem(pPosition).mObject, mDeleteMode);
        }
        else if (lType == TYPE_RIDE_SEPARATOR.ordinal())
        {
            SeparatorViewHolder.FillViewHolder((SeparatorViewHolder) lViewHolder, getItem(pPosition).mObject.toString(), 0xffaeba44, R.drawable.ic_favorite);
        }
        else if (lType == TYPE_RIDE.ordinal())
        {
            // Ride rows also pass mFile, which may not exist on disk while its download runs;
            // FileLoaded redraws once the file is saved.
            RideViewHolder.FillViewHolder((RideViewHolder) lViewHolder, (ATbalads)getItem(pPosition).mObject, getItem(pPosition).mFile, mDeleteMode);
        }
        else if (lType == TYPE_EVENT_SEPARATOR.ordinal())
        {
            SeparatorViewHolder.FillViewHolder((SeparatorViewHolder) lViewHolder, getItem(pPosition).mObject.toString(), 0xff6bbcd4, R.drawable.ic_favorite);
        }
        else if (lType == TYPE_EVENT.ordinal())
        {
            EventViewHolder.FillViewHolder((EventViewHolder) lViewHolder, (ATbo_events) getItem(pPosition).mObject, mDeleteMode);
        }

        return pView;
    }

    /**
     * Download progress is ignored.
     */
    @Override
    public void Update(DownloadFileAsyncTask pDownloadFileAsyncTask, int pProgress)
    {
    }

    @Override
    public void FileLoaded(DownloadFileAsyncTask pDownloadFileAsyncTask, byte[] pData)
    {
        // This is the row set in the constructor.
        final FavoriteItem lFavoriteItem = (FavoriteItem)pDownloadFileAsyncTask.GetTag();

        // Null or empty data saves nothing. The task is still dropped from the pending list and
        // the list is redrawn, and the ride row keeps a file that does not exist.
        if (pData != null && pData.length > 0)
        {
            FileStorage.GetInstance(MyApp.APP_CONTEXT).Save("upload", lFavoriteItem.mFile.getName(), pData);
        }

        mDownloadFileAsyncTaskList.remove(pDownloadFileAsyncTask);

        // Redraws so the ride row can read its image from the file just saved.
        notifyDataSetChanged();
    }
}
