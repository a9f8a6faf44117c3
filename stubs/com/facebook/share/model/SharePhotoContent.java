// Stand-in for the Facebook share SDK's SharePhotoContent: photos to share.
package com.facebook.share.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds an unmodifiable copy of the Builder's non-null photos, so later Builder calls leave it
 * unchanged.
 */
public final class SharePhotoContent extends ShareContent {
    private final List<SharePhoto> photos;

    private SharePhotoContent(Builder builder) {
        photos = Collections.unmodifiableList(new ArrayList<>(builder.photos));
    }

    public List<SharePhoto> getPhotos() {
        return photos;
    }

    /** Complete when at least one photo has a bitmap. */
    @Override
    public boolean isComplete() {
        for (SharePhoto photo : photos) {
            if (photo.getBitmap() != null) {
                return true;
            }
        }
        return false;
    }

    public static final class Builder {
        private final List<SharePhoto> photos = new ArrayList<>();

        public Builder addPhoto(SharePhoto photo) {
            if (photo != null) {
                photos.add(photo);
            }
            return this;
        }

        public SharePhotoContent build() {
            return new SharePhotoContent(this);
        }
    }
}
