package app.wrapper_share;

import android.text.TextUtils;

import com.bytedance.ug.sdk.share.impl.callback.ImageShareCallback;
import com.bytedance.ug.sdk.share.impl.callback.VideoShareCallback;

/**
 * Gets a share's video to a local file.
 */
public class VideoShareHelper {

    /**
     * A local video path goes to the callback at once; a remote one is downloaded into the cache
     * directory first. A missing URL or a failed download gives onShareFailed.
     */
    public void prepareVideo(ShareContent content, final VideoShareCallback callback) {
        // A null content gives a null URL, which takes the download path.
        String url = content == null ? null : content.getVideoUrl();
        // Only a non-empty path without an http or https prefix counts as local. Empty and remote
        // URLs both go to download.
        if (!TextUtils.isEmpty(url) && !SharePathUtils.isRemoteUrl(url)) {
            // callback is used without a null check and must not be null.
            callback.onShareSuccess(url);
            return;
        }
        // The download's result is passed unchanged to the video callback.
        ShareImageHelper.download(content, url, ".mp4", new ImageShareCallback() {
            @Override
            public void onShareSuccess(String path) {
                callback.onShareSuccess(path);
            }

            @Override
            public void onShareFailed() {
                callback.onShareFailed();
            }
        });
    }
}
