package app.wrapper_share;

import com.google.gson.annotations.SerializedName;

/**
 * The info the share back end gives for a token (the "data" of /share/token/info), read with Gson.
 */
public class TokenInfoData {

    /**
     * Gson fills these fields by reflection. Any key missing from the response leaves its field
     * null.
     */
    @SerializedName("token")
    private String token;

    @SerializedName("title")
    private String title;

    @SerializedName("description")
    private String description;

    @SerializedName("open_url")
    private String openUrl;

    @SerializedName("token_type")
    private String tokenType;

    public String getToken() {
        return token;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getOpenUrl() {
        return openUrl;
    }

    /**
     * Replaces whatever Gson read from token_type.
     */
    public void setTokenType(String tokenType) {
        this.tokenType = tokenType;
    }
}
