package com.bytedance.ttgame.module.share.api.depend;

import android.content.Context;

import org.json.JSONObject;

/**
 * What the share module needs to know about the app: its ids, its switches, and how to open a link.
 */
public abstract class ITTShareAppConfig {

    public abstract void openPage(Context context, String url);

    public abstract String getAppId();

    public abstract String getDeviceId();

    public abstract JSONObject getExtraConfig();
}
