/*
 * Writes text files and updates the server address rows in the app's SQLite configuration
 * database. Each writer creates the file when it is missing, writes the whole string in one call
 * and closes the writer in a finally block. IOExceptions are printed rather than thrown, so
 * callers get no signal of failure.
 */
package app.file;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import app.voip.net.AppConfig;

public class FileUtil {

	private final static String TAG = "fileutils";
	/**
	 * append true appends and false overwrites. A null name or null data does nothing, and IO errors
	 * are only logged.
	 */
	public static void writeFile(String fileName, String data,boolean append) {
		if(fileName == null || data ==null) return;
		try {

			File file = new File(fileName);
			if (!file.exists()) {
				file.createNewFile();
			}
			FileWriter fileWriter = new FileWriter(file, append);
			BufferedWriter bufferedWriter = new BufferedWriter(fileWriter);
			try {
				// The whole string goes out in one write, and the close in the finally block
				// flushes the buffer to disk.
				bufferedWriter.write(data);
			} finally {
				bufferedWriter.close();
			}
			String str = "file write OK data = " + data;
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public static void overwriteFile(String path, String str) {		
		try {
			File file = new File(path);
			if (!file.exists()) {
				file.createNewFile();
			}
			
			FileWriter fw = new FileWriter(path, false);
			try {
				fw.write(str);
			} finally {
				fw.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Opens the database at AppConfig.appDataPath and rewrites the ObjValue of the ServerIP and
	 * ServerPort rows in TBL_MISC_CONFIG. The values are bound as parameters, so they are not
	 * parsed as SQL. Any exception is logged and the database closed; an update that matches no
	 * row changes nothing.
	 */
	public static void updateServerAddress( String serverIP, String serverPort) {
		SQLiteDatabase mDatabase = null;
		try {
			mDatabase = SQLiteDatabase.openDatabase(AppConfig.appDataPath, null,
                    SQLiteDatabase.NO_LOCALIZED_COLLATORS);

			mDatabase.execSQL("update TBL_MISC_CONFIG set ObjValue = ? where ObjName = 'ServerIP'",
					new Object[]{serverIP});

			mDatabase.execSQL("update TBL_MISC_CONFIG set ObjValue = ? where ObjName = 'ServerPort'",
					new Object[]{serverPort});

			mDatabase.close();
		} catch (Exception e) {
			Log.e(TAG, "-------------------------------------database error:" + e.toString());
			if(mDatabase != null)
				mDatabase.close();
		}
	}
}
