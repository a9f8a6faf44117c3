/*
 * Base for showing a share panel. show hands the panel its rows and a callback, shows it and
 * reports onPanelShow. A click runs handlePanelClick: the action callback may intercept it;
 * otherwise the click is reported, the panel is dismissed, onPanelDismiss(true) is reported and
 * only then handleItemClick runs. Subclasses can override handleItemClick.
 */
package app.wrapper_share;

import android.app.Activity;
import android.view.View;

import com.bytedance.ug.sdk.share.api.callback.OnPanelActionCallback;
import com.bytedance.ug.sdk.share.api.panel.IPanelItem;
import com.bytedance.ug.sdk.share.impl.ui.panel.ISharePanel;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Fills a share panel with the params' items and shows it. An item click goes through the panel
 * action callback (intercept, click, dismiss) before handleItemClick; a cancel reports a dismiss
 * without a click.
 */
public abstract class SharePanelHandler {

    /**
     * Held weakly so the handler doesn't keep the activity alive. Once that activity is gone,
     * handleItemClick does nothing.
     */
    protected WeakReference<Activity> activityRef;
    protected final ShareParams shareParams;
    protected final ISharePanel sharePanel;

    public SharePanelHandler(ShareParams shareParams, ISharePanel sharePanel) {
        this.shareParams = shareParams;
        this.sharePanel = sharePanel;
        this.activityRef = new WeakReference<>(shareParams == null ? null : shareParams.getActivity());
    }

    /**
     * Returns false only when there are no params or no panel.
     */
    public boolean show() {
        if (shareParams == null || sharePanel == null) {
            return false;
        }
        List<List<IPanelItem>> panelItems = shareParams.getPanelItems();
        // A null list of rows becomes an empty list, so initSharePanel never receives null.
        if (panelItems == null) {
            panelItems = new ArrayList<>();
        }
        sharePanel.initSharePanel(shareParams, panelItems, new ISharePanel.ISharePanelCallback() {
            @Override
            public void onItemClick(IPanelItem item, View view) {
                handlePanelClick(item, view);
            }

            @Override
            public void onCancel() {
                OnPanelActionCallback callback = shareParams.getPanelActionCallback();
                if (callback != null) {
                    // false marks a dismiss with no item chosen, unlike the true sent after a
                    // click.
                    callback.onPanelDismiss(false);
                }
            }
        });
        sharePanel.show();
        OnPanelActionCallback callback = shareParams.getPanelActionCallback();
        if (callback != null) {
            callback.onPanelShow();
        }
        return true;
    }

    private void handlePanelClick(IPanelItem item, View view) {
        ShareContent shareContent = shareParams.getShareContent();
        OnPanelActionCallback callback = shareParams.getPanelActionCallback();
        // A true result stops everything: no click is reported, the panel stays open and the item
        // never runs. The third argument is always null here.
        if (callback != null && callback.interceptPanelClick(item, shareContent, null)) {
            return;
        }
        if (callback != null) {
            callback.onPanelClick(item);
        }
        // The panel closes before the item runs. For a SharePanelItem this means the channel
        // dispatch starts with the panel already gone.
        sharePanel.dismiss();
        if (callback != null) {
            callback.onPanelDismiss(true);
        }
        handleItemClick(item, view, shareContent);
    }

    protected void handleItemClick(IPanelItem item, View view, ShareContent shareContent) {
        Activity activity = activityRef.get();
        if (activity == null || item == null) {
            return;
        }
        item.onItemClick(activity, view, shareContent);
    }
}
