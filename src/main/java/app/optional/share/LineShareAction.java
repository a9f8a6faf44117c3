/*
 * Share action for the Line package that uses the base class's type dispatch unchanged and
 * overrides only the target package, the installed check and text handling.
 */
package app.optional.share;

import android.content.Context;

import app.wrapper_share.BaseShareAction;
import app.wrapper_share.AppInstallUtils;
import app.wrapper_share.ShareContent;

public class LineShareAction extends BaseShareAction {

    public LineShareAction(Context context) {
        super(context);
    }

    @Override
    protected String getTargetPackageName() {
        return "jp.naver.line.android";
    }

    @Override
    public boolean doShare(ShareContent shareModel) {
        return shareByType(shareModel);
    }

    /**
     * Text is not supported on this channel, so this always fails with error 10030.
     */
    @Override
    protected boolean shareText(Context context, ShareContent shareContent) {
        errorCode = 10030;
        return false;
    }

    @Override
    public boolean isAvailable() {
        // Checks the same package that getTargetPackageName returns, so the availability check and
        // the share target stay in step.
        return AppInstallUtils.isInstalled(getTargetPackageName());
    }
}
