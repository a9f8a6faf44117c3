package app.wrapper_share;

import com.bytedance.ug.sdk.share.api.callback.ShareEventCallback;

/**
 * Holds the event callback of the share in progress, for channels whose result comes back later
 * (Facebook, Messenger).
 */
public class ShareCallbackHolder {

    private static final ShareCallbackHolder INSTANCE = new ShareCallbackHolder();

    /**
     * volatile so a callback set on one thread is seen by a result that arrives on another. Each
     * new share replaces it.
     */
    private volatile ShareEventCallback shareEventCallback;

    private ShareCallbackHolder() {
    }

    public static ShareCallbackHolder getInstance() {
        return INSTANCE;
    }

    public ShareEventCallback getShareEventCallback() {
        return shareEventCallback;
    }

    public void setShareEventCallback(ShareEventCallback shareEventCallback) {
        this.shareEventCallback = shareEventCallback;
    }

    public void clearShareEventCallback() {
        shareEventCallback = null;
    }
}
