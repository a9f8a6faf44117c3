/*
 * Converts share events from the game-facing form into calls on the share SDK's
 * ShareEventCallback. The game-facing form uses TTShareResult, TTShareModel and TT enums. Results
 * are rebuilt field by field, models become ShareContent with an empty second argument, and enums
 * go through the static mapping helpers. TTShareEventForwarder uses those helpers for the opposite
 * direction. Every event is dropped when no SDK callback is held.
 */
package app.optional.share;

import app.wrapper_share.ShareChannelType;
import app.wrapper_share.ShareContent;
import app.wrapper_share.ShareDownloadStatus;
import app.wrapper_share.SharePermissionType;
import app.wrapper_share.ShareResult;

import com.bytedance.ttgame.module.share.api.callback.TTShareEventCallback;
import com.bytedance.ttgame.module.share.api.entity.TTShareDownloadStatus;
import com.bytedance.ttgame.module.share.api.entity.TTShareModel;
import com.bytedance.ttgame.module.share.api.entity.TTSharePermissionType;
import com.bytedance.ttgame.module.share.api.entity.TTShareResult;
import com.bytedance.ttgame.module.share.api.panel.TTShareItemType;
import com.bytedance.ug.sdk.share.api.callback.ShareEventCallback;

/**
 * Forwards share events from the game-facing callback to the share SDK callback.
 */
public class ShareEventCallbackAdapter implements TTShareEventCallback {
    /**
     * Nullable; each event method checks it and otherwise does nothing.
     */
    private ShareEventCallback callback;

    public ShareEventCallbackAdapter(ShareEventCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onShareResultEvent(TTShareResult ttShareResult) {
        if (callback != null) {
            // The channel is translated through its channel string. TTShareItemType.getChannel
            // turns the TT share type into a string, and ShareChannelType.fromChannel turns that
            // string back into an SDK channel.
            ShareResult result = new ShareResult(ttShareResult.errorCode, ShareChannelType.fromChannel(TTShareItemType.getChannel(ttShareResult.shareType)));
            // The message, transaction, detail code and extra bundle are copied by assignment, so
            // the bundle object is shared by both results.
            result.errorMsg = ttShareResult.errorMsg;
            result.transaction = ttShareResult.transaction;
            result.detailErrorCode = ttShareResult.detailErrorCode;
            result.extraBundle = ttShareResult.extraBundle;
            callback.onShareResultEvent(result);
        }
    }

    @Override
    public void onPermissionGrantedEvent(TTSharePermissionType permissionType, TTShareModel ttShareModel, String extraMsg) {
        if (callback != null) {
            // An empty string is passed as the second argument here and in onDownloadEvent.
            ShareContent shareContent = ShareModelConverter.toShareContent(ttShareModel, "");
            // Forwarded to the SDK's general onPermissionEvent with the converted type, so SHOW
            // and DENIED arrive through this granted-named method too.
            callback.onPermissionEvent(toSharePermissionType(permissionType), shareContent, extraMsg);
        }
    }

    @Override
    public void onDownloadEvent(TTShareDownloadStatus ttShareDownloadStatus, String url, TTShareModel ttShareModel) {
        if (callback != null) {
            ShareContent shareContent = ShareModelConverter.toShareContent(ttShareModel, "");
            callback.onDownloadEvent(toShareDownloadStatus(ttShareDownloadStatus), url, shareContent);
        }
    }

    /**
     * Maps constants by identical name. A value with no case returns null, and a null argument
     * throws NullPointerException at the switch.
     */
    public static SharePermissionType toSharePermissionType(TTSharePermissionType permissionType) {
        switch (permissionType) {
            case SHOW:
                return SharePermissionType.SHOW;
            case DENIED:
                return SharePermissionType.DENIED;
            case GRANTED:
                return SharePermissionType.GRANTED;
        }
        return null;
    }

    /**
     * Inverse of toSharePermissionType, with the same null rules. TTShareEventForwarder uses it
     * for permission events.
     */
    public static TTSharePermissionType toTTSharePermissionType(SharePermissionType permissionType) {
        switch (permissionType) {
            case SHOW:
                return TTSharePermissionType.SHOW;
            case DENIED:
                return TTSharePermissionType.DENIED;
            case GRANTED:
                return TTSharePermissionType.GRANTED;
        }
        return null;
    }

    /**
     * Maps the four download states by identical name. Unmatched values give null and a null
     * argument throws NullPointerException.
     */
    public static TTShareDownloadStatus toTTShareDownloadStatus(ShareDownloadStatus downloadStatus) {
        switch (downloadStatus) {
            case START:
                return TTShareDownloadStatus.START;
            case FAILED:
                return TTShareDownloadStatus.FAILED;
            case SUCCESS:
                return TTShareDownloadStatus.SUCCESS;
            case CANCELED:
                return TTShareDownloadStatus.CANCELED;
        }
        return null;
    }

    /**
     * Inverse of toTTShareDownloadStatus, with the same null rules, used by onDownloadEvent above.
     */
    public static ShareDownloadStatus toShareDownloadStatus(TTShareDownloadStatus downloadStatus) {
        switch (downloadStatus) {
            case START:
                return ShareDownloadStatus.START;
            case FAILED:
                return ShareDownloadStatus.FAILED;
            case SUCCESS:
                return ShareDownloadStatus.SUCCESS;
            case CANCELED:
                return ShareDownloadStatus.CANCELED;
        }
        return null;
    }
}
