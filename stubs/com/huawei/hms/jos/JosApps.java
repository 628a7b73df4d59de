// Stand-in for HMS's JosApps: hands out the stand-in clients.
package com.huawei.hms.jos;

import android.app.Activity;

import com.huawei.hms.support.account.result.AuthAccount;

public class JosApps {
    public static JosAppsClient getJosAppsClient(Activity activity) {
        return new JosAppsClient();
    }

    /**
     * Ignores the activity and account, unlike HMS, which binds its client to them.
     */
    public static JosAppsClient getJosAppsClient(Activity activity, AuthAccount account) {
        return new JosAppsClient();
    }

    public static AppUpdateClient getAppUpdateClient(Activity activity) {
        return new AppUpdateClient();
    }
}
