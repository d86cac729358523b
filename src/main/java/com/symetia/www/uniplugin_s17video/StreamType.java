package com.symetia.www.uniplugin_s17video;

/**
 * 流类型
 */
public enum StreamType {
  // 回放流
  PLAYBACK,
  // 预览流
  PREVIEW
}
