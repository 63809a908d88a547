package app.login;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Runs after a new user profile is written. It does nothing when isSuccessful() is false, so the login dialog
 * stays open.
 */
class LoginSignInListener implements OnCompleteListener<Void> {

    final ProfileCheckListener profileCheckListener;

    LoginSignInListener(ProfileCheckListener profileCheckListener) {
        this.profileCheckListener = profileCheckListener;
    }

    @Override
    public void onComplete(Task<Void> task) {
        if (task.isSuccessful()) {
            profileCheckListener.signInResultListener.loginManager.loginDialog.dismiss();
            profileCheckListener.signInResultListener.loginManager.callback.onLogout();
            // The token is fetched for the address from the account's p().
            profileCheckListener.signInResultListener.loginManager.new TokenFetchTask().execute(profileCheckListener.signInResultListener.account.p());
        }
    }
}
