/*
 * Lets the share core ask the host whether a runtime permission is held and, if it is not, request
 * it from an activity, with the outcome delivered to the callback.
 */
package com.bytedance.ug.sdk.share.api.depend;

import android.app.Activity;
import android.content.Context;

import com.bytedance.ug.sdk.share.api.callback.RequestPermissionsCallback;

import app.wrapper_share.ShareContent;

/**
 * Checks and requests the runtime permissions a share needs.
 */
public interface ISharePermissionConfig {
    boolean hasPermission(Context context, String permission);

    void requestPermissions(Activity activity, String[] permissions, ShareContent shareContent,
                            RequestPermissionsCallback callback);
}
