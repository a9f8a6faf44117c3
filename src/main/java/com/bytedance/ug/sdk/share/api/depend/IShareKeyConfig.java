package com.bytedance.ug.sdk.share.api.depend;

import org.json.JSONObject;

/**
 * The channel keys (consumer keys, page ids) by name.
 */
public interface IShareKeyConfig {
    /**
     * All keys come in one JSON object, looked up by key name.
     */
    JSONObject getKeys();
}
