package app.wrapper_share;

/**
 * Where an extra copy of a shared image is saved.
 */
public class SaveInfo {

    /**
     * The path is kept as given; nothing here checks that it is non-empty.
     */
    private String path;

    public SaveInfo(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
