/*
 * Shares to the VK app by passing content to the base class's shareByType, with the VK package as
 * the target; it counts as available only while that package is installed.
 */
package app.optional.share;

import android.content.Context;

import app.wrapper_share.AppInstallUtils;
import app.wrapper_share.BaseShareAction;
import app.wrapper_share.ShareContent;

public class VkShare extends BaseShareAction {

    public VkShare(Context context) {
        super(context);
    }

    @Override
    public boolean doShare(ShareContent shareContent) {
        // 交由基类按包名分享
        return shareByType(shareContent);
    }

    @Override
    public boolean isAvailable() {
        return AppInstallUtils.isInstalled("com.vkontakte.android");
    }

    @Override
    protected String getTargetPackageName() {
        return "com.vkontakte.android";
    }
}
