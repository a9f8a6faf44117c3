package com.bytedance.ttgame.module.share.api.entity;

/**
 * Stage of a download made for a share.
 */
public enum TTShareDownloadStatus {
    /**
     * START begins a download; FAILED, SUCCESS or CANCELED ends it.
     */
    START,
    FAILED,
    SUCCESS,
    CANCELED
}
