/*
 * Describes the save-image channel: SaveImageShare objects, icon and label, with no package name
 * and no result handler.
 */
package app.optional.share;

import android.content.Context;

import com.bytedance.ttgame.module.share.impl.R;
import com.bytedance.ug.sdk.share.impl.share.api.IShare;
import com.bytedance.ug.sdk.share.impl.share.api.IShareChannelDepend;
import com.bytedance.ug.sdk.share.impl.share.api.IShareHandler;

public class SaveImageChannelDepend implements IShareChannelDepend {
    private Context mContext;

    public SaveImageChannelDepend(Context context) {
        this.mContext = context;
    }

    @Override
    public IShare getChannel(Context curContext) {
        return new SaveImageShare(curContext);
    }

    @Override
    public int getChannelIcon() {
        return R.drawable.share_sdk_share_icon_save_image;
    }

    @Override
    public String getChannelName() {
        return mContext.getString(R.string.share_sdk_action_save_image);
    }

    @Override
    public IShareHandler getChannelHandler() {
        return null;
    }

    @Override
    public String getPackageName() {
        // No target package: the channel depends on no installed app, which is why needFiltered
        // never hides it.
        return null;
    }

    @Override
    public boolean needFiltered() {
        // Never filtered out, unlike the app channels, which hide when their package is missing.
        return false;
    }

}
