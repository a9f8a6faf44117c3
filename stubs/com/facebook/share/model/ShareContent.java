// Stand-in for the Facebook share SDK's ShareContent: the base of every kind of share content.
package com.facebook.share.model;

/**
 * Facebook's ShareContent has no isComplete. The dialogs here use it for canShow.
 */
public abstract class ShareContent {

    /** Whether the content holds what its kind needs to be shared. */
    public abstract boolean isComplete();
}
