/*
 * Subclass of KakaoChannelDepend that only forwards the context to its constructor.
 */
package com.bytedance.ug.sdk.share.keep.impl;

import android.content.Context;

import app.optional.share.KakaoChannelDepend;

public class KakaoShareImpl extends KakaoChannelDepend {
    public KakaoShareImpl(Context context) {
        super(context);
    }
}
