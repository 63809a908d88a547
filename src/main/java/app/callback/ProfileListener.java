/*
 * Callbacks through which the login flow reports sign-in state changes.
 */
package app.callback;

public interface ProfileListener {

    void onLoginRequired();

    void onLoginSuccess();

    void onLogout();
}
