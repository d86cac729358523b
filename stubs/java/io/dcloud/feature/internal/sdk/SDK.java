// Stand-in for DCloud's uni-app host (not served by any registry). The host asks the user to agree
// to its privacy policy before plug-ins may start; here the answer is the setting dcloud.agreePrivacy.
package io.dcloud.feature.internal.sdk;

import android.content.Context;

public class SDK {
    public static boolean isAgreePrivacy(Context context) {
        return Boolean.getBoolean("dcloud.agreePrivacy");
    }
}
