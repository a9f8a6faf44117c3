package com.bytedance.ttgame.module.share.api.panel;

import com.bytedance.ttgame.module.share.api.TTPanelItemType;

/**
 * The share channels a game can pick. Each has the same lower-case channel string as the share
 * core's ShareChannelType, which is how the two are matched.
 */
public enum TTShareItemType implements TTPanelItemType {
    SYSTEM("system"),
    COPY_LINK("copy_link"),
    DOUYIN("douyin"),
    DOUYIN_IM("douyin_im"),
    WX_TIMELINE("wx_timeline"),
    WX("wx"),
    QQ("qq"),
    QZONE("qzone"),
    WEIBO("weibo"),
    DINGDING("dingding"),
    FACEBOOK("facebook"),
    LINE("line"),
    WHATSAPP("whatsapp"),
    MESSENGER("messenger"),
    TIKTOK("tiktok"),
    INSTAGRAM("instagram"),
    TWITTER("twitter"),
    KAKAO("kakao"),
    SNAPCHAT("snapchat"),
    TOUTIAO("toutiao"),
    IMAGE_SHARE("image_share"),
    VK("vk");

    /**
     * Must equal ShareChannelType's string exactly, case included. Changing one breaks the match
     * between the two enums.
     */
    private final String channel;

    TTShareItemType(String channel) {
        this.channel = channel;
    }

    /**
     * The channel string of a type, or null for null.
     */
    public static String getChannel(TTShareItemType type) {
        // Static, so a null type gives null rather than a NullPointerException.
        return type == null ? null : type.channel;
    }
}
