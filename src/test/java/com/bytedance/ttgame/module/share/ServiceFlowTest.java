/*
 * Drives the share service the way a game does: init from a config, show the panel, click its
 * rows, and share through the sys strategy, silently or behind. A local back end serves share info
 * for panel demo_panel, which only GooglePlay-channel tests fetch; the test's name picks the
 * channel. Panel rows are found by walking the dialog's views for TextViews. Share results and
 * panel cancels go to separate lists, so a test can tell a share from a cancel.
 */
package com.bytedance.ttgame.module.share;

import static com.bytedance.ttgame.module.share.api.panel.TTShareItemType.SYSTEM;
import static com.bytedance.ttgame.module.share.api.panel.TTShareItemType.WHATSAPP;
import static org.junit.Assert.*;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.ttgame.module.share.api.entity.TTShareContentModel;
import com.bytedance.ttgame.module.share.api.entity.TTShareContentType;
import com.bytedance.ttgame.module.share.api.entity.TTShareData;
import com.bytedance.ttgame.module.share.api.entity.TTShareResult;
import com.bytedance.ttgame.module.share.api.panel.ITTPanelItem;
import com.bytedance.ttgame.module.share.api.panel.OnTTPanelActionCallback;
import com.bytedance.ttgame.module.share.api.panel.TTPanelContentBuilder;
import com.bytedance.ttgame.stub.ShareBackendServer;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestName;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.optional.share.LineChannelDepend;
import app.optional.share.WhatsAppChannelDepend;

/** ShareService's flows as a game drives them: init, panel, strategies, silent share, share info. */
public class ServiceFlowTest extends ShareTestBase {

    /**
     * WhatsApp's package, installed where a test needs that channel available.
     */
    private static final String WA = WhatsAppChannelDepend.PACKAGE_NAME;

    /**
     * Lets channel() see the running test's method name.
     */
    @Rule
    public TestName name = new TestName();
    private HttpServer server;
    /**
     * Results the panel hands over when dismissed by cancel, kept apart from share results.
     */
    private final List<TTShareResult> cancels = new ArrayList<>();
    /**
     * Only the cancel dismiss is recorded; the other panel events are ignored.
     */
    private final OnTTPanelActionCallback panelCallback = new OnTTPanelActionCallback() {
        public void onPanelClick(ITTPanelItem item) {
        }

        public void onPanelShow() {
        }

        public void onPanelDismiss(boolean dismissByClick) {
        }

        public void onPanelDismissByShareCanel(TTShareResult result) {
            cancels.add(result);
        }
    };

    /** Tests named googlePlay* run in the GooglePlay channel, where share info is fetched. */
    @Override
    protected String channel() {
        return name.getMethodName().startsWith("googlePlay") ? "GooglePlay" : "local";
    }

    @Before
    public void startBackEnd() throws Exception {
        // Share info for demo_panel: a title and link that replace the content's own in GooglePlay
        // shares.
        server = ShareBackendServer.start(0, new JSONObject("{share_info:[{panel_id:demo_panel,"
            + "title:'Server title',target_url:'https://example.com/s'}]}"));
        System.setProperty("share.server", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void stopBackEnd() {
        server.stop(0);
        System.clearProperty("share.server");
    }

    /**
     * Shows the panel for a WhatsApp model with an image, lets pending work run, and returns the
     * newest dialog.
     */
    private Dialog showPanel() throws Exception {
        service.showPanel(activity, new TTPanelContentBuilder(activity).withPanelActionCallback(panelCallback)
            .withShareContent(model(WHATSAPP).setImage(bitmap()).build()).build());
        idle();
        return ShadowDialog.getLatestDialog();
    }

    /** The panel's TextViews: the rows' names, then the cancel row. */
    private static List<TextView> texts(View view, List<TextView> found) {
        if (view instanceof TextView) {
            found.add((TextView) view);
        }
        // Depth first, so TextViews come in layout order: a parent before its children, and
        // siblings in child order.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), found);
        }
        return found;
    }

    private static List<String> rows(Dialog panel) {
        List<String> names = new ArrayList<>();
        for (TextView text : texts(panel.getWindow().getDecorView(), new ArrayList<>())) {
            names.add(text.getText().toString());
        }
        return names;
    }

    /**
     * Clicks every TextView with a matching text; when the text view has no click listener,
     * performClick returns false and its parent row gets the click.
     */
    private static void click(Dialog panel, String row) {
        for (TextView text : texts(panel.getWindow().getDecorView(), new ArrayList<>())) {
            if (text.getText().toString().equals(row) && !text.performClick()) {
                ((View) text.getParent()).performClick();
            }
        }
    }

    private TTShareData data() {
        // A sys-strategy H5 share to WhatsApp with both callbacks set, used by the shareContent
        // and silent-share tests.
        return new TTShareData.Builder().setActivity(activity).setShareStrategy("sys").setEventCallBack(callback)
            .setPanelActionCallback(panelCallback).setShareContentModel(new TTShareContentModel.Builder()
                .setShareContentType(TTShareContentType.H5).setShareType(WHATSAPP).setTitle("Title")
                .setDesc("Text").setWebPageUrl("https://example.com/game").build()).build();
    }

    @Test
    public void onInitEnabledShowsPanelDisabledAndMissingSkipInit() throws Exception {
        // The app id comes from the enabled config.
        assertEquals("local_demo", ShareService.shareConfig.appId);
        Dialog panel = showPanel();
        assertTrue(panel.isShowing());
        // The enabled config gives a dim amount of 0.5.
        assertEquals(0.5f, panel.getWindow().getAttributes().dimAmount, 0f);

        // Turns share off and changes dimAmount in the raw config, then runs init again.
        sdkConfig.rawConfig.getJSONObject("share").put("enable", false).put("dimAmount", "0.9");
        service.onInit(app, sdkConfig);
        // The stored config still reflects the new values, enable false and dimAmount 0.9, with
        // the same app id.
        assertFalse(ShareService.shareConfig.enable);
        assertEquals("0.9", ShareService.shareConfig.dimAmount);
        assertEquals("local_demo", ShareService.shareConfig.appId);
        // init skipped: the panel keeps the enabled config's dim amount
        assertEquals(0.5f, showPanel().getWindow().getAttributes().dimAmount, 0f);

        // With no share section at all, no config is kept.
        sdkConfig.rawConfig.remove("share");
        service.onInit(app, sdkConfig);
        assertNull(ShareService.shareConfig);
    }

    @Test
    public void panelRowsClickSharesAndCancelReachesGame() throws Exception {
        install(WA);
        install(LineChannelDepend.PACKAGE_NAME);
        Dialog panel = showPanel();
        // With both apps installed: the two channels, the image save, More, then Cancel.
        assertEquals(Arrays.asList("WhatsApp", "LINE", "Save image", "More", "Cancel"), rows(panel));

        click(panel, "WhatsApp");
        idle();
        // The click closes the panel, sends to WhatsApp and reports 10000 as a WhatsApp result,
        // not as a cancel.
        assertFalse(panel.isShowing());
        Intent sent = nextStarted();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals(WA, sent.getPackage());
        assertEquals(10000, lastCode());
        assertEquals(WHATSAPP, results.get(0).shareType);
        assertTrue(cancels.isEmpty());

        // This call shows the same panel again, with the same rows.
        service.shareContent(data(), true);
        idle();
        panel = ShadowDialog.getLatestDialog();
        assertTrue(panel.isShowing());
        assertEquals(Arrays.asList("WhatsApp", "LINE", "Save image", "More", "Cancel"), rows(panel));
        click(panel, "Cancel");
        idle();
        assertFalse(panel.isShowing());
        assertEquals(1, cancels.size());
        // Cancel reaches the panel callback with 10001 and adds no share result, so results still
        // holds only the WhatsApp one.
        assertEquals(10001, cancels.get(0).errorCode);
        assertEquals(1, results.size());
    }

    @Test
    public void sysStrategySendsToChannelApp() throws Exception {
        // Before WhatsApp is installed, the sys strategy reports 10011 and sends nothing.
        service.share(activity, model(WHATSAPP).setShareStrategy("sys").build());
        assertEquals(10011, lastCode());
        assertNull(nextStarted());

        install(WA);
        service.share(activity, model(WHATSAPP).setShareStrategy("sys").build());
        idle();
        Intent sent = nextStarted();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals(WA, sent.getPackage());
        // outside GooglePlay no share info is fetched: the content's own link
        assertEquals("Text https://example.com/game", sent.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(10000, lastCode());
    }

    @Test
    public void longImageShareOpensPanelOnceImageIsThere() throws Exception {
        // With a bitmap the panel shows at once; for SYSTEM it offers only the save and More rows.
        service.share(activity, model(SYSTEM).setImage(bitmap()).build());
        Dialog first = ShadowDialog.getLatestDialog();
        assertTrue(first.isShowing());
        assertEquals(Arrays.asList("Save image", "More", "Cancel"), rows(first));

        // no bitmap: the big image is loaded first, then the panel shows
        File file = new File(app.getCacheDir(), "long.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap().compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        service.share(activity, model(SYSTEM).setImageUrl(file.getPath()).build());
        idle();
        // A new dialog, not the first, shows once the image is loaded; showing a panel reports no
        // result.
        assertNotSame(first, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(results.isEmpty());
    }

    @Test
    public void googlePlaySilentShareGoesThroughChannelProvider() throws Exception {
        install(WA);
        // In GooglePlay the silent share reaches the WhatsApp app and reports 10000.
        service.shareContentSilent(data(), false);
        idle();
        assertEquals(WA, nextStarted().getPackage());
        assertEquals(10000, lastCode());
    }

    @Test
    public void silentShareOutsideGooglePlayFails() {
        service.shareContentSilent(data(), false);
        // Outside GooglePlay the silent share fails with 11003 and this exact message, before any
        // intent is sent.
        assertEquals(11003, lastCode());
        assertEquals("only channel toutiao can share behind", results.get(0).errorMsg);
        assertNull(nextStarted());
        // without an event callback the failure reaches no one, and nothing throws
        service.shareContentBehind(activity, model(WHATSAPP).setEventCallBack(null).build(), false);
        assertEquals(1, results.size());
    }

    @Test
    public void shareBehindEnableByDouyinLoginOrAwemeName() throws Exception {
        // False with the starting config; login_way douyin turns it on, and with login_way google
        // an aweme_name does too.
        assertFalse(service.shareBehindEnable());
        sdkConfig.rawConfig.put("login_way", "douyin");
        assertTrue(service.shareBehindEnable());
        sdkConfig.rawConfig.put("login_way", "google").put("aweme_name", "game_aweme");
        assertTrue(service.shareBehindEnable());
    }

    @Test
    public void googlePlayShareInfoReplacesTitleAndLink() throws Exception {
        install(WA);
        // The text is cleared so the share info's title fills the message.
        service.share(activity, model(WHATSAPP).setText(null).setShareStrategy("sys").build());
        // Nothing is sent until the share info has been fetched.
        assertNull(nextStarted());
        idle();
        // The back end's title and link replace the content's own.
        assertEquals("Server title https://example.com/s", nextStarted().getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(10000, lastCode());
    }
}
