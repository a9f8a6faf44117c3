package com.bytedance.ug.sdk.share.impl.callback;

/**
 * Receives the local path of a share content's image once it is downloaded, or the failure.
 */
public interface ImageShareCallback {
    /**
     * imagePath is a local file path, not the remote URL the content may hold.
     */
    void onShareSuccess(String imagePath);

    /**
     * Carries no cause, so the caller learns only that no local image exists.
     */
    void onShareFailed();
}
