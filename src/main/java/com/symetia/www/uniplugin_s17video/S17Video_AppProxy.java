/*
 * When the host application is created, registers the two video components and the launch module
 * with the Weex engine, then initialises the video player factory library. A WXException is
 * printed, and any steps after the failing call are skipped.
 */
package com.symetia.www.uniplugin_s17video;

import android.app.Application;

import com.hikvision.open.hikvideoplayer.HikVideoPlayerFactory;
import com.evlelor.www.HKVideo;
import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.common.WXException;

import io.dcloud.weex.AppHookProxy;

public class S17Video_AppProxy implements AppHookProxy {

  @Override
  public void onCreate(Application application) {
    try {
      // 注册组件
      WXSDKEngine.registerComponent("S17-Plugin", S17Video.class);
      WXSDKEngine.registerComponent("HK-Plugin", HKVideo.class);
      // 注册模块
      WXSDKEngine.registerModule("S17Module", S17Module.class);
      // 初始化海康需要的sdk
      HikVideoPlayerFactory.initLib("", true);
    } catch (WXException e) {
      e.printStackTrace();
    }
  }
}
