// Stand-in for HMS's app update client, an app store's: it answers "no update" unless a test
// hands the next answer an ApkUpgradeInfo in nextUpdate.
package com.huawei.hms.jos;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;

public class AppUpdateClient {
    public static ApkUpgradeInfo nextUpdate;

    public void checkAppUpdate(Context context, CheckUpdateCallBack callBack) {
        Intent result = new Intent().putExtra("updatesdk_update_info", nextUpdate);
        nextUpdate = null;
        new Handler(Looper.getMainLooper()).post(() -> callBack.onUpdateInfo(result));
    }

    public void showUpdateDialog(Context context, ApkUpgradeInfo info, boolean forceUpdate) {
        // Only logs; HMS shows the update dialog here.
        Log.i("HMS", "showUpdateDialog " + info + " force=" + forceUpdate);
    }
}
