/*
 * Downloads a URL's bytes on a background thread, reporting percentage progress and handing the
 * result to a listener, with an optional cache file on external storage. After construction,
 * callers may add headers and call ActiveCacheData before executing the task. With caching on,
 * doInBackground compares the filename stored under a shared-preferences key with the requested
 * one, returning cached bytes on a match, otherwise deleting the older file and downloading. A
 * successful download is written to the cache file and its name recorded in preferences, while
 * failures reset the recorded name to empty. onPostExecute passes the bytes, or null, to
 * FileLoaded.
 */
package utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

import org.apache.http.util.ByteArrayBuffer;

public class DownloadFileAsyncTask extends AsyncTask<Void, Void, byte[]>
{
    /**
     * Static, so SetDebugFlag switches logging for every instance at once.
     */
    private static boolean DEBUG = false;

    //region Interface
    public interface DownloadFileAsyncTaskListener
    {
        /**
         * Called from doInBackground, so it runs on the worker thread, not the UI thread.
         */
        void Update(DownloadFileAsyncTask caller, int p_Progress);
        /**
         * Called from onPostExecute on the UI thread; the buffer is null after a failure, or after
         * a cache hit when loading after execute is off.
         */
        void FileLoaded(DownloadFileAsyncTask caller, byte[] p_Buffer);
    }
    //endregion

    private Context m_Context = null;

    private String m_Url = null;
    private DownloadFileAsyncTaskListener m_Listener = null;

        // Cache data
    private boolean m_CacheEnable = false;
    /**
     * Preference key under which the name of the last cached file is kept; it lets a later task
     * find and delete an older file.
     */
    private String m_SharedPrefKey = "";
    private String m_FileName = null;
    /**
     * Set only by ActiveCacheData; it ends with a slash so the filename can be appended directly.
     */
    private String m_Path = "";

    private Object m_Tag = null;
    /**
     * Highest percentage reached so far, so the reported value never goes back down.
     */
    private int m_Progress = 0;
    /**
     * When false, a cache hit returns null instead of reading the file.
     */
    private boolean m_LoadAfterExecute = true;
    private boolean m_Https = false;

    /**
     * Each entry is a name at index 0 and a value at index 1.
     */
    private ArrayList<String[]> m_HeadersToAdd = null;

    //region FUNCTIONS

    /**
     * Constructor
     */
    public DownloadFileAsyncTask(Context p_Context, String p_url, boolean p_Https, DownloadFileAsyncTaskListener p_Lsnr)
    {
        // Caching stays off until ActiveCacheData is called.
        this.m_Url = p_url;
        this.m_Https = p_Https;
        this.m_Listener = p_Lsnr;
        this.m_CacheEnable = false;

        m_Context = p_Context;
    }

    public Object GetTag()
    {
        return m_Tag;
    }

    public void SetTag(Object p_Tag)
    {
        m_Tag = p_Tag;
    }

    public static void SetDebugFlag(boolean p_Flag)
    {
        DEBUG = p_Flag;
    }

    public void AddHeaders(ArrayList<String[]> p_HeadersToAdd)
    {
        // Stores the list reference itself; the headers are applied when the connection opens in
        // doInBackground.
        m_HeadersToAdd = p_HeadersToAdd;
    }

    /**
     * Activate cache data
     */
    public void ActiveCacheData(String a_SharedPrefKey, String a_FileName, boolean a_LoadAfterExecute)
    {
        // Builds the app's folder under external storage; it must run before any cache read, write
        // or delete, since those prepend m_Path.
        m_Path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/" + m_Context.getPackageName() + "/files/";

        m_CacheEnable = true;
        m_SharedPrefKey = a_SharedPrefKey;
        m_FileName = a_FileName;
        m_LoadAfterExecute = a_LoadAfterExecute;

        File directory = new File(m_Path);
        boolean directoryExist = directory.exists();
        if (!directoryExist)
        {
            boolean directoryCreation = directory.mkdirs();
            if (!directoryCreation)
            {
                // A failed mkdirs surfaces as a NullPointerException thrown to the caller.
                throw new NullPointerException("DownloadFileAsyncTask-ActiveCacheData-Create directory fail: " + m_Path);
            }
            else
            {
                if (DEBUG)
                {
                    Log.v("DownloadFileAsyncTask", "ActiveCacheData - Create directory if not exist");
                }
            }
        }

        if (DEBUG)
        {
            Log.v("DownloadFileAsyncTask", "ActiveCacheData at path: " + directory.toString() + "/" + a_FileName);
        }
    }

    /**
     * True once the whole content is written to the cache file.
     */
    private boolean SaveToSdCard(byte[] a_FileContent)
    {
        // Returns false without writing when storage is not mounted or the free space is not
        // larger than the content.
        boolean saved = false;

        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
        {
            StatFs statfs = new StatFs(Environment.getExternalStorageDirectory().getPath());
            // Free bytes are block size times available blocks, cast to long first so large cards
            // do not overflow int.
            long FreeSize = (long) statfs.getBlockSize() * (long) statfs.getAvailableBlocks();

            if (FreeSize > a_FileContent.length)
            {
                try
                {
                    File file = new File(m_Path + m_FileName);
                    if (file.exists())
                    {
                        file.delete();
                    }

                    // An existing file is deleted and recreated, so a shorter download never
                    // leaves trailing bytes from an older one.
                    file.createNewFile();
                    FileOutputStream fos = new FileOutputStream(file);
                    try
                    {
                        fos.write(a_FileContent);
                    }
                    finally
                    {
                        fos.close();
                    }
                    saved = true;

                    if (DEBUG)
                    {
                        Log.v("DownloadFileAsyncTask", "SaveToSdCard at path: " + file.toString());
                    }
                }
                catch (Throwable t)
                {
                    // Clears the stored filename so a half-written file is not later taken as a
                    // cache hit.
                    SaveFilenameOnPref("");
                    Log.e("DownloadFileAsyncTask", "SaveToSdCard Exception", t);
                }
            }
        }

        return saved;
    }

    public byte[] LoadFromSdCard()
    {
        byte[] buffer = null;

        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
        {
            try
            {
                File file = new File(m_Path + m_FileName);
                FileInputStream fis = new FileInputStream(file);
                try
                {
                    // The buffer is sized from the file length, so files over the int range cannot
                    // be read whole.
                    buffer = new byte[(int) file.length()];

                    // read bytes from the input stream until the buffer is full
                    int offset = 0;
                    int byteCount = 0;
                    // read may return fewer bytes than asked; the loop keeps reading until the
                    // buffer is full or end of stream is reached. For a 1000-byte file read in
                    // chunks of 600 and 400, offset goes 600 then 1000 and the loop stops.
                    while (byteCount != -1 && offset < buffer.length)
                    {
                        byteCount = fis.read(buffer, offset, buffer.length - offset);
                        if (byteCount > 0)
                        {
                            offset += byteCount;
                        }
                    }
                }
                finally
                {
                    fis.close();
                }

                if (DEBUG)
                {
                    Log.v("DownloadFileAsyncTask", "LoadFromSdCard at path: " + file.toString());
                }
            }
            catch (Throwable t)
            {
                Log.e("DownloadFileAsyncTask", "LoadFromSdCard Exception", t);
            }
        }

        // Null when storage is not mounted or any error occurred.
        return buffer;
    }

    private boolean FileExistOnSdCard()
    {
        boolean bRet = false;

        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
        {
            File file = new File(m_Path + m_FileName);
            bRet = file.exists();
        }

        return bRet;
    }

    public void DeleteFileOnSdCard()
    {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
        {
            // Uses the filename stored in preferences, not m_FileName, so it removes the
            // previously cached file.
            File file = new File(m_Path + LoadFilenameOnPref());
            boolean deleted = file.delete();

            // The preference entry is removed even when the file delete failed.
            DeleteFilenameOnPref();

            if (deleted)
            {
                if (DEBUG)
                {
                    Log.v("DownloadFileAsyncTask", "DeleteFileOnSdCard at path: " + file.toString());
                }
            }
            else
            {
                if (DEBUG)
                {
                    Log.v("DownloadFileAsyncTask", "DeleteFileOnSdCard FAIL at path: " + file.toString());
                }
            }
        }
    }

    private String LoadFilenameOnPref()
    {
        // Every instance uses one private preferences file named after the package, so keys must
        // differ between tasks that cache different files.
        SharedPreferences settings = m_Context.getSharedPreferences((m_Context.getPackageName()), Context.MODE_PRIVATE);
        return settings.getString(m_SharedPrefKey, "");
    }

    private void SaveFilenameOnPref(String a_Filename)
    {
        SharedPreferences settings = m_Context.getSharedPreferences((m_Context.getPackageName()), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(m_SharedPrefKey, a_Filename);
        // commit writes synchronously, so the name is stored before the method returns.
        editor.commit();
    }

    private void DeleteFilenameOnPref()
    {
        SharedPreferences settings = m_Context.getSharedPreferences((m_Context.getPackageName()), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.remove(m_SharedPrefKey);
        editor.commit();
    }
    //endregion

    @Override
    protected byte[] doInBackground(Void... params)
    {
        // Stop if the task was cancelled
        if (isCancelled())
        {
            return null;
        }

        try
        {
            if (m_CacheEnable)
            {
                // Check if there is an older file to delete - Delete only one at a time
                String fileName = LoadFilenameOnPref();
                // Cache hit only when the stored name matches and the file still exists; a
                // matching name with a missing file falls through to a fresh download.
                if (m_FileName.equals(fileName))
                {
                    if (FileExistOnSdCard())
                    {
                        return m_LoadAfterExecute ? LoadFromSdCard() : null;
                    }
                }
                else if (!fileName.equals(""))
                {
                    // A different non-empty stored name means an older file exists; it is deleted
                    // before downloading the new one.
                    DeleteFileOnSdCard();
                }
            }

            try
            {
                long startTime = System.currentTimeMillis();

                URL url = new URL(m_Url);
                URLConnection urlconn = url.openConnection();

                if (m_HeadersToAdd != null)
                {
                    for (String[] Header : m_HeadersToAdd)
                    {
                        urlconn.setRequestProperty(Header[0], Header[1]);
                    }
                }

                if (m_Https)
                {
                    // Sets a process-wide system property, so keep-alive is turned off for every
                    // later connection, not just this one.
                    System.setProperty("http.keepAlive", "false");
                    urlconn.setUseCaches(false);
                }

                InputStream is = urlconn.getInputStream();
                // getContentLength is -1 when the server sends no length.
                int fileSize = urlconn.getContentLength();

                BufferedInputStream bis = new BufferedInputStream(is);
                ByteArrayBuffer baf = new ByteArrayBuffer(50);

                while (true)
                {
                    int current = bis.read();
                    if (current == -1)
                    {
                        break;
                    }

                    // Bytes are read one at a time into a growing buffer whose initial capacity is
                    // 50.
                    baf.append((byte) current);

                    // Percentage is bytes so far over total: 512 of 2048 bytes gives 25. With a
                    // length of -1 the result is negative, so m_Progress stays put and only the
                    // final 100 is reported.
                    int progress = (int) (((float) baf.length() / (float) fileSize) * 100.0f);
                    if (progress > m_Progress)
                    {
                        m_Progress = progress;
                    }

                    // Forward progress
                    m_Listener.Update(this, m_Progress);

                    // Cancellation is checked after each byte, so a cancelled task stops
                    // mid-download and returns null.
                    if (isCancelled())
                    {
                        return null;
                    }
                }

                // Forward progress
                m_Listener.Update(this, 100);

                byte[] fileContent = baf.toByteArray();

                if (DEBUG)
                {
                    Log.v("DownloadFileAsyncTask", "doInBackground - download ready: " + this.m_Url + " in: " + (System.currentTimeMillis() - startTime) + "ms");
                }

                // The name is recorded only after the whole file was written, so the stored name
                // always refers to a complete file.
                if (m_CacheEnable && SaveToSdCard(fileContent))
                {
                    SaveFilenameOnPref(m_FileName);
                }

                return fileContent;
            }
            catch (Throwable t)
            {
                // Any download failure resets the stored name to empty, so the next run neither
                // hits nor deletes a cache file.
                SaveFilenameOnPref("");
                Log.e("DownloadFileAsyncTask", "doInBackground - Exception", t);
            }
        }
        catch (OutOfMemoryError e)
        {
            SaveFilenameOnPref("");
            Log.e("DownloadFileAsyncTask", "doInBackground - OutOfMemoryError", e);
        }

        return null;
    }

    @Override
    protected void onPostExecute(byte[] a_Buffer)
    {
        // AsyncTask calls onPostExecute only when the task was not cancelled, so a cancelled task
        // never reaches FileLoaded.
        m_Listener.FileLoaded(this, a_Buffer);
        // Drops the listener reference once the result has been delivered.
        m_Listener = null;
    }
}
