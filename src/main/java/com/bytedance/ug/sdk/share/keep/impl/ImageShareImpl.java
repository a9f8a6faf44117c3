/*
 * Exposes SaveImageChannelDepend under this package's impl class name, adding nothing.
 */
package com.bytedance.ug.sdk.share.keep.impl;

import android.content.Context;

import app.optional.share.SaveImageChannelDepend;

public class ImageShareImpl extends SaveImageChannelDepend {
    public ImageShareImpl(Context context) {
        super(context);
    }
}
