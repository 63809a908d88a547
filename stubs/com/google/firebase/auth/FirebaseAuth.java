/*
 * Stand-in for Firebase sign-in (FirebaseAuth), which is not served: it signs in whoever brings a
 * Google ID token and gives each token's account one user id of its own.
 */
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class FirebaseAuth {

    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private String userId;

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    /** Signs in with a Google credential; a credential without an ID token is refused. */
    public Task<c_2> a(b_2 credential) {
        if (credential.idToken == null || credential.idToken.isEmpty()) {
            return Tasks.forException(new IllegalArgumentException("The credential has no ID token"));
        }
        // A name-based UUID of the token, so one token always gets one id, where Firebase assigns
        // ids itself.
        userId = UUID.nameUUIDFromBytes(credential.idToken.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
        return Tasks.forResult(new c_2());
    }

    /** The signed-in user's id, or null before a sign-in. */
    public String b() {
        return userId;
    }
}
