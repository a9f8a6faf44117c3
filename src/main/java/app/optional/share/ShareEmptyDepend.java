package app.optional.share;

/**
 * The empty depend the share SDK config keeps; it does nothing.
 */
public class ShareEmptyDepend {
}
