package com.bytedance.ttgame.module.share.api.entity;

/**
 * A status event of a share, handed to TTShareEventCallback.onStatusEvent. This module sends none.
 */
public class TTShareStatus {
}
