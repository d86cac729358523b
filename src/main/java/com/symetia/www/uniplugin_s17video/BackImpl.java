package com.symetia.www.uniplugin_s17video;

import com.symetia.common.STEnumType;
import com.symetia.common.STSearchDiskType;
import com.symetia.decode.NativeSurfaceView;
import com.symetia.netplayback.STNetPlayback;

import java.util.List;

import okhttp3.Callback;

public class BackImpl implements IBack {
    private final NetDevice stNetDevice;
    protected STNetPlayback stNetPlayback;

    public BackImpl() {
        stNetDevice = NetDevice.getInstance();
        stNetPlayback = new STNetPlayback(NetDevice.getInstance());
    }

    @Override
    public void openPlayback(Long channelMask, STEnumType.STStreamType streamType, List<VideoSurfaceView> surfaceViews, String startTime, String endTime) {
        VideoSurfaceView[] array = new VideoSurfaceView[surfaceViews.size()];

        stNetPlayback.openPlayback(channelMask, streamType, surfaceViews.toArray(array), startTime, endTime, STSearchDiskType.DISK);
    }

    @Override
    public void stopRemotePlay() {
        stNetPlayback.stopRemotePlay();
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
    public void setNativeSurface(int channelNo, NativeSurfaceView videoSurfaceViewA) {
        stNetPlayback.switchSurface(channelNo, videoSurfaceViewA);
    }

    @Override
    public String capture(int channelNo, String pictureName) {
        return stNetPlayback.grabLocalPlaybackPicture(channelNo, pictureName).getResponseStr();
    }

    @Override
    public void searchDay(String startMon, String endMon, int channelNo, int pageNo, int pageSize, String deviceNo, String deviveToken, Callback callback) {

    }

    @Override
    public void searchMonth(String startMon, String endMon, int channelNo, int pageNo, int pageSize, Callback callback) {

    }
}
