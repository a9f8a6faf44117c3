// Stand-in for the game SDK host's IRetrofitService: makes HTTP clients. The default's client only
// remembers its base URL; TTHttpApi does the requests.
package com.bytedance.ttgame.main.internal.net;

public interface IRetrofitService {

    IRetrofit createNewRetrofit(String baseUrl);

    /** The host's default. */
    class Default implements IRetrofitService {
        @Override
        public IRetrofit createNewRetrofit(String baseUrl) {
            return () -> baseUrl;
        }
    }
}
