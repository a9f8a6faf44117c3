/*
 * Defines the share core's event sink, with one method per kind of event: the final result,
 * permission prompts, token dialogs and download stages. Each method is paired with the content
 * involved.
 */
package com.bytedance.ug.sdk.share.api.callback;

import app.wrapper_share.ShareContent;
import app.wrapper_share.ShareDownloadStatus;
import app.wrapper_share.SharePermissionType;
import app.wrapper_share.ShareResult;
import app.wrapper_share.TokenDialogEventType;
import app.wrapper_share.TokenDialogType;
import app.wrapper_share.TokenType;

/**
 * Receives what happens during a share: its result, permission requests, token dialogs and
 * downloads.
 */
public interface ShareEventCallback {
    void onShareResultEvent(ShareResult result);

    /**
     * The permission string names the runtime permission this event concerns.
     */
    void onPermissionEvent(SharePermissionType permissionType, ShareContent shareContent, String permission);

    void onTokenDialogEvent(TokenDialogType dialogType, TokenDialogEventType eventType, TokenType tokenType,
                            ShareContent shareContent);

    void onDownloadEvent(ShareDownloadStatus status, String url, ShareContent shareContent);
}
