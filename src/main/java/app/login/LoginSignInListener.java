package app.login;

/**
 * Runs after a new user profile is written. It does nothing when d() is false, so the login dialog
 * stays open.
 */
class LoginSignInListener implements b.d.b.a.b.a_2<Void> {

    final ProfileCheckListener profileCheckListener;

    LoginSignInListener(ProfileCheckListener profileCheckListener) {
        this.profileCheckListener = profileCheckListener;
    }

    @Override
    public void a(b.d.b.a.b.e<Void> task) {
        if (task.d()) {
            profileCheckListener.signInResultListener.loginManager.loginDialog.dismiss();
            profileCheckListener.signInResultListener.loginManager.callback.onLogout();
            // The token is fetched for the address from the account's p().
            profileCheckListener.signInResultListener.loginManager.new TokenFetchTask().execute(profileCheckListener.signInResultListener.account.p());
        }
    }
}
