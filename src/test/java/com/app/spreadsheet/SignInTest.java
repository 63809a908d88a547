package com.app.spreadsheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.TextView;

import app.common.AppConstants;
import app.common.PreferencesManager;
import app.sheet.model.UserProfile;

import com.app.spreadsheet.activities.MainActivity;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 2 and 3: signing in, and switching the account. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    MainActivity activity;
    PreferencesManager preferences = PreferencesManager.getInstance();

    /**
     * Runs before every test: AppRun.sheets() before the activity exists, setup() taking it
     * through create, start and resume, then AppRun.settle() before any step.
     */
    @Before
    public void launch() throws Exception {
        AppRun.sheets();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppRun.settle();
    }

    @Test
    public void signInStoresTheUserAndTheProfileThenLoadsTheList() {
        AppRun.signIn(activity, "grace@example.com", "Grace Brewster Hopper");

        String userId = FirebaseAuth.getInstance().b();
        assertNotNull(userId);
        assertTrue(preferences.getBoolean(AppConstants.KEY_IS_LOGGED_IN));
        assertEquals(userId, preferences.getString(AppConstants.KEY_USER_ID));
        assertEquals("grace@example.com", preferences.getString(AppConstants.KEY_USER_EMAIL));
        // The name is split at its first space: "Grace" is the first name, and both remaining
        // words, "Brewster Hopper", are the last name.
        assertEquals("Grace", preferences.getString(AppConstants.KEY_USER_FIRST_NAME));
        assertEquals("Brewster Hopper", preferences.getString(AppConstants.KEY_USER_LAST_NAME));
        assertFalse(preferences.getString(AppConstants.KEY_ACCESS_TOKEN).isEmpty());

        UserProfile profile = AppRun.read("Users", userId).a(UserProfile.class);
        assertEquals(userId, profile.userid);
        assertEquals("grace@example.com", profile.email);
        assertEquals("Brewster Hopper", profile.lastName);

        assertEquals("Grace Brewster Hopper", ((TextView) activity.findViewById(R.id.text_nv_username)).getText().toString());
        assertEquals("grace@example.com", ((TextView) activity.findViewById(R.id.text_nv_email)).getText().toString());
        // A new user has no sheets, so the empty-screen layout shows once the list has loaded.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_empty_screen).getVisibility());
    }

    @Test
    public void cancelledSignInKeepsTheUserLoggedOut() {
        AppRun.click(activity.findViewById(R.id.text_create_spreadsheet));
        AppRun.click(ShadowDialog.getLatestDialog().findViewById(R.id.layout_login));
        AppRun.chooseAccount(activity, null, null);
        AppRun.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());

        assertFalse(preferences.getBoolean(AppConstants.KEY_IS_LOGGED_IN));
        assertEquals("", preferences.getString(AppConstants.KEY_ACCESS_TOKEN));
    }

    @Test
    public void signInWithoutNetworkOnlyToasts() {
        AppRun.click(activity.findViewById(R.id.text_create_spreadsheet));
        // The network goes only after the dialog is open, so it is the login tap that meets the
        // missing connection.
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        AppRun.click(ShadowDialog.getLatestDialog().findViewById(R.id.layout_login));

        assertEquals("Please check your internet connection", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void switchAccountClosesTheDrawerAndSignsInAgain() {
        AppRun.signIn(activity, "alan@example.com", "Alan");
        DrawerLayout drawer = activity.findViewById(R.id.layout_drawer);
        View navigation = activity.findViewById(R.id.nav_drawer);
        drawer.openDrawer(navigation, false);

        AppRun.click(activity.findViewById(R.id.img_nv_switch));
        // The close is animated; calling computeScroll on each poll advances the drawer's
        // settling, so the loop ends once it is really closed.
        AppRun.idleUntil(() -> {
            drawer.computeScroll();
            return !drawer.isDrawerOpen(navigation);
        });

        Intent signIn = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("com.google.android.gms.auth.GOOGLE_SIGN_IN", signIn.getAction());
    }
}
