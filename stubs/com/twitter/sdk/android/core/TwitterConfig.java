// Stand-in for Twitter Kit's TwitterConfig: what Twitter.initialize is given.
package com.twitter.sdk.android.core;

import android.content.Context;

public final class TwitterConfig {
    private final Context context;
    private final TwitterAuthConfig twitterAuthConfig;

    private TwitterConfig(Builder builder) {
        context = builder.context;
        twitterAuthConfig = builder.twitterAuthConfig;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Twitter Kit's builder also offers logger, debug and executorService settings; this stub
     * keeps only twitterAuthConfig.
     */
    public static final class Builder {
        private final Context context;
        private TwitterAuthConfig twitterAuthConfig;

        public Builder(Context context) {
            if (context == null) {
                throw new IllegalArgumentException("Context must not be null.");
            }
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public Builder twitterAuthConfig(TwitterAuthConfig authConfig) {
            this.twitterAuthConfig = authConfig;
            return this;
        }

        public TwitterConfig build() {
            return new TwitterConfig(this);
        }
    }
}
