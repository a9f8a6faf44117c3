/*
 * Wraps TwitterShare as a channel that always reports itself enabled, so install checks and error
 * reporting are left to TwitterShare.doShare.
 */
package app.optional.share;

import android.content.Context;

import app.wrapper_share.BaseShareChannel;
import app.wrapper_share.ShareContent;

public class TwitterChannel extends BaseShareChannel {
    public TwitterChannel(Context context) {
        super(context);
        shareAction = new TwitterShare(context);
    }

    @Override
    public boolean share(ShareContent shareContent) {
        return shareAction.doShare(shareContent);
    }

    @Override
    public boolean isEnable() {
        return true;
    }
}
