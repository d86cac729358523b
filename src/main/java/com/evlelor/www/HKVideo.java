/*
 * Displays a live video stream inside a Weex component backed by a TextureView. Script sets the
 * stream URL, hardware decoding and sound through props. Playback starts once the view's surface
 * texture becomes available and stops when that texture is destroyed or script calls stopPlay.
 * Each player status callback is forwarded to script as a "status" event and recorded in
 * mPlayerStatus, which decides whether sound can be toggled and whether teardown must stop the
 * player.
 */
package com.evlelor.www;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.Log;
import android.view.TextureView;

import com.mitator.ihw.OnDoubleClickListener;
import com.hikvision.open.hikvideoplayer.HikVideoPlayer;
import com.hikvision.open.hikvideoplayer.HikVideoPlayerCallback;
import com.hikvision.open.hikvideoplayer.HikVideoPlayerFactory;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.ui.action.BasicComponentData;
import com.taobao.weex.ui.component.WXComponent;
import com.taobao.weex.ui.component.WXComponentProp;
import com.taobao.weex.ui.component.WXVContainer;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

public class HKVideo extends WXComponent<TextureView>
    implements HikVideoPlayerCallback, TextureView.SurfaceTextureListener {

  private final String TAG = "BFHL:HkVideo";

  /**
   * Created in onHostViewInitialized; startRealPlay, stopPlay and onPlayerStatus use it without a
   * null check.
   */
  private HikVideoPlayer mPlayer;

  /** 预览取流URL */
  private String mUri;

  /** 是否开启硬件解码 */
  private boolean mHardDecode = false;

  /** 是否开启声音 */
  private boolean mSoundOpen = false;

  /**
   * Starts as STOPPING, so a surface destroyed before any playback skips stopPlay.
   */
  private PlayerStatus mPlayerStatus = PlayerStatus.STOPPING;

  public HKVideo(
      WXSDKInstance instance, WXVContainer parent, BasicComponentData basicComponentData) {
    super(instance, parent, basicComponentData);
  }

  @Override
  protected TextureView initComponentHostView(Context context) {
    return new TextureView(context);
  }

  @Override
  public void onHostViewInitialized(TextureView host) {
    super.onHostViewInitialized(host);
    // Touches are handed to the listener, whose callback fires a "dblClick" event to script.
    getRealView().setOnTouchListener(new OnDoubleClickListener(() -> fireEvent("dblClick")));
    mPlayer = HikVideoPlayerFactory.provideHikVideoPlayer();
    // 开启智能标签
    mPlayer.setSmartDetect(true);
  }

  @Override
  public void bindData(WXComponent component) {
    super.bindData(component);
    // Playback is driven by this listener; mUri and mHardDecode are read only when the surface
    // appears, so later prop changes do not restart the stream.
    getHostView().setSurfaceTextureListener(this);
  }

  private void startRealPlay(SurfaceTexture texture) {
    getHostView().setKeepScreenOn(true);
    // 硬解码开启
    mPlayer.setHardDecodePlay(mHardDecode);
    // 开始预览
    mPlayerStatus = PlayerStatus.LOADING;
    mPlayer.setSurfaceTexture(texture);
    // 开启工作线程 startRealPlay 实现的是阻塞式防止阻塞主线程
    new Thread(
            () -> {
              // A false return is reported through the same status path as FAILED, carrying the
              // player's last error code.
              if (!mPlayer.startRealPlay(mUri, this)) {
                onPlayerStatus(Status.FAILED, mPlayer.getLastError());
              }
            })
        .start();
  }

  @JSMethod
  public void stopPlay() {
    mPlayerStatus = PlayerStatus.STOPPING;
    mPlayer.stopPlay();
  }

  @WXComponentProp(name = "url")
  public void url(String url) {
    mUri = url;
  }

  @WXComponentProp(name = "hardDecode")
  public void hardDecode(boolean hardDecode) {
    mHardDecode = hardDecode;
  }

  @WXComponentProp(name = "sound")
  public void sound(boolean sound) {
    // 无对象 在 预览成功之后 开启声音
    mSoundOpen = sound;
    // Before preview succeeds the flag is only stored; the SUCCESS branch applies it.
    if (mPlayer != null && mPlayerStatus == PlayerStatus.SUCCESS) {
      mPlayer.enableSound(mSoundOpen);
    }
  }

  @Override
  public void onPlayerStatus(Status status, int errorCode) {
    Map<String, Object> statusMap = new HashMap<>();
    statusMap.put("status", status);
    statusMap.put("errorCode", errorCode);
    // Script receives every status, including ones that fall to the default branch.
    fireEvent("status", statusMap);
    switch (status) {
      case SUCCESS:
        mPlayerStatus = PlayerStatus.SUCCESS;
        mPlayer.enableSound(mSoundOpen);
        break;
      case FAILED:
        {
          mPlayerStatus = PlayerStatus.FAILED;
          // The code is logged in hex, e.g. errorCode 255 is written as "ff".
          Log.wtf(TAG, MessageFormat.format("预览失败，错误码：{0}", Integer.toHexString(errorCode)));
        }
        break;
      case EXCEPTION:
        {
          mPlayerStatus = PlayerStatus.EXCEPTION;
          Log.wtf(
              TAG, MessageFormat.format("取流发生异常，错误码：{0}", Integer.toHexString(errorCode)));
          // Unlike FAILED, an exception during streaming also stops the player.
          mPlayer.stopPlay();
        }
        break;
      default:
        break;
    }
  }

  @Override
  public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
    startRealPlay(surface);
    Log.d(TAG, "onSurfaceTextureAvailable: startRealPlay");
  }

  @Override
  public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {}

  @Override
  public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
    // Only a starting or running stream is stopped and keep-screen-on cleared; other states leave
    // the player alone.
    if (mPlayerStatus == PlayerStatus.SUCCESS || mPlayerStatus == PlayerStatus.LOADING) {
      mPlayerStatus = PlayerStatus.STOPPING;
      mPlayer.stopPlay();
      getHostView().setKeepScreenOn(false);
      Log.d(TAG, "onSurfaceTextureDestroyed: stopPlay");
    }
    // Returning false means TextureView does not release the SurfaceTexture itself.
    return false;
  }

  @Override
  public void onSurfaceTextureUpdated(SurfaceTexture surface) {}
}
