/*
 * Checks the rows of one spreadsheet end to end: the list in ActivitySheetDetails, the form in
 * ActivityAddRow, the values held by SheetsServer and the stored date and count. Setup creates
 * Tasks with four columns, opens its card and waits for the row adapter. fillAndSubmit runs the
 * form from its start to its result and waits for the list to be rebuilt. cells reads the first
 * tab's values, header row first.
 */
package com.app.spreadsheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.common.PreferencesManager;
import app.sheet.model.SheetInfo;

import com.app.spreadsheet.activities.ActivityAddRow;
import com.app.spreadsheet.activities.ActivitySheetDetails;
import com.app.spreadsheet.activities.MainActivity;
import com.google.firebase.auth.FirebaseAuth;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.SheetsServer;

/** Jobs 8 to 11: opening a spreadsheet, and adding, editing and deleting its rows. */
@RunWith(RobolectricTestRunner.class)
public class RowsTest {

    SheetsServer server;
    MainActivity main;
    ActivitySheetDetails details;
    RecyclerView rows;
    String userId;
    String sheetId;

    @Before
    public void openNewSheet() throws Exception {
        main = AppRun.launchSignedIn("Row Writer");
        server = AppRun.sheets();
        userId = FirebaseAuth.getInstance().b();
        // Four columns give the form four inputs; the fourth, Due, is filled through a date picker
        // below.
        AppRun.createSheet(main, "Tasks", new String[]{"Title", "Hours", "Notes", "Due"}, new int[]{1, 3, 2, 4});
        // The user has one sheet, so the first entry is Tasks.
        sheetId = AppRun.read("Sheets", userId).b().iterator().next().a(SheetInfo.class).sheetId;

        RecyclerView cards = main.findViewById(R.id.recyclerview_sheets);
        AppRun.click(cards.getChildAt(0));
        details = AppRun.startNext(main, ActivitySheetDetails.class);
        rows = details.findViewById(R.id.recyclerview_rows);
        // Tests use the adapter's count, so they must wait until it is set.
        AppRun.idleUntil(() -> rows.getAdapter() != null);
    }

    /** Runs ActivityAddRow from its Intent to its result, typing values into its inputs. */
    private ActivityAddRow fillAndSubmit(String shownTitle, String title, String hours) {
        // Takes the activity that the last click started; the caller must have clicked add or edit
        // first.
        ActivityAddRow addRow = AppRun.startNext(details, ActivityAddRow.class);
        LinearLayout inputs = addRow.findViewById(R.id.layout_inputs);
        AppRun.idleUntil(() -> inputs.getChildCount() == 4);
        // shownTitle is what the form holds before typing: empty for a new row, the old title when
        // editing.
        assertEquals(shownTitle, ((EditText) inputs.getChildAt(0)).getText().toString());
        ((EditText) inputs.getChildAt(0)).setText(title);
        ((EditText) inputs.getChildAt(1)).setText(hours);
        ((EditText) inputs.getChildAt(2)).setText("Long notes");
        // Clicking the fourth input opens the picker tagged date4. onDateSet is then called
        // directly with 2024, 0, 5, and the expected cells read 5 January 2024, so the month is
        // counted from 0.
        AppRun.click(inputs.getChildAt(3));
        addRow.onDateSet((DatePickerDialog) addRow.getFragmentManager().findFragmentByTag("date4"), 2024, 0, 5);
        AppRun.click(addRow.findViewById(R.id.button_submit));
        AppRun.idleUntil(addRow::isFinishing);
        // The old adapter is kept so the wait below can tell when the list has been rebuilt with a
        // new one.
        RecyclerView.Adapter<?> before = rows.getAdapter();
        AppRun.finishInto(details, addRow);
        AppRun.idleUntil(() -> rows.getAdapter() != before);
        AppRun.settle();
        return addRow;
    }

    private JSONArray cells() throws Exception {
        // Index 0 of values is the header, so the first added row is at index 1.
        return server.spreadsheet(sheetId).getJSONArray("sheets").getJSONObject(0).getJSONArray("values");
    }

    @Test
    public void addedRowShowsAsACardThatExpands() throws Exception {
        assertEquals(0, rows.getAdapter().getItemCount());
        // The sheet's stored date before adding, to show that adding a row changes it.
        String created = AppRun.read("Sheets", userId, sheetId, "date").a(String.class);

        AppRun.click(details.findViewById(R.id.button_add_row));
        ActivityAddRow addRow = fillAndSubmit("", "Write report", "3");
        // listsize is the number of rows handed to the form: 0 for the first row.
        assertEquals(0, addRow.getIntent().getIntExtra("listsize", -1));

        assertEquals("[\"Write report\",\"3\",\"Long notes\",\"5 January 2024\"]", cells().getJSONArray(1).toString());
        assertNotEquals(created, AppRun.read("Sheets", userId, sheetId, "date").a(String.class));
        // The stored row total is 1 after this first row.
        assertEquals(1, PreferencesManager.getInstance().getInt("allRowCount"));
        assertEquals("Write report", AppRun.screenTexts(details).get(1));

        // Clicking the card expands it to show each other column as a label and its value.
        AppRun.click(rows.getChildAt(0));
        List<String> texts = AppRun.screenTexts(details);
        assertTrue(texts.toString(), texts.containsAll(List.of("Hours : ", "3", "Notes : ", "Due : ", "5 January 2024")));
    }

    @Test
    public void editRewritesTheSameRowAndDeleteRemovesIt() throws Exception {
        AppRun.click(details.findViewById(R.id.button_add_row));
        fillAndSubmit("", "First", "1");
        AppRun.click(details.findViewById(R.id.button_add_row));
        fillAndSubmit("", "Second", "2");

        AppRun.cardMenu(details, R.id.recyclerview_rows, "First", R.id.menu_row_edit);
        ActivityAddRow edit = fillAndSubmit("First", "First, changed", "5");
        // Editing passes listsize 2, the row count at that time, yet the edited row is written
        // back in place at index 1.
        assertEquals(2, edit.getIntent().getIntExtra("listsize", -1));
        assertEquals("[\"First, changed\",\"5\",\"Long notes\",\"5 January 2024\"]", cells().getJSONArray(1).toString());
        // The other row is left unchanged.
        assertEquals("Second", cells().getJSONArray(2).getString(0));

        RecyclerView.Adapter<?> before = rows.getAdapter();
        AppRun.cardMenu(details, R.id.recyclerview_rows, "First, changed", R.id.menu_row_delete);
        AppRun.idleUntil(() -> rows.getAdapter() != before);
        AppRun.settle();
        // Only the header and Second remain, and Second has moved up to index 1.
        assertEquals(2, cells().length());
        assertEquals("Second", cells().getJSONArray(1).getString(0));
        assertEquals(1, rows.getAdapter().getItemCount());
    }

    @Test
    public void anEmptyFieldIsRefused() {
        AppRun.click(details.findViewById(R.id.button_add_row));
        ActivityAddRow addRow = AppRun.startNext(details, ActivityAddRow.class);
        LinearLayout inputs = addRow.findViewById(R.id.layout_inputs);
        AppRun.idleUntil(() -> inputs.getChildCount() == 4);
        ((EditText) inputs.getChildAt(0)).setText("Only a title");

        // With only the title filled, the submit is refused with a toast and the form stays open.
        AppRun.click(addRow.findViewById(R.id.button_submit));
        assertEquals("Please fill all the details", ShadowToast.getTextOfLatestToast());
        assertTrue(!addRow.isFinishing());
        // The date input stays visible and empty after the refusal.
        assertEquals(View.VISIBLE, inputs.getChildAt(3).getVisibility());
        assertEquals("", ((TextView) inputs.getChildAt(3)).getText().toString());
    }
}
