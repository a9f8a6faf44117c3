package com.bytedance.ttgame.module.share.api.depend;

/**
 * The game-side configs the share module is set up with.
 */
public interface ITTShareConfig {

    ITTShareAppConfig getAppConfig();

    ITTShareKeyConfig getKeyConfig();
}
