/*
 * Hands the share module its platform keys as a JSONObject parsed from the string form of the held
 * config's shareKeys.
 */
package app.optional.share;

import com.bytedance.ttgame.module.share.api.depend.ITTShareKeyConfig;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class ShareKeyConfig implements ITTShareKeyConfig {
    private TTShareConfig config;

    public ShareKeyConfig(TTShareConfig config){
        this.config = config;
    }

    @Override
    public JSONObject getKeys(){
        if(config != null) {
            try {
                // Parsing the string form builds a separate object on each call. A null config
                // gives null, and unparsable text gives null after logging the error.
                return new JSONObject(config.shareKeys.toString());
            } catch (JSONException e) {
                Timber.e(e.getMessage());
                return null;
            }
        }
        return null;
    }
}
