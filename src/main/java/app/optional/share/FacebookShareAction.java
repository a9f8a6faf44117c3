/*
 * Builds Facebook SDK share content from a ShareContent and shows it in a ShareDialog over the top
 * activity. doShare dispatches on content type to shareLink, shareImage or shareVideo; a
 * synchronous false means errorCode holds the reason, which is then sent through
 * ShareResult.sendErrorResult. Image and video shares may finish later, after a bitmap load or
 * video preparation, and reach showShareDialog through sharePhoto or shareVideoUri. The dialog
 * outcome returns through the CallbackManager published in CallbackManagerHolder, which
 * FacebookShareHandler feeds with activity results, and onShareResult passes it to the callback in
 * ShareCallbackHolder.
 */
package app.optional.share;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.ttgame.module.share.impl.R;
import com.bytedance.ug.sdk.share.api.callback.ShareEventCallback;
import com.bytedance.ug.sdk.share.channel.facebook.helper.FacebookShareWrapper;
import com.bytedance.ug.sdk.share.impl.callback.ImageShareBitmapCallback;
import com.bytedance.ug.sdk.share.impl.callback.VideoShareCallback;
import com.bytedance.ug.sdk.share.impl.share.action.IShareAction;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.model.ShareVideo;
import com.facebook.share.model.ShareVideoContent;
import com.facebook.share.widget.ShareDialog;

import app.wrapper_share.AppInstallUtils;
import app.wrapper_share.ImageShareLoader;
import app.wrapper_share.ShareCallbackHolder;
import app.wrapper_share.ShareChannelType;
import app.wrapper_share.ShareSdkManager;
import app.wrapper_share.ShareContent;
import app.wrapper_share.ShareContentType;
import app.wrapper_share.ImageUtils;
import app.wrapper_share.FileUriUtils;
import app.wrapper_share.SharePathUtils;
import app.wrapper_share.ShareResult;
import app.wrapper_share.ShareToastUtils;
import app.wrapper_share.VideoShareHelper;

/**
 * 提供分享处理方法：
 * - doShare：分享链接，分享图片
 *
 */
public class FacebookShareAction implements IShareAction {
    private Context context;
    private CallbackManager callbackManager;
    private FacebookCallback<Sharer.Result> facebookCallback;

    /**
     * Reason for the most recent synchronous failure; each failing branch sets it before returning
     * false and doShare reads it afterwards. Successful shares leave it as it was.
     */
    private int errorCode = 10014;

    public FacebookShareAction(Context context) {
        this.context = context;

        // One listener serves all three dialog outcomes; each passes a result, an exception or
        // neither to onShareResult.
        facebookCallback = new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                onShareResult(result, null);
            }

            @Override
            public void onCancel() {
                onShareResult(null, null);
            }

            @Override
            public void onError(FacebookException e) {
                onShareResult(null, e);
            }
        };
        // A new manager per action replaces whatever the holder held, so activity results reach
        // the dialog callbacks of the most recently constructed action.
        callbackManager = CallbackManager.Factory.create();
        CallbackManagerHolder.getInstance().setCallbackManager(callbackManager);

    }

    /**
     * Maps the dialog outcome to one ShareResult: onSuccess gives 10000 with the post id as
     * message, onCancel 10001 with a null message, onError 10002 with the exception text.
     * Afterwards both holders are cleared, so a later outcome finds no callback and is dropped
     * unless a new callback has been set.
     */
    private void onShareResult(Sharer.Result result, FacebookException e) {
        ShareEventCallback callback = ShareCallbackHolder.getInstance().getShareEventCallback();
        // No listener registered: return early and leave both holders untouched.
        if (callback == null) {
            return;
        }
        int statusCode = 10001;
        if (result != null) {
            statusCode = 10000;
        } else if (e != null) {
            statusCode = 10002;
        }
        ShareResult shareResult = new ShareResult(statusCode, ShareChannelType.FACEBOOK);
        String message = null;
        if (result != null) {
            message = result.getPostId();
        }
        if (e != null) {
            message += e.toString();
        }
        shareResult.errorMsg = message;
        callback.onShareResultEvent(shareResult);
        ShareCallbackHolder.getInstance().clearShareEventCallback();
        CallbackManagerHolder.getInstance().clearCallbackManager();
    }

    /**
     * Reports errorCode once here when the share fails synchronously; failures that occur later
     * inside the image or video callbacks send their own codes.
     */
    @Override
    public boolean doShare(ShareContent shareModel) {
        boolean result = doShareInternal(shareModel);
        if (!result) {
            ShareResult.sendErrorResult(errorCode, shareModel);
        }
        return result;
    }

    private boolean doShareInternal(ShareContent shareModel) {
        if (context == null) {
            errorCode = 10012;
            return false;
        }
        if (shareModel == null) {
            errorCode = 10013;
            return false;
        }
        ShareContentType shareContentType = shareModel.getShareContentType();
        switch (shareContentType) {
            case H5:
                // check link.
                return shareLink(shareModel);
            case IMAGE:
                //image.
                return shareImage(shareModel);
            case VIDEO:
                //video.
                return shareVideo(shareModel);
            case TEXT:
                errorCode = 10030;
                return false;
            case TEXT_IMAGE:
                errorCode = 10040;
                return false;
            case FILE:
                errorCode = 10070;
                return false;
            default:
                // Any other type tries link, image and then video, stopping at the first that
                // starts a share. Each failed attempt overwrites errorCode, so resetErrorCode sets
                // 10014 when all three fail; e.g. with no URL and the app missing, the chain would
                // otherwise end with 10011 from the video check.
                return shareLink(shareModel) || shareImage(shareModel) || shareVideo(shareModel) || resetErrorCode();
        }
    }

    /**
     * Always returns false so it can end the || chain while setting the code.
     */
    private boolean resetErrorCode() {
        errorCode = 10014;
        return false;
    }

    /**
     * Needs a non-empty target URL, and non-empty text becomes the quote; true means the dialog
     * was requested, not that it appeared.
     */
    private boolean shareLink(ShareContent shareModel) {
        if (TextUtils.isEmpty(shareModel.getTargetUrl())) {
            errorCode = 10022;
            return false;
        }

        ShareLinkContent.Builder builder = new ShareLinkContent.Builder().setContentUrl(Uri.parse(shareModel.getTargetUrl()));
        if (!TextUtils.isEmpty(shareModel.getText())) {
            builder.setQuote(shareModel.getText());
        }

        showShareDialog(builder.build());
        return true;
    }

    private boolean shareImage(ShareContent shareModel) {
        // Unlike shareLink, image sharing requires the installed app, and the user gets a toast
        // before the 10011 failure.
        if (!AppInstallUtils.isInstalled("com.facebook.katana")) {
            errorCode = 10011;
            ShareToastUtils.showIconToast(context, 200,
                    R.drawable.share_sdk_close_popup_textpage,
                    R.string.share_sdk_toast_facebook_not_install);
            return false;
        }

        // Either a URL to load or an in-memory bitmap is enough to continue.
        if (TextUtils.isEmpty(shareModel.getImageUrl()) && shareModel.getImage() == null) {
            errorCode = 10051;
            return false;
        }
        // If the wrapper reports an empty list, Facebook counts as not opened: a toast is shown
        // and the failure has no specific code.
        if(FacebookShareWrapper.getShareActivities().size()<=0){
            errorCode = 10014;
            ShareToastUtils.showIconToast(context, 201,
                    R.drawable.share_sdk_close_popup_textpage,
                    R.string.share_sdk_toast_facebook_not_open);
            return false;
        }
        // The load is asynchronous, so true only means it started; a load failure is reported
        // later as 10055, apart from doShare's report.
        new ImageShareLoader().loadBitmap(shareModel, new ImageShareBitmapCallback() {
            @Override
            public void onShareSuccess(Bitmap bitmap) {
                // A missing or recycled bitmap ends the flow with no result sent.
                if (bitmap == null || bitmap.isRecycled()) {
                    return;
                }
                sharePhoto(bitmap);
            }

            @Override
            public void onShareFailed() {
                ShareResult.sendErrorResult(10055, shareModel);
            }
        });
        return true;
    }

    private boolean shareVideo(ShareContent shareModel) {
        if (!AppInstallUtils.isInstalled("com.facebook.katana")) {
            errorCode = 10011;
            ShareToastUtils.showIconToast(context, 200,
                    R.drawable.share_sdk_close_popup_textpage,
                    R.string.share_sdk_toast_facebook_not_install);
            return false;
        }
        if (TextUtils.isEmpty(shareModel.getVideoUrl())) {
            errorCode = 10061;
            return false;
        }
        if(FacebookShareWrapper.getShareActivities().size()<=0){
            errorCode = 10014;
            ShareToastUtils.showIconToast(context, 201,
                    R.drawable.share_sdk_close_popup_textpage,
                    R.string.share_sdk_toast_facebook_not_open);
            return false;
        }
        // Local paths become a Uri through ImageUtils.getImageUri at once; remote URLs go through
        // VideoShareHelper.prepareVideo, whose success yields a file path.
        if (!SharePathUtils.isRemoteUrl(shareModel.getVideoUrl())) {
            shareVideoUri(ImageUtils.getImageUri(context,
                    shareModel.getVideoUrl(), true));
        } else {
            new VideoShareHelper().prepareVideo(shareModel, new VideoShareCallback() {
                @Override
                public void onShareSuccess(String filePath) {
                    // An empty path ends the flow without a result event.
                    if (!TextUtils.isEmpty(filePath)) {
                        Uri uri = FileUriUtils.fromPath(filePath);
                        shareVideoUri(uri);
                    }
                }

                @Override
                public void onShareFailed() {
                    // Reported here because doShare returned true before preparation finished.
                    ShareResult.sendErrorResult(10066, shareModel);
                }
            });
        }
        return true;
    }


    /**
     * Single-photo content from a loaded bitmap; reached from the image loader callback.
     */
    public void sharePhoto(Bitmap bitmap) {
        SharePhoto photo = new SharePhoto.Builder().setBitmap(bitmap).build();
        showShareDialog(new SharePhotoContent.Builder().addPhoto(photo).build());
    }

    /**
     * A null Uri, from either conversion branch, is ignored and nothing is shown.
     */
    public void shareVideoUri(Uri uri) {
        if (uri == null) {
            return;
        }

        ShareVideo video = new ShareVideo.Builder().setLocalUrl(uri).build();
        showShareDialog(new ShareVideoContent.Builder().setVideo(video).build());
    }

    /**
     * Shows content over the current top activity; with no activity, or when canShow rejects the
     * content, nothing is shown and nothing is reported.
     */
    private void showShareDialog(com.facebook.share.model.ShareContent content) {
        Activity activity = ShareSdkManager.getInstance().getTopActivity();
        if (activity == null) {
            return;
        }

        ShareDialog shareDialog = new ShareDialog(activity);
        // Registering with this action's manager ties the dialog's activity result, delivered
        // through FacebookShareHandler, to facebookCallback.
        shareDialog.registerCallback(callbackManager, facebookCallback);
        if (shareDialog.canShow(content)) {
            shareDialog.show(content);
        }
        return;
    }

    /**
     * Always available; the per-type checks in doShareInternal decide instead.
     */
    @Override
    public boolean isAvailable() {
        return true;
    }
}
