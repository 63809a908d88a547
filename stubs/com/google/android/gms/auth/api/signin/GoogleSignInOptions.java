/*
 * Stand-in for Google sign-in's options (play-services-auth is not usable here): what sign-in
 * asks for, built with a_2.
 */
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;
import java.util.List;

public class GoogleSignInOptions {

    /** The default sign-in (DEFAULT_SIGN_IN). */
    public static final GoogleSignInOptions f = new GoogleSignInOptions(new ArrayList<Scope>(), null, false);

    final List<Scope> scopes;
    final String idTokenClientId;
    final boolean requestEmail;

    GoogleSignInOptions(List<Scope> scopes, String idTokenClientId, boolean requestEmail) {
        this.scopes = scopes;
        this.idTokenClientId = idTokenClientId;
        this.requestEmail = requestEmail;
    }

    /** The builder (GoogleSignInOptions.Builder). */
    public static class a_2 {

        private final List<Scope> scopes;
        private String idTokenClientId;
        private boolean requestEmail;

        public a_2(GoogleSignInOptions options) {
            scopes = new ArrayList<>(options.scopes);
            idTokenClientId = options.idTokenClientId;
            requestEmail = options.requestEmail;
        }

        /** Asks for a scope. */
        public a_2 a(Scope scope) {
            scopes.add(scope);
            return this;
        }

        /** Asks for an ID token for this server client id. */
        public a_2 a(String clientId) {
            idTokenClientId = clientId;
            return this;
        }

        /** Asks for the email address. */
        public a_2 b() {
            requestEmail = true;
            return this;
        }

        public GoogleSignInOptions a() {
            return new GoogleSignInOptions(scopes, idTokenClientId, requestEmail);
        }
    }
}
