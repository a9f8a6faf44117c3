/*
 * Instagram channel object that gates every share on the action's install check before delegating
 * to InstagramShareAction.
 */
package app.optional.share;

import android.content.Context;

import com.bytedance.ttgame.module.share.impl.R;

import app.wrapper_share.BaseShareChannel;
import app.wrapper_share.ShareContent;
import app.wrapper_share.ShareToastUtils;

/**
 * 继承Channel，实现IShare接口
 */
public class InstagramShare extends BaseShareChannel {


    public InstagramShare(Context context) {
        super(context);
        this.shareAction = new InstagramShareAction(context);
    }

    @Override
    public boolean share(ShareContent shareModel) {
        // When disabled, the failure is reported as 10011 and a not-installed toast is shown here,
        // so doShare is never reached.
        if (!isEnable()) {
            sendErrorResult(10011, shareModel);
            ShareToastUtils.showIconToast(context, 202,
                    R.drawable.share_sdk_close_popup_textpage,
                    R.string.share_sdk_toast_instagram_not_install);
            return false;
        }
        return shareAction.doShare(shareModel);
    }

    @Override
    public boolean isEnable() {
        // Delegates to InstagramShareAction.isAvailable, an install check on its package.
        return shareAction != null && shareAction.isAvailable();
    }

}
