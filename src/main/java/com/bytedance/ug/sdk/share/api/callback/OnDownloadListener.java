package com.bytedance.ug.sdk.share.api.callback;

/**
 * Follows a file download: start, progress in percent, then success, failure or cancel.
 */
public interface OnDownloadListener {
    void onStart();

    void onProgress(int progress);

    /**
     * Exactly one of onSuccessed, onFailed or onCanceled ends a download.
     */
    void onSuccessed();

    void onFailed(Throwable throwable);

    void onCanceled();
}
