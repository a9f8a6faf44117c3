/*
 * Performs share-module file downloads with the socialbase Downloader and reports them to the
 * game-facing OnTTDownloadListener. onDownloadFile builds a task for the URL, name and save path
 * with five retries and SDK monitoring under the "TTShare" scene. The downloader's events are then
 * translated into listener calls on the main thread. onCancelDownload looks the task id up from
 * the URL and a directory, and cancels that id.
 */
package app.optional.share;

import com.bytedance.ttgame.framework.module.spi.ModuleManager;
import com.bytedance.ttgame.main.internal.IMainInternalService;
import com.bytedance.ttgame.module.share.api.callback.OnTTDownloadListener;
import com.bytedance.ttgame.module.share.api.depend.ITTShareDownloadConfig;
import com.ss.android.socialbase.downloader.depend.IDownloadListener;
import com.ss.android.socialbase.downloader.downloader.Downloader;
import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

/**
 * Share download config backed by the socialbase downloader.
 */
public class ShareDownloadConfig implements ITTShareDownloadConfig {
    @Override
    public void onDownloadFile(String fileName , final String filePath , String downloadUrl , final OnTTDownloadListener listener) {
        // Uses the app context from the main internal service, not a caller's context, so a
        // download is not tied to any screen.
        Downloader.with(ModuleManager.INSTANCE.getService(IMainInternalService.class).getAppContext())
                .url(downloadUrl)
                .name(fileName)
                .savePath(filePath)
                .retryCount(5)
                .needSDKMonitor(true)
                .monitorScene("TTShare")
                .mainThreadListener(new IDownloadListener() {
                    @Override
                    public void onPrepare(DownloadInfo downloadInfo) {

                    }

                    @Override
                    public void onStart(DownloadInfo downloadInfo) {

                        if (listener != null) {
                            listener.onStart();
                        }
                    }

                    @Override
                    public void onProgress(DownloadInfo downloadInfo) {
                        // The product is taken before dividing so integer division does not round
                        // it to 0. Example: 512 of 2048 bytes gives 51200 / 2048 = 25. While the
                        // total is unknown (0), the progress is 0.
                        int progress = downloadInfo.getTotalBytes() <= 0 ? 0
                                : (int)(downloadInfo.getCurBytes() * 100 / downloadInfo.getTotalBytes());
                        // Sent on every progress event, even when the percentage has not changed
                        // since the last one.
                        if (listener != null) {
                            listener.onProgress(progress);
                        }
                    }

                    @Override
                    public void onPause(DownloadInfo downloadInfo) {
                        // A pause is forwarded as onStart, so the listener receives no separate
                        // pause event.
                        if (listener != null) {
                            listener.onStart();
                        }
                    }

                    @Override
                    public void onRetry(DownloadInfo downloadInfo, BaseException e) {

                    }

                    @Override
                    public void onRetryDelay(DownloadInfo downloadInfo, BaseException e) {

                    }

                    @Override
                    public void onSuccessed(DownloadInfo downloadInfo) {
                        if (listener != null) {
                            listener.onSuccessed();
                        }
                    }

                    @Override
                    public void onFailed(DownloadInfo downloadInfo, BaseException e) {
                        // The downloader's BaseException is passed on unchanged as the failure
                        // Throwable.
                        if (listener != null) {
                            listener.onFailed(e);
                        }
                    }

                    @Override
                    public void onCanceled(DownloadInfo downloadInfo) {
                        if (listener != null) {
                            listener.onCanceled();
                        }
                    }

                    @Override
                    public void onFirstStart(DownloadInfo downloadInfo) {

                    }

                    @Override
                    public void onFirstSuccess(DownloadInfo downloadInfo) {

                    }
                })
                .download();

    }

    @Override
    public void onCancelDownload(String fileName, String fileDir, String downloadUrl) {
        // The id comes from the URL and fileDir alone, and fileName is not used. A match therefore
        // needs the same URL and directory that the download was started with.
        int downloadId = Downloader.getInstance(ModuleManager.INSTANCE.getService(IMainInternalService.class).getAppContext()).getDownloadId(downloadUrl, fileDir);
        Downloader.getInstance(ModuleManager.INSTANCE.getService(IMainInternalService.class).getAppContext()).cancel(downloadId);
    }

}
