package app.optional.share;

import android.content.Context;

import com.bytedance.ttgame.module.share.impl.R;
import com.bytedance.ug.sdk.share.impl.share.api.IShare;
import com.bytedance.ug.sdk.share.impl.share.api.IShareChannelDepend;
import com.bytedance.ug.sdk.share.impl.share.api.IShareHandler;

/**
 * Describes the system (long image) channel to the share panel. It needs no external app, so it
 * is never filtered and has no package or handler.
 */
public class LongImageChannelDepend implements IShareChannelDepend {
    private Context mContext;

    public LongImageChannelDepend(Context context) {
        this.mContext = context;
    }

    @Override
    public IShare getChannel(Context curContext) {
        return new SystemShareChannel(curContext);
    }

    @Override
    public int getChannelIcon() {
        return R.drawable.share_sdk_share_icon_long_image;
    }

    @Override
    public String getChannelName() {
        return mContext.getString(R.string.share_sdk_action_long_image_share);
    }

    @Override
    public IShareHandler getChannelHandler() {
        return null;
    }

    @Override
    public String getPackageName() {
        return null;
    }

    @Override
    public boolean needFiltered() {
        return false;
    }
}
