/*
 * Contract for live preview of one stream: open it on a channel and surface, then pause, toggle
 * sound, switch stream type or surface, and capture.
 */
package com.symetia.www.uniplugin_s17video;

import com.symetia.common.STEnumType;
import com.symetia.decode.NativeSurfaceView;

public interface IPreview {
    void openSound();

    void openStream(Integer channelNo ,STEnumType.STStreamType streamType, NativeSurfaceView nativeSurfaceView);

    void closeSound();

    void closeStream();

    void pauseStream(Boolean pause);

    public void switchSurface(NativeSurfaceView surfaceView);

    public void switchStream(STEnumType.STStreamType streamType);

    public String capture(String saveDir);
}
