package com.bytedance.ug.sdk.share.api.callback;

import com.bytedance.ug.sdk.share.api.panel.IPanelItem;

import app.wrapper_share.ShareContent;

/**
 * Follows a share panel: shown, an item clicked (which may be intercepted), dismissed.
 */
public interface OnPanelActionCallback {
    /**
     * Returning true claims the click for the caller, which gets the content and a listener with
     * it.
     */
    boolean interceptPanelClick(IPanelItem item, ShareContent shareContent, IExecuteListener listener);

    void onPanelClick(IPanelItem item);

    void onPanelShow();

    void onPanelDismiss(boolean dismissByClick);
}
