/*
 * Groups the Douyin-only extras of a video share behind a Builder that writes into one model it
 * owns. The getters read back what was set, and null for anything left unset.
 */
package com.bytedance.ttgame.module.share.api.entity;

/**
 * Douyin extras of a video share: a hashtag, a micro app and an anchor.
 */
public class TTShareDouYinExtendModel {

    private String hashTag;
    private TTDYMicroAppInfo dyMicroAppInfo;
    private TTDYAnchorAppInfo dyAnchorAppInfo;

    public String getHashTag() {
        return hashTag;
    }

    public TTDYMicroAppInfo getDyMicroAppInfo() {
        return dyMicroAppInfo;
    }

    public TTDYAnchorAppInfo getDyAnchorAppInfo() {
        return dyAnchorAppInfo;
    }

    /**
     * Fills a TTShareDouYinExtendModel.
     */
    public static class Builder {

        private final TTShareDouYinExtendModel model = new TTShareDouYinExtendModel();

        public Builder setHashTag(String hashTag) {
            model.hashTag = hashTag;
            return this;
        }

        public Builder setDyMicroAppInfo(TTDYMicroAppInfo dyMicroAppInfo) {
            model.dyMicroAppInfo = dyMicroAppInfo;
            return this;
        }

        public Builder setDyAnchorAppInfo(TTDYAnchorAppInfo dyAnchorAppInfo) {
            model.dyAnchorAppInfo = dyAnchorAppInfo;
            return this;
        }

        /**
         * No copy is made: a second build returns the same object, and later setter calls change
         * it.
         */
        public TTShareDouYinExtendModel build() {
            return model;
        }
    }
}
