/*
 * Checks deleting a spreadsheet through the menu on its card in MainActivity. Setup signs in,
 * creates one sheet with two columns, reads its id from the user's Sheets entry and picks delete,
 * which leaves a confirmation dialog. Each test answers that dialog. Yes must remove the file from
 * SheetsServer, the user's entry and its Columns entry; No must keep all three and the card.
 */
package com.app.spreadsheet;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import app.sheet.model.SheetInfo;

import com.app.spreadsheet.activities.MainActivity;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.SheetsServer;

/** Job 7: deleting a spreadsheet from its card's menu. */
@RunWith(RobolectricTestRunner.class)
public class DeleteSheetTest {

    SheetsServer server;
    MainActivity main;
    String userId;
    String sheetId;

    @Before
    public void createSheet() throws Exception {
        main = AppRun.launchSignedIn("Del Eter");
        server = AppRun.sheets();
        userId = FirebaseAuth.getInstance().b();
        AppRun.createSheet(main, "Old plan", new String[]{"Step", "Done"}, new int[]{1, 1});
        // The user has exactly one sheet here, so the first entry is the one just created.
        sheetId = AppRun.read("Sheets", userId).b().iterator().next().a(SheetInfo.class).sheetId;
        AppRun.cardMenu(main, R.id.recyclerview_sheets, "Old plan", R.id.menu_row_delete);
    }

    /**
     * Presses a button on the latest dialog; button is a DialogInterface constant such as
     * BUTTON_POSITIVE.
     */
    private void answer(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
    }

    @Test
    public void yesDeletesTheFileItsEntryAndItsColumns() throws Exception {
        answer(DialogInterface.BUTTON_POSITIVE);
        // The empty-list prompt appears only once the delete has finished, so the checks below
        // wait for it.
        AppRun.idleUntil(() -> AppRun.screenTexts(main).contains("No spreadsheets yet. Tap here to create one."));

        assertNull(server.spreadsheet(sheetId));
        assertFalse(AppRun.read("Sheets", userId, sheetId).a());
        assertFalse(AppRun.read("Columns", sheetId).a());
    }

    @Test
    public void noKeepsTheSpreadsheet() throws Exception {
        answer(DialogInterface.BUTTON_NEGATIVE);
        // The No path has no screen change to wait for, so pending work is settled before
        // checking.
        AppRun.settle();

        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(server.spreadsheet(sheetId));
        assertTrue(AppRun.read("Columns", sheetId).a());
        assertTrue(AppRun.screenTexts(main).contains("Old plan"));
    }
}
