/*
 * Wraps the system LocationManager in one shared object that reports position fixes from the GPS
 * and network providers. getInstance builds it once and reads which providers are enabled.
 * StartTracking then registers one listener per enabled provider, and StopTracking removes both.
 * Each fix from either provider overwrites the shared currentLocation and is passed on, with a
 * provider label, to the single MyLocationListener set through setListener, so the latest fix from
 * either source wins. GetBestLastKnownLocation works apart from tracking and uses the last fixes
 * the system already holds.
 */
package utils;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

public class MyLocation
{	
  /**
   * Single shared instance, built lazily by getInstance and reused for the life of the process.
   */
  static private MyLocation INSTANCE = null;
  /**
   * Only one listener is held. setListener replaces the previous one, and null stops forwarding
   * while fixes still update currentLocation.
   */
  private MyLocationListener listener = null;
  private LocationManager locationManager = null;
  private boolean isGpsProviderEnabled = false;
  private boolean isNetworkProviderEnabled = false;
  /**
   * Null until the first fix arrives after StartTracking, then written by both provider listeners.
   */
  private Location currentLocation = null;
  
	//-------------------------------------
	private MyLocation (Context context)
	{
		locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);	 
		
		// check which providers are enabled
		isGpsProviderEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
		// Provider flags are read once here. StartTracking uses these cached values until one of
		// the Is...ProviderEnabled methods refreshes them.
		isNetworkProviderEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);		
	}
	
	//---------------------------------------
  static public MyLocation getInstance(Context context)
  {
    // The context is used only on this first call, to fetch the location service; contexts passed
    // on later calls are ignored.
    if(INSTANCE == null)
    {
    	INSTANCE = new MyLocation(context);
    }
    return INSTANCE;
  }	
  
	//---------------------------------------
  public void setListener(MyLocationListener listener)
  {
	  this.listener = listener;
  }
  
  //---------------------------------------------------------------------------------
	public boolean IsGpsProviderEnabled()
	{
		// Re-reads the provider state and stores it, so a following StartTracking sees the
		// refreshed value.
		isGpsProviderEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
		return isGpsProviderEnabled;
	}
	
  //---------------------------------------------------------------------------------
	public boolean IsNetworkProviderEnabled()
	{
		isNetworkProviderEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
		return isNetworkProviderEnabled;
	}

	//---------------------------------------------------------------------------------	
	public Location GetBestLastKnownLocation()
	{
    // Each call may return null when the system holds no fix for that provider.
    Location gpsLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
    Location networkLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);

    // With both fixes present, the newer by getTime wins: a GPS fix at 1000 ms and a network fix
    // at 2000 ms return the network fix. With only one present, that one is returned; with
    // neither, null.
    if(gpsLocation != null && networkLocation != null)
    {
    	if(gpsLocation.getTime() < networkLocation.getTime())
    	{
    		gpsLocation = networkLocation;
    	}
    }
    else
    {
    	if(gpsLocation != null)
    	{
    		if(networkLocation != null)
    		{
    			gpsLocation = null;
    		}
    	}
    	else
    	{
    		// No GPS fix: fall back to the network fix, which may itself be null.
    		gpsLocation = networkLocation;
    	}    	
    }
    return gpsLocation;
	}

	//---------------------------------------------------------------------------------	
	public Location GetCurrentLocation()
	{
		return currentLocation;
	}

	//---------------------------------------------------------------------------------	
	public void StartTracking(long minTimeMilliseconds, float minDistanceMeters)
	{
	  // The same time and distance thresholds go to both providers. Callbacks arrive on the
	  // calling thread's Looper, so this must be called from a thread that has one, such as the
	  // main thread.
	  if(isGpsProviderEnabled == true)
    {
  		locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, minTimeMilliseconds, minDistanceMeters, gpsLocationListener);
    }

    if(isNetworkProviderEnabled == true)
    {
  		locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, minTimeMilliseconds, minDistanceMeters, networkLocationListener);
    }	  
	}

  //---------------------------------------
	public void StopTracking()
	{
	  // Both listeners are removed, whatever the flags say now: removing one that was never
	  // registered does nothing.
  		locationManager.removeUpdates(gpsLocationListener);
  		locationManager.removeUpdates(networkLocationListener);
	}

  //----------------------------------------------
  private LocationListener gpsLocationListener = new LocationListener()
  {
    @Override 
    public void onStatusChanged(String provider, int status, Bundle extras) {}
    
    @Override
    public void onProviderEnabled(String provider) {}
      
    @Override
    public void onProviderDisabled(String provider) {}
      
    @Override
    public void onLocationChanged(Location location) 
    {
    	// Stored before notifying, so GetCurrentLocation already returns this fix inside
    	// OnLocationChanged.
    	currentLocation = location;
      if (listener != null)  
      {
        // The label "gps" tells the listener which provider produced the fix; the network listener
        // sends "network" instead.
        listener.OnLocationChanged("gps", currentLocation);
      }
    }
  };
	
  //---------------------------------------------------
  private LocationListener networkLocationListener = new LocationListener()
  {
    @Override 
    public void onStatusChanged(String provider, int status, Bundle extras) {}
    
    @Override
    public void onProviderEnabled(String provider) {}
      
    @Override
    public void onProviderDisabled(String provider) {}
      
    @Override
    public void onLocationChanged(Location location) 
    {
    	currentLocation = location;
      if (listener != null)  
      {
        listener.OnLocationChanged("network", currentLocation);
      }
    }
  };
  
  //-----------------------------------------------------
  public interface MyLocationListener
  {
    /**
     * Receives each fix together with its provider label, either "gps" or "network".
     */
    public void OnLocationChanged(String provider, Location currentLocation);
  }
}
