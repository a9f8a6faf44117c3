// Stand-in for Twitter Kit's TweetComposer: opens a tweet composer with text, link and image.
// With the Twitter app installed it is an ACTION_SEND to that app; without it, the web intent
// page https://twitter.com/intent/tweet in a browser (text and URL only).
package com.twitter.sdk.android.tweetcomposer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public final class TweetComposer {

    static final String TWITTER_PACKAGE = "com.twitter.android";
    static final String WEB_INTENT = "https://twitter.com/intent/tweet";

    private TweetComposer() {
    }

    public static final class Builder {
        private final Context context;
        private String text;
        private URL url;
        private Uri imageUri;

        public Builder(Context context) {
            if (context == null) {
                throw new IllegalArgumentException("Context must not be null.");
            }
            this.context = context;
        }

        /**
         * Null and repeated values are accepted here; Twitter Kit's builder throws
         * IllegalArgumentException on null and IllegalStateException when the value is already
         * set.
         */
        public Builder text(String text) {
            this.text = text;
            return this;
        }

        public Builder url(URL url) {
            this.url = url;
            return this;
        }

        public Builder image(Uri imageUri) {
            this.imageUri = imageUri;
            return this;
        }

        /** Starts the composer (see the class comment). */
        public void show() {
            Intent intent = isTwitterInstalled() ? appIntent() : webIntent();
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }

        private Intent appIntent() {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setPackage(TWITTER_PACKAGE);
            StringBuilder message = new StringBuilder();
            if (text != null) {
                message.append(text);
            }
            if (url != null) {
                if (message.length() > 0) {
                    message.append(' ');
                }
                message.append(url);
            }
            intent.putExtra(Intent.EXTRA_TEXT, message.toString());
            if (imageUri != null) {
                intent.setType("image/*");
                intent.putExtra(Intent.EXTRA_STREAM, imageUri);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                intent.setType("text/plain");
            }
            return intent;
        }

        private Intent webIntent() {
            String link = WEB_INTENT + "?text=" + encode(text == null ? "" : text);
            if (url != null) {
                link += "&url=" + encode(url.toString());
            }
            return new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        }

        /**
         * Twitter Kit resolves the share intent to a Twitter activity instead; this stub only
         * checks that the package is installed.
         */
        private boolean isTwitterInstalled() {
            try {
                context.getPackageManager().getPackageInfo(TWITTER_PACKAGE, 0);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }

        private static String encode(String value) {
            return URLEncoder.encode(value, StandardCharsets.UTF_8);
        }
    }
}
