// Stand-in for the maker's socialbase downloader's IDownloadListener: the events of one download.
// The stand-in Downloader calls onPrepare, onStart, onProgress, onRetry, onSuccessed, onFailed and
// onCanceled; the others are part of the interface the module implements.
package com.ss.android.socialbase.downloader.depend;

import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

public interface IDownloadListener {

    void onPrepare(DownloadInfo info);

    void onStart(DownloadInfo info);

    void onProgress(DownloadInfo info);

    void onPause(DownloadInfo info);

    void onRetry(DownloadInfo info, BaseException e);

    void onRetryDelay(DownloadInfo info, BaseException e);

    void onSuccessed(DownloadInfo info);

    void onFailed(DownloadInfo info, BaseException e);

    void onCanceled(DownloadInfo info);

    void onFirstStart(DownloadInfo info);

    void onFirstSuccess(DownloadInfo info);
}
