/*
 * Launches the app through Launch.start and checks the first screen: the Unity player filling the
 * content view, a banner strip over it, the HMS ads setup, and the sign-in path that ends with the
 * player's info. The tests also check that key input and pause reach the player, that unloading
 * the player moves the task to the back, and that destroying the activity ends its timer thread.
 */
package com.unity3d.player;

import static com.unity3d.player.Launch.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.huawei.hms.ads.banner.BannerView;

import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Test
    public void launchFillsTheScreenShowsTheBannerAndSignsIn() throws Exception {
        UnityPlayerActivity activity = Launch.start();
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof UnityPlayer);
        // The player is the content's first child and has the content view's full size.
        assertEquals(content.getWidth(), content.getChildAt(0).getWidth());
        assertEquals(content.getHeight(), content.getChildAt(0).getHeight());

        // The second child is the strip that holds the banner, laid over the player.
        ViewGroup strip = (ViewGroup) content.getChildAt(1);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) strip.getLayoutParams();
        assertEquals(580, params.width);
        assertEquals(160, params.height);
        assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL, params.gravity);
        assertTrue(strip.getChildAt(0) instanceof BannerView);
        assertTrue(logged("zzz", "onAdLoaded"));
        assertTrue(logged("HMS", "HwAds.init"));

        // These lines come from the sign-in path that runs on launch, up to the player's info.
        assertTrue(logged("HMS", "showFloatWindow"));
        assertTrue(logged(activity.TAG, "odisplay:玩家"));
        assertTrue(logged(activity.TAG, "onSuccess: 获取玩家信息成功！1：玩家"));
    }

    @Test
    public void lifecycleAndInputGoToTheUnityPlayer() throws Exception {
        UnityPlayerActivity activity = Launch.start();
        KeyEvent key = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A);
        // onKeyDown returns true and hands the same KeyEvent to the player, which logs it.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_A, key));
        assertTrue(logged("Unity", "injectEvent " + key));
        activity.onPause();
        assertTrue(logged("Unity", "pause"));
        activity.onUnityPlayerUnloaded();
        assertTrue(shadowOf(activity).isTaskMovedToBack());
    }

    @Test
    public void destroyStopsTheNativeAdTimer() throws Exception {
        // Threads alive before setup are recorded, so the activity's timer can be picked out as
        // the new thread named Timer-, which is java.util.Timer's default name.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        ActivityController<UnityPlayerActivity> controller = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        Thread timer = Thread.getAllStackTraces().keySet().stream()
                .filter(thread -> !before.contains(thread) && thread.getName().startsWith("Timer-")).findFirst().get();
        controller.destroy();
        // Waits up to 5 s for the thread to end after destroy.
        timer.join(5000);
        assertFalse(timer.isAlive());
    }
}
