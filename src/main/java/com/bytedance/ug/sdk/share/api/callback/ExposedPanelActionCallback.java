package com.bytedance.ug.sdk.share.api.callback;

import app.wrapper_share.ShareContent;

/**
 * Lets the caller of a direct share show its own loading and intercept the share; each method
 * returns true when the caller handled it.
 */
public interface ExposedPanelActionCallback {
    boolean showLoading();

    boolean dismissLoading();

    /**
     * False means the caller did not handle the click, so the share goes on as usual.
     */
    boolean interceptPanelClick(ShareContent shareContent, IExecuteListener listener);
}
