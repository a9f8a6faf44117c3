package app.wrapper_share;

/**
 * A token found in a gallery image: the image's path and either its QR token or its hidden token
 * (the other one empty).
 */
public class ImageToken {

    /**
     * Set once in the constructor. Whichever token is non-empty tells a QR image from a
     * hidden-token one.
     */
    private final String imagePath;
    private final String qrToken;
    private final String hiddenToken;

    public ImageToken(String imagePath, String qrToken, String hiddenToken) {
        this.imagePath = imagePath;
        this.qrToken = qrToken;
        this.hiddenToken = hiddenToken;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getQrToken() {
        return qrToken;
    }

    public String getHiddenToken() {
        return hiddenToken;
    }
}
