/*
 * Stand-in for a Firebase sign-in credential (AuthCredential, shrunk to b_2).
 */
package com.google.firebase.auth;

public class b_2 {

    final String idToken;

    b_2(String idToken) {
        this.idToken = idToken;
    }
}
