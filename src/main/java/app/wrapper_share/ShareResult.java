package app.wrapper_share;

import android.os.Bundle;

import com.bytedance.ug.sdk.share.api.callback.ShareEventCallback;

/**
 * The outcome of a share: an error code (10000 is success) for a channel, with optional details.
 */
public class ShareResult {

    /**
     * Only errorCode and channelType are set by the constructor. The other public fields stay null
     * or 0 until a caller assigns them.
     */
    public int errorCode;
    public ShareChannelType channelType;
    public String errorMsg;
    public String transaction;
    public int detailErrorCode;
    public Bundle extraBundle;

    public ShareResult(int errorCode, ShareChannelType channelType) {
        this.errorCode = errorCode;
        this.channelType = channelType;
    }

    /**
     * Hands a result with the code, for the content's channel, to the content's event callback;
     * does nothing when the content or its callback is null.
     */
    public static void sendErrorResult(int errorCode, ShareContent content) {
        if (content == null) {
            return;
        }
        ShareEventCallback callback = content.getEventCallback();
        if (callback == null) {
            return;
        }
        callback.onShareResultEvent(new ShareResult(errorCode, content.getChannelType()));
    }

    @Override
    public String toString() {
        // The channel is printed through ShareChannelType.getChannel, not the enum's name.
        return "ShareResult{errorCode=" + errorCode
                + ", channelType=" + ShareChannelType.getChannel(channelType)
                + ", errorMsg=" + errorMsg
                + ", transaction=" + transaction
                + ", detailErrorCode=" + detailErrorCode
                + ", extraBundle=" + extraBundle
                + "}";
    }
}
