/*
 * Provides live preview and talk on the shared NetDevice. Preview calls go to an STNetStream
 * created over that device, while talk calls go straight to the device rather than through the
 * stream.
 */
package com.symetia.www.uniplugin_s17video;

import com.symetia.common.STEnumType;
import com.symetia.decode.NativeSurfaceView;
import com.symetia.netstream.STNetStream;

public class PreviewImpl implements IPreview, ITalk {
    private final NetDevice stNetDevice;
    private final STNetStream netStream;
    public PreviewImpl() {
        stNetDevice = NetDevice.getInstance();
        // Each PreviewImpl builds its own stream object over the shared device.
        netStream = new STNetStream(stNetDevice);
    }

    @Override
    public void openSound() {
        netStream.openSound();
    }


    @Override
    public void openStream(Integer channelNo, STEnumType.STStreamType eStreamType, NativeSurfaceView videoSurfaceView) {
        netStream.openStream(channelNo, eStreamType, videoSurfaceView);
    }

    @Override
    public void closeSound() {
        netStream.closeSound();
    }

    @Override
    public void closeStream() {
        netStream.closeStream();
    }

    @Override
    public void pauseStream(Boolean pause) {
        netStream.pauseStream(pause);
    }

    @Override
    public String capture(String saveDir) {
        // Returns the raw response string of the snapshot call, not a parsed result.
        return netStream.grabLocalPicture(saveDir).getResponseStr();
    }

    @Override
    public void switchStream(STEnumType.STStreamType streamType) {
        netStream.switchStream(streamType);
    }

    @Override
    public void openTalk(Boolean connect) {
        stNetDevice.openTalk(connect);
    }

    @Override
    public void closeTalk() {
        stNetDevice.closeTalk();
    }

    @Override
    public void switchSurface(NativeSurfaceView surfaceView) {

    }
}
