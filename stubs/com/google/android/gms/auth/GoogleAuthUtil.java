/*
 * Stand-in for Google sign-in, which is not rebuilt here: it hands out a token for an account the
 * device holds and refuses any other.
 */
package com.google.android.gms.auth;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

import java.io.IOException;
import java.util.UUID;

public final class GoogleAuthUtil {

    private GoogleAuthUtil() {
    }

    public static String getToken(Context context, String accountName, String scope) throws IOException {
        for (Account account : AccountManager.get(context).getAccountsByType("com.google"))
            if (account.name.equals(accountName))
                return UUID.randomUUID().toString();
        throw new IOException("No Google account " + accountName + " on this device");
    }
}
