// Stand-in for the Facebook share SDK's ShareMessengerURLActionButton: a Messenger button that
// opens a URL.
package com.facebook.share.model;

import android.net.Uri;

/**
 * Immutable, built by its Builder; title and URL are stored unchecked and may be null.
 */
public final class ShareMessengerURLActionButton {
    private final String title;
    private final Uri url;

    private ShareMessengerURLActionButton(Builder builder) {
        title = builder.title;
        url = builder.url;
    }

    public String getTitle() {
        return title;
    }

    public Uri getUrl() {
        return url;
    }

    public static final class Builder {
        private String title;
        private Uri url;

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setUrl(Uri url) {
            this.url = url;
            return this;
        }

        public ShareMessengerURLActionButton build() {
            return new ShareMessengerURLActionButton(this);
        }
    }
}
