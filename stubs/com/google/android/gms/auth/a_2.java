/*
 * Stand-in for GoogleAuthException (shrunk to a_2): a token could not be had.
 */
package com.google.android.gms.auth;

public class a_2 extends Exception {

    public a_2(String message) {
        super(message);
    }
}
