/*
 * Ends a feedback submission when its task completes, clearing the typed text only when the task
 * succeeded.
 */
package app.login;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

class FeedbackSubmitListener implements OnCompleteListener<Void> {

    final LoginManager loginManager;

    FeedbackSubmitListener(LoginManager loginManager) {
        this.loginManager = loginManager;
    }

    @Override
    public void onComplete(Task<Void> task) {
        if (task.isSuccessful()) {
            loginManager.feedbackEditText.setText("");
        }
        // The progress dialog is dismissed on failure as well, leaving the text in place.
        loginManager.progressDialog.dismiss();
    }
}
