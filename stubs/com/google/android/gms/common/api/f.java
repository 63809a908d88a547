/*
 * Stand-in for the Google API client (GoogleApiClient, shrunk to f), which needs the Play services
 * app. Nothing connects anywhere, so it holds nothing.
 */
package com.google.android.gms.common.api;

import android.support.v4.app.FragmentActivity;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;

public class f {

    /** The builder (GoogleApiClient.Builder). */
    public static class a_2 {

        public a_2(android.content.Context context) {
        }

        /** Ties the client to the activity's life; the stand-in has no connection to manage. */
        public a_2 a(FragmentActivity activity, c_2 listener) {
            // The listener is dropped and never called.
            return this;
        }

        /** Adds the sign-in API with its options. */
        public a_2 a(String api, GoogleSignInOptions options) {
            return this;
        }

        public f a() {
            return new f();
        }
    }

    /** The connection-failed listener (OnConnectionFailedListener). */
    public interface c_2 {
        void a(ConnectionResult connectionResult);
    }
}
