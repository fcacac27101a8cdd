/*
 * Pages a combined list of images and videos for a ViewPager, Const.NB_IMAGE_BY_PAGE thumbnails
 * per page. The constructor lays the images and then the videos into one array of per-item
 * records. instantiateItem maps a page to a slice of that array. For each item it shows a cached
 * thumbnail from the "upload" store or starts a download, and records the image view and task in
 * the item's record. FileLoaded saves the downloaded bytes under the same name and sets the
 * bitmap, while destroyItem cancels pending downloads and recycles the bitmaps it shows. In
 * full-screen mode, tapping a thumbnail opens the image in an ImageFullFragment or the video in
 * another activity.
 */
package adapter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import dao.ATimages;
import dao.ATvideos;

import fr.selreza.paysdethau.ImageFullFragment;
import fr.selreza.paysdethau.MapsFragment;
import fr.selreza.paysdethau.MyApp;
import fr.selreza.paysdethau.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import utils.AsyncTaskTools;
import utils.Const;
import utils.DownloadFileAsyncTask;
import utils.FileStorage;
import utils.MyLog;

public class ImagesVideosStatePagerAdapter extends PagerAdapter implements View.OnClickListener, DownloadFileAsyncTask.DownloadFileAsyncTaskListener
{
    /**
     * Page count, rounded up from the item total in the constructor.
     */
    private int                         mNbPage                         = 0;
    private boolean                     mFullScreenMode                 = false;
    /**
     * One record per item, images first; entry i appears on page i / NB_IMAGE_BY_PAGE.
     */
    private ATimagesATvideosManager[]   mATimagesATvideosManager        = null;
    private FragmentManager             mFragmentManager                = null;


    /**
     * State for one item: the image view showing it, its pending download, and either image (for
     * entries from the image list) or video (for the rest).
     */
    private class ATimagesATvideosManager
    {
        public ImageView            imageView                   = null; // the corresponding image view
        public DownloadFileAsyncTask downloadFileAsyncTask      = null;
        public ATimages             image                       = null;
        public ATvideos             video                       = null;
    }

    /**
     * Either list may be null and then counts as empty. For example, with three per page, 2 images
     * and 5 videos give 7 items; 7 / 3 = 2 with remainder 1, so there are 3 pages. Entries 0-1
     * hold the images and 2-6 the videos. With no items there are no pages.
     */
    public ImagesVideosStatePagerAdapter(boolean pFullScreenMode, List<ATimages> pImages, List<ATvideos> pVideos, FragmentManager pFragmentManager)
    {
        super();

        mFullScreenMode     = pFullScreenMode;
        mFragmentManager    = pFragmentManager;

        // Compute the number of pages
        int lImagesSize = 0;
        int lVideosSize = 0;

        if (pImages != null)
            lImagesSize = pImages.size();

        if (pVideos != null)
            lVideosSize = pVideos.size();

        int lTotal = lImagesSize + lVideosSize;

        mNbPage = lTotal / Const.NB_IMAGE_BY_PAGE;

        if ((lTotal % Const.NB_IMAGE_BY_PAGE) != 0)
            mNbPage++;

        // Build our internal data
        mATimagesATvideosManager = new ATimagesATvideosManager[lImagesSize + lVideosSize];

        for (int lIndex = 0; lIndex < mATimagesATvideosManager.length; lIndex++)
        {
            mATimagesATvideosManager[lIndex] = new ATimagesATvideosManager();
        }

        // store images
        lImagesSize = 0;

        // lImagesSize is recounted here, so when pImages is null the videos start at index 0.
        if (pImages != null)
        {
            lImagesSize = pImages.size();

            for (int lIndex = 0; lIndex < lImagesSize; lIndex++)
            {
                mATimagesATvideosManager[lIndex].image  = pImages.get(lIndex);
                mATimagesATvideosManager[lIndex].video  = null;
            }
        }

        // store the videos
        if (pVideos != null)
        {
            for (int lIndex = 0; lIndex < pVideos.size(); lIndex++)
            {
                mATimagesATvideosManager[lImagesSize + lIndex].image    = null;
                mATimagesATvideosManager[lImagesSize + lIndex].video    = pVideos.get(lIndex);
            }
        }
    }

    @Override
    public int getCount()
    {
        return mNbPage;
    }

    @Override
    public boolean isViewFromObject(View pView, Object pObject)
    {
        // instantiateItem returns the page view itself as its key, so an identity match is enough.
        return pView == pObject;
    }

    /**
     * Page pPosition covers entries from pPosition * N through the next N - 1. For example, with N
     * = 3, page 2 covers entries 6, 7 and 8. The layout has three image views, and lIndex steps
     * through them in the same loop, so NB_IMAGE_BY_PAGE must not exceed three.
     */
    @Override
    public Object instantiateItem(ViewGroup pContainer, int pPosition)
    {
        MyLog.LogInfo(ImagesVideosStatePagerAdapter.class.getName() + "-instantiateItem-position: " + pPosition);
        //
        // Inflate the view corresponding to this position
        //
        final View lView = LayoutInflater.from(MyApp.APP_CONTEXT).inflate(R.layout.view_pager_images_videos, pContainer, false);

        //
        // Get the 3 image views corresponding to this position
        //
        int lIndex              = 0;
        final ImageView[] lImageView =
                {
                        (ImageView) lView.findViewById(R.id.image_view_0),
                        (ImageView) lView.findViewById(R.id.image_view_1),
                        (ImageView) lView.findViewById(R.id.image_view_2),
                };

        lIndex                  = 0;

        // get the initial index
        final int lInitialIndex = pPosition * Const.NB_IMAGE_BY_PAGE;

        for (int lATImagesIndex = lInitialIndex; lATImagesIndex < (lInitialIndex + Const.NB_IMAGE_BY_PAGE); lATImagesIndex++)
        {
            // The last page may be short. Its spare views are made invisible, which keeps their
            // space in the layout.
            if (lATImagesIndex >= mATimagesATvideosManager.length)
            {
                // Hide the image view because there is no data
                lImageView[lIndex].setVisibility(View.INVISIBLE);
            }
            else
            {
                String lFileName            = null;
                String lUrlString           = null;
                File lFile                  = null;

                //
                // It's an image
                //
                if (mATimagesATvideosManager[lATImagesIndex].image != null)
                {
                    // get id
                    final long lImage_Id = mATimagesATvideosManager[lATImagesIndex].image.getId();

                    // get the file
                    lFile         = FileStorage.GetInstance(MyApp.APP_CONTEXT).GetFile("upload", lImage_Id + "_" + Const.IMAGE_LOW_QUALITY + ".jpg");
                    // Images are checked on disk and fetched under the same low-quality name.
                    lFileName     = lImage_Id + "_" + Const.IMAGE_LOW_QUALITY + ".jpg";
                    lUrlString    = Const.URL_WS_IMAGES + "/" + lFileName;

                    // The placeholder stays until a cached or downloaded bitmap replaces it.
                    lImageView[lIndex].setImageResource(R.drawable.placeholder_image);
                }
                else
                {
                    //
                    // It's a video
                    //
                    final long lVideo_Id = mATimagesATvideosManager[lATImagesIndex].video.getId();

                    // get the file
                    lFile               =  FileStorage.GetInstance(MyApp.APP_CONTEXT).GetFile("upload", "video_" + lVideo_Id + "_" + Const.IMAGE_LOW_QUALITY + ".jpg");
                    // A video's thumbnail URL comes from the video itself. The "video_" prefix
                    // keeps its cache name apart from an image with the same id.
                    lUrlString          = mATimagesATvideosManager[lATImagesIndex].video.getThumbnail();

                    lImageView[lIndex].setImageResource(R.drawable.placeholder_video);
                }

                MyLog.LogInfo(ImagesVideosStatePagerAdapter.class.getName() + "-instantiateItem-Download file at: " + lUrlString);

                // save the image view
                mATimagesATvideosManager[lATImagesIndex].imageView = lImageView[lIndex];

                // attach the index
                lImageView[lIndex].setTag(lATImagesIndex);

                // display the cached thumbnail, or download it
                if (lFile != null && lFile.exists())
                {
                    // Cached case: the file is decoded and replaces the placeholder. Clicks are
                    // enabled only in full-screen mode, once a real thumbnail is shown.
                    final Bitmap lBitmap = BitmapFactory.decodeFile(lFile.getPath());
                    lImageView[lIndex].setImageDrawable(new BitmapDrawable(lBitmap));

                    if (mFullScreenMode)
                        lImageView[lIndex].setOnClickListener(this);
                }
                else
                {
                    // The slot is not clickable until FileLoaded shows the downloaded thumbnail.
                    lImageView[lIndex].setOnClickListener(null);

                    // Kill the current task
                    if (mATimagesATvideosManager[lATImagesIndex] != null && mATimagesATvideosManager[lATImagesIndex].downloadFileAsyncTask != null)
                    {
                        // Cancels any earlier task for this entry, so only the newest one delivers
                        // into this record.
                        mATimagesATvideosManager[lATImagesIndex].downloadFileAsyncTask.cancel(true);
                        mATimagesATvideosManager[lATImagesIndex].downloadFileAsyncTask  = null;
                    }

                    // Get the image
                    ArrayList<String[]> lHeaders = new ArrayList<>();
                    // Each request sends a JSON content type and a Basic Authorization header
                    // built from a fixed credential string, Base64-encoded without line wrapping.
                    lHeaders.add(new String[] {"Content-Type", "application/json"});
                    String lAuthorizationString = "Basic " + android.util.Base64.encodeToString("USER:PASSWORD".getBytes(), android.util.Base64.NO_WRAP);
                    lHeaders.add(new String[]{"Authorization", lAuthorizationString});

                    final DownloadFileAsyncTask lDownloadFileAsyncTask = new DownloadFileAsyncTask(MyApp.APP_CONTEXT, lUrlString, false, this);
                    lDownloadFileAsyncTask.AddHeaders(lHeaders);
                    // The record keeps the task so destroyItem or a later instantiation can cancel
                    // it. The task carries the record as its tag, so FileLoaded knows which view
                    // to fill.
                    mATimagesATvideosManager[lATImagesIndex].downloadFileAsyncTask = lDownloadFileAsyncTask;
                    lDownloadFileAsyncTask.SetTag(mATimagesATvideosManager[lATImagesIndex]);

                    AsyncTaskTools.execute(lDownloadFileAsyncTask);
                }
            }

            lIndex++;
        }

        //
        // add the inflated view at the beginning
        //
        pContainer.addView(lView, 0);

        // The returned view is the key that later comes back to isViewFromObject and destroyItem.
        return lView;
    }

    /**
     * Walks the same slice as instantiateItem, stopping at the array end on a short last page.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
        MyLog.LogInfo(ImagesVideosStatePagerAdapter.class.getName() + "-destroyItem-position: " + position);

        // get the initial index
        final int lInitialIndex = position * Const.NB_IMAGE_BY_PAGE;

        for (int lATImagesIndex = lInitialIndex; lATImagesIndex < (lInitialIndex + Const.NB_IMAGE_BY_PAGE); lATImagesIndex++)
        {
            if (lATImagesIndex == mATimagesATvideosManager.length)
                break;

            // While its download is pending, the slot shows the placeholder, whose bitmap the
            // resources share with every other view, so it is not recycled.
            final boolean lPlaceholder = mATimagesATvideosManager[lATImagesIndex].downloadFileAsyncTask != null;

            // Kill the current task
            if (mATimagesATvideosManager[lATImagesIndex] != null && mATimagesATvideosManager[lATImagesIndex].downloadFileAsyncTask != null)
            {
                mATimagesATvideosManager[lATImagesIndex].downloadFileAsyncTask.cancel(true);
                mATimagesATvideosManager[lATImagesIndex].downloadFileAsyncTask  = null;
            }

            if (mATimagesATvideosManager[lATImagesIndex].imageView != null)
            {
                // Recycle the bitmap
                BitmapDrawable bitmapDrawable = (BitmapDrawable) mATimagesATvideosManager[lATImagesIndex].imageView.getDrawable();
                if (!lPlaceholder && bitmapDrawable != null && bitmapDrawable.getBitmap() != null)
                {
                    bitmapDrawable.getBitmap().recycle();
                    MyLog.LogInfo(ImagesVideosStatePagerAdapter.class.getName() + "-destroyItem-imageView[" + lATImagesIndex + "]");
                }
                // Clearing the drawable stops the view from drawing a bitmap that was just
                // recycled.
                mATimagesATvideosManager[lATImagesIndex].imageView.setImageDrawable(null);
            }
        }

        // Removes the page view that instantiateItem added.
        container.removeView((View)object);
    }

    /**
     * Only the three thumbnail views are handled; their tag is the record index set in
     * instantiateItem.
     */
    @Override
    public void onClick(View pView)
    {
        switch (pView.getId())
        {
            case R.id.image_view_0:
            case R.id.image_view_1:
            case R.id.image_view_2:
            {
                // get the index
                final int lIndex = (Integer)pView.getTag();

                // is it an image ?
                if (mATimagesATvideosManager[lIndex].image != null)
                {
                    // Create the fragment
                    final ImageFullFragment lImageFullFragment = ImageFullFragment.newInstance();
                    // The full image is loaded from BASE_URL plus the image's uri, not from the
                    // cached low-quality file.
                    String lUrlString = Const.BASE_URL + mATimagesATvideosManager[lIndex].image.getUri();
                    lImageFullFragment.SetBitmapOrUrl(null, lUrlString);

                    // add the fragment
                    FragmentTransaction lFragmentTransaction = mFragmentManager.beginTransaction();
                    // set custom animation
                    lFragmentTransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, android.R.anim.fade_in, android.R.anim.fade_out);
                    // The fragment is added over R.id.container and put on the back stack, so Back
                    // removes it and returns to the pager.
                    lFragmentTransaction.add(R.id.container, lImageFullFragment, MapsFragment.class.getName());

                    // and commit
                    lFragmentTransaction.addToBackStack(MapsFragment.class.getName());
                    lFragmentTransaction.commit();
                }
                else
                {
                    // Start an activity to display the video
                    final Intent lIntent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(mATimagesATvideosManager[lIndex].video.getUri()));
                    // NEW_TASK is required because the activity is started from the application
                    // context rather than from an Activity.
                    lIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    MyApp.APP_CONTEXT.startActivity(lIntent);
                }
            }
            break;

            default:
                break;
        }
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
        ATimagesATvideosManager lATimagesATvideosManager = null;

        try
        { lATimagesATvideosManager = (ATimagesATvideosManager)pDownloadFileAsyncTask.GetTag(); } catch(ClassCastException ex) {}

        // A tag that is not a record leaves the record null, and nothing happens. With null data,
        // the record keeps its task reference, so destroyItem still treats that slot as a
        // placeholder.
        if (pData != null && lATimagesATvideosManager != null)
        {
            lATimagesATvideosManager.downloadFileAsyncTask = null;

            if (lATimagesATvideosManager.image != null)
            {
                final long lImage_Id = lATimagesATvideosManager.image.getId();
                // Saved under the same names instantiateItem checks, so the page shows the cached
                // file next time without downloading.
                FileStorage.GetInstance(MyApp.APP_CONTEXT).Save("upload", lImage_Id + "_" + Const.IMAGE_LOW_QUALITY + ".jpg", pData);
            }
            else
            {
                final long lVideo_Id = lATimagesATvideosManager.video.getId();
                FileStorage.GetInstance(MyApp.APP_CONTEXT).Save("upload", "video_" + lVideo_Id + "_" + Const.IMAGE_LOW_QUALITY + ".jpg", pData);
            }

            // construct the bitmap
            final Bitmap lBitmap = BitmapFactory.decodeByteArray(pData, 0, pData.length);
            lATimagesATvideosManager.imageView.setImageDrawable(new BitmapDrawable(lBitmap));

            // As in the cached case, the thumbnail becomes clickable only in full-screen mode.
            if (mFullScreenMode)
                lATimagesATvideosManager.imageView.setOnClickListener(this);
        }
    }
}
