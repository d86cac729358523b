/*
 * Application entry that only runs the DCloud base class startup.
 */
package com.mitator.ihw;

import io.dcloud.application.DCloudApplication;

public class IHWApplication extends DCloudApplication {
    @Override
    public void onCreate() {
        super.onCreate();

    }
}
