package com.bytedance.ttgame.module.share.api.entity;

/**
 * What a share carries: a web page (H5), an image, text, a video, and so on. ALL lets the channel
 * choose.
 */
public enum TTShareContentType {
    /**
     * ALL leaves the content form to the channel; TTShareModel starts with it.
     */
    ALL,
    H5,
    IMAGE,
    MINI_APP,
    TEXT,
    VIDEO,
    FILE,
    TEXT_IMAGE
}
