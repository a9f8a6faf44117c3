/*
 * Shares images and videos to Snapchat through the Snap Creative Kit. doShare checks install,
 * context and content, then dispatches by type; the other listed types fail at once with their own
 * codes. A true result only means the share has started. Download, video preparation and file
 * conversion run later and report their own failures through ShareResult.sendErrorResult, while a
 * synchronous false is reported once by doShare. errorCode is instance state that each failed step
 * overwrites, so only the last one's code is sent.
 */
package app.optional.share;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.ug.sdk.share.impl.callback.ImageShareCallback;
import com.bytedance.ug.sdk.share.impl.callback.VideoShareCallback;
import com.bytedance.ug.sdk.share.impl.share.action.IShareAction;
import com.snapchat.kit.sdk.SnapCreative;
import com.snapchat.kit.sdk.creative.api.SnapCreativeKitApi;
import com.snapchat.kit.sdk.creative.exceptions.SnapMediaSizeException;
import com.snapchat.kit.sdk.creative.media.SnapMediaFactory;
import com.snapchat.kit.sdk.creative.media.SnapPhotoFile;
import com.snapchat.kit.sdk.creative.media.SnapVideoFile;
import com.snapchat.kit.sdk.creative.models.SnapPhotoContent;
import com.snapchat.kit.sdk.creative.models.SnapVideoContent;
import com.snapchat.kit.sdk.util.SnapUtils;

import app.wrapper_share.ShareImageHelper;
import app.wrapper_share.ShareContent;
import app.wrapper_share.ShareContentType;
import app.wrapper_share.ShareResult;
import app.wrapper_share.VideoShareHelper;

import java.io.File;

public class SnapchatShareAction implements IShareAction {

    private Context context;
    /**
     * Starts at 10014, the same code failUnknown sets, and every failed check overwrites it.
     */
    private int errorCode = 10014;

    public SnapchatShareAction(Context context) {
        this.context = context;
    }

    private boolean shareInternal(final ShareContent shareContent) {
        // Checks run install, context, content, and the first failure stops; a missing app gives
        // 10011 even for null content.
        if (!isAvailable()) {
            errorCode = 10011;
            return false;
        }

        if (context == null) {
            errorCode = 10012;
            return false;
        }

        if (shareContent == null) {
            errorCode = 10013;
            return false;
        }

        ShareContentType contentType = shareContent.getShareContentType();
        // H5, text, text-image and file types are rejected with 10020, 10030, 10040 and
        // 10070.
        switch (contentType) {
            case IMAGE:
                return shareImage(shareContent);
            case VIDEO:
                return shareVideo(shareContent);
            case H5:
                errorCode = 10020;
                return false;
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
                // An image is tried first, then a video. If both fail, failUnknown sets 10014,
                // replacing the 10051 or 10061 they left behind.
                return shareImage(shareContent) || shareVideo(shareContent) || failUnknown();
        }
    }

    private boolean failUnknown() {
        errorCode = 10014;
        return false;
    }

    private boolean shareImage(final ShareContent shareContent) {
        // Needs an image URL or a bitmap, and gives 10051 with neither; a non-empty URL takes
        // priority over the bitmap.
        if (TextUtils.isEmpty(shareContent.getImageUrl()) && shareContent.getImage() == null) {
            errorCode = 10051;
            return false;
        }

        ShareImageHelper imageHelper = new ShareImageHelper();

        if (!TextUtils.isEmpty(shareContent.getImageUrl())) {
            // A local path is sent directly. Any other URL is downloaded first and sent from the
            // downloaded file, and a failed download is reported as 10055.
            if (imageHelper.isLocalImage(shareContent.getImageUrl())) {
                sendPhoto(context, new File(shareContent.getImageUrl()), shareContent);
            } else {
                imageHelper.downloadImage(shareContent, new ImageShareCallback() {
                    @Override
                    public void onShareSuccess(String localPath) {
                        sendPhoto(context, new File(localPath), shareContent);
                    }

                    @Override
                    public void onShareFailed() {
                        ShareResult.sendErrorResult(10055, shareContent);
                    }
                }, false);
            }
            // Returns true as soon as the send or download has started; later failures arrive only
            // through the error result.
            return true;
        }

        if (shareContent.getImage() != null) {
            // The bitmap is written to a file first, because the media factory loads photos from a
            // File.
            String imagePath = imageHelper.saveBitmap(shareContent.getImage());
            // A bitmap that could not be saved fails as a failed download does, with 10055.
            if (!TextUtils.isEmpty(imagePath)) {
                sendPhoto(context, new File(imagePath), shareContent);
                return true;
            }
            // Returning false with 10055 makes doShare report it, the same code a failed download
            // gets.
            errorCode = 10055;
        }

        return false;
    }

    private boolean shareVideo(final ShareContent shareContent) {
        // Only a video URL is accepted. VideoShareHelper prepares a local file, and a failed
        // preparation is reported as 10066.
        if (TextUtils.isEmpty(shareContent.getVideoUrl())) {
            errorCode = 10061;
            return false;
        }
        VideoShareHelper videoHelper = new VideoShareHelper();
        videoHelper.prepareVideo(shareContent, new VideoShareCallback() {
            @Override
            public void onShareSuccess(String videoPath) {
                sendVideo(context, new File(videoPath), shareContent);
            }

            @Override
            public void onShareFailed() {
                ShareResult.sendErrorResult(10066, shareContent);
            }
        });

        // True means preparation has started, not that the video was sent.
        return true;
    }

    @Override
    public boolean doShare(ShareContent shareContent) {
        // Only synchronous failures are sent here; asynchronous ones are sent by their own
        // callbacks instead.
        final boolean shared = shareInternal(shareContent);
        if (!shared) {
            ShareResult.sendErrorResult(errorCode, shareContent);
        }

        return shared;
    }

    /**
     * Converts the file into a Snap photo and sends it through the Creative Kit API; the context
     * parameter shadows the field.
     */
    public void sendPhoto(Context context, File photoFile, ShareContent shareContent) {
        SnapCreativeKitApi snapCreativeKitApi = SnapCreative.getApi(context);
        SnapMediaFactory snapMediaFactory = SnapCreative.getMediaFactory(context);

        SnapPhotoFile snapPhotoFile = null;
        try {
            // Only SnapMediaSizeException is caught here.
            snapPhotoFile = snapMediaFactory.getSnapPhotoFromFile(photoFile);
        } catch (SnapMediaSizeException e) {
            // An oversized photo is logged and reported with 10014, as it has no code of its own.
            e.printStackTrace();
            ShareResult.sendErrorResult(10014, shareContent);
            return;
        }
        // A null photo file ends the share with no error result.
        if (snapPhotoFile == null) {
            return;
        }
        SnapPhotoContent snapPhotoContent = new SnapPhotoContent(snapPhotoFile);
        snapCreativeKitApi.send(snapPhotoContent);
    }

    public void sendVideo(Context context, File videoFile, ShareContent shareContent) {
        SnapCreativeKitApi snapCreativeKitApi = SnapCreative.getApi(context);
        SnapMediaFactory snapMediaFactory = SnapCreative.getMediaFactory(context);
        SnapVideoFile snapVideoFile = null;
        try {
            // Unlike sendPhoto, any exception from conversion is caught and reported as 10062, and
            // a null video file is reported as 10063.
            snapVideoFile = snapMediaFactory.getSnapVideoFromFile(videoFile);
        } catch (Exception e) {
            ShareResult.sendErrorResult(10062, shareContent);
            return;
        }
        if (snapVideoFile == null) {
            ShareResult.sendErrorResult(10063, shareContent);
            return;
        }
        SnapVideoContent snapVideoContent = new SnapVideoContent(snapVideoFile);
        snapCreativeKitApi.send(snapVideoContent);
    }

    @Override
    public boolean isAvailable() {
        // Availability is checked through SnapUtils against the app's package name, not through
        // AppInstallUtils.
        return SnapUtils.isSnapchatInstalled(context.getPackageManager(), "com.snapchat.android");
    }
}
