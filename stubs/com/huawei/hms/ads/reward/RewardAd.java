// Stand-in for HUAWEI Ads' reward ad: a load succeeds unless a test sets the status code of the
// next answer in failNextLoad; show opens, grants the reward and closes, in that order.
package com.huawei.hms.ads.reward;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.huawei.hms.ads.AdParam;

public class RewardAd {
    public static int failNextLoad;

    public RewardAd(Context context, String adId) {}

    public void loadAd(AdParam param, RewardAdLoadListener listener) {
        int code = failNextLoad;
        failNextLoad = 0;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (code == 0) {
                listener.onRewardedLoaded();
            } else {
                listener.onRewardAdFailedToLoad(code);
            }
        });
    }

    public void show(Activity activity, RewardAdStatusListener listener) {
        // No video plays here and all three callbacks come at once, unlike HUAWEI Ads.
        listener.onRewardAdOpened();
        listener.onRewarded(new Reward());
        listener.onRewardAdClosed();
    }

    public void destroy() {}
}
