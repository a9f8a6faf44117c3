/*
 * Subclass of VkChannelDepend that only forwards the context to its constructor.
 */
package com.bytedance.ug.sdk.share.keep.impl;

import android.content.Context;

import app.optional.share.VkChannelDepend;

public class VKShareImpl extends VkChannelDepend {
    public VKShareImpl(Context context) {
        super(context);
    }
}
