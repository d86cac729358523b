/*
 * A thin subclass of NativeSurfaceView that S17Video hosts and hands to the preview and playback
 * helpers. Its override only defers to the parent.
 */
package com.symetia.www.uniplugin_s17video;

import android.content.Context;
import android.view.SurfaceHolder;

import androidx.annotation.NonNull;

import com.symetia.decode.NativeSurfaceView;

public class VideoSurfaceView extends NativeSurfaceView {

  private static final String TAG = "VideoSurfaceView";

  public VideoSurfaceView(Context context) {

    super(context);
  }

  @Override
  public void surfaceCreated(@NonNull SurfaceHolder holder) {
    super.surfaceCreated(holder);
  }
}
