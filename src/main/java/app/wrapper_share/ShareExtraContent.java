package app.wrapper_share;

/**
 * Keeps the extra data of a share content; getExtraData returns what accept was last given.
 */
public class ShareExtraContent implements ExtraDataConsumer {

    private Object extraData;

    public ShareExtraContent() {
    }

    @Override
    public void accept(ShareExtraData data) {
        // A later accept replaces earlier data; the field is an Object, so callers must cast.
        this.extraData = data;
    }

    public Object getExtraData() {
        return extraData;
    }
}
