// Stand-in for HUAWEI Ads' setup: logs that it ran.
package com.huawei.hms.ads;

import android.content.Context;
import android.util.Log;

public class HwAds {
    public static void init(Context context) {
        Log.i("HMS", "HwAds.init");
    }
}
