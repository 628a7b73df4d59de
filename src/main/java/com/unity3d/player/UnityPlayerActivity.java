/*
 * Hosts the Unity player in an Android activity and connects it to HMS game services, app update
 * checks and three kinds of HMS ads. onCreate builds the player, then starts the ad SDK, Init, an
 * update check and a top banner. Init's success leads to signIn, then getGamePlayer; failures lead
 * to retry dialogs or to the sign-in page, whose result returns through onActivityResult with
 * request code 8888. A native interstitial overlay can be opened by public methods or by a
 * 30-second timer, and the static isok flag lets only one open at a time. Callbacks reach the
 * activity through the static mActivity.
 */
package com.unity3d.player;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.BannerAdSize;
import com.huawei.hms.ads.HwAds;
import com.huawei.hms.ads.banner.BannerView;
import com.huawei.hms.ads.nativead.DislikeAdListener;
import com.huawei.hms.ads.nativead.NativeAd;
import com.huawei.hms.ads.nativead.NativeAdLoader;
import com.huawei.hms.ads.nativead.NativeView;
import com.huawei.hms.ads.reward.Reward;
import com.huawei.hms.ads.reward.RewardAd;
import com.huawei.hms.ads.reward.RewardAdLoadListener;
import com.huawei.hms.ads.reward.RewardAdStatusListener;
import com.huawei.hms.api.HuaweiMobileServicesUtil;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.jos.AntiAddictionCallback;
import com.huawei.hms.jos.AppParams;
import com.huawei.hms.jos.JosApps;
import com.huawei.hms.jos.JosAppsClient;
import com.huawei.hms.jos.games.Games;
import com.huawei.hms.jos.games.player.Player;
import com.huawei.hms.support.account.AccountAuthManager;
import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.support.account.request.AccountAuthParamsHelper;
import com.huawei.hms.support.account.result.AuthAccount;
import com.huawei.hms.support.account.service.AccountAuthService;
import com.huawei.hms.utils.ResourceLoaderUtil;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;
import com.unity3d.player.privacyview.PrivacyPolicyActivity;

import java.io.File;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements IUnityPlayerLifecycleEvents so the UnityPlayer built in onCreate can report unload
 * and quit back to this activity.
 */
public class UnityPlayerActivity extends Activity implements IUnityPlayerLifecycleEvents
{
	public String TAG = "zzzzzzzzzzz";
	/**
	 * Reassigned by each entry point that opens the interactive sign-in page (SDKIgin, loginYeMian
	 * and the login button in Endit_ligit).
	 */
	public AccountAuthService service;
	public AccountAuthParams authParams;
	/**
	 * Set first thing in onCreate. Init, ShowBanner, the ad callbacks and the dialogs all use it,
	 * so none of them may run before onCreate has set it.
	 */
	public static Activity mActivity;
	protected UnityPlayer mUnityPlayer;
	private Timer timer;
	/**
	 * Holds the last upgrade info that huaweiCheckUpd received; it is passed straight to the
	 * update dialog.
	 */
	public ApkUpgradeInfo apkUpgradeInfo;

	boolean holidaysInitialized = false;               //节假日表是否已初始化
	HashSet<String> holidays = new HashSet<>();         //法定节假日
	HashSet<String> adjustedWorkdays = new HashSet<>(); //调休上班日

	// Setup activity layout
    @Override protected void onCreate(Bundle savedInstanceState)
	{
        // A window feature must be requested before any content is added to the window, so this
        // comes before super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		// Assigned before Init, huaweiCheckUpd and ShowBanner, which all read mActivity instead of
		// this.
		mActivity = this;
		// The possibly rewritten arguments are stored back in the intent's "unity" extra before
		// the UnityPlayer is created.
		String cmdLine = updateUnityCommandLineArguments(getIntent().getStringExtra("unity"));
		getIntent().putExtra("unity", cmdLine);

        mUnityPlayer = new UnityPlayer(this, this);
        setContentView(mUnityPlayer);
        mUnityPlayer.requestFocus();

        // The ad SDK is initialised before ShowBanner issues its first banner request a few lines
        // below.
        HwAds.init(this);
		HuaweiMobileServicesUtil.setApplication(getApplication());
		Init();
		huaweiCheckUpd();
		ShowBanner();

		timer = new Timer();
		// The first run is 30 seconds after onCreate, and later runs repeat every 30 seconds. The
		// Timer thread is cancelled in onDestroy.
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				Log.e(TAG, "run:开始循环执行+YuanshengShow ");
				// run executes on the Timer thread, so it only checks the isok gate and the time
				// rules there; the view work in LoadNativeAD is posted to the UI thread.
				if (isok && IsNative_2()) {
					isok = false;
					mActivity.runOnUiThread(new Runnable(){
						public void run(){
							LoadNativeAD();
						}
					});
				}
			}
		}, 30000, 30 * 1000);
    }

	/**
	 * Tells the Unity object AndroidObj, through its SetPalform method, which store platform build
	 * this is.
	 */
	public void CallAndroidControlPalformShow(){
    	//通知Unity端 AndroidObj 的 SetPalform 方法，当前平台为华为
		UnityPlayer.UnitySendMessage("AndroidObj","SetPalform","HuaWei");
	}


	/**
	 * Opens PrivacyPolicyActivity on top of this activity; the Unity player stays below it.
	 */
	public void YinSi(){
		Log.e(TAG, "打开隐私政策");
		Intent intent = new Intent(UnityPlayerActivity.mActivity, PrivacyPolicyActivity.class);
		startActivity(intent);
	}



	/**
	 * Static gate shared by the timer thread and the UI thread. It is cleared when a native
	 * interstitial starts loading. The close button, a dislike or a failed load set it back to
	 * true, and so do the reward ad's close, failed-show and failed-load callbacks.
	 */
	static boolean isok = true;

	/**
	 * Opens the native interstitial only when no overlay is pending or shown (isok) and the
	 * current time is past the IsNative cutoff. Clearing isok before the UI post stops a second
	 * call from loading another ad.
	 */
	public void ChaPing() {
		Log.e(TAG, "ShowStart: ");
		if (isok && IsNative()) {
			isok = false;
			mActivity.runOnUiThread(new Runnable(){
				public void run(){
					LoadNativeAD();
				}
			});
		}
	}

	/**
	 * Does the same as ChaPing: the same isok and IsNative checks, then posts LoadNativeAD to the
	 * UI thread.
	 */
	public void SelfShowYuanSheng(){
		Log.e(TAG, "ShowStart: ");
		if (isok && IsNative()) {
			isok = false;
			mActivity.runOnUiThread(new Runnable(){
				public void run(){
					LoadNativeAD();
				}
			});
		}
	}



	//观看激励视频
	public void GameVideo1(){
		// Reward ad loading and showing is posted to the UI thread, so the method can be called
		// from any thread.
		mActivity.runOnUiThread(new Runnable(){
			public void run(){
				createRewardAd();
			}
		});
	}

// 获取当前日期时间
	public String GetTime(){
		Date date = new Date();
		// HH is the zero-padded 24-hour field, so every result has the same width, which is what
		// the string comparison in IsNative depends on.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd :HH:mm:ss");
		System.out.println(dateFormat.format(date));
		return dateFormat.format(date);      //当前时间
	}
	/**
	 * Returns true only when the current time is strictly after the fixed cutoff. At exactly the
	 * cutoff second compareTo returns 0 and the result is false; one second later it is true.
	 */
	public boolean IsNative() {
		String starttime = "2025-09-01 :20:00:00";
		String str = GetTime();

		// Both strings share the "yyyy-MM-dd :HH:mm:ss" layout with fixed-width, zero-padded
		// fields, so plain string order follows calendar order. For example, "2025-09-02
		// :08:00:00" sorts after "2025-09-01 :20:00:00" because the day field is compared before
		// the hour.
		if (str.compareTo(starttime) > 0) {
			return  true;
		}
      else {
		  return  false;
	  }
	}


	/**
	 * Returns true on Saturdays and Sundays, from 19:00 onward on any day, and on dates listed in
	 * holidays. A date in adjustedWorkdays always returns false, even at night or on a weekend.
	 */
	public boolean IsNative_2(){
		// The day of week, the hour and the date key all come from this one Calendar, so they
		// describe the same moment.
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new Date());
		int dayWeek = calendar.get(Calendar.DAY_OF_WEEK); // 1=Sunday,2=Monday, 7=Saturday
		int hour = calendar.get(Calendar.HOUR_OF_DAY);            //几点
		Log.e(TAG, "星期：" + (dayWeek - 1 == 0 ? "天" : dayWeek - 1));

		// The sets are filled only on the first call, using the year read at that moment. Each key
		// is the year followed by a month and day, in the same yyyy-MM-dd layout that %tF produces
		// below.
		if (!holidaysInitialized) {
			holidaysInitialized = true;
			int curyear = calendar.get(Calendar.YEAR);
			Log.e(TAG, "哈希表初始化-当前是：" + curyear + "年");
			holidays.add(String.format("%d-01-01", curyear));//元旦
			holidays.add(String.format("%d-01-28", curyear));//春节
			holidays.add(String.format("%d-01-29", curyear));//春节
			holidays.add(String.format("%d-01-31", curyear));//春节
			holidays.add(String.format("%d-02-01", curyear));//春节
			holidays.add(String.format("%d-02-02", curyear));//春节
			holidays.add(String.format("%d-02-03", curyear));//春节
			holidays.add(String.format("%d-02-04", curyear));//春节
			holidays.add(String.format("%d-04-04", curyear));//清明
			holidays.add(String.format("%d-04-05", curyear));//清明
			holidays.add(String.format("%d-04-06", curyear));//清明
			holidays.add(String.format("%d-05-01", curyear));//劳动节
			holidays.add(String.format("%d-05-02", curyear));//劳动节
			holidays.add(String.format("%d-05-03", curyear));//劳动节
			holidays.add(String.format("%d-05-04", curyear));//劳动节
			holidays.add(String.format("%d-05-05", curyear));//劳动节
			holidays.add(String.format("%d-05-31", curyear));//端午
			holidays.add(String.format("%d-06-01", curyear));//端午
			holidays.add(String.format("%d-06-02", curyear));//端午
			holidays.add(String.format("%d-10-01", curyear));//国庆
			holidays.add(String.format("%d-10-02", curyear));//国庆
			holidays.add(String.format("%d-10-03", curyear));//国庆
			holidays.add(String.format("%d-10-04", curyear));//国庆
			holidays.add(String.format("%d-10-05", curyear));//国庆
			holidays.add(String.format("%d-10-06", curyear));//国庆
			holidays.add(String.format("%d-10-07", curyear));//国庆

			//调休上班日：即使是周末也按工作日处理
			adjustedWorkdays.add(String.format("%d-04-27", curyear)); //调休上班-劳动节
			adjustedWorkdays.add(String.format("%d-09-28", curyear)); //调休上班-国庆
			adjustedWorkdays.add(String.format("%d-10-11", curyear)); //调休上班-国庆
		}
		//判断当前日期是否为节假日
		String dateString = String.format("%tF", calendar);

		// %tF formats the calendar as yyyy-MM-dd, which matches the set keys. Examples: Saturday
		// 10:00 is true; Wednesday 19:00 is true through hour >= 19; Wednesday 18:59 on a
		// non-holiday is false; Sunday 20:00 on a date in adjustedWorkdays is false, because that
		// set overrides all the other conditions.
		if ((dayWeek == Calendar.SATURDAY ||
				dayWeek == Calendar.SUNDAY ||
				hour >= 19 ||
				holidays.contains(dateString)
		) && !adjustedWorkdays.contains(dateString)) {
			Log.e(TAG, "当前属于节假日");
			return true;
		} else {
			Log.e(TAG, "当前工作日");
			return false;
		}
	}


	/**
	 * Adds a new horizontal container to the window on every call and puts a banner into it. A
	 * banner left from an earlier call is destroyed first, because bannerView is static and keeps
	 * the previous instance.
	 */
	public void ShowBanner()
	{
		LinearLayout linearLayout = new LinearLayout(mActivity);

		//设置水平布局，该布局不会换行
		linearLayout.setOrientation(LinearLayout.HORIZONTAL);
		// Plain int values in LayoutParams are pixels, so this region is 580 by 160 pixels
		// whatever the screen density, pinned to the top centre.
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(580, 160);    //设置布局的大小
		layoutParams.gravity = Gravity.TOP|Gravity.CENTER_HORIZONTAL;    //设置布局的在屏幕的位置，靠上居中
		mActivity.addContentView(linearLayout,layoutParams);

		if(bannerView!=null)
		{
			linearLayout.removeView(bannerView);
			bannerView.destroy();
		}
		bannerView = new BannerView(mActivity);         //横幅广告View
		bannerView.setAdId("your_banner_ad_id");         //对应的adID广告的标识
		bannerView.setBannerAdSize(BannerAdSize.BANNER_SIZE_360_57);     //设置广告尺寸
		bannerView.setBackgroundColor(Color.TRANSPARENT);
		linearLayout.addView(bannerView);         //将广告View设置在布局上
		//设置广告轮播刷新间隔
		bannerView.setBannerRefresh(30);
		// Every callback only logs; a failed banner load is not retried here beyond the refresh
		// interval set above.
		bannerView.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				Log.e("zzz", "onAdLoaded");
			}

			@Override
			public void onAdFailed(int errorCode) {
				Log.e("zzz", "当广告加载失败时调用。: "+errorCode);
			}

			@Override
			public void onAdOpened() {
				Log.e("zzz", "onAdOpened");
			}

			@Override
			public void onAdClicked() {
				Log.e("zzz", "onAdClicked");
			}

			@Override
			public void onAdLeave() {
				Log.e("zzz", "onAdLeave");
			}

			@Override
			public void onAdClosed() {
				Log.e("zzz", "onAdClosed");
			}
		});  //广告监听器

		// A default AdParam with no extra targeting; the request is asynchronous and its result
		// arrives in the listener above.
		AdParam adParam = new AdParam.Builder().build();    //默认的广告请求参数
		bannerView.loadAd(adParam);            //加载广告

	}
	/**
	 * Static, so the banner instance outlives the activity object that created it until the next
	 * ShowBanner call destroys it.
	 */
	private static BannerView bannerView;           //横幅广告View
	/**
	 * The native ad currently bound to the overlay. It is kept so it can be destroyed when the
	 * next ad arrives.
	 */
	private NativeAd globalNativeAd;

	/**
	 * The ad slot inside the overlay. null means no native ad is bound, and LoadNativeAD only
	 * starts a new load while it is null.
	 */
	public FrameLayout adFrameLayout;
	public  static NativeView nativeView;
	/**
	 * Inflated anew on each load. The close button, a dislike and a failed load remove it from its
	 * parent.
	 */
	public FrameLayout frameLayout; // 原生插屏广告的外层布局

	/**
	 * Inflates the overlay and attaches it to the window at once, then loads one native ad. When
	 * the ad arrives it fills the overlay's slot. The method must run on the UI thread, as the
	 * callers above arrange.
	 */
	public void LoadNativeAD() {
		Log.e(TAG, "LoadNativeAD: 进入了原生");
		Log.e(TAG, "frameLayout: "+frameLayout);
		Log.e(TAG, "LoadNativeAD: "+nativeView);
		if (adFrameLayout ==null ){
			Log.e(TAG, "LoadNativeAD: 进入了里原生");
			// The overlay is inflated with a null parent so it can be attached later with the
			// centred layout params built next.
			frameLayout = (FrameLayout)getLayoutInflater().inflate(R.layout.activity_native_interstitial, null);
			FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
			layoutParams.gravity = Gravity.CENTER;
			NativeAdLoader.Builder builder = new NativeAdLoader.Builder(this, "your_native_ad_id");
			NativeAdLoader nativeAdLoader = builder.setNativeAdLoadedListener(new NativeAd.NativeAdLoadedListener() {
				@Override
				public void onNativeAdLoaded(NativeAd nativeAd) {
					// Destroys the previous ad before replacing the reference, so only one native
					// ad is held at a time.
					if (null != globalNativeAd) {
						globalNativeAd.destroy();
					}
					globalNativeAd = nativeAd;
					// adFrameLayout becomes non-null only here, after a successful load. That is
					// also when later LoadNativeAD calls start to skip their work.
					adFrameLayout = frameLayout.findViewById(R.id.frame_layout_ad);
					nativeView = (NativeView)getLayoutInflater().inflate(R.layout.ad_native,null);
					initNativeAdView(nativeAd,nativeView);
					// Clearing the slot first keeps exactly one NativeView inside the frame.
					adFrameLayout.removeAllViews();
					adFrameLayout.addView(nativeView);
					nativeAd.setDislikeAdListener(new DislikeAdListener() {
						@Override
						public void onAdDisliked() {
							// A dislike removes the ad view and the overlay, and re-arms isok, as
							// the close button does.
							adFrameLayout.removeView(nativeView);
							adFrameLayout = null;
							isok = true;
							((ViewGroup) frameLayout.getParent()).removeView(frameLayout);
						}
					});
				}
			})
			.setAdListener(new AdListener() {
				@Override
				public void onAdClicked() {
					super.onAdClicked();
				}

				@Override
				public void onAdFailed(int errorCode) {
					Log.e(TAG, "onAdFailed: "+errorCode);
					// Resetting isok lets the next ChaPing, SelfShowYuanSheng or timer run try
					// again. The overlay added before the load is then removed.
					isok = true;
					((ViewGroup) frameLayout.getParent()).removeView(frameLayout);

				}
			})
			.build();
			nativeAdLoader.loadAd(new AdParam.Builder().build());
			// The overlay is added right away, before the load result comes back. If the load
			// fails, it is removed again while isok is reset.
			addContentView(frameLayout, layoutParams);
		}
	}
	/**
	 * Returns an int from min to max, both included. For min 1 and max 3, Math.random in [0,1)
	 * gives 1 + [0,3), which the cast truncates to 1, 2 or 3.
	 */
	public static int	GetRandomNum(int min, int max){
		return (int) (min + Math.random() * (max - min + 1));
	}
	/**
	 * Binds the loaded ad's fields to the inflated NativeView and wires its buttons. It ends with
	 * setNativeAd so the SDK can track the view.
	 */
	private void initNativeAdView(NativeAd nativeAd, NativeView adView) {
		// Native title component.
		adView.setTitleView(adView.findViewById(R.id.ad_title));
		((TextView) adView.getTitleView()).setText(nativeAd.getTitle());
		// Main image/video component.
		adView.setMediaView(adView.findViewById(R.id.ad_media));
		adView.setImageView(adView.findViewById(R.id.close_btn));
		adView.getMediaView().setMediaContent(nativeAd.getMediaContent());
		// Native ad source component.
		adView.setAdSourceView(adView.findViewById(R.id.ad_source));
		// Native call-to-action button component.
		adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
		// Native app info components.
		adView.setTitleView(adView.findViewById(R.id.developerView));
		((TextView)adView.getTitleView()).setText(nativeAd.getAppInfo().getDeveloperName());
		// setTitleView is reused as a handle to reach each text view in turn. Each call replaces
		// the registered title view, so the version view is the one left registered; the texts
		// already set stay on their TextViews.
		adView.setTitleView(adView.findViewById(R.id.verson));
		((TextView)adView.getTitleView()).setText(nativeAd.getAppInfo().getVersionName());
		// The permission, privacy and detail buttons each hand mActivity to the SDK, which opens
		// the matching page for the advertised app.
		Button btn_per = adView.findViewById(R.id.permission);
		btn_per.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				nativeAd.getAppInfo().showPermissionPage(UnityPlayerActivity.mActivity);
			}
		});
		Button privery = adView.findViewById(R.id.privery);
		privery.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				nativeAd.getAppInfo().showPrivacyPolicy(UnityPlayerActivity.mActivity);
			}
		});
		Button btn_details = adView.findViewById(R.id.detail);
		btn_details.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				nativeAd.showAppDetailPage(UnityPlayerActivity.mActivity);
			}
		});

		// Set the visibility of the ad source component. If the ad source is absent, set the visibility to INVISIBLE,
		// otherwise, users will see a blank component.
		if (null != nativeAd.getAdSource()) {
			((TextView) adView.getAdSourceView()).setText(nativeAd.getAdSource());
		}
		// The visibility is set whether or not text was set, so a missing source leaves an
		// invisible, space-holding view rather than an empty one.
		adView.getAdSourceView().setVisibility(null != nativeAd.getAdSource() ? View.VISIBLE : View.INVISIBLE);
		// Set and the visibility of the call-to-action(CTA) component. If the CTA field is absent,
		// set the visibility to INVISIBLE, otherwise, users will see a blank component.
		if (null != nativeAd.getCallToAction()) {
			((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
		}
		adView.getCallToActionView().setVisibility(null != nativeAd.getCallToAction() ? View.VISIBLE : View.INVISIBLE);

		//关闭原生广告按钮
		Button close_btn1 = adView.findViewById(R.id.close_btn1);
		close_btn1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Does the same clean-up as a dislike: re-arms isok, empties and releases the
				// slot, then detaches the overlay from the window.
				isok = true;
				adFrameLayout.removeAllViews();
				adFrameLayout = null;
				ViewGroup parent = (ViewGroup) frameLayout.getParent();
				parent.removeView(frameLayout);
			}
		});
		// Register the native ad with the view so the SDK can track exposures and clicks.
		adView.setNativeAd(nativeAd);
	}

	//激励视频广告
	public void createRewardAd() {
		// A new RewardAd is created on every call. The listener shows the ad as soon as it loads,
		// and shows and destroys that same ad, even after a later call has replaced the field.
		RewardAd ad = rewardAd = new RewardAd(mActivity, "your_reward_ad_id");
		RewardAdLoadListener adListener = new RewardAdLoadListener() {
			@Override
			public void onRewardedLoaded() {
				Log.e(TAG, "onRewardedLoaded: ");
				// The ad is shown as soon as it loads, with no separate readiness check, and the
				// captured local ad is the one shown.
				ad.show(UnityPlayerActivity.mActivity, new RewardAdStatusListener() {
					@Override
					public void onRewardAdOpened() {
						Log.e(TAG, "onRewardAdOpened: ");
					}
					@Override
					public void onRewardAdFailedToShow(int errorCode) {
						Log.e(TAG, "onRewardAdFailedToShow: "+errorCode);
						isok = true;
					}
					@Override
					public void onRewardAdClosed() {
						Log.e(TAG, "onRewardAdClosed: ");
						// destroy runs only on close. A failed show re-arms isok but does not
						// destroy the ad.
						isok = true;
						ad.destroy();
					}

					@Override
					public void onRewarded(Reward reward) {
						Log.e(TAG, "onRewarded: ");
						// The Unity object AndroidObj gets GameCallBack with an empty message only
						// when the SDK reports the reward, not when the ad merely closes.
						UnityPlayer.UnitySendMessage("AndroidObj", "GameCallBack","");
					}
				});
			}
			@Override
			public void onRewardAdFailedToLoad(int errorCode) {
				// A load failure shows a long network-check toast and re-arms isok; no reward
				// message goes to Unity.
				Log.e(TAG, "onRewardAdFailedToLoad: "+errorCode);
				Toast.makeText(mActivity, "广告加载失败，请检查您的网络设置", Toast.LENGTH_LONG).show();
				isok = true;
			}
		};
		// Invoke loadAd() to load an ad.
		rewardAd.loadAd(new AdParam.Builder().build(), adListener);
	}
	/**
	 * Replaced on every createRewardAd call; the callbacks use the captured local ad, not this
	 * field.
	 */
	private RewardAd rewardAd;

	// 华为登录

	public void Huawei(){
		//检查协议是否同意。
		AccountAuthParams mAuthParam = AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM_GAME;
		// Runs the JosApps init with the game auth params and an anti-addiction callback that
		// finishes the activity and ends the process.
		JosAppsClient josAppsClient = JosApps.getJosAppsClient(this);
		ResourceLoaderUtil.setmContext(UnityPlayerActivity.this);

		Task<Void> task = josAppsClient.init(new AppParams(mAuthParam, new AntiAddictionCallback() {
			@Override
			public void onExit() {
				//退出游戏回调，用于接收防沉迷退出结果。
				Log.e(TAG, "onExit: ");
				UnityPlayerActivity.this.finish();
				System.exit(0);
			}
		}));
		task.addOnSuccessListener(new OnSuccessListener<Void>() {
			@Override
			public void onSuccess(Void aVoid) {
				Log.e(TAG, "onSuccess: ");
			}
		}).addOnFailureListener(new OnFailureListener() {
			@Override
			public void onFailure(Exception e) {
				Log.e(TAG, "onFailure: "+e);
				if (e instanceof ApiException) {
					ApiException apiException = (ApiException) e;
					int errorCode = apiException.getStatusCode();
					//如果提示7401，则表示没有同意协议
					if(errorCode == 7401){
						Log.e(TAG, "onFailure: ");
						// On status 7401 the method calls itself, so init repeats until the
						// agreement is accepted or a different result comes back. Other failures
						// are only logged.
						Huawei();
					}
				}

			}
		});
	}


	public void KeFu(){

	}


	// SDK初始化
	private void Init() {
		// Starts the sign-in chain: the JosApps init, then on success the floating window and
		// signIn. Each failure code picks its own path below.
		Log.e(TAG, "Init:进行初始化");
		//检查协议是否同意。
		AccountAuthParams mAuthParam = AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM_GAME;

		// ResourceLoaderUtil is given the activity context before init, the same order Huawei()
		// and SDKIgin use.
		JosAppsClient josAppsClient = JosApps.getJosAppsClient(mActivity);
		ResourceLoaderUtil.setmContext(mActivity);
		//防沉迷回调接口注册为退出游戏
		josAppsClient.init(new AppParams(mAuthParam, new AntiAddictionCallback() {
			@Override
			public void onExit() {
				//退出游戏回调，用于接收防沉迷退出结果。
				UnityPlayerActivity.this.finish();
				System.exit(0);
			}
		})).addOnSuccessListener(new OnSuccessListener<Void>() {
			@Override
			public void onSuccess(Void aVoid) {
				Log.e(TAG, "onSuccess: 初始化成功，调用登录接口");
				//初始化成功后显示浮标并拉起登录
				Games.getBuoyClient(mActivity).showFloatWindow();
				// signIn is called only after init succeeds and the floating window has been
				// requested.
				signIn();
			}
		}).addOnFailureListener(new OnFailureListener() {
			@Override
			public void onFailure(Exception e) {
				// Failures that are not an ApiException fall through every branch, and the chain
				// stops there.
				if (e instanceof ApiException) {
					ApiException apiException = (ApiException) e;
					int errorCode = apiException.getStatusCode();
					//如果提示7401，则表示没有同意协议
					if (errorCode == 7401) {
						Log.i(TAG, "has reject the protocol");
						Toast.makeText(mActivity, "未同意华为联运隐私协议,请同意或退出游戏", Toast.LENGTH_LONG).show();
						// Shows a toast and runs Init again right away, so a declined agreement
						// loops back through this handler on each new refusal.
						Init();
					} else if (errorCode == 7002) {
						Log.i(TAG, "Network error");
						// 7002 opens the network dialog; its retry button calls Init again.
						No_INTERL();
					}else if(errorCode == 907135003){
					// This status code also restarts Init at once, without a toast or dialog.
					Init();
					}
					else {
						// Any other ApiException status skips sign-in and asks for the player
						// directly.
						getGamePlayer();
					}
				}
			}
		});
	}

	/**
	 * Builds fresh game-scope auth params on each call; signIn passes them to AccountAuthManager.
	 */
	public AccountAuthParams getHuaweiIdParams(){
		return new AccountAuthParamsHelper(AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM_GAME).createParams();
	}

	private void signIn() {
		AccountAuthService as = AccountAuthManager.getService(this, getHuaweiIdParams());
		//静默登录
		Task<AuthAccount> task = as.silentSignIn();
		// A silent sign-in that succeeds goes straight on to getGamePlayer without showing any UI.
		task.addOnSuccessListener(new OnSuccessListener<AuthAccount>() {
			@Override
			public void onSuccess(AuthAccount authAccount) {
				Log.e(TAG, "odisplay:" + authAccount.getDisplayName());
				getGamePlayer();
			}
		}).addOnFailureListener(new OnFailureListener() {
			@Override
			public void onFailure(Exception e) {
				if (e instanceof ApiException) {
					ApiException apiException = (ApiException) e;
					Log.e(TAG, "signIn failed:" + apiException.getStatusCode());
					//静默登录失败后，第一次拉起登录页，之后弹出提示框
					if (yemian == 0) {
						// Only the first failure in this activity instance opens the sign-in page,
						// because yemian is incremented afterwards and never reset. Later failures
						// show the Endit_ligit dialog instead.
						loginYeMian();
						yemian++;
					} else {
						Endit_ligit();
					}
				}
			}
		});
	}
	/**
	 * Counts silent sign-in failures that opened the sign-in page; only 0 versus non-zero matters.
	 */
	private int yemian = 0;
	/**
	 * Requests the current player. On success the token and ids are read but only the display name
	 * is logged. On an ApiException failure the retry-or-exit dialog is shown.
	 */
	public void getGamePlayer() {
		Log.e(TAG, "getGamePlayer: 获取玩家信息！");
		Task<Player> task = Games.getPlayersClient(this).getGamePlayer();
		task.addOnSuccessListener(new OnSuccessListener<Player>() {
			@Override
			public void onSuccess(Player player) {
				String accessToken = player.getAccessToken();
				String playerDisplayName = player.getDisplayName();
				String playerId = player.getUnionId();
				String openid = player.getOpenId();
				Log.e(TAG, "onSuccess: 获取玩家信息成功！1：" + playerDisplayName);
			}
		}).addOnFailureListener(new OnFailureListener() {
			@Override
			public void onFailure(Exception e) {
						if (e instanceof ApiException) {
							ApiException apiException = (ApiException) e;
							int resultCode = apiException.getStatusCode();
							Log.e(TAG, "获取玩家信息失败！！" + resultCode);
							// All three branches call GetPlayeridFailed, so every status code gets
							// the same dialog; only the logged code differs. A failure that is not
							// an ApiException is ignored.
							if (7400 == apiException.getStatusCode()) {
										GetPlayeridFailed();
							} else if(7018 == apiException.getStatusCode()){
								GetPlayeridFailed();
							}
							else {
								GetPlayeridFailed();
					 		}
			 			}
				 }
		});
	}

	private void huaweiInit() {
		JosAppsClient appsclient = JosApps.getJosAppsClient(mActivity, null);
		Log.e("Log", "huaweiInit: 开始初始化");
	}

	/**
	 * Asks the app update client to check for a newer version. Results arrive in the callback,
	 * which shows the update dialog when the intent carries upgrade info.
	 */
	private void huaweiCheckUpd() {
		CheckUpdateCallBack callBack = new CheckUpdateCallBack() {
			@Override
			public void onUpdateInfo(Intent intent) {
				if (intent != null) {
					// Missing status and failcause extras fall back to UPD_DEFAULT_VALUE, so
					// -10000 in the log means the extra was absent.
					int status = intent.getIntExtra("status", UPD_DEFAULT_VALUE);   // 一般用于检测安装包下载状态
					int rtnCode = intent.getIntExtra("failcause", UPD_DEFAULT_VALUE);  //检查更新的结果码
					String rtnMessage = intent.getStringExtra("failreason");     //检查更新的错误信息
					Serializable info = intent.getSerializableExtra("updatesdk_update_info"); //检查更新的具体信息
					// The instanceof check also covers a null extra, so the dialog opens only when
					// real upgrade info came back.
					if (info instanceof ApkUpgradeInfo) {
						Log.i(TAG, "There is a new update");
						apkUpgradeInfo = (ApkUpgradeInfo) info;
						JosApps.getAppUpdateClient(mActivity).showUpdateDialog(mActivity, apkUpgradeInfo, true);
						Log.i(TAG, "checkUpdatePop success");
					}
					Log.i(TAG, "onUpdateInfo status: " + status + ", rtnCode: " + rtnCode + ", rtnMessage: " + rtnMessage);
				}
			}

			@Override
			public void onMarketInstallInfo(Intent intent) {
				Log.i(TAG, "onMarketInstallInfo");
			}

			@Override
			public void onMarketStoreError(int i) {
				Log.i(TAG, "onMarketStoreError, errCode = " + i);
			}

			@Override
			public void onUpdateStoreError(int i) {
				Log.i(TAG, "onUpdateStoreError, errCode = " + i);
			}
		};
		// The check runs asynchronously; the log line below records that the request was issued,
		// not that it finished.
		JosApps.getAppUpdateClient(mActivity).checkAppUpdate(mActivity, callBack);
		Log.i(TAG, "初始化成功 | init success");
	}

	// 初始化检测更新的默认返回值为-10000。
	public final int UPD_DEFAULT_VALUE = -10000;

	// 华为登录并检查协议
	public void SDKIgin() {
		// Starts the interactive sign-in page and the JosApps init one after the other without
		// waiting, so both run at the same time. The page's result comes back through
		// onActivityResult with 8888.
		authParams = new AccountAuthParamsHelper(AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM).setAuthorizationCode().createParams();
		service = AccountAuthManager.getService(UnityPlayerActivity.this, authParams);
		startActivityForResult(service.getSignInIntent(), 8888);
		//检查协议是否同意。
		AccountAuthParams mAuthParam = AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM_GAME;
		JosAppsClient josAppsClient = JosApps.getJosAppsClient(UnityPlayerActivity.this);
		ResourceLoaderUtil.setmContext(mActivity);
		josAppsClient.init(new AppParams(mAuthParam, new AntiAddictionCallback() {
			@Override
			public void onExit() {
				//退出游戏回调，用于接收防沉迷退出结果。
				Log.e(TAG, "在此处实现游戏防沉迷功能，如保存游戏、调用帐号退出接口: ");
				UnityPlayerActivity.this.finish();
				System.exit(0);
			}
		})).addOnSuccessListener(new OnSuccessListener<Void>() {
			@Override
			public void onSuccess(Void aVoid) {
				Log.e(TAG, "onSuccess: ");
			}
		})
				.addOnFailureListener(new OnFailureListener() {
					@Override
					public void onFailure(Exception e) {
						Log.e(TAG, "onFailure: " + e);
						if (e instanceof ApiException) {
							ApiException apiException = (ApiException) e;
							int errorCode = apiException.getStatusCode();
							//如果提示7401，则表示没有同意协议
							if (errorCode == 7401) {
								Log.e(TAG, "onFailure: ");
								// A rejected agreement hands over to Huawei(), which keeps
								// repeating init on 7401.
								Huawei();
							}
						}
					}
				});
	}
	//华为登录
	public void loginYeMian(){
		// Requests an authorization code with the default account scope, which differs from the
		// game scope used by the silent sign-in.
		authParams = new AccountAuthParamsHelper(AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM) .setAuthorizationCode().createParams();
		service = AccountAuthManager.getService(mActivity, authParams);
		// Request code 8888 is the one onActivityResult checks to parse the sign-in result.
		startActivityForResult(service.getSignInIntent(), 8888);
	}
	//获取玩家信息失败,Unity退出
	public void GetPlayeridFailed(){
		// A non-cancelable dialog, so the user must choose either retry or exit.
		new AlertDialog.Builder(mActivity).setTitle("获取玩家信息失败").setMessage("请检查您的网络,网络正常后请点击重新登录进入游戏").setCancelable(false).setPositiveButton("重新登录", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialogInterface, int i) {
				// Retrying repeats the update check as well as the whole Init chain.
				huaweiCheckUpd();
				Init();
			}
		}).setNegativeButton("退出",new DialogInterface.OnClickListener(){
			@Override
			public void onClick(DialogInterface dialog, int which){
				// Exit finishes the activity and then ends the process.
				mActivity.runOnUiThread(new Runnable(){
					public void run(){
						finish();
						System.exit(0);
					}
				});
			}
		}).create().show();
	}

	public void Endit_ligit(){
		// The login button rebuilds the auth params and reopens the sign-in page with 8888, so a
		// failed result comes back to signIn and can show this dialog again.
		new AlertDialog.Builder(mActivity).setTitle("登录").setMessage("检测到您未登录到华为账号，请登录华为账号或点击退出按钮，谢谢！").setCancelable(false).setPositiveButton("登录", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialogInterface, int i) {
				authParams = new AccountAuthParamsHelper(AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM).setAuthorizationCode().createParams();
				service = AccountAuthManager.getService(UnityPlayerActivity.mActivity, authParams);
				startActivityForResult(service.getSignInIntent(), 8888);
			}
		}).setNegativeButton("退出",new DialogInterface.OnClickListener(){
			@Override
			public void onClick(DialogInterface dialog, int which){
				mActivity.runOnUiThread(new Runnable(){
					public void run(){
						finish();
						System.exit(0);
					}
				});
			}
		}).create().show();
	}

	//网络异常,Unity退出
	public void No_INTERL(){
		// Retrying calls Init only; unlike GetPlayeridFailed, it does not repeat the update check.
		new AlertDialog.Builder(mActivity).setTitle("网络异常").setMessage("请检查您的网络,网络正常后请点击重新登录进入游戏").setCancelable(false).setPositiveButton("重新登录", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialogInterface, int i) {
				Init();
			}
		}).setNegativeButton("退出",new DialogInterface.OnClickListener(){
			@Override
			public void onClick(DialogInterface dialog, int which){
				mActivity.runOnUiThread(new Runnable(){
					public void run(){
						finish();
						System.exit(0);
					}
				});
			}
		}).create().show();
	}

	//删除APP数据
	public static void DeleteFile(File file) {
		// A path that does not exist returns without doing anything.
		if (file.exists() == false) {
			return;
		} else {
			if (file.isFile()) {
				file.delete();
				return;
			}
			if (file.isDirectory()) {
				// listFiles returns null when the directory cannot be read, and that case is
				// treated like an empty directory.
				File[] files = file.listFiles();
				if (files == null || files.length == 0) {
					file.delete();
					return;
				}
				// Children are deleted first because File.delete fails on a non-empty directory.
				// The boolean results of delete are not checked.
				for (File i : files) {
					DeleteFile(i);
				}
				// The directory itself is removed last, once its children are gone.
				file.delete();
			}
		}
	}

	//注销
	public void ZhuXiao(){
		// Asks for confirmation. On confirm the app's data tree is deleted, the home screen is
		// brought up and the process ends; cancel only closes the dialog.
		Log.e(TAG, "注销账号");
		AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
		builder.setTitle("注销账号")
			.setMessage("注销账号将清除用户信息、游戏进度并退出游戏，是否继续？")
			.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// The path is built from the package name. DeleteFile walks it depth-first, so
					// files are removed before their directories.
					DeleteFile(new File("data/data/"+getPackageName()));   //删除用户数据
					// The home intent is started before System.exit, so the launcher is shown in
					// place of the ending app.
					Intent intent = new Intent(Intent.ACTION_MAIN);          //退到桌面
					intent.addCategory(Intent.CATEGORY_HOME);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);
					System.exit(0);
				}
			}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(final DialogInterface dialog, final int which) {
					dialog.cancel();
				}
			})
			.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only 8888, the code used by every sign-in page launch here, is handled.
		if (requestCode == 8888) {//华为登陆参数回调
			Task<AuthAccount> task = AccountAuthManager.parseAuthResultFromIntent(data);
			Log.e(TAG, "onActivityResult11: " + task.isSuccessful());
			// Success shows a short toast and goes on to getGamePlayer, the same next step as a
			// silent sign-in that succeeds.
			if (task.isSuccessful()) {
				Log.e(TAG, "DengLuChenggong: ");
				Toast.makeText(mActivity, "登陆成功!", Toast.LENGTH_SHORT).show();
				getGamePlayer();
			} else {
				Log.e(TAG, "sign in failed:" + ((ApiException) task.getException()).getStatusCode());
				// Failure goes back to signIn. Since yemian is already non-zero by then, a second
				// silent failure shows the Endit_ligit dialog rather than the page.
				signIn();
			}
		}
	}

	// Implement IUnityPlayerLifecycleEvents
	@Override
	public void onUnityPlayerUnloaded() {
		// When Unity unloads, the task is moved to the background instead of finishing the
		// activity.
		moveTaskToBack(true);
	}

	@Override
	public void onUnityPlayerQuitted() {}

	// Pass any events not handled by (unregistered) views straight to UnityPlayer
    @Override public boolean onKeyUp(int keyCode, KeyEvent event)     { return mUnityPlayer.injectEvent(event); }
    @Override public boolean onKeyDown(int keyCode, KeyEvent event)   { return mUnityPlayer.injectEvent(event); }
    @Override public boolean onTouchEvent(MotionEvent event)          { return mUnityPlayer.injectEvent(event); }
    @Override public boolean onGenericMotionEvent(MotionEvent event)  { return mUnityPlayer.injectEvent(event); }
    @Override public boolean dispatchKeyEvent(KeyEvent event) {
        // Only ACTION_MULTIPLE events go straight to Unity. Other key events take the normal
        // dispatch, which ends in the onKeyDown and onKeyUp overrides above.
        if (event.getAction() == KeyEvent.ACTION_MULTIPLE) {
            return mUnityPlayer.injectEvent(event);
        }
        return super.dispatchKeyEvent(event);
    }

	// Override this in your custom UnityPlayerActivity to tweak the command line arguments passed to the Unity Android Player
	// UnityPlayerActivity calls this from 'onCreate'
	// @param cmdLine the current command line arguments, may be null
	// @return the modified command line string or null
    protected String updateUnityCommandLineArguments(String cmdLine)  { return cmdLine; }

	// Quit Unity
    @Override protected void onDestroy ()
	{
		// The timer is cancelled before the player is destroyed, so its task no longer posts
		// LoadNativeAD.
		timer.cancel();
		mUnityPlayer.destroy();
		super.onDestroy();
	}

	@Override protected void onStop()
	{
		super.onStop();
		// onStop and onPause both pause the player, and onStart and onResume both resume it, so
		// each visibility step in either direction is passed on.
		mUnityPlayer.pause();
	}

	@Override protected void onStart()
	{
		super.onStart();
		mUnityPlayer.resume();
	}

	@Override protected void onPause()
	{
		super.onPause();
		mUnityPlayer.pause();
	}

	@Override protected void onResume()
	{
		super.onResume();
		mUnityPlayer.resume();
	}

	// This ensures the layout will be correct.
    @Override public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		mUnityPlayer.configurationChanged(newConfig);
	}

	// Notify Unity of the focus change.
    @Override public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		mUnityPlayer.windowFocusChanged(hasFocus);
	}

    @Override public void onLowMemory() {
		super.onLowMemory();
		mUnityPlayer.lowMemory();
	}

    @Override public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Only TRIM_MEMORY_RUNNING_CRITICAL reaches Unity as a low-memory event; lighter trim
        // levels are handled by the superclass alone.
        if (level == TRIM_MEMORY_RUNNING_CRITICAL) {
            mUnityPlayer.lowMemory();
        }
    }

	@Override protected void onNewIntent(Intent intent)
	{
		// Keep getIntent() up to date with the latest intent for Unity.
		setIntent(intent);
		mUnityPlayer.newIntent(intent);
	}
}
