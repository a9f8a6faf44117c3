// Stand-in for the game SDK host's ISdkMonitorLogService: hands out module loggers. The default's
// loggers write to the Android log under the module's name.
package com.bytedance.ttgame.main.internal.sdkmonitor;

import android.util.Log;

public interface ISdkMonitorLogService {

    IModuleLogger newModuleLogger(String moduleName);

    /** The host's default: Log.i(moduleName, "tag: message"). */
    class Default implements ISdkMonitorLogService {
        @Override
        public IModuleLogger newModuleLogger(String moduleName) {
            return (tag, message) -> Log.i(moduleName, tag + ": " + message);
        }
    }
}
