package com.app.spreadsheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import app.sheet.model.SheetInfo;

import com.app.spreadsheet.activities.MainActivity;
import com.app.spreadsheet.activities.ToDoActivity;
import com.google.firebase.auth.FirebaseAuth;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.SheetsServer;

/** Job 17: the to-do spreadsheet. */
@RunWith(RobolectricTestRunner.class)
public class ToDoTest {

    private static JSONObject sheet1(SheetsServer server, String id) throws Exception {
        return server.spreadsheet(id).getJSONArray("sheets").getJSONObject(0);
    }

    /** The kept formatting requests whose text has every part. */
    private static int formats(JSONObject sheet, String... parts) throws Exception {
        int count = 0;
        JSONArray formats = sheet.getJSONArray("formats");
        for (int i = 0; i < formats.length(); i++) {
            boolean all = true;
            for (String part : parts) {
                // A substring test over the request's JSON text: with no parts every request
                // counts, and a two-key pattern matches only when the keys sit side by side in
                // that order.
                all &= formats.getJSONObject(i).toString().contains(part);
            }
            count += all ? 1 : 0;
        }
        return count;
    }

    @Test
    public void createsFormatsAndFillsTheToDoSheet() throws Exception {
        MainActivity main = AppRun.launchSignedIn("To Do");
        SheetsServer server = AppRun.sheets();
        ToDoActivity todo = Robolectric.buildActivity(ToDoActivity.class, new Intent(main, ToDoActivity.class)).setup().get();

        AppRun.click(todo.findViewById(R.id.btn_create_todo));
        // Waits for a node under Sheets/<user id>; its first child is then taken as the new
        // sheet's record.
        AppRun.idleUntil(() -> AppRun.read("Sheets", FirebaseAuth.getInstance().b()).a());
        SheetInfo stored = AppRun.read("Sheets", FirebaseAuth.getInstance().b()).b().iterator().next().a(SheetInfo.class);
        assertEquals("To do App", stored.sheetName);
        String id = stored.sheetId;
        // The later checks assume the other formatting requests are kept by the time the BOOLEAN
        // one is.
        AppRun.idleUntil(() -> formats(sheet1(server, id), "BOOLEAN") == 1);
        assertEquals("To do App", server.spreadsheet(id).getJSONObject("properties").getString("title"));
        assertEquals("[\"Status\",\"Date\",\"Task\"]", sheet1(server, id).getJSONArray("values").getJSONArray(0).toString());
        assertEquals(4, formats(sheet1(server, id), "updateDimensionProperties"));
        assertEquals(1, formats(sheet1(server, id), "repeatCell", "MIDDLE"));

        AppRun.click(todo.findViewById(R.id.btn_add_task));
        AppRun.idleUntil(() -> sheet1(server, id).getJSONArray("values").length() == 2);
        assertEquals("[\"\",\"20 june 2019\",\"Task\"]", sheet1(server, id).getJSONArray("values").getJSONArray(1).toString());

        AppRun.click(todo.findViewById(R.id.btn_row_color));
        // Rows are zero-based with the end excluded, so 1 to 2 is just the second row, the task
        // just added.
        AppRun.idleUntil(() -> formats(sheet1(server, id), "backgroundColor", "\"startRowIndex\":1,\"endRowIndex\":2") == 1);

        AppRun.click(todo.findViewById(R.id.btn_task_status));
        AppRun.idleUntil(() -> "TRUE".equals(sheet1(server, id).getJSONArray("values").getJSONArray(1).getString(0)));
        assertTrue(formats(sheet1(server, id), "BOOLEAN") >= 1);
    }
}
