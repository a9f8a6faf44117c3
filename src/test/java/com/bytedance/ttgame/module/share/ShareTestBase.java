package com.bytedance.ttgame.module.share;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import com.bytedance.ttgame.core.SdkConfig;
import com.bytedance.ttgame.framework.module.spi.ModuleManager;
import com.bytedance.ttgame.module.share.api.callback.TTShareEventCallback;
import com.bytedance.ttgame.module.share.api.entity.TTShareModel;
import com.bytedance.ttgame.module.share.api.entity.TTShareResult;
import com.bytedance.ttgame.module.share.api.panel.TTShareItemType;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/**
 * The host's part for the tests: the SDK config of src/test/resources/sdk_config.json, ShareService
 * created and initialised, an Activity resumed, and the game's results collected.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ShareTestBase {

    protected Application app;
    protected Activity activity;
    protected ShareService service;
    protected SdkConfig sdkConfig;
    /**
     * Results are kept in arrival order; lastCode reads the newest.
     */
    protected final List<TTShareResult> results = new ArrayList<>();
    protected final TTShareEventCallback callback = new TTShareEventCallback.EmptyShareEventCallBack() {
        @Override
        public void onShareResultEvent(TTShareResult result) {
            results.add(result);
        }
    };

    @Before
    public void setUpHost() throws Exception {
        app = RuntimeEnvironment.getApplication();
        sdkConfig = new SdkConfig();
        // The path is relative to the working directory, so the tests must run from the module
        // root.
        sdkConfig.rawConfig = new JSONObject(new String(Files.readAllBytes(Paths.get("src/test/resources/sdk_config.json"))));
        sdkConfig.appId = sdkConfig.rawConfig.optString("app_id");
        // Subclasses override channel() to change the host channel before the registry and the
        // service see the config.
        sdkConfig.channel = channel();
        ModuleManager.INSTANCE.init(app, sdkConfig);
        service = new ShareService();
        service.onInit(app, sdkConfig);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The host's distribution channel. */
    protected String channel() {
        return "local";
    }

    /** Installs an app whose share activity takes ACTION_SEND of any type. */
    protected void install(String packageName) throws Exception {
        // The activity name is qualified by the package, so each installed app gets a distinct
        // component.
        ComponentName component = new ComponentName(packageName, packageName + ".ShareActivity");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(component);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("*/*");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(component, filter);
    }

    protected static Bitmap bitmap() {
        // createBitmap with a size gives a mutable bitmap, so eraseColor works without a copy.
        Bitmap bitmap = Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        return bitmap;
    }

    /** A model for the channel, shared by its own code ("sdk"), reporting to {@link #results}. */
    protected TTShareModel.Builder model(TTShareItemType type) {
        return new TTShareModel.Builder().setShareType(type).setTitle("Title").setText("Text")
            .setLinkUrl("https://example.com/game").setShareStrategy("sdk").setEventCallBack(callback);
    }

    /** The next activity started, by the Activity or by the app context. */
    protected Intent nextStarted() {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent != null ? intent : shadowOf(app).getNextStartedActivity();
    }

    /** Runs the main looper until background work has posted back, up to two seconds. */
    protected void idle() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    protected int lastCode() {
        // Call this only after a result has arrived; with none, the index is -1 and get throws.
        return results.get(results.size() - 1).errorCode;
    }
}
