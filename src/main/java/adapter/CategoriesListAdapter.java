/*
 * Shows categories as rows with a title and a banner image, and fetches missing images in the
 * background. For each category the constructor takes the first linked image and maps it to a
 * local file named from the image id. When that file is absent, it queues a download task tagged
 * with the row index, and the tasks start only after the whole list has been scanned. FileLoaded
 * stores the bytes under that same file name and calls notifyDataSetChanged, so getView then finds
 * the file and decodes it instead of the placeholder. Destroy cancels the downloads that have not
 * reported back.
 */
package adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import dao.ATcategories;
import dao.ATimages;

import daoManager.ATcategoriesManager;
import daoManager.ATdaoManager;

import fr.selreza.paysdethau.MyApp;
import fr.selreza.paysdethau.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import utils.AsyncTaskTools;
import utils.Const;
import utils.DownloadFileAsyncTask;
import utils.FileStorage;
import utils.Font;
import utils.MyLog;
import utils.Utils;

public class CategoriesListAdapter extends BaseAdapter implements DownloadFileAsyncTask.DownloadFileAsyncTaskListener
{
	private LayoutInflater 						mInflater = null;
	private List<ATcategories> 					mList = null;
	/**
	 * Holds only pending tasks; FileLoaded removes each one as it reports, so Destroy cancels just
	 * those still running.
	 */
	private List<DownloadFileAsyncTask> 		mDownloadFileAsyncTaskList = null;
	/**
	 * Parallel to mList by index; an entry stays null for a category with no linked image, and
	 * getView treats that like a missing file.
	 */
	private File[] 								mFiles = null;
	
	public CategoriesListAdapter() 
	{
		mInflater = LayoutInflater.from(MyApp.APP_CONTEXT);
		
		mList = ATcategoriesManager.getInstance().getList();
		
		mFiles = new File[getCount()];
		
		mDownloadFileAsyncTaskList = new ArrayList<DownloadFileAsyncTask>();

		List<ATimages> images;
		for (int i = 0; i < getCount(); i++)
		{
			images = (List<ATimages>)ATdaoManager.getInstance().getListByListToManyRelationship(getItem(i).getATcategory_images(), Const.DAO_TO_MANY_RELATIONSHIP.IMAGES, "getImage_id");
			
			if (images.size() > 0)
			{
				ATimages image = images.get(0);
				
				long id = image.getId();
				
				// For an image id of 42 this is the file 42_720p.jpg in the upload folder, the
				// same name FileLoaded later saves the download under.
				mFiles[i] = FileStorage.GetInstance(MyApp.APP_CONTEXT).GetFile("upload", id + "_720p.jpg");
				MyLog.LogInfo(CategoriesListAdapter.class.getName() + "-Constructor-" + mFiles[i].getName());
				if(mFiles[i].exists() == false)
				{
					String filename = id + "_720p.jpg";
					String url = Const.URL_WS_IMAGES + "/" + filename;
					MyLog.LogInfo(CategoriesListAdapter.class.getName() + "-Constructor-" + "Download it at url: " + url);
					
					ArrayList<String[]> headers = new ArrayList<String[]>();
					headers.add(new String[]{"Content-Type","application/json"});
					String authorizationString = "Basic " + Base64.encodeToString("USERNAME:PASSWORD".getBytes(), Base64.NO_WRAP);
					headers.add(new String[]{"Authorization", authorizationString});
					
					DownloadFileAsyncTask downloadFileAsyncTask = new DownloadFileAsyncTask(MyApp.APP_CONTEXT, url, false, this);
					downloadFileAsyncTask.AddHeaders(headers);
					// The tag is the row index, which FileLoaded uses to find the matching entry
					// of mFiles.
					downloadFileAsyncTask.SetTag(i);
					mDownloadFileAsyncTaskList.add(downloadFileAsyncTask);
				}
			}
		}
		
		// Downloads begin only once every category has been scanned and every task queued.
		for(DownloadFileAsyncTask task : mDownloadFileAsyncTaskList)
		{
			AsyncTaskTools.execute(task);
		}
	}
	
	public void Destroy()
	{
		for (DownloadFileAsyncTask task : mDownloadFileAsyncTaskList) 
		{
			task.cancel(true);
		}
	}

	@Override
	public int getCount() 
	{
		return mList.size();
	}

	@Override
	public ATcategories getItem(int position) 
	{
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) 
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		ViewHolder viewHolder = null;
		
		if (convertView == null)
		{
			convertView = mInflater.inflate(R.layout.categories_list_adapter, null);
			viewHolder = new ViewHolder();

			viewHolder.image = (ImageView)convertView.findViewById(R.id.image);
			// The image height is a third of the screen height, set once when the row is inflated,
			// and CENTER_CROP fills that fixed box without distortion.
			viewHolder.image.getLayoutParams().height = Utils.getScreenHeight() / 3;
			viewHolder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
			
            viewHolder.textTitle = (TextView)convertView.findViewById(R.id.text_title);
            viewHolder.textTitle.setTypeface(Font.getFontBitterRegular());
            
			convertView.setTag(viewHolder);
		}
		else
		{
			viewHolder = (ViewHolder)convertView.getTag();
		}

        viewHolder.textTitle.setText(getItem(position).getLibelle());
		
		// Existence is checked on each call, so a file saved by FileLoaded shows up at the next
		// refresh without any change to mFiles.
		if (mFiles[position] != null && mFiles[position].exists())
		{
			Bitmap bitmap = BitmapFactory.decodeFile(mFiles[position].getPath());

			viewHolder.image.setImageBitmap(bitmap);
			// The tag tells a decoded image (0) apart from the placeholder (its resource id).
			viewHolder.image.setTag(0);
		}
		else
		{
			viewHolder.image.setImageResource(R.drawable.placeholder_category_domain);
			viewHolder.image.setTag(R.drawable.placeholder_category_domain);
		}
		
		return convertView;
	}
	
	private static class ViewHolder
	{
	    ImageView image;
	    TextView textTitle;
	}

	@Override
	public void Update(DownloadFileAsyncTask task, int progress){}

	@Override
	public void FileLoaded(DownloadFileAsyncTask task, byte[] buffer) 
	{
		int index = (Integer)task.GetTag();
		
		// A null or empty buffer saves nothing, so the row keeps its placeholder, yet the task is
		// still dropped and the list refreshed.
		if (buffer != null && buffer.length > 0)
		{
			FileStorage.GetInstance(MyApp.APP_CONTEXT).Save("upload", mFiles[index].getName(), buffer);
		}
		
		mDownloadFileAsyncTaskList.remove(task);

		notifyDataSetChanged();
	}
}
