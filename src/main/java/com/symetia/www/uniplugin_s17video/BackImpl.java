/*
 * Plays back recorded video through one STNetPlayback built on the shared NetDevice, and passes
 * control calls on unchanged. A map records each channel's stream type, so channels can join a
 * running playback or leave it, and the last one to leave stops the playback. Only addStream
 * writes to that map, so the per-channel stop knows only about channels added that way.
 */
package com.symetia.www.uniplugin_s17video;

import com.symetia.common.STEnumType;
import com.symetia.common.STSearchDiskType;
import com.symetia.decode.NativeSurfaceView;
import com.symetia.netplayback.STNetPlayback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Callback;

public class BackImpl implements IBack {
    /**
     * Created on the first getInstance call; the constructor is public, so other instances with
     * their own map and playback object can also exist.
     */
    private static BackImpl instance;
    private final NetDevice stNetDevice;
    protected STNetPlayback stNetPlayback;
    // 回放中的通道及其码流类型
    private final Map<Integer, STEnumType.STStreamType> streams = new HashMap<>();

    public static BackImpl getInstance() {
        if (instance == null) {
            instance = new BackImpl();
        }
        return instance;
    }

    public BackImpl() {
        stNetDevice = NetDevice.getInstance();
        // Playback is built on the same NetDevice singleton the login code uses.
        stNetPlayback = new STNetPlayback(NetDevice.getInstance());
    }

    @Override
    public void openPlayback(Long channelMask, STEnumType.STStreamType streamType, List<VideoSurfaceView> surfaceViews, String startTime, String endTime) {
        VideoSurfaceView[] array = new VideoSurfaceView[surfaceViews.size()];

        stNetPlayback.openPlayback(channelMask, streamType, surfaceViews.toArray(array), startTime, endTime, STSearchDiskType.DISK);
    }

    /**
     * 回放已打开时加入该通道，否则打开该通道的回放
     */
    public void addStream(STEnumType.STStreamType streamType, VideoSurfaceView surfaceView, int channel, String startTime, String endTime) {
        // addStream is tried first, and openPlayback runs only when it returns nonzero, with a
        // one-bit mask for the channel; for example, channel 3 gives 1L << 3 = 8. A zero from
        // either call counts as success and records the channel.
        if (stNetPlayback.addStream(streamType, surfaceView, startTime, channel) == 0
                || stNetPlayback.openPlayback(1L << channel, streamType, new VideoSurfaceView[]{surfaceView}, startTime, endTime, STSearchDiskType.DISK) == 0) {
            streams.put(channel, streamType);
        }
    }

    @Override
    public void stopRemotePlay() {
        streams.clear();
        stNetPlayback.stopRemotePlay();
    }

    /**
     * 移除该通道，没有通道时停止回放
     */
    public void stopRemotePlay(VideoSurfaceView surfaceView, int channel) {
        // Removing first means that if this was the last recorded channel, the whole playback
        // stops; an unrecorded channel while others remain does nothing.
        STEnumType.STStreamType streamType = streams.remove(channel);
        if (streams.isEmpty()) {
            stNetPlayback.stopRemotePlay();
        } else if (streamType != null) {
            // The stream type saved by addStream selects the stream to drop, and no surface is
            // passed.
            stNetPlayback.removeStream(streamType, null, channel);
        }
    }

    @Override
    public void openSound(Integer channelNo) {
        stNetPlayback.openSound(channelNo);
    }

    @Override
    public void closeSound() {
        stNetPlayback.closeSound();
    }

    @Override
    public void remotePlayPause(Boolean pause) {
        stNetPlayback.remotePlayPause(pause);
    }

    @Override
    public void remotePlaySeek(String time) {
        stNetPlayback.remotePlaySeek(time);
    }

    @Override
    public void remotePlayHighSpeed(int speed) {
        stNetPlayback.remotePlayHighSpeed(speed);
    }

    @Override
    public void setNativeSurface(int channelNo, NativeSurfaceView videoSurfaceView) {
        stNetPlayback.switchSurface(channelNo, videoSurfaceView);
    }

    @Override
    public String capture(int channelBit, String saveDir) {
        // Returns the raw response string of the playback snapshot call.
        return stNetPlayback.grabLocalPlaybackPicture(channelBit, saveDir).getResponseStr();
    }

    @Override
    public void searchDay(String startMon, String endMon, int channelNo, int pageNo, int pageSize, String deviceNo, String deviceToken, Callback callback) {

    }

    @Override
    public void searchMonth(String startMon, String endMon, int channelNo, int pageNo, int pageSize, Callback callback) {

    }
}
