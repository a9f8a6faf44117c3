/*
 * Lets the game check permissions synchronously and request them asynchronously. A request answers
 * through the callback, with onDenied naming a refused permission, and carries the share model
 * along.
 */
package com.bytedance.ttgame.module.share.api.depend;

import android.app.Activity;
import android.content.Context;

import com.bytedance.ttgame.module.share.api.callback.TTRequestPermissionCallback;
import com.bytedance.ttgame.module.share.api.entity.TTShareModel;

/**
 * Checks and requests the Android permissions a share needs.
 */
public interface ITTSharePermissionConfig {

    boolean hasPermission(Context context, String permission);

    void requestPermissions(Activity activity, String[] permissions, TTShareModel shareModel,
        TTRequestPermissionCallback callback);
}
