package com.bytedance.ug.sdk.share.api.callback;

import com.bytedance.ug.sdk.share.api.panel.IPanelItem;
import com.bytedance.ug.sdk.share.impl.ui.panel.ISharePanel;

import java.util.List;

import app.wrapper_share.ShareContent;

/**
 * Lets the caller adjust a panel's items and content before it shows, and the content again once
 * the server's share info has filled it.
 */
public interface PanelItemsCallback {
    /**
     * Items come as a list of lists, grouped as the panel lays them out. The lists can be edited
     * in place.
     */
    void resetPanelItem(ISharePanel panel, List<List<IPanelItem>> panelItems);

    void resetPanelItemOriginalData(ShareContent shareContent);

    void resetPanelItemServerData(ShareContent shareContent);
}
