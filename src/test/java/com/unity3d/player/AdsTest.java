/*
 * Robolectric tests of the ad calls the game makes: ChaPing's native ad overlay, the weekday,
 * evening and holiday rule of IsNative_2, GetTime's clock, and GameVideo1's reward ad. Before each
 * test the default time zone is shifted so that the local clock reads a chosen day and hour, and
 * the zone is put back afterwards. Ads come from the HMS stubs, which answer on the main looper,
 * so each ad call is followed by Launch.idle before the result is checked. A test makes the next
 * load fail by setting a stub's failNextLoad.
 */
package com.unity3d.player;

import static com.unity3d.player.Launch.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.hms.ads.nativead.NativeAd;
import com.huawei.hms.ads.nativead.NativeAdLoader;
import com.huawei.hms.ads.reward.RewardAd;

import java.util.Calendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * The zone in force before any test; it is restored after each one because setNow replaces the
     * JVM-wide default.
     */
    private static final TimeZone ZONE = TimeZone.getDefault();
    /**
     * The line logged under the Unity tag when the game's callback is sent; GameVideo1 expects it
     * only when the reward ad loads.
     */
    private static final String CALLBACK = "UnitySendMessage AndroidObj.GameCallBack()";

    /** Makes it hour:30 in the default time zone, days after today (UTC); returns that date. */
    private static String setNow(int days, int hour) {
        Calendar wall = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        long now = wall.getTimeInMillis();
        wall.add(Calendar.DATE, days);
        wall.set(Calendar.HOUR_OF_DAY, hour);
        wall.set(Calendar.MINUTE, 30);
        // The offset is the target wall time minus now, both read from one UTC calendar. For
        // example, UTC 03:15 with days 0 and hour 10 gives a wall time of 10:30 and an offset of 7
        // h 15 min, so the local clock reads 10:30. Seconds and milliseconds are the same on both
        // sides, so they cancel out.
        TimeZone.setDefault(new SimpleTimeZone((int) (wall.getTimeInMillis() - now), "test"));
        // %tF gives yyyy-MM-dd of the target day, read from the UTC calendar, which already holds
        // the shifted date.
        return String.format("%tF", wall);
    }

    private static int daysTo(int dayOfWeek) {
        // Days from today's UTC weekday forward to dayOfWeek, from 0 to 6; adding 7 keeps the
        // difference non-negative. For example, Thursday (5) to Monday (2) gives (2 - 5 + 7) % 7 =
        // 4.
        return (dayOfWeek - Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.DAY_OF_WEEK) + 7) % 7;
    }

    /** A working morning, so that no launched activity's 30 s timer loads an ad during a test. */
    @Before
    public void workingMorning() {
        UnityPlayerActivity probe = new UnityPlayerActivity();
        int days = 0;
        do {
            // Tries 10:00 today, then tomorrow, and so on, until IsNative_2 reports a day on which
            // the timer would not load.
            setNow(days++, 10);
        } while (probe.IsNative_2());
        // A static flag shared across tests; the ChaPing test expects it to be false while an
        // overlay is shown and true once the overlay is gone.
        UnityPlayerActivity.isok = true;
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(ZONE);
    }

    private static String text(View overlay, int id) {
        return ((TextView) overlay.findViewById(id)).getText().toString();
    }

    @Test
    public void chaPingShowsTheLoadedNativeAdAndCloseDislikeOrAFailedLoadRemoveTheOverlay() throws Exception {
        UnityPlayerActivity activity = Launch.start();
        // Read only for the placeholder texts, which every stub ad shares.
        NativeAd ad = new NativeAd();
        // Runs twice to show that an overlay can open again after the previous one was closed.
        for (int shown = 0; shown < 2; shown++) {
            activity.ChaPing();
            Launch.idle();
            View overlay = activity.frameLayout;
            assertSame(activity.findViewById(android.R.id.content), overlay.getParent());
            assertEquals(ad.getTitle(), text(overlay, R.id.ad_title));
            assertEquals(ad.getAdSource(), text(overlay, R.id.ad_source));
            assertEquals(ad.getCallToAction(), text(overlay, R.id.ad_call_to_action));
            assertNotNull(((ImageView) overlay.findViewById(R.id.ad_media)).getDrawable());
            assertFalse(UnityPlayerActivity.isok);

            overlay.findViewById(R.id.close_btn1).performClick();
            assertNull(overlay.getParent());
            assertTrue(UnityPlayerActivity.isok);
        }

        activity.ChaPing();
        Launch.idle();
        View disliked = activity.frameLayout;
        // Dislikes through the ad registered with the static native view, as the ad's own menu
        // would.
        UnityPlayerActivity.nativeView.getNativeAd().dislikeAd();
        assertNull(disliked.getParent());
        assertTrue(UnityPlayerActivity.isok);

        // The next native load answers with error code 3 instead of an ad, so the new overlay
        // built for it is never attached.
        NativeAdLoader.failNextLoad = 3;
        activity.ChaPing();
        Launch.idle();
        assertNotSame(disliked, activity.frameLayout);
        assertNull(activity.frameLayout.getParent());
        assertTrue(logged(activity.TAG, "onAdFailed: 3"));
        assertTrue(UnityPlayerActivity.isok);
    }

    @Test
    public void nativeTimerRunsOnWeekendsEveningsAndHolidaysButNotOnAdjustedWorkingDays() {
        UnityPlayerActivity activity = new UnityPlayerActivity();
        // One call first, so the checks below see holidays and adjustedWorkdays holding only the
        // dates this test adds.
        activity.IsNative_2();
        activity.holidays.clear();
        activity.adjustedWorkdays.clear();

        String monday = setNow(daysTo(Calendar.MONDAY), 10);
        // Monday 10:30 is a working morning, Monday 19:30 counts as evening, and Saturday is a
        // weekend day.
        assertFalse(activity.IsNative_2());
        setNow(daysTo(Calendar.MONDAY), 19);
        assertTrue(activity.IsNative_2());
        String saturday = setNow(daysTo(Calendar.SATURDAY), 10);
        assertTrue(activity.IsNative_2());

        // A Monday listed as a holiday runs the timer even in the morning, while a Saturday listed
        // as an adjusted workday does not, even at 20:30.
        activity.holidays.add(monday);
        setNow(daysTo(Calendar.MONDAY), 10);
        assertTrue(activity.IsNative_2());
        activity.adjustedWorkdays.add(saturday);
        setNow(daysTo(Calendar.SATURDAY), 20);
        assertFalse(activity.IsNative_2());
    }

    @Test
    public void getTimeAnswersTheTimeOfDayOnA24HourClock() {
        String today = setNow(0, 20);
        // The result starts with the date followed by " :20:", so 20:30 shows as hour 20, not 8.
        assertTrue(new UnityPlayerActivity().GetTime().startsWith(today + " :20:"));
    }

    @Test
    public void gameVideo1SendsTheRewardCallbackAndAFailedLoadShowsTheToast() throws Exception {
        UnityPlayerActivity activity = Launch.start();
        activity.GameVideo1();
        Launch.idle();
        assertTrue(logged("Unity", CALLBACK));

        // Drops the first call's callback, so the check below sees only the failed call's log.
        ShadowLog.clear();
        // The next reward load fails with code 3, so the toast appears and no callback is sent.
        RewardAd.failNextLoad = 3;
        activity.GameVideo1();
        Launch.idle();
        assertEquals("广告加载失败，请检查您的网络设置", ShadowToast.getTextOfLatestToast());
        assertFalse(logged("Unity", CALLBACK));
    }
}
