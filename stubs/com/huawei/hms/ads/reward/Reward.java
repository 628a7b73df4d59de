// Stand-in for HUAWEI Ads' granted reward.
package com.huawei.hms.ads.reward;

public class Reward {
}
