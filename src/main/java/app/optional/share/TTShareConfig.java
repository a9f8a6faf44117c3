/*
 * Gson fills these public fields from JSON by their SerializedName keys, so a Java name can differ
 * from its key, as appId is read from "b". share_keys stays an untyped JsonObject, and toString
 * leaves out dimAmount.
 */
package app.optional.share;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

public class TTShareConfig {
    @SerializedName("share_keys")
    public JsonObject shareKeys;

    @SerializedName("enable")
    public boolean enable;

    @SerializedName("dimAmount")
    public String dimAmount;

    @SerializedName("panelId")
    public String panelId;

    @SerializedName("b")
    public String appId;

    @Override
    public String toString() {
        return "TTShareConfig{" + "enable=" + enable + ", appId='" + appId + '\'' + ", panelId='" + panelId + '\'' + ", keys=" + shareKeys + '}';
    }
}
