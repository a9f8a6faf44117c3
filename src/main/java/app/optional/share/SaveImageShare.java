/*
 * Handles the save-image channel in one of two modes chosen by ShareSdkManager. In direct save, it
 * gets a bitmap, either from the content or by loading the save URL, and writes it to the album
 * after a permission request. Otherwise it hands the content to ImageShareManager as IMAGE_SHARE.
 * The outcome of a direct save is reported through ShareResult along with a toast.
 */
package app.optional.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bytedance.ttgame.module.share.impl.R;
import com.bytedance.ug.sdk.share.api.callback.GetImageCallback;
import com.bytedance.ug.sdk.share.image.utils.ImageSaveUtils;

import app.wrapper_share.BaseShareChannel;
import app.wrapper_share.ShareChannelType;
import app.wrapper_share.ShareSdkManager;
import app.wrapper_share.ShareContent;
import app.wrapper_share.ShareResult;
import app.wrapper_share.ShareToastUtils;

public class SaveImageShare extends BaseShareChannel {

    public SaveImageShare(Context context) {
        super(context);
    }

    @Override
    public boolean share(ShareContent shareContent) {
        if (ShareSdkManager.getInstance().isDirectSaveEnabled()) {
            return saveOrFetchImage(shareContent);
        }
        return ImageShareManager.getInstance().shareContent(context, ShareChannelType.IMAGE_SHARE, shareContent);
    }

    private boolean saveOrFetchImage(final ShareContent shareContent) {
        if (shareContent.getImage() == null) {
            // No bitmap and no URL to fetch one from: fail without any report or toast.
            if (TextUtils.isEmpty(shareContent.getSaveImageUrl())) {
                return false;
            }
            ShareSdkManager.getInstance().loadImage(shareContent.getSaveImageUrl(), new GetImageCallback() {
                @Override
                public void onSuccess(Bitmap bitmap) {
                    // Posted to the main looper, where saveImage then runs its permission request
                    // and toasts.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            shareContent.setImage(bitmap);
                            saveImage(shareContent);
                        }
                    });
                }

                @Override
                public void onFailed() {

                }
            });
            // True means the load began; the save outcome is reported later by saveImage's
            // callback.
            return true;
        }
        return saveImage(shareContent);
    }

    private boolean saveImage(final ShareContent shareContent) {
        // Returns saveWithPermission's value, true once the permission request is issued; the
        // callback later shows a toast and sends 10000 if the album write succeeded, else 10002.
        return ImageSaveUtils.saveWithPermission(ShareSdkManager.getInstance().getTopActivity(), shareContent, new ImageSaveUtils.ImageSaveCallback() {
            @Override
            public void onResult(boolean succeed) {
                if (succeed) {
                    ShareToastUtils.showToast(context, 8, R.string.share_sdk_had_saved_to_album);
                } else {
                    ShareToastUtils.showToast(context, 9, R.string.share_sdk_image_share_save_failed);
                }
                ShareResult.sendErrorResult(succeed ? 10000 : 10002, shareContent);
            }
        });
    }

    @Override
    public boolean isEnable() {
        return true;
    }

}
