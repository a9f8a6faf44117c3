package app.wrapper_share;

/**
 * The token dialogs a token dialog event can come from.
 */
public enum TokenDialogType {
    /**
     * Declaration order fixes ordinal() and the order values() returns.
     */
    SHARE_TOKEN,
    IMAGE_TOKEN,
    RECOGNIZE_TOKEN
}
