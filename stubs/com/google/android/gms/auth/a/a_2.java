/*
 * Stand-in for Auth (shrunk to a_2) from play-services-auth, which needs the Play services app:
 * i names the sign-in API, n gives the sign-in Intent and signs out.
 */
package com.google.android.gms.auth.a;

import android.content.Intent;

import com.google.android.gms.common.api.f;

public class a_2 {

    /** The sign-in API (GOOGLE_SIGN_IN_API). */
    public static final String i = "Auth.GOOGLE_SIGN_IN_API";

    /** The sign-in calls (GoogleSignInApi). */
    public static final SignInApi n = new SignInApi();

    public static class SignInApi {

        /** Action of the Intent that a run answers with the chosen account. */
        public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";

        /** The sign-in Intent. */
        public Intent a(f client) {
            // Only the action is set; the SDK's Intent also names its sign-in activity and carries
            // the options.
            return new Intent(ACTION_SIGN_IN);
        }

        /** Signs out; the stand-in keeps no signed-in account, so nothing is left to clear. */
        public void c(f client) {
        }
    }
}
