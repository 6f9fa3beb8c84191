/*
 * Stand-in for the device's activity manager: holds the system configuration.
 */
package com.evderel.android.host;

import android.app.IActivityManager;
import android.content.res.Configuration;

public class ActivityService extends IActivityManager.Default {
    private final Configuration configuration = new Configuration();

    @Override
    public Configuration getConfiguration() {
        return new Configuration(configuration);
    }

    @Override
    public boolean updateConfiguration(Configuration values) {
        configuration.setTo(values);
        // Always true, with no permission check, unlike the system's activity manager.
        return true;
    }
}
