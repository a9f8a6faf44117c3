package app.wrapper_share;

import android.util.Log;

/**
 * Log output of the share code, under one tag.
 */
public class ShareLog {

    private static final String TAG = "ShareSdk";

    public static void d(String tag, String msg) {
        Log.d(TAG, tag + ": " + msg);
    }

    public static void e(String msg) {
        // String.valueOf logs a null message as the text null.
        Log.e(TAG, String.valueOf(msg));
    }
}
