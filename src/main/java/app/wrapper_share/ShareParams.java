/*
 * Holds everything a shown panel works with and can only be created through its nested Builder,
 * because the constructor is private. SharePanelHandler reads the activity, content, rows of items
 * and panel action callback from it. Every Builder setter writes into one object, which build
 * returns without copying. Any field that is never set stays null.
 */
package app.wrapper_share;

import android.app.Activity;

import com.bytedance.ug.sdk.share.api.callback.OnPanelActionCallback;
import com.bytedance.ug.sdk.share.api.callback.ShareEventCallback;
import com.bytedance.ug.sdk.share.api.panel.IPanelItem;
import com.bytedance.ug.sdk.share.impl.ui.panel.ISharePanel;

import java.util.List;

/**
 * Everything a shown panel works with: the activity, the content, the panel, its rows of items and
 * the callbacks.
 */
public class ShareParams {

    private Activity activity;
    private ShareContent shareContent;
    private String panelId;
    private String resourceId;
    private String requestData;
    /**
     * Each inner list is one row of the panel. The outer list is stored as given, and
     * SharePanelHandler replaces a null with an empty list before building the panel.
     */
    private List<List<IPanelItem>> panelItems;
    /**
     * May be null: SharePanelHandler checks it before each use, so a panel without it still shows
     * and its items still run.
     */
    private OnPanelActionCallback panelActionCallback;
    private ShareEventCallback eventCallback;
    private ISharePanel sharePanel;

    private ShareParams() {
    }

    public Activity getActivity() {
        return activity;
    }

    public ShareContent getShareContent() {
        return shareContent;
    }

    public String getPanelId() {
        return panelId;
    }

    public String getResourceId() {
        return resourceId;
    }

    public String getRequestData() {
        return requestData;
    }

    public List<List<IPanelItem>> getPanelItems() {
        return panelItems;
    }

    public OnPanelActionCallback getPanelActionCallback() {
        return panelActionCallback;
    }

    public ShareEventCallback getEventCallback() {
        return eventCallback;
    }

    public ISharePanel getSharePanel() {
        return sharePanel;
    }

    /**
     * Builds the params for an activity.
     */
    public static class Builder {

        /**
         * One instance per Builder, created up front. Each setter returns this, so calls can be
         * chained.
         */
        private final ShareParams params = new ShareParams();

        public Builder(Activity activity) {
            params.activity = activity;
        }

        public Builder setShareContent(ShareContent shareContent) {
            params.shareContent = shareContent;
            return this;
        }

        public Builder setPanelId(String panelId) {
            params.panelId = panelId;
            return this;
        }

        public Builder setResourceId(String resourceId) {
            params.resourceId = resourceId;
            return this;
        }

        public Builder setRequestData(String requestData) {
            params.requestData = requestData;
            return this;
        }

        public Builder setPanelItems(List<List<IPanelItem>> panelItems) {
            params.panelItems = panelItems;
            return this;
        }

        public Builder setPanelActionCallback(OnPanelActionCallback panelActionCallback) {
            params.panelActionCallback = panelActionCallback;
            return this;
        }

        public Builder setEventCallback(ShareEventCallback eventCallback) {
            params.eventCallback = eventCallback;
            return this;
        }

        public Builder setSharePanel(ISharePanel sharePanel) {
            params.sharePanel = sharePanel;
            return this;
        }

        /**
         * Calling build twice returns the same object, and setters called afterwards still change
         * it.
         */
        public ShareParams build() {
            return params;
        }
    }
}
