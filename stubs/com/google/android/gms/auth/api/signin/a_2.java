/*
 * Stand-in for GoogleSignIn (shrunk to a_2), which needs the Play services app and Google's
 * servers. The account chooser is played by whoever answers the sign-in Intent: a result Intent
 * with the extras "email" and, if wanted, "displayName" and "photoUrl" names the account.
 */
package com.google.android.gms.auth.api.signin;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class a_2 {

    /** Status code of a sign-in that was cancelled (GoogleSignInStatusCodes.SIGN_IN_CANCELLED). */
    static final int SIGN_IN_CANCELLED = 12501;

    /**
     * The account that a sign-in result names, or a task failed with ApiException when it names
     * none. The ID token stands for that account, so the same account always gets the same one.
     */
    public static Task<GoogleSignInAccount> a(Intent data) {
        String email = data == null ? null : data.getStringExtra("email");
        if (email == null || email.isEmpty()) {
            return Tasks.forException(new ApiException(new Status(SIGN_IN_CANCELLED)));
        }
        String displayName = data.getStringExtra("displayName");
        String photoUrl = data.getStringExtra("photoUrl");
        // A missing name falls back to the email here; the SDK's account gives null for a name it
        // lacks.
        return Tasks.forResult(new GoogleSignInAccount(displayName == null ? email : displayName, email,
                "id-token:" + email, photoUrl == null ? null : Uri.parse(photoUrl)));
    }
}
