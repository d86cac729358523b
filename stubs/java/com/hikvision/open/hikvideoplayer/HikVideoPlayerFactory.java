// Stand-in for the Hikvision player SDK (not served; a player/renderer): initialises the library and
// hands out players.
package com.hikvision.open.hikvideoplayer;

public class HikVideoPlayerFactory {
    static boolean initialised;

    public static void initLib(String appKey, boolean printLog) {
        initialised = true;
    }

    public static HikVideoPlayer provideHikVideoPlayer() {
        return new HikVideoPlayer();
    }
}
