package fr.selreza.paysdethau;

import android.app.Application;
import android.content.Context;
import android.location.Location;

import utils.Const;
import utils.MyLocation;

/**
 * Application class; it runs before any activity and keeps a global context.
 */
public class MyApp extends Application implements MyLocation.MyLocationListener {

    public static Context APP_CONTEXT = null;

    @Override
    public void onCreate() {
        super.onCreate();
        // si on veut avoir le context de l'application à n'importe quel endroit !
        MyApp.APP_CONTEXT = getApplicationContext();
        // localisation de l'utilisateur
        MyLocation.getInstance(MyApp.APP_CONTEXT).StartTracking(Const.LOCATION_UPDATE_MIN_TIME, Const.LOCATION_UPDATE_MIN_DISTANCE);
        // Tracking starts with no minimum time or distance and is stopped by the first fix
        // received.
        MyLocation.getInstance(MyApp.APP_CONTEXT).setListener(this);
    }

    @Override
    public void OnLocationChanged(String provider, Location location) {
        // dès qu'il y a un changement de position on arrête la localisation
        MyLocation.getInstance(MyApp.APP_CONTEXT).StopTracking();
    }
}
