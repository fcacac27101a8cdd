package fr.selreza.paysdethau;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.maps.SupportMapFragment;

import dao.ATaddresses;
import dao.ATfavorites;

import dialogFragment.MyAlertDialogFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

import utils.AsyncTaskTools;
import utils.Const;
import utils.FileStorage;
import utils.MyLocation;
import utils.SynchroDb;
import utils.WSUpdate;

/**
 * What the tests of the app's screens share (not a test itself): the app launched before each test,
 * its database closed after it, and the steps a user takes on the screens of MainActivity.
 */
public abstract class AppTestCase {

	protected MainActivity mActivity;

	@Before
	public void launch() throws Exception {
		beforeLaunch();
		mActivity = AppHost.launch();
	}

	/** What the class must set before the app starts; nothing by default. */
	protected void beforeLaunch() throws Exception {
	}

	@After
	public void tearDown() {
		AppHost.close();
	}

	/** Runs an update of the web service through SynchroDb, as WSUpdate does: records is {"address_labels": [...], ...}. */
	protected static void update(String records) throws JSONException {
		JSONObject json = new JSONObject(records).put("code", 200).put("server_time", System.currentTimeMillis() / 1000);
		for (String name : Const.ENTITY_NAME) {
			if (!json.has(name)) {
				json.put(name, new JSONArray());
			}
		}
		final boolean[] done = new boolean[1];
		AsyncTaskTools.execute(new SynchroDb(json.toString(), () -> done[0] = true));
		AppHost.waitFor(() -> done[0]);
	}

	/** MyLocation is a singleton: drops the one of an earlier test, with its position. */
	protected static void forgetPosition() {
		ReflectionHelpers.setStaticField(MyLocation.class, "INSTANCE", null);
	}

	/** The screen in MainActivity's container, once the main looper has run what it holds. */
	protected Fragment current() {
		shadowOf(Looper.getMainLooper()).idle();
		return mActivity.getSupportFragmentManager().findFragmentById(R.id.container);
	}

	/** Waits until the screen of this class shows with its view, and returns it. */
	protected <T extends Fragment> T waitFor(Class<T> screen) {
		AppHost.waitFor(() -> screen.isInstance(current()) && current().getView() != null);
		return screen.cast(current());
	}

	/** The view of this id on the screen shown. */
	protected View find(int id) {
		return current().getView().findViewById(id);
	}

	protected ListView list() {
		return (ListView) find(R.id.list);
	}

	protected String title() {
		return ((TextView) mActivity.findViewById(R.id.title)).getText().toString();
	}

	/** Clicks the view and returns the screen shown then. */
	protected Fragment click(View view) {
		view.performClick();
		return current();
	}

	/** Clicks the view of this id in the window (a drawer entry, a button) and returns the screen shown then. */
	protected Fragment click(int id) {
		return click(mActivity.findViewById(id));
	}

	/** Clicks the row at this position of the screen's list and returns the screen shown then. */
	protected Fragment clickRow(int position) {
		list().performItemClick(null, position, position);
		return current();
	}

	/** The list of the drawer entry's screen. */
	protected ListView openList(int menuId) {
		click(menuId);
		return list();
	}

	/** The addresses of the row of the drawer's categories ("Producteurs de coquillages" is 0, "Caves et domaines" 1). */
	protected void openCategory(int row) {
		click(R.id.menu_2);
		waitFor(CategoriesListFragment.class);
		clickRow(row);
		waitFor(AddressesListFragment.class);
	}

	/** The names in the screen's list of addresses. */
	protected List<String> names() {
		ListView list = list();
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			names.add(((ATaddresses) list.getAdapter().getItem(i)).getNom_com());
		}
		return names;
	}

	/** The text of this view in the view of the list's row. */
	protected static String rowText(ListView list, int row, int textId) {
		return ((TextView) list.getAdapter().getView(row, null, list).findViewById(textId)).getText().toString();
	}

	/** Whether the row's picture shows from its downloaded file (tag 0) instead of the placeholder. */
	protected static boolean imageLoaded(ListView list, int row) {
		return Integer.valueOf(0).equals(list.getAdapter().getView(row, null, list).findViewById(R.id.image).getTag());
	}

	/** The file of the pictures' cache. */
	protected static File cached(String name) {
		return FileStorage.GetInstance(RuntimeEnvironment.getApplication()).GetFile("upload", name);
	}

	/** The dialog of this class the app shows, or null. */
	protected <T extends Fragment> T dialog(Class<T> type) {
		shadowOf(Looper.getMainLooper()).idle();
		for (Fragment f : mActivity.getSupportFragmentManager().getFragments()) {
			if (type.isInstance(f) && f.isAdded()) {
				return type.cast(f);
			}
		}
		return null;
	}

	/** Taps the screen's button, answers yes in its dialog and returns the intent started. */
	protected Intent confirm(int button) {
		find(button).performClick();
		AppHost.waitFor(() -> dialog(MyAlertDialogFragment.class) != null && dialog(MyAlertDialogFragment.class).getDialog() != null);
		((AlertDialog) dialog(MyAlertDialogFragment.class).getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		AppHost.waitFor(() -> dialog(MyAlertDialogFragment.class) == null);
		return AppHost.nextStartedActivity();
	}

	/** Holds the background tasks that the app starts from now on, until runHeld. */
	protected static List<Runnable> holdTasks() {
		List<Runnable> held = new ArrayList<>();
		ShadowPausedAsyncTask.overrideExecutor(held::add);
		return held;
	}

	protected static void runHeld(List<Runnable> held) {
		ShadowPausedAsyncTask.overrideExecutor(null);
		held.forEach(AsyncTask.THREAD_POOL_EXECUTOR::execute);
	}

	/** A favourite stored a minute ago, as the detail screens store them. */
	protected static void favourite(String item, long itemId, String userId, Date deletedAt) {
		ATfavorites favorite = new ATfavorites();
		favorite.setItem(item);
		favorite.setItem_id(itemId);
		favorite.setUser_id(userId);
		favorite.setCreated_at(new Date(System.currentTimeMillis() - 60000));
		favorite.setUpdated_at(favorite.getCreated_at());
		favorite.setDeleted_at(deletedAt);
		WSUpdate.getDaoSession().insert(favorite);
	}

	/** The stand-in map's list: a header line (camera, paths), then one button per pin. */
	protected static ViewGroup mapList(Fragment maps) {
		SupportMapFragment map = (SupportMapFragment) maps.getChildFragmentManager().findFragmentById(R.id.map);
		return (ViewGroup) ((ViewGroup) map.getView()).getChildAt(0);
	}

	/** One title per row of the map's list, null for the header and an info window. */
	protected static List<String> rows(Fragment maps) {
		List<String> titles = new ArrayList<>();
		for (int i = 0; i < mapList(maps).getChildCount(); i++) {
			View view = mapList(maps).getChildAt(i);
			titles.add(view instanceof Button ? ((Button) view).getText().toString() : null);
		}
		return titles;
	}

	protected static List<String> pins(Fragment maps) {
		List<String> titles = rows(maps);
		titles.removeIf(t -> t == null);
		return titles;
	}

	protected static Button pin(Fragment maps, String title) {
		int i = rows(maps).indexOf(title);
		return i < 0 ? null : (Button) mapList(maps).getChildAt(i);
	}

	/** Taps a pin (the stand-in rebuilds its list) and returns the info window shown under it. */
	protected View tapPin(Fragment maps, String title) {
		click(pin(maps, title));
		return mapList(maps).getChildAt(rows(maps).indexOf(title) + 1);
	}
}
