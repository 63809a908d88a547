/*
 * Each test signs in a new user through AppRun and drives ActivityCreateSheet by its views. It
 * then checks the spreadsheet JSON kept by the SheetsServer, the Sheets and Columns entries read
 * with AppRun.read, and MainActivity's visible list. Refused input is checked through the latest
 * toast text.
 */
package com.app.spreadsheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import app.sheet.model.ColumnInfo;
import app.sheet.model.SheetInfo;

import b.d.d.a.a_2;

import com.app.spreadsheet.activities.ActivityAddRow;
import com.app.spreadsheet.activities.ActivityCreateSheet;
import com.app.spreadsheet.activities.ActivitySheetDetails;
import com.app.spreadsheet.activities.MainActivity;
import com.google.firebase.auth.FirebaseAuth;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import standin.SheetsServer;

/** Jobs 5 and 6: creating and editing a spreadsheet. */
@RunWith(RobolectricTestRunner.class)
public class CreateSheetTest {

    /**
     * These fields are set again for each test by signIn.
     */
    SheetsServer server;
    MainActivity main;
    String userId;

    @Before
    public void signIn() throws Exception {
        main = AppRun.launchSignedIn("Sheet Maker");
        server = AppRun.sheets();
        // userId keys this user's entries under Sheets in the reads below.
        userId = FirebaseAuth.getInstance().b();
    }

    /**
     * Each test's user has at most one sheet, so the first entry read under Sheets and userId is
     * the one created.
     */
    private String onlySheetId() {
        return AppRun.read("Sheets", userId).b().iterator().next().a(SheetInfo.class).sheetId;
    }

    /**
     * Column entries are read under the spreadsheet id and may come back in any order.
     */
    private List<ColumnInfo> columns(String sheetId) {
        List<ColumnInfo> columns = new ArrayList<>();
        for (a_2 column : AppRun.read("Columns", sheetId).b()) {
            columns.add(column.a(ColumnInfo.class));
        }
        return columns;
    }

    /**
     * The header is row 0 of the tab's values; in the first test it reads ["Item","Amount","Day"].
     */
    private static String header(JSONObject spreadsheet, int sheet) throws Exception {
        return spreadsheet.getJSONArray("sheets").getJSONObject(sheet).getJSONArray("values").getJSONArray(0).toString();
    }

    @Test
    public void createsTheSpreadsheetItsColumnsAndHeader() throws Exception {
        // Types 1, 3 and 4 are Text, Number and Date.
        AppRun.createSheet(main, "Expenses", new String[]{"Item", "Amount", "Day"}, new int[]{1, 3, 4});

        String sheetId = onlySheetId();
        JSONObject spreadsheet = server.spreadsheet(sheetId);
        assertEquals("Expenses", spreadsheet.getJSONObject("properties").getString("title"));
        assertEquals("[\"Item\",\"Amount\",\"Day\"]", header(spreadsheet, 0));
        // the header row is formatted and frozen, and the rows below it are formatted
        assertEquals(3, spreadsheet.getJSONArray("sheets").getJSONObject(0).getJSONArray("formats").length());
        SheetInfo stored = AppRun.read("Sheets", userId, sheetId).a(SheetInfo.class);
        assertEquals("Expenses", stored.sheetName);
        assertEquals(3, stored.colCount);
        List<ColumnInfo> columns = columns(sheetId);
        assertEquals(3, columns.size());
        // Each column is matched by colNum, which counts from 1, so colNum 2 expects "Amount" and
        // "Number".
        for (ColumnInfo column : columns) {
            assertEquals(new String[]{"Item", "Amount", "Day"}[column.colNum - 1], column.columnName);
            assertEquals(new String[]{"Text", "Number", "Date"}[column.colNum - 1], column.columnType);
        }
    }

    @Test
    public void refusesAMissingNameTooFewColumnsAndAnIncompleteColumn() {
        AppRun.click(main.findViewById(R.id.button_add_sheet));
        ActivityCreateSheet create = AppRun.startNext(main, ActivityCreateSheet.class);
        LinearLayout columns = create.findViewById(R.id.layout_columns);

        // With nothing entered, the name check is the one that fires first.
        AppRun.click(create.findViewById(R.id.button_create_sheet));
        assertEquals("Please enter a name for the spreadsheet", ShadowToast.getTextOfLatestToast());

        ((EditText) create.findViewById(R.id.edit_sheet_name)).setText("Plan");
        ((Spinner) create.findViewById(R.id.spinner_columns)).setSelection(1);
        // Spinner position 1 asks for a single column, one fewer than the minimum.
        AppRun.idleUntil(() -> columns.getChildCount() == 1);
        AppRun.click(create.findViewById(R.id.button_create_sheet));
        assertEquals("There should be at least 2 columns", ShadowToast.getTextOfLatestToast());

        ((Spinner) create.findViewById(R.id.spinner_columns)).setSelection(3);
        AppRun.idleUntil(() -> columns.getChildCount() == 3);
        // An empty title in column 2 blocks saving, and the message numbers columns from 1.
        AppRun.fillColumns(columns, new String[]{"Task", "", "Due"}, new int[]{1, 1, 4});
        AppRun.click(create.findViewById(R.id.button_create_sheet));
        assertEquals("Column 2 needs a title and a type", ShadowToast.getTextOfLatestToast());

        // Type 0 is none of 1 to 4, so column 3 counts as incomplete even though its title is
        // filled.
        AppRun.fillColumns(columns, new String[]{"Task", "Owner", "Due"}, new int[]{1, 1, 0});
        AppRun.click(create.findViewById(R.id.button_create_sheet));
        assertEquals("Column 3 needs a title and a type", ShadowToast.getTextOfLatestToast());
        // None of the refusals finished the screen.
        assertFalse(create.isFinishing());
        assertFalse(AppRun.read("Sheets", userId).a());
    }

    @Test
    public void editRenamesAndRewritesChangedColumns() throws Exception {
        AppRun.createSheet(main, "Expenses", new String[]{"Item", "Amount"}, new int[]{1, 3});
        String sheetId = onlySheetId();

        AppRun.cardMenu(main, R.id.recyclerview_sheets, "Expenses", R.id.menu_row_edit);
        ActivityCreateSheet edit = AppRun.startNext(main, ActivityCreateSheet.class);
        LinearLayout columns = edit.findViewById(R.id.layout_columns);
        AppRun.idleUntil(() -> columns.getChildCount() == 2);
        // Edit prefills the existing columns in their order.
        assertEquals("Amount", ((EditText) columns.getChildAt(1).findViewById(R.id.edit_column_title)).getText().toString());

        // Removing a column is refused at two columns.
        AppRun.click(edit.findViewById(R.id.button_remove_column));
        assertEquals("There should be at least 2 columns", ShadowToast.getTextOfLatestToast());
        AppRun.click(edit.findViewById(R.id.button_add_column));
        ((EditText) edit.findViewById(R.id.edit_sheet_name)).setText("Household");
        // The third column is new, with type 2, Large Text.
        AppRun.fillColumns(columns, new String[]{"Item", "Amount", "Note"}, new int[]{1, 3, 2});
        AppRun.click(edit.findViewById(R.id.button_create_sheet));
        AppRun.idleUntil(edit::isFinishing);
        // An edit reports back with isCreated, the same flag creation uses.
        assertTrue(shadowOf(edit).getResultIntent().getBooleanExtra("isCreated", false));

        // The server's spreadsheet carries the new title and rewritten header, and the stored
        // entries carry the new name and three columns.
        JSONObject spreadsheet = server.spreadsheet(sheetId);
        assertEquals("Household", spreadsheet.getJSONObject("properties").getString("title"));
        assertEquals("[\"Item\",\"Amount\",\"Note\"]", header(spreadsheet, 0));
        assertEquals("Household", AppRun.read("Sheets", userId, sheetId).a(SheetInfo.class).sheetName);
        assertEquals(3, columns(sheetId).size());

        AppRun.finishInto(main, edit);
        // Handing the result back makes main list the new name.
        AppRun.idleUntil(() -> AppRun.screenTexts(main).contains("Household"));
    }

    @Test
    public void tenColumnsKeepTheirOrderInEditAndAddRow() {
        String[] titles = {"C1", "C2", "C3", "C4", "C5", "C6", "C7", "C8", "C9", "C10"};
        // Ten columns is the most allowed, and C10 after C9 checks that the order holds past
        // single-digit positions.
        AppRun.createSheet(main, "Wide", titles, new int[]{1, 1, 1, 1, 1, 1, 1, 1, 1, 1});

        AppRun.cardMenu(main, R.id.recyclerview_sheets, "Wide", R.id.menu_row_edit);
        ActivityCreateSheet edit = AppRun.startNext(main, ActivityCreateSheet.class);
        LinearLayout columns = edit.findViewById(R.id.layout_columns);
        AppRun.idleUntil(() -> columns.getChildCount() == 10);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            shown.add(((EditText) columns.getChildAt(i).findViewById(R.id.edit_column_title)).getText().toString());
        }
        assertEquals(List.of(titles), shown);

        // Tapping the first card opens its details screen.
        AppRun.click(((RecyclerView) main.findViewById(R.id.recyclerview_sheets)).getChildAt(0));
        ActivitySheetDetails details = AppRun.startNext(main, ActivitySheetDetails.class);
        RecyclerView rows = details.findViewById(R.id.recyclerview_rows);
        // The details screen sets an adapter on both success and failure of the row load, so this
        // waits for either answer.
        AppRun.idleUntil(() -> rows.getAdapter() != null);
        AppRun.click(details.findViewById(R.id.button_add_row));
        LinearLayout inputs = AppRun.startNext(details, ActivityAddRow.class).findViewById(R.id.layout_inputs);
        // Each input shows its column's title as its hint.
        AppRun.idleUntil(() -> inputs.getChildCount() == 10);
        shown.clear();
        for (int i = 0; i < 10; i++) {
            shown.add(((EditText) inputs.getChildAt(i)).getHint().toString());
        }
        assertEquals(List.of(titles), shown);
    }

    @Test
    public void editKeepsTwoToTenColumnsAndReturnsAtOnceWhenUnchanged() {
        AppRun.createSheet(main, "Expenses", new String[]{"Item", "Amount"}, new int[]{1, 3});
        AppRun.cardMenu(main, R.id.recyclerview_sheets, "Expenses", R.id.menu_row_edit);
        ActivityCreateSheet edit = AppRun.startNext(main, ActivityCreateSheet.class);
        LinearLayout columns = edit.findViewById(R.id.layout_columns);
        AppRun.idleUntil(() -> columns.getChildCount() == 2);

        // Eight adds take two columns to ten, and the ninth add is refused.
        for (int i = 2; i < 10; i++) {
            AppRun.click(edit.findViewById(R.id.button_add_column));
        }
        AppRun.click(edit.findViewById(R.id.button_add_column));
        assertEquals("You can add only 10 columns", ShadowToast.getTextOfLatestToast());
        assertEquals(10, columns.getChildCount());
        // Eight removals bring it back to the original two columns.
        for (int i = 10; i > 2; i--) {
            AppRun.click(edit.findViewById(R.id.button_remove_column));
        }

        AppRun.click(edit.findViewById(R.id.button_create_sheet));
        // This is checked right after the tap, without waiting: with nothing changed, the screen
        // finishes at once.
        assertTrue(edit.isFinishing());
        assertTrue(shadowOf(edit).getResultIntent().getBooleanExtra("isCreated", false));
    }
}
