package app.optional.share;

import com.bytedance.ttgame.module.share.api.depend.ITTShareAppConfig;
import com.bytedance.ttgame.module.share.api.depend.ITTShareConfig;
import com.bytedance.ttgame.module.share.api.depend.ITTShareKeyConfig;

/**
 * The game-side share configs made from the parsed TTShareConfig.
 */
public class ShareConfigAdapter implements ITTShareConfig {

    private final ITTShareAppConfig appConfig;
    private final ITTShareKeyConfig keyConfig;

    public ShareConfigAdapter(TTShareConfig config) {
        this.appConfig = new ShareAppConfig(config);
        this.keyConfig = new ShareKeyConfig(config);
    }

    @Override
    public ITTShareAppConfig getAppConfig() {
        return appConfig;
    }

    @Override
    public ITTShareKeyConfig getKeyConfig() {
        return keyConfig;
    }
}
