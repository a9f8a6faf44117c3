// Stand-in for the Facebook share SDK's ShareMessengerGenericTemplateContent: a Messenger generic
// template (one element) sent on behalf of a page.
package com.facebook.share.model;

import android.text.TextUtils;

/**
 * Built by its Builder; isComplete needs only an element title, and pageId is kept without a
 * getter, which the SDK's ShareContent has.
 */
public final class ShareMessengerGenericTemplateContent extends ShareContent {
    private final ShareMessengerGenericTemplateElement genericTemplateElement;
    private final String pageId;

    private ShareMessengerGenericTemplateContent(Builder builder) {
        genericTemplateElement = builder.genericTemplateElement;
        pageId = builder.pageId;
    }

    public ShareMessengerGenericTemplateElement getGenericTemplateElement() {
        return genericTemplateElement;
    }

    /** Complete when the element has a title. */
    @Override
    public boolean isComplete() {
        return genericTemplateElement != null && !TextUtils.isEmpty(genericTemplateElement.getTitle());
    }

    public static final class Builder {
        private ShareMessengerGenericTemplateElement genericTemplateElement;
        private String pageId;

        public Builder setGenericTemplateElement(ShareMessengerGenericTemplateElement element) {
            this.genericTemplateElement = element;
            return this;
        }

        public Builder setPageId(String pageId) {
            this.pageId = pageId;
            return this;
        }

        public ShareMessengerGenericTemplateContent build() {
            return new ShareMessengerGenericTemplateContent(this);
        }
    }
}
