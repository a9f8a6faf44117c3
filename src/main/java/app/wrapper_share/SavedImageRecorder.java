package app.wrapper_share;

/**
 * Records the images the app itself saved, so the image-token scan skips them.
 */
public class SavedImageRecorder {

    private static final SavedImageRecorder INSTANCE = new SavedImageRecorder();

    private SavedImageRecorder() {
    }

    public static SavedImageRecorder getInstance() {
        return INSTANCE;
    }

    public void record(String name, boolean isAppToken) {
        // Stored in the same hidden-image map the cache keeps for images found carrying a token.
        ImageTokenCache.getInstance().saveHiddenImage(name, isAppToken);
    }
}
