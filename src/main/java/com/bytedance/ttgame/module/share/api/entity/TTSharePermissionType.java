package com.bytedance.ttgame.module.share.api.entity;

/**
 * Stage of a permission request made for a share: asked, denied or granted.
 */
public enum TTSharePermissionType {
    /**
     * SHOW marks the request; DENIED or GRANTED is its outcome.
     */
    SHOW,
    DENIED,
    GRANTED
}
