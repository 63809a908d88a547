/*
 * Handles the outcome of the firebaseAuth call made in firebaseAuthWithGoogle. On success it saves
 * the logged-in flag, email, names, photo URL and user id to preferences, then hands control to
 * ProfileCheckListener through userRef. On failure it only calls onLoginRequired.
 */
package app.login;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.common.AppConstants;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

class SignInResultListener implements OnCompleteListener<com.google.firebase.auth.c_2> {

    final LoginManager loginManager;
    final GoogleSignInAccount account;

    SignInResultListener(LoginManager loginManager, GoogleSignInAccount account) {
        this.loginManager = loginManager;
        this.account = account;
    }

    @Override
    public void onComplete(Task<com.google.firebase.auth.c_2> task) {
        // This googleApiClient call comes before the success check, so it runs on both outcomes.
        com.google.android.gms.auth.a.a_2.n.c(loginManager.googleApiClient);
        if (task.isSuccessful()) {
            // These preferences are read later by submitFeedback and fetchAccessToken.
            loginManager.preferences.putBoolean(AppConstants.KEY_IS_LOGGED_IN, true);
            loginManager.preferences.putString(AppConstants.KEY_USER_EMAIL, loginManager.email);
            loginManager.preferences.putString(AppConstants.KEY_USER_FIRST_NAME, loginManager.firstName);
            loginManager.preferences.putString(AppConstants.KEY_USER_LAST_NAME, loginManager.lastName);
            loginManager.preferences.putString(AppConstants.KEY_USER_PHOTO_URL, loginManager.photoUrl);
            // The same firebaseAuth.b() value keys the userRef call below.
            loginManager.preferences.putString(AppConstants.KEY_USER_ID, loginManager.firebaseAuth.b());
            loginManager.userRef.a(loginManager.firebaseAuth.b()).a(new ProfileCheckListener(this));
        } else {
            loginManager.callback.onLoginRequired();
        }
    }
}
