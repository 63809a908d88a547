package com.app.spreadsheet;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.common.AppConstants;

import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.SheetsServer;

/**
 * What the tests and the start share: the Sheets/Drive stand-in, running the main looper, playing
 * the account chooser, and reading what the screen shows.
 */
public final class AppRun {

    private static SheetsServer sheets;

    private AppRun() {
    }

    /** Starts the Sheets/Drive stand-in once, and points the app's URLs at it. */
    public static SheetsServer sheets() throws IOException {
        if (sheets == null) {
            sheets = SheetsServer.start();
        }
        AppConstants.SHEETS_API_URL = sheets.sheetsUrl();
        AppConstants.DRIVE_API_URL = sheets.driveUrl();
        return sheets;
    }

    /** Runs the main looper, and lets other threads work, until done holds (ten seconds at most). */
    public static void idleUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("Timed out waiting");
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Plays the account chooser: answers the sign-in Intent that activity started with RESULT_OK and
     * a result naming the account, or with RESULT_CANCELED when email is null.
     */
    public static void chooseAccount(Activity activity, String email, String name) {
        Intent signIn = shadowOf(activity).getNextStartedActivityForResult().intent;
        Intent result = new Intent();
        if (email != null) {
            result.putExtra("email", email).putExtra("displayName", name);
        }
        shadowOf(activity).receiveResult(signIn, email == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, result);
    }

    /** The texts of the shown views, the screen's and then an open dialog's, top to bottom. */
    public static List<String> screenTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            collect(dialog.getWindow().getDecorView(), texts);
        }
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                // a closed drawer is laid out beside the screen, not on it
                if (!(group instanceof DrawerLayout) || ((DrawerLayout.LayoutParams) child.getLayoutParams()).gravity == Gravity.NO_GRAVITY
                        || ((DrawerLayout) group).isDrawerOpen(child)) {
                    collect(child, texts);
                }
            }
        }
    }
}
