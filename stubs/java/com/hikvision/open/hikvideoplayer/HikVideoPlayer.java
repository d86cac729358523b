// Stand-in for the Hikvision player SDK (not served; a player/renderer): a plain player. It accepts a
// stream URL (rtsp, rtmp, http(s), ws(s) with a host) once the library is initialised and a surface is
// set, and reports SUCCESS; it renders nothing.
package com.hikvision.open.hikvideoplayer;

import android.graphics.SurfaceTexture;

import java.net.URI;

public class HikVideoPlayer {
    /** The library is not initialised. */
    public static final int ERROR_NOT_INIT = 0x10;
    /** No surface to play on. */
    public static final int ERROR_NO_SURFACE = 0x11;
    /** The URL is empty or not a stream URL. */
    public static final int ERROR_URL = 0x12;

    private SurfaceTexture surface;
    private boolean smartDetect;
    private boolean hardDecode;
    private boolean playing;
    private boolean sound;
    private int lastError;

    public void setSmartDetect(boolean enable) {
        smartDetect = enable;
    }

    public void setHardDecodePlay(boolean enable) {
        hardDecode = enable;
    }

    public void setSurfaceTexture(SurfaceTexture texture) {
        surface = texture;
    }

    public boolean startRealPlay(String url, HikVideoPlayerCallback callback) {
        lastError = !HikVideoPlayerFactory.initialised ? ERROR_NOT_INIT : surface == null ? ERROR_NO_SURFACE
                : streamUrl(url) ? 0 : ERROR_URL;
        playing = lastError == 0;
        if (playing) callback.onPlayerStatus(HikVideoPlayerCallback.Status.SUCCESS, 0);
        return playing;
    }

    private static boolean streamUrl(String url) {
        try {
            URI uri = new URI(url);
            return uri.getHost() != null && uri.getScheme().matches("(?i)rtsp|rtmp|https?|wss?");
        } catch (Exception e) {
            return false;
        }
    }

    public int getLastError() {
        return lastError;
    }

    public boolean stopPlay() {
        boolean was = playing;
        playing = false;
        sound = false;
        return was;
    }

    public boolean enableSound(boolean enable) {
        sound = playing && enable;
        return playing;
    }
}
