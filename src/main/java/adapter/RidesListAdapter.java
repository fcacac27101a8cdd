/*
 * Lists rides in a ListView, one row per ride, each with a thumbnail from the first image linked
 * to the ride. The constructor picks a cached file for every position in the "upload" storage
 * area, queues a download tagged with the position for each file not yet on disk, then starts all
 * the downloads. FileLoaded saves the returned bytes into that position's file, removes the task
 * and refreshes the list so getView decodes the new file. Destroy cancels downloads that have not
 * reported back yet.
 */
package adapter;

import adapterViewHolder.RideViewHolder;
import adapterViewHolder.ViewHolder;

import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import dao.ATbalads;
import dao.ATimages;

import daoManager.ATdaoManager;
import daoManager.ATridesManager;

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

public class RidesListAdapter extends BaseAdapter implements DownloadFileAsyncTask.DownloadFileAsyncTaskListener {
	
	private LayoutInflater mInflater = null;
	/**
	 * Read once in the constructor; mFiles is sized from its count then, so positions must stay
	 * the same for the adapter's life.
	 */
	private List<ATbalads> mList = null;
	/**
	 * Downloads not yet reported back; FileLoaded removes each finished task, so Destroy cancels
	 * only pending ones.
	 */
	private List<DownloadFileAsyncTask> mDownloadFileAsyncTaskList = null;
	/**
	 * Thumbnail file per position, left null when the ride has no image; RideViewHolder shows a
	 * placeholder for a null or absent file.
	 */
	private File[] mFiles = null;

	public RidesListAdapter() {
		this.mInflater = LayoutInflater.from(MyApp.APP_CONTEXT);
		mList = ATridesManager.getInstance().getList();
		mFiles = new File[getCount()];
		mDownloadFileAsyncTaskList = new ArrayList<DownloadFileAsyncTask>();
		for (int i = 0; i < getCount(); ++i) {
			List<ATimages> imagesList = (List<ATimages>) ATdaoManager.getInstance().getListByListToManyRelationship(getItem(i).getATbalad_images(), Const.DAO_TO_MANY_RELATIONSHIP.IMAGES, "getImage_id");
			if (imagesList.size() > 0) {
				ATimages image = imagesList.get(0);
				long id = image.getId();
				// Named from the image id, e.g. id 42 gives "42_250p.jpg".
				mFiles[i] = FileStorage.GetInstance(MyApp.APP_CONTEXT).GetFile("upload", id+"_250p.jpg");
				MyLog.LogInfo(RidesListAdapter.class.getName()+"-Constructor-"+mFiles[i].getName());
				// A file already on disk is shown as is, with no download.
				if (!mFiles[i].exists()) {
				String filename = id+"_720p.jpg";
				// For id 42 this is URL_WS_IMAGES followed by "/42_720p.jpg".
				String url = Const.URL_WS_IMAGES+"/"+filename;
				MyLog.LogInfo(RidesListAdapter.class.getName()+"-Constructor-"+"Download it at url: "+url);
				ArrayList<String[]> headers = new ArrayList<String[]>();
				headers.add(new String[]{"Content-Type", "application/json"});
				String authorizationString = "Basic "+Base64.encodeToString("USERNAME:PASSWORD".getBytes(),Base64.NO_WRAP);
				headers.add(new String[]{"Authorization", authorizationString });
				DownloadFileAsyncTask downloadFileAsyncTask = new DownloadFileAsyncTask(MyApp.APP_CONTEXT, url, false, this);
				downloadFileAsyncTask.AddHeaders(headers);
				// The position travels with the task so FileLoaded knows which mFiles entry to
				// write.
				downloadFileAsyncTask.SetTag(i);
				mDownloadFileAsyncTaskList.add(downloadFileAsyncTask);
				}
			}
		}
		// Started only after every mFiles slot has been set.
		for (DownloadFileAsyncTask downloadFileAsyncTask : mDownloadFileAsyncTaskList) {
			AsyncTaskTools.execute(downloadFileAsyncTask);
		}
	}
	
	public void Destroy(){
		for (DownloadFileAsyncTask downloadFileAsyncTask : mDownloadFileAsyncTaskList) {
			downloadFileAsyncTask.cancel(true);
		}
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public ATbalads getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder rideViewHolder = null;
		if (convertView == null) {
			// Each row is inflated once and keeps its holder in the view tag; recycled rows reuse
			// the holder.
			convertView = mInflater.inflate(R.layout.rides_list_adapter, null);
			rideViewHolder = RideViewHolder.GetViewHolder(convertView);
			convertView.setTag(rideViewHolder);
		} else {
			rideViewHolder = (ViewHolder)convertView.getTag();
		}
		RideViewHolder.FillViewHolder((RideViewHolder)rideViewHolder, getItem(position), mFiles[position], false);
		return convertView;
	}

	@Override
	public void FileLoaded(DownloadFileAsyncTask downloadFileAsyncTask,
			byte[] buffer) {
		int index = (Integer)downloadFileAsyncTask.GetTag();
		// A null or empty result saves nothing, but the task is still dropped and the row keeps
		// its placeholder.
		if (buffer != null && buffer.length > 0) {
			FileStorage.GetInstance(MyApp.APP_CONTEXT).Save("upload", mFiles[index].getName(), buffer);
		}
		mDownloadFileAsyncTaskList.remove(downloadFileAsyncTask);
		// Rebinds the rows so the saved file is decoded from disk.
		notifyDataSetChanged();
	}

	@Override
	public void Update(DownloadFileAsyncTask downloadFileAsyncTask,
			int percent) {

	}
}
