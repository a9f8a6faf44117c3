/*
 * Bridges the framework's image-token hooks to this app's managers. Showing a token dialog is an
 * ImageShareManager share on the content's own channel type, and checking delegates to
 * ShareManager.showRecentImageToken.
 */
package com.bytedance.ug.sdk.share.keep.impl;

import android.content.Context;

import com.bytedance.ug.sdk.share.api.depend.IShareImageTokenConfig;

import app.optional.share.ImageShareManager;
import app.optional.share.ShareManager;
import app.wrapper_share.ShareContent;

public class ImageTokenConfigImpl implements IShareImageTokenConfig {

    @Override
    public boolean showImageTokenDialog(Context context, ShareContent shareContent) {
        return ImageShareManager.getInstance().shareContent(context, shareContent.getChannelType(), shareContent);
    }

    @Override
    public void checkImageToken() {
        ShareManager.getInstance().showRecentImageToken();
    }

}
