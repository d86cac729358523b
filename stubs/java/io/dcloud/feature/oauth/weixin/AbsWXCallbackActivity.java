// Stand-in for DCloud's uni-app host (not served by any registry): WeChat login result screen.
package io.dcloud.feature.oauth.weixin;

import android.app.Activity;

public class AbsWXCallbackActivity extends Activity {
}
