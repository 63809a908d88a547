/*
 * Stand-in for a signed-in Google account (play-services-auth is not usable here): the account
 * that the sign-in result names.
 */
package com.google.android.gms.auth.api.signin;

import android.net.Uri;

/**
 * Four fields only; the SDK's account also holds an id, given and family names, and scopes.
 */
public class GoogleSignInAccount {

    private final String displayName;
    private final String email;
    private final String idToken;
    private final Uri photoUrl;

    GoogleSignInAccount(String displayName, String email, String idToken, Uri photoUrl) {
        this.displayName = displayName;
        this.email = email;
        this.idToken = idToken;
        this.photoUrl = photoUrl;
    }

    /** The display name. */
    public String o() {
        return displayName;
    }

    /** The email address. */
    public String p() {
        return email;
    }

    /** The ID token. */
    public String t() {
        return idToken;
    }

    /** The photo URL, or null when the account has none. */
    public Uri u() {
        return photoUrl;
    }
}
