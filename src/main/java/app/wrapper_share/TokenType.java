package app.wrapper_share;

/**
 * The carrier of a share token: plain text, a mark hidden in an image, or a QR code.
 */
public enum TokenType {
    /**
     * TEXT is the plain-text carrier; the other two are read from images.
     */
    TEXT,
    HIDDEN_IMAGE,
    QR_CODE
}
