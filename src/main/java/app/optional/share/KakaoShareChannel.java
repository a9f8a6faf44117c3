/*
 * Share channel that checks the action's availability first: if it is unavailable, it reports
 * error 10011, shows a not-installed toast and returns false; otherwise it hands the content to
 * the action.
 */
package app.optional.share;

import android.content.Context;

import com.bytedance.ttgame.module.share.impl.R;

import app.wrapper_share.BaseShareChannel;
import app.wrapper_share.ShareContent;
import app.wrapper_share.ShareToastUtils;

public class KakaoShareChannel extends BaseShareChannel {
    public KakaoShareChannel(Context context) {
        super(context);
        shareAction = new KakaoShareAction(context);
    }

    @Override
    public boolean share(ShareContent shareContent) {

        if (!isEnable()) {
            sendErrorResult(10011, shareContent);
            ShareToastUtils.showIconToast(context, 203, R.drawable.share_sdk_close_popup_textpage, R.string.share_sdk_toast_kakao_not_install);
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
