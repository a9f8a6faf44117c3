/*
 * Performs the share SDK's network work through the Retrofit and TTHttpApi services obtained from
 * ModuleManager. getHost picks a host by build flavor and, for i18n builds, by region. GET catches
 * any exception, prints it and returns null, while POST lets exceptions propagate. Neither request
 * uses the timeout argument. checkResponseException prints the stack trace and returns 0 for every
 * throwable.
 */
package app.optional.share;

import com.bytedance.ttgame.framework.module.spi.ModuleManager;
import com.bytedance.ttgame.framework.module.util.FlavorUtilKt;
import com.bytedance.ttgame.main.internal.net.IRetrofit;
import com.bytedance.ttgame.main.internal.net.IRetrofitService;
import com.bytedance.ttgame.main.internal.net.TTHttpApi;
import com.bytedance.ttgame.module.share.api.depend.ITTShareNetworkConfig;
import com.bytedance.ttgame.sdk.module.utils.I18nUtils;

import org.json.JSONObject;

/**
 * 分享相关的网络请求
 */
public class TTShareNetworkConfigImpl implements ITTShareNetworkConfig {

    @Override
    public String getHost() {
        // i18n builds choose between two regional hosts based on I18nUtils.isAmerica; every other
        // build uses the single domestic host.
        if (FlavorUtilKt.isI18nFlavor()) {
            if (I18nUtils.isAmerica()) {
                return "https://share-va.isnssdk.com";
            }
            // singapore
            return "https://share-sg.isnssdk.com";
        }
        return "https://i.snssdk.com";
    }

    @Override
    public String executeGet(int timeout, String url) throws Exception {
        String result = null;
        try {
            // A new Retrofit is created for each request's URL, and the trailing request arguments
            // are passed as null.
            IRetrofit ttRetrofit = ModuleManager.INSTANCE.getService(IRetrofitService.class).createNewRetrofit(url);
            result = ModuleManager.INSTANCE.getService(TTHttpApi.class).get(ttRetrofit, false, url, null, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    @Override
    public String executePost(int timeout, String url, JSONObject extraParams) throws Exception {
        // The body is the JSON text encoded with the platform default charset, so extraParams must
        // be non-null. A new Retrofit is built per call, as in executeGet.
        byte[] content = extraParams.toString().getBytes();
        IRetrofit ttRetrofit = ModuleManager.INSTANCE.getService(IRetrofitService.class).createNewRetrofit(url);
        return ModuleManager.INSTANCE.getService(TTHttpApi.class).doPost(ttRetrofit, url, null, new TTHttpApi.TTHttpBody(null, content));
    }

    @Override
    public int checkResponseException(Throwable throwable) {
        throwable.printStackTrace();
        return 0;
    }
}
