/*
 * Subclass of LineChannelDepend that only forwards the context to its constructor.
 */
package com.bytedance.ug.sdk.share.keep.impl;

import android.content.Context;

import app.optional.share.LineChannelDepend;

public class LineShareImpl extends LineChannelDepend {
    public LineShareImpl(Context context) {
        super(context);
    }
}
