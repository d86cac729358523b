/*
 * Exposes one Weex module method that the script layer calls with a JSON object to open
 * VideoActivity. Each named field of that object is copied into an intent extra of the same name,
 * which the activity then reads.
 */
package com.symetia.www.uniplugin_s17video;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.symetia.www.uniplugin_s17video.video.VideoActivity;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.common.WXModule;

public class S17Module extends WXModule {
  /**
   * These are the two mode values. launch forwards whatever "mode" string arrives and does not
   * check it against them.
   */
  public static final String PREVIEW = "preview";
  public static final String PLAYBACK = "playback";

  @Override
  public void onActivityCreate() {
    super.onActivityCreate();

  }

  /**
   * 启动视频播放
   */
  @JSMethod
  public void launch(JSONObject data) {
    Intent intent = new Intent(mWXSDKInstance.getContext(), VideoActivity.class);
    intent.putExtra("mode",data.getString("mode"));
    // fastjson's getString returns null for an absent key, so a missing field becomes a null
    // extra.
    intent.putExtra("devSn",data.getString("devSn"));
    intent.putExtra("url",data.getString("url"));
    intent.putExtra("title",data.getString("title"));
    intent.putExtra("token",data.getString("token"));
    intent.putExtra("queryFileUrl",data.getString("queryFileUrl"));
    intent.putExtra("focusUrl",data.getString("focusUrl"));
    intent.putExtra("loadbalanceUrl",data.getString("loadbalanceUrl"));
    intent.putExtra("beginTime",data.getString("beginTime"));
    intent.putExtra("endTime",data.getString("endTime"));
    mWXSDKInstance.getContext().startActivity(intent);
  }
}
