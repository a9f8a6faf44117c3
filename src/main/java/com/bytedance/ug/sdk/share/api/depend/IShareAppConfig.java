package com.bytedance.ug.sdk.share.api.depend;

import android.content.Context;

import org.json.JSONObject;

/**
 * The host app as the share core sees it: ids, the extra config switches, and a way to open a
 * page (a link or schema).
 */
public interface IShareAppConfig {
    String getAppId();

    String getDeviceId();

    JSONObject getExtraConfig();

    /**
     * schema may be a web link or an app schema; the host decides how to open it.
     */
    void openPage(Context context, String schema);
}
