package com.mitator.ihw;

import io.dcloud.feature.payment.weixin.AbsWXPayCallbackActivity;

/**
 * 微信支付结果回调界面。
 */
public class WXPayEntryActivity extends AbsWXPayCallbackActivity {

}
