// Stand-in for DCloud's uni-app host (not served by any registry): the entry activity. The uni-app
// page lives here: its weex instance, and the view in which its components are laid out (one below
// the other, sharing the height).
package io.dcloud;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.taobao.weex.WXSDKInstance;

public class PandoraEntry extends AppCompatActivity {
    private WXSDKInstance mInstance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        setContentView(page);
        mInstance = new WXSDKInstance(this, page);
    }

    public WXSDKInstance getWXSDKInstance() {
        return mInstance;
    }

    @Override
    protected void onDestroy() {
        mInstance.onActivityDestroy();
        super.onDestroy();
    }
}
