/*
 * Resolves the launcher activity from the package manager, builds it with Robolectric, settles the
 * looper and prints every visible text. When the account property is set, it repeats the printout
 * after AppRun.signIn.
 */
package com.app.spreadsheet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: launches the app under Robolectric as Android would, from the manifest's launcher
 * entry, against the Sheets/Drive stand-in, and prints what the screen shows. With -Daccount=EMAIL
 * (and -Dname=NAME) it then signs in through the login dialog, answering the account chooser with
 * that account. Run it with the command in the README; the default test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        AppRun.sheets();
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The class is loaded by name, and asSubclass throws ClassCastException if the launcher is
        // not an Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        AppRun.settle();
        print("Launched " + launcher.getSimpleName(), activity);

        // The empty default skips sign-in, and the display name falls back to the account.
        String account = System.getProperty("account", "");
        if (!account.isEmpty()) {
            AppRun.signIn(activity, account, System.getProperty("name", account));
            print("Signed in as " + account, activity);
        }
    }

    private static void print(String step, Activity activity) {
        System.out.println("== " + step + ": the screen shows, top to bottom:");
        // Each text is printed indented under the heading line that names the step.
        for (String text : AppRun.screenTexts(activity)) {
            System.out.println("   " + text);
        }
    }
}
