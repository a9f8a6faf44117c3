// Stand-in for the game SDK host's ProcessUtils: whether code runs in the app's main process.
package com.bytedance.ttgame.sdk.module.utils;

import android.app.Application;
import android.content.Context;

public final class ProcessUtils {

    private ProcessUtils() {
    }

    /**
     * The main process is the one named like the package (Application.getProcessName()). When
     * the process name is unknown, the main process is assumed.
     */
    public static boolean isInMainProcess(Context context) {
        if (context == null) {
            return false;
        }
        String processName = Application.getProcessName();
        return processName == null || processName.isEmpty() || processName.equals(context.getPackageName());
    }
}
