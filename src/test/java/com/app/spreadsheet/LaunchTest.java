/*
 * Checks a logged-out launch: only the title and the create prompt are on screen, the add button
 * is hidden and the progress layout is gone.
 */
package com.app.spreadsheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import com.app.spreadsheet.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** Job 1: the app launches logged out. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void loggedOutLaunchShowsTheCreatePrompt() throws Exception {
        AppRun.sheets();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppRun.settle();

        // An exact list, so any other text such as a sheet card would fail it.
        assertEquals(Arrays.asList("My spreadsheets", "No spreadsheets yet. Tap here to create one."),
                AppRun.screenTexts(activity));
        // isShown is false when the view or any parent is hidden.
        assertFalse(activity.findViewById(R.id.button_add_sheet).isShown());
        assertEquals(View.GONE, activity.findViewById(R.id.layout_progress).getVisibility());
    }
}
