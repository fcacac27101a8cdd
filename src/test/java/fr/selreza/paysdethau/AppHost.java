package fr.selreza.paysdethau;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import utils.WSUpdate;

/**
 * The host's part, for the tests and the start: runs the stub web service of stubs/ and drives the
 * app on Robolectric the way Android does (launcher intent, looper, background tasks).
 */
public final class AppHost {

	private AppHost() {
	}

	/**
	 * Starts stubs/webservice/WebService.java once per JVM on a free loopback port and points
	 * Const.BASE_URL at it through its system property. Must run before Const is loaded.
	 */
	public static synchronized void startWebService() {
		if (System.getProperty("paysdethau.base_url") != null) {
			return;
		}
		try {
			File basedir = new File(System.getProperty("basedir", "."));
			int port;
			try (ServerSocket socket = new ServerSocket(0, 0, InetAddress.getLoopbackAddress())) {
				port = socket.getLocalPort();
			}
			String java = new File(System.getProperty("java.home"), "bin/java").getPath();
			final Process process = new ProcessBuilder(java, "stubs/webservice/WebService.java", String.valueOf(port))
					.directory(basedir).redirectErrorStream(true)
					.redirectOutput(new File(System.getProperty("buildDirectory", "target"), "webservice.log")).start();
			Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
			long end = System.currentTimeMillis() + 60000;
			while (true) {
				try (Socket socket = new Socket(InetAddress.getLoopbackAddress(), port)) {
					break;
				} catch (IOException e) {
					if (System.currentTimeMillis() > end || !process.isAlive()) {
						throw new IllegalStateException("the stub web service did not start, see webservice.log in the build folder");
					}
					Thread.sleep(100);
				}
			}
			System.setProperty("paysdethau.base_url", "http://127.0.0.1:" + port + "/bot/");
		} catch (IOException | InterruptedException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Runs the main looper (its clock too) while the background tasks work, until done holds. */
	public static void waitFor(BooleanSupplier done) {
		long end = System.currentTimeMillis() + 30000;
		while (!done.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	/** The next activity the app started, after waiting for it. */
	public static Intent nextStartedActivity() {
		Application application = RuntimeEnvironment.getApplication();
		final Intent[] next = new Intent[1];
		waitFor(() -> (next[0] = shadowOf(application).getNextStartedActivity()) != null);
		return next[0];
	}

	private static ActivityController<MainActivity> sMain = null;

	/** The controller of the MainActivity that launch opened, to pause and resume it as Android does. */
	public static ActivityController<MainActivity> main() {
		return sMain;
	}

	/**
	 * Starts the manifest's launcher activity as Android does, waits for the splash's sync and
	 * returns the MainActivity it opens.
	 */
	public static MainActivity launch() throws ClassNotFoundException {
		startWebService();
		Application application = RuntimeEnvironment.getApplication();
		Intent launcher = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
		@SuppressWarnings("unchecked")
		Class<? extends Activity> launcherClass = (Class<? extends Activity>) Class.forName(launcher.getComponent().getClassName());
		Robolectric.buildActivity(launcherClass, launcher).setup();
		sMain = Robolectric.buildActivity(MainActivity.class, nextStartedActivity()).setup();
		return sMain.get();
	}

	/** Closes the app's database, so that the next test starts clean. */
	public static void close() {
		if (WSUpdate.getDaoSession() != null) {
			WSUpdate.getDaoSession().getDatabase().close();
		}
	}
}
