/*
 * Stand-in for UserRecoverableAuthException (shrunk to d_2): a token that the user must first
 * allow. The stand-in asks no user, so none is thrown.
 */
package com.google.android.gms.auth;

/**
 * Has no getIntent, unlike the SDK's class.
 */
public class d_2 extends a_2 {

    public d_2(String message) {
        super(message);
    }
}
