package com.bytedance.ug.sdk.share.api.depend;

import android.content.Context;

import app.wrapper_share.ShareContent;

/**
 * Shows the image-token dialog for a content, and checks the album's recent images for tokens.
 */
public interface IShareImageTokenConfig {
    boolean showImageTokenDialog(Context context, ShareContent shareContent);

    /**
     * Scans on its own: nothing is passed in and nothing is returned.
     */
    void checkImageToken();
}
