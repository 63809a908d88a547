package app.login;

/**
 * Completes a feedback write started by submitFeedback.
 */
class FeedbackSubmitListener implements b.d.b.a.b.a_2<Void> {

    final LoginManager loginManager;

    FeedbackSubmitListener(LoginManager loginManager) {
        this.loginManager = loginManager;
    }

    @Override
    public void a(b.d.b.a.b.e<Void> task) {
        if (task.d()) {
            // The field is cleared only on success. Otherwise the typed text stays in place.
            loginManager.feedbackEditText.setText("");
            loginManager.messenger.dismiss();
        }
    }
}
