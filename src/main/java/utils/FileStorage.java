/*
 * Maps relative names onto one folder on external storage and reads, writes, lists, renames,
 * deletes and copies files there. GetInstance must run first with a non-null context: the private
 * constructor reads that context to build the root path and creates the folder. Every other method
 * builds its path by plain string joining, root + sub + "/" + name or root + name. Each one
 * catches its own errors, logs them and returns false or null, so callers must check the result.
 */
package utils;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileStorage 
{
	// Variables de la classe
	private static Context 			m_Context 									= null;
	/**
	 * Root folder, ending in "/", so a relative name is appended with no separator; stays null if
	 * the constructor failed.
	 */
	private String 					m_Path 										= null;
	private static FileStorage 		FILE_STORAGE								= null; 
	
	// Constructeur privée
	private FileStorage()
	{
		// A null context or a null storage directory raises NullPointerException here, which is
		// logged and leaves m_Path null.
		try
		{
		// Placement du chemin de destination
		m_Path = 	Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/" + 
					m_Context.getPackageName() + "/files/";
		// Création du répertoire s'il n'existe pas
		File fc = new File(m_Path);
		// mkdirs also creates missing parent folders; its result is not checked.
		if (!fc.exists())
			fc.mkdirs();
		}
		catch (NullPointerException e)
		{
			Log.e ("FileStorage", "Constructor", e);
		}
	}

	public static final FileStorage GetInstance(Context pContext)
	{
		// Only the first call stores its context; later calls return the same instance and ignore
		// the argument.
		if (FILE_STORAGE==null)
		{
			m_Context = pContext;
			FILE_STORAGE = (new FileStorage());
		}
		return FILE_STORAGE;
	}
	
	// Méthodes
	public boolean IsSdCardMounted()
	{
		// True only for the exact MEDIA_MOUNTED state, so storage mounted read-only gives false.
		return (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED));
	}
	
	@SuppressWarnings("deprecation")
	public boolean IsEnoughSpaceDisk(int pBytesLength)
	{
		StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
		// Both factors are widened to long before multiplying: 4096-byte blocks × 1,000,000 blocks
		// = 4,096,000,000, above the int maximum of 2,147,483,647.
		long bytesAvailable = (long)stat.getBlockSize() * (long)stat.getAvailableBlocks();
		// Strictly greater: if exactly pBytesLength bytes are free, the answer is false.
		if (bytesAvailable > pBytesLength)
			return true;
		return false;
	}
	
	public String GetPath()
	{
		return m_Path;
	}
	
	public File GetFile(String pPathFile)
	{
		File f = null;
		
		try
		{
			// pPathFile may hold sub-folders, as in "sub/a.bin"; a File is only a path, so the
			// returned file may not exist.
			f = new File(m_Path + pPathFile);
		}
		catch (Throwable e)
		{
			Log.e("FileStorage", "FileStorage-GetFile: " + e.toString());
		}
		
		return f;
	}
	
	public File GetFile(String pPathSub, String pPathFile)
	{
		File f = null;
		
		try
		{
			f = new File(m_Path + pPathSub + "/" + pPathFile);
		}
		catch (Throwable e)
		{
			Log.e("FileStorage", "FileStorage-GetFile: " + e.toString());
		}
		
		return f;
	}
	
	/**
	 * Replaces the whole file with pSave, creating the sub-folder if needed; returns true only
	 * after the write and the close both succeed.
	 */
	public boolean Save(String pPathSub, String pPathFile, byte[] pSave)
	{
		boolean res = false;
		
		try
		{
			// Création du répertoire s'il n'existe pas
			File fc = new File(m_Path + pPathSub + "/");
			if (!fc.exists())
				fc.mkdirs();
			// On supprime le fichier s'il existe déjà
			File f = new File( m_Path + pPathSub + "/" + pPathFile);
			// Removing an existing file first means the result holds only the new bytes.
			if (f.exists())
				f.delete();
			f.createNewFile();
			// Création du flux de sortie
			FileOutputStream fos = new FileOutputStream(f);
			try
			{
				fos.write(pSave);
			}
			finally
			{
				// Closing in finally releases the stream even when write throws; that exception
				// then reaches the outer catch and res stays false.
				fos.close();
			}
			res = true;
		}
		catch (Throwable e)
		{
			Log.e("FileStorage", "FileStorage-Save: " + e.toString());
		}
		
		return res;
	}
	
	/**
	 * Reads the whole file into an array sized from its length; a missing file throws
	 * FileNotFoundException, so null is returned.
	 */
	public byte[] Load(String pPathSub, String pPathFile)
	{
		byte[] res = null;
		
		try
		{
			// Création du flux d'entrée
			File f = new File(m_Path + pPathSub + "/" + pPathFile);
			FileInputStream fis = new FileInputStream(f);	
			try
			{
				res = new byte[(int)f.length()];
				int nbByteRead=0;
				int total=0;
				// read may return fewer bytes than asked, so each pass continues at offset total:
				// for a 10-byte file, a first read of 6 leaves a second read of 4 at offset 6. If
				// the file ends early, the rest of the array stays zero.
				while (total < res.length && (nbByteRead = fis.read(res, total, res.length - total)) != -1)
					total += nbByteRead;
			}
			finally
			{
				fis.close();
			}
		}
		catch (Throwable e)
		{
			Log.e("FileStorage", "FileStorage-Load: " + e.toString());
		}		
		return res;
	}
	
	/**
	 * Same as the two-argument Load, but the name is relative to the root with no sub-folder.
	 */
	public byte[] Load(String pPathFile)
	{
		byte[] res = null;
		
		try
		{
			// Création du flux d'entrée
			File f = new File(m_Path + pPathFile);
			FileInputStream fis = new FileInputStream(f);	
			try
			{
				res = new byte[(int)f.length()];
				int nbByteRead=0;
				int total=0;
				while (total < res.length && (nbByteRead = fis.read(res, total, res.length - total)) != -1)
					total += nbByteRead;
			}
			finally
			{
				fis.close();
			}
		}
		catch (Throwable e)
		{
			Log.e("FileStorage", "FileStorage-Load: " + e.toString());
		}		
		return res;
	}
	
	/**
	 * The array is always pMax long, whatever the file size: a 3-byte file with pMax 8 gives 8
	 * bytes, the last 5 zero, and the caller cannot tell how many were read. A negative pMax
	 * throws, and the method returns null.
	 */
	public byte[] Load(String pPathSub, String pPathFile, int pMax)
	{
		byte[] res = null;
		
		try
		{
			// Création du flux d'entrée
			File f = new File(m_Path + pPathSub + "/" + pPathFile);
			FileInputStream fis = new FileInputStream(f);	
			try
			{
				res = new byte[pMax];
				int nbByteRead=0;
				int total=0;
				while (total < pMax && (nbByteRead = fis.read(res, total, pMax - total)) != -1)
					total += nbByteRead;
			}
			finally
			{
				fis.close();
			}
		}
		catch (Throwable e)
		{
			Log.e("FileStorage", "FileStorage-Load: " + e.toString());
		}		
		return res;
	}
	
	/**
	 * The file may be anywhere, not only under the root.
	 */
	public byte[] Load(File pFile)
	{
		byte[] res = null;
		
		try
		{
			// Création du flux d'entrée
			FileInputStream fis = new FileInputStream(pFile);	
			try
			{
				res = new byte[(int)pFile.length()];
				int nbByteRead=0;
				int total=0;
				// Each read goes on where the last one stopped, until the buffer is full or the
				// stream ends.
				do
				{
					nbByteRead = fis.read(res, total, res.length - total);
					// Adding only positive counts keeps the final -1 out of total. For an empty
					// file the array has length 0, read(res, 0, 0) returns 0, and 0 < 0 ends the
					// loop with an empty array.
					if (nbByteRead > 0)
						total += nbByteRead;
				}
				while (nbByteRead != -1 && total < res.length);
			}
			finally
			{
				fis.close();
			}
		}
		catch (Throwable e)
		{
			Log.e("FileStorage", "FileStorage-Load: " + e.toString());
		}
		
		return res;
	}
	
	/**
	 * File.delete returns false for a missing file or a non-empty folder.
	 */
	public boolean Delete(String pPathSub, String pPathFile)
	{
		boolean res = false;
		try
		{
			File f = new File(m_Path + pPathSub + "/" + pPathFile);
			res = f.delete();
		}
		catch (Throwable e)
		{
			Log.e("FileStorage", "FileStorage-Delete: " + e.toString());
		}
		return res;
	}
	
	public boolean Delete(String pPathFile)
	{
		boolean res = false;
		try
		{
			File f = new File(m_Path + pPathFile);
			res = f.delete();
		}
		catch (Throwable e)
		{
			Log.e("FileStorage", "FileStorage-Delete: " + e.toString());
		}
		return res;
	}
	
	/**
	 * Works on any File, not only under the root.
	 */
	public boolean Delete(File pFile)
	{
		boolean res = false;
		try
		{
			
			res = pFile.delete();
		}
		catch (Throwable e)
		{
			Log.e("FileStorage", "FileStorage-Delete: " + e.toString());
		}
		return res;
	}
	
	public File[] ListFile(String pPathSub)
	{
		File [] retour = null;
        try
        {
		File f = new File(m_Path + pPathSub + "/");
		// listFiles returns null when the path is not a folder or cannot be read; the entries come
		// in no guaranteed order.
		retour = f.listFiles();
        }
        catch (Throwable e)
        {
        	Log.e("FileStorage", "FileStorage-ListFile: " + e.toString());
        }
        return retour;
	}
	
	public File[] ListFile(String pPathSub, FilenameFilter pFilter)
	{
        File [] retour = null;
        try
        {
		File f = new File(m_Path + pPathSub + "/");
        // A null filter accepts every entry.
        retour = f.listFiles(pFilter);
        }
        catch (Throwable e)
        {
        	Log.e("FileStorage", "FileStorage-ListFile: " + e.toString());
        }
        return retour;
	}

	public String[] ListFileName(String pPathSub)
	{
        String [] retour = null;
        try
        {
        File f = new File(m_Path + pPathSub + "/");
        // Returns bare names, not paths, so callers must join them with the folder again.
        retour = f.list();
        }
        catch (Throwable e)
        {
        	Log.e("FileStorage", "FileStorage-ListFileName: " + e.toString());
        }
        return retour;
	}
	
	/**
	 * Both names are relative to the root; renameTo returns false when the move cannot be done,
	 * for example across file systems.
	 */
	public boolean Rename(String pOldPath, String pNewPath)
	{
		boolean res = false;
		try
		{
			File f1 = new File(m_Path + pOldPath);
			File f2 = new File(m_Path + pNewPath);
			res = f1.renameTo(f2);
		}
		catch (Throwable e)
		{
			Log.e("FileStorage", "FileStorage-Load: " + e.toString());
		}
		return res;
	}
	
	/**
	 * The source can be anywhere; the destination is relative to the root and is overwritten. Its
	 * parent folder is not created, so a missing sub-folder gives FileNotFoundException and false.
	 */
	public boolean Copy(File pSrcFile, String pPathDestFile)
	{
		try
		{
	        InputStream in = new FileInputStream(pSrcFile);
	        try
	        {
	            File f = new File(m_Path + pPathDestFile);
	            OutputStream out = new FileOutputStream(f);
	            try
	            {
	                byte[] buf = new byte[1024];
	                int len;
	                // Copies in 1024-byte chunks: a 2500-byte file takes reads of 1024, 1024 and
	                // 452, then -1 ends the loop.
	                while ((len = in.read(buf)) > 0)
	                {
	                    out.write(buf, 0, len);
	                }
	            }
	            finally
	            {
	                out.close();
	            }
	        }
	        finally
	        {
	            in.close();
	        }
	        // Reached only after both streams are closed; a failing close throws IOException, so
	        // the method returns false.
	        return true;
	    }
		catch (FileNotFoundException e)
		{
			Log.e("FileStorage", "FileStorage-Copy: " + e.toString());
	    } 
	    catch (IOException e)
	    {
	        Log.e("FileStorage", "FileStorage-Copy: " + e.toString());
	    }
		return false;
	}
}
