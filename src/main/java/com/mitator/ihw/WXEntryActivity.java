package com.mitator.ihw;

import io.dcloud.feature.oauth.weixin.AbsWXCallbackActivity;

/**
 *  微信登录结果回调界面。
 */
public class WXEntryActivity extends AbsWXCallbackActivity {

}
