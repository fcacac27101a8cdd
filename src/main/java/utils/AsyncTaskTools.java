package utils;

import android.os.AsyncTask;

/**
 * Starts the tasks on the thread pool, so the downloads started together run in parallel instead
 * of one after another on the default serial executor.
 */
public class AsyncTaskTools {

	public static void execute(AsyncTask<Void, ?, ?> task) {
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}
}
