package com.bytedance.ug.sdk.share.channel.facebook.helper;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.List;

import app.wrapper_share.AppContextHolder;

/**
 * Looks up what the Facebook app offers for sharing.
 */
public class FacebookShareWrapper {

    private static final String FACEBOOK_PACKAGE = "com.facebook.katana";

    /**
     * The Facebook app's activities that take an ACTION_SEND (their ResolveInfo); empty when there
     * are none or no app context.
     */
    public static List<Object> getShareActivities() {
        // Returned even on the early exit, so callers never get null.
        List<Object> activities = new ArrayList<>();
        Context context = AppContextHolder.getInstance().getContext();
        if (context == null) {
            return activities;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        // Any MIME type, so activities taking text, images or video all match.
        intent.setType("*/*");
        // Limits the query to the Facebook app, so other apps' share targets are left out.
        intent.setPackage(FACEBOOK_PACKAGE);
        List<ResolveInfo> resolveInfos = context.getPackageManager().queryIntentActivities(intent, 0);
        if (resolveInfos != null) {
            activities.addAll(resolveInfos);
        }
        return activities;
    }
}
