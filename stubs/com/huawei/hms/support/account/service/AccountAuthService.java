// Stand-in for HMS's sign-in service: silent sign-in succeeds with a placeholder account unless a
// test sets the status code of the next answer in failNextSilentSignIn.
package com.huawei.hms.support.account.service;

import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.support.account.result.AuthAccount;

public class AccountAuthService {
    public static final String ACTION_SIGN_IN = "com.huawei.hms.account.SIGN_IN";
    public static int failNextSilentSignIn;

    public Task<AuthAccount> silentSignIn() {
        int code = failNextSilentSignIn;
        failNextSilentSignIn = 0;
        // Succeeds without a prior sign-in, unlike HMS.
        return Task.answer(new AuthAccount("玩家"), code);
    }

    /** The sign-in page; it answers with the account under AccountAuthManager.EXTRA_ACCOUNT. */
    public Intent getSignInIntent() {
        return new Intent(ACTION_SIGN_IN);
    }
}
