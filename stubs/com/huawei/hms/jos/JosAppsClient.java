// Stand-in for HMS's JosAppsClient: init succeeds unless a test sets the status code of the next
// answer in failNextInit.
package com.huawei.hms.jos;

import android.util.Log;

import com.huawei.hmf.tasks.Task;

public class JosAppsClient {
    public static int failNextInit;

    public Task<Void> init(AppParams params) {
        int code = failNextInit;
        failNextInit = 0;
        Log.i("HMS", "init " + (code == 0 ? "ok" : code));
        return Task.answer(null, code);
    }
}
