/*
 * Starts a TTPanelContent from an activity and fills in the share model, the panel id and the
 * panel callback. The resource id, data, disable flag and items callback are left null or false.
 */
package com.bytedance.ttgame.module.share.api.panel;

import android.app.Activity;

import com.bytedance.ttgame.module.share.api.entity.TTShareModel;

/**
 * Builds a TTPanelContent for an activity.
 */
public class TTPanelContentBuilder {

    private final TTPanelContent content = new TTPanelContent();

    public TTPanelContentBuilder(Activity activity) {
        content.activity = activity;
    }

    public TTPanelContentBuilder withShareContent(TTShareModel shareContent) {
        content.shareContent = shareContent;
        return this;
    }

    public TTPanelContentBuilder withPanelId(String panelId) {
        content.panelId = panelId;
        return this;
    }

    public TTPanelContentBuilder withPanelActionCallback(OnTTPanelActionCallback callback) {
        content.onPanelActionCallback = callback;
        return this;
    }

    /**
     * Returns the same content object on every call, with no copy.
     */
    public TTPanelContent build() {
        return content;
    }
}
