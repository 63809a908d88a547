/*
 * Drives the items of MainActivity's navigation drawer and checks what each one starts. Feedback
 * opens a dialog, or a sign-in prompt when logged out. Help opens the how-it-works video screen,
 * rate opens the store or its web page, and share opens a chooser. select fires a drawer item and
 * then settles, so dialogs and started intents are in place before the next check; feedbackFrom
 * reads stored Feedback back by email.
 */
package com.app.spreadsheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.design.widget.NavigationView;
import android.widget.EditText;

import app.sheet.model.Feedback;

import b.d.d.a.a_2;

import com.app.spreadsheet.activities.ActivityVideo;
import com.app.spreadsheet.activities.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Jobs 13 to 15: feedback, help, rating and sharing from the drawer. */
@RunWith(RobolectricTestRunner.class)
public class DrawerTest {

    MainActivity main;

    @Before
    public void launch() throws Exception {
        // Called only for its effect before the activity is built; the returned server is not used
        // here.
        AppRun.sheets();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppRun.settle();
    }

    private void select(int item) {
        NavigationView navigation = main.findViewById(R.id.nav_drawer);
        // Runs the item's handler as if it were tapped, without opening the drawer.
        navigation.getMenu().performIdentifierAction(item, 0);
        AppRun.settle();
    }

    /**
     * Filtering by email keeps other entries out; an email with no feedback gives an empty list.
     */
    private static List<String> feedbackFrom(String email) {
        List<String> texts = new ArrayList<>();
        for (a_2 node : AppRun.read("Feedback").b()) {
            Feedback feedback = node.a(Feedback.class);
            if (email.equals(feedback.email)) {
                texts.add(feedback.feedback);
            }
        }
        return texts;
    }

    @Test
    public void feedbackIsStoredAndAnEmptyOneRefused() {
        select(R.id.menu_feedback);
        // Logged out, feedback asks for sign-in first, so that dialog is dismissed before signing
        // in.
        assertTrue(AppRun.screenTexts(main).contains("Sign in with Google"));
        ShadowDialog.getLatestDialog().dismiss();

        AppRun.signIn(main, "critic@example.com", "Crit Ic");
        select(R.id.menu_feedback);
        AppRun.click(ShadowDialog.getLatestDialog().findViewById(R.id.text_feedback_submit));
        assertEquals("Please write your feedback", ShadowToast.getTextOfLatestToast());

        select(R.id.menu_feedback);
        EditText text = ShadowDialog.getLatestDialog().findViewById(R.id.edit_feedback);
        text.setText("More colours, please");
        AppRun.click(ShadowDialog.getLatestDialog().findViewById(R.id.text_feedback_submit));
        // The cleared field shows the submit has completed, so the stored feedback can be read.
        AppRun.idleUntil(() -> text.getText().length() == 0);
        assertEquals(List.of("More colours, please"), feedbackFrom("critic@example.com"));
    }

    @Test
    public void helpOpensTheHowItWorksScreenWhoseArrowClosesIt() {
        select(R.id.menu_help);
        // Help starts ActivityVideo even while logged out.
        ActivityVideo video = AppRun.startNext(main, ActivityVideo.class);
        assertEquals("How it works", AppRun.screenTexts(video).get(0));

        AppRun.signIn(main, "newcomer@example.com", "New Comer");
        // After sign-in with no sheets, the how-it-works dialog appears, and its play image must
        // start the same screen.
        AppRun.click(ShadowDialog.getLatestDialog().findViewById(R.id.img_play_video));
        AppRun.startNext(main, ActivityVideo.class);

        AppRun.navigateUp(video.findViewById(R.id.toolbar_video));
        assertTrue(video.isFinishing());
    }

    @Test
    public void rateOpensTheStoreOrItsWebPageAndShareOffersTheLink() {
        select(R.id.menu_rate);
        Intent rate = shadowOf(main).getNextStartedActivity();
        assertEquals(Uri.parse("market://details?id=com.app.spreadsheet"), rate.getData());

        String page = "https://play.google.com/store/apps/details?id=com.app.spreadsheet";
        // With activity checking on, starting an intent that nothing resolves throws. Only the web
        // page gets a resolver below, so the market link fails and the second rate must fall back
        // to the page.
        shadowOf(main.getApplication()).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(page)), browser);
        select(R.id.menu_rate);
        assertEquals(Uri.parse(page), shadowOf(main).getNextStartedActivity().getData());
        // Checking is turned back off so the share chooser below can start without a registered
        // resolver.
        shadowOf(main.getApplication()).checkActivities(false);

        select(R.id.menu_share);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        // Share goes through a chooser, and the wrapped intent carries the store page link as its
        // text.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(page, share.getStringExtra(Intent.EXTRA_TEXT));
    }
}
