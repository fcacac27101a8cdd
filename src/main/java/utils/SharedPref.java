/*
 * Reads and writes a few app settings in the private SharedPreferences file named after the
 * package, using the application context held in MyApp. Each value has a Load and Save pair under
 * a fixed key, and the Load methods supply a default when the key is absent.
 */
package utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import fr.selreza.paysdethau.MyApp;

public class SharedPref
{

	//----------------------------------------------
	public static long LoadDateLastSynchroForUpdate()
  {
		// 0 means no synchro date has been saved yet, which SynchroDb treats as the first run.
		return MyApp.APP_CONTEXT.getSharedPreferences(MyApp.APP_CONTEXT.getPackageName(), Context.MODE_PRIVATE).getLong("DateLastSynchroForUpdate", 0L);
  }
  
  //---------------------------------------------------------
  public static void SaveDateLastSynchroForUpdate(long valueToSave)
  {
  	SharedPreferences settings = MyApp.APP_CONTEXT.getSharedPreferences(MyApp.APP_CONTEXT.getPackageName(), Context.MODE_PRIVATE);
    Editor editor = settings.edit();
    editor.putLong("DateLastSynchroForUpdate", valueToSave);
    // commit writes synchronously, and its boolean success result is ignored.
    editor.commit();
  }

  //----------------------------------
  public static long LoadDateLastSynchroForFavorites()
  {
  	// Defaults to 0 when no favorites synchro date has been saved.
  	return MyApp.APP_CONTEXT.getSharedPreferences(MyApp.APP_CONTEXT.getPackageName(), Context.MODE_PRIVATE).getLong("DateLastSynchroForFavorites", 0L);
  }

  //-------------------------------------------------------------
  public static void SaveDateLastSynchroForFavorites(long valueToSave)
  {
  	SharedPreferences settings = MyApp.APP_CONTEXT.getSharedPreferences(MyApp.APP_CONTEXT.getPackageName(), Context.MODE_PRIVATE);
    Editor editor = settings.edit();
    editor.putLong("DateLastSynchroForFavorites", valueToSave);
    editor.commit();
  }
  
  //---------------------------------
  public static boolean LoadLaunchMovie()
  {
  	// Defaults to true, so the flag stays on until false is saved.
  	return MyApp.APP_CONTEXT.getSharedPreferences(MyApp.APP_CONTEXT.getPackageName(), Context.MODE_PRIVATE).getBoolean("LaunchMovie", true);
  }

  //-----------------------------------------------------
  public static void SaveLaunchMovie(boolean valueToSave)
  {
  	SharedPreferences settings = MyApp.APP_CONTEXT.getSharedPreferences(MyApp.APP_CONTEXT.getPackageName(), Context.MODE_PRIVATE);
    Editor editor = settings.edit();
    editor.putBoolean("LaunchMovie", valueToSave);
    editor.commit();
  }
  
  //--------------------------------------
  public static String LoadFacebookUserId()
  {
  	// Null until an id has been saved.
  	return MyApp.APP_CONTEXT.getSharedPreferences(MyApp.APP_CONTEXT.getPackageName(), Context.MODE_PRIVATE).getString("FacebookUserId", null);
  }

  //--------------------------------------------------------
  public static void SaveFacebookUserId(String valueToSave)
  {
  	SharedPreferences settings = MyApp.APP_CONTEXT.getSharedPreferences(MyApp.APP_CONTEXT.getPackageName(), Context.MODE_PRIVATE);
    Editor editor = settings.edit();
    editor.putString("FacebookUserId", valueToSave);
    editor.commit();
  }
}
