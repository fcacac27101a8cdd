/*
 * Shows one image full screen, either from a bitmap handed over before the view is built or by
 * downloading it from a URL. onCreateView shows the bitmap at once or starts a
 * DownloadFileAsyncTask with this fragment as its listener. The task reports progress through
 * Update and the bytes through FileLoaded, which decodes them and calls DisplayImage. onDestroy
 * cancels a task still running.
 */
package fr.selreza.paysdethau;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import java.util.ArrayList;

import utils.AsyncTaskTools;
import utils.DownloadFileAsyncTask;
import utils.MyLog;

public class ImageFullFragment extends Fragment implements DownloadFileAsyncTask.DownloadFileAsyncTaskListener {
    private Bitmap mBitmap = null;
    private DownloadFileAsyncTask mDownloadFileAsyncTask = null;
    private ImageView mImageView = null;
    private ProgressBar mProgressBar = null;
    private String mUrl = null;


    public static ImageFullFragment newInstance() {
        ImageFullFragment f = new ImageFullFragment();
        return f;
    }

    /**
     * Must be called before onCreateView, the only place these fields are read. A non-null url
     * makes the download run even when a bitmap is also given.
     */
    public void SetBitmapOrUrl(Bitmap bitmap, String url) {
        mBitmap = bitmap;
        mUrl = url;
    }

    /**
     * The progress bar is hidden in every case, so after a failed or undecodable download the
     * image view is left as it was.
     */
    private void DisplayImage() {
        mProgressBar.setVisibility(View.GONE);
        if (mBitmap != null)
            mImageView.setImageBitmap(mBitmap);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.image_full_fragment, container, false);

        mImageView = (ImageView) rootView.findViewById(R.id.image_view);
        mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        mProgressBar = (ProgressBar) rootView.findViewById(R.id.progress_bar);
        // The bitmap is shown directly only when no URL was given.
        if (mUrl == null && mBitmap != null)
            DisplayImage();
        else {
            MyLog.LogInfo(ImageFullFragment.class.getName() + "-onStart-Download file at: " + mUrl);
            ArrayList<String[]> headers = new ArrayList<String[]>();
            headers.add(new String[]{"Content-Type", "application/json"});
            // NO_WRAP keeps the Base64 output free of line breaks, which would break the header
            // value.
            String authorizationString = "Basic "
                    + Base64.encodeToString(("USERNAME" + ":" + "PASSWORD").getBytes(),
                    Base64.NO_WRAP);
            headers.add(new String[]{"Authorization", authorizationString});

            mDownloadFileAsyncTask = new DownloadFileAsyncTask(getActivity(), mUrl, false, this);
            mDownloadFileAsyncTask.AddHeaders(headers);
            AsyncTaskTools.execute(mDownloadFileAsyncTask);
        }

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mDownloadFileAsyncTask != null) {
            // Passing true also interrupts the worker thread. The field is then cleared.
            mDownloadFileAsyncTask.cancel(true);
            mDownloadFileAsyncTask = null;
        }
    }

    @Override
    public void FileLoaded(DownloadFileAsyncTask task, byte[] buffer) {
        // A null buffer clears any earlier bitmap. BitmapFactory also returns null for bytes it
        // cannot decode, so in both cases nothing new is shown.
        if (buffer == null)
            mBitmap = null;
        else
            mBitmap = BitmapFactory.decodeByteArray(buffer, 0, buffer.length);

        DisplayImage();

    }

    @Override
    public void Update(DownloadFileAsyncTask task, int progress) {
        mProgressBar.setProgress(progress);

    }

}
