/*
 * Puts images into the media store, some carrying a token hidden in their pixels, then scans the
 * gallery and checks which token results are logged. A local back end answers token lookups: tok1
 * resolves with data, while old answers status 2. The scan's outcome is read from the ShareSdk log
 * lines containing "token result", so each scan resets the log first. QR reading from a file path
 * and the hidden-mark decoder are also checked on their own.
 */
package com.bytedance.ttgame.module.share;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;

import com.bytedance.ttgame.stub.ShareBackendServer;
import com.bytedance.ug.sdk.share.keep.impl.ImageTokenConfigImpl;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import app.optional.share.HiddenTokenDecoder;
import app.wrapper_share.SavedImageRecorder;
import app.wrapper_share.ShareSdkManager;

/** Gallery images scanned for a hidden token, its info fetched and the result reported. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageTokenTest extends ShareTestBase {

    /**
     * Stub back end, started before each test and stopped after it.
     */
    private HttpServer server;

    @Before
    public void setUpGallery() throws Exception {
        // The scan reads the gallery, so the read permission is granted first.
        shadowOf(app).grantPermissions("android.permission.READ_EXTERNAL_STORAGE");
        // Token table served: tok1 with status 0 and data carrying an open_url, and old with
        // status 2.
        JSONArray tokens = new JSONArray()
            .put(new JSONObject().put("token", "tok1").put("status", 0)
                .put("data", new JSONObject().put("token", "tok1").put("open_url", "https://example.com/t")))
            .put(new JSONObject().put("token", "old").put("status", 2));
        server = ShareBackendServer.start(0, new JSONObject().put("tokens", tokens));
        // The back end's address is passed through the share.server system property, which is
        // cleared again after each test.
        System.setProperty("share.server", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void stopServer() {
        server.stop(0);
        System.clearProperty("share.server");
    }

    /** Hides the token in the lowest bit of the blue values: 0xA5, 16-bit length, UTF-8 bytes. */
    private static Bitmap marked(String token, int length) {
        Bitmap b = bitmap();
        byte[] text = token.getBytes(StandardCharsets.UTF_8);
        // Three header bytes come before the token: the marker, then the length split into a high
        // and a low byte.
        byte[] all = new byte[text.length + 3];
        all[0] = (byte) 0xA5;
        // The length is taken as given, so it can differ from the real byte count: tok1 writes 0
        // and 4, while a length of 200 writes 0 and 200.
        all[1] = (byte) (length >> 8);
        all[2] = (byte) length;
        System.arraycopy(text, 0, all, 3, text.length);
        // Bits go most significant first, one per pixel, row by row, with bit i at x = i % width
        // and y = i / width; tok1 plus its header is 7 bytes, so 56 pixels.
        for (int i = 0; i < all.length * 8; i++) {
            int bit = (all[i / 8] >> (7 - i % 8)) & 1;
            int x = i % b.getWidth(), y = i / b.getWidth();
            int p = b.getPixel(x, y);
            // Only the lowest bit of the blue value changes; red and green are kept.
            b.setPixel(x, y, Color.rgb(Color.red(p), Color.green(p), (Color.blue(p) & ~1) | bit));
        }
        return b;
    }

    /**
     * Writes the token's true UTF-8 byte length, not its char count.
     */
    private static Bitmap marked(String token) {
        return marked(token, token.getBytes(StandardCharsets.UTF_8).length);
    }

    /** Adds the image to MediaStore.Images as a PNG and returns the file path the scan reads. */
    private String image(String name, Bitmap bitmap) throws Exception {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        // Inserted into the external images collection, where the gallery scan looks.
        Uri uri = app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try (OutputStream out = app.getContentResolver().openOutputStream(uri)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The DATA column gives the file path the insert produced; tests pass it to the QR scan
        // and use its name for the saved-image record.
        try (Cursor cursor = app.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            cursor.moveToFirst();
            return cursor.getString(0);
        }
    }

    /** Scans the gallery as the module's entry does and returns the token results reported. */
    private List<String> scan() throws InterruptedException {
        // Reset so only this scan's log lines are counted.
        ShadowLog.reset();
        new ImageTokenConfigImpl().checkImageToken();
        idle();
        List<String> reports = new ArrayList<>();
        // Each matching line is cut from "success:" onward, dropping whatever precedes it.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ShareSdk")) {
            if (item.msg.contains("token result")) {
                reports.add(item.msg.substring(item.msg.indexOf("success:")));
            }
        }
        return reports;
    }

    @Test
    public void hiddenTokenIsFetchedAndReportedOnceAndTheImageSkippedNextTime() throws Exception {
        // A plain image is added alongside to show that an image without a mark reports nothing.
        image("plain.png", bitmap());
        image("marked.png", marked("tok1"));

        // Only the marked image yields a report, and the second scan reports nothing, so an image
        // already scanned is skipped.
        assertEquals(List.of("success:true type:hidden_mark reason:success"), scan());
        assertEquals(List.of(), scan());
    }

    @Test
    public void expiredTokenIsReportedAndAnImageTheAppSavedIsSkipped() throws Exception {
        image("expired.png", marked("old"));
        // The saved image's file name is recorded as one the app saved, so its valid token is not
        // reported; only the expired one is.
        SavedImageRecorder.getInstance().record(new File(image("saved.png", marked("tok1"))).getName(), false);

        // Status 2 from the back end is reported as expired.
        assertEquals(List.of("success:false type:hidden_mark reason:expired"), scan());
    }

    @Test
    public void qrCodeIsReadFromTheFileAndItsLinkOpened() throws Exception {
        // A 200 by 200 QR matrix drawn pixel by pixel into a bitmap, black where a module is set.
        BitMatrix matrix = new QRCodeWriter().encode("https://example.com/qr", BarcodeFormat.QR_CODE, 200, 200);
        Bitmap qr = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) {
                qr.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        assertEquals("https://example.com/qr", ShareSdkManager.getInstance().scanQrCode(image("qr.png", qr)));
        // An image with no QR code gives the empty string, not null.
        assertEquals("", ShareSdkManager.getInstance().scanQrCode(image("plain.png", bitmap())));

        // Handling the QR link opens it with an ACTION_VIEW intent.
        ShareSdkManager.getInstance().handleQrToken(activity, "https://example.com/qr");
        Intent intent = nextStarted();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://example.com/qr", intent.getDataString());
    }

    @Test
    public void decoderReadsUtf8MarkAndRejectsNoMarkOrTooLongLength() {
        // A token of multi-byte UTF-8 characters comes back intact, so the decoder reads bytes
        // rather than chars.
        assertEquals("\u53e3\u4ee4-tok", HiddenTokenDecoder.decode(marked("\u53e3\u4ee4-tok")));
        // Without the marker the decoder returns the empty string.
        assertEquals("", HiddenTokenDecoder.decode(bitmap()));
        // A header claiming 200 bytes while only 3 token bytes follow is rejected with the empty
        // string.
        assertEquals("", HiddenTokenDecoder.decode(marked("tok", 200)));
    }
}
