package com.bytedance.ug.sdk.share.impl.callback;

/**
 * Receives the local path of a share content's video once it is ready, or the failure.
 */
public interface VideoShareCallback {
    /**
     * videoPath is a local path the caller can hand to a share intent.
     */
    void onShareSuccess(String videoPath);

    /**
     * Carries no cause, so the caller learns only that no local video exists.
     */
    void onShareFailed();
}
