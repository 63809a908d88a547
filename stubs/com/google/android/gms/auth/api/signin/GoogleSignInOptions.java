/*
 * Stand-in for Google sign-in's options (play-services-auth is not usable here), built with a_2.
 * The stand-in's sign-in asks nothing of them, so they hold nothing.
 */
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Scope;

public class GoogleSignInOptions {

    /** The default sign-in (DEFAULT_SIGN_IN). */
    public static final GoogleSignInOptions f = new GoogleSignInOptions();

    /** The builder (GoogleSignInOptions.Builder). */
    public static class a_2 {

        public a_2(GoogleSignInOptions options) {
        }

        /** Asks for a scope. */
        public a_2 a(Scope scope) {
            return this;
        }

        /** Asks for an ID token for this server client id. */
        public a_2 a(String clientId) {
            // Ignored: sign-in here always yields an ID token, where the SDK gives one only when
            // asked.
            return this;
        }

        /** Asks for the email address. */
        public a_2 b() {
            return this;
        }

        public GoogleSignInOptions a() {
            return new GoogleSignInOptions();
        }
    }
}
