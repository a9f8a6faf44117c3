// Stand-in for the game SDK's secure module API: reportNow asks for an immediate security report
// for a scene. The default only logs the scene.
package com.bytedance.ttgame.module.secure.api;

import android.util.Log;

public interface ISecureService {

    void reportNow(String scene);

    /** The host's default: writes the scene to the Android log. */
    class Default implements ISecureService {
        @Override
        public void reportNow(String scene) {
            Log.i("gsdk_secure", "reportNow " + scene);
        }
    }
}
