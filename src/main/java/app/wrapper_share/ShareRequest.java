/*
 * Describes a direct share and can only be created through its nested Builder, because the
 * constructor is private. Each setter writes into one object, and build returns it without
 * copying. Unset references stay null, and the two booleans stay false.
 */
package app.wrapper_share;

import android.app.Activity;

import com.bytedance.ug.sdk.share.api.callback.ExposedPanelActionCallback;

import java.util.List;

/**
 * A direct share (no panel): the content, where it comes from (panel id, resource id, request
 * data) and whether share info is fetched from the server first.
 */
public class ShareRequest {

    private Activity activity;
    private String requestData;
    private String panelId;
    private String resourceId;
    private ShareContent shareContent;
    private boolean disableGetShareInfo;
    private List<Object> panelList;
    private boolean forceUpdate;
    /**
     * In ShareLoadingHelper, a callback of this type that returns true from showLoading or
     * dismissLoading takes the place of the ProgressDialog.
     */
    private ExposedPanelActionCallback exposedPanelActionCallback;

    private ShareRequest() {
    }

    public Activity getActivity() {
        return activity;
    }

    public String getRequestData() {
        return requestData;
    }

    public String getPanelId() {
        return panelId;
    }

    public String getResourceId() {
        return resourceId;
    }

    public ShareContent getShareContent() {
        return shareContent;
    }

    public boolean isDisableGetShareInfo() {
        return disableGetShareInfo;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public ExposedPanelActionCallback getExposedPanelActionCallback() {
        return exposedPanelActionCallback;
    }

    /**
     * Builds a share request for an activity.
     */
    public static class Builder {

        /**
         * Created with the Builder, one per Builder. Every setter returns this, so calls can be
         * chained, as in new Builder(a).setShareContent(c).build().
         */
        private final ShareRequest request = new ShareRequest();

        public Builder(Activity activity) {
            request.activity = activity;
        }

        public Builder setRequestData(String requestData) {
            request.requestData = requestData;
            return this;
        }

        public Builder setPanelId(String panelId) {
            request.panelId = panelId;
            return this;
        }

        public Builder setResourceId(String resourceId) {
            request.resourceId = resourceId;
            return this;
        }

        public Builder setShareContent(ShareContent shareContent) {
            request.shareContent = shareContent;
            return this;
        }

        public Builder setDisableGetShareInfo(boolean disableGetShareInfo) {
            request.disableGetShareInfo = disableGetShareInfo;
            return this;
        }

        public Builder setPanelList(List<Object> panelList) {
            request.panelList = panelList;
            return this;
        }

        public Builder setForceUpdate(boolean forceUpdate) {
            request.forceUpdate = forceUpdate;
            return this;
        }

        public Builder setExposedPanelActionCallback(ExposedPanelActionCallback callback) {
            request.exposedPanelActionCallback = callback;
            return this;
        }

        /**
         * Calling build twice returns the same instance, and setters called after build still
         * change the request already handed out.
         */
        public ShareRequest build() {
            return request;
        }
    }
}
