/*
 * Kakao share action that routes content through BaseShareAction.shareByType and rejects text
 * shares with 10030. Availability is an install check on a package name written twice, in
 * isAvailable and getTargetPackageName, so both must be changed together.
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
public class KakaoShareAction extends BaseShareAction {

    public KakaoShareAction(Context context) {
        super(context);
    }

    @Override
    public boolean doShare(final ShareContent shareContent) {
        return shareByType(shareContent);
    }

    @Override
    protected boolean shareText(Context context, ShareContent shareModel) {
        // kakao does not support text share.
        errorCode = 10030;
        return false;
    }

    @Override
    public boolean isAvailable() {
        return AppInstallUtils.isInstalled("com.kakao.talk");
    }

    protected String getTargetPackageName() {
        return "com.kakao.talk";
    }
}
