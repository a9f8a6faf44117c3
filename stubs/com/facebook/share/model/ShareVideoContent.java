// Stand-in for the Facebook share SDK's ShareVideoContent: a video to share.
package com.facebook.share.model;

/**
 * Complete only when a video with a local Uri is set.
 */
public final class ShareVideoContent extends ShareContent {
    private final ShareVideo video;

    private ShareVideoContent(Builder builder) {
        video = builder.video;
    }

    public ShareVideo getVideo() {
        return video;
    }

    @Override
    public boolean isComplete() {
        return video != null && video.getLocalUrl() != null;
    }

    public static final class Builder {
        private ShareVideo video;

        public Builder setVideo(ShareVideo video) {
            this.video = video;
            return this;
        }

        public ShareVideoContent build() {
            return new ShareVideoContent(this);
        }
    }
}
