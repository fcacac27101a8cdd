/*
 * Sends info and exception messages to the Android log under one tag, each level gated by a
 * constant flag.
 */
package utils;

import android.util.Log;

public class MyLog
{
  private static final String DEBUG_TAG = "MyDebug";
  private static final boolean LevelException = true;
  private static final boolean LevelInfo = true;
  
  //---------------------------------------------
  public static void LogInfo(String str)
  {
  	if(LevelInfo == true)
  	{
      // Info messages go out at verbose priority.
      Log.v(DEBUG_TAG, str);
  	}  		
  }

  //--------------------------------------------------------------
  public static void LogException(String str, Exception exception)
  {
  	if(LevelException == true)
  	{
      Log.e(DEBUG_TAG, str, exception);
  	}
  }
}
