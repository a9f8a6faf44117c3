package app.wrapper_share;

/**
 * The share channels, each with the lower-case channel string used in logs and when converting
 * to and from the game-side item types.
 */
public enum ShareChannelType implements ShareTypeDispatcher {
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
    VK("vk"),
    SAVE_IMAGE("save_image"),
    SEPARATE_SAVE_CHANNEL("separate_save_channel"),
    UGC("ugc");

    private final String channel;

    ShareChannelType(String channel) {
        this.channel = channel;
    }

    /**
     * The channel string of the type, or null for a null type.
     */
    public static String getChannel(ShareChannelType type) {
        return type == null ? null : type.channel;
    }

    /**
     * The type with the given channel string; null for a null or unknown string.
     */
    public static ShareChannelType fromChannel(String channel) {
        // Matching is exact and case-sensitive. The strings are all distinct, so at most one type
        // matches; for example "WX" gives null.
        if (channel == null) {
            return null;
        }
        for (ShareChannelType type : values()) {
            if (type.channel.equals(channel)) {
                return type;
            }
        }
        return null;
    }
}
