// Stand-in for HUAWEI Ads' dislike listener.
package com.huawei.hms.ads.nativead;

public interface DislikeAdListener {
    void onAdDisliked();
}
