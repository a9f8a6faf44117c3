package com.bytedance.ug.sdk.share.api.callback;

/**
 * Receives the outcome of a permission request; onDenied names the permission refused.
 */
public interface RequestPermissionsCallback {
    void onGranted();

    /**
     * Gets the one permission refused, not the whole requested set.
     */
    void onDenied(String permission);
}
