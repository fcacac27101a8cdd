/*
 * Collects static helpers used around the app: cached screen size, the device's ANDROID_ID, date
 * parsing and formatting, confirmation dialogs that start a call, a web page or navigation, and a
 * map zoom estimate. The three Launch methods share one pattern. Each shows a cancelable
 * MyAlertDialogFragment whose yes button dismisses it and starts an intent from the application
 * context, and whose no button only dismisses it. All context access goes through
 * MyApp.APP_CONTEXT.
 */
package utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.FragmentManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import dialogFragment.MyAlertDialogFragment;

import fr.selreza.paysdethau.MyApp;
import fr.selreza.paysdethau.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Utils
{
  /**
   * 0 means not yet read. Width and height are cached separately, each on its first call, and
   * never refreshed, so later rotations do not change them.
   */
  private static int mScreenWidth = 0;
  private static int mScreenHeight = 0;
  
  //-----------------------------------
  public static int getScreenWidth()
  {
  	if(mScreenWidth == 0)
  	{
      DisplayMetrics displayMetrics = new DisplayMetrics();
      WindowManager windowManager = (WindowManager) MyApp.APP_CONTEXT.getSystemService(Context.WINDOW_SERVICE);
      windowManager.getDefaultDisplay().getMetrics(displayMetrics);
      mScreenWidth  = displayMetrics.widthPixels;
  	}
  	return mScreenWidth; 
  }

  //------------------------------------
  public static int getScreenHeight()
  {
  	if(mScreenHeight == 0)
  	{
      DisplayMetrics displayMetrics = new DisplayMetrics();
      WindowManager windowManager = (WindowManager) MyApp.APP_CONTEXT.getSystemService(Context.WINDOW_SERVICE);
      windowManager.getDefaultDisplay().getMetrics(displayMetrics);
      mScreenHeight = displayMetrics.heightPixels;
  	}
  	return mScreenHeight; 
  }
  
  //-------------------------------------
  public static String GetDeviceUuid()
	{
    // Reads the per-device ANDROID_ID string from secure settings on each call.
    return Settings.Secure.getString(MyApp.APP_CONTEXT.getContentResolver(), Settings.Secure.ANDROID_ID);
	}
  
  //--------------------------------
	public static Date StringToDate(String dateText)
	{
		Date date = null;
		// Uses the same pattern as DateToStringForJson, so that output parses back here to the
		// second, using the default locale and time zone. Text that does not match returns null,
		// so callers must check for it.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try
		{
		  date = sdf.parse(dateText);
		}
		catch (ParseException exception)
		{	    	
		}
		return date;
	}

  //-------------------------------------
  public static String DateToString(Date date)
	{
		// Display form with two-digit day and month and a four-digit year; the time of day is
		// dropped.
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
	  return sdf.format(date);
	}

  //------------------------------------------
	public static String DateToStringForJson(Date date)
  {
  	SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    // Milliseconds are dropped by this pattern.
    return sdf.format(date);
  }
	
//-----------------------------------------------------------------------------------
public static void LaunchCall(FragmentManager fragmentManager, String name, String tel)
{
  MyAlertDialogFragment myAlertDialogFragment = new MyAlertDialogFragment();	
  myAlertDialogFragment.setCancelable(true);
  myAlertDialogFragment.SetListener(new MyAlertDialogFragment.MyAlertDialogFragmentListenerYesNoButton()
  {
    @Override
    public void OnClickPositiveButton(MyAlertDialogFragment myAlertDialogFragment)
    {
      myAlertDialogFragment.dismiss();
      // ACTION_CALL dials at once without the dialer asking, which needs the CALL_PHONE
      // permission; the dialog is the only confirmation.
      Uri uri = Uri.parse("tel:" + tel);
      Intent intent = new Intent(Intent.ACTION_CALL, uri);
      // Needed because the activity is started from the application context rather than from an
      // activity.
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    	MyApp.APP_CONTEXT.startActivity(intent);	
    }
    
    @Override
    public void OnClickNegativeButton(MyAlertDialogFragment myAlertDialogFragment)
    {
      myAlertDialogFragment.dismiss();
    }
  });
  myAlertDialogFragment.SetTitle(R.string.alert_call_title, android.R.drawable.ic_dialog_dialer);
  myAlertDialogFragment.SetMessage(MyApp.APP_CONTEXT.getString(R.string.alert_call_message, name, tel));
  myAlertDialogFragment.show(fragmentManager, "");	
}


//--------------------------------------------------------------------------------------------------------------
public static void LaunchWeb(FragmentManager fragmentManager, String name, String url)
{
	MyAlertDialogFragment myAlertDialogFragment = new MyAlertDialogFragment();	
 myAlertDialogFragment.setCancelable(true);
 myAlertDialogFragment.SetListener(new MyAlertDialogFragment.MyAlertDialogFragmentListenerYesNoButton()
 {
   @Override
   public void OnClickPositiveButton(MyAlertDialogFragment myAlertDialogFragment)
   {
     myAlertDialogFragment.dismiss();
     // The url is passed as given, and the system picks the app that views it.
     Uri uri = Uri.parse(url);
     Intent intent = new Intent(Intent.ACTION_VIEW, uri);
     intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    	MyApp.APP_CONTEXT.startActivity(intent);	
   }
   
   @Override
   public void OnClickNegativeButton(MyAlertDialogFragment myAlertDialogFragment)
   {
     myAlertDialogFragment.dismiss();
   }
 });
 myAlertDialogFragment.SetTitle(R.string.alert_web_title, android.R.drawable.ic_dialog_alert);
 myAlertDialogFragment.SetMessage(MyApp.APP_CONTEXT.getString(R.string.alert_web_message, name));
 myAlertDialogFragment.show(fragmentManager, "");	
}

  //---------------------------------------------------------------------------------------------------------------------------------
	public static void LaunchRoute(FragmentManager fragmentManager, String name, final double lat, final double lon)
	{
    MyAlertDialogFragment myAlertDialogFragment = new MyAlertDialogFragment();	
    myAlertDialogFragment.setCancelable(true);
    myAlertDialogFragment.SetListener(new MyAlertDialogFragment.MyAlertDialogFragmentListenerYesNoButton()
    {
      @Override
      public void OnClickPositiveButton(MyAlertDialogFragment myAlertDialogFragment)
      {
        myAlertDialogFragment.dismiss();
        // Builds a Google Maps navigation URI from the coordinates: lat 1.5 and lon -2.25 give
        // google.navigation:q=1.5,-2.25.
        Uri uri = Uri.parse("google.navigation:q=" + lat + "," + lon);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);	                    
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      	MyApp.APP_CONTEXT.startActivity(intent);
      }
      
      @Override
      public void OnClickNegativeButton(MyAlertDialogFragment myAlertDialogFragment)
      {
        myAlertDialogFragment.dismiss();
      }
    });
    myAlertDialogFragment.SetTitle(R.string.alert_route_title, android.R.drawable.ic_dialog_map);
    myAlertDialogFragment.SetMessage(MyApp.APP_CONTEXT.getString(R.string.alert_route_message, name));
    myAlertDialogFragment.show(fragmentManager, "");	
	}

  //-------------------------------------------------------------------------
  public static byte ZoomLevel(double meterPerPixel)
  {
  	double equatorLength = 40075.0;    // in km  
  	// Rounds log2(40075 / meterPerPixel) + 1. For 1 meter per pixel, log2(40075) is about 15.29,
  	// plus 1 is 16.29, so zoom 16. For 0.01, log2 is about 21.93, and the result 23 is clamped to
  	// 21.
  	byte zoomLevel = (byte) (Math.round(Math.log(equatorLength/meterPerPixel) / Math.log(2) + 1));
   	// clamp the zoom level between 1 and 21
    if(zoomLevel > 21)
    {
      zoomLevel = 21;
    }
    if(zoomLevel < 1)
    {
    	zoomLevel = 1;
    }
    return zoomLevel;
  }
}
