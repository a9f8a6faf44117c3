package app.wrapper_share;

/**
 * Takes the extra data (hashtag, extra params, mini-app info) built for a share.
 */
public interface ExtraDataConsumer {
    /**
     * Called with the extra data once it is built; the implementer decides what to do with it.
     */
    void accept(ShareExtraData data);
}
