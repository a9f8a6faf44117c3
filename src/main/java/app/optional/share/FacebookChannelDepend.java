/*
 * Describes the Facebook channel to the share framework: it supplies the share object, icon,
 * label, result handler and package name, and asks for the channel to be filtered out when that
 * package is not installed.
 */
package app.optional.share;

import android.content.Context;

import com.bytedance.ttgame.module.share.impl.R;
import com.bytedance.ug.sdk.share.impl.share.api.IShare;
import com.bytedance.ug.sdk.share.impl.share.api.IShareChannelDepend;
import com.bytedance.ug.sdk.share.impl.share.api.IShareHandler;

import app.wrapper_share.AppInstallUtils;

public class FacebookChannelDepend implements IShareChannelDepend {
    /**
     * Construction context, read only by getChannelName; getChannel builds shares on the caller's
     * context instead.
     */
    private Context mContext;
    public static final String PACKAGE_NAME = "com.facebook.katana";

    public FacebookChannelDepend(Context context) {
        this.mContext = context;
    }

    @Override
    public IShare getChannel(Context curContext) {
        return new FacebookShare(curContext);
    }

    @Override
    public int getChannelIcon() {
        return R.drawable.share_sdk_share_icon_facebook;
    }

    @Override
    public String getChannelName() {
        return mContext.getString(R.string.share_sdk_action_facebook_share);
    }

    @Override
    public IShareHandler getChannelHandler() {
        // A new handler on each call is enough because handlers hold no state and read the shared
        // CallbackManagerHolder.
        return new FacebookShareHandler();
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
