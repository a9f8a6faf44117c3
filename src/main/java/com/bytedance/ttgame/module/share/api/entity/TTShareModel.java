/*
 * Describes one share as the game builds it. The Builder writes every field into a single
 * TTShareModel, and the getters let the share module read the channel, content and settings back.
 * Four settings have setters on the model itself, so they can change after build: the event
 * callback, the strategy, the panel id and the disable-share-info flag. All other fields are set
 * only through the Builder. Fields the caller never sets stay null or false, and the content type
 * keeps its default.
 */
package com.bytedance.ttgame.module.share.api.entity;

import android.graphics.Bitmap;

import com.bytedance.ttgame.module.share.api.callback.TTShareEventCallback;
import com.bytedance.ttgame.module.share.api.panel.TTShareItemType;

import java.util.ArrayList;

/**
 * What a game shares: the channel, the content (title, text, link, image, video) and the share
 * settings. The image URL is also the thumbnail; a model whose content type was never set has ALL.
 */
public class TTShareModel {

    /**
     * Has no default: it stays null when setShareType is never called, unlike the content type.
     */
    private TTShareItemType shareType;
    /**
     * setShareContentType and the setIsOnly... builder calls all write this one field, so
     * whichever runs last decides the type.
     */
    private TTShareContentType shareContentType = TTShareContentType.ALL;
    private String title;
    private String text;
    private String targetUrl;
    private String imageUrl;
    private String hiddenImageUrl;
    private String qrcodeImageUrl;
    private String videoUrl;
    private Bitmap image;
    private String hashTag;
    /**
     * The builder stores the caller's own list, so changes to that list after build show through
     * getExtraParams.
     */
    private ArrayList<String> extraParams;
    private TTDYMicroAppInfo dyMicroAppInfo;
    private TTDYAnchorAppInfo dyAnchorAppInfo;
    private TTShareEventCallback eventCallBack;
    private String shareStrategy;
    private String panelId;
    private String resourceId;
    private String requestData;
    /**
     * False by default; it can be set through the builder or later through
     * setIsDisableGetShareInfo on the model.
     */
    private boolean disableGetShareInfo;
    /**
     * Has no setter on the model; only the Builder's setForceUpdate can make it true.
     */
    private boolean forceUpdate;

    public TTShareItemType getShareType() {
        return shareType;
    }

    public TTShareContentType getShareContentType() {
        return shareContentType;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getThumbnailUrl() {
        return imageUrl;
    }

    public String getHiddenImageUrl() {
        return hiddenImageUrl;
    }

    public String getQrcodeImageUrl() {
        return qrcodeImageUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public Bitmap getImage() {
        return image;
    }

    public String getHashTag() {
        return hashTag;
    }

    public ArrayList<String> getExtraParams() {
        return extraParams;
    }

    public TTDYMicroAppInfo getDyMicroAppInfo() {
        return dyMicroAppInfo;
    }

    public TTDYAnchorAppInfo getDyAnchorAppInfo() {
        return dyAnchorAppInfo;
    }

    public TTShareEventCallback getEventCallBack() {
        return eventCallBack;
    }

    /**
     * Overwrites whatever the builder set. The builder keeps no separate copy, so its setter and
     * this one write the same field, and the later call wins.
     */
    public void setEventCallBack(TTShareEventCallback eventCallBack) {
        this.eventCallBack = eventCallBack;
    }

    public String getShareStrategy() {
        return shareStrategy;
    }

    public void setShareStrategy(String shareStrategy) {
        this.shareStrategy = shareStrategy;
    }

    public String getPanelId() {
        return panelId;
    }

    public void setPanelId(String panelId) {
        this.panelId = panelId;
    }

    public String getResourceId() {
        return resourceId;
    }

    public String getRequestData() {
        return requestData;
    }

    public boolean isDisableGetShareInfo() {
        return disableGetShareInfo;
    }

    public void setIsDisableGetShareInfo(boolean disableGetShareInfo) {
        this.disableGetShareInfo = disableGetShareInfo;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    /**
     * Fills a TTShareModel. setLinkUrl sets the target URL; setImageUrl and setThumbnailUrl set the
     * one image URL; setIsOnlyShareH5/Image/Text/Video(true) set the content type.
     */
    public static class Builder {

        /**
         * One model per builder; every setter writes here and returns the builder so the calls
         * chain.
         */
        private final TTShareModel model = new TTShareModel();

        public Builder setShareType(TTShareItemType shareType) {
            model.shareType = shareType;
            return this;
        }

        public Builder setShareContentType(TTShareContentType shareContentType) {
            model.shareContentType = shareContentType;
            return this;
        }

        /**
         * Passing false does nothing and does not reset the type to ALL. For example,
         * setShareContentType(VIDEO) then setIsOnlyShareH5(false) leaves VIDEO, while
         * setIsOnlyShareImage(true) then setIsOnlyShareText(true) ends on TEXT.
         */
        public Builder setIsOnlyShareH5(boolean onlyH5) {
            if (onlyH5) {
                model.shareContentType = TTShareContentType.H5;
            }
            return this;
        }

        public Builder setIsOnlyShareImage(boolean onlyImage) {
            if (onlyImage) {
                model.shareContentType = TTShareContentType.IMAGE;
            }
            return this;
        }

        public Builder setIsOnlyShareText(boolean onlyText) {
            if (onlyText) {
                model.shareContentType = TTShareContentType.TEXT;
            }
            return this;
        }

        public Builder setIsOnlyShareVideo(boolean onlyVideo) {
            if (onlyVideo) {
                model.shareContentType = TTShareContentType.VIDEO;
            }
            return this;
        }

        public Builder setTitle(String title) {
            model.title = title;
            return this;
        }

        public Builder setText(String text) {
            model.text = text;
            return this;
        }

        /**
         * The link goes into targetUrl and is read back with getTargetUrl; the model has no
         * getLinkUrl.
         */
        public Builder setLinkUrl(String linkUrl) {
            model.targetUrl = linkUrl;
            return this;
        }

        public Builder setImageUrl(String imageUrl) {
            model.imageUrl = imageUrl;
            return this;
        }

        /**
         * The later call wins: setImageUrl("a") then setThumbnailUrl("b") makes both getImageUrl
         * and getThumbnailUrl return "b".
         */
        public Builder setThumbnailUrl(String thumbnailUrl) {
            model.imageUrl = thumbnailUrl;
            return this;
        }

        public Builder setHiddenImageUrl(String hiddenImageUrl) {
            model.hiddenImageUrl = hiddenImageUrl;
            return this;
        }

        public Builder setQrcodeImageUrl(String qrcodeImageUrl) {
            model.qrcodeImageUrl = qrcodeImageUrl;
            return this;
        }

        public Builder setVideoUrl(String videoUrl) {
            model.videoUrl = videoUrl;
            return this;
        }

        /**
         * The bitmap is kept by reference alongside any image URL; this class does not choose
         * between the two.
         */
        public Builder setImage(Bitmap image) {
            model.image = image;
            return this;
        }

        public Builder setHashTag(String hashTag) {
            model.hashTag = hashTag;
            return this;
        }

        public Builder setExtraParams(ArrayList<String> extraParams) {
            model.extraParams = extraParams;
            return this;
        }

        public Builder setTTDYMicroAppInfo(TTDYMicroAppInfo dyMicroAppInfo) {
            model.dyMicroAppInfo = dyMicroAppInfo;
            return this;
        }

        public Builder setTTDYAnchorAppInfo(TTDYAnchorAppInfo dyAnchorAppInfo) {
            model.dyAnchorAppInfo = dyAnchorAppInfo;
            return this;
        }

        public Builder setEventCallBack(TTShareEventCallback eventCallBack) {
            model.eventCallBack = eventCallBack;
            return this;
        }

        public Builder setShareStrategy(String shareStrategy) {
            model.shareStrategy = shareStrategy;
            return this;
        }

        public Builder setPanelId(String panelId) {
            model.panelId = panelId;
            return this;
        }

        public Builder setResourceId(String resourceId) {
            model.resourceId = resourceId;
            return this;
        }

        public Builder setRequestData(String requestData) {
            model.requestData = requestData;
            return this;
        }

        /**
         * Writes the same field as the model's setIsDisableGetShareInfo, so whichever is called
         * last decides.
         */
        public Builder setIsDisableGetShareInfo(boolean disableGetShareInfo) {
            model.disableGetShareInfo = disableGetShareInfo;
            return this;
        }

        public Builder setForceUpdate(boolean forceUpdate) {
            model.forceUpdate = forceUpdate;
            return this;
        }

        /**
         * Returns the builder's single instance on every call, so a setter called after build
         * changes the model already returned.
         */
        public TTShareModel build() {
            return model;
        }
    }
}
