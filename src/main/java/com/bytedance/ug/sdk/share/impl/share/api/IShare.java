package com.bytedance.ug.sdk.share.impl.share.api;

import app.wrapper_share.ShareContent;

/**
 * A share channel: shares a content, and tells whether it can share at all.
 */
public interface IShare {
    boolean share(ShareContent shareContent);

    /**
     * Takes no content; it answers for the channel as a whole.
     */
    boolean isEnable();
}
