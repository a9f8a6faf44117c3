/*
 * Describes what one share carries. It has no setters, so it is filled through its Builder, and
 * callers read only the fields that match the content type. Nothing checks that the fields a type
 * needs are set, so any getter may return null.
 */
package com.bytedance.ttgame.module.share.api.entity;

import com.bytedance.ttgame.module.share.api.panel.TTShareItemType;

/**
 * The content of a TTShareData: its type, the channel, and the texts and URLs the type needs
 * (H5: title, desc, web page and image URL; IMAGE: image URL; TEXT: title; VIDEO: video URL and
 * the Douyin extend model).
 */
public class TTShareContentModel {

    private TTShareContentType shareContentType;
    /**
     * The channel to share to, separate from the content type: the content type says what is
     * shared, this says where it goes.
     */
    private TTShareItemType shareType;
    private String title;
    private String desc;
    private String webPageUrl;
    private String imageUrl;
    private String videoUrl;
    private TTShareDouYinExtendModel shareDouYinExtendModel;

    public TTShareContentType getShareContentType() {
        return shareContentType;
    }

    public TTShareItemType getShareType() {
        return shareType;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getWebPageUrl() {
        return webPageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public TTShareDouYinExtendModel getShareDouYinExtendModel() {
        return shareDouYinExtendModel;
    }

    /**
     * Fills a TTShareContentModel.
     */
    public static class Builder {

        /**
         * The single model this Builder fills. Each setter writes straight into it, and a second
         * call for the same field overwrites the first.
         */
        private final TTShareContentModel model = new TTShareContentModel();

        public Builder setShareContentType(TTShareContentType shareContentType) {
            model.shareContentType = shareContentType;
            return this;
        }

        public Builder setShareType(TTShareItemType shareType) {
            model.shareType = shareType;
            return this;
        }

        public Builder setTitle(String title) {
            model.title = title;
            return this;
        }

        public Builder setDesc(String desc) {
            model.desc = desc;
            return this;
        }

        public Builder setWebPageUrl(String webPageUrl) {
            model.webPageUrl = webPageUrl;
            return this;
        }

        public Builder setImageUrl(String imageUrl) {
            model.imageUrl = imageUrl;
            return this;
        }

        public Builder setVideoUrl(String videoUrl) {
            model.videoUrl = videoUrl;
            return this;
        }

        public Builder setShareDouYinExtendModel(TTShareDouYinExtendModel shareDouYinExtendModel) {
            model.shareDouYinExtendModel = shareDouYinExtendModel;
            return this;
        }

        /**
         * Returns that same instance, not a copy. Setters called after build() change the model
         * already returned, and repeated build() calls share one object.
         */
        public TTShareContentModel build() {
            return model;
        }
    }
}
