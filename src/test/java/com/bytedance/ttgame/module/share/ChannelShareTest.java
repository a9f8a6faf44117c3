/*
 * Drives each channel's own share path through the service and checks the single result each share
 * reports. Some shares report at once: a missing app, a missing image or a sent intent. Others
 * wait for an activity result or a permission answer, which the test feeds back through the
 * service; after that the pending callback is used up. The service, activity, results list and
 * model builder are shared fixtures, so tests clear results or note its size before each share.
 */
package com.bytedance.ttgame.module.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import com.bytedance.ttgame.module.share.api.entity.TTShareResult;
import com.bytedance.ttgame.module.share.api.panel.TTShareItemType;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;

/** Each channel's own ("sdk") code, through ShareService.share. */
public class ChannelShareTest extends ShareTestBase {

    /**
     * The permission the image save must request first; the grant answer is sent back naming it.
     */
    private static final String PERM = "android.permission.WRITE_EXTERNAL_STORAGE";

    /**
     * Shares once and checks that exactly one result was added. Reading at the old size picks the
     * new result even when earlier ones remain: with 2 results present, the share must make 3 and
     * index 2 is returned.
     */
    private TTShareResult share(TTShareItemType type, Bitmap image) {
        int before = results.size();
        service.share(activity, model(type).setImage(image).build());
        assertEquals(type + " reports once", before + 1, results.size());
        return results.get(before);
    }

    /** Facebook's ShareDialog and Messenger's MessageDialog: the app's answer comes back as a result. */
    @Test
    public void facebookAndMessengerReportTheDialogResult() throws Exception {
        // Each row pairs a channel with the app package its dialog intent must target.
        Object[][] channels = {{TTShareItemType.FACEBOOK, "com.facebook.katana"},
            {TTShareItemType.MESSENGER, "com.facebook.orca"}};
        for (Object[] channel : channels) {
            TTShareItemType type = (TTShareItemType) channel[0];
            install((String) channel[1]);
            // Three answers fed back in turn, read by the same index i as the two arrays below: an
            // OK carrying a post id, a cancel with no data, and a cancel carrying an error.
            Intent[] answers = {new Intent().putExtra("post_id", "post-1"), null,
                new Intent().putExtra("error", "boom")};
            int[] resultCodes = {Activity.RESULT_OK, Activity.RESULT_CANCELED, Activity.RESULT_CANCELED};
            // OK maps to 10000, the bare cancel to 10001 and the cancel with an error to 10002.
            int[] expected = {10000, 10001, 10002};
            for (int i = 0; i < 3; i++) {
                // Cleared each round so index 0 is this round's result.
                results.clear();
                service.share(activity, model(type).build());
                ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
                assertNotNull(type + " dialog", started);
                assertEquals(channel[1], started.intent.getPackage());
                // Nothing is reported until the activity result is handed back.
                assertTrue(results.isEmpty());
                service.handleShareResultOnActivityResult(started.requestCode, resultCodes[i], answers[i]);
                assertEquals(type + " outcome " + i, 1, results.size());
                TTShareResult result = results.get(0);
                assertEquals(expected[i], result.errorCode);
                assertEquals(type, result.shareType);
                // On OK the post id comes back as the message; on the error answer the message
                // only has to contain the error text.
                if (i == 0) {
                    assertEquals("post-1", result.errorMsg);
                } else if (i == 2) {
                    assertTrue(result.errorMsg, result.errorMsg.contains("boom"));
                }
                // The callback is spent: a second answer reaches nobody.
                service.handleShareResultOnActivityResult(started.requestCode, resultCodes[i], answers[i]);
                assertEquals(1, results.size());
            }
        }
    }

    /** The channels that send an ACTION_SEND to their app; 10011 while the app is missing. */
    @Test
    public void intentChannelsSendToTheirAppOrReportNotInstalled() throws Exception {
        // Each channel is shared twice: before its package is installed, then after.
        Object[][] channels = {{TTShareItemType.INSTAGRAM, "com.instagram.android"},
            {TTShareItemType.KAKAO, "com.kakao.talk"}, {TTShareItemType.LINE, "jp.naver.line.android"},
            {TTShareItemType.VK, "com.vkontakte.android"}, {TTShareItemType.WHATSAPP, "com.whatsapp"}};
        for (Object[] channel : channels) {
            TTShareItemType type = (TTShareItemType) channel[0];
            // Without the app the share reports 10011 and starts no activity.
            assertEquals(type + " missing", 10011, share(type, null).errorCode);
            assertNull(nextStarted());
            install((String) channel[1]);
            assertEquals(type.toString(), 10000, share(type, null).errorCode);
            Intent sent = nextStarted();
            assertEquals(Intent.ACTION_SEND, sent.getAction());
            assertEquals(channel[1], sent.getPackage());
            // The text extra is the default model's text and link, joined by a space.
            assertEquals("Text https://example.com/game", sent.getStringExtra(Intent.EXTRA_TEXT));
        }
    }

    /** Snapchat sends the image as a file; without an image it has nothing to send. */
    @Test
    public void snapchatSendsThePhoto() throws Exception {
        install("com.snapchat.android");
        // With the app present but no image, Snapchat reports 10014 and starts nothing.
        assertEquals(10014, share(TTShareItemType.SNAPCHAT, null).errorCode);
        assertNull(nextStarted());
        service.share(activity, model(TTShareItemType.SNAPCHAT).setImage(bitmap()).build());
        Intent sent = nextStarted();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.snapchat.android", sent.getPackage());
        // The stream extra must point at a non-empty file written from the bitmap.
        Uri stream = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(new File(stream.getPath()).length() > 0);
    }

    /** Twitter opens its composer: with the app installed, an ACTION_SEND to it. */
    @Test
    public void twitterOpensTheComposer() throws Exception {
        install("com.twitter.android");
        // With the app installed the share reports 10000 at once, before anything comes back from
        // the composer.
        assertEquals(10000, share(TTShareItemType.TWITTER, null).errorCode);
        Intent sent = nextStarted();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.twitter.android", sent.getPackage());
        assertEquals("Text https://example.com/game", sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** Saving the image asks for the storage permission; denied 10002, granted the album file and 10000. */
    @Test
    public void saveImageAsksPermissionThenWritesTheAlbum() throws Exception {
        // The public Pictures folder, where saved images land under names starting share_image_.
        File album = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // Round 0 denies and round 1 grants; the expected codes and saved-file counts follow the
        // same index.
        int[] grants = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED};
        int[] expected = {10002, 10000};
        for (int i = 0; i < 2; i++) {
            results.clear();
            service.share(activity, model(TTShareItemType.IMAGE_SHARE).setImage(bitmap()).build());
            ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
            assertEquals(PERM, request.requestedPermissions[0]);
            // The result waits for the permission answer.
            assertTrue(results.isEmpty());
            service.onRequestPermissionsResult(activity, request.requestCode, new String[]{PERM}, new int[]{grants[i]});
            assertEquals(1, results.size());
            assertEquals(expected[i], results.get(0).errorCode);
            File[] saved = album.listFiles((dir, name) -> name.startsWith("share_image_"));
            // A denial writes nothing, so the number of saved files equals the round index: 0
            // after the denial, 1 after the grant.
            assertEquals(i, saved == null ? 0 : saved.length);
        }
        // The album's first file must not be empty.
        assertTrue(album.listFiles()[0].length() > 0);
    }

    /** A remote image is downloaded first and sent as the stream; a failed download reports 10055. */
    @Test
    public void remoteImageIsDownloadedBeforeSending() throws Exception {
        // PNG bytes the local server returns; their length is later compared with the downloaded
        // file's.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap().compress(Bitmap.CompressFormat.PNG, 100, png);
        byte[] body = png.toByteArray();
        // Port 0 lets the system pick a free port, which is read back from the server's address.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Only /image.png is served, so a request for /missing.png gets the server's not-found
        // answer and the download fails.
        server.createContext("/image.png", exchange -> {
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        try {
            install("com.whatsapp");
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            service.share(activity, model(TTShareItemType.WHATSAPP).setIsOnlyShareImage(true)
                .setImageUrl(base + "/image.png").build());
            // The result is read only after idle, since the share completes once the download has.
            idle();
            assertEquals(10000, lastCode());
            Intent sent = nextStarted();
            assertEquals("com.whatsapp", sent.getPackage());
            assertEquals("image/*", sent.getType());
            Uri stream = sent.getParcelableExtra(Intent.EXTRA_STREAM);
            // The sent file holds exactly the served byte count.
            assertEquals(body.length, new File(stream.getPath()).length());

            results.clear();
            service.share(activity, model(TTShareItemType.WHATSAPP).setIsOnlyShareImage(true)
                .setImageUrl(base + "/missing.png").build());
            idle();
            assertEquals(1, results.size());
            // The failed download reports 10055 and no intent is sent.
            assertEquals(10055, lastCode());
            assertNull(nextStarted());
        } finally {
            // Stopped in finally so a failed assertion still frees the port.
            server.stop(0);
        }
    }
}
