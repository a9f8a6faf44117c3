/*
 * Describes the Kakao channel to the share SDK by supplying the channel object, a localized label
 * and icon, and the target package. The label is read with the context given to the constructor,
 * while getChannel builds a new KakaoShareChannel from the context passed at each call.
 */
package app.optional.share;

import android.content.Context;

import com.bytedance.ttgame.module.share.impl.R;
import com.bytedance.ug.sdk.share.impl.share.api.IShare;
import com.bytedance.ug.sdk.share.impl.share.api.IShareChannelDepend;
import com.bytedance.ug.sdk.share.impl.share.api.IShareHandler;

import app.wrapper_share.AppInstallUtils;

public class KakaoChannelDepend implements IShareChannelDepend {
    public static final String PACKAGE_NAME = "com.kakao.talk";
    private Context mContext;

    public KakaoChannelDepend(Context context) {
        this.mContext = context;
    }

    @Override
    public IShare getChannel(Context context) {
        return new KakaoShareChannel(context);
    }

    @Override
    public String getChannelName() {
        return this.mContext.getString(R.string.share_sdk_action_kakao_share);
    }

    @Override
    public int getChannelIcon() {
        return R.drawable.share_sdk_share_icon_kakao;
    }

    @Override
    public IShareHandler getChannelHandler() {
        // Returns null, so unlike the Messenger descriptor this channel supplies no result
        // handler.
        return null;
    }

    @Override
    public String getPackageName() {
        return PACKAGE_NAME;
    }

    @Override
    public boolean needFiltered() {
        // True exactly when the package is missing, so the entry is marked for filtering whenever
        // the app is not installed.
        return !AppInstallUtils.isInstalled(PACKAGE_NAME);
    }
}
