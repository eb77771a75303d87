/*
 * Writes debug log lines under one fixed tag. A null message is printed as "null".
 */
package la.framework.tools;

import android.util.Log;

public class LALog {

	public static final String TAG = "LA";

	public static void log(String msg) {
		Log.d(TAG, String.valueOf(msg));
	}
}
