// Stand-in for DCloud's uni-app host (not served by any registry): WeChat payment result screen.
package io.dcloud.feature.payment.weixin;

import android.app.Activity;

public class AbsWXPayCallbackActivity extends Activity {
}
