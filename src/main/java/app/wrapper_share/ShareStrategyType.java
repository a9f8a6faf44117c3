package app.wrapper_share;

/**
 * How a share reaches its channel: the channel's SDK, the system share sheet, a token, an image or
 * a video.
 */
public enum ShareStrategyType {
    SDK("sdk"),
    SYSTEM("sys"),
    TOKEN("token"),
    SYSTEM_OPT("sys_opt"),
    IMAGE("image"),
    VIDEO("video");

    /**
     * The string fromValue matches against, exactly and case-sensitively.
     */
    private final String value;

    ShareStrategyType(String value) {
        this.value = value;
    }

    /**
     * The strategy with the given value ("sdk", "sys", "token", "sys_opt", "image", "video");
     * null for a null or unknown value.
     */
    public static ShareStrategyType fromValue(String value) {
        if (value == null) {
            return null;
        }
        for (ShareStrategyType type : values()) {
            // Exact match only: "SDK" or " sdk" gives null.
            if (type.value.equals(value)) {
                return type;
            }
        }
        return null;
    }
}
