package app.wrapper_share;

import android.content.Context;

import com.bytedance.ug.sdk.share.impl.share.action.IShareAction;
import com.bytedance.ug.sdk.share.impl.share.api.IShare;

/**
 * Base of the share channels: the context, the action that does the share and the channel type.
 */
public abstract class BaseShareChannel implements IShare {

    protected Context context;
    protected IShareAction shareAction;
    protected ShareChannelType shareChannelType;

    public BaseShareChannel(Context context) {
        this.context = context;
    }

    /**
     * Reports the code to the content's event callback.
     */
    protected void sendErrorResult(int errorCode, ShareContent shareContent) {
        ShareResult.sendErrorResult(errorCode, shareContent);
    }
}
