package app.wrapper_share;

/**
 * The kind of content a share carries; ALL lets a channel try each kind it supports.
 */
public enum ShareContentType {
    /**
     * The default content type of a new ShareContent.
     */
    ALL,
    H5,
    IMAGE,
    MINI_APP,
    TEXT,
    VIDEO,
    FILE,
    TEXT_IMAGE
}
