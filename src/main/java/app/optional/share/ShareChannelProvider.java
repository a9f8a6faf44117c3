package app.optional.share;

import android.app.Activity;

import com.bytedance.ttgame.module.share.api.entity.TTShareModel;

import app.wrapper_share.ShareDispatcher;
import app.wrapper_share.ShareRequest;

/**
 * Shares a TTShareModel straight to its channel, with no panel.
 */
public class ShareChannelProvider {

    public static final ShareChannelProvider instance = new ShareChannelProvider();

    public ShareChannelProvider get() {
        return instance;
    }

    public void shareContentBehind(Activity activity, TTShareModel shareModel, boolean isWithAnchor) {
        ShareDispatcher.share(new ShareRequest.Builder(activity)
                .setShareContent(ShareModelConverter.toShareContent(shareModel, "behind"))
                .build());
    }
}
