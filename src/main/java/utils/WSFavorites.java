/*
 * Synchronises the current user's favorites with a web service by uploading every local favorite,
 * deleted ones included, along with the last sync time, then on a 200 reply replacing the local
 * set with the server's list. Go builds the JSON body and starts an asynchronous HTTP request with
 * this object as its callback. The result arrives in HttpRequestAsyncTaskOk or
 * HttpRequestAsyncTaskError, and each ends by notifying the listener. Local rows are written
 * through the DAO session held statically by WSUpdate, so a WSUpdate must have been constructed
 * before a reply arrives.
 */
package utils;

import android.util.Base64;

import dao.ATfavorites;

import daoManager.ATfavoritesManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WSFavorites implements HttpRequestAsyncTask.HttpRequestAsyncTaskListenerForOutputStreamRequest{
		
	/**
	 * Optional receiver of the result; every callback checks it for null, so passing null runs the
	 * sync without any notification.
	 */
	private WSFavoritesListener mWSFavoritesListener = null;
	public interface WSFavoritesListener {
		public void WSFavoritesError();
		public void WSFavoritesOk();
	}


	// CONSTRUCTOR
	public WSFavorites(WSFavoritesListener listener){
		mWSFavoritesListener = listener;		
	}
	
	// GO
	// time server
	// identifiant
	// Arraylist -> item_id item created_at updated_at deleted_at
	public void Go(){
		try{			
			List<ATfavorites> listFavorites = ATfavoritesManager.getInstance().getListWithUserId(SharedPref.LoadFacebookUserId());
			
			JSONObject jsonObj = new JSONObject();
			jsonObj.put("server_time", SharedPref.LoadDateLastSynchroForFavorites());
			jsonObj.put("identifiant", SharedPref.LoadFacebookUserId());
			
			JSONArray jsonArrayFavorites = new JSONArray();
			// An empty or missing list is sent under favoris as a JSON null, not as an empty
			// array.
			if(listFavorites==null || listFavorites.size()==0){
				jsonObj.put("favoris", JSONObject.NULL);
			} else {
				for (ATfavorites fav : listFavorites) {
					JSONObject jsonObjFav = new JSONObject();
					jsonObjFav.put("item_id", fav.getItem_id());
					jsonObjFav.put("item", fav.getItem());
					jsonObjFav.put("created_at", Utils.DateToStringForJson(fav.getCreated_at()));
					jsonObjFav.put("updated_at", Utils.DateToStringForJson(fav.getUpdated_at()));	
					if(fav.getDeleted_at()==null){
						// org.json drops a key whose value is Java null, so JSONObject.NULL keeps
						// deleted_at in the payload as an explicit null.
						jsonObjFav.put("deleted_at", JSONObject.NULL);
					} else {
						jsonObjFav.put("deleted_at", Utils.DateToStringForJson(fav.getDeleted_at()));
					}
					
					jsonArrayFavorites.put(jsonObjFav);
				}
				jsonObj.put("favoris", jsonArrayFavorites);
			}
			
			// Headers request
			ArrayList<String[]> headers = new ArrayList<String[]>();
			// Content type
			headers.add(new String[] { "Content-Type", "application/json" } );
			// Authorization
			String login = "USERNAME";
			String password = "PASSWORD";
			// NO_WRAP keeps the Base64 text on one line, because a header value must not contain
			// line breaks.
			String authorizationString = "Basic " + Base64.encodeToString((login + ":" + password).getBytes(), Base64.NO_WRAP);
			headers.add(new String[] { "Authorization", authorizationString } );
			
			MyLog.LogInfo(WSFavorites.class.getName() +"-Go-jsonObject: "+jsonObj.toString());
			
			HttpRequestAsyncTask task = new HttpRequestAsyncTask(Const.URL_WS_FAVORITES, jsonObj.toString().getBytes(), false, this);		
			task.AddHeaders(headers);
			AsyncTaskTools.execute(task);
		} catch(JSONException e){
			if(mWSFavoritesListener!=null)
				mWSFavoritesListener.WSFavoritesError();
		}
	}
	
	// Synchro ok ?
	@Override
	public void HttpRequestAsyncTaskOk(HttpRequestAsyncTask task, byte[] response) {
		try {
			String responseStr = new String(response);
			MyLog.LogInfo(WSFavorites.class.getName() + "-HttpRequestAsyncTaskOk-response: " + responseStr);
			JSONObject jsonObj = new JSONObject(responseStr);
						
			// Verify the return code
			int code = jsonObj.getInt("code");			
			// Any other code reports an error and leaves both the stored sync time and the local
			// favorites untouched.
			if (code == 200) {
				
				// UPDATE DATE LAST SYNCHRO
				SharedPref.SaveDateLastSynchroForFavorites(jsonObj.getLong("server_time"));
				
				// DELETE OLD FAVORITES
				List<ATfavorites> listFavorites = ATfavoritesManager.getInstance().getListWithUserId(SharedPref.LoadFacebookUserId());
				// The reply is treated as the complete list, so every local favorite of the user
				// is removed before the server's ones are inserted.
				for(ATfavorites fav: listFavorites){
					WSUpdate.getDaoSession().getATfavoritesDao().delete(fav);
				}
				
				// ADD NEW FAVORITES
				JSONArray jsonArray = jsonObj.getJSONArray("favoris");
				for(int i=0;i<jsonArray.length();i++){			
					ATfavorites atFavorites = new ATfavorites();
					atFavorites.JSONToObject(jsonArray.getJSONObject(i));
					
					// ajout des 6 secondes a la date de mise a jour
					Date update = atFavorites.getUpdated_at();
					// 6000 ms is six seconds, so an updated_at of 10:00:00 from the server is
					// stored as 10:00:06.
					Date updateNew = new Date(update.getTime() + 6000);
					atFavorites.setUpdated_at(updateNew);
					
					WSUpdate.getDaoSession().insert(atFavorites);					
				}
				
				
				if(mWSFavoritesListener!=null)
					mWSFavoritesListener.WSFavoritesOk();
			} else{
				if(mWSFavoritesListener!=null)
					mWSFavoritesListener.WSFavoritesError();
			}
		} catch(JSONException e){
			if(mWSFavoritesListener!=null)
				mWSFavoritesListener.WSFavoritesError();
		}
	}

	@Override
	public void HttpRequestAsyncTaskError(HttpRequestAsyncTask task, HttpRequestAsyncTask.HttpRequestAsyncTaskError error) {
		// Logs the task status rather than the error value, and the listener learns only that the
		// call failed.
		MyLog.LogInfo(WSFavorites.class.getName() + "-HttpRequestAsyncTaskError-error: " + task.getStatus());
		if(mWSFavoritesListener!=null)
			mWSFavoritesListener.WSFavoritesError();		
	}
}
