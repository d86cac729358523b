/*
 * Entry activity built on the DCloud PandoraEntry. It logs the "push" extra of the launching
 * intent, or notes that there are no extras, then hands startup to the base class. The static
 * actionStart lets code without an activity open it, as ThirdPushPopupActivity does.
 */
package com.mitator.ihw;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.util.Log;

import io.dcloud.PandoraEntry;

/**
 * 应用入口Activity。
 */
public class MainActivity extends PandoraEntry {

    public static void actionStart(Context context){
        Intent mainIntent = new Intent(context, MainActivity.class);
        // A context that is not an activity, such as the application context, needs
        // FLAG_ACTIVITY_NEW_TASK to start an activity.
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//如果Application调用，声明下Intent的flag
        context.startActivity(mainIntent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // getString returns null when the key is absent, so the log then reads
            // "MainActivitynull".
            String push = bundle.getString("push");
            Log.wtf("BFHLMainActivity","MainActivity"+push);
        } else {
            Log.wtf("BFHLMainActivity","BUNDLE is NULL");
        }

        // Logging runs before the base onCreate, so the extras are read before DCloud startup
        // begins.
        super.onCreate(savedInstanceState, persistentState);
    }
}
