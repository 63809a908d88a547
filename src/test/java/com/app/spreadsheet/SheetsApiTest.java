/*
 * Drives every public SheetsApi call against SheetsServer and checks the tag each answer comes
 * back with and what the server then holds. The test itself is the ResultCallback, so every answer
 * is appended to results as the tag, a space, and the result or the error text before its first
 * colon. next waits for one more entry and returns it, so each call is followed by next before the
 * following call. SheetState is read between calls for the ids and lists the API leaves there.
 */
package com.app.spreadsheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.common.AppConstants;
import app.common.PreferencesManager;
import app.login.SheetsApi;
import app.network.ResultCallback;
import app.sheet.model.SheetState;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import standin.SheetsServer;

/** Job 18: every public SheetsApi call reaches the Sheets/Drive stand-in and comes back with its tag. */
@RunWith(RobolectricTestRunner.class)
public class SheetsApiTest implements ResultCallback {

    SheetsServer server;
    SheetsApi api = SheetsApi.getInstance();
    SheetState state = SheetState.getInstance();
    PreferencesManager preferences = PreferencesManager.getInstance();
    List<String> results = new ArrayList<>();

    @Override
    public void onSuccess(String result, String tag) {
        // Entries are kept in the order the answers arrive.
        results.add(tag + " " + result);
    }

    @Override
    public void onFailure(String error, String tag) {
        // Keeping the text before the first colon turns an error text such as Name: detail into
        // just Name, so failures can be compared exactly.
        results.add(tag + " " + error.split(":")[0]);
    }

    @Before
    public void start() throws Exception {
        server = AppRun.sheets();
        preferences.init(RuntimeEnvironment.getApplication());
        // A non-empty token is set here; the last check empties it to get an auth failure.
        preferences.putString(AppConstants.KEY_ACCESS_TOKEN, "token");
        // The test object receives every answer.
        api.initialize(this, RuntimeEnvironment.getApplication());
    }

    /** Waits for the next answer and returns it. */
    private String next() {
        // The size is taken before waiting, so the entry returned is the first one added after
        // that point; if it has already arrived it is returned at once.
        int seen = results.size();
        AppRun.idleUntil(() -> results.size() > seen);
        return results.get(seen);
    }

    private JSONObject sheet(String id, int index) throws Exception {
        // index picks the tab: 0 is the first tab, 1 the one added by addNewSheet.
        return server.spreadsheet(id).getJSONArray("sheets").getJSONObject(index);
    }

    @Test
    public void eachCallComesBackWithItsTag() throws Exception {
        api.createSpreadsheet(api.buildCreateSpreadsheetBody("Api sheet"));
        assertEquals("createSpreadsheet Success", next());
        // The create answer leaves the new spreadsheet's id and first tab title in SheetState.
        String id = state.spreadsheetId;
        assertEquals("Sheet1", state.firstSheetTitle);

        api.addNewSheet(id, api.buildAddSheetRequest("Second"));
        assertEquals("addNewSheet Success", next());
        // The new tab's numeric id, needed later for row delete, rename and tab delete.
        int second = state.sheetId;
        api.addHeaderRow(id, "Second!A1:B1", api.buildValueRangeBody(id, "Second!A1:B1", List.of("Name", "Age")));
        assertEquals("addHeaderRow Success", next());
        api.addRow(id, "Second!A2:B2", api.buildValueRangeBody(id, "Second!A2:B2", List.of("Ada", "36")));
        assertEquals("addRow Success", next());
        api.addRow(id, "Second!A3:B3", api.buildValueRangeBody(id, "Second!A3:B3", List.of("Alan", "41")));
        assertEquals("addRow Success", next());

        api.getAllSheets(id);
        assertEquals("getAllSheets Success", next());
        assertEquals(List.of("Sheet1", "Second"), state.sheetTitleList);
        // The first tab's id is 0, followed by the added tab's id.
        assertEquals(List.of(0, second), state.sheetIdList);
        api.getAllRows(id, "Second");
        assertEquals("getAllRows Success", next());
        assertEquals(List.of("Name", "Age"), state.getHeaderColumns());
        // Each row is a map from header to value in column order; index 0 is Ada and index 1 is
        // Alan.
        assertEquals("{Name=Alan, Age=41}", state.getAllRowsList().get(1).toString());

        // Removes row index 1 of the added tab, Ada's row, because index 0 is the header.
        api.deleteRow(id, api.buildDeleteRowRequest(second, 1));
        assertEquals("deleteRow Success", next());
        assertEquals("[[\"Name\",\"Age\"],[\"Alan\",\"41\"]]", sheet(id, 1).getJSONArray("values").toString());

        // The rename takes the tab id as a string.
        api.updateSheetName(id, api.buildRenameSheetRequest(String.valueOf(second), "Renamed"));
        assertEquals("updateSheetName Success", next());
        api.updateSpreadSheetTitle(id, api.buildUpdateTitleRequest("Api sheet 2"));
        assertEquals("updateSpreadSheetTitle Success", next());
        assertEquals("Renamed", sheet(id, 1).getJSONObject("properties").getString("title"));
        assertEquals("Api sheet 2", server.spreadsheet(id).getJSONObject("properties").getString("title"));

        api.formatHeader(id, api.buildFormatHeaderRequest(0));
        assertEquals("formatHeader Success", next());
        api.formatRows(id, api.buildFormatRowsRequest(0));
        assertEquals("formatRows Success", next());
        api.formatTodoHeader(id, api.buildTodoHeaderRequest(0));
        assertEquals("formatTodoHeader Success", next());
        api.hideColumns(id, api.buildColumnLayoutRequest(0));
        assertEquals("hideColumns Success", next());
        api.addCheckbox(id, api.buildCheckboxRequest(0));
        assertEquals("addCheckbox Success", next());
        // The five format calls together leave nine formats on the first tab; the count is checked
        // again after applyColor.
        assertEquals(9, sheet(id, 0).getJSONArray("formats").length());

        // these two answer no callback: the stand-in shows that they arrived
        api.applyColor(id, api.buildRowColorRequest(0, 1, 2, "#f57683"));
        api.updateStatus(id, api.buildCheckboxValueRequest(0, true, 1));
        // With no callback to wait for, the checkbox value TRUE appearing in the tab shows that
        // updateStatus arrived, and the tenth format comes from applyColor.
        AppRun.idleUntil(() -> sheet(id, 0).toString().contains("TRUE"));
        assertEquals(10, sheet(id, 0).getJSONArray("formats").length());

        api.deleteSheet(id, api.buildDeleteSheetRequest(String.valueOf(second)));
        assertEquals("deleteSheet Success", next());
        // Drive answers a delete with no body, which the JSON request reports as a parse error
        api.deleteSpreadsheet(id);
        assertEquals("deleteSpreadsheet com.android.volley.ParseError", next());
        // The spreadsheet is gone from the server even though the call is reported as a failure.
        assertNull(server.spreadsheet(id));
    }

    @Test
    public void refusedCallsComeBackAsFailures() throws Exception {
        // An unknown id is refused and reported as a ClientError under the call's tag.
        api.getAllSheets("no-such-spreadsheet");
        assertEquals("getAllSheets com.android.volley.ClientError", next());
        api.getAllRows("no-such-spreadsheet", "Sheet1");
        assertEquals("getAllRows com.android.volley.ClientError", next());

        api.createSpreadsheet(api.buildCreateSpreadsheetBody("Ranges"));
        next();
        String id = state.spreadsheetId;
        // Three values for a two-column range are refused.
        api.addRow(id, "Sheet1!A1:B1", api.buildValueRangeBody(id, "Sheet1!A1:B1", List.of("a", "b", "c")));
        assertEquals("addRow com.android.volley.ClientError", next());
        // A range on a tab that does not exist is refused.
        api.addRow(id, "Nowhere!A1:B1", api.buildValueRangeBody(id, "Nowhere!A1:B1", List.of("a", "b")));
        assertEquals("addRow com.android.volley.ClientError", next());

        // a failed row fetch lets the next one go out, and a row longer than the header fails it
        api.addRow(id, "Sheet1!A1:A1", api.buildValueRangeBody(id, "Sheet1!A1:A1", List.of("Name")));
        next();
        api.addRow(id, "Sheet1!A2:B2", api.buildValueRangeBody(id, "Sheet1!A2:B2", List.of("Ada", "36")));
        next();
        api.getAllRows(id, "Sheet1");
        // A one-column header and a two-value row make the fetch report Error rather than a Volley
        // error.
        assertEquals("getAllRows Error", next());

        // An empty token makes the next call fail with an auth error.
        preferences.putString(AppConstants.KEY_ACCESS_TOKEN, "");
        api.formatRows(id, api.buildFormatRowsRequest(0));
        assertEquals("formatRows com.android.volley.AuthFailureError", next());
    }
}
