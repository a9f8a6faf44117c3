/*
 * Drives one share run under Robolectric from the host's side and prints what happens, with no
 * assertions. It reads the SDK config JSON from a path, hands it to ModuleManager and a new
 * ShareService, and can register a fake installed app for the channel. It then shows the share
 * panel, prints its text rows and clicks the row that matches the channel, and afterwards calls
 * share directly with a freshly built model. After each step it pumps the main looper and prints
 * the intents started. A start made for a result is answered with RESULT_OK, and a new permission
 * request is granted.
 */
package com.bytedance.ttgame.module.share;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.ttgame.core.SdkConfig;
import com.bytedance.ttgame.framework.module.spi.ModuleManager;
import com.bytedance.ttgame.module.share.api.callback.TTShareEventCallback;
import com.bytedance.ttgame.module.share.api.entity.TTShareModel;
import com.bytedance.ttgame.module.share.api.entity.TTShareResult;
import com.bytedance.ttgame.module.share.api.panel.TTPanelContentBuilder;
import com.bytedance.ttgame.module.share.api.panel.TTShareItemType;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;

import app.optional.share.FacebookChannelDepend;
import app.optional.share.InstagramChannelDepend;
import app.optional.share.KakaoChannelDepend;
import app.optional.share.LineChannelDepend;
import app.optional.share.MessengerChannelDepend;
import app.optional.share.SnapchatChannelDepend;
import app.optional.share.TwitterChannelDepend;
import app.optional.share.VkChannelDepend;
import app.optional.share.WhatsAppChannelDepend;

/**
 * The start: does the host's part under Robolectric and runs the module once. Inputs are system
 * properties: share.config, share.channel, share.title, share.link, share.image, share.strategy.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareStart {

    /**
     * Keys are the accepted share.channel values. A channel outside this map gets no fake app
     * installed.
     */
    private static final Map<String, String> PACKAGES = Map.of(
        "facebook", FacebookChannelDepend.PACKAGE_NAME, "messenger", MessengerChannelDepend.PACKAGE_NAME,
        "instagram", InstagramChannelDepend.PACKAGE_NAME, "whatsapp", WhatsAppChannelDepend.PACKAGE_NAME,
        "twitter", TwitterChannelDepend.PACKAGE_NAME, "snapchat", SnapchatChannelDepend.PACKAGE_NAME,
        "line", LineChannelDepend.PACKAGE_NAME, "kakao", KakaoChannelDepend.PACKAGE_NAME,
        "vk", VkChannelDepend.PACKAGE_NAME);

    /**
     * Static so that both printStarted calls answer a given request only once.
     * getLastRequestedPermission keeps returning the same request object until a new request is
     * made.
     */
    private static ShadowActivity.PermissionsRequest answered;

    @Test
    public void start() throws Exception {
        String channel = System.getProperty("share.channel", "whatsapp");
        Application app = RuntimeEnvironment.getApplication();
        // A missing or unreadable config file throws here and ends the run.
        JSONObject raw = new JSONObject(new String(Files.readAllBytes(
            Paths.get(System.getProperty("share.config", "src/test/resources/sdk_config.json")))));
        SdkConfig sdkConfig = new SdkConfig();
        sdkConfig.rawConfig = raw;
        sdkConfig.appId = raw.optString("app_id");
        sdkConfig.channel = raw.optString("channel");
        // Must run before onInit. Until it does, ModuleManager's config is null, and
        // IGameSdkConfigService.Default then reads "" for every key.
        ModuleManager.INSTANCE.init(app, sdkConfig);
        if (PACKAGES.containsKey(channel)) {
            // The device: the channel's app with a share activity that takes ACTION_SEND.
            ComponentName component = new ComponentName(PACKAGES.get(channel), "ShareActivity");
            shadowOf(app.getPackageManager()).addActivityIfNotPresent(component);
            IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            filter.addDataType("*/*");
            shadowOf(app.getPackageManager()).addIntentFilterForActivity(component, filter);
        }

        ShareService service = new ShareService();
        service.onInit(app, sdkConfig);
        // setup() runs create, start and resume, so the panel is shown on a resumed activity.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // The config must hold a "share" object. Without it optJSONObject gives null and this line
        // throws.
        service.showPanel(activity, new TTPanelContentBuilder(activity)
            .withShareContent(model(channel)).withPanelId(sdkConfig.rawConfig.optJSONObject("share").optString("panelId"))
            .build());
        idle();
        // Assumes the panel is a Dialog; if none was shown, panel is null and the next line
        // throws.
        Dialog panel = ShadowDialog.getLatestDialog();
        View chosen = null;
        for (TextView row : rows(panel.getWindow().getDecorView(), new java.util.ArrayList<>())) {
            System.out.println("panel row: " + row.getText());
            // Row text is lowercased and compared with the channel, with underscores turned into
            // spaces. For example, "WhatsApp" matches channel "whatsapp". When several rows match,
            // the last one wins, and its parent view is the one clicked.
            if (row.getText().toString().toLowerCase().startsWith(channel.replace("_", " "))) {
                chosen = (View) row.getParent();
            }
        }
        // With no matching row, the click step is skipped and only the direct share runs.
        if (chosen != null) {
            System.out.println("click: " + channel);
            chosen.performClick();
            idle();
            printStarted(service, app, activity);
        }

        System.out.println("share: " + channel);
        service.share(activity, model(channel));
        idle();
        // A dialog opened by share() itself, as opposed to the earlier panel, has its rows printed
        // too.
        if (ShadowDialog.getLatestDialog() != panel) {
            rows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), new java.util.ArrayList<>())
                .forEach(row -> System.out.println("panel row: " + row.getText()));
        }
        printStarted(service, app, activity);
    }

    private static TTShareModel model(String channel) {
        String image = System.getProperty("share.image");
        // decodeFile gives null for a file it cannot read. The fallback is a 64×64 bitmap built
        // from an all-zero pixel array.
        Bitmap bitmap = image != null ? BitmapFactory.decodeFile(image)
            : Bitmap.createBitmap(new int[64 * 64], 64, 64, Bitmap.Config.ARGB_8888);
        if (image == null) {
            // A bitmap created from a pixel array is immutable, and eraseColor would throw on it.
            // So a mutable copy is made before it is filled blue.
            bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            bitmap.eraseColor(Color.BLUE);
        }
        // The upper-cased channel must name a TTShareItemType constant ("whatsapp" is looked up as
        // "WHATSAPP"). Any other name makes valueOf throw IllegalArgumentException. share.title
        // supplies both the title and the text.
        return new TTShareModel.Builder()
            .setShareType(TTShareItemType.valueOf(channel.toUpperCase()))
            .setTitle(System.getProperty("share.title", "Come and play"))
            .setText(System.getProperty("share.title", "Come and play"))
            .setLinkUrl(System.getProperty("share.link", "https://example.com/game"))
            .setImageUrl(image)
            .setImage(bitmap)
            .setShareStrategy(System.getProperty("share.strategy", "sdk"))
            .setEventCallBack(new TTShareEventCallback.EmptyShareEventCallBack() {
                @Override
                public void onShareResultEvent(TTShareResult result) {
                    System.out.println("result: " + result);
                }
            })
            .build();
    }

    /**
     * Walks the view tree depth-first in child order. It collects each TextView into found and
     * returns that same list.
     */
    private static java.util.List<TextView> rows(View view, java.util.List<TextView> found) {
        if (view instanceof TextView) {
            found.add((TextView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                rows(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }

    /** Prints the intents started; one started for a result is answered as the app would. */
    private static void printStarted(ShareService service, Application app, Activity activity)
        throws InterruptedException {
        // These getNext calls remove the intent they return, so an intent is printed only once
        // across calls. A start made for a result takes precedence over a plain start on the app.
        ShadowActivity.IntentForResult forResult = shadowOf(activity).getNextStartedActivityForResult();
        Intent intent = forResult != null ? forResult.intent : shadowOf(app).getNextStartedActivity();
        if (intent != null) {
            System.out.println("started: " + intent + " extras: " + intent.getExtras());
        }
        // A negative request code marks a start that expects no result, so only non-negative codes
        // are answered.
        if (forResult != null && forResult.requestCode >= 0) {
            service.handleShareResultOnActivityResult(forResult.requestCode, Activity.RESULT_OK,
                new Intent().putExtra("post_id", "local_post"));
            idle();
        }
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request != null && request != answered) {
            answered = request;
            System.out.println("permission granted: " + String.join(",", request.requestedPermissions));
            shadowOf(app).grantPermissions(request.requestedPermissions);
            // new int[n] is all zeros, and zero is PackageManager.PERMISSION_GRANTED, so every
            // requested permission is reported as granted.
            service.onRequestPermissionsResult(activity, request.requestCode, request.requestedPermissions,
                new int[request.requestedPermissions.length]);
            idle();
        }
    }

    /**
     * Twenty rounds of draining the main looper with 50 ms pauses, about one second. This gives
     * work on background threads time to post back and be run.
     */
    private static void idle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }
}
