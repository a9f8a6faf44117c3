package com.bytedance.ttgame.module.share.api.depend;

import com.bytedance.ttgame.module.share.api.callback.OnTTDownloadListener;

/**
 * Downloads the files a share needs (images, videos) and cancels them.
 */
public interface ITTShareDownloadConfig {

    void onDownloadFile(String fileName, String fileDir, String downloadUrl, OnTTDownloadListener listener);

    /**
     * Takes the same three arguments as onDownloadFile, which identify the download to cancel.
     */
    void onCancelDownload(String fileName, String fileDir, String downloadUrl);
}
