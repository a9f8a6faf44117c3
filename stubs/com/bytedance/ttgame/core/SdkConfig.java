// Stand-in for the game SDK host's SdkConfig: the parsed SDK configuration the host hands to each
// module's onInit. Only the three fields the share module reads.
package com.bytedance.ttgame.core;

import org.json.JSONObject;

/**
 * The SDK configuration: the whole raw config JSON (the share module reads its "share" section),
 * the app id and the distribution channel.
 */
public class SdkConfig {
    public JSONObject rawConfig = new JSONObject();
    public String appId;
    public String channel;

    public SdkConfig() {
    }
}
