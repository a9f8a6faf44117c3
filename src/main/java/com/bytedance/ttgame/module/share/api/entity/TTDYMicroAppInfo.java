/*
 * A plain mutable holder for the id, title, description and URL of a Douyin micro app attached to
 * a video share. The setters store values as given without checks, so any field may be null until
 * it is set.
 */
package com.bytedance.ttgame.module.share.api.entity;

/**
 * A Douyin micro app attached to a video share.
 */
public class TTDYMicroAppInfo {

    private String appId;
    private String appTitle;
    private String description;
    private String appUrl;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppTitle() {
        return appTitle;
    }

    public void setAppTitle(String appTitle) {
        this.appTitle = appTitle;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }
}
