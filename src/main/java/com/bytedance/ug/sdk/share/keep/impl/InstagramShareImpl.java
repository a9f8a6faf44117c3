/*
 * Exposes InstagramChannelDepend under this package's impl class name, unchanged.
 */
package com.bytedance.ug.sdk.share.keep.impl;

import android.content.Context;

import app.optional.share.InstagramChannelDepend;

public class InstagramShareImpl extends InstagramChannelDepend {


    public InstagramShareImpl(Context context) {
        super(context);
    }

}
