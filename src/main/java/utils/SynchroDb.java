/*
 * Applies a server JSON response to the local database off the main thread, then records the
 * server time as the last synchro date. doInBackground checks the response code. Then, inside one
 * DAO transaction, it turns each record of every listed table except favorites into its DAO object
 * by reflection and writes it. Errors are logged and kept in mException rather than stopping the
 * pass, so later records and tables still load and only the last error is returned. onPostExecute
 * runs on the main thread and either starts a first WSUpdate or saves the date and calls the
 * SynchroListener.
 */
package utils;

import android.os.AsyncTask;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SynchroDb extends AsyncTask<Void, Void, Exception>
{
	private SynchroListener mListener = null;
	private String mJson = "";
	/**
	 * Stays 0 unless the response code is 200 and server_time has been read.
	 */
	private long mServerTime = 0L;
	private Exception mException = null;
	
	//-------------------------------------------------------------
	public SynchroDb(String json, SynchroListener synchroListener)
	{
		mJson = json;
		mListener = synchroListener;		
	}
	
	//----------------------------------------
  @Override
  protected Exception doInBackground(Void... inputs)
  {
		mException = null;
		
  	try
		{
			final JSONObject jsonObject = new JSONObject(mJson);
			int code = jsonObject.getInt("code");
			// A non-200 code skips all table loading and leaves the server time at 0.
			if(code != 200)
			{
				mException = new Exception("code: " + String.valueOf(code));
				MyLog.LogException(getClass().getName() + "-HttpRequestAsyncTaskOk", mException);
			}
			else
			{
				// the server time is kept as the date of this synchro
				mServerTime = jsonObject.getLong("server_time");
  			
				// One transaction covers all tables. Every record error is caught inside, so the
				// transaction body completes even when some records fail.
				WSUpdate.getDaoSession().runInTx(new Runnable()
  	    {      	    
  	      @Override
  	      public void run()
  	      {
  					for(String entityName : Const.ENTITY_NAME)
  					{
  						// The favorites table is never loaded from this response.
  						if(entityName.equals(Const.ENTITY_FAVORITES) != true)
  						{
  	  					try
    					  {
    			        // read the records for a table
    							JSONArray jsonArray = jsonObject.getJSONArray(entityName);
    			        MyLog.LogInfo(SynchroDb.class.getName() + "-doInBackground-entityName: " + entityName + "  --  Nb objects: " + jsonArray.length());
    			        
    		        	for(int i=0; i<jsonArray.length(); i++)
    		  	      {
    		        		// Each record is mapped by table name: a table named images loads into
    		        		// dao.ATimages. The object is built through its no-argument
    		        		// constructor and filled by its JSONToObject(JSONObject) method before
    		        		// insertOrReplace. A failure skips only that record.
    		        		try
    		            {
    		              // we need the constructor with no parameters so we use newInstance to create the object
    		        			Object object = Class.forName("dao.AT" + entityName).newInstance();
    		              // get the JSONToObject method of the instantiate object
    		              Method method = object.getClass().getMethod("JSONToObject", JSONObject.class);
    		              // "invoke" the JSONToObject method on the instantiate object with the parameter extract from the jsonArray
    		              method.invoke(object, jsonArray.getJSONObject(i));
    		              // insert the object in the database
    		              WSUpdate.getDaoSession().insertOrReplace(object);
    		            }
    		            catch (InstantiationException exception)
    		            {
    		          		mException = exception;
    		              MyLog.LogException(SynchroDb.class.getName() + "-HttpRequestAsyncTaskOk-table: " + entityName, mException);
    		            }
    		            catch (IllegalAccessException exception)
    		            {
    		          		mException = exception;
    		              MyLog.LogException(SynchroDb.class.getName() + "-HttpRequestAsyncTaskOk-table: " + entityName, mException);
    		            }
    		            catch (ClassNotFoundException exception)
    		            {
    		          		mException = exception;
    		              MyLog.LogException(SynchroDb.class.getName() + "-HttpRequestAsyncTaskOk-table: " + entityName, mException);
    		            }
    		            catch (NoSuchMethodException exception)
    		            {
    		          		mException = exception;
    		              MyLog.LogException(SynchroDb.class.getName() + "-HttpRequestAsyncTaskOk-table: " + entityName, mException);
    		            }
    		            catch (InvocationTargetException exception)
    		            {
    		          		mException = exception;
    		              MyLog.LogException(SynchroDb.class.getName() + "-HttpRequestAsyncTaskOk-table: " + entityName, mException);
    		            }
    		            catch (IllegalArgumentException exception)
    		            {
    		          		mException = exception;
    		              MyLog.LogException(SynchroDb.class.getName() + "-HttpRequestAsyncTaskOk-table: " + entityName, mException);
    		            }  		        	
    		  	      }
    					  }
    					  catch (JSONException exception)
    					  {
    				  		// A missing or non-array entry for a table skips that table only.
    				  		mException = exception;
    				      MyLog.LogException(SynchroDb.class.getName() + "-HttpRequestAsyncTaskOk-table: " + entityName, mException);
    					  }
    					}
  	        }
        	}
  	    }
  				);
			}
		}
		catch (JSONException exception)
    {
  		mException = exception;
      MyLog.LogException(SynchroDb.class.getName() + "-HttpRequestAsyncTaskOk", mException);
    }
  	return mException;
  }

  //--------------------------------------
	@Override
	protected void onPostExecute(Exception exception)
	{
	  MyLog.LogInfo("onPostExecute-OK-mServerTime: " + mServerTime);
	  
	  // No synchro date saved yet: save the server time and launch an update
    if(SharedPref.LoadDateLastSynchroForUpdate() == 0)
    {
  	  // Save the server time as the first date of synchro
      SharedPref.SaveDateLastSynchroForUpdate(mServerTime);
      // With no date stored, the server time becomes the first synchro date and WSUpdate takes
      // over with the same listener, so SynchroFinished is not called here. If the response failed
      // before server_time was read, 0 is saved and the next pass takes this branch again.
      WSUpdate wsUpdate = new WSUpdate(mListener);
      wsUpdate.Go();
    }
		else
		{
	  	// A failed pass keeps the previously stored date. The listener is called either way.
	  	if(exception == null)
			{
		    // Save the server time for the next update
		    SharedPref.SaveDateLastSynchroForUpdate(mServerTime);  	    	
			}
		  mListener.SynchroFinished();	
		}
	 }
}
