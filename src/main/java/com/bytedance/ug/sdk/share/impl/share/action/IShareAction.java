package com.bytedance.ug.sdk.share.impl.share.action;

import app.wrapper_share.ShareContent;

/**
 * Shares a content the way one channel does; doShare returns false when the share could not
 * start.
 */
public interface IShareAction {
    boolean doShare(ShareContent shareContent);

    /**
     * Takes no content, so it can be asked before any share is built.
     */
    boolean isAvailable();
}
