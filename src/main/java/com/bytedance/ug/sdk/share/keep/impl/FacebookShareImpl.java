/*
 * Exposes FacebookChannelDepend under this package's impl class name, adding nothing.
 */
package com.bytedance.ug.sdk.share.keep.impl;

import android.content.Context;

import app.optional.share.FacebookChannelDepend;

public class FacebookShareImpl extends FacebookChannelDepend {
    public FacebookShareImpl(Context context) {
        super(context);
    }

}
