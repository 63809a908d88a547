/*
 * Wraps Google Sheets and Drive REST calls behind one shared object. Each public request method
 * builds a URL from AppConstants and hands it to RequestSender with an HTTP method, a string tag
 * and an optional JSON body. Replies come back through onResponse or onError with the same tag,
 * which picks a handler. The handlers parse the JSON, copy ids, titles, headers and rows into the
 * shared SheetState, then report "Success" or "Error" with the tag to the one ResultCallback.
 * initialize must run before any request, and the build methods only assemble bodies that callers
 * pass to a request method.
 */
package app.login;

import android.content.Context;

import com.android.volley.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import app.common.AppConstants;
import app.network.RequestSender;
import app.network.ResponseListener;
import app.network.ResultCallback;
import app.sheet.model.SheetState;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the ResponseListener of its own RequestSender, so every reply to a request sent here
 * returns to onResponse or onError of the single instance.
 */
public class SheetsApi implements ResponseListener {

    /**
     * Created when the class loads; with the constructor private, getInstance always returns this
     * object, so every caller shares the same callback and the same SheetState link.
     */
    private static SheetsApi instance = new SheetsApi();
    private RequestSender requestSender;
    /**
     * Set by initialize and replaced by each later call; it receives every result whichever caller
     * sent the request, so receivers tell results apart by the requestType tag.
     */
    private ResultCallback callback;

    /**
     * Shared SheetState singleton; the handlers write parsed ids, titles, headers and rows into
     * it, and getAllRows reads and sets its isRowRequested flag.
     */
    SheetState sheetStore = SheetState.getInstance();

    private SheetsApi() {
        // Registers this object as the listener, which ties the sender's replies to onResponse and
        // onError below.
        requestSender = new RequestSender(this);
    }

    public static SheetsApi getInstance() {
        return instance;
    }

    /**
     * Must be called before the first request. Otherwise requestSender has no Context, and
     * callback is still null when a handler tries to report a reply.
     */
    public void initialize(ResultCallback callback, Context context) {
        this.callback = callback;
        requestSender.init(context);
    }

    /**
     * Takes a body such as the one from buildCreateSpreadsheetBody; on success
     * handleCreateSpreadsheet stores the new spreadsheet id and its first sheet in SheetState.
     */
    public void createSpreadsheet(JSONObject inputJson) {
        // Drops the last character of SHEETS_API_URL, the character the other methods follow
        // directly with a spreadsheet id, so this POST goes to the base URL with no id.
        requestSender.sendRequest(Request.Method.POST, AppConstants.SHEETS_API_URL.substring(0, AppConstants.SHEETS_API_URL.length() - 1),
                "createSpreadsheet", inputJson);
    }

    public void deleteSpreadsheet(String spreadSheetId) {
        // Deletion goes through DRIVE_API_URL with the id appended, not through the Sheets URL;
        // handleDeleteSpreadsheet then judges the reply by whether its body is empty.
        String url = AppConstants.DRIVE_API_URL + spreadSheetId;
        requestSender.sendRequest(Request.Method.DELETE, url, "deleteSpreadsheet", null);
    }

    public void addRow(String spreadSheetId, String range, JSONObject data) {

        // PUT on the values endpoint overwrites the cells of range instead of appending, so the
        // range picks the row. USER_ENTERED makes the API parse each value as if typed into the
        // sheet, so "TRUE" becomes a boolean and a leading "=" makes a formula.
        String url = AppConstants.SHEETS_API_URL +
                spreadSheetId + "/values/" + range +
                "?valueInputOption=USER_ENTERED";

        requestSender.sendRequest(Request.Method.PUT, url,
                "addRow", data);
    }

    /**
     * Expects a batchUpdate body such as buildAddSheetRequest's; handleAddNewSheet then puts the
     * new sheet's id into sheetStore.sheetId.
     */
    public void addNewSheet(String spreadsheetId, JSONObject data) {
        String url = AppConstants.SHEETS_API_URL +
                spreadsheetId + ":batchUpdate";

        requestSender.sendRequest(Request.Method.POST, url,
                "addNewSheet", data);
    }

    /**
     * Same endpoint and options as addRow, and only the tag differs; onResponse sends both tags to
     * handleAddRow.
     */
    public void addHeaderRow(String spreadSheetId, String range, JSONObject data) {
        String url = AppConstants.SHEETS_API_URL +
                spreadSheetId + "/values/" + range +
                "?valueInputOption=USER_ENTERED";

        requestSender.sendRequest(Request.Method.PUT, url,
                "addHeaderRow", data);
    }

    /**
     * Accepts any batchUpdate body, for example from buildCheckboxRequest or
     * buildCheckboxValueRequest. Its reply is reported as success without being read.
     */
    public void addCheckbox(String spreadSheetId, JSONObject data) {
        String url = AppConstants.SHEETS_API_URL +
                spreadSheetId + ":batchUpdate";

        requestSender.sendRequest(Request.Method.POST, url,
                "addCheckbox", data);
    }

    public void getAllSheets(String spreadsheetId) {

        // A GET on the spreadsheet itself returns its metadata, including the sheets array from
        // which handleGetAllSheets rebuilds the id and title lists.
        String spreadsheetUrl = AppConstants.SHEETS_API_URL + spreadsheetId;

        requestSender.sendRequest(Request.Method.GET, spreadsheetUrl,
                "getAllSheets", null);
    }

    public void getAllRows(String spreadSheetId, String range) {
        // Only one row fetch is in flight at a time. While isRowRequested is true, further calls
        // return without sending, and onResponse or onError clears it for the getAllRows tag. For
        // example, two quick calls send one request, and a call made after the reply sends
        // another.
        if (sheetStore.isRowRequested) {
            return;
        }
        sheetStore.isRowRequested = true;

        // A plain read with no valueInputOption; the reply's "values" array has the header as its
        // first row, which handleGetAllRows relies on.
        String url = AppConstants.SHEETS_API_URL +
                spreadSheetId + "/values/" + range;

        requestSender.sendRequest(Request.Method.GET, url,
                "getAllRows", null);
    }

    public void applyColor(String spreadSheetId, JSONObject data) {
        // Every batchUpdate sender here builds the same URL, SHEETS_API_URL + id + ":batchUpdate",
        // and differs only in the tag that picks the reply handler.
        String url = AppConstants.SHEETS_API_URL +
                spreadSheetId + ":batchUpdate";

        requestSender.sendRequest(Request.Method.POST, url,
                "applyColor", data);
    }

    /**
     * Takes a body from buildDeleteRowRequest; handleDeleteRow counts the reply as success when it
     * carries spreadsheetId.
     */
    public void deleteRow(String spreadSheetId, JSONObject data) {
        String url = AppConstants.SHEETS_API_URL +
                spreadSheetId + ":batchUpdate";

        requestSender.sendRequest(Request.Method.POST, url,
                "deleteRow", data);
    }

    /**
     * Takes a body such as buildColumnLayoutRequest's, which hides columns and rows and sets
     * sizes; the reply is reported as success without being parsed.
     */
    public void hideColumns(String spreadSheetId, JSONObject data) {
        String url = AppConstants.SHEETS_API_URL +
                spreadSheetId + ":batchUpdate";

        requestSender.sendRequest(Request.Method.POST, url,
                "hideColumns", data);
    }

    /**
     * Takes a body from buildDeleteSheetRequest; handleDeleteSheet checks only that the reply
     * carries spreadsheetId.
     */
    public void deleteSheet(String spreadSheetId, JSONObject data) {
        String url = AppConstants.SHEETS_API_URL +
                spreadSheetId + ":batchUpdate";

        requestSender.sendRequest(Request.Method.POST, url,
                "deleteSheet", data);
    }

    /**
     * Takes a body from buildRenameSheetRequest, which changes one tab's title; this reply and the
     * one for updateSpreadSheetTitle both go to handleUpdateTitle.
     */
    public void updateSheetName(String spreadSheetId, JSONObject data) {
        String url = AppConstants.SHEETS_API_URL +
                spreadSheetId + ":batchUpdate";

        requestSender.sendRequest(Request.Method.POST, url,
                "updateSheetName", data);
    }

    /**
     * Takes a body from buildUpdateTitleRequest, which retitles the whole spreadsheet rather than
     * one of its tabs.
     */
    public void updateSpreadSheetTitle(String spreadSheet, JSONObject data) {
        String url = AppConstants.SHEETS_API_URL +
                spreadSheet + ":batchUpdate";

        requestSender.sendRequest(Request.Method.POST, url,
                "updateSpreadSheetTitle", data);
    }

    public void updateStatus(String spreadsheetId, JSONObject data) {
        String url = AppConstants.SHEETS_API_URL +
                spreadsheetId + ":batchUpdate";

        requestSender.sendRequest(Request.Method.POST, url,
                "updateStatus", data);
    }

    /**
     * Its reply is judged by handleFormatRows, the same spreadsheetId check that formatRows uses.
     */
    public void formatHeader(String spreadSheetId, JSONObject data) {
        String url = AppConstants.SHEETS_API_URL +
                spreadSheetId + ":batchUpdate";

        requestSender.sendRequest(Request.Method.POST, url,
                "formatHeader", data);
    }

    /**
     * Its reply is reported as success unread, like the replies for addCheckbox and hideColumns.
     */
    public void formatTodoHeader(String spreadsheetId, JSONObject data) {
        String url = AppConstants.SHEETS_API_URL +
                spreadsheetId + ":batchUpdate";

        requestSender.sendRequest(Request.Method.POST, url,
                "formatTodoHeader", data);
    }

    /**
     * Takes a body from buildFormatRowsRequest; the reply goes to handleFormatRows.
     */
    public void formatRows(String spreadSheetId, JSONObject data) {
        String url = AppConstants.SHEETS_API_URL +
                spreadSheetId + ":batchUpdate";

        requestSender.sendRequest(Request.Method.POST, url,
                "formatRows", data);
    }

    @Override
    public void onResponse(String response, String requestType) {
        // Dispatches on the tag given when the request was sent. Several tags share a handler:
        // addHeaderRow with addRow, formatHeader with formatRows, and both title updates with
        // handleUpdateTitle. A tag with no case is ignored, so a new request method also needs a
        // case here.
        switch (requestType) {
            case "createSpreadsheet":
                handleCreateSpreadsheet(response, requestType);
                break;
            case "deleteSpreadsheet":
                handleDeleteSpreadsheet(response, requestType);
                break;
            case "addRow":
                handleAddRow(response, requestType);
                break;
            case "addNewSheet":
                handleAddNewSheet(response, requestType);
                break;
            case "addHeaderRow":
                handleAddRow(response, requestType);
                break;
            case "addCheckbox":
                handleAddCheckbox(response, requestType);
                break;
            case "getAllSheets":
                handleGetAllSheets(response, requestType);
                break;
            case "getAllRows":
                // The flag is cleared before parsing, so a failed parse cannot leave it set and a
                // callback that fetches rows again is not blocked. A failed fetch clears it in
                // onError.
                sheetStore.isRowRequested = false;
                handleGetAllRows(response, requestType);
                break;
            case "applyColor":
                handleApplyColor(response, requestType);
                break;
            case "addEmptyRow":
                handleAddEmptyRow(response, requestType);
                break;
            case "getRowColor":
                handleGetRowColor(response, requestType);
                break;
            case "deleteRow":
                handleDeleteRow(response, requestType);
                break;
            case "hideColumns":
                handleHideColumns(response, requestType);
                break;
            case "deleteSheet":
                handleDeleteSheet(response, requestType);
                break;
            case "updateSheetName":
                handleUpdateTitle(response, requestType);
                break;
            case "updateSpreadSheetTitle":
                handleUpdateTitle(response, requestType);
                break;
            case "updateStatus":
                handleUpdateStatus(response, requestType);
                break;
            case "formatHeader":
                handleFormatRows(response, requestType);
                break;
            case "formatTodoHeader":
                handleFormatTodoHeader(response, requestType);
                break;
            case "formatRows":
                handleFormatRows(response, requestType);
                break;

        }

    }

    @Override
    public void onError(String error, String requestType) {
        // Errors go straight to the callback with the same tag. Only a failed row fetch changes
        // SheetState, clearing its flag so that the next fetch is sent.
        if (requestType.equals("getAllRows")) {
            sheetStore.isRowRequested = false;
        }
        callback.onFailure(error, requestType);
    }

    private void handleCreateSpreadsheet(String response, String requestType) {

        try {
            // The first sheet is read before spreadsheetId is checked. A reply without a sheets
            // array therefore ends in the catch, and neither onSuccess nor onFailure is called.
            JSONObject reader = new JSONObject(response);
            JSONObject firstSheet = reader.getJSONArray("sheets").getJSONObject(0);
            JSONObject properties = firstSheet.getJSONObject("properties");
            if (reader.has("spreadsheetId")) {
                // All three fields are set together, so after success SheetState points at the new
                // spreadsheet and its first tab; later builders take sheetId from here.
                sheetStore.spreadsheetId = reader.getString("spreadsheetId");
                sheetStore.sheetId = properties.getInt("sheetId");
                sheetStore.firstSheetTitle = properties.getString("title");
                callback.onSuccess("Success", requestType);
            } else {
                callback.onFailure("Error", requestType);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void handleDeleteSpreadsheet(String response, String requestType) {
        // Drive's delete answers with an empty body, so only an empty string counts as success;
        // any other text, even a JSON object, is reported as failure.
        if (response.equals("")) {
            callback.onSuccess("Success", requestType);
        } else {
            callback.onFailure("Error", requestType);
        }
    }

    private void handleAddRow(String response, String requestType) {
        try {
            // Shared by addRow and addHeaderRow. The values update reply echoes spreadsheetId, and
            // its presence is the only success test.
            JSONObject reader = new JSONObject(response);
            if (reader.has("spreadsheetId")) {
                callback.onSuccess("Success", requestType);
            } else {
                callback.onFailure("Error", requestType);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleAddNewSheet(String response, String requestType) {
        try {
            JSONObject reader = new JSONObject(response);
            if (reader.has("spreadsheetId")) {
                // Takes replies[0] because buildAddSheetRequest puts its addSheet request first.
                // The id the API assigned replaces sheetStore.sheetId, so later bodies built from
                // that field target the new tab.
                JSONObject replies = reader.getJSONArray("replies").getJSONObject(0);
                JSONObject addSheet = replies.getJSONObject("addSheet");
                JSONObject properties = addSheet.getJSONObject("properties");
                sheetStore.sheetId = properties.getInt("sheetId");
                callback.onSuccess("Success", requestType);
            } else {
                callback.onFailure("Error", requestType);
            }
        } catch (Exception e) {
        }
    }

    private void handleGetAllSheets(String response, String requestType) {
        try {
            // Both lists are cleared before parsing. A malformed reply therefore leaves them empty
            // rather than holding the previous spreadsheet's sheets.
            sheetStore.sheetIdList.clear();
            sheetStore.sheetTitleList.clear();
            JSONObject reader = new JSONObject(response);
            JSONArray sheets = reader.getJSONArray("sheets");
            if (reader.has("spreadsheetId")) {
                for (int i = 0; i < sheets.length(); i++) {
                    JSONObject sheet = sheets.getJSONObject(i);
                    JSONObject properties = sheet.getJSONObject("properties");
                    // Ids and titles are appended in step, so index i of both lists describes the
                    // same sheet, in the order the API lists them.
                    sheetStore.sheetIdList.add(properties.getInt("sheetId"));
                    sheetStore.sheetTitleList.add(properties.getString("title"));
                }
                callback.onSuccess("Success", requestType);
            } else {
                callback.onFailure("Error", requestType);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void handleAddCheckbox(String response, String requestType) {
        callback.onSuccess("Success", requestType);
    }

    /**
     * Turns the values grid into one map per data row, keyed by header text. Example: values
     * [["Task","Done"],["Milk","TRUE"],[],["Eggs"]] gives rows [{Task=Milk, Done=TRUE},
     * {Task=Eggs}] and headers [Task, Done]. The empty row is skipped, and the short row keeps
     * only its first key.
     */
    private void handleGetAllRows(String response, String requestType) {
        //Used to get response and set to SheetState object
        List<HashMap<String, String>> listOfRows = new ArrayList<>();
        try {

            JSONObject reader = new JSONObject(response);
            // The API leaves out "values" when the range holds no data, so an empty sheet is
            // reported as failure and SheetState keeps its old headers and rows.
            if (reader.has("values")) {
                JSONArray rows = reader.getJSONArray("values");
                for (int i = 0; i < rows.length(); i++) {
                    JSONArray listKeys = rows.getJSONArray(0);
                    // Row 0 is the header and yields no map of its own.
                    if (i != 0) {
                        JSONArray listDetails = rows.getJSONArray(i);
                        // Rows with no cells are skipped, so a map's index can differ from its
                        // sheet row. In the example above, the map for "Eggs" is at index 1 but
                        // sits in sheet row 4.
                        if (listDetails.length() > 0) {
                            // LinkedHashMap keeps the cells in header order, so iterating a map
                            // follows the sheet's columns.
                            LinkedHashMap<String, String> hashMap = new LinkedHashMap<>();
                            for (int j = 0; j < listDetails.length(); j++) {
                                // A row shorter than the header gets only its leading keys. A row
                                // with more cells than the header makes getString throw, and the
                                // fetch fails. If two header names are the same, the later column
                                // overwrites the earlier one.
                                hashMap.put(listKeys.getString(j), listDetails.getString(j));
                            }
                            listOfRows.add(hashMap);
                        }
                    }
                }
                List<String> list = new ArrayList<>();
                // Headers are read from row 0 in sheet order and stored even when there are no
                // data rows, in which case the row list is empty.
                JSONArray listKeys = rows.getJSONArray(0);
                for (int i = 0; i < listKeys.length(); i++) {
                    list.add(listKeys.getString(i));
                }
                // SheetState is updated only after the whole grid has parsed, so a failed parse
                // leaves the previous headers and rows in place.
                sheetStore.setHeaderColumns(list);
                sheetStore.setAllRowsList(listOfRows);
                callback.onSuccess("Success", requestType);
            } else {
                callback.onFailure("Error", requestType);
            }
        } catch (Exception e) {
            // Any exception, including a row longer than the header, is reported as failure under
            // the same tag, so the caller always hears back.
            callback.onFailure("Error", requestType);
        }
    }

    private void handleApplyColor(String response, String requestType) {
    }

    private void handleAddEmptyRow(String response, String requestType) {
        try {

            JSONObject reader = new JSONObject(response);
            // Uses the same test as the other write handlers: a reply carrying spreadsheetId is
            // success.
            if (reader.has("spreadsheetId")) {
                callback.onSuccess("Success", requestType);
            } else {
                callback.onFailure("Error", requestType);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads grid data, sheets[0].data[0].rowData, instead of plain values, so each cell carries
     * formattedValue and effectiveFormat. Row 0 supplies the keys, and each later non-empty row
     * becomes a map of its cells plus a "color" entry.
     */
    private void handleGetRowColor(String response, String requestType) {
        //Used to get response and set to SheetState object
        List<HashMap<String, String>> listOfRows = new ArrayList<>();
        try {

            JSONObject reader = new JSONObject(response);
            if (reader.has("sheets")) {

                JSONArray rows = reader.getJSONArray("sheets");
                JSONObject sheets = rows.getJSONObject(0);
                JSONArray data = sheets.getJSONArray("data");
                JSONObject data1 = data.getJSONObject(0);
                JSONArray rowData = data1.getJSONArray("rowData");
                for (int i = 0; i < rowData.length(); i++) {
                    JSONArray values = rowData.getJSONObject(0).getJSONArray("values");
                    if (i != 0) {
                        JSONArray values1 = rowData.getJSONObject(i).getJSONArray("values");
                        if (values1.length() > 0) {
                            LinkedHashMap<String, String> hashMap = new LinkedHashMap<>();
                            for (int j = 0; j < values1.length(); j++) {
                                // Every header and data cell needs a formattedValue, and a data
                                // row longer than the header throws; either case ends in the
                                // catch, which calls neither callback method.
                                hashMap.put(values.getJSONObject(j).getString("formattedValue")
                                        , values1.getJSONObject(j).getString("formattedValue"));
                            }
                            // The color comes only from the row's first cell. Its backgroundColor
                            // channels are floats in the API's 0 to 1 range, which
                            // AppConstants.toHexColor turns into the stored string.
                            float red = (float) values1
                                    .getJSONObject(0)
                                    .getJSONObject("effectiveFormat")
                                    .getJSONObject("backgroundColor")
                                    .getDouble("red");
                            float green = (float) values1
                                    .getJSONObject(0)
                                    .getJSONObject("effectiveFormat")
                                    .getJSONObject("backgroundColor")
                                    .getDouble("green");
                            float blue = (float) values1
                                    .getJSONObject(0)
                                    .getJSONObject("effectiveFormat")
                                    .getJSONObject("backgroundColor")
                                    .getDouble("blue");
                            // Added after the cells, so a column whose header text is exactly
                            // "color" is overwritten by this value.
                            hashMap.put("color", AppConstants.toHexColor(red, green, blue));
                            listOfRows.add(hashMap);
                        }
                    }
                }
                List<String> list = new ArrayList<>();
                // Header keys come from the first rowData entry in column order, in the same way
                // as in handleGetAllRows.
                JSONArray values = rowData.getJSONObject(0).getJSONArray("values");
                for (int i = 0; i < values.length(); i++) {
                    list.add(values.getJSONObject(i).getString("formattedValue"));
                }
                sheetStore.setHeaderColumns(list);
                sheetStore.setAllRowsList(listOfRows);
                if (listOfRows.size() > 0) {
                    callback.onSuccess("Success", requestType);
                } else {
                    callback.onSuccess("Error", requestType);
                }
            } else {
                callback.onFailure("Error", requestType);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void handleDeleteRow(String response, String requestType) {
        try {

            JSONObject reader = new JSONObject(response);
            if (reader.has("spreadsheetId")) {
                callback.onSuccess("Success", requestType);
            } else {
                callback.onFailure("Error", requestType);
            }

        } catch (Exception e) {
        }
    }

    private void handleHideColumns(String response, String requestType) {
        callback.onSuccess("Success", requestType);
    }

    private void handleDeleteSheet(String response, String requestType) {
        try {
            JSONObject reader = new JSONObject(response);
            // A reply carrying spreadsheetId is success; a body that is not JSON ends in the catch
            // and neither callback method runs.
            if (reader.has("spreadsheetId")) {
                callback.onSuccess("Success", requestType);
            } else {
                callback.onFailure("Error", requestType);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shared by updateSheetName and updateSpreadSheetTitle; success means the batchUpdate reply
     * echoed spreadsheetId.
     */
    private void handleUpdateTitle(String response, String requestType) {
        try {

            JSONObject reader = new JSONObject(response);
            if (reader.has("spreadsheetId")) {
                callback.onSuccess("Success", requestType);
            } else {
                callback.onFailure("Error", requestType);
            }

        } catch (Exception e) {
        }
    }

    private void handleUpdateStatus(String response, String requestType) {
    }

    /**
     * Handles the replies for both formatHeader and formatRows.
     */
    private void handleFormatRows(String response, String requestType) {
        try {

            JSONObject reader = new JSONObject(response);
            if (reader.has("spreadsheetId")) {
                callback.onSuccess("Success", requestType);
            } else {
                callback.onFailure("Error", requestType);
            }

        } catch (Exception e) {
        }
    }

    private void handleFormatTodoHeader(String response, String requestType) {
        callback.onSuccess("Success", requestType);
    }

    /**
     * Only the spreadsheet title is set. The API then creates the spreadsheet with one default
     * sheet, which handleCreateSpreadsheet reads from sheets[0].
     */
    public JSONObject buildCreateSpreadsheetBody(String title) {
        JSONObject result = new JSONObject();
        JSONObject properties = new JSONObject();
        try {
            properties.put("title", title);
            result.put("properties", properties);
        } catch (JSONException e) {
        }
        return result;
    }

    /**
     * Builds a ValueRange with exactly one row. For example, data ["Milk","FALSE"] with range
     * "Sheet1!A2" gives {range: "Sheet1!A2", majorDimension: ROWS, values: [["Milk","FALSE"]]}.
     * The range in the body has to match the range in the PUT URL that addRow builds.
     */
    public JSONObject buildValueRangeBody(String spreadSheetId, String range, List<String> data) {
        JSONObject result = new JSONObject();

        try {
            result.put("range", range);
            result.put("majorDimension", "ROWS");

            JSONArray values = new JSONArray();
            JSONArray row = new JSONArray();
            for (int i = 0; i < data.size(); i++) {
                String cellValue = data.get(i);
                row.put(cellValue);
            }
            values.put(row);
            result.put("values", values);
        } catch (Exception e) {
        }

        return result;
    }

    /**
     * Applies BOOLEAN data validation, which Sheets shows as checkboxes, to column A of rows 2 to
     * 50. Indices are zero-based and end-exclusive, so startRowIndex 1 skips the header row and
     * endRowIndex 50 stops after the 50th row.
     */
    public JSONObject buildCheckboxRequest(int sheetId) {

        JSONObject result = new JSONObject();
        JSONArray requestsArray = new JSONArray();

        try {
            JSONObject gridRange = new JSONObject();
            gridRange.put("sheetId", sheetId);
            gridRange.put("startRowIndex", 1);
            gridRange.put("endRowIndex", 50);
            gridRange.put("startColumnIndex", 0);
            gridRange.put("endColumnIndex", 1);

            JSONObject value = new JSONObject();
            // Only the condition type is given, so the API uses its default checked and unchecked
            // values, TRUE and FALSE.
            value.put("type", "BOOLEAN");

            JSONObject data = new JSONObject();
            data.put("condition", value);

            JSONObject cell = new JSONObject();
            cell.put("dataValidation", data);

            JSONObject updateCells = new JSONObject();
            updateCells.put("range", gridRange);
            updateCells.put("cell", cell);
            // fields limits the write to dataValidation, so the values and formats already in
            // those cells are kept.
            updateCells.put("fields", "dataValidation");

            JSONObject request = new JSONObject();
            request.put("repeatCell", updateCells);

            requestsArray.put(request);
            result.put("requests", requestsArray);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Returns one batchUpdate with four updateDimensionProperties requests, applied in order: hide
     * columns D to Z, hide every row from 51 on, set the header row to 40 pixels, and set column C
     * to 300 pixels. Indices are zero-based and end-exclusive; for example, columns 3 to 26 are D
     * through Z.
     */
    public JSONObject buildColumnLayoutRequest(int sheetId) {

        JSONObject result = new JSONObject();
        JSONArray requestsArray = new JSONArray();

        try {
            JSONObject gridRange1 = new JSONObject();
            gridRange1.put("sheetId", sheetId);
            gridRange1.put("dimension", "COLUMNS");
            gridRange1.put("startIndex", 3);
            gridRange1.put("endIndex", 26);

            JSONObject hide = new JSONObject();
            hide.put("hiddenByUser", true);

            JSONObject update1 = new JSONObject();
            update1.put("range", gridRange1);
            update1.put("properties", hide);
            update1.put("fields", "hiddenByUser");

            JSONObject request1 = new JSONObject();
            request1.put("updateDimensionProperties", update1);

            requestsArray.put(request1);
            // Putting the same array under "requests" again after each append stores the same
            // reference again, so the final JSON holds all four requests.
            result.put("requests", requestsArray);

            //Hide Row
            JSONObject gridRange4 = new JSONObject();
            gridRange4.put("sheetId", sheetId);
            gridRange4.put("dimension", "ROWS");
            gridRange4.put("startIndex", 50);
            // Rows from index 50, sheet row 51, to a large end index are hidden. This leaves the
            // header and the 49 rows that buildCheckboxRequest covers visible.
            gridRange4.put("endIndex", 5000000);

            JSONObject hide3 = new JSONObject();
            hide3.put("hiddenByUser", true);

            JSONObject update4 = new JSONObject();
            update4.put("range", gridRange4);
            update4.put("properties", hide3);
            update4.put("fields", "hiddenByUser");

            JSONObject request4 = new JSONObject();
            request4.put("updateDimensionProperties", update4);

            requestsArray.put(request4);

            result.put("requests", requestsArray);

            //To change the height
            JSONObject gridRange2 = new JSONObject();
            gridRange2.put("sheetId", sheetId);
            gridRange2.put("dimension", "ROWS");
            gridRange2.put("startIndex", 0);
            // Indices 0 to 1 select only the header row for the 40-pixel height.
            gridRange2.put("endIndex", 1);

            JSONObject rowHeight = new JSONObject();
            rowHeight.put("pixelSize", 40);

            JSONObject update2 = new JSONObject();
            update2.put("range", gridRange2);
            update2.put("properties", rowHeight);
            update2.put("fields", "pixelSize");

            JSONObject request2 = new JSONObject();
            request2.put("updateDimensionProperties", update2);

            requestsArray.put(request2);

            result.put("requests", requestsArray);

            //To Set the Width of Column
            JSONObject gridRange3 = new JSONObject();
            gridRange3.put("sheetId", sheetId);
            gridRange3.put("dimension", "COLUMNS");
            gridRange3.put("startIndex", 2);
            // Indices 2 to 3 select only column C for the 300-pixel width.
            gridRange3.put("endIndex", 3);

            JSONObject columnWidth = new JSONObject();
            columnWidth.put("pixelSize", 300);

            JSONObject update3 = new JSONObject();
            update3.put("range", gridRange3);
            update3.put("properties", columnWidth);
            update3.put("fields", "pixelSize");

            JSONObject request3 = new JSONObject();
            request3.put("updateDimensionProperties", update3);

            requestsArray.put(request3);
            result.put("requests", requestsArray);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Writes value into the checkbox cell in column A at zero-based rowIndex through updateCells;
     * for example, rowIndex 3 writes TRUE or FALSE into A4. fields names only userEnteredValue, so
     * the cell's format and validation are left as they are.
     */
    public JSONObject buildCheckboxValueRequest(int sheetId, boolean value, int rowIndex) {
        JSONObject result = new JSONObject();

        try {
            JSONObject varData = new JSONObject();
            varData.put("boolValue", value);

            JSONObject userEnteredValue = new JSONObject();
            userEnteredValue.put("userEnteredValue", varData);

            JSONArray values = new JSONArray();
            values.put(userEnteredValue);

            JSONObject valuesRows = new JSONObject();
            valuesRows.put("values", values);

            JSONArray rows = new JSONArray();
            rows.put(valuesRows);

            JSONObject varData2 = new JSONObject();
            varData2.put("rowIndex", rowIndex);
            varData2.put("columnIndex", 0);
            varData2.put("sheetId", sheetId);

            JSONObject updateCheckBox = new JSONObject();
            updateCheckBox.put("rows", rows);
            updateCheckBox.put("start", varData2);
            updateCheckBox.put("fields", "userEnteredValue");

            JSONObject request = new JSONObject();
            request.put("updateCells", updateCheckBox);

            JSONArray requestArray = new JSONArray();
            requestArray.put(request);

            result.put("requests", requestArray);

        } catch (Exception e) {
        }

        return result;
    }

    /**
     * Fills one row, columns 0 to columnCount - 1, with a background from colorValue and centres
     * its text. The RED, GREEN and BLUE entries of colorMap are divided by 255 to reach the API's
     * 0 to 1 range: 255 becomes 1.0 and 128 about 0.502.
     */
    public JSONObject buildRowColorRequest(int sheetId, int rowIndex,
                                           int columnCount, String colorValue) {
        HashMap<String,Float> colorMap = AppConstants.parseColorToMap(colorValue);
        JSONObject result = new JSONObject();
        JSONArray requests = new JSONArray();
        try {
            JSONObject gridRange = new JSONObject();
            gridRange.put("sheetId", sheetId);
            gridRange.put("startRowIndex", rowIndex);
            // End indices are exclusive, so rowIndex + 1 covers just that row.
            gridRange.put("endRowIndex", rowIndex + 1);
            gridRange.put("startColumnIndex", 0);
            gridRange.put("endColumnIndex", columnCount);

            JSONObject textColor = new JSONObject();
            textColor.put("red", 0);
            textColor.put("green", 0);
            textColor.put("blue", 0);

            JSONObject color = new JSONObject();
            color.put("red", colorMap.get("RED")/255);
            color.put("blue", colorMap.get("BLUE")/255);
            color.put("green", colorMap.get("GREEN")/255);
            color.put("alpha", 1);

            JSONObject cellFormat = new JSONObject();
            cellFormat.put("foregroundColor", textColor);
            cellFormat.put("fontSize", "11");
            cellFormat.put("bold", true);

            JSONObject userEnteredFormat = new JSONObject();
            userEnteredFormat.put("horizontalAlignment", "CENTER");
            userEnteredFormat.put("backgroundColor", color);

            JSONObject cell = new JSONObject();
            cell.put("userEnteredFormat", userEnteredFormat);

            JSONObject cells = new JSONObject();
            cells.put("fields", "userEnteredFormat(textFormat,horizontalAlignment,verticalAlignment,BackgroundColor)");
            cells.put("range", gridRange);
            cells.put("cell", cell);

            JSONObject request = new JSONObject();
            request.put("repeatCell", cells);

            requests.put(request);
            result.put("requests", requests);

        } catch (Exception e) {
        }

        return result;
    }

    /**
     * Sends two requests in one batch: black, bold, 11-point centred text in the first row, then a
     * freeze of that row so it stays in view when scrolling. The range has no column bounds, so it
     * spans every column.
     */
    public JSONObject buildFormatHeaderRequest(int sheetId) {
        JSONObject result = new JSONObject();

        try {
            JSONObject gridRange = new JSONObject();
            gridRange.put("sheetId", sheetId);
            gridRange.put("startRowIndex", 0);
            gridRange.put("endRowIndex", 1);

            JSONObject textColor = new JSONObject();
            textColor.put("red", 0);
            textColor.put("green", 0);
            textColor.put("blue", 0);

            JSONObject textFormat = new JSONObject();
            textFormat.put("foregroundColor", textColor);
            textFormat.put("fontSize", "11");
            textFormat.put("bold", true);

            JSONObject cellFormat = new JSONObject();
            cellFormat.put("horizontalAlignment", "CENTER");
            cellFormat.put("textFormat", textFormat);

            JSONObject userEnteredFormat = new JSONObject();
            userEnteredFormat.put("userEnteredFormat", cellFormat);

            JSONObject cell = new JSONObject();
            // The fields mask limits the write to textFormat and horizontalAlignment, so other
            // formatting of the header cells, such as the background, is kept.
            cell.put("fields", "userEnteredFormat(textFormat,horizontalAlignment)");
            cell.put("range", gridRange);
            cell.put("cell", userEnteredFormat);

            JSONObject cells = new JSONObject();
            cells.put("repeatCell", cell);

            JSONObject gridProperties = new JSONObject();
            gridProperties.put("frozenRowCount", 1);

            JSONObject properties = new JSONObject();
            properties.put("sheetId", sheetId);
            properties.put("gridProperties", gridProperties);

            JSONObject updateSheet = new JSONObject();
            // The mask names only frozenRowCount, so the sheet's other grid properties, such as
            // its row and column counts, stay unchanged.
            updateSheet.put("fields", "gridProperties.frozenRowCount");
            updateSheet.put("properties", properties);

            JSONObject setUpdate = new JSONObject();
            setUpdate.put("updateSheetProperties", updateSheet);

            JSONArray requests = new JSONArray();
            requests.put(cells);
            requests.put(setUpdate);

            result.put("requests", requests);

        } catch (Exception e) {

        }
        return result;
    }

    /**
     * Centres text in rows 2 to 101 (indices 1 to 100) across all columns. The mask lists only
     * horizontalAlignment, so only that property changes.
     */
    public JSONObject buildFormatRowsRequest(int sheetId) {
        JSONObject result = new JSONObject();

        try {
            JSONObject gridRange = new JSONObject();
            gridRange.put("sheetId", sheetId);
            gridRange.put("startRowIndex", 1);
            gridRange.put("endRowIndex", 101);

            JSONObject textColor = new JSONObject();
            textColor.put("red", 0);
            textColor.put("green", 0);
            textColor.put("blue", 0);

            JSONObject textFormat = new JSONObject();
            textFormat.put("foregroundColor", textColor);
            textFormat.put("fontSize", "11");
            textFormat.put("bold", true);


            JSONObject cellFormat = new JSONObject();
            cellFormat.put("horizontalAlignment", "CENTER");

            JSONObject userEnteredFormat = new JSONObject();
            userEnteredFormat.put("userEnteredFormat", cellFormat);

            JSONObject cell = new JSONObject();
            cell.put("fields", "userEnteredFormat(horizontalAlignment)");
            cell.put("range", gridRange);
            cell.put("cell", userEnteredFormat);

            JSONObject cells = new JSONObject();
            cells.put("repeatCell", cell);

            JSONArray requests = new JSONArray();
            requests.put(cells);

            result.put("requests", requests);
        } catch (Exception e) {

        }
        return result;
    }

    /**
     * Styles the first row with white, bold, 11-point text, centred both ways, on a background of
     * roughly RGB 245, 118, 131; for example, 0.961 × 255 ≈ 245.
     */
    public JSONObject buildTodoHeaderRequest(int sheetId) {
        JSONObject result = new JSONObject();
        JSONArray requests = new JSONArray();

        try {
            JSONObject gridRange = new JSONObject();
            gridRange.put("sheetId", sheetId);
            gridRange.put("startRowIndex", 0);
            gridRange.put("endRowIndex", 1);

            JSONObject textColor = new JSONObject();
            textColor.put("red", 1);
            textColor.put("green", 1);
            textColor.put("blue", 1);

            JSONObject color = new JSONObject();
            color.put("red", 0.961);
            color.put("green", 0.463);
            color.put("blue", 0.514);
            color.put("alpha", 1);

            JSONObject textFormat = new JSONObject();
            textFormat.put("foregroundColor", textColor);
            textFormat.put("fontSize", "11");
            textFormat.put("bold", true);


            JSONObject cellFormat = new JSONObject();
            cellFormat.put("horizontalAlignment", "CENTER");
            cellFormat.put("verticalAlignment", "MIDDLE");
            cellFormat.put("textFormat", textFormat);
            cellFormat.put("backgroundColor", color);

            JSONObject userEnteredFormat = new JSONObject();
            userEnteredFormat.put("userEnteredFormat", cellFormat);

            JSONObject cell = new JSONObject();
            cell.put("fields", "userEnteredFormat(textFormat,horizontalAlignment,verticalAlignment,BackgroundColor)");
            cell.put("range", gridRange);
            cell.put("cell", userEnteredFormat);

            JSONObject cells = new JSONObject();
            cells.put("repeatCell", cell);

            requests.put(cells);

            result.put("requests", requests);
        } catch (Exception e) {
        }

        return result;
    }

    /**
     * The request names only the title; the API assigns the new sheet's id, which
     * handleAddNewSheet reads from the first reply.
     */
    public JSONObject buildAddSheetRequest(String title) {
        JSONObject result = new JSONObject();

        try {
            JSONObject properties = new JSONObject();
            properties.put("title", title);
            JSONObject request = new JSONObject();
            JSONObject requestsObj = new JSONObject();
            requestsObj.put("properties", properties);
            request.put("addSheet", requestsObj);
            JSONArray requests = new JSONArray();
            requests.put(request);
            result.put("requests", requests);
        } catch (Exception e) {

        }
        return result;
    }

    /**
     * Builds an updateSheetProperties request with the mask "title", so only the title changes.
     * The first argument goes into properties.sheetId, which the API uses to pick the sheet.
     */
    public JSONObject buildRenameSheetRequest(String sheetName, String newSheetName) {
        JSONObject result = new JSONObject();

        try {
            JSONObject properties = new JSONObject();
            properties.put("sheetId", sheetName);
            properties.put("title", newSheetName);
            JSONObject setUpdate = new JSONObject();
            setUpdate.put("fields", "title");
            setUpdate.put("properties", properties);

            JSONArray requestsArray = new JSONArray();
            JSONObject request = new JSONObject();
            request.put("updateSheetProperties", setUpdate);
            requestsArray.put(request);
            result.put("requests", requestsArray);
        } catch (Exception e) {

        }

        return result;
    }

    /**
     * Removes exactly one row at zero-based deletionIndex; for example, 4 removes sheet row 5, and
     * the rows below shift up, which moves the later indices in SheetState's row list.
     */
    public JSONObject buildDeleteRowRequest(int sheetId, int deletionIndex) {

        JSONObject result = new JSONObject();

        try {
            JSONObject gridRange = new JSONObject();
            gridRange.put("sheetId", sheetId);
            gridRange.put("dimension", "ROWS");
            gridRange.put("startIndex", deletionIndex);
            gridRange.put("endIndex", deletionIndex + 1);

            JSONObject deleteObject = new JSONObject();
            deleteObject.put("range", gridRange);

            JSONObject request = new JSONObject();
            request.put("deleteDimension", deleteObject);

            JSONArray requests = new JSONArray();
            requests.put(request);
            result.put("requests", requests);
        } catch (Exception e) {

        }

        return result;
    }

    /**
     * Removes the whole tab whose id is given; the id arrives as a String and is written unchanged
     * into deleteSheet's properties.
     */
    public JSONObject buildDeleteSheetRequest(String sheetId) {
        JSONObject result = new JSONObject();
        JSONArray requestsArray = new JSONArray();
        JSONObject properties = new JSONObject();
        JSONObject requestsObj = new JSONObject();
        try {
            properties.put("sheetId", sheetId);
            requestsObj.put("deleteSheet", properties);
            requestsArray.put(requestsObj);
            result.put("requests", requestsArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Changes the title of the spreadsheet itself, not of one tab, through
     * updateSpreadsheetProperties with a title-only mask.
     */
    public JSONObject buildUpdateTitleRequest(String title) {

        JSONObject result = new JSONObject();

        try {

            JSONObject properties = new JSONObject();
            properties.put("title", title);

            JSONArray requests = new JSONArray();
            JSONObject request = new JSONObject();
            JSONObject data = new JSONObject();
            data.put("properties", properties);
            data.put("fields", "title");
            request.put("updateSpreadsheetProperties", data);
            requests.put(request);
            result.put("requests", requests);
        } catch (Exception e) {

        }

        return result;
    }

}
