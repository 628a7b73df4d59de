/*
 * Drives the sign-in chain that runs on launch, using the HMS stubs' failure fields for init,
 * silent sign-in and player info, and an update answer for the update check. Each test sets the
 * status code that the next stub answer fails with, launches, and then reads toasts, the latest
 * dialog, the sign-in page started for a result, and the log. The PLAYER line marks that the chain
 * reached the player's info. retry clicks a dialog's positive button to run the step again.
 */
package com.unity3d.player;

import static com.unity3d.player.Launch.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import com.huawei.hms.jos.AppUpdateClient;
import com.huawei.hms.jos.JosAppsClient;
import com.huawei.hms.jos.games.PlayersClient;
import com.huawei.hms.support.account.AccountAuthManager;
import com.huawei.hms.support.account.result.AuthAccount;
import com.huawei.hms.support.account.service.AccountAuthService;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    private static final String PLAYER = "onSuccess: 获取玩家信息成功！1：玩家";

    private static UnityPlayerActivity launchWithInitFailing(int code) throws Exception {
        // Clears the log first, so lines from an earlier launch in the same test can't satisfy the
        // checks.
        ShadowLog.clear();
        JosAppsClient.failNextInit = code;
        return Launch.start();
    }

    /** Asserts that the latest dialog has the title, and clicks its retry button. */
    private static void retry(String title) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(title, shadowOf(dialog).getTitle().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Launch.idle();
    }

    private static ShadowActivity.IntentForResult signInPage(UnityPlayerActivity activity) {
        ShadowActivity.IntentForResult page = shadowOf(activity).getNextStartedActivityForResult();
        // The sign-in page is started for a result with request code 8888 and the HMS sign-in
        // action.
        assertEquals(8888, page.requestCode);
        assertEquals(AccountAuthService.ACTION_SIGN_IN, page.intent.getAction());
        return page;
    }

    @Test
    public void initFailuresRetryOrGoOnToThePlayerInfo() throws Exception {
        // With 7401, a toast asks the player to accept the privacy agreement, yet init and the
        // player's info still follow; 907135003 also goes on.
        UnityPlayerActivity activity = launchWithInitFailing(7401);
        assertEquals("未同意华为联运隐私协议,请同意或退出游戏", ShadowToast.getTextOfLatestToast());
        assertTrue(logged("HMS", "init ok"));
        assertTrue(logged(activity.TAG, PLAYER));

        launchWithInitFailing(907135003);
        assertTrue(logged("HMS", "init ok"));
        assertTrue(logged(activity.TAG, PLAYER));

        // With 7002, init does not complete until the retry in the 网络异常 dialog runs it again.
        launchWithInitFailing(7002);
        assertFalse(logged("HMS", "init ok"));
        retry("网络异常");
        assertTrue(logged("HMS", "init ok"));
        assertTrue(logged(activity.TAG, PLAYER));

        // With 6004, the float window is skipped but the chain still reaches the player's info.
        launchWithInitFailing(6004);
        assertFalse(logged("HMS", "showFloatWindow"));
        assertTrue(logged(activity.TAG, PLAYER));
    }

    @Test
    public void failedSilentSignInOpensTheSignInPageThenTheLoginDialog() throws Exception {
        // A failed silent sign-in opens the sign-in page.
        AccountAuthService.failNextSilentSignIn = 2001;
        UnityPlayerActivity activity = Launch.start();
        ShadowActivity.IntentForResult page = signInPage(activity);

        // Set again before the cancelled result; the test then expects the 登录 dialog and no player
        // info.
        AccountAuthService.failNextSilentSignIn = 2001;
        shadowOf(activity).receiveResult(page.intent, Activity.RESULT_CANCELED, null);
        Launch.idle();
        assertFalse(logged(activity.TAG, PLAYER));
        retry("登录");

        page = signInPage(activity);
        // An OK result carrying an account completes sign-in, with the 登陆成功! toast and the
        // player's info.
        Intent result = new Intent().putExtra(AccountAuthManager.EXTRA_ACCOUNT, new AuthAccount("玩家"));
        shadowOf(activity).receiveResult(page.intent, Activity.RESULT_OK, result);
        Launch.idle();
        assertEquals("登陆成功!", ShadowToast.getTextOfLatestToast());
        assertTrue(logged(activity.TAG, PLAYER));
    }

    @Test
    public void failedPlayerInfoDialogChecksForUpdatesAndSignsInAgain() throws Exception {
        PlayersClient.failNextGamePlayer = 7400;
        UnityPlayerActivity activity = Launch.start();
        // Cleared after launch, so the lines below come only from the retry in the 获取玩家信息失败
        // dialog: init first, then the player's info.
        ShadowLog.clear();
        retry("获取玩家信息失败");
        assertTrue(logged(activity.TAG, "初始化成功 | init success"));
        assertTrue(logged("HMS", "init ok"));
        assertTrue(logged(activity.TAG, PLAYER));
    }

    @Test
    public void sdkIginOpensTheSignInPageAndChecksTheProtocolAgainOn7401() throws Exception {
        UnityPlayerActivity activity = Launch.start();
        ShadowLog.clear();
        // Set after launch, so only the init that SDKIgin runs fails with 7401; the log then shows
        // that failure followed by a successful init.
        JosAppsClient.failNextInit = 7401;
        activity.SDKIgin();
        Launch.idle();
        signInPage(activity);
        assertTrue(logged("HMS", "init 7401"));
        assertTrue(logged("HMS", "init ok"));
    }

    @Test
    public void anUpdateInTheResultAsksForTheUpdateDialog() throws Exception {
        ApkUpgradeInfo update = new ApkUpgradeInfo();
        // With an update in the check's answer, launch asks for a forced update dialog. The second
        // launch logs no dialog, while both launches log the same status line.
        AppUpdateClient.nextUpdate = update;
        UnityPlayerActivity activity = Launch.start();
        assertTrue(logged("HMS", "showUpdateDialog " + update + " force=true"));
        assertTrue(logged(activity.TAG, "onUpdateInfo status: -10000, rtnCode: -10000, rtnMessage: null"));

        ShadowLog.clear();
        activity = Launch.start();
        assertFalse(ShadowLog.getLogsForTag("HMS").stream().anyMatch(item -> item.msg.startsWith("showUpdateDialog")));
        assertTrue(logged(activity.TAG, "onUpdateInfo status: -10000, rtnCode: -10000, rtnMessage: null"));
    }
}
