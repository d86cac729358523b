// Stand-in for DCloud's uni-app host (not served by any registry): the plug-in start-up hook.
package io.dcloud.weex;

import android.app.Application;

public interface AppHookProxy {
    void onCreate(Application application);
}
