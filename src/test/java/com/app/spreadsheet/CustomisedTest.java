/*
 * Checks the customised-spreadsheet request screen. The email field starts filled from stored
 * preferences. Submitting with empty requirements shows a toast and stores nothing, while a filled
 * form stores one UserRequest for the user and clears the field. Setup writes the email and user
 * id before building the activity, and requestsOf reads the stored Customised entries back and
 * keeps only this user's.
 */
package com.app.spreadsheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import app.common.AppConstants;
import app.common.PreferencesManager;
import app.sheet.model.UserRequest;

import b.d.d.a.a_2;

import com.app.spreadsheet.activities.CustomisedActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Job 16: asking for a customised spreadsheet. */
@RunWith(RobolectricTestRunner.class)
public class CustomisedTest {

    CustomisedActivity activity;
    EditText requirements;

    @Before
    public void open() {
        // The preferences are written before the activity is built, because the email field is
        // checked to hold this value right after setup.
        PreferencesManager preferences = PreferencesManager.getInstance();
        preferences.init(RuntimeEnvironment.getApplication());
        preferences.putString(AppConstants.KEY_USER_EMAIL, "planner@example.com");
        preferences.putString(AppConstants.KEY_USER_ID, "planner-id");
        activity = Robolectric.buildActivity(CustomisedActivity.class).setup().get();
        requirements = activity.findViewById(R.id.edit_requirements);
    }

    /**
     * Filters by userid, so entries left by other users do not change the counts; an id with no
     * entries gives an empty list, not null.
     */
    private static List<UserRequest> requestsOf(String userId) {
        List<UserRequest> requests = new ArrayList<>();
        for (a_2 node : AppRun.read("Customised").b()) {
            UserRequest request = node.a(UserRequest.class);
            if (userId.equals(request.userid)) {
                requests.add(request);
            }
        }
        return requests;
    }

    @Test
    public void requirementsAreSentWithThePrefilledEmail() {
        assertEquals("planner@example.com", ((EditText) activity.findViewById(R.id.edit_email)).getText().toString());

        AppRun.click(activity.findViewById(R.id.text_submit));
        assertEquals("Please write your requirements", ShadowToast.getTextOfLatestToast());
        // The refused submit must have stored nothing for this user.
        assertTrue(requestsOf("planner-id").isEmpty());

        requirements.setText("A budget with monthly tabs");
        AppRun.click(activity.findViewById(R.id.text_submit));
        // The cleared field marks that the submit has run its course; reading the stored requests
        // before that could miss the write.
        AppRun.idleUntil(() -> requirements.getText().length() == 0);
        List<UserRequest> requests = requestsOf("planner-id");
        // Exactly one entry, carrying both the typed requirements and the prefilled email.
        assertEquals(1, requests.size());
        assertEquals("A budget with monthly tabs", requests.get(0).requirements);
        assertEquals("planner@example.com", requests.get(0).email);

        // Going up from the toolbar must close this screen rather than open another one.
        AppRun.navigateUp(activity.findViewById(R.id.toolbar_add_row));
        assertTrue(activity.isFinishing());
    }
}
