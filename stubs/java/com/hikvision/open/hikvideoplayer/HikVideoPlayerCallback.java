// Stand-in for the Hikvision player SDK (not served; a player/renderer): told how a play goes.
package com.hikvision.open.hikvideoplayer;

public interface HikVideoPlayerCallback {
    enum Status { SUCCESS, FAILED, EXCEPTION, FINISH }

    void onPlayerStatus(Status status, int errorCode);
}
