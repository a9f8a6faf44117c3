package com.bytedance.ug.sdk.share.api.depend;

import com.bytedance.ug.sdk.share.api.callback.OnDownloadListener;

import app.wrapper_share.ShareContent;

/**
 * Downloads a file of a share content into a directory, and cancels such a download.
 */
public interface IShareDownloadConfig {
    void onDownloadFile(ShareContent shareContent, String fileName, String fileDir, String downloadUrl,
                        OnDownloadListener listener);

    /**
     * Takes the same content, name, directory and URL as onDownloadFile, which identify the
     * download to cancel.
     */
    void onCancelDownload(ShareContent shareContent, String fileName, String fileDir, String downloadUrl);
}
