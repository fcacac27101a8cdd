/*
 * Shows a splash screen while a WSUpdate sync runs, then opens MainActivity. onCreate records the
 * start time and starts the sync. When the sync reports back through SynchroFinished, LaunchMain
 * posts HideSplash so that the splash stays up for at least SPLASH_DURATION ms in total. Back
 * presses are swallowed meanwhile.
 */
package fr.selreza.paysdethau;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import utils.MyLog;
import utils.SynchroListener;
import utils.WSUpdate;

public class SplashActivity extends Activity implements SynchroListener {

    // Lancement de la WS
    private long time;
    // Splash
    private static final int SPLASH_DURATION = 1500;
    /**
     * Created when the activity is constructed on the main thread, so HideSplash runs on the UI
     * thread.
     */
    private final Handler handler = new Handler();
    private final Runnable HideSplash = new Runnable() {
        @Override
        public void run() {
            // Finishing before starting MainActivity leaves the splash off the back stack.
            SplashActivity.this.finish();
            SplashActivity.this.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            startActivity(new Intent(MyApp.APP_CONTEXT, MainActivity.class));
        }
    };

    /**
     * METHODES PRIVEES
     */

    private void LaunchMain() {
        // For example, a 400 ms sync gives a delay of 1100 ms, while a 2000 ms sync gives 0 and
        // the main screen opens at once.
        long timeElapsed = System.currentTimeMillis() - time;
        // Integer division logs whole seconds, so anything under 1000 ms logs as 0.
        MyLog.LogInfo(SplashActivity.class.getName() + "-LaunchMain-timeElapsed: " + timeElapsed / 1000);
        long delayed = 0L;
        if (timeElapsed < SPLASH_DURATION) {
            delayed = SPLASH_DURATION - timeElapsed;
        }
        //Le runnable à appeler après le delais
        handler.postDelayed(HideSplash, delayed);
        MyLog.LogInfo(SplashActivity.class.getName() + "-LaunchMain-delayed: " + delayed);
    }

    /**
     * METHODES PUBLIQUES
     */

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_activity);

        // On enregistre le timer
        time = System.currentTimeMillis();

        // On lance la ws
        WSUpdate wsUpdate = new WSUpdate(this);
        wsUpdate.Go();
    }

    /**
     * Left empty so that back cannot leave the splash while the sync is running.
     */
    @Override
    public void onBackPressed() {
    }

    /* *
     * SynchroListener
     */

    @Override
    public void SynchroFinished() {
        this.LaunchMain();
    }

}
