/*
 * Instagram share action that relies on BaseShareAction.shareByType for routing, overrides only
 * text sharing to fail with 10030, and supplies the target package name that isAvailable checks.
 */
package app.optional.share;

import android.content.Context;

import app.wrapper_share.AppInstallUtils;
import app.wrapper_share.BaseShareAction;
import app.wrapper_share.ShareContent;

/**
 * 提供分享处理方法：
 * - doShare：分享链接，分享图片
 */
public class InstagramShareAction extends BaseShareAction {

    public InstagramShareAction(Context context) {
        super(context);
    }

    @Override
    public boolean doShare(final ShareContent shareContent) {
        return shareByType(shareContent);
    }

    /**
     * Same string as InstagramChannelDepend.PACKAGE_NAME; change both together.
     */
    protected String getTargetPackageName() {
        return "com.instagram.android";
    }

    @Override
    protected boolean shareText(Context context, ShareContent shareModel) {
        // instagram does not support text share.
        errorCode = 10030;
        return false;
    }

    @Override
    public boolean isAvailable() {
        return AppInstallUtils.isInstalled(getTargetPackageName());
    }

}
