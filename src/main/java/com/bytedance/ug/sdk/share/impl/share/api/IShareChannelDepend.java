package com.bytedance.ug.sdk.share.impl.share.api;

import android.content.Context;

/**
 * Describes a registered channel: the channel that shares, its name and icon, the handler of
 * activity results, the target app's package, and whether the panel leaves it out.
 */
public interface IShareChannelDepend {
    IShare getChannel(Context context);

    String getChannelName();

    int getChannelIcon();

    IShareHandler getChannelHandler();

    String getPackageName();

    /**
     * True keeps a registered channel off the panel; it can still be described and handled here.
     */
    boolean needFiltered();
}
