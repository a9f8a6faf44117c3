/*
 * Guards VK sharing on the VK app being installed: share reports 10011 and shows a not-installed
 * toast when VkShare is unavailable, and otherwise passes the content to VkShare.doShare.
 */
package app.optional.share;

import android.content.Context;

import com.bytedance.ttgame.module.share.impl.R;

import app.wrapper_share.BaseShareChannel;
import app.wrapper_share.ShareContent;
import app.wrapper_share.ShareToastUtils;

public class VkChannel extends BaseShareChannel {
    public VkChannel(Context context) {
        super(context);
        shareAction = new VkShare(context);
    }

    @Override
    public boolean share(ShareContent shareContent) {
        if (!isEnable()) {
            sendErrorResult(10011, shareContent);
            ShareToastUtils.showIconToast(context, 211,
                    R.drawable.share_sdk_close_popup_textpage,
                    R.string.share_sdk_toast_vk_not_install);
            return false;
        }

        return shareAction.doShare(shareContent);
    }

    @Override
    public boolean isEnable() {
        // A missing share action counts as disabled, just as a missing app does.
        return null != shareAction && shareAction.isAvailable();
    }
}
