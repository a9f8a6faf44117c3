package app.optional.share;

import android.content.Context;

import com.bytedance.ttgame.module.share.impl.R;

import app.wrapper_share.BaseShareChannel;
import app.wrapper_share.ShareContent;
import app.wrapper_share.ShareToastUtils;

/**
 * Share channel that checks the action's availability first: if it is unavailable, it reports
 * error 10011, shows a not-installed toast and returns false; otherwise it hands the content to
 * SnapchatShareAction.
 */
public class SnapchatShareChannel extends BaseShareChannel {

    public SnapchatShareChannel(Context context) {
        super(context);
        shareAction = new SnapchatShareAction(context);
    }

    @Override
    public boolean share(ShareContent shareContent) {
        if (!isEnable()) {
            sendErrorResult(10011, shareContent);
            ShareToastUtils.showIconToast(context, 206, R.drawable.share_sdk_close_popup_textpage, R.string.share_sdk_toast_snapchat_not_install);
            return false;
        }
        return shareAction.doShare(shareContent);
    }

    @Override
    public boolean isEnable() {
        // A missing action counts as disabled, so share never calls doShare on null.
        return shareAction == null ? false : shareAction.isAvailable();
    }
}
