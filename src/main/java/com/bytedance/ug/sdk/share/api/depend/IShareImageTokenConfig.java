package com.bytedance.ug.sdk.share.api.depend;

import android.content.Context;

import app.wrapper_share.ShareContent2;

/**
 * Shows the image-token dialog for a content, and checks the album's recent images for tokens.
 */
public interface IShareImageTokenConfig {
    boolean showImageTokenDialog(Context context, ShareContent2 shareContent);

    void checkImageToken();
}
