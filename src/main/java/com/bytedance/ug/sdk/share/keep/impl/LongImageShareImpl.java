/*
 * Subclass of LongImageChannelDepend that only forwards the context to its constructor.
 */
package com.bytedance.ug.sdk.share.keep.impl;

import android.content.Context;

import app.optional.share.LongImageChannelDepend;

public class LongImageShareImpl extends LongImageChannelDepend {
    public LongImageShareImpl(Context context) {
        super(context);
    }
}
