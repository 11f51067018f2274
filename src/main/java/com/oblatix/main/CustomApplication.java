/*
 * Initialises AppConfig once per process and holds the live main-tab activity, which
 * MainTabActivity sets in onCreate and clears in onDestroy.
 */
package com.oblatix.main;

import android.app.Activity;
import android.app.Application;

import com.videogo.util.AppConfig;

/** The application: sets up the settings and keeps the running main tab. */
public class CustomApplication extends Application {

    /**
     * Null whenever no main tab is alive, so callers of the getter must handle null.
     */
    private Activity mainTabActivity;

    @Override
    public void onCreate() {
        super.onCreate();
        AppConfig.getInstance().init(this);
    }

    public Activity getMainTabActivity() {
        return mainTabActivity;
    }

    public void setMainTabActivity(Activity mainTabActivity) {
        this.mainTabActivity = mainTabActivity;
    }
}
