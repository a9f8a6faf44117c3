// Stand-in for the game SDK host's IGameSdkConfigService: login settings of the game's config.
// The default reads "login_way" and "aweme_name" of the SdkConfig's raw config.
package com.bytedance.ttgame.main.internal;

import com.bytedance.ttgame.core.SdkConfig;
import com.bytedance.ttgame.framework.module.spi.ModuleManager;

import org.json.JSONObject;

public interface IGameSdkConfigService {

    String getLoginWay();

    String getAwemeName();

    /** The host's default: top-level keys of the raw config, "" when absent. */
    class Default implements IGameSdkConfigService {
        @Override
        public String getLoginWay() {
            return read("login_way");
        }

        @Override
        public String getAwemeName() {
            return read("aweme_name");
        }

        private static String read(String key) {
            SdkConfig config = ModuleManager.INSTANCE.getSdkConfig();
            JSONObject raw = config == null ? null : config.rawConfig;
            return raw == null ? "" : raw.optString(key, "");
        }
    }
}
