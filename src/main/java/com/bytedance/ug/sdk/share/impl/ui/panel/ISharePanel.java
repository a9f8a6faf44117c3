package com.bytedance.ug.sdk.share.impl.ui.panel;

import android.view.View;

import com.bytedance.ug.sdk.share.api.panel.IPanelItem;

import java.util.List;

import app.wrapper_share.ShareParams;

/**
 * A share panel: filled with rows of items, it reports an item click or a cancel to its callback.
 */
public interface ISharePanel {

    /**
     * Each inner list is one row of items, shown in list order.
     */
    void initSharePanel(ShareParams shareParams, List<List<IPanelItem>> panelItems, ISharePanelCallback callback);

    void show();

    void dismiss();

    boolean isShowing();

    /**
     * What the panel reports: a click on an item, or a dismiss without one (cancel row, back key).
     */
    interface ISharePanelCallback {

        /**
         * view is the clicked item's own view.
         */
        void onItemClick(IPanelItem item, View view);

        void onCancel();
    }
}
