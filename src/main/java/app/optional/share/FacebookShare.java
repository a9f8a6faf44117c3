/*
 * Facebook channel object that hands every share straight to a FacebookShareAction built on the
 * same context; it always reports itself enabled, leaving install checks to the action.
 */
package app.optional.share;

import android.content.Context;

import app.wrapper_share.BaseShareChannel;
import app.wrapper_share.ShareContent;

/**
 * 继承Channel，实现IShare接口
 */
public class FacebookShare extends BaseShareChannel {


    public FacebookShare(Context context) {
        super(context);
        this.shareAction = new FacebookShareAction(context);
    }

    @Override
    public boolean share(ShareContent shareModel) {
        return shareAction.doShare(shareModel);
    }

    @Override
    public boolean isEnable() {
        return true;
    }

}
