// Stand-in for the game SDK host's IMainInternalService: the host's core services (event log,
// SDK config, app context, device id). The default writes events to the Android log.
package com.bytedance.ttgame.main.internal;

import android.content.Context;
import android.provider.Settings;
import android.util.Log;

import com.bytedance.ttgame.core.SdkConfig;
import com.bytedance.ttgame.framework.module.spi.ModuleManager;

import org.json.JSONObject;

public interface IMainInternalService {

    void sendLog(String event, JSONObject params);

    SdkConfig getSdkConfig();

    Context getAppContext();

    String getDeviceId();

    /** The host's default: reads what {@link ModuleManager#init} was given. */
    class Default implements IMainInternalService {
        @Override
        public void sendLog(String event, JSONObject params) {
            Log.i("gsdk_event", event + " " + params);
        }

        @Override
        public SdkConfig getSdkConfig() {
            return ModuleManager.INSTANCE.getSdkConfig();
        }

        @Override
        public Context getAppContext() {
            return ModuleManager.INSTANCE.getAppContext();
        }

        /** The device's ANDROID_ID, or null before the host set the app context. */
        @Override
        public String getDeviceId() {
            Context context = getAppContext();
            if (context == null) {
                return null;
            }
            return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
    }
}
