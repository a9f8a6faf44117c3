// Stand-in for the game SDK host's IModuleLogger: a module's named logger (SDK monitor log).
package com.bytedance.ttgame.main.internal.sdkmonitor;

public interface IModuleLogger {

    void i(String tag, String message);
}
