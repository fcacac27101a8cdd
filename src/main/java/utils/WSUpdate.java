/*
 * Loads and refreshes the app's local content database. The constructor opens the writable SQLite
 * database and creates a DAO session. That session is kept in a static field and shared through
 * getDaoSession with other classes such as WSFavorites. Go picks the source: on the first run,
 * when no update sync time is stored, it reads a bundled JSON resource, and otherwise it posts the
 * last sync time to the update web service. In both cases the JSON text goes to a SynchroDb task
 * along with the listener, and that task applies it.
 */
package utils;

import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;

import dao.DaoMaster;
import dao.DaoSession;

import daoUtils.UpgradeHelper;

import fr.selreza.paysdethau.MyApp;
import fr.selreza.paysdethau.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class WSUpdate implements HttpRequestAsyncTask.HttpRequestAsyncTaskListenerForOutputStreamRequest{

	/**
	 * Static, so each new WSUpdate replaces the session that all callers see; it is null until the
	 * first construction.
	 */
	private static DaoSession mDaoSession = null;
	private SynchroListener	mListener = null;
	
	private String mDbPath = null;
	private SQLiteDatabase mSQLiteDatabase = null;
	
	public WSUpdate(SynchroListener listener){
		mListener = listener;
		
		// The database file is named after the package name with -db appended.
		UpgradeHelper helper = new UpgradeHelper(MyApp.APP_CONTEXT, MyApp.APP_CONTEXT.getPackageName()+"-db",null);		
		mSQLiteDatabase = helper.getWritableDatabase();
		mDbPath = mSQLiteDatabase.getPath();
		final DaoMaster daoMaster = new DaoMaster(mSQLiteDatabase);
		mDaoSession = daoMaster.newSession();
	}
	
	public static DaoSession getDaoSession() {
		return mDaoSession;
	}
	
	public void Go(){
		// A stored value of 0 means no update sync has been done yet.
		if(SharedPref.LoadDateLastSynchroForUpdate()==0){
			LaunchFromRawResource();
		}else{
			LaunchFromWs();
		}		
	}
	
	/*
	 * PREMIERE INSTALLATION - OUVERTURE DU RAW_RESOURCE
	 */
	private void LaunchFromRawResource(){
		MyLog.LogInfo(WSUpdate.class.getName() + "LaunchFromRawResource  -- First launch - Open raw resource");
		try{
			Resources res = MyApp.APP_CONTEXT.getResources();
			InputStream ins = res.openRawResource(R.raw.file_init_json_v1);
			
			ByteArrayOutputStream bo = new ByteArrayOutputStream();
		    byte[] b = new byte[1024];
		    int n = 0;
		    // read returns -1 at the end of the stream, which ends the loop, and each pass copies
		    // up to 1024 bytes into the buffer stream.
		    while ((n = ins.read(b, 0, b.length)) >= 0) {
		        bo.write(b, 0, n);
		    }
		    ins.close();
		    byte[] result = bo.toByteArray();
			
			String responseStr = new String(result);
			SynchroDb synchroDb = new SynchroDb(responseStr, mListener);
			AsyncTaskTools.execute(synchroDb);	
		} catch(IOException e){
			MyLog.LogException(WSUpdate.class.getName() + "-LaunchFromRawResource", e);
			// If the bundled file cannot be read, the first run falls back to the web service and
			// sends the stored server_time of 0.
			LaunchFromWs();
		}		
	}
    	
	/*
	 * MAJ : asks the webservice for the updates since DateLastSynchro
	 */
	private void LaunchFromWs(){
		MyLog.LogInfo(WSUpdate.class.getName() + "-LaunchFromWs  --  DateLastSynchro:"+SharedPref.LoadDateLastSynchroForUpdate());
		JSONObject jsonObj = new JSONObject();
		try {
			jsonObj.put("server_time", SharedPref.LoadDateLastSynchroForUpdate());
		} catch (JSONException e) {
		}
		
		// Headers request
		ArrayList<String[]> headers = new ArrayList<String[]>();
		// Content type
		headers.add(new String[] { "Content-Type", "application/json" } );		
		// Authorization
		String login = "USERNAME";
		String password = "PASSWORD";
		String authorizationString = "Basic " + Base64.encodeToString((login + ":" + password).getBytes(), Base64.NO_WRAP);
		headers.add(new String[] { "Authorization", authorizationString } );
		
		HttpRequestAsyncTask task = new HttpRequestAsyncTask(Const.URL_WS_UPDATE, jsonObj.toString().getBytes(), false, this);		
		task.AddHeaders(headers);
		AsyncTaskTools.execute(task);		
	}
	
	//--------------------------------------------------------------------------	
	// CALLBACK METHODS
	//--------------------------------------------------------------------------
	@Override
	public void HttpRequestAsyncTaskOk(HttpRequestAsyncTask task, byte[] response){
		// Decodes the bytes with the platform default charset; all parsing and database writes
		// happen in SynchroDb, not here.
		String responseStr = new String(response);
		SynchroDb synchroDb = new SynchroDb(responseStr, mListener);
		AsyncTaskTools.execute(synchroDb);
	}

	@Override
	public void HttpRequestAsyncTaskError(HttpRequestAsyncTask task, HttpRequestAsyncTask.HttpRequestAsyncTaskError error){
		MyLog.LogInfo(getClass().getName() + "-HttpRequestAsyncTaskError");
		// A failed request ends the sync through SynchroFinished without running SynchroDb, so the
		// local data stays as it was.
		mListener.SynchroFinished();
	}
	
}
