/*
 * Shows two domain tiles, one for the earth domain and one for the lagoon domain, each with its
 * title and first linked image, and opens a jobs list for the tapped domain. onCreateView binds
 * tile i to views found by resource ids whose names end in i. For each image not yet in local
 * storage it queues a download task tagged with i, and it starts all queued tasks after the loop.
 * FileLoaded uses that tag to find the cache file and image view with the same index, saves the
 * bytes there and decodes the file into the view. The three arrays share the index 0 or 1 across
 * all these methods.
 */
package fr.selreza.paysdethau;

import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import dao.ATdomains;
import dao.ATimages;

import daoManager.ATdaoManager;
import daoManager.ATdomainsManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import utils.AsyncTaskTools;
import utils.Const;
import utils.DownloadFileAsyncTask;
import utils.FileStorage;
import utils.Font;
import utils.MyLog;

public class DomainsListFragment extends Fragment implements View.OnClickListener, DownloadFileAsyncTask.DownloadFileAsyncTaskListener
{
    /**
     * Index 0 holds the earth domain and index 1 the lagoon domain; a null entry hides its tile.
     */
    private ATdomains[] mDomains = new ATdomains[2];
    /**
     * Set only for domains that are not null; FileLoaded reads an entry by the task's tag.
     */
    private ImageView[] mImageView = new ImageView[2];
    /**
     * Cache file for each domain's first image, set only when that domain has at least one image;
     * FileLoaded both writes to it and decodes from it.
     */
    private File[] mFiles = new File[2];
    /**
     * Holds the tasks queued in onCreateView; FileLoaded removes each one as it completes.
     */
    private List<DownloadFileAsyncTask> mDownloadFileAsyncTaskList = null;

    public static DomainsListFragment newInstance()
    {
		DomainsListFragment fragment = new DomainsListFragment();
		return fragment;
	}

	public DomainsListFragment()
    {
        super();
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
		// Locks this screen to portrait as soon as the fragment is created, before its view
		// exists.
		getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
		View rootView = inflater.inflate(R.layout.domains_list_fragment, container, false);

        setHasOptionsMenu(false);
        // The title is the main_menu string at the position of the SKILLS entry, so the string
        // array's order must match the enum's order.
        getActivity().setTitle(getResources().getStringArray(R.array.main_menu)[Const.MAIN_MENU.SKILLS.ordinal()]);

        TextView textTitle = (TextView) rootView.findViewById(R.id.text_title);
        textTitle.setTypeface(Font.getFontBitterRegular());
        TextView textSubTitle = (TextView) rootView.findViewById(R.id.text_sub_title);
        textSubTitle.setTypeface(Font.getFontBitterBold());

        mDomains[0] = ATdomainsManager.getInstance().getEarth();
        mDomains[1] = ATdomainsManager.getInstance().getLagoon();
        // A new list is made on each view creation, so only tasks queued for this view are run by
        // the loop at the end.
        mDownloadFileAsyncTaskList = new ArrayList<DownloadFileAsyncTask>();

        for(int i = 0; i < mDomains.length; i++)
        {
            // Views are looked up by name, so the layout must define domain_0 and domain_1; for
            // example, i = 1 gives the name "domain_1".
            int resId = getResources().getIdentifier("domain_" + i, "id", MyApp.APP_CONTEXT.getPackageName());
            RelativeLayout domain = (RelativeLayout) rootView.findViewById(resId);

            // A missing domain keeps its tile in the layout but makes it invisible, so the other
            // tile keeps its place.
            if(mDomains[i] == null)
                domain.setVisibility(View.INVISIBLE);
            else
            {
                domain.setOnClickListener(this);

                resId = getResources().getIdentifier("text_title_" + i, "id", MyApp.APP_CONTEXT.getPackageName());
                TextView title = (TextView) rootView.findViewById(resId);
                title.setText(mDomains[i].getType());
                title.setTypeface(Font.getFontBitterRegular());

                resId = getResources().getIdentifier("image_" + i, "id", MyApp.APP_CONTEXT.getPackageName());
                mImageView[i] = (ImageView) rootView.findViewById(resId);

                // Resolves the domain's image relationship into image entities through
                // getImage_id; only the first image is shown.
                List<ATimages> imagesList = (List<ATimages>) ATdaoManager.getInstance().getListByListToManyRelationship(mDomains[i].getATdomain_images(), Const.DAO_TO_MANY_RELATIONSHIP.IMAGES, "getImage_id");
                if(imagesList.size() > 0)
                {
                    ATimages image = imagesList.get(0);
                    long id = image.getId();
                    // The cache name is the image id, an underscore, the high-quality constant and
                    // ".jpg". The download below uses the same name, and FileLoaded saves under
                    // it.
                    mFiles[i] = FileStorage.GetInstance(MyApp.APP_CONTEXT).GetFile("upload", id + "_" + Const.IMAGE_HIGH_QUALITY + ".jpg");
                    MyLog.LogInfo(DomainsListFragment.class.getName() + "-onCreateView-" + mFiles[i].getName());

                    if(mFiles[i].exists())
                    {
                        // A cached file is decoded right away, so no task is queued for this tile.
                        Bitmap bitmap = BitmapFactory.decodeFile(mFiles[i].getPath());
                        mImageView[i].setImageBitmap(bitmap);
                    }
                    else
                    {
                        // Download the file
                        String filename = id + "_" + Const.IMAGE_HIGH_QUALITY + ".jpg";
                        // The server path is the images web service base, a slash, and the same
                        // file name that is cached locally.
                        String url = Const.URL_WS_IMAGES + "/" + filename;
                        MyLog.LogInfo(DomainsListFragment.class.getName() + "-onCreateView-Download it at url: " + url);

                        // Headers are a JSON content type and HTTP Basic authorization,
                        // Base64-encoded with NO_WRAP so that no line break ends up in the header
                        // value.
                        ArrayList<String[]> headers = new ArrayList<String[]>();
                        headers.add(new String[]{"Content-Type", "application/json"});
                        String authorizationString = "Basic "
                                + Base64.encodeToString("API_USER:API_PASSWORD".getBytes(), Base64.NO_WRAP);
                        headers.add(new String[]{"Authorization", authorizationString});

                        DownloadFileAsyncTask downloadFileAsyncTask = new DownloadFileAsyncTask(MyApp.APP_CONTEXT, url, false, this);
                        downloadFileAsyncTask.AddHeaders(headers);
                        // Tag i lets FileLoaded pick the matching mFiles and mImageView entries
                        // when this download ends.
                        downloadFileAsyncTask.SetTag(i);
                        // Tasks are only collected here; they start after the loop has set up both
                        // tiles.
                        mDownloadFileAsyncTaskList.add(downloadFileAsyncTask);
                    }
                }
            }

            // The pre-title is styled for both tiles, whether or not their domain exists.
            resId = getResources().getIdentifier("text_pre_title_" + i, "id", MyApp.APP_CONTEXT.getPackageName());
            TextView preTitle = (TextView) rootView.findViewById(resId);
            preTitle.setTypeface(Font.getFontBitterRegular());
        }

        // Execute the download list
        for (DownloadFileAsyncTask downloadFileAsyncTask : mDownloadFileAsyncTaskList)
            AsyncTaskTools.execute(downloadFileAsyncTask);

		return rootView;
	}

    @Override
    public void onClick(View view)
    {
        Fragment fragment = null;

        // Only the two tile ids lead anywhere; any other view leaves fragment null, and nothing
        // happens.
        switch(view.getId())
        {
            case R.id.domain_0:
            {
                // Passes the id of the domain shown in the tapped tile to the jobs list.
                fragment = JobsListFragment.newInstance(mDomains[0].getId());
                break;
            }

            case R.id.domain_1:
            {
                fragment = JobsListFragment.newInstance(mDomains[1].getId());
                break;
            }
        }

        if(fragment != null)
        {
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            FragmentTransaction ft = fragmentManager.beginTransaction();
            // Sets the enter and exit animations, plus the pair used when this entry is popped
            // from the back stack.
            ft.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_left, R.anim.slide_in_right, R.anim.slide_out_right);
            // Replaces whatever the activity's container shows, tagged with the jobs list class
            // name.
            ft.replace(R.id.container, fragment, JobsListFragment.class.getName());
            ft.addToBackStack(JobsListFragment.class.getName()); // so adding to back stack all fragments...
            ft.commit();
        }
    }

    /*********************************************************************************
     *** Implementing DownloadFileAsyncTaskListener
     *********************************************************************************/
    @Override
    public void Update(DownloadFileAsyncTask task, int percent)
    {
        // Nothing
    }

    @Override
    public void FileLoaded(DownloadFileAsyncTask task, byte[] data)
    {
        // The tag set in onCreateView is the tile index, 0 or 1, boxed as an Integer.
        int index = (Integer) task.GetTag();

        // Save the file
        if (data != null && data.length > 0)
            FileStorage.GetInstance(MyApp.APP_CONTEXT).Save("upload", mFiles[index].getName(), data);

        // Update
        mDownloadFileAsyncTaskList.remove(task);
        // Decodes from the cache path, not from data. With null or empty data nothing is written,
        // and whatever is at that path is shown; with no file there, the default image stays.
        Bitmap bitmap = BitmapFactory.decodeFile(mFiles[index].getPath());
        // decodeFile returns null when the file is missing or unreadable; in that case the view
        // keeps its current image.
        if (bitmap != null)
            mImageView[index].setImageBitmap(bitmap);
    }
}
