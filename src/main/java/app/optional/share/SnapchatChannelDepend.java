/*
 * Describes the Snapchat channel to the share SDK. It creates a SnapchatShareChannel on request,
 * supplies the channel's icon and localized name resources, and asks to be filtered out whenever
 * the Snapchat package is not installed.
 */
package app.optional.share;

import android.content.Context;

import com.bytedance.ttgame.module.share.impl.R;
import com.bytedance.ug.sdk.share.impl.share.api.IShare;
import com.bytedance.ug.sdk.share.impl.share.api.IShareChannelDepend;
import com.bytedance.ug.sdk.share.impl.share.api.IShareHandler;

import app.wrapper_share.AppInstallUtils;

/**
 * Snapchat 渠道依赖，对外提供渠道与渠道 icon 等
 */
public class SnapchatChannelDepend implements IShareChannelDepend {
    public static final String PACKAGE_NAME = "com.snapchat.android";

    /**
     * Used only for the name lookup; getChannel builds the channel from the context passed to it.
     */
    private Context mContext;

    public SnapchatChannelDepend(Context context) {
        mContext = context;
    }

    /**
     * @return 返回该渠道的分享实现
     */
    @Override
    public IShare getChannel(Context context) {
        return new SnapchatShareChannel(context);
    }

    /**
     * @return 返回渠道图标的 R.drawable.id
     */
    @Override
    public int getChannelIcon() {
        return R.drawable.share_sdk_share_icon_snapchat;
    }

    /**
     * @return 提供渠道名称
     */
    @Override
    public String getChannelName() {
        return mContext.getString(R.string.share_sdk_action_snapchat_share);
    }

    /**
     * @return 渠道处理器，此处返回null
     */
    @Override
    public IShareHandler getChannelHandler() {
        return null;
    }

    @Override
    public String getPackageName() {
        return PACKAGE_NAME;
    }

    @Override
    public boolean needFiltered() {
        // true exactly when the package is not installed.
        return !AppInstallUtils.isInstalled(PACKAGE_NAME);
    }
}
