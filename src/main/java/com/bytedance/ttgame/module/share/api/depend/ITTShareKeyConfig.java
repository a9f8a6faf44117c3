package com.bytedance.ttgame.module.share.api.depend;

import org.json.JSONObject;

/**
 * The channel keys (Twitter consumer key and secret, Messenger page id, ...).
 */
public interface ITTShareKeyConfig {

    JSONObject getKeys();
}
