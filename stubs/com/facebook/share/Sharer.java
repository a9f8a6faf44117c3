// Stand-in for the Facebook share SDK's Sharer: holds the result type of a share.
package com.facebook.share;

public interface Sharer {

    /** A finished share: the id of the post, when the app gave one. */
    final class Result {
        private final String postId;

        public Result(String postId) {
            this.postId = postId;
        }

        public String getPostId() {
            return postId;
        }
    }
}
