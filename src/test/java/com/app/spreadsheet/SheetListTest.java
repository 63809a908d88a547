/*
 * Checks the list of the signed-in user's spreadsheets on MainActivity. Stored entries show as
 * cards with name and formatted date. An empty list shows the how-it-works dialog only the first
 * time, and having no network shows a try-again layout that retries. Each test signs in on the
 * activity from setup, changes stored data or the network, then calls relaunch, which builds a
 * fresh MainActivity and waits for its load to end.
 */
package com.app.spreadsheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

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
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/** Job 4: listing the signed-in user's spreadsheets. */
@RunWith(RobolectricTestRunner.class)
public class SheetListTest {

    MainActivity activity;

    @Before
    public void signIn() throws Exception {
        AppRun.sheets();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppRun.settle();
    }

    private MainActivity relaunch() {
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The progress layout shows while the list loads; once it is hidden, loading has ended,
        // whether it succeeded or not.
        AppRun.idleUntil(() -> !again.findViewById(R.id.layout_progress).isShown());
        return again;
    }

    @Test
    public void storedSheetsShowAsCardsWithNameAndDate() {
        AppRun.signIn(activity, "list@example.com", "List Owner");
        String userId = FirebaseAuth.getInstance().b();
        f.a().a("Sheets").a(userId).a("id-b").a(new SheetInfo("id-b", "Budget", 3, "1700000000000", "0"));
        f.a().a("Sheets").a(userId).a("id-a").a(new SheetInfo("id-a", "Accounts", 2, "1600000000000", "0"));

        // The two entries are stored after sign-in, so only a fresh activity reads them.
        MainActivity again = relaunch();
        AppRun.idleUntil(() -> AppRun.screenTexts(again).contains("Budget"));

        List<String> texts = AppRun.screenTexts(again);
        // The card date is the stored millisecond string formatted with this pattern in the
        // default locale and time zone, so the expected text is built the same way.
        String budgetDate = new SimpleDateFormat("dd MMM yyyy hh:mm aa").format(new Date(1700000000000L));
        // Accounts, with the smaller stored value, comes first; Budget is two texts later, after
        // Accounts' name and date.
        assertEquals(texts.indexOf("Accounts") + 2, texts.indexOf("Budget"));
        assertEquals(budgetDate, texts.get(texts.indexOf("Budget") + 1));
        assertEquals(View.GONE, again.findViewById(R.id.layout_empty_screen).getVisibility());
        assertTrue(again.findViewById(R.id.button_add_sheet).isShown());
        // the count of the user's sheets is kept with the profile
        assertEquals("2", AppRun.read("Users", userId, "sheetCount").a(String.class));
    }

    @Test
    public void anEmptyListShowsHowItWorksOnlyOnce() {
        AppRun.signIn(activity, "empty@example.com", "Empty");
        // An empty list after sign-in opens the how-it-works dialog, which has a Skip text.
        assertTrue(AppRun.screenTexts(activity).contains("Skip"));
        AppRun.click(ShadowDialog.getLatestDialog().findViewById(R.id.text_skip));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // A relaunch must show only the empty prompt, not the dialog again.
        MainActivity again = relaunch();
        List<String> texts = AppRun.screenTexts(again);
        assertTrue(texts.contains("No spreadsheets yet. Tap here to create one."));
        assertFalse(texts.contains("Skip"));
    }

    @Test
    public void offlineShowsTryAgainWhichRetries() {
        AppRun.signIn(activity, "offline@example.com", "Off Line");
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // Clearing the active network makes the next load see no connection; the old NetworkInfo
        // is kept so it can be restored below.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        MainActivity again = relaunch();
        assertEquals("Please check your internet connection", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, again.findViewById(R.id.layout_try_again).getVisibility());

        shadowOf(connectivity).setActiveNetworkInfo(network);
        // With the network back, try again reloads, and the empty list leads to the empty screen.
        AppRun.click(again.findViewById(R.id.btn_try_again));
        AppRun.idleUntil(() -> again.findViewById(R.id.layout_empty_screen).isShown());
        assertEquals(View.GONE, again.findViewById(R.id.layout_try_again).getVisibility());
    }
}
