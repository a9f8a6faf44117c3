/*
 * Carries the settings of one content share from the caller to the share service. A Builder writes
 * each field straight into a single TTShareData it holds, and the getters read the values back.
 * Every field starts null and stays null unless its setter is called; nothing here checks that the
 * activity or the content model is present. The builder makes no copy, so build hands back the
 * very object the setters filled.
 */
package com.bytedance.ttgame.module.share.api.entity;

import android.app.Activity;

import com.bytedance.ttgame.module.share.api.callback.TTShareEventCallback;
import com.bytedance.ttgame.module.share.api.panel.OnTTPanelActionCallback;

/**
 * A share request in content form, for IShareService.shareContent and shareContentSilent: the
 * activity, the content model, and the panel and strategy settings.
 */
public class TTShareData {

    private Activity activity;
    private String panelId;
    private OnTTPanelActionCallback panelActionCallback;
    private TTShareContentModel shareContentModel;
    private String shareStrategy;
    private TTShareEventCallback eventCallBack;

    public Activity getActivity() {
        return activity;
    }

    public String getPanelId() {
        return panelId;
    }

    public OnTTPanelActionCallback getPanelActionCallback() {
        return panelActionCallback;
    }

    public TTShareContentModel getShareContentModel() {
        return shareContentModel;
    }

    public String getShareStrategy() {
        return shareStrategy;
    }

    public TTShareEventCallback getEventCallBack() {
        return eventCallBack;
    }

    /**
     * Fills a TTShareData.
     */
    public static class Builder {

        /**
         * Created once per builder. Every setter writes here and returns the builder, so the calls
         * chain in any order and a repeated setter keeps its last value.
         */
        private final TTShareData data = new TTShareData();

        public Builder setActivity(Activity activity) {
            data.activity = activity;
            return this;
        }

        public Builder setPanelId(String panelId) {
            data.panelId = panelId;
            return this;
        }

        public Builder setPanelActionCallback(OnTTPanelActionCallback panelActionCallback) {
            data.panelActionCallback = panelActionCallback;
            return this;
        }

        public Builder setShareContentModel(TTShareContentModel shareContentModel) {
            data.shareContentModel = shareContentModel;
            return this;
        }

        public Builder setShareStrategy(String shareStrategy) {
            data.shareStrategy = shareStrategy;
            return this;
        }

        public Builder setEventCallBack(TTShareEventCallback eventCallBack) {
            data.eventCallBack = eventCallBack;
            return this;
        }

        /**
         * Returns the same instance on every call, so a setter called after build still changes
         * the object already handed out.
         */
        public TTShareData build() {
            return data;
        }
    }
}
