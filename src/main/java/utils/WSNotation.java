/*
 * Sends a rating for one item to the rating web service and hands the notation returned by the
 * server to a listener. Go scales the rating, builds a JSON body with the device identifier and
 * the current time in seconds, and starts an asynchronous HTTP request with this object as its
 * callback. On code 200, HttpRequestAsyncTaskOk parses the reply into an ATnotations and passes it
 * to WSNotationOk. Every other outcome, including a parse failure or a network error, calls
 * WSNotationError.
 */
package utils;

import android.util.Base64;

import dao.ATnotations;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class WSNotation implements HttpRequestAsyncTask.HttpRequestAsyncTaskListenerForOutputStreamRequest{
		
	private WSNotationListener mWSNotationListener = null;
	/**
	 * Holds the last scaled rating sent by Go, and stays -1 until Go is first called.
	 */
	private int mRate = -1;
	
	public interface WSNotationListener {
		public void WSNotationError();
		public void WSNotationOk(ATnotations aTNotation);
	}


	// CONSTRUCTOR
	public WSNotation(WSNotationListener listener){
		mWSNotationListener = listener;		
	}
	
	// Sends item_id, item, note, server_time and identifiant
	public void Go(long itemId, String item, float rate){
		// The rating is multiplied by four and truncated toward zero, so 3.5 becomes 14 and 3.6
		// (14.4) also becomes 14.
		int rateFinal = (int) (rate * 4);
		try{			
			mRate = rateFinal;
			
			JSONObject jsonObj = new JSONObject();
			// Sends seconds since the epoch, whereas currentTimeMillis gives milliseconds; for
			// example 1000000000000 ms becomes 1000000000.
			jsonObj.put("server_time", System.currentTimeMillis()/1000L);
			jsonObj.put("identifiant", Utils.GetDeviceUuid());
			jsonObj.put("item_id", itemId);
			// item must not be null, because toLowerCase would throw a NullPointerException that
			// the JSONException handler does not catch.
			jsonObj.put("item", item.toLowerCase());
			jsonObj.put("note", mRate);
			
			MyLog.LogInfo(WSNotation.class.getName() +"-Go-jsonObject: "+jsonObj.toString());
			
			// Headers request
			ArrayList<String[]> headers = new ArrayList<String[]>();
			// Content type
			headers.add(new String[] { "Content-Type", "application/json" } );
			// Authorization
			String login = "USERNAME";
			String password = "PASSWORD";
			String authorizationString = "Basic " + Base64.encodeToString((login + ":" + password).getBytes(), Base64.NO_WRAP);
			headers.add(new String[] { "Authorization", authorizationString } );
			
			HttpRequestAsyncTask task = new HttpRequestAsyncTask(Const.URL_WS_RATING, jsonObj.toString().getBytes(), false, this);		
			task.AddHeaders(headers);
			AsyncTaskTools.execute(task);
		} catch(JSONException e){
			if(mWSNotationListener!=null)
				mWSNotationListener.WSNotationError();
		}
	}

	@Override
	public void HttpRequestAsyncTaskOk(HttpRequestAsyncTask task, byte[] response) {
		try {
			String res = new String(response);
			MyLog.LogInfo(WSNotation.class.getName() + "-HttpRequestAsyncTaskOk-response: " + res);
			JSONObject jsonObj = new JSONObject(res);
			
			// Verify the return code
			int code = jsonObj.getInt("code");			
			if(code==200){
				// A 200 reply must carry a notation object; if it is absent, getJSONObject throws
				// and the listener receives WSNotationError instead.
				JSONObject jsonObjnotation = jsonObj.getJSONObject("notation");
				ATnotations aTNotation = new ATnotations();
				aTNotation.JSONToObject(jsonObjnotation);
				
				if(mWSNotationListener!=null)
					mWSNotationListener.WSNotationOk(aTNotation);
			} else{
				if(mWSNotationListener!=null)
					mWSNotationListener.WSNotationError();
			}
		} catch(JSONException e){
			if(mWSNotationListener!=null)
				mWSNotationListener.WSNotationError();
		}
	}

	@Override
	public void HttpRequestAsyncTaskError(HttpRequestAsyncTask task, HttpRequestAsyncTask.HttpRequestAsyncTaskError error) {
		MyLog.LogInfo(WSNotation.class.getName() + "-HttpRequestAsyncTaskError-error: " + task.getStatus());
		if(mWSNotationListener!=null)
			mWSNotationListener.WSNotationError();		
	}
}
