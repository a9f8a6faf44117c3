package app.wrapper_share;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.bytedance.ug.sdk.share.api.callback.OnDownloadListener;
import com.bytedance.ug.sdk.share.api.callback.ShareEventCallback;
import com.bytedance.ug.sdk.share.api.depend.IShareDownloadConfig;
import com.bytedance.ug.sdk.share.impl.callback.ImageShareCallback;

import java.io.File;

/**
 * Gets a share's image to a local file: a remote image is downloaded into the cache directory
 * through the download config, a bitmap is saved there as a JPEG.
 */
public class ShareImageHelper {

    /**
     * True for anything but an http or https URL.
     */
    public boolean isLocalImage(String imageUrl) {
        return !SharePathUtils.isRemoteUrl(imageUrl);
    }

    /**
     * Downloads the content's image URL; the callback gets the local path, or onShareFailed. With
     * showLoading, the loading indicator shows meanwhile.
     */
    public void downloadImage(ShareContent content, final ImageShareCallback callback, final boolean showLoading) {
        // Both callbacks below dismiss this again, and download always ends in one of them.
        if (showLoading) {
            ShareLoadingHelper.showLoading(content);
        }
        // A null content gives a null URL, which download turns into onShareFailed at once.
        String url = content == null ? null : content.getImageUrl();
        // The file always gets .jpg, whatever type the URL serves.
        download(content, url, ".jpg", new ImageShareCallback() {
            @Override
            public void onShareSuccess(String path) {
                if (showLoading) {
                    ShareLoadingHelper.dismissLoading();
                }
                callback.onShareSuccess(path);
            }

            @Override
            public void onShareFailed() {
                if (showLoading) {
                    ShareLoadingHelper.dismissLoading();
                }
                callback.onShareFailed();
            }
        });
    }

    /**
     * Saves the bitmap as a JPEG in the cache directory; its path, or null when it can't be saved.
     */
    public String saveBitmap(Bitmap bitmap) {
        File dir = getCacheDir();
        if (bitmap == null || dir == null) {
            return null;
        }
        // The millisecond timestamp gives each save a new name; two saves in the same millisecond
        // share one name.
        String fileName = "share_image_" + System.currentTimeMillis() + ".jpg";
        if (!ShareFileUtils.saveBitmap(bitmap, dir.getAbsolutePath(), fileName)) {
            return null;
        }
        // Built the same way as in ShareFileUtils.saveBitmap, so this is the file just written.
        return new File(dir, fileName).getAbsolutePath();
    }

    /**
     * Downloads url into the cache directory through the download config, telling the content's
     * event callback how it goes; the callback gets the local path, or onShareFailed (no URL, no
     * config, a failed or cancelled download).
     */
    static void download(final ShareContent content, String url, String suffix, final ImageShareCallback callback) {
        ShareSdkConfig config = ShareSdkManager.getInstance().getShareSdkConfig();
        IShareDownloadConfig downloadConfig = config == null ? null : config.getDownloadConfig();
        final File dir = getCacheDir();
        // These failures call back synchronously, and no START or other event is sent for them.
        if (TextUtils.isEmpty(url) || downloadConfig == null || dir == null) {
            callback.onShareFailed();
            return;
        }
        // The same URL always lands in the same file.
        final String fileName = "share_" + Integer.toHexString(url.hashCode()) + suffix;
        // For example, the URL "a" has hashCode 97, hex 61, so the file is share_61.jpg. Different
        // URLs with equal hashes share one file.
        downloadConfig.onDownloadFile(content, fileName, dir.getAbsolutePath(), url, new OnDownloadListener() {
            @Override
            public void onStart() {
                notifyDownload(ShareDownloadStatus.START, fileName, content);
            }

            // Progress is not forwarded to the event callback.
            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onSuccessed() {
                notifyDownload(ShareDownloadStatus.SUCCESS, fileName, content);
                // SUCCESS reaches the event callback before the share callback gets the path.
                callback.onShareSuccess(new File(dir, fileName).getAbsolutePath());
            }

            @Override
            public void onFailed(Throwable throwable) {
                notifyDownload(ShareDownloadStatus.FAILED, fileName, content);
                callback.onShareFailed();
            }

            @Override
            public void onCanceled() {
                notifyDownload(ShareDownloadStatus.CANCELED, fileName, content);
                callback.onShareFailed();
            }
        });
    }

    private static void notifyDownload(ShareDownloadStatus status, String fileName, ShareContent content) {
        // A null content, or a content without an event callback, is skipped silently.
        ShareEventCallback eventCallback = content == null ? null : content.getEventCallback();
        if (eventCallback != null) {
            eventCallback.onDownloadEvent(status, fileName, content);
        }
    }

    private static File getCacheDir() {
        Context context = AppContextHolder.getInstance().getContext();
        // With no app context there is no cache dir, so both saving and downloading give up.
        return context == null ? null : context.getCacheDir();
    }
}
