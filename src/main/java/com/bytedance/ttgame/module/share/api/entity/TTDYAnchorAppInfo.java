package com.bytedance.ttgame.module.share.api.entity;

/**
 * Douyin anchor (mount point) info a game may attach to a video share. It is carried along with
 * the share model; this module reads nothing from it.
 */
public class TTDYAnchorAppInfo {
}
