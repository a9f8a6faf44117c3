/*
 * Describes a share panel and can only be created through its nested Builder, because the
 * constructor is private. Each Builder setter writes straight into one object, and build returns
 * that same object. Nothing outside the Builder can change a field, since the class has getters
 * but no setters. Fields that are never set stay null, and disableGetShareInfo stays false.
 */
package app.wrapper_share;

import android.app.Activity;

import com.bytedance.ug.sdk.share.api.callback.OnPanelActionCallback;
import com.bytedance.ug.sdk.share.api.callback.PanelItemsCallback;

/**
 * What a share panel shows and shares: the content, the cancel text, where the share comes from
 * and the callbacks for panel actions and panel items.
 */
public class SharePanelContent {

    private Activity activity;
    private String cancelText;
    /**
     * A plain boolean field, so it is false unless setDisableGetShareInfo(true) is called.
     */
    private boolean disableGetShareInfo;
    private OnPanelActionCallback panelActionCallback;
    private ShareContent shareContent;
    private String panelId;
    private String resourceId;
    private String requestData;
    private PanelItemsCallback panelItemsCallback;

    private SharePanelContent() {
    }

    public Activity getActivity() {
        return activity;
    }

    public boolean isDisableGetShareInfo() {
        return disableGetShareInfo;
    }

    public OnPanelActionCallback getPanelActionCallback() {
        return panelActionCallback;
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

    public PanelItemsCallback getPanelItemsCallback() {
        return panelItemsCallback;
    }

    /**
     * Builds the panel content for an activity.
     */
    public static class Builder {

        /**
         * Created together with the Builder, one per Builder. Every setter returns this, so calls
         * can be chained, as in new Builder(a).setPanelId(id).build().
         */
        private final SharePanelContent panelContent = new SharePanelContent();

        public Builder(Activity activity) {
            panelContent.activity = activity;
        }

        public Builder setCancelText(String cancelText) {
            panelContent.cancelText = cancelText;
            return this;
        }

        public Builder setDisableGetShareInfo(boolean disableGetShareInfo) {
            panelContent.disableGetShareInfo = disableGetShareInfo;
            return this;
        }

        public Builder setPanelActionCallback(OnPanelActionCallback panelActionCallback) {
            panelContent.panelActionCallback = panelActionCallback;
            return this;
        }

        public Builder setShareContent(ShareContent shareContent) {
            panelContent.shareContent = shareContent;
            return this;
        }

        public Builder setPanelId(String panelId) {
            panelContent.panelId = panelId;
            return this;
        }

        public Builder setResourceId(String resourceId) {
            panelContent.resourceId = resourceId;
            return this;
        }

        public Builder setRequestData(String requestData) {
            panelContent.requestData = requestData;
            return this;
        }

        public Builder setPanelItemsCallback(PanelItemsCallback panelItemsCallback) {
            panelContent.panelItemsCallback = panelItemsCallback;
            return this;
        }

        /**
         * No copy is made: calling build twice returns the same instance, and setter calls made
         * after build still change the object already handed out.
         */
        public SharePanelContent build() {
            return panelContent;
        }
    }
}
