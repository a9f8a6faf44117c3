/*
 * A mutable holder for one share's data. It is filled through the nested Builder or through the
 * setters, and read by ShareDispatcher and the channels. The Builder writes straight into the
 * single instance it creates, and build returns that same instance. Several getters are aliases:
 * the big image and save image URLs read imageUrl, the token image URL reads hiddenImageUrl, and
 * the from-channel reads channelType, so setting one field changes all of its aliases. saveInfo,
 * fallbackSaveInfo and imageTokenDialog have no setter in this class, so an instance made here
 * reads them as null.
 */
package app.wrapper_share;

import android.graphics.Bitmap;

import com.bytedance.ug.sdk.share.api.callback.ShareEventCallback;
import com.bytedance.ug.sdk.share.api.ui.IImageTokenDialog;

/**
 * What is shared (text, links, image and video) and how (channel, strategy, content type), with
 * the callback that receives the results. The image URL also serves as the big image and the
 * save image; the hidden image URL as the token image.
 */
public class ShareContent {

    /**
     * The in-memory bitmap. Nothing in this class derives it from imageUrl or imagePath, or the
     * other way round.
     */
    private Bitmap image;
    /**
     * Backs three getters: the image URL, the big image URL and the save image URL.
     * ShareDispatcher.fillShareInfo replaces it when the back end returns a non-empty image_url.
     */
    private String imageUrl;
    /**
     * Also returned by getTokenImageUrl, so both getters always give the same value.
     */
    private String hiddenImageUrl;
    private String qrcodeImageUrl;
    private String targetUrl;
    private String title;
    private String text;
    private String videoUrl;
    private String imagePath;
    private String thumbImagePath;
    /**
     * Starts as ALL, so content built without a type lets a channel try each kind. Passing null to
     * either setter replaces this default with null.
     */
    private ShareContentType shareContentType = ShareContentType.ALL;
    private ShareContentType systemShareType;
    private ShareContentType panelContentType;
    /**
     * ShareDispatcher.shareToChannel looks up the channel depend by this value, and a null value
     * reports error 10014 there. It is also sent as the channel string in the share-info request.
     */
    private ShareChannelType channelType;
    /**
     * In shareToChannel, SYSTEM uses a plain system share when the depend has a package name.
     * IMAGE shows the image token dialog. Null or any other value goes through the channel's own
     * share.
     */
    private ShareStrategyType shareStrategy;
    private ShareExtraContent extraContent;
    /**
     * shareToChannel also copies this callback into ShareCallbackHolder, and showPanel and share
     * copy it into the ShareParams.
     */
    private ShareEventCallback eventCallback;
    /**
     * shareToChannel overwrites this on every call with a ShareInfo that wraps that call's params,
     * so a value set earlier doesn't survive into the channel.
     */
    private ShareInfo shareInfo;
    private SaveInfo saveInfo;
    private SaveInfo fallbackSaveInfo;
    private IImageTokenDialog imageTokenDialog;
    /**
     * The share-info request in ShareDispatcher doesn't read these three fields. It takes the
     * resource id and request data from the panel content or the request instead.
     */
    private String resourceId;
    private String requestData;
    private String experimentGroup;

    public Bitmap getImage() {
        return image;
    }

    public void setImage(Bitmap image) {
        this.image = image;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * The image to load for the system panel: the image URL.
     */
    public String getBigImageUrl() {
        // Reads the same field as getImageUrl, so an image_url from the back end changes this
        // result as well.
        return imageUrl;
    }

    /**
     * The image to save to the album: the image URL.
     */
    public String getSaveImageUrl() {
        // Same field as getImageUrl; there is no separate save-image value to set.
        return imageUrl;
    }

    public String getHiddenImageUrl() {
        return hiddenImageUrl;
    }

    public void setHiddenImageUrl(String hiddenImageUrl) {
        this.hiddenImageUrl = hiddenImageUrl;
    }

    /**
     * The image shown in the image-token dialog: the hidden image URL.
     */
    public String getTokenImageUrl() {
        // Same field as getHiddenImageUrl.
        return hiddenImageUrl;
    }

    public String getQrcodeImageUrl() {
        return qrcodeImageUrl;
    }

    public void setQrcodeImageUrl(String qrcodeImageUrl) {
        this.qrcodeImageUrl = qrcodeImageUrl;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setThumbImagePath(String thumbImagePath) {
        this.thumbImagePath = thumbImagePath;
    }

    public ShareContentType getShareContentType() {
        return shareContentType;
    }

    /**
     * Accepts null, which drops the ALL default.
     */
    public void setShareContentType(ShareContentType shareContentType) {
        this.shareContentType = shareContentType;
    }

    public ShareContentType getSystemShareType() {
        return systemShareType;
    }

    public void setPanelContentType(ShareContentType panelContentType) {
        this.panelContentType = panelContentType;
    }

    public ShareChannelType getChannelType() {
        return channelType;
    }

    public void setChannelType(ShareChannelType channelType) {
        this.channelType = channelType;
    }

    /**
     * The channel the share comes from: the channel type.
     */
    public ShareChannelType getFromChannel() {
        // Same field as getChannelType, so changing the channel type also changes the reported
        // source channel.
        return channelType;
    }

    public ShareStrategyType getShareStrategy() {
        return shareStrategy;
    }

    public void setShareStrategy(ShareStrategyType shareStrategy) {
        this.shareStrategy = shareStrategy;
    }

    public ShareExtraContent getExtraContent() {
        return extraContent;
    }

    public ShareEventCallback getEventCallback() {
        return eventCallback;
    }

    public void setEventCallback(ShareEventCallback eventCallback) {
        this.eventCallback = eventCallback;
    }

    public ShareInfo getShareInfo() {
        return shareInfo;
    }

    /**
     * Any value set here is replaced when the content reaches shareToChannel.
     */
    public void setShareInfo(ShareInfo shareInfo) {
        this.shareInfo = shareInfo;
    }

    public SaveInfo getSaveInfo() {
        return saveInfo;
    }

    public SaveInfo getFallbackSaveInfo() {
        return fallbackSaveInfo;
    }

    /**
     * The content's own image-token dialog; null unless set.
     */
    public IImageTokenDialog getImageTokenDialog() {
        return imageTokenDialog;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public String getRequestData() {
        return requestData;
    }

    public void setRequestData(String requestData) {
        this.requestData = requestData;
    }

    public void setExperimentGroup(String experimentGroup) {
        this.experimentGroup = experimentGroup;
    }

    /**
     * Builds a share content; fields not set keep their defaults (content type ALL, the rest
     * null).
     */
    public static class Builder {

        /**
         * Created once per Builder. Every setter writes into it, so calling a setter after build
         * still changes the content that was already returned.
         */
        private final ShareContent content = new ShareContent();

        public Builder() {
        }

        public Builder setImage(Bitmap image) {
            content.image = image;
            return this;
        }

        public Builder setImageUrl(String imageUrl) {
            content.imageUrl = imageUrl;
            return this;
        }

        public Builder setHiddenImageUrl(String hiddenImageUrl) {
            content.hiddenImageUrl = hiddenImageUrl;
            return this;
        }

        public Builder setQrcodeImageUrl(String qrcodeImageUrl) {
            content.qrcodeImageUrl = qrcodeImageUrl;
            return this;
        }

        public Builder setTargetUrl(String targetUrl) {
            content.targetUrl = targetUrl;
            return this;
        }

        public Builder setTitle(String title) {
            content.title = title;
            return this;
        }

        public Builder setText(String text) {
            content.text = text;
            return this;
        }

        public Builder setVideoUrl(String videoUrl) {
            content.videoUrl = videoUrl;
            return this;
        }

        /**
         * A null argument replaces the ALL default, the same as the outer setter does.
         */
        public Builder setShareContentType(ShareContentType shareContentType) {
            content.shareContentType = shareContentType;
            return this;
        }

        public Builder setSystemShareType(ShareContentType systemShareType) {
            content.systemShareType = systemShareType;
            return this;
        }

        public Builder setExtraContent(ShareExtraContent extraContent) {
            content.extraContent = extraContent;
            return this;
        }

        public Builder setChannelType(ShareChannelType channelType) {
            content.channelType = channelType;
            return this;
        }

        public Builder setShareStrategy(ShareStrategyType shareStrategy) {
            content.shareStrategy = shareStrategy;
            return this;
        }

        public Builder setEventCallback(ShareEventCallback eventCallback) {
            content.eventCallback = eventCallback;
            return this;
        }

        public ShareContent build() {
            // Returns the same instance on each call, not a copy, so two builds from one Builder
            // give one shared object.
            return content;
        }
    }
}
