/*
 * Helpers that drive the app under Robolectric against a SheetsServer shared by every test in the
 * JVM. The main looper is run by hand: step runs one due task, settle runs a bounded batch, and
 * idleUntil keeps stepping until a condition holds. Between steps idleUntil sleeps briefly so
 * network threads can answer. The tap helpers settle after each tap, and signIn and createSheet
 * chain taps, started-activity hand-offs and waits in the order a user would follow. screenTexts
 * reads back what is visible.
 */
package com.app.spreadsheet;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.Spinner;
import android.widget.TextView;

import app.common.AppConstants;
import app.common.PreferencesManager;

import b.d.d.a.a_2;
import b.d.d.a.b_2;
import b.d.d.a.d_2;
import b.d.d.a.f;
import b.d.d.a.m;

import com.app.spreadsheet.activities.ActivityCreateSheet;
import com.app.spreadsheet.activities.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.SheetsServer;

/**
 * What the tests and the start share: the Sheets/Drive stand-in, running the main looper, playing
 * the account chooser, and reading what the screen shows.
 */
public final class AppRun {

    /**
     * The server is started on first use and kept for the rest of the JVM, so earlier tests' data
     * stays on it. Tests stay apart by signing in as a new user each time.
     */
    private static SheetsServer sheets;

    private AppRun() {
    }

    /** Starts the Sheets/Drive stand-in once, and points the app's URLs at it. */
    public static SheetsServer sheets() throws IOException {
        if (sheets == null) {
            sheets = SheetsServer.start();
        }
        // The URLs are assigned on every call, not only the first, so every caller leaves the app
        // pointed at this server.
        AppConstants.SHEETS_API_URL = sheets.sheetsUrl();
        AppConstants.DRIVE_API_URL = sheets.driveUrl();
        return sheets;
    }

    /**
     * Runs the main looper's tasks one at a time, letting other threads work, until done holds
     * (ten seconds at most). Checking after each task sees a screen finish before anything else
     * reaches it, as the activity result would on a device.
     */
    public static void idleUntil(Check done) {
        // The deadline is checked only when no task is due, so a steady stream of due tasks keeps
        // the wait going past ten seconds.
        long end = System.currentTimeMillis() + 10000;
        while (!holds(done)) {
            if (!step()) {
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("Timed out waiting");
                }
                try {
                    // The short sleep gives the threads that answer requests time before the
                    // condition is checked again.
                    Thread.sleep(2);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            }
        }
    }

    /** A condition to wait for. */
    public interface Check {
        boolean holds() throws Exception;
    }

    /**
     * Wraps a checked exception from a condition in an AssertionError, so a throwing check fails
     * the test at once instead of being retried.
     */
    private static boolean holds(Check check) {
        try {
            return check.holds();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper's tasks that are due, or due within a frame or so. */
    public static void settle() {
        // Stops after at most 200 tasks so a looper that keeps posting work cannot hold settle
        // forever; all the work happens in step.
        for (int i = 0; i < 200 && step(); i++) {
        }
    }

    /** Runs the next main looper task if one is due within 50 ms; false when none is. */
    private static boolean step() {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        Duration next = looper.getNextScheduledTaskTime();
        // A zero next time is treated as nothing scheduled. With uptime at 1000 ms, a task at 1030
        // ms runs now, while one at 1100 ms makes step return false. A looper that is not idle
        // always runs a task.
        if (looper.isIdle() && (next.isZero() || next.toMillis() > SystemClock.uptimeMillis() + 50)) {
            return false;
        }
        looper.runOneTask();
        return true;
    }

    /**
     * Plays the account chooser: answers the sign-in Intent that activity started with RESULT_OK and
     * a result naming the account, or with RESULT_CANCELED when email is null.
     */
    public static void chooseAccount(Activity activity, String email, String name) {
        // Taking the next started-for-result Intent consumes it, so the sign-in must already have
        // been started and can be answered only once.
        Intent signIn = shadowOf(activity).getNextStartedActivityForResult().intent;
        Intent result = new Intent();
        if (email != null) {
            result.putExtra("email", email).putExtra("displayName", name);
        }
        // A null email gives RESULT_CANCELED with an empty result Intent, as when the user backs
        // out of the chooser.
        shadowOf(activity).receiveResult(signIn, email == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, result);
    }

    /**
     * Taps a view and runs the main looper, which also lets ButterKnife's debounced clicks (one
     * switch for the whole process) take the next tap.
     */
    public static void click(View view) {
        view.performClick();
        settle();
    }

    /** Taps a toolbar's navigation arrow. */
    public static void navigateUp(Toolbar toolbar) {
        // Every ImageButton child is clicked, and the navigation arrow is one of them.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                click(toolbar.getChildAt(i));
            }
        }
    }

    /**
     * Signs in from a logged-out MainActivity as the user would: the create prompt, then the login
     * dialog, then the account chooser; returns once the list has loaded.
     */
    public static void signIn(Activity activity, String email, String name) {
        click(activity.findViewById(R.id.text_create_spreadsheet));
        // Once the create prompt has been tapped, the login dialog is the latest dialog.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.layout_login));
        chooseAccount(activity, email, name);
        // Signed in means a stored access token and a hidden progress layout, so the sheet list
        // has finished loading.
        idleUntil(() -> !PreferencesManager.getInstance().getString(AppConstants.KEY_ACCESS_TOKEN).isEmpty()
                && !activity.findViewById(R.id.layout_progress).isShown());
        settle();
    }

    /** Launches MainActivity against the Sheets/Drive stand-in and signs in a new user. */
    public static MainActivity launchSignedIn(String name) throws IOException {
        sheets();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        // Each run gets a new address. "Sheet Maker" becomes "sheet.maker" followed by
        // System.nanoTime() digits and a fixed domain, so no test meets another test's sheets.
        signIn(main, name.replace(" ", ".").toLowerCase() + System.nanoTime() + "@example.com", name);
        return main;
    }

    /** Builds and shows the activity that from started last, as Android would. */
    public static <T extends Activity> T startNext(Activity from, Class<T> type) {
        // This consumes the next recorded start; a start of any other class fails with that
        // class's name.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (!intent.getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("Started " + intent.getComponent().getClassName());
        }
        // setup() takes the activity through creation to the resumed state, as a launch would.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Hands a finished activity's result back to the activity that started it. */
    public static void finishInto(Activity from, Activity finished) {
        // The finished activity's own Intent identifies the request, so it must be the Intent that
        // from recorded when starting it.
        shadowOf(from).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
    }

    /**
     * Creates a spreadsheet from MainActivity's add button, one column per title with the type at
     * the same position (1 Text, 2 Large Text, 3 Number, 4 Date), and returns once it is listed.
     */
    public static void createSheet(MainActivity main, String name, String[] titles, int[] types) {
        click(main.findViewById(R.id.button_add_sheet));
        ActivityCreateSheet create = startNext(main, ActivityCreateSheet.class);
        ((EditText) create.findViewById(R.id.edit_sheet_name)).setText(name);
        ((Spinner) create.findViewById(R.id.spinner_columns)).setSelection(titles.length);
        LinearLayout columns = create.findViewById(R.id.layout_columns);
        // The spinner position set above is the column count, so position 3 gives three column
        // rows. The rows arrive through the looper, so they are waited for before filling.
        idleUntil(() -> columns.getChildCount() == titles.length);
        fillColumns(columns, titles, types);
        click(create.findViewById(R.id.button_create_sheet));
        // Waits until the create screen finishes, then delivers its result to main and waits for
        // the new name to show.
        idleUntil(create::isFinishing);
        finishInto(main, create);
        idleUntil(() -> screenTexts(main).contains(name));
    }

    /** Types each column row's title and picks its type. */
    public static void fillColumns(LinearLayout columns, String[] titles, int[] types) {
        for (int i = 0; i < titles.length; i++) {
            ((EditText) columns.getChildAt(i).findViewById(R.id.edit_column_title)).setText(titles[i]);
            ((Spinner) columns.getChildAt(i).findViewById(R.id.spinner_column_type)).setSelection(types[i]);
        }
    }

    /** Picks an item of the popup menu on the list card whose first text is title. */
    public static void cardMenu(Activity activity, int list, String title, int item) {
        RecyclerView cards = activity.findViewById(list);
        // Only cards currently attached to the RecyclerView are searched, so a card scrolled out
        // of view is not found.
        for (int i = 0; i < cards.getChildCount(); i++) {
            View card = cards.getChildAt(i);
            List<String> texts = new ArrayList<>();
            collect(card, texts);
            // A card's first text is its top visible text, in the order collect walks the views.
            if (texts.get(0).equals(title)) {
                click(card.findViewById(R.id.image_menu));
                PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
                // The item's listener is invoked directly, as a tap on the menu item would do.
                shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(item));
                return;
            }
        }
        throw new AssertionError("No card " + title);
    }

    /** Reads a node of the realtime database stand-in, as the app does. */
    public static a_2 read(String... path) {
        d_2 reference = f.a().a(path[0]);
        for (int i = 1; i < path.length; i++) {
            reference = reference.a(path[i]);
        }
        // A one-element array lets the anonymous listener hand the value out.
        final a_2[] data = new a_2[1];
        reference.a(new m() {
            @Override
            public void a(a_2 read) {
                data[0] = read;
            }

            // The error callback stores nothing, so a failed read ends in the ten-second timeout.
            @Override
            public void a(b_2 error) {
            }
        });
        idleUntil(() -> data[0] != null);
        return data[0];
    }

    /** The texts of the shown views, the screen's and then an open dialog's, top to bottom. */
    public static List<String> screenTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        // Only the most recent dialog is read, and only while it is showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            collect(dialog.getWindow().getDecorView(), texts);
        }
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A hidden view is skipped along with all its children.
        if (!view.isShown()) {
            return;
        }
        // EditTexts are TextViews, so typed text is included; empty texts are skipped.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // A NO_GRAVITY child is the main content and is always read, while a drawer with
                // START gravity is read only while open.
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
