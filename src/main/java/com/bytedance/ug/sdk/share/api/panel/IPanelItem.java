package com.bytedance.ug.sdk.share.api.panel;

import android.app.Activity;
import android.view.View;

import app.wrapper_share.ShareContent;
import app.wrapper_share.ShareTypeDispatcher;

/**
 * One item of a share panel: its text and icon (a resource or a string/URL), the channel it stands
 * for, and what a click on it does.
 */
public interface IPanelItem {
    int getTextId();

    String getTextStr();

    int getIconId();

    String getIconUrl();

    /**
     * The dispatcher type is what links an item to its channel.
     */
    ShareTypeDispatcher getItemType();

    /**
     * Gets the activity and the clicked view along with the content to share.
     */
    void onItemClick(Activity activity, View view, ShareContent shareContent);
}
