// Stand-in for the game SDK host's ModuleManager: the service registry that modules look services
// up in. Every service the share module calls has a plain default registered from the start.
package com.bytedance.ttgame.framework.module.spi;

import android.content.Context;

import com.bytedance.ttgame.core.SdkConfig;
import com.bytedance.ttgame.main.internal.IGameSdkConfigService;
import com.bytedance.ttgame.main.internal.IMainInternalService;
import com.bytedance.ttgame.main.internal.net.IRetrofitService;
import com.bytedance.ttgame.main.internal.net.TTHttpApi;
import com.bytedance.ttgame.main.internal.sdkmonitor.ISdkMonitorLogService;
import com.bytedance.ttgame.module.secure.api.ISecureService;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Holds the services by interface, the app context and the SDK config. The host calls
 * {@link #init(Context, SdkConfig)} once; {@link #registerService} replaces a default.
 */
public final class ModuleManager {

    public static final ModuleManager INSTANCE = new ModuleManager();

    private final Map<Class<?>, Object> services = new ConcurrentHashMap<>();
    private volatile Context appContext;
    private volatile SdkConfig sdkConfig;

    private ModuleManager() {
        registerService(IMainInternalService.class, new IMainInternalService.Default());
        registerService(IGameSdkConfigService.class, new IGameSdkConfigService.Default());
        registerService(ISdkMonitorLogService.class, new ISdkMonitorLogService.Default());
        registerService(ISecureService.class, new ISecureService.Default());
        registerService(IRetrofitService.class, new IRetrofitService.Default());
        registerService(TTHttpApi.class, new TTHttpApi.Default());
    }

    /** Registers (or, with null, removes) the implementation of a service interface. */
    public <T> void registerService(Class<T> type, T impl) {
        if (impl == null) {
            services.remove(type);
        } else {
            services.put(type, impl);
        }
    }

    /** The registered implementation, or null when none is. */
    public <T> T getService(Class<T> type) {
        return type.cast(services.get(type));
    }

    /** Sets the app context (its application context) and the SDK config. */
    public void init(Context context, SdkConfig config) {
        Context app = context == null ? null : context.getApplicationContext();
        appContext = app != null ? app : context;
        sdkConfig = config;
    }

    public Context getAppContext() {
        return appContext;
    }

    public SdkConfig getSdkConfig() {
        return sdkConfig;
    }
}
