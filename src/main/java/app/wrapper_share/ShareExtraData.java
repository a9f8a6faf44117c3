/*
 * Plain holder with no logic: each setter stores the reference it is given and each getter returns
 * it. All three fields stay null until they are set.
 */
package app.wrapper_share;

import com.bytedance.sdk.open.tiktok.base.MicroAppInfo;

import java.util.ArrayList;

/**
 * The extras of a share beyond text and media: a hashtag, extra params and mini-app info.
 */
public class ShareExtraData {

    private String hashTag;
    private ArrayList<String> extraParams;
    private MicroAppInfo microAppInfo;

    public ShareExtraData() {
    }

    public String getHashTag() {
        return hashTag;
    }

    public void setHashTag(String hashTag) {
        this.hashTag = hashTag;
    }

    public ArrayList<String> getExtraParams() {
        return extraParams;
    }

    /**
     * The list reference is kept as given, not copied, so later changes the caller makes to that
     * list show through getExtraParams.
     */
    public void setExtraParams(ArrayList<String> extraParams) {
        this.extraParams = extraParams;
    }

    public MicroAppInfo getMicroAppInfo() {
        return microAppInfo;
    }

    public void setMicroAppInfo(MicroAppInfo microAppInfo) {
        this.microAppInfo = microAppInfo;
    }
}
