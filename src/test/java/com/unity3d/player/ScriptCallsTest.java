/*
 * Tests the script calls on UnityPlayerActivity other than ads and sign-in: the platform message,
 * the privacy page, the account-cancel dialog, file deletion and random numbers. The activity
 * tests launch through Launch.start and read results from Robolectric's logs, started intents and
 * dialogs. DeleteFile and GetRandomNum are static and run without an activity.
 */
package com.unity3d.player;

import static com.unity3d.player.Launch.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.unity3d.player.privacyview.PrivacyPolicyActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ScriptCallsTest {
    @Test
    public void platformMessageTellsUnityHuaWei() throws Exception {
        Launch.start().CallAndroidControlPalformShow();
        assertTrue(logged("Unity", "UnitySendMessage AndroidObj.SetPalform(HuaWei)"));
    }

    @Test
    public void yinSiOpensThePrivacyPolicy() throws Exception {
        UnityPlayerActivity activity = Launch.start();
        activity.YinSi();
        // YinSi starts an activity without a result, and its intent names PrivacyPolicyActivity.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PrivacyPolicyActivity.class.getName(), started.getComponent().getClassName());

        // The policy page is built from that same intent, because Robolectric only records started
        // activities and does not run them.
        PrivacyPolicyActivity policy = Robolectric.buildActivity(PrivacyPolicyActivity.class, started).setup().get();
        // The content's first child is the scroll view, and that view's only child is the text
        // view.
        ViewGroup scroll = (ViewGroup) ((ViewGroup) policy.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(policy.getString(R.string.privacy_policy), ((TextView) scroll.getChildAt(0)).getText().toString());
    }

    @Test
    public void zhuXiaoAsksFirstAndCancelLeavesEverything() throws Exception {
        UnityPlayerActivity activity = Launch.start();
        activity.ZhuXiao();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("注销账号", shadowOf(dialog).getTitle().toString());
        // The negative button cancels: the dialog closes, the activity keeps running and nothing
        // is started.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Launch.idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void deleteFileRemovesATreeOfFilesAndEmptyFolders() throws Exception {
        File root = Files.createTempDirectory("app").toFile();
        // A tree with an empty nested folder and files at two levels, so deletion has to recurse
        // and remove each folder only after it is empty.
        Files.createDirectories(root.toPath().resolve("shared_prefs/empty"));
        Files.writeString(root.toPath().resolve("shared_prefs/save.xml"), "<map/>");
        Files.writeString(root.toPath().resolve("progress"), "3");
        UnityPlayerActivity.DeleteFile(root);
        assertFalse(root.exists());
    }

    @Test
    public void randomNumbersStayWithinAndReachBothEnds() {
        boolean[] seen = new boolean[3];
        // 300 draws from three values; the chance that 1 or 3 never appears is at most 2 ×
        // (2/3)^300, which is far too small to matter.
        for (int i = 0; i < 300; i++) {
            int number = UnityPlayerActivity.GetRandomNum(1, 3);
            // Both bounds are inclusive, so 1 and 3 may be returned.
            assertTrue(number >= 1 && number <= 3);
            seen[number - 1] = true;
        }
        assertTrue(seen[0] && seen[2]);
    }
}
