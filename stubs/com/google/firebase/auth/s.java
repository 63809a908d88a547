/*
 * Stand-in for GoogleAuthProvider (shrunk to s): makes the Firebase credential of a Google sign-in from
 * its ID token.
 */
package com.google.firebase.auth;

public class s {

    public static b_2 a(String idToken, String accessToken) {
        // The access token is dropped; only the ID token is kept.
        return new b_2(idToken);
    }
}
