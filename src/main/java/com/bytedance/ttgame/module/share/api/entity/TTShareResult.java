package com.bytedance.ttgame.module.share.api.entity;

import android.os.Bundle;

import com.bytedance.ttgame.module.share.api.panel.TTShareItemType;

/**
 * The result of a share: 10000 on success, another error code otherwise, and the channel it went to.
 */
public class TTShareResult {

    public int errorCode;
    public TTShareItemType shareType;
    public String errorMsg;
    public String transaction;
    public int detailErrorCode;
    public Bundle extraBundle;

    /**
     * Only the code and channel are set here. errorMsg, transaction and extraBundle stay null and
     * detailErrorCode stays 0 until assigned.
     */
    public TTShareResult(int errorCode, TTShareItemType shareType) {
        this.errorCode = errorCode;
        this.shareType = shareType;
    }

    @Override
    public String toString() {
        return "TTShareResult{errorCode=" + errorCode + ", shareType=" + shareType + ", errorMsg='" + errorMsg
            + "', transaction='" + transaction + "', detailErrorCode=" + detailErrorCode + ", extraBundle="
            + extraBundle + '}';
    }
}
