/*
 * Checks when MainActivity asks for feedback and for a rating after coming back from a
 * spreadsheet. Setup stores one sheet named Notes for the signed-in user. openAndReturn sets the
 * stored row total, opens the card and hands back a cancelled result. It returns a dialog only if
 * a new one is showing, and the test walks row totals 4, 5, 6, 10 and 11 in that order.
 */
package com.app.spreadsheet;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;

import app.common.PreferencesManager;
import app.sheet.model.SheetInfo;

import b.d.d.a.f;

import com.app.spreadsheet.activities.MainActivity;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Job 12: the feedback and rating prompts when coming back from a spreadsheet. */
@RunWith(RobolectricTestRunner.class)
public class PromptsTest {

    MainActivity main;
    PreferencesManager preferences = PreferencesManager.getInstance();

    @Before
    public void listOneSheet() throws Exception {
        main = AppRun.launchSignedIn("Prompt Reader");
        f.a().a("Sheets").a(FirebaseAuth.getInstance().b()).a("prompt-sheet")
                .a(new SheetInfo("prompt-sheet", "Notes", 2, "1700000000000", "0"));
        // MainActivity is built again so it reads the list after the Notes entry exists; the wait
        // holds until that card shows.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppRun.idleUntil(() -> AppRun.screenTexts(main).contains("Notes"));
    }

    /** Opens the spreadsheet and comes back from it, as the back arrow does. */
    private Dialog openAndReturn(int rowCount) {
        // Writing allRowCount directly sets the row total that the prompts are checked against.
        preferences.putInt("allRowCount", rowCount);
        Dialog before = ShadowDialog.getLatestDialog();
        AppRun.click(((RecyclerView) main.findViewById(R.id.recyclerview_sheets)).getChildAt(0));
        Intent details = shadowOf(main).getNextStartedActivityForResult().intent;
        shadowOf(main).receiveResult(details, Activity.RESULT_CANCELED, null);
        AppRun.settle();
        Dialog latest = ShadowDialog.getLatestDialog();
        // Comparing with the dialog from before the click keeps an older dialog, still the latest,
        // from being taken as a new prompt; null means no prompt.
        return latest != before && latest.isShowing() ? latest : null;
    }

    @Test
    public void feedbackIsAskedOnceFromFiveRowsAndRatingOnceFromTen() {
        // Four rows is below the feedback prompt.
        assertNull(openAndReturn(4));

        Dialog feedback = openAndReturn(5);
        assertTrue(AppRun.screenTexts(main).contains("Would you tell us what you think of the app?"));
        ((AlertDialog) feedback).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.settle();
        // Yes on the feedback prompt opens the feedback form.
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.edit_feedback).isShown());
        // Feedback was asked once already, so six rows shows nothing.
        assertNull(openAndReturn(6));

        // Ten rows brings the rating prompt; only its text is checked.
        openAndReturn(10);
        assertTrue(AppRun.screenTexts(main).contains("Enjoying the app? Would you rate it?"));
        // The rating prompt is also shown only once.
        assertNull(openAndReturn(11));
    }
}
