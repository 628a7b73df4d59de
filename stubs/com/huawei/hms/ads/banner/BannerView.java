// Stand-in for HUAWEI Ads' banner: once loaded it shows as a plain solid strip with a word. A
// load succeeds unless a test sets the status code of the next answer in failNextLoad.
package com.huawei.hms.ads.banner;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.BannerAdSize;

public class BannerView extends TextView {
    public static int failNextLoad;
    private BannerAdSize size;
    private AdListener listener;

    public BannerView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
    }

    /**
     * The ad slot id is ignored in this stub; HUAWEI Ads uses it to pick the ad.
     */
    public void setAdId(String adId) {}

    public void setBannerAdSize(BannerAdSize size) {
        this.size = size;
    }

    public void setBannerRefresh(long seconds) {}

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdParam param) {
        int code = failNextLoad;
        failNextLoad = 0;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (code != 0) {
                listener.onAdFailed(code);
                return;
            }
            float density = getResources().getDisplayMetrics().density;
            setMinWidth((int) (size.width * density));
            setMinHeight((int) (size.height * density));
            setBackgroundColor(0xFF1565C0);
            setTextColor(Color.WHITE);
            setText("广告");
            listener.onAdLoaded();
        });
    }

    public void destroy() {
        setText(null);
        setBackground(null);
    }
}
