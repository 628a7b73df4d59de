// Stand-in for HUAWEI Ads' native ad: plain placeholder texts and a plain solid media shape; once
// destroyed it has no content.
package com.huawei.hms.ads.nativead;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;

public class NativeAd {
    private String title = "原生广告";
    private String adSource = "广告来源";
    private String callToAction = "查看详情";
    private AppInfo appInfo = new AppInfo("开发者", "1.0");
    private MediaContent mediaContent = new MediaContent(new ColorDrawable(0xFF2E7D32));
    private DislikeAdListener dislikeAdListener;

    public interface NativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }

    public String getTitle() { return title; }

    public String getAdSource() { return adSource; }

    public String getCallToAction() { return callToAction; }

    public AppInfo getAppInfo() { return appInfo; }

    public MediaContent getMediaContent() { return mediaContent; }

    public void setDislikeAdListener(DislikeAdListener listener) {
        dislikeAdListener = listener;
    }

    /** The user's dislike from the ad's menu. */
    public void dislikeAd() {
        dislikeAdListener.onAdDisliked();
    }

    public void showAppDetailPage(Context context) {
        Log.i("HMS", "showAppDetailPage");
    }

    public void destroy() {
        title = adSource = callToAction = null;
        appInfo = new AppInfo(null, null);
        mediaContent = null;
    }
}
