/*
 * Shows a device's live preview or recorded playback in a surface view, as a Weex component. Props
 * from the script layer fill the private fields. Once the surface exists and autoPlay is on, the
 * component logs in through LoginImpl and opens a stream through PreviewImpl or BackImpl, chosen
 * by the playback flag. SDK callbacks deliver JSON: VIDEOPROPERTY messages resize the surface to
 * the video's aspect ratio, and FRAMEINFO messages fire a seek event. Sound, talk, pause, stop and
 * capture take the same preview-or-playback branch, so playback should be set before they run.
 */
package com.symetia.www.uniplugin_s17video;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.mitator.ihw.OnDoubleClickListener;
import com.symetia.common.STEnumType;
import com.symetia.netdevice.STNetDeviceCallback;
import com.symetia.netdevice.devtype.STNetDevMsgType;
import com.symetia.netplayback.STNetPlaybackCallback;
import com.symetia.netstream.STNetStreamCallback;
import com.symetia.rmmiddleware.RMNetSDK;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.ui.action.BasicComponentData;
import com.taobao.weex.ui.component.WXComponent;
import com.taobao.weex.ui.component.WXComponentProp;
import com.taobao.weex.ui.component.WXVContainer;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * This instance is registered as its own surface holder callback and as the stream and playback
 * message callback, so surface and SDK events all arrive here.
 */
public class S17Video extends WXComponent<FrameLayout> implements STNetDeviceCallback, SurfaceHolder.Callback, STNetStreamCallback, STNetPlaybackCallback {

  private final String TAG = S17Video.class.getSimpleName();
  private String _deviceId = null;
  private Boolean _autoPlay = false;
  private String _serverIp = null;
  /**
   * The channel is zero-based. -1 means no channel prop has arrived yet, and startPlay and
   * startBack do nothing while it stays -1.
   */
  private int _channel = -1;
  private int _serverPort = 0;
  private Boolean _playback = false;
  private String _startTime = null;
  private String _endTime = null;
  private Boolean _mute = true;
  private Boolean _main = false;
  private Boolean _isTalking = false;
  private String _username = "admin";
  private String _password = "admin";

  private Boolean IsLoggedIn = false;
  private PreviewImpl previewImpl;
  private BackImpl backImpl;
  private LoginImpl loginImpl;
  /**
   * It is created in initComponentHostView and passed to the helpers as their render target. No
   * shown code reassigns it after that.
   */
  VideoSurfaceView mVideoSurfaceView;

  public S17Video(WXSDKInstance instance, WXVContainer parent, BasicComponentData basicComponentData) {
    super(instance, parent, basicComponentData);
    Context activity = instance.getContext();
    // RECORD_AUDIO is requested at construction. The cast requires the host context to be an
    // AppCompatActivity. The answer is not awaited, so openSound and openTalk check the permission
    // again when they are called.
    int hasPermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO);
    // 没有获取到权限，则申请权限
    if (hasPermission != PackageManager.PERMISSION_GRANTED) {
      ActivityCompat.requestPermissions((AppCompatActivity) activity, new String[]{Manifest.permission.RECORD_AUDIO}, 0);
    }

    previewImpl = new PreviewImpl();
    backImpl = BackImpl.getInstance();
    loginImpl = new LoginImpl();
    Log.wtf(TAG, "创建新实例");
  }

  /**
   * 创建承载视频视图的布局
   * @param context 上下文
   * @return 包含视频视图控件的布局
   */
  @Override
  protected FrameLayout initComponentHostView(@NonNull Context context) {
    // 创建视频视图控件
    FrameLayout frameLayout = new FrameLayout(context);

    // Registering here ties stream start and stop to the surface lifecycle through surfaceCreated
    // and surfaceDestroyed.
    mVideoSurfaceView = new VideoSurfaceView(context);
    mVideoSurfaceView.getHolder().addCallback(this);
    frameLayout.addView(mVideoSurfaceView);

    return frameLayout;
  }

  @Override
  public void onHostViewInitialized(FrameLayout host) {
    super.onHostViewInitialized(host);

    getRealView().setOnTouchListener(new OnDoubleClickListener(() -> {
      fireEvent("dblClick");
    }));

    // 注册流和回放消息回调
    RMNetSDK.registerStreamMsgCallback(this);
    RMNetSDK.registerPlaybackMsgCallback(this);
  }

  @Override
  public void destroy() {
    // The holder callback is removed before the views so that detaching the surface does not run
    // surfaceDestroyed. Playback is then stopped explicitly below, after sound and talk are
    // closed.
    mVideoSurfaceView.getHolder().removeCallback(this);
    getHostView().removeAllViews();

    // 停止播放前先停止声音和对话
    closeSound();
    closeTalk();
    stopPlay();
    RMNetSDK.unregisterStreamMsgCallback(this);
    RMNetSDK.unregisterPlaybackMsgCallback(this);
    super.destroy();
  }

  @Override
  public void surfaceCreated(@NonNull SurfaceHolder holder) {
    // This runs only with autoPlay on. If autoPlay was set before the surface existed, this is
    // where the stream actually starts.
    if (!_autoPlay) return;

    if (_playback) {
      startBack();
    } else {
      startPlay();
    }
  }

  @Override
  public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {

  }

  @Override
  public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
    // Without a surface the stream cannot render, so it is stopped. A new surface restarts it
    // through surfaceCreated if autoPlay is on.
    stopPlay();
  }

  @Override
  public void deviceMsgCallback(STNetDevMsgType msgType, byte[] msg, int paramLen, int deviceID) {
    Map<String, Object> map = new HashMap<>(1);
    map.put("msgtype", msgType.getValue());
  }

  @Override
  public void netPlaybackCallback(int msgType, String msg, int reserved) {
    // msg is JSON text with a KEY and an optional PARAM object. The two KEY checks are
    // independent, so each message is tested against both.
    JSONObject json = JSON.parseObject(msg);
    if(json.getString("KEY").equals("VIDEOPROPERTY")){
      if(json.containsKey("PARAM")){
        adjustVideoSurfaceViewSize(json.getJSONObject("PARAM"));
      }
    }

    if(json.getString("KEY").equals("FRAMEINFO")){
      if (json.containsKey("PARAM"))
      {
        JSONObject param = json.getJSONObject("PARAM");
        if (param != null && param.getString("TIME") != null)
        {
          final JSONObject data = new JSONObject();
          data.put("detail", param);
          // The event is posted to the UI thread rather than fired on the callback's thread. The
          // frame's PARAM, including TIME, reaches the script as the event detail.
          getInstance().runOnUiThread(() -> {
            fireEvent("seek", data);
          });
        }
      }
    }
  }

  @Override
  public void netstreamCallback(STNetDevMsgType msgType, byte[] msg, int len, int reserved) {
    // The bytes are decoded as UTF-8 JSON. Only VIDEOPROPERTY messages that carry a PARAM are
    // acted on. Comparing against the constant first means a missing KEY simply fails the test.
    String resStr = new String(msg, 0, msg.length, StandardCharsets.UTF_8);
    JSONObject json = JSONObject.parseObject(resStr);

    if(json.containsKey("PARAM")){
      if("VIDEOPROPERTY".equals(json.getString("KEY"))) {
        adjustVideoSurfaceViewSize(json.getJSONObject("PARAM"));
      }
    }
  }

  /**
   * 按视频宽高比调整视频大小
   */
  private void adjustVideoSurfaceViewSize(JSONObject baseParam) {
    // getIntValue returns 0 for an absent key, so a message without CH matches only channel 0.
    int ch = baseParam.getIntValue("CH");
    int width = baseParam.getIntValue("WIDTH");
    int height = baseParam.getIntValue("HEIGHT");
    int parentWidth = getHostView().getWidth();
    int parentHeight = getHostView().getHeight();
    // A portrait host keeps its full width and derives the height. A landscape host keeps its full
    // height and derives the width.
    boolean isVertical = parentWidth < parentHeight;


    // Host sizes are read on the callback thread. Only messages for this component's zero-based
    // channel are applied.
    if(ch == _channel && mVideoSurfaceView != null && getInstance() != null) {
      getInstance().runOnUiThread(() -> {
        if(mVideoSurfaceView == null) return;
        ViewGroup.LayoutParams layoutParams = mVideoSurfaceView.getLayoutParams();

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(parentWidth, parentHeight);
        params.gravity = Gravity.CENTER;
        if (isVertical) {
          // For a 1080x1920 host and a 1920x1080 video, the height becomes (int)(1080 * 0.5625) =
          // 607 and the width stays 1080.
          params.height = (int) (parentWidth * (height * 1.0 / width));
        } else {
          // For a 2000x1000 host and a 1000x800 video, the width becomes (int)(1000 * 1.25) = 1250
          // and the height stays 1000. Gravity centers the view.
          params.width = (int) (parentHeight * (width * 1.0 / height));
        }


        // The params are replaced only when a dimension differs, so a repeated message with the
        // same size causes no new layout.
        if(layoutParams.height != params.height || layoutParams.width != params.width) {
          Log.wtf(TAG, "调节大小" + params.height + "-" + params.width);
          mVideoSurfaceView.setLayoutParams(params);
        }
      });
    }
  }

  @Override
  public void bindData(WXComponent component) {
    super.bindData(component);
  }

  @WXComponentProp(name = "deviceId")
  public void deviceId(String deviceId) {
    this._deviceId = deviceId;
  }

  @WXComponentProp(name = "serverIp")
  public void serverIp(String serverIp) {
    this._serverIp = serverIp;
  }

  @WXComponentProp(name = "serverPort")
  public void serverPort(Integer serverPort) {
    this._serverPort = serverPort;
  }

  @WXComponentProp(name = "channel")
  public void channel(Integer channel) {
    // The prop is one-based: channel 1 is stored as 0. That is the index that CH messages and the
    // capture mask 1 << _channel use.
    this._channel = channel - 1;
  }

  @WXComponentProp(name = "playback")
  public void playback(Boolean playback) {
    this._playback = playback;
  }

  @WXComponentProp(name = "main")
  public void main(Boolean main) {
    this._main = main;
    // The preview helper's stream is switched at once. The stored flag also picks the stream type
    // at the next start.
    if (main) {
      previewImpl.switchStream(STEnumType.STStreamType.MAIN);
    } else {
      previewImpl.switchStream(STEnumType.STStreamType.SUB);
    }
  }

  @WXComponentProp(name = "username")
  public void username(String username) {
    this._username = username;
  }

  @WXComponentProp(name = "password")
  public void password(String password) {
    this._password = password;
  }

  @WXComponentProp(name = "startTime")
  public void startTime(String startTime) {
    this._startTime = startTime;
    // Besides storing the time, this asks the playback helper to seek to it right away.
    backImpl.remotePlaySeek(startTime);
  }

  @WXComponentProp(name = "endTime")
  public void endTime(String endTime) {
    this._endTime = endTime;
  }

  @WXComponentProp(name = "isTalking")
  public void isTalking(Boolean isTalking) {
    this._isTalking = isTalking;
    if (isTalking) {
      // No callback is passed, so a missing microphone permission leaves talk off without notice.
      openTalk(null);
    } else {
      closeTalk();
    }
  }

  @WXComponentProp(name = "mute")
  public void mute(Boolean mute) {
    this._mute = mute;
    if (mute) {
      closeSound();
    } else {
      openSound(null);
    }
  }

  @WXComponentProp(name = "autoPlay")
  public void autoPlay(Boolean autoPlay) {
    this._autoPlay = autoPlay;
    // 检查视频界面是否可用

    if (!mVideoSurfaceView.getHolder().getSurface().isValid()) return;
    // If the surface is not valid yet, only the flag is stored and surfaceCreated starts playback
    // later. This path calls startPlay whatever the playback flag is.
    if (autoPlay) {
      startPlay();
    } else {
      stopPlay();
    }
  }

  @WXComponentProp(name = "highSpeed")
  public void highSpeed(Integer highSpeed) {
    backImpl.remotePlayHighSpeed(highSpeed);
  }

  /**
   * 登录会话，如果需要播放，调用预览子功能
   */
  @JSMethod(uiThread = false)
  public void startPlay() {
    // Login is issued before the preview stream is opened.
    if (-1 != _channel && mVideoSurfaceView != null) {
      // 登录会话
      loginImpl.loginServer(_deviceId, _serverIp, _serverPort, _username, _password, this);
      // 打开预览流
      previewImpl.openStream(_channel, _main ? STEnumType.STStreamType.MAIN : STEnumType.STStreamType.SUB, mVideoSurfaceView);
      Log.wtf(TAG, "startPlay__" + _channel);
    }
  }

  @JSMethod(uiThread = false)
  public void startBack() {
    if (-1 != _channel && mVideoSurfaceView != null) {
      // Playback needs both a start and an end time. Without them, only a log line is written and
      // no login happens.
      if (null != _startTime && null != _endTime) {
        // 登录会话
        loginImpl.loginServer(_deviceId, _serverIp, _serverPort, _username, _password, this);
        // 打开回放流
        backImpl.addStream(_main ? STEnumType.STStreamType.MAIN : STEnumType.STStreamType.SUB, mVideoSurfaceView, _channel, _startTime, _endTime);
        Log.wtf(TAG, "startBack__" + _channel);
      } else {
        Log.wtf(TAG, "视频回放开始结束时间为空");
      }
    }
  }

  @JSMethod(uiThread = false)
  public void pause(Boolean isPause) {
    if (_playback) {
      backImpl.remotePlayPause(isPause);
    } else {
      previewImpl.pauseStream(isPause);
    }
  }

  @JSMethod(uiThread = true)
  public void openSound(JSCallback callback) {
    // Sound opens only when RECORD_AUDIO is granted. The playback helper takes the channel; the
    // preview helper does not.
    int hasPermission = ContextCompat.checkSelfPermission(getInstance().getContext(), Manifest.permission.RECORD_AUDIO);
    if (hasPermission == PackageManager.PERMISSION_GRANTED) {
      if (_playback) {
        backImpl.openSound(_channel);
      } else {
        previewImpl.openSound();
      }
    } else {
      // 没有获取到权限，则调用回调
      if (null == callback) return;
      // The callback runs, with null, only when the permission is denied. Success invokes nothing.
      callback.invoke(null);
      return;
    }
  }

  @JSMethod(uiThread = true)
  public void closeSound() {
    if (_playback) {
      backImpl.closeSound();
    } else {
      previewImpl.closeSound();
    }
  }

  @JSMethod(uiThread = true)
  public void stopPlay() {
    if (_playback) {

      // Stopping playback needs the view and the channel, while preview just closes its stream.
      backImpl.stopRemotePlay(mVideoSurfaceView, _channel);
    } else {
      previewImpl.closeStream();
    }
  }

  @JSMethod(uiThread = false)
  public void openTalk(JSCallback callback) {
    int hasPermission = ContextCompat.checkSelfPermission(getInstance().getContext(), Manifest.permission.RECORD_AUDIO);
    if (hasPermission == PackageManager.PERMISSION_GRANTED) {
      // Talk is available only in preview mode. In playback mode this returns without invoking the
      // callback.
      if (_playback) return;
      previewImpl.openTalk(false);
    } else {
      // 没有获取到权限，则调用回调
      if (null == callback) return;
      callback.invoke(null);
      return;
    }
  }

  @JSMethod(uiThread = false)
  public void closeTalk() {
    if (_playback) return;
    previewImpl.closeTalk();
  }

  @JSMethod(uiThread = false)
  public void capture(JSCallback callback) {
    // callback 参数返回截屏名称或空字符串
    String saveDir = Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_DCIM + "/";
    String picName = "";
    if (_playback) {
      // The playback helper takes a channel bit mask: prop channel 3 gives _channel 2 and mask 1
      // << 2 = 4. Its JSON reply holds a PARAM array, and the first entry's PICNAME is used.
      String strPicNameList = backImpl.capture(1 << _channel, saveDir);
      if (!"".equals(strPicNameList)) {
        JSONObject jsonObject = JSONObject.parseObject(strPicNameList);
        JSONArray param = jsonObject.getJSONArray("PARAM");
        picName = param.getJSONObject(0).getString("PICNAME");
      }
    } else {
      picName = previewImpl.capture(saveDir);
      if (!"".equals(picName)) {
        // The preview helper's reply is JSON whose PARAM is a single object. An empty reply is
        // passed through as an empty name.
        JSONObject jsonObject = JSONObject.parseObject(picName);
        picName = jsonObject.getJSONObject("PARAM").getString("PICNAME");
      }
    }
    // The callback receives the picture name, or an empty string when the helper returned nothing.
    callback.invoke(picName);
  }
}
