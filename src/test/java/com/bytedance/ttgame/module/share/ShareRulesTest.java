/*
 * Checks the rules the share code rests on. These cover conversion between the game-facing models
 * and the SDK's ShareContent, and the mapping of content types, strategies, channels, permissions
 * and download stages between their enums. They also cover the VK action's dispatch by content
 * type with its error codes, and the adapter that turns game callbacks into SDK events. Converters
 * are checked both ways and on null input. The recorder stores each event's arguments in call
 * order so a test can index them.
 */
package com.bytedance.ttgame.module.share;

import static app.optional.share.ShareEventCallbackAdapter.*;
import static app.optional.share.ShareModelConverter.*;
import static com.bytedance.ttgame.module.share.api.entity.TTShareContentType.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import app.optional.share.ShareEventCallbackAdapter;
import app.optional.share.ShareItemTypes;
import app.optional.share.VkShare;
import app.wrapper_share.*;

import com.bytedance.ttgame.module.share.api.entity.*;
import com.bytedance.ttgame.module.share.api.panel.TTPanelContent;
import com.bytedance.ttgame.module.share.api.panel.TTShareItemType;
import com.bytedance.ug.sdk.share.api.callback.ShareEventCallback;

import org.junit.Test;

import java.util.*;

/** Rules the share jobs rest on. */
public class ShareRulesTest extends ShareTestBase {

    /**
     * Each recorded event is its argument array, in call order; index by event, then by argument.
     */
    private final List<Object[]> events = new ArrayList<>();
    private final ShareEventCallback recorder = new ShareEventCallback() {
        public void onShareResultEvent(ShareResult r) { events.add(new Object[]{r}); }
        public void onPermissionEvent(SharePermissionType t, ShareContent c, String p) { events.add(new Object[]{t, c, p}); }
        // Token dialog events are not recorded, so they never shift the indexes.
        public void onTokenDialogEvent(TokenDialogType d, TokenDialogEventType e, TokenType t, ShareContent c) { }
        public void onDownloadEvent(ShareDownloadStatus s, String u, ShareContent c) { events.add(new Object[]{s, u, c}); }
    };

    private static final String LINK = "https://example.com/game";

    /**
     * A VK model from the shared defaults; the assertions below show title Title, text Text and
     * link LINK.
     */
    private TTShareModel.Builder vk() {
        return model(TTShareItemType.VK);
    }

    @Test
    public void converterKeepsEveryFieldBothWays() {
        // The same list must come back equal after both conversions.
        ArrayList<String> params = new ArrayList<>(asList("a", "b"));
        TTDYMicroAppInfo micro = new TTDYMicroAppInfo();
        micro.setAppId("mini");
        // Every optional field is set, so a field lost on either trip shows up.
        TTShareModel m = vk().setShareContentType(TEXT_IMAGE).setImageUrl("https://i").setHiddenImageUrl("h")
            .setQrcodeImageUrl("q").setVideoUrl("v").setImage(bitmap()).setHashTag("#tag").setExtraParams(params)
            .setTTDYMicroAppInfo(micro).setShareStrategy("sys").build();
        ShareContent c = toShareContent(m, "t");
        // The strategy string sys maps to SYSTEM, and the content type fills both the share type
        // and the system share type.
        assertEquals("demo_panel", m.getPanelId());
        assertEquals(asList(ShareChannelType.VK, ShareStrategyType.SYSTEM, ShareContentType.TEXT_IMAGE,
                ShareContentType.TEXT_IMAGE, LINK, "https://i"),
            asList(c.getChannelType(), c.getShareStrategy(), c.getShareContentType(), c.getSystemShareType(),
                c.getTargetUrl(), c.getImageUrl()));
        // Hash tag, extra params and mini app info travel in the extra data rather than in
        // ShareContent's own fields.
        ShareExtraData x = (ShareExtraData) c.getExtraContent().getExtraData();
        assertEquals(asList("#tag", params, "mini"), asList(x.getHashTag(), x.getExtraParams(), x.getMicroAppInfo().getAppId()));

        // Back to the game model: the image URL returns as the thumbnail URL, and the bitmap comes
        // back equal.
        TTShareModel b = toShareModel(c);
        assertEquals(asList("Title", "Text", LINK, "https://i", "h", "q", "v", "#tag",
                params, "mini", "sys", TTShareItemType.VK, TEXT_IMAGE, m.getImage()),
            asList(b.getTitle(), b.getText(), b.getTargetUrl(), b.getThumbnailUrl(), b.getHiddenImageUrl(),
                b.getQrcodeImageUrl(), b.getVideoUrl(), b.getHashTag(), b.getExtraParams(),
                b.getDyMicroAppInfo().getAppId(), b.getShareStrategy(), b.getShareType(), b.getShareContentType(), b.getImage()));
            // The rebuilt model's event callback still reaches the test's results, with item type
            // and code intact.
            b.getEventCallBack().onShareResultEvent(new TTShareResult(10005, TTShareItemType.SNAPCHAT));
        assertEquals(TTShareItemType.SNAPCHAT, results.get(0).shareType);
        assertEquals(10005, lastCode());

        // Null converts to null both ways; an empty ShareContent converts with no hash tag.
        assertNull(toShareContent(null, "t"));
        assertNull(toShareModel(null));
        assertNull(toShareModel(new ShareContent.Builder().build()).getHashTag());
    }

    @Test
    public void contentTypesAndStrategiesMapBothWays() {
        // Each content type keeps its name; with no channel or strategy set, both stay null across
        // the round trip.
        for (TTShareContentType t : TTShareContentType.values()) {
            ShareContent c = toShareContent(new TTShareModel.Builder().setShareContentType(t).build(), "t");
            assertEquals(asList(t.name(), null, null), asList(c.getShareContentType().name(), c.getChannelType(), c.getShareStrategy()));
            TTShareModel b = toShareModel(c);
            assertEquals(asList(t, null, null), asList(b.getShareContentType(), b.getShareType(), b.getShareStrategy()));
        }
        // Known strategy strings round-trip unchanged; an unknown one such as nope becomes null.
        for (String s : new String[]{"sdk", "sys", "token", "sys_opt", "image", "video", "nope"}) {
            ShareContent c = toShareContent(new TTShareModel.Builder().setShareStrategy(s).build(), "t");
            assertEquals(s.equals("nope") ? null : s, toShareModel(c).getShareStrategy());
        }
    }

    @Test
    public void channelStringsAgreeAcrossEnums() {
        // An item type's channel string is its lower-cased name, for example VK gives vk, and it
        // maps to the channel enum of the same name and back again.
        for (TTShareItemType t : TTShareItemType.values()) {
            String channel = TTShareItemType.getChannel(t);
            assertEquals(t.name().toLowerCase(Locale.ROOT), channel);
            ShareChannelType s = ShareChannelType.fromChannel(channel);
            assertEquals(t.name(), s.name());
            assertEquals(channel, ShareChannelType.getChannel(s));
            assertEquals(t, ShareItemTypes.toShareItemType(s));
        }
        // Null maps to null; lookup is case-sensitive, so Facebook finds nothing; SAVE_IMAGE has
        // no item type.
        assertEquals(asList(null, null, null, null, null), asList(TTShareItemType.getChannel(null), ShareChannelType.getChannel(null),
            ShareChannelType.fromChannel(null), ShareChannelType.fromChannel("Facebook"), ShareItemTypes.toShareItemType(ShareChannelType.SAVE_IMAGE)));
    }

    /**
     * Share data with the sys strategy wrapped around the given content.
     */
    private static TTShareData data(TTShareContentModel.Builder content) {
        return new TTShareData.Builder().setShareStrategy("sys").setShareContentModel(content.build()).build();
    }

    private static ShareContent fromData(TTShareContentType type, TTShareContentModel.Builder content) {
        return toShareContent(toShareModelFromData(data(content.setShareContentType(type))), "t");
    }

    @Test
    public void shareDataConvertsForTheFourTypes() {
        TTShareContentModel.Builder h5 = new TTShareContentModel.Builder().setShareType(TTShareItemType.LINE)
            .setTitle("T").setDesc("D").setWebPageUrl("https://w").setImageUrl("https://i");
        // H5 carries the title, the description as text, the web page URL as link, the image URL,
        // the channel and the strategy.
        ShareContent c = fromData(H5, h5);
        assertEquals(asList("T", "D", "https://w", "https://i", ShareContentType.H5, ShareChannelType.LINE, ShareStrategyType.SYSTEM),
            asList(c.getTitle(), c.getText(), c.getTargetUrl(), c.getImageUrl(), c.getShareContentType(), c.getChannelType(), c.getShareStrategy()));
        c = fromData(IMAGE, new TTShareContentModel.Builder().setImageUrl("https://i"));
        // For IMAGE the image URL also fills the hidden image URL.
        assertEquals(asList(ShareContentType.IMAGE, "https://i", "https://i"), asList(c.getShareContentType(), c.getImageUrl(), c.getHiddenImageUrl()));
        c = fromData(TEXT, new TTShareContentModel.Builder().setTitle("T"));
        assertEquals(asList(ShareContentType.TEXT, "T"), asList(c.getShareContentType(), c.getTitle()));
        // For VIDEO the Douyin extension's hash tag ends up in the extra data.
        c = fromData(VIDEO, new TTShareContentModel.Builder().setVideoUrl("https://v")
            .setShareDouYinExtendModel(new TTShareDouYinExtendModel.Builder().setHashTag("#v").build()));
        assertEquals(asList(ShareContentType.VIDEO, "https://v", "#v"),
            asList(c.getShareContentType(), c.getVideoUrl(), ((ShareExtraData) c.getExtraContent().getExtraData()).getHashTag()));

        // ALL, MINI_APP, TEXT_IMAGE and FILE give null, as do null data and data without content.
        for (TTShareContentType t : new TTShareContentType[]{ALL, MINI_APP, TEXT_IMAGE, FILE}) {
            assertNull(toShareModelFromData(data(new TTShareContentModel.Builder().setShareContentType(t))));
        }
        assertNull(toShareModelFromData(null));
        assertNull(toShareModelFromData(new TTShareData.Builder().build()));

        // Panel content keeps the same activity object, the panel id and the web page URL as
        // target URL; a FILE content gives none.
        TTPanelContent panel = toPanelContent(new TTShareData.Builder().setActivity(activity).setPanelId("p")
            .setShareContentModel(h5.build()).build());
        assertSame(activity, panel.activity);
        assertEquals(asList("p", "https://w"), asList(panel.panelId, panel.shareContent.getTargetUrl()));
        assertNull(toPanelContent(data(new TTShareContentModel.Builder().setShareContentType(FILE))));
    }

    /**
     * Shares a VK model of the given type, expects doShare to fail, and returns the code it
     * reported.
     */
    private int code(TTShareContentType type, TTShareModel.Builder m) {
        assertFalse(new VkShare(activity).doShare(toShareContent(m.setShareContentType(type).build(), "t")));
        return lastCode();
    }

    @Test
    public void actionDispatchesByTypeAndReportsMissingFields() throws Exception {
        VkShare vk = new VkShare(activity);
        // Not available until the VK package is installed.
        assertFalse(vk.isAvailable());
        install("com.vkontakte.android");
        assertTrue(vk.isAvailable());
        // An H5 share goes to the VK package and reports a VK result with 10000.
        assertTrue(vk.doShare(toShareContent(vk().setShareContentType(H5).build(), "t")));
        Intent i = nextStarted();
        assertEquals("com.vkontakte.android", i.getPackage());
        assertEquals("Text https://example.com/game", i.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(TTShareItemType.VK, results.get(0).shareType);
        assertEquals(10000, lastCode());

        // Each type missing a required field reports its own code, for example H5 without a link
        // gives 10022 and TEXT without text gives 10041.
        assertEquals(10022, code(H5, vk().setLinkUrl(null)));
        assertEquals(10041, code(TEXT, vk().setText(null)));
        assertEquals(10031, code(TEXT_IMAGE, vk().setText(null).setImage(bitmap())));
        assertEquals(10033, code(TEXT_IMAGE, vk()));
        assertEquals(10051, code(IMAGE, vk()));
        assertEquals(10061, code(VIDEO, vk()));
        assertEquals(10070, code(FILE, vk()));
        // A bare model of type ALL reports 10014.
        assertEquals(10014, code(ALL, new TTShareModel.Builder().setShareType(TTShareItemType.VK).setEventCallBack(callback)));
        assertFalse(vk.doShare(null)); // 10013, with no callback to report to
        // A null activity makes doShare fail with 10012.
        assertFalse(new VkShare(null).doShare(toShareContent(vk().build(), "t")));
        assertEquals(10012, lastCode());

        // With activity checks on, starting an intent nothing resolves throws; the overridden
        // package has no activity, so the share reports 10011.
        shadowOf(app).checkActivities(true);
        assertFalse(new VkShare(activity) {
            protected String getTargetPackageName() { return "com.missing.app"; }
        }.doShare(toShareContent(vk().setShareContentType(TEXT).build(), "t")));
        assertEquals(10011, lastCode());
    }

    @Test
    public void callbackAdapterConvertsResultsAndStages() {
        // Forwards game results and stages to the recorder as SDK types.
        ShareEventCallbackAdapter adapter = new ShareEventCallbackAdapter(recorder);
        TTShareResult r = new TTShareResult(10007, TTShareItemType.IMAGE_SHARE);
        r.errorMsg = "m";
        r.transaction = "tx";
        r.detailErrorCode = 3;
        r.extraBundle = new Bundle();
        adapter.onShareResultEvent(r);
        // Every result field copies across, and the extra bundle is the same object.
        ShareResult s = (ShareResult) events.get(0)[0];
        assertEquals(asList(10007, ShareChannelType.IMAGE_SHARE, "m", "tx", 3), asList(s.errorCode, s.channelType, s.errorMsg, s.transaction, s.detailErrorCode));
        assertSame(r.extraBundle, s.extraBundle);
        // A null item type gives a null channel type.
        adapter.onShareResultEvent(new TTShareResult(1, null));
        assertNull(((ShareResult) events.get(1)[0]).channelType);

        TTShareModel m = model(TTShareItemType.KAKAO).build();
        // A permission event arrives as the SDK type, with the model converted to a ShareContent
        // that keeps the channel.
        adapter.onPermissionGrantedEvent(TTSharePermissionType.DENIED, m, "perm");
        assertEquals(asList(SharePermissionType.DENIED, ShareChannelType.KAKAO, "perm"),
            asList(events.get(2)[0], ((ShareContent) events.get(2)[1]).getChannelType(), events.get(2)[2]));
        adapter.onDownloadEvent(TTShareDownloadStatus.CANCELED, "https://d", m);
        assertEquals(asList(ShareDownloadStatus.CANCELED, "https://d", LINK),
            asList(events.get(3)[0], events.get(3)[1], ((ShareContent) events.get(3)[2]).getTargetUrl()));
        // An adapter without a callback drops the event, so the count stays at four.
        new ShareEventCallbackAdapter(null).onShareResultEvent(r);
        assertEquals(4, events.size());

        // Permission types round-trip through the SDK enum; download stages also keep their names
        // both ways.
        for (TTSharePermissionType t : TTSharePermissionType.values()) {
            assertEquals(t, toTTSharePermissionType(toSharePermissionType(t)));
        }
        for (TTShareDownloadStatus t : TTShareDownloadStatus.values()) {
            ShareDownloadStatus d = toShareDownloadStatus(t);
            assertEquals(t.name(), d.name());
            assertEquals(t, toTTShareDownloadStatus(d));
        }
    }
}
