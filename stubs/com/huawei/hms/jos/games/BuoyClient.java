// Stand-in for HMS's buoy client: logs that the floating buoy is asked for.
package com.huawei.hms.jos.games;

import android.util.Log;

public class BuoyClient {
    public void showFloatWindow() {
        // Only logs; HMS shows the floating buoy.
        Log.i("HMS", "showFloatWindow");
    }
}
