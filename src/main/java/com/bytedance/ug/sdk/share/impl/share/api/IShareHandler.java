package com.bytedance.ug.sdk.share.impl.share.api;

import android.content.Intent;

/**
 * Takes the activity result a channel's share screen returns.
 */
public interface IShareHandler {
    /**
     * data may be null, as with a plain cancel that returns no intent.
     */
    void handleShareResult(int requestCode, int resultCode, Intent data);
}
