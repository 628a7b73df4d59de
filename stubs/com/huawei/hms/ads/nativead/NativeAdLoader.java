// Stand-in for HUAWEI Ads' native ad loader: a load answers a placeholder ad unless a test sets
// the status code of the next answer in failNextLoad.
package com.huawei.hms.ads.nativead;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;

public class NativeAdLoader {
    public static int failNextLoad;
    private final Builder builder;

    private NativeAdLoader(Builder builder) {
        this.builder = builder;
    }

    public void loadAd(AdParam param) {
        int code = failNextLoad;
        failNextLoad = 0;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (code == 0) {
                builder.loadedListener.onNativeAdLoaded(new NativeAd());
            } else {
                builder.adListener.onAdFailed(code);
            }
        });
    }

    public static class Builder {
        private NativeAd.NativeAdLoadedListener loadedListener;
        private AdListener adListener;

        /**
         * The context and ad ID are ignored here, whereas the real builder uses the ID to request
         * that ad slot.
         */
        public Builder(Context context, String adId) {}

        public Builder setNativeAdLoadedListener(NativeAd.NativeAdLoadedListener listener) {
            loadedListener = listener;
            return this;
        }

        public Builder setAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        public NativeAdLoader build() {
            return new NativeAdLoader(this);
        }
    }
}
