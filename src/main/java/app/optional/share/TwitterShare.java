/*
 * Shares content to Twitter through the Twitter Kit TweetComposer. doShare calls dispatchShare,
 * which picks a method by content type; the default case tries the methods in turn until one
 * returns true. When the result is false, doShare reports the errorCode left by the failing
 * method, while successful methods report 10000 themselves. Twitter Kit is initialized on the
 * first construction with the consumer key and secret from the share SDK manager. Image shares
 * need the Twitter app and take a local image URL, a downloaded remote URL, or a bitmap saved to a
 * file, in that order.
 */
package app.optional.share;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.ttgame.module.share.impl.R;
import com.bytedance.ug.sdk.share.impl.callback.ImageShareCallback;
import com.twitter.sdk.android.core.Twitter;
import com.twitter.sdk.android.core.TwitterAuthConfig;
import com.twitter.sdk.android.core.TwitterConfig;
import com.twitter.sdk.android.tweetcomposer.TweetComposer;

import app.wrapper_share.AppInstallUtils;
import app.wrapper_share.BaseShareAction;
import app.wrapper_share.FileUriUtils;
import app.wrapper_share.ImageUtils;
import app.wrapper_share.ShareContent;
import app.wrapper_share.ShareContentType;
import app.wrapper_share.ShareImageHelper;
import app.wrapper_share.ShareSdkManager;
import app.wrapper_share.ShareToastUtils;

import java.net.MalformedURLException;
import java.net.URL;

public class TwitterShare extends BaseShareAction {
    /**
     * Static, so once it is set, later instances skip Twitter.initialize; volatile makes the write
     * visible to other threads.
     */
    private static volatile boolean twitterInitialized = false;

    public TwitterShare(Context context) {
        super(context);

        if (!twitterInitialized) {
            // The application context is passed to the configuration so no activity is retained.
            Twitter.initialize(new TwitterConfig.Builder(mContext.getApplicationContext())
                    .twitterAuthConfig(
                            new TwitterAuthConfig(ShareSdkManager.getInstance().getTwitterConsumerKey(),
                                    ShareSdkManager.getInstance().getTwitterConsumerSecret()))
                    .build());
            twitterInitialized = true;
        }
    }

    @Override
    protected String getTargetPackageName() {
        return "com.twitter.android";
    }

    /**
     * Returns false with errorCode set when nothing was shared; doShare reports that code. A null
     * context gives 10012 and null content gives 10013.
     */
    private boolean dispatchShare(final ShareContent shareContent) {
        if (mContext == null) {
            errorCode = 10012;
            return false;
        }
        if (shareContent == null) {
            errorCode = 10013;
            return false;
        }

        ShareContentType contentType = shareContent.getShareContentType();

        switch (contentType) {
            case H5:
                return shareTextAndUrl(shareContent);
            case TEXT:
                return shareText(shareContent);
            case IMAGE:
                return shareImage(shareContent);
            case TEXT_IMAGE:
                return shareTextWithImage(shareContent);
            case VIDEO:
                return shareTextFallback(shareContent);
            // File content is not supported by this channel and fails with 10070.
            case FILE:
                errorCode = 10070;
                return false;
            default:
                // Failing methods overwrite errorCode, but unsupportedContent sets 10014 last, so
                // a false result here always reports 10014. A method that fails can still show a
                // toast; for example, text-only content with no Twitter app shows the
                // not-installed toast from shareTextWithImage and then succeeds in shareText.
                return (shareTextAndUrl(shareContent)
                        || shareTextWithImage(shareContent)
                        || shareText(shareContent)
                        || shareImage(shareContent)
                        || shareTextFallback(shareContent)
                        || unsupportedContent());
        }
    }

    private boolean unsupportedContent() {
        errorCode = 10014;
        return false;
    }

    @Override
    public boolean doShare(final ShareContent shareContent) {
        // A false result is reported here; a true result was already reported inside the chosen
        // method, or will be reported later by a download callback.
        boolean result = dispatchShare(shareContent);
        if (!result) {
            notifyResult(errorCode, shareContent);
        }
        return result;
    }

    /**
     * 分享文字和URL
     */
    private boolean shareTextAndUrl(final ShareContent shareContent) {
        // The URL is checked before the text, so content missing both reports 10022.
        if (TextUtils.isEmpty(shareContent.getTargetUrl())) {
            errorCode = 10022;
            return false;
        }

        if (TextUtils.isEmpty(shareContent.getText())) {
            errorCode = 10021;
            return false;
        }

        try {
            new TweetComposer.Builder(mContext)
                    .text(shareContent.getText())
                    .url(new URL(shareContent.getTargetUrl()))
                    .show();
        } catch (MalformedURLException e) {
            // A malformed URL counts as no usable target URL.
            e.printStackTrace();
            errorCode = 10022;
            return false;
        }

        // Success is reported once the composer has been launched, before the user posts anything.
        notifyResult(10000, shareContent);
        return true;
    }

    /**
     * 分享文字和图片
     */
    private boolean shareTextWithImage(final ShareContent shareContent) {
        // The Twitter app is required here; when it is missing, a toast is shown and false
        // returned without changing errorCode.
        if (!isAvailable()) {
            ShareToastUtils.showIconToast(mContext, 208, R.drawable.share_sdk_close_popup_textpage,
                    R.string.share_sdk_toast_twitter_not_install);
            return false;
        }

        // 分享文字不能为空
        if (TextUtils.isEmpty(shareContent.getText())) {
            errorCode = 10031;
            return false;
        }

        // Either an image URL or a bitmap is required; having neither gives 10033.
        if (TextUtils.isEmpty(shareContent.getImageUrl()) &&
                shareContent.getImage() == null) {
            errorCode = 10033;
            return false;
        }

        final ShareImageHelper imageHelper = new ShareImageHelper();

        // 按图片地址分享
        if (!TextUtils.isEmpty(shareContent.getImageUrl())) {
            // A local image is turned into a Uri directly; success is reported before the composer
            // opens.
            if (imageHelper.isLocalImage(shareContent.getImageUrl())) {
                notifyResult(10000, shareContent);
                composeTextAndImageTweet(shareContent.getText(),
                        ImageUtils.getImageUri(mContext, shareContent.getImageUrl(), false));
                return true;
            } else {
                // A remote URL is downloaded asynchronously. Its callback reports 10000 and opens
                // the composer, or reports 10034; errorCode is not used on this path.
                imageHelper.downloadImage(shareContent, new ImageShareCallback() {
                    @Override
                    public void onShareSuccess(String imagePath) {
                        notifyResult(10000, shareContent);
                        composeTextAndImageTweet(shareContent.getText(), FileUriUtils.fromPath(imagePath));
                    }

                    @Override
                    public void onShareFailed() {
                        notifyResult(10034, shareContent);
                    }
                }, false);
                // true here only means the download has started.
                return true;
            }
        } else if (shareContent.getImage() != null) {
            // The bitmap is used only when there is no image URL, and it is written to a file
            // because the composer takes a Uri.
            String pictureLocalPath = imageHelper.saveBitmap(shareContent.getImage());
            // A bitmap that cannot be saved fails as a failed download does, with 10034.
            if (!TextUtils.isEmpty(pictureLocalPath)) {
                notifyResult(10000, shareContent);
                composeTextAndImageTweet(shareContent.getText(), FileUriUtils.fromPath(pictureLocalPath));
                return true;
            }
            errorCode = 10034;
        }

        return false;
    }

    /**
     * Same flow as shareTextWithImage without the text requirement; save and download failures use
     * 10055 instead of 10034.
     */
    private boolean shareImage(final ShareContent shareContent) {
        if (!isAvailable()) {
            ShareToastUtils.showIconToast(mContext, 208, R.drawable.share_sdk_close_popup_textpage,
                    R.string.share_sdk_toast_twitter_not_install);
            return false;
        }

        // 分享图片和bitmap不能都为空
        if (TextUtils.isEmpty(shareContent.getImageUrl()) &&
                shareContent.getImage() == null) {
            errorCode = 10033;
            return false;
        }

        final ShareImageHelper imageHelper = new ShareImageHelper();

        // 按图片地址分享
        if (!TextUtils.isEmpty(shareContent.getImageUrl())) {
            if (imageHelper.isLocalImage(shareContent.getImageUrl())) {
                notifyResult(10000, shareContent);
                composeImageTweet(ImageUtils.getImageUri(mContext, shareContent.getImageUrl(), false));
                return true;
            } else {
                imageHelper.downloadImage(shareContent, new ImageShareCallback() {
                    @Override
                    public void onShareSuccess(String imagePath) {
                        notifyResult(10000, shareContent);
                        composeImageTweet(FileUriUtils.fromPath(imagePath));
                    }

                    @Override
                    public void onShareFailed() {
                        notifyResult(10055, shareContent);
                    }
                }, false);
                return true;
            }
        } else if (shareContent.getImage() != null) {
            String pictureLocalPath = imageHelper.saveBitmap(shareContent.getImage());
            if (!TextUtils.isEmpty(pictureLocalPath)) {
                notifyResult(10000, shareContent);
                composeImageTweet(FileUriUtils.fromPath(pictureLocalPath));
                return true;
            }
            errorCode = 10055;
        }

        return false;
    }

    /**
     * Opens the composer with the text and one image; the composer takes over from here.
     */
    private void composeTextAndImageTweet(String text, Uri imageUri) {
        new TweetComposer.Builder(mContext)
                .text(text)
                .image(imageUri)
                .show();
    }

    /**
     * Opens the composer with only an image attached.
     */
    private void composeImageTweet(Uri imageUri) {
        new TweetComposer.Builder(mContext)
                .image(imageUri)
                .show();
    }

    /**
     * Unlike the image methods there is no install check here; only empty text fails, with 10041.
     */
    private boolean shareText(ShareContent shareContent) {
        if (TextUtils.isEmpty(shareContent.getText())) {
            errorCode = 10041;
            return false;
        }

        notifyResult(10000, shareContent);
        new TweetComposer.Builder(mContext)
                .text(shareContent.getText())
                .show();

        return true;
    }

    /**
     * Used for video content and near the end of the default chain; it returns shareBySystem's
     * result unchanged and leaves errorCode untouched when the app is missing.
     */
    private boolean shareTextFallback(ShareContent shareContent) {
        if (!isAvailable()) {
            ShareToastUtils.showIconToast(mContext, 208,
                    R.drawable.share_sdk_close_popup_textpage,
                    R.string.share_sdk_toast_twitter_not_install);
            return false;
        }

        return shareBySystem(mContext, shareContent);
    }

    @Override
    public boolean isAvailable() {
        // Checks the same package that getTargetPackageName returns.
        return AppInstallUtils.isInstalled("com.twitter.android");
    }
}
