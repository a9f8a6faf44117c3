/*
 * Wraps ShareParams so they can travel in ShareInfo's extra, where SystemShareAction reads them
 * back after an instanceof check.
 */
package app.optional.share;

import app.wrapper_share.ShareParams;

public class ShareParamsHolder {

    private ShareParams shareParams;

    public ShareParamsHolder(ShareParams shareParams) {
        this.shareParams = shareParams;
    }

    public ShareParams getShareParams() {
        return shareParams;
    }
}
