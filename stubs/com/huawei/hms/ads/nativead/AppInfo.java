// Stand-in for HUAWEI Ads' advertised app info: its pages are only logged.
package com.huawei.hms.ads.nativead;

import android.content.Context;
import android.util.Log;

public class AppInfo {
    private final String developerName;
    private final String versionName;

    public AppInfo(String developerName, String versionName) {
        this.developerName = developerName;
        this.versionName = versionName;
    }

    public String getDeveloperName() {
        return developerName;
    }

    public String getVersionName() {
        return versionName;
    }

    public void showPermissionPage(Context context) {
        Log.i("HMS", "showPermissionPage");
    }

    public void showPrivacyPolicy(Context context) {
        Log.i("HMS", "showPrivacyPolicy");
    }
}
