// Stand-in for Twitter Kit's Twitter: the kit's process-wide set-up.
package com.twitter.sdk.android.core;

public final class Twitter {
    private static volatile TwitterConfig config;

    private Twitter() {
    }

    /** Keeps the configuration (app context and consumer key/secret). */
    public static void initialize(TwitterConfig twitterConfig) {
        config = twitterConfig;
    }
}
