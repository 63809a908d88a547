/*
 * Stand-in for GoogleAuthUtil (shrunk to b_2), which needs the Play services app and Google's
 * servers: it issues an access token for the account that asks.
 */
package com.google.android.gms.auth;

import android.content.Context;

import java.io.IOException;
import java.util.UUID;

public class b_2 {

    /** A new access token for email and scope; no account without an email. */
    public static String a(Context context, String email, String scope) throws IOException, a_2 {
        if (email == null || email.isEmpty()) {
            throw new a_2("No account to get a token for");
        }
        // Any scope and nonempty email get a token here, with no device account needed.
        return "stand-in-token." + UUID.randomUUID();
    }
}
