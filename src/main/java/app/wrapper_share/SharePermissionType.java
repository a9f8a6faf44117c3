package app.wrapper_share;

/**
 * The stages of a permission request reported to the share event callback.
 */
public enum SharePermissionType {
    /**
     * Declaration order fixes ordinal() and the order values() returns.
     */
    SHOW,
    DENIED,
    GRANTED
}
