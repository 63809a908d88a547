/*
 * Decides how sign-in finishes once the userRef call made by SignInResultListener answers. When
 * data.a() is true, it completes login at once: it dismisses the login dialog, calls the callback
 * and starts TokenFetchTask with the account. Otherwise it writes a new UserProfile built from
 * LoginManager's fields, and LoginSignInListener completes login after that write.
 */
package app.login;

import app.sheet.model.UserProfile;

import java.util.Calendar;

class ProfileCheckListener implements b.d.d.a.m {

    final SignInResultListener signInResultListener;

    ProfileCheckListener(SignInResultListener signInResultListener) {
        this.signInResultListener = signInResultListener;
    }

    @Override
    public void a(b.d.d.a.a_2 data) {
        // Profile exist
        if (data.a()) {
            signInResultListener.loginManager.loginDialog.dismiss();
            signInResultListener.loginManager.callback.onLogout();
            signInResultListener.loginManager.new TokenFetchTask().execute(signInResultListener.account.p());
        }
        // Profile does not exist
        else {
            // The creation time is the millisecond clock value as a decimal string.
            String cTime = "" + Calendar.getInstance().getTimeInMillis();
            UserProfile user = new UserProfile(signInResultListener.loginManager.firebaseAuth.b(),
                    signInResultListener.loginManager.email, signInResultListener.loginManager.firstName,
                    signInResultListener.loginManager.lastName, signInResultListener.loginManager.photoUrl, cTime, "");

            // The same firebaseAuth.b() value keys both the profile and the userRef entry.
            signInResultListener.loginManager.userRef.a(signInResultListener.loginManager.firebaseAuth.b()).a(user).addOnCompleteListener(new LoginSignInListener(this));
        }
    }

    @Override
    public void a(b.d.d.a.b_2 error) {
        // On error only the progress dialog closes; the login dialog stays and no ProfileListener
        // method is called.
        signInResultListener.loginManager.progressDialog.dismiss();
    }
}
