/*
 * Shares an image through an image token dialog. shareContent rejects a null content or dispatcher
 * and hands the content to shareImageContent. That method either downloads the token image URL
 * asynchronously behind a loading indicator, or uses a bitmap already set on the content. Both
 * paths end in showImageTokenDialog, which takes the dialog from the content or from the share SDK
 * manager and gives it to an ImageTokenDialogController. The single instance keeps no state of its
 * own between calls.
 */
package app.optional.share;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bytedance.ug.sdk.share.api.callback.GetImageCallback;
import com.bytedance.ug.sdk.share.api.ui.IImageTokenDialog;

import app.wrapper_share.ShareLoadingHelper;
import app.wrapper_share.ShareContent;
import app.wrapper_share.ShareSdkManager;
import app.wrapper_share.ShareTypeDispatcher;

import java.lang.ref.WeakReference;

public class ImageShareManager {

    /**
     * volatile is needed for the double-checked locking below, so a thread that sees a non-null
     * value also sees a fully constructed object.
     */
    private static volatile ImageShareManager sInstance;

    private ImageShareManager() {
    }

    public static ImageShareManager getInstance() {
        // The outer check skips locking once the instance exists; the inner check stops two
        // threads that both saw null from each creating one.
        if (sInstance == null) {
            synchronized (ImageShareManager.class) {
                if (sInstance == null) {
                    sInstance = new ImageShareManager();
                }
            }
        }
        return sInstance;
    }

    public boolean shareContent(Context context,
                                ShareTypeDispatcher iShareTypeDispatcher,
                                final ShareContent shareContent) {
        if (shareContent == null || iShareTypeDispatcher == null) {
            return false;
        }
        // The context and dispatcher are only null-checked and never passed on; the host activity
        // is taken from the top activity instead.
        return shareImageContent(shareContent);
    }

    /**
     * 分享图片
     */
    private boolean shareImageContent(final ShareContent shareContent) {
        // With no foreground activity nothing is attempted and false is returned, even if the
        // content carries a bitmap.
        Activity activity = ShareSdkManager.getInstance().getTopActivity();
        if (activity == null) {
            return false;
        }
        //处理图片地址为 url 方式分享的图片
        if (!TextUtils.isEmpty(shareContent.getTokenImageUrl())) {
            //下载图片期间展示加载弹窗
            String url = shareContent.getTokenImageUrl();
            // A token image URL takes precedence over a bitmap already on the content; on a
            // successful download that bitmap is replaced by the downloaded one.
            ShareLoadingHelper.showLoading(shareContent);

            // The pending download holds only a weak reference, so it does not keep the activity
            // alive; if the activity is collected first, the dialog is skipped.
            final WeakReference<Activity> activityRef = new WeakReference<>(activity);

            ShareSdkManager.getInstance().loadImage(url, new GetImageCallback() {
                @Override
                public void onSuccess(final Bitmap bitmap) {
                    ShareLoadingHelper.dismissLoading();
                    //任务切换到主线程，然后显示分享弹窗
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            // A null or recycled bitmap drops the share silently, and the loading
                            // indicator has already been dismissed.
                            if (bitmap != null && !bitmap.isRecycled()) {
                                //使用弱引用 activity
                                Activity hostActivity = activityRef.get();
                                if (hostActivity == null) {
                                    return;
                                }

                                if (shareContent != null) {
                                    shareContent.setImage(bitmap);
                                    showImageTokenDialog(hostActivity, shareContent);
                                }
                            }
                        }
                    });
                }

                @Override
                public void onFailed() {
                    // A failed download only hides the loading indicator and reports nothing
                    // further, because the caller has already received true.
                    ShareLoadingHelper.dismissLoading();
                }
            });

            // true means the download was started, not that the dialog was shown.
            return true;
        }

        //处理本地图片分享
        if (shareContent.getImage() != null) {
            // The local bitmap path shows the dialog synchronously on the calling thread.
            showImageTokenDialog(activity, shareContent);
            return true;
        }

        // Neither a token image URL nor a bitmap gives false.
        return false;
    }

    /**
     * 显示图文分享弹窗
     */
    private void showImageTokenDialog(Activity activity, ShareContent shareContent) {
        if (activity == null) {
            return;
        }
        if (shareContent == null) {
            return;
        }
        if (shareContent.getImage() == null) {
            return;
        }

        // A dialog supplied on the content wins over the SDK default; if neither exists, nothing
        // is shown.
        IImageTokenDialog imageTokenDialog = shareContent.getImageTokenDialog();
        if (imageTokenDialog == null) {
            imageTokenDialog = ShareSdkManager.getInstance().getImageTokenDialog(activity);
            if (imageTokenDialog == null) {
                return;
            }
        }
        ImageTokenDialogController clientTokenDialogCtrl =
                new ImageTokenDialogController(activity, shareContent, imageTokenDialog);
        clientTokenDialogCtrl.show();
    }
}
