/*
 * Logs a tagged message at Android's error level through Log.e.
 */
package http.Common;

import android.util.Log;

public class Logger {
	
	public static void log(String tag, String msg) {
		Log.e(tag, msg);
	}
}
