/*
 * Channel that always counts as enabled and passes any content to SystemShareAction after marking
 * its channel type as SYSTEM. It skips the install check and not-installed toast that the app
 * channels use.
 */
package app.optional.share;

import android.content.Context;

import app.wrapper_share.BaseShareChannel;
import app.wrapper_share.ShareChannelType;
import app.wrapper_share.ShareContent;

public class SystemShareChannel extends BaseShareChannel {

    public SystemShareChannel(Context context) {
        super(context);
        shareAction = new SystemShareAction(context);
    }

    @Override
    public boolean share(ShareContent shareContent) {
        // Set on every call, before the action runs.
        shareChannelType = ShareChannelType.SYSTEM;
        return shareAction.doShare(shareContent);
    }

    @Override
    public boolean isEnable() {
        return true;
    }
}
