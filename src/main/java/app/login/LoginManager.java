/*
 * Runs the sign-in, feedback and how-it-works dialogs from one shared instance. init(context,
 * callback) has to run before anything else: it builds the three dialogs, wires every clickable
 * view to onClick, creates userRef and feedbackRef, and builds googleApiClient. Sign-in goes from
 * onClick to startSignIn, which launches the sign-in activity for a result. handleSignInResult
 * takes that activity's result Intent and passes the account to firebaseAuthWithGoogle, then to
 * SignInResultListener, ProfileCheckListener and TokenFetchTask in turn. Those listeners read this
 * object's package-private fields directly, so the name, email and photo values set here are what
 * they later store.
 */
package app.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.callback.ProfileListener;
import app.common.AppConstants;
import app.common.NetworkHelper;
import app.common.PreferencesManager;
import app.common.ProgressDialogHelper;
import app.sheet.model.Feedback;

import com.app.spreadsheet.R;
import com.app.spreadsheet.activities.ActivityVideo;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Scope;
import com.google.firebase.auth.FirebaseAuth;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.s;

import java.io.IOException;
import java.util.Calendar;
import java.util.UUID;

/**
 * Every clickable view wired in init reports to onClick here, and this object is also handed to
 * builder.a while the client is built.
 */
public class LoginManager implements com.google.android.gms.common.api.f.c_2, View.OnClickListener {

    /**
     * Created eagerly when the class loads; all callers of getInstance share these fields, so a
     * later init replaces the context, callback and dialogs for everyone.
     */
    private static LoginManager INSTANCE = new LoginManager();
    Dialog loginDialog;
    Dialog feedbackDialog;
    Dialog howItWorksDialog;
    Context context;
    LinearLayout loginLayout;
    ImageView closeDialogImage;
    com.google.android.gms.common.api.f googleApiClient;

    String userToken;
    FirebaseAuth firebaseAuth;
    ProfileListener callback;
    b.d.d.a.d_2 userRef;
    b.d.d.a.d_2 feedbackRef;


    /**
     * Passed to startActivityForResult in startSignIn, so the calling activity receives the
     * sign-in result under this code.
     */
    int requestCode = 3;
    PreferencesManager preferences = PreferencesManager.getInstance();
    /**
     * These start empty and are filled by firebaseAuthWithGoogle before SignInResultListener and
     * ProfileCheckListener read them.
     */
    String email = "";
    String fullName = "";
    String photoUrl = "";
    String firstName = "";
    String lastName = "";
    EditText feedbackEditText;
    TextView submitFeedbackText;
    ImageView closeFeedbackImage;
    ImageView playVideoImage;
    TextView skipText;
    ProgressDialogHelper progressDialog = ProgressDialogHelper.getInstance();
    NetworkHelper networkChecker = NetworkHelper.getInstance();

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    private void submitFeedback() {
        // Only an exactly empty string is rejected, so text made only of spaces is sent. The
        // progress dialog shown by onClick is closed here because no task will close it on this
        // path.
        if (feedbackEditText.getText().toString().equals("")) {
            progressDialog.dismiss();
            Toast.makeText(context, R.string.empty_feedback, Toast.LENGTH_SHORT).show();
        } else {
            // One random UUID is both the feedbackId field and the key passed to feedbackRef.
            String feedbackId = UUID.randomUUID().toString();
            String cTime = "" + Calendar.getInstance().getTimeInMillis();
            Feedback feedback = new Feedback();
            // Email and user id come from the preferences saved by SignInResultListener, not from
            // this object's fields.
            feedback.setEmail(preferences.getString(AppConstants.KEY_USER_EMAIL));
            feedback.setUserid(preferences.getString(AppConstants.KEY_USER_ID));
            feedback.setFeedback(feedbackEditText.getText().toString());
            feedback.setFeedbackId(feedbackId);
            feedback.setDate(cTime);

            // FeedbackSubmitListener receives the resulting Task and closes the progress dialog
            // whether or not the task succeeds.
            feedbackRef.a(feedback.feedbackId).a(feedback).addOnCompleteListener(new FeedbackSubmitListener(this));
        }
    }

    public void dismissLoginIfFinishing() {
        // The dialog is dismissed only while the activity is finishing; otherwise it is left as it
        // is.
        if (((Activity) context).isFinishing()) {
            loginDialog.dismiss();
        }
    }

    /**
     * context must be an Activity and also a FragmentActivity, because of the casts here and in the other
     * methods. Each call builds new dialogs and a new client.
     */
    public void init(Context context, ProfileListener callback) {
        this.context = context;
        this.callback = callback;
        this.preferences.init(this.context);
        this.firebaseAuth = FirebaseAuth.getInstance();
        this.loginDialog = new Dialog(this.context);
        this.loginDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.loginDialog.setContentView(R.layout.dialog_login);
        // Back presses and outside touches cannot close these dialogs, so each dialog closes only
        // through its own buttons, handled in onClick.
        this.loginDialog.setCancelable(false);
        this.loginDialog.setCanceledOnTouchOutside(false);
        this.feedbackDialog = new Dialog(context);
        this.feedbackDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.feedbackDialog.setContentView(R.layout.dialog_feedback);
        this.feedbackDialog.setCancelable(false);
        this.feedbackDialog.setCanceledOnTouchOutside(false);
        this.howItWorksDialog = new Dialog(context);
        this.howItWorksDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.howItWorksDialog.setContentView(R.layout.dialog_how_it_work);
        this.howItWorksDialog.setCancelable(false);
        this.howItWorksDialog.setCanceledOnTouchOutside(false);
        // Views are looked up only after their dialog's setContentView; looked up earlier,
        // findViewById would return null.
        this.skipText = howItWorksDialog.findViewById(R.id.text_skip);
        this.skipText.setOnClickListener(this);
        this.playVideoImage = howItWorksDialog.findViewById(R.id.img_play_video);
        this.playVideoImage.setOnClickListener(this);
        this.networkChecker.init(this.context);
        progressDialog.init(this.context);
        this.loginLayout = loginDialog.findViewById(R.id.layout_login);
        this.closeDialogImage = loginDialog.findViewById(R.id.image_close_dialog);
        this.feedbackEditText = feedbackDialog.findViewById(R.id.edit_feedback);
        this.submitFeedbackText = feedbackDialog.findViewById(R.id.text_feedback_submit);
        this.closeFeedbackImage = feedbackDialog.findViewById(R.id.image_close_feedback_diaLog);
        // Both references are created on each init and kept for submitFeedback and the sign-in
        // listeners.
        this.userRef = b.d.d.a.f.a().a(AppConstants.TABLE_USERS);
        this.feedbackRef = b.d.d.a.f.a().a(AppConstants.TABLE_FEEDBACK);

        // Configure sign-in to request the spreadsheet and Drive scopes, the ID token and the
        // email address.
        GoogleSignInOptions.a_2 gso = new GoogleSignInOptions.a_2(GoogleSignInOptions.f);
        gso.a(new Scope("https://www.googleapis.com/auth/spreadsheets"));
        gso.a(com.google.android.gms.drive.a_2.e);
        gso.a(this.context.getResources().getString(R.string.client_id));
        gso.b();
        GoogleSignInOptions options = gso.a();

        // Build a ApiClient with access to the Google Sign-In API and the
        // options specified by gso.
        com.google.android.gms.common.api.f.a_2 builder = new com.google.android.gms.common.api.f.a_2(this.context);
        // This cast requires the context passed to init to be a FragmentActivity.
        builder.a((FragmentActivity) this.context, this);
        builder.a(com.google.android.gms.auth.a.a_2.i, options);
        // Kept in a field because startSignIn and SignInResultListener both use this client.
        googleApiClient = builder.a();

        // Set click listener for views
        this.loginLayout.setOnClickListener(this);
        this.closeDialogImage.setOnClickListener(this);
        this.submitFeedbackText.setOnClickListener(this);
        this.closeFeedbackImage.setOnClickListener(this);
    }

    public void handleSignInResult(Intent data) {
        try {
            // The outer catch only logs failures other than ApiException, and on that path the
            // progress dialog stays open.
            Task<GoogleSignInAccount> task = com.google.android.gms.auth.api.signin.a_2.a(data);
            try {
                GoogleSignInAccount account = task.getResult(ApiException.class);
                // userToken is recorded here, and firebaseAuthWithGoogle reads the same acct.t()
                // value again to build the credential.
                userToken = account.t();
                firebaseAuthWithGoogle(account);
            } catch (ApiException e) {
                // A failed sign-in closes the spinner and stops here, and no ProfileListener
                // method is called.
                progressDialog.dismiss();
                Log.w("TAG", "Google sign in failed", e);
            }
        } catch (Exception e) {
            Log.e("TAG", "Google sign in failed", e);
        }
    }

    public void firebaseAuthWithGoogle(final GoogleSignInAccount acct) {
        fullName = acct.o();
        email = acct.p();
        try {
            // If this chain throws NullPointerException, photoUrl falls back to the empty string.
            photoUrl = acct.u().toString();
        } catch (NullPointerException u) {
            photoUrl = "";
            // Wasn't able to get the image url
        }

        // The name is split at its first space, so "A B C" gives firstName "A" and lastName "B C".
        // Without a space, firstName takes the whole name and lastName is not assigned here.
        if (fullName.contains(" ")) {
            firstName = fullName.substring(0, fullName.indexOf(" "));
            lastName = fullName.substring(fullName.indexOf(" ") + 1);
        } else {
            firstName = fullName;
        }

        // The credential is built from acct.t() with null as the second argument, and its Task
        // gets a SignInResultListener that holds this manager and the account.
        com.google.firebase.auth.b_2 credential = s.a(acct.t(), null);
        firebaseAuth.a(credential).addOnCompleteListener(new SignInResultListener(this, acct));
    }

    /**
     * The body is empty, so any ConnectionResult delivered to this f.c_2 method has no effect.
     */
    @Override
    public void a(ConnectionResult connectionResult) {

    }

    public void startSignIn() {
        // Without a network only a toast is shown; the sign-in activity never starts, so nothing
        // later in the flow runs.
        if (networkChecker.isNetworkAvailable()) {
            Intent signInIntent = com.google.android.gms.auth.a.a_2.n.a(googleApiClient);
            ((Activity) context).startActivityForResult(signInIntent, requestCode);
        } else {
            Toast.makeText(context, context.getResources().getString(R.string.internet_check), Toast.LENGTH_SHORT).show();
        }
    }

    public void fetchAccessToken() {
        // Uses the email saved in preferences, so it depends on an earlier successful sign-in
        // having stored it.
        new TokenFetchTask().execute(preferences.getString(AppConstants.KEY_USER_EMAIL));
    }

    public void showLoginDialog() {
        if (!((Activity) context).isFinishing()) {
            loginDialog.show();
        }
    }

    public void showFeedbackDialog() {
        this.feedbackDialog.show();
    }

    public void showHowItWorksDialog() {
        this.howItWorksDialog.show();
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();

        // Each case dismisses its own dialog before acting, so the next dialog, spinner or
        // activity does not open over it.
        switch (viewId) {
            case R.id.layout_login:
                loginDialog.dismiss();
                startSignIn();
                break;
            case R.id.image_close_dialog:
                loginDialog.dismiss();
                break;
            case R.id.text_feedback_submit:
                feedbackDialog.dismiss();
                // The spinner is shown before submitFeedback runs; submitFeedback closes it for
                // empty text, and FeedbackSubmitListener closes it otherwise.
                progressDialog.show("");
                submitFeedback();
                break;
            case R.id.image_close_feedback_diaLog:
                feedbackDialog.dismiss();
                break;
            case R.id.img_play_video:
                howItWorksDialog.dismiss();
                Intent intent = new Intent(context, ActivityVideo.class);
                context.startActivity(intent);
                break;
            case R.id.text_skip:
                howItWorksDialog.dismiss();
                break;
        }
    }

    /**
     * Inner class so it can reach context, preferences and callback; the first execute argument is
     * the email whose token is fetched.
     */
    class TokenFetchTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... params) {
            // token stays null if either logged exception or the ignored d_2 exception is thrown,
            // and that null is still returned.
            String email, token = null;

            email = params[0];
            String SCOPE = "oauth2:profile email";

            try {
                token = com.google.android.gms.auth.b_2.a(context.getApplicationContext(),
                        email, SCOPE);
            } catch (IOException e) {
                Log.e("TAG", e.getMessage());
            } catch (com.google.android.gms.auth.d_2 e) {
                // Do nothing
            } catch (com.google.android.gms.auth.a_2 e) {
                Log.e("TAG", e.getMessage());
            }
            return token;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // The result is stored even when null, and onLoginSuccess is then called whether or
            // not a token was obtained.
            preferences.putString(AppConstants.KEY_ACCESS_TOKEN, s);
            callback.onLoginSuccess();
        }
    }

}
