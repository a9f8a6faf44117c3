package app.wrapper_share;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.bytedance.ug.sdk.share.impl.callback.ImageShareCallback;
import com.bytedance.ug.sdk.share.impl.callback.VideoShareCallback;
import com.bytedance.ug.sdk.share.impl.share.action.IShareAction;

/**
 * Base of the actions that share by an ACTION_SEND to the target app. shareByType picks the form
 * by content type; each form checks the fields it needs, gets a remote image or video (or a
 * bitmap) to a local file first, sends the intent and reports 10000. A failure leaves its code in
 * errorCode.
 */
public abstract class BaseShareAction implements IShareAction {

    protected Context mContext;
    protected int errorCode = 10014;

    public BaseShareAction(Context context) {
        this.mContext = context;
    }

    /**
     * The package the intents go to.
     */
    protected abstract String getTargetPackageName();

    /**
     * Shares by content type: H5 a web page, TEXT the text, TEXT_IMAGE text with an image,
     * IMAGE an image, VIDEO a video; FILE fails with 10070; ALL and MINI_APP try each form
     * in turn and fail with 10014 when none applies. A failure is reported with errorCode.
     */
    protected boolean shareByType(ShareContent shareContent) {
        boolean shared = shareByTypeInternal(shareContent);
        if (!shared) {
            notifyResult(errorCode, shareContent);
        }
        return shared;
    }

    private boolean shareByTypeInternal(ShareContent shareContent) {
        if (mContext == null) {
            errorCode = 10012;
            return false;
        }
        if (shareContent == null) {
            errorCode = 10013;
            return false;
        }
        ShareContentType contentType = shareContent.getShareContentType();
        if (contentType == null) {
            contentType = ShareContentType.ALL;
        }
        switch (contentType) {
            case H5:
                return shareWebPage(mContext, shareContent);
            case TEXT:
                return shareText(mContext, shareContent);
            case TEXT_IMAGE:
                return shareTextImage(mContext, shareContent);
            case IMAGE:
                return shareImage(mContext, shareContent);
            case VIDEO:
                return shareVideo(mContext, shareContent);
            case FILE:
                errorCode = 10070;
                return false;
            default:
                if (shareWebPage(mContext, shareContent) || shareTextImage(mContext, shareContent)
                        || shareText(mContext, shareContent) || shareImage(mContext, shareContent)
                        || shareVideo(mContext, shareContent)) {
                    return true;
                }
                errorCode = 10014;
                return false;
        }
    }

    /**
     * The target URL (10022 without) after the text, or the title when there is no text.
     */
    protected boolean shareWebPage(Context context, ShareContent shareContent) {
        if (TextUtils.isEmpty(shareContent.getTargetUrl())) {
            errorCode = 10022;
            return false;
        }
        return send(context, shareContent, getText(shareContent), null, null);
    }

    /**
     * Text (10031 without) with the image (10033 without).
     */
    protected boolean shareTextImage(Context context, ShareContent shareContent) {
        if (TextUtils.isEmpty(shareContent.getText())) {
            errorCode = 10031;
            return false;
        }
        if (!hasImage(shareContent)) {
            errorCode = 10033;
            return false;
        }
        return sendImage(context, shareContent, shareContent.getText());
    }

    /**
     * The image (10051 without).
     */
    protected boolean shareImage(Context context, ShareContent shareContent) {
        if (!hasImage(shareContent)) {
            errorCode = 10051;
            return false;
        }
        return sendImage(context, shareContent, null);
    }

    /**
     * The text (10041 without).
     */
    protected boolean shareText(Context context, ShareContent shareContent) {
        if (TextUtils.isEmpty(shareContent.getText())) {
            errorCode = 10041;
            return false;
        }
        return send(context, shareContent, shareContent.getText(), null, null);
    }

    /**
     * The video (10061 without).
     */
    protected boolean shareVideo(Context context, ShareContent shareContent) {
        if (TextUtils.isEmpty(shareContent.getVideoUrl())) {
            errorCode = 10061;
            return false;
        }
        return sendVideo(context, shareContent, null);
    }

    /**
     * Whatever the content holds: its text and target URL, with its video, or else its image;
     * 10014 when it holds nothing.
     */
    protected boolean shareBySystem(Context context, ShareContent shareContent) {
        if (context == null) {
            errorCode = 10012;
            return false;
        }
        if (shareContent == null) {
            errorCode = 10013;
            return false;
        }
        String text = getText(shareContent);
        if (!TextUtils.isEmpty(shareContent.getVideoUrl())) {
            return sendVideo(context, shareContent, text);
        }
        if (hasImage(shareContent)) {
            return sendImage(context, shareContent, text);
        }
        if (TextUtils.isEmpty(text)) {
            errorCode = 10014;
            return false;
        }
        return send(context, shareContent, text, null, null);
    }

    /**
     * Reports the code to the content's event callback.
     */
    protected void notifyResult(int code, ShareContent shareContent) {
        ShareResult.sendErrorResult(code, shareContent);
    }

    private static boolean hasImage(ShareContent shareContent) {
        return !TextUtils.isEmpty(shareContent.getImageUrl()) || shareContent.getImage() != null;
    }

    /**
     * The text, or the title when there is no text, then the target URL.
     */
    private static String getText(ShareContent shareContent) {
        String text = TextUtils.isEmpty(shareContent.getText()) ? shareContent.getTitle() : shareContent.getText();
        String url = shareContent.getTargetUrl();
        if (TextUtils.isEmpty(url)) {
            return text;
        }
        return TextUtils.isEmpty(text) ? url : text + " " + url;
    }

    /**
     * Sends the bitmap once saved (10055 when it can't be), or else the image URL when local, after
     * its download when remote (a failed download reports 10055 later).
     */
    private boolean sendImage(final Context context, final ShareContent shareContent, final String text) {
        ShareImageHelper imageHelper = new ShareImageHelper();
        String imageUrl = shareContent.getImageUrl();
        if (shareContent.getImage() != null) {
            String path = imageHelper.saveBitmap(shareContent.getImage());
            if (path == null) {
                errorCode = 10055;
                return false;
            }
            return send(context, shareContent, text, path, "image/*");
        }
        if (imageHelper.isLocalImage(imageUrl)) {
            return send(context, shareContent, text, imageUrl, "image/*");
        }
        imageHelper.downloadImage(shareContent, new ImageShareCallback() {
            @Override
            public void onShareSuccess(String path) {
                if (!send(context, shareContent, text, path, "image/*")) {
                    notifyResult(errorCode, shareContent);
                }
            }

            @Override
            public void onShareFailed() {
                notifyResult(10055, shareContent);
            }
        }, false);
        return true;
    }

    /**
     * Sends a local video at once, a remote one after its download (a failed download reports
     * 10066 later).
     */
    private boolean sendVideo(final Context context, final ShareContent shareContent, final String text) {
        String videoUrl = shareContent.getVideoUrl();
        if (!SharePathUtils.isRemoteUrl(videoUrl)) {
            return send(context, shareContent, text, videoUrl, "video/*");
        }
        new VideoShareHelper().prepareVideo(shareContent, new VideoShareCallback() {
            @Override
            public void onShareSuccess(String path) {
                if (!send(context, shareContent, text, path, "video/*")) {
                    notifyResult(errorCode, shareContent);
                }
            }

            @Override
            public void onShareFailed() {
                notifyResult(10066, shareContent);
            }
        });
        return true;
    }

    /**
     * Starts an ACTION_SEND to the target package with the text and, when given, the file as a
     * stream; reports 10000. A target that can't take it gives 10011.
     */
    private boolean send(Context context, ShareContent shareContent, String text, String mediaPath, String mimeType) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setPackage(getTargetPackageName());
        if (!TextUtils.isEmpty(text)) {
            intent.putExtra(Intent.EXTRA_TEXT, text);
        }
        if (mediaPath != null) {
            intent.putExtra(Intent.EXTRA_STREAM, FileUriUtils.fromPath(mediaPath));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setType(mimeType);
        } else {
            intent.setType("text/plain");
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            errorCode = 10011;
            return false;
        }
        notifyResult(10000, shareContent);
        return true;
    }
}
