package app.wrapper_share;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.bytedance.ug.sdk.share.api.callback.GetImageCallback;
import com.bytedance.ug.sdk.share.impl.callback.ImageShareBitmapCallback;

/**
 * Gets a share's image as a bitmap.
 */
public class ImageShareLoader {

    /**
     * The content's bitmap when it has one, else its image URL loaded through the image config;
     * onShareFailed when there is neither or the load fails.
     */
    public void loadBitmap(ShareContent content, final ImageShareBitmapCallback callback) {
        // A bitmap that is already set wins, and the image URL is not loaded.
        if (content != null && content.getImage() != null) {
            callback.onShareSuccess(content.getImage());
            return;
        }
        // With no content, or with neither a bitmap nor a URL, this fails at once without trying a
        // load.
        if (content == null || TextUtils.isEmpty(content.getImageUrl())) {
            callback.onShareFailed();
            return;
        }
        ShareSdkManager.getInstance().loadImage(content.getImageUrl(), new GetImageCallback() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                callback.onShareSuccess(bitmap);
            }

            @Override
            public void onFailed() {
                callback.onShareFailed();
            }
        });
    }
}
