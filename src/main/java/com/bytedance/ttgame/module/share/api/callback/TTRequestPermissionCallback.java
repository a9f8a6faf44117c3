package com.bytedance.ttgame.module.share.api.callback;

/**
 * Answer to a permission request made for a share.
 */
public interface TTRequestPermissionCallback {

    void onGranted();

    void onDenied(String permission);
}
