/*
 * Contract for remote playback: open channels by bit mask over a time range, then pause, seek,
 * change speed, toggle sound, swap surfaces and capture frames; recording searches report back
 * through an OkHttp callback.
 */
package com.symetia.www.uniplugin_s17video;

import com.symetia.common.STEnumType;
import com.symetia.decode.NativeSurfaceView;

import java.util.List;

import okhttp3.Callback;

public interface IBack {
    public void searchDay(String startMon, String endMon, int channelNo, int pageNo, int pageSize, String deviceNo, String deviceToken, Callback callback);
    public void searchMonth(String startMon, String endMon, int channelNo, int pageNo, int pageSize, Callback callback);
    /**
     * Each set bit of channelMask selects a channel, matching BackImpl's 1L << channel masks.
     */
    public void openPlayback(Long channelMask, STEnumType.STStreamType streamType, List<VideoSurfaceView> videoSurfaceViews, String startTime, String endTime);
    public void stopRemotePlay();
    public void openSound(Integer channelNo);
    public void closeSound();
    public void remotePlayPause(Boolean pause);
    public void remotePlaySeek(String time);
    public void remotePlayHighSpeed(int speed);

    public void setNativeSurface(int channelNo, NativeSurfaceView videoSurfaceView);

    /**
     * 画面截图
     * @param channelBit
     * @param saveDir
     * @return
     */
    public String capture(int channelBit, String saveDir);
}
