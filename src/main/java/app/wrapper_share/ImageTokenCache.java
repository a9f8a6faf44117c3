package app.wrapper_share;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Remembers, in the "share_token_cache" preferences, which gallery images were scanned for tokens,
 * which carry a token (by file name), and which tokens the user already confirmed. Each is a
 * boolean map kept as a JSON object under its own key.
 */
public class ImageTokenCache {

    private static final String PREFS_NAME = "share_token_cache";
    private static final String KEY_HIDDEN_IMAGES = "hidden_image_path_list";
    private static final String KEY_CHECKED_IMAGES = "checked_image_path_list";
    private static final String KEY_PROCESSED_TOKENS = "processed_token_list";

    /**
     * A single instance; its lock guards every read-modify-write of the stored maps.
     */
    private static final ImageTokenCache INSTANCE = new ImageTokenCache();

    private ImageTokenCache() {
    }

    public static ImageTokenCache getInstance() {
        return INSTANCE;
    }

    /**
     * The map kept under the key, as a HashMap; empty when there is none or it can't be read.
     */
    public synchronized Map<String, Boolean> getBooleanMap(String key) {
        // A new map on each call, so changes made to it are not stored.
        HashMap<String, Boolean> map = new HashMap<>();
        SharedPreferences prefs = getPrefs();
        if (prefs == null) {
            return map;
        }
        String json = prefs.getString(key, null);
        if (TextUtils.isEmpty(json)) {
            return map;
        }
        try {
            JSONObject object = new JSONObject(json);
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String name = keys.next();
                // A value that can't be read as a boolean reads as false.
                map.put(name, object.optBoolean(name));
            }
        } catch (JSONException e) {
            // On bad JSON the constructor throws before any entry is added, so the map stays
            // empty.
            ShareLog.e(e.toString());
        }
        return map;
    }

    /**
     * Records an image (by file name) that carries a token; isAppToken true means this app's own.
     */
    public void saveHiddenImage(String path, boolean isAppToken) {
        putBoolean(KEY_HIDDEN_IMAGES, path, isAppToken);
    }

    public void saveCheckedImage(String path, boolean checked) {
        putBoolean(KEY_CHECKED_IMAGES, path, checked);
    }

    /**
     * Whether the user confirmed this token before.
     */
    public boolean isTokenProcessed(String token) {
        // A null or empty token counts as never processed.
        if (TextUtils.isEmpty(token)) {
            return false;
        }
        Boolean processed = getBooleanMap(KEY_PROCESSED_TOKENS).get(token);
        return processed != null && processed;
    }

    public void markTokenProcessed(String token) {
        putBoolean(KEY_PROCESSED_TOKENS, token, true);
    }

    /**
     * Synchronized together with getBooleanMap, so two puts can't both read the old map and drop
     * each other's entry.
     */
    private synchronized void putBoolean(String key, String name, boolean value) {
        SharedPreferences prefs = getPrefs();
        // With no context or an empty name, nothing is stored.
        if (prefs == null || TextUtils.isEmpty(name)) {
            return;
        }
        Map<String, Boolean> map = getBooleanMap(key);
        map.put(name, value);
        // apply writes to disk later, but the next getString already sees the new value.
        prefs.edit().putString(key, new JSONObject(map).toString()).apply();
    }

    private SharedPreferences getPrefs() {
        Context context = AppContextHolder.getInstance().getContext();
        // Until the context holder has a context, every read is empty and every write is dropped.
        if (context == null) {
            return null;
        }
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
