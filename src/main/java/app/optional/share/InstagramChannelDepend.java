/*
 * Registers the Instagram channel with the share framework: new InstagramShare objects on the
 * caller's context, its icon and label, and the package name that is reported and used for
 * filtering. The channel is hidden whenever that package is not installed.
 */
package app.optional.share;

import android.content.Context;

import com.bytedance.ttgame.module.share.impl.R;
import com.bytedance.ug.sdk.share.impl.share.api.IShare;
import com.bytedance.ug.sdk.share.impl.share.api.IShareChannelDepend;
import com.bytedance.ug.sdk.share.impl.share.api.IShareHandler;

import app.wrapper_share.AppInstallUtils;

public class InstagramChannelDepend implements IShareChannelDepend {
    private Context mContext;
    public static final String PACKAGE_NAME = "com.instagram.android";

    public InstagramChannelDepend(Context context) {
        this.mContext = context;
    }

    @Override
    public IShare getChannel(Context curContext) {
        return new InstagramShare(curContext);
    }

    @Override
    public int getChannelIcon() {
        return R.drawable.share_sdk_share_icon_instagram;
    }

    @Override
    public String getChannelName() {
        return mContext.getString(R.string.share_sdk_action_instagram_share);
    }

    @Override
    public IShareHandler getChannelHandler() {
        // Returns null, so no activity-result handler is offered for this channel.
        return null;
    }

    @Override
    public String getPackageName() {
        return PACKAGE_NAME;
    }

    @Override
    public boolean needFiltered() {
        return !AppInstallUtils.isInstalled(PACKAGE_NAME);
    }

}
