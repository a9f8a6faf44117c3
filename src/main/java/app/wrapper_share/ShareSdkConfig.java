/*
 * Gathers the share core's pluggable configs into one object that can only be filled through its
 * Builder, since the constructor is private and there are no setters. A caller chains the
 * Builder's setters and calls build(). The getters then hand each config back as given, with no
 * defaults, so any config left unset reads as null and every reader has to check for that before
 * use.
 */
package app.wrapper_share;

import app.optional.share.ShareEmptyDepend;

import com.bytedance.ug.sdk.share.api.depend.IShareAppConfig;
import com.bytedance.ug.sdk.share.api.depend.IShareDownloadConfig;
import com.bytedance.ug.sdk.share.api.depend.IShareImageConfig;
import com.bytedance.ug.sdk.share.api.depend.IShareKeyConfig;
import com.bytedance.ug.sdk.share.api.depend.IShareNetworkConfig;
import com.bytedance.ug.sdk.share.api.depend.ISharePermissionConfig;
import com.bytedance.ug.sdk.share.api.depend.IShareUIConfig;

/**
 * The configs the share core works with: app, download, keys, network, image loading,
 * permissions and UI.
 */
public class ShareSdkConfig {

    private IShareAppConfig appConfig;
    private IShareDownloadConfig downloadConfig;
    private IShareKeyConfig keyConfig;
    private IShareNetworkConfig networkConfig;
    private IShareImageConfig imageConfig;
    private ShareEmptyDepend emptyDepend;
    private ISharePermissionConfig permissionConfig;
    private IShareUIConfig uiConfig;

    /**
     * Private so a config can only come from Builder, which as the enclosing class's nested type
     * writes the fields directly.
     */
    private ShareSdkConfig() {
    }

    public IShareAppConfig getAppConfig() {
        return appConfig;
    }

    public IShareDownloadConfig getDownloadConfig() {
        return downloadConfig;
    }

    public IShareKeyConfig getKeyConfig() {
        return keyConfig;
    }

    public IShareNetworkConfig getNetworkConfig() {
        return networkConfig;
    }

    public IShareImageConfig getImageConfig() {
        return imageConfig;
    }

    public ISharePermissionConfig getPermissionConfig() {
        return permissionConfig;
    }

    public IShareUIConfig getUiConfig() {
        return uiConfig;
    }

    /**
     * Builds the config; configs not set stay null.
     */
    public static class Builder {

        /**
         * The one instance this Builder fills. Each setter writes straight into it, so a later
         * call for the same config replaces the earlier value.
         */
        private final ShareSdkConfig config = new ShareSdkConfig();

        public Builder() {
        }

        public Builder setAppConfig(IShareAppConfig appConfig) {
            config.appConfig = appConfig;
            return this;
        }

        public Builder setDownloadConfig(IShareDownloadConfig downloadConfig) {
            config.downloadConfig = downloadConfig;
            return this;
        }

        public Builder setKeyConfig(IShareKeyConfig keyConfig) {
            config.keyConfig = keyConfig;
            return this;
        }

        public Builder setNetworkConfig(IShareNetworkConfig networkConfig) {
            config.networkConfig = networkConfig;
            return this;
        }

        public Builder setImageConfig(IShareImageConfig imageConfig) {
            config.imageConfig = imageConfig;
            return this;
        }

        public Builder setEmptyDepend(ShareEmptyDepend emptyDepend) {
            config.emptyDepend = emptyDepend;
            return this;
        }

        public Builder setPermissionConfig(ISharePermissionConfig permissionConfig) {
            config.permissionConfig = permissionConfig;
            return this;
        }

        public Builder setUiConfig(IShareUIConfig uiConfig) {
            config.uiConfig = uiConfig;
            return this;
        }

        /**
         * Returns that same instance rather than a copy. Setters called on this Builder after
         * build() still change the config already handed out, and calling build() twice gives the
         * same object.
         */
        public ShareSdkConfig build() {
            return config;
        }
    }
}
