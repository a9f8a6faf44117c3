/*
 * Declares the events a game receives about one share. Implementers must handle the result,
 * permission and download events, while the status event defaults to doing nothing.
 */
package com.bytedance.ttgame.module.share.api.callback;

import com.bytedance.ttgame.module.share.api.entity.TTShareDownloadStatus;
import com.bytedance.ttgame.module.share.api.entity.TTShareModel;
import com.bytedance.ttgame.module.share.api.entity.TTSharePermissionType;
import com.bytedance.ttgame.module.share.api.entity.TTShareResult;
import com.bytedance.ttgame.module.share.api.entity.TTShareStatus;

/**
 * Events of one share as the game receives them: the result, permission steps and downloads.
 */
public interface TTShareEventCallback {

    void onShareResultEvent(TTShareResult result);

    void onPermissionGrantedEvent(TTSharePermissionType permissionType, TTShareModel shareModel, String extraMsg);

    void onDownloadEvent(TTShareDownloadStatus status, String url, TTShareModel shareModel);

    /**
     * A default no-op, so implementers that do not care about status changes need not override it.
     */
    default void onStatusEvent(TTShareStatus status) {
    }

    /**
     * A callback that ignores every event; subclass it to handle only some.
     */
    class EmptyShareEventCallBack implements TTShareEventCallback {

        /**
         * EmptyShareEventCallBack overrides all four events with empty bodies, so a subclass
         * overrides only the events it wants and the rest are ignored.
         */
        @Override
        public void onShareResultEvent(TTShareResult result) {
        }

        @Override
        public void onPermissionGrantedEvent(TTSharePermissionType permissionType, TTShareModel shareModel, String extraMsg) {
        }

        @Override
        public void onDownloadEvent(TTShareDownloadStatus status, String url, TTShareModel shareModel) {
        }

        @Override
        public void onStatusEvent(TTShareStatus status) {
        }
    }
}
