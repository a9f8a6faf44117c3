// Stand-in for the game SDK host's IRetrofit: an HTTP client made for one base URL.
package com.bytedance.ttgame.main.internal.net;

public interface IRetrofit {

    String getBaseUrl();
}
