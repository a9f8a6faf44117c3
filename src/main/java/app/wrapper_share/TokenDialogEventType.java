package app.wrapper_share;

/**
 * What happened in a token dialog.
 */
public enum TokenDialogEventType {
    /**
     * Declaration order fixes ordinal() and the order values() returns.
     */
    SHOW,
    CONFIRM,
    CANCEL
}
