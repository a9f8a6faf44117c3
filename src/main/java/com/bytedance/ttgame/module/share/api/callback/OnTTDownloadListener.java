package com.bytedance.ttgame.module.share.api.callback;

/**
 * Progress of a file download the share module asked for.
 */
public interface OnTTDownloadListener {

    void onStart();

    /**
     * @param progress percent done, 0 to 100
     */
    void onProgress(int progress);

    void onSuccessed();

    void onFailed(Throwable throwable);

    void onCanceled();
}
