package app.wrapper_share;

/**
 * Carries one extra object along with a share content (the dispatcher puts the share params
 * holder here).
 */
public class ShareInfo {

    private Object extra;

    public ShareInfo(Object extra) {
        // Kept as given; null is allowed and returned as is.
        this.extra = extra;
    }

    public Object getExtra() {
        return extra;
    }
}
