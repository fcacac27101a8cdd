/*
 * Starts SplashActivity under Robolectric on its own and checks the sync it runs: the bundled JSON
 * and then the web service on a first start, only the web service later on, and on failure a kept
 * sync date and still a start of MainActivity. splash waits until the saved sync date passes the
 * bundled file's server_time and returns how long the splash showed. Each test closes AppHost
 * afterwards.
 */
package fr.selreza.paysdethau;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import dao.DaoSession;
import utils.Const;
import utils.SharedPref;
import utils.WSUpdate;

/** The start, its sync (bundled file, then the web service) and its failures. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	/** server_time of res/raw/file_init_json_v1.json */
	private static final long BUNDLED_TIME = 1765000000L;

	@After
	public void tearDown() {
		AppHost.close();
	}

	/**
	 * Starts the launcher activity and waits for its sync (the date saved past the bundled one)
	 * without moving the looper's clock; answers how long the splash showed before MainActivity.
	 */
	private long splash() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		long start = System.currentTimeMillis();
		// setup() runs the activity through create, start and resume with the launcher intent.
		Robolectric.buildActivity(SplashActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
		// The sync is done once the saved date passes the bundled time; idling the main looper
		// runs posted work, and the sleep gives background threads time.
		while (SharedPref.LoadDateLastSynchroForUpdate() <= BUNDLED_TIME) {
			assertTrue("sync timed out", System.currentTimeMillis() - start < 30000);
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		long synced = System.currentTimeMillis() - start;
		long clock = SystemClock.uptimeMillis();
		Intent main = AppHost.nextStartedActivity();
		assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
		// Wall time of the sync plus however far the looper clock moved while the next activity
		// was fetched; 200 ms of sync and a 1300 ms move give 1500.
		return synced + SystemClock.uptimeMillis() - clock;
	}

	@Test
	public void firstStartFillsTheDatabaseThenAsksForWhatChangedAndOpensMain() throws Exception {
		AppHost.startWebService();
		splash();
		DaoSession db = WSUpdate.getDaoSession();
		assertNotNull(db.getATbo_eventsDao().load(1L));
		// Event 1 is in the bundled file, event 9 only in the web service's answer: the failure
		// test finds 1 without 9.
		assertNotNull(db.getATbo_eventsDao().load(9L));
		assertEquals("Le Quai des Jouteurs - Chez Mado", db.getATaddressesDao().load(7L).getNom_com());
		assertTrue(db.getATdescriptionsDao().load(27L).getContenu().startsWith("Nouvelle carte"));
	}

	@Test
	public void laterStartOnlyAsksTheWebService() throws Exception {
		AppHost.launch();
		DaoSession db = WSUpdate.getDaoSession();
		db.getATbo_eventsDao().deleteByKey(1L);
		db.getATbo_eventsDao().deleteByKey(9L);
		// Setting the date back to the bundled time makes the next splash a later start that still
		// waits for a new sync.
		SharedPref.SaveDateLastSynchroForUpdate(BUNDLED_TIME);
		AppHost.close();

		// a quick sync: the splash still shows its 1.5 s
		assertTrue(splash() >= 1500);
		db = WSUpdate.getDaoSession();
		// Event 1 stays deleted because the bundled file is not read again, while the web service
		// brings 9 back.
		assertNull(db.getATbo_eventsDao().load(1L));
		assertNotNull(db.getATbo_eventsDao().load(9L));
	}

	/** Const.URL_WS_UPDATE is final; instrumenting Const lets the test point it elsewhere. */
	@Test
	@Config(instrumentedPackages = "utils.Const")
	public void failedOrRefusedUpdateKeepsTheDateAndStillOpensMain() throws Exception {
		AppHost.startWebService();
		// first start, nothing listening: the bundled file alone, its date kept
		int closed;
		// A loopback port that was free, closed again so nothing listens on it.
		try (ServerSocket socket = new ServerSocket(0, 0, InetAddress.getLoopbackAddress())) {
			closed = socket.getLocalPort();
		}
		ReflectionHelpers.setStaticField(Const.class, "URL_WS_UPDATE", "http://127.0.0.1:" + closed + "/bot/webservice/update");
		assertNotNull(AppHost.launch());
		// The failed request leaves the bundled file's date.
		assertEquals(BUNDLED_TIME, SharedPref.LoadDateLastSynchroForUpdate());
		assertNotNull(WSUpdate.getDaoSession().getATbo_eventsDao().load(1L));
		assertNull(WSUpdate.getDaoSession().getATbo_eventsDao().load(9L));
		AppHost.close();

		// later start, the server answers code 500: the date stays
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", exchange -> {
			// HTTP 200 with code 500 in the body and a later server_time, which must not be saved.
			byte[] body = "{\"code\": 500, \"server_time\": 1766000000}".getBytes();
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		try {
			ReflectionHelpers.setStaticField(Const.class, "URL_WS_UPDATE", "http://127.0.0.1:" + server.getAddress().getPort() + "/bot/webservice/update");
			assertNotNull(AppHost.launch());
			assertEquals(BUNDLED_TIME, SharedPref.LoadDateLastSynchroForUpdate());
		} finally {
			// Stops the server even when an assertion fails.
			server.stop(0);
		}
	}
}
