// Stand-in for the maker's AppLog library (AppLogNewUtils): sends analytics events. Here an event
// is written to the Android log.
package com.ss.android.common.lib;

import android.util.Log;

import org.json.JSONObject;

public final class AppLogNewUtils {

    private AppLogNewUtils() {
    }

    public static void onEventV3(String event, JSONObject params) {
        Log.i("AppLog", event + " " + params);
    }
}
