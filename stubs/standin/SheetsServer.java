/*
 * Stand-in for the Google Sheets v4 and Drive v2 APIs that SheetsApi calls: a small HTTP server on
 * 127.0.0.1, on a port chosen when it starts. It keeps spreadsheets, their sheets, cell values and
 * formatting requests in memory and answers in the JSON shapes that SheetsApi reads.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SheetsServer {

    private static final String SHEETS_PATH = "/v4/spreadsheets";
    private static final String DRIVE_PATH = "/drive/v2/files/";
    private static final Pattern CELLS = Pattern.compile("([A-Z]+)([1-9][0-9]*)(?::([A-Z]+)([1-9][0-9]*))?");

    private final HttpServer server;
    private final Map<String, Spreadsheet> spreadsheets = new HashMap<>();

    private SheetsServer(HttpServer server) {
        this.server = server;
    }

    /** Starts a server on a free port of 127.0.0.1. */
    public static SheetsServer start() throws IOException {
        final SheetsServer sheets = new SheetsServer(HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0));
        sheets.server.createContext("/", exchange -> sheets.handle(exchange));
        sheets.server.start();
        return sheets;
    }

    /** The base of spreadsheet URLs, ending in a slash, as AppConstants.SHEETS_API_URL. */
    public String sheetsUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + SHEETS_PATH + "/";
    }

    /** The base of Drive file URLs, as AppConstants.DRIVE_API_URL. */
    public String driveUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + DRIVE_PATH;
    }

    /** What is kept of a spreadsheet, each sheet with its "values" and "formats"; null if none. */
    public synchronized JSONObject spreadsheet(String id) throws JSONException {
        Spreadsheet spreadsheet = spreadsheets.get(id);
        return spreadsheet == null ? null : spreadsheet.toJson();
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        JSONObject answer;
        try {
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            // Any nonempty bearer token is accepted; Sheets checks that the token is valid and
            // carries the needed scope.
            if (auth == null || !auth.startsWith("Bearer ") || auth.substring(7).trim().isEmpty()) {
                throw new ApiError(401, "UNAUTHENTICATED", "Request is missing a valid access token.");
            }
            String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JSONObject body = text.isEmpty() ? new JSONObject() : new JSONObject(text);
            // Only the path is routed, so query parameters are ignored, including
            // valueInputOption, which Sheets requires on a values write.
            answer = route(exchange.getRequestMethod(), exchange.getRequestURI().getPath(), body);
            if (answer == null) {
                status = 204;
            }
        } catch (ApiError e) {
            status = e.code;
            answer = e.toJson();
        } catch (JSONException | RuntimeException e) {
            status = 400;
            answer = new ApiError(400, "INVALID_ARGUMENT", String.valueOf(e.getMessage())).toJson();
        }
        exchange.getResponseHeaders().set("Cache-Control", "no-cache");
        if (answer == null) {
            exchange.sendResponseHeaders(status, -1);
        } else {
            byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
        exchange.close();
    }

    /** The answer to one request; null for an empty one. */
    private JSONObject route(String method, String path, JSONObject body) throws JSONException {
        if (path.startsWith(DRIVE_PATH) && method.equals("DELETE")) {
            if (spreadsheets.remove(path.substring(DRIVE_PATH.length())) == null) {
                throw notFound();
            }
            return null;
        }
        if (!path.startsWith(SHEETS_PATH)) {
            throw notFound();
        }
        String rest = path.substring(SHEETS_PATH.length()).replaceFirst("^/", "");
        if (rest.isEmpty() && method.equals("POST")) {
            // The body's own sheets and other properties are ignored: every spreadsheet starts
            // with one Sheet1 of id 0.
            Spreadsheet spreadsheet = new Spreadsheet(UUID.randomUUID().toString().replace("-", ""),
                    body.getJSONObject("properties").getString("title"));
            spreadsheets.put(spreadsheet.id, spreadsheet);
            return spreadsheet.toJson();
        }
        int values = rest.indexOf("/values/");
        if (values > 0) {
            Range range = new Range(find(rest.substring(0, values)), rest.substring(values + 8));
            if (method.equals("GET")) {
                return range.read();
            }
            if (method.equals("PUT")) {
                return range.write(body.getJSONArray("values"));
            }
        } else if (rest.endsWith(":batchUpdate") && method.equals("POST")) {
            Spreadsheet spreadsheet = find(rest.substring(0, rest.length() - 12));
            JSONArray replies = new JSONArray();
            JSONArray requests = body.getJSONArray("requests");
            for (int i = 0; i < requests.length(); i++) {
                replies.put(spreadsheet.apply(requests.getJSONObject(i)));
            }
            return new JSONObject().put("spreadsheetId", spreadsheet.id).put("replies", replies);
        } else if (!rest.contains("/") && method.equals("GET")) {
            return find(rest).toJson();
        }
        throw notFound();
    }

    private Spreadsheet find(String id) throws ApiError {
        Spreadsheet spreadsheet = spreadsheets.get(id);
        if (spreadsheet == null) {
            throw notFound();
        }
        return spreadsheet;
    }

    private static ApiError notFound() {
        return new ApiError(404, "NOT_FOUND", "Requested entity was not found.");
    }

    private static ApiError badRequest(String message) {
        return new ApiError(400, "INVALID_ARGUMENT", message);
    }

    /** Zero-based index of a column's letters: A is 0, Z 25, AA 26. */
    private static int column(String letters) {
        int index = 0;
        for (char letter : letters.toCharArray()) {
            index = index * 26 + (letter - 'A' + 1);
        }
        return index - 1;
    }

    private static class ApiError extends JSONException {
        final int code;
        final String status;

        ApiError(int code, String status, String message) {
            super(message);
            this.code = code;
            this.status = status;
        }

        JSONObject toJson() {
            try {
                return new JSONObject().put("error", new JSONObject().put("code", code)
                        .put("message", getMessage()).put("status", status));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static class Spreadsheet {
        final String id;
        String title;
        final List<Sheet> sheets = new ArrayList<>();
        int nextSheetId = 1;

        Spreadsheet(String id, String title) {
            this.id = id;
            this.title = title;
            sheets.add(new Sheet(0, "Sheet1"));
        }

        Sheet sheet(Object id) throws ApiError {
            for (Sheet sheet : sheets) {
                if (String.valueOf(sheet.id).equals(String.valueOf(id))) {
                    return sheet;
                }
            }
            throw badRequest("No grid with id: " + id);
        }

        Sheet sheetTitled(String title) throws ApiError {
            for (Sheet sheet : sheets) {
                if (sheet.title.equalsIgnoreCase(title)) {
                    return sheet;
                }
            }
            throw badRequest("Unable to parse range: " + title);
        }

        /** Does one batchUpdate request and gives its reply. */
        JSONObject apply(JSONObject request) throws JSONException {
            String kind = request.keys().next();
            JSONObject detail = request.getJSONObject(kind);
            JSONObject reply = new JSONObject();
            switch (kind) {
                case "addSheet": {
                    String sheetTitle = detail.getJSONObject("properties").getString("title");
                    for (Sheet sheet : sheets) {
                        if (sheet.title.equalsIgnoreCase(sheetTitle)) {
                            throw badRequest("A sheet with the name \"" + sheetTitle + "\" already exists.");
                        }
                    }
                    // Ids run 1, 2, 3 and any sheetId in the request is ignored; Sheets uses a
                    // requested id and otherwise picks its own.
                    Sheet sheet = new Sheet(nextSheetId++, sheetTitle);
                    sheets.add(sheet);
                    reply.put(kind, new JSONObject().put("properties", properties(sheet)));
                    break;
                }
                case "deleteSheet":
                    Sheet removed = sheet(detail.get("sheetId"));
                    if (sheets.size() == 1) {
                        throw badRequest("You can't remove all the sheets in a document.");
                    }
                    sheets.remove(removed);
                    break;
                case "updateSheetProperties": {
                    Sheet sheet = sheet(detail.getJSONObject("properties").get("sheetId"));
                    // Only a title change is applied, dropping the request's other fields; any
                    // other change is just kept as a request.
                    if (Arrays.asList(detail.getString("fields").split(",")).contains("title")) {
                        sheet.title = detail.getJSONObject("properties").getString("title");
                    } else {
                        sheet.formats.put(request);
                    }
                    break;
                }
                case "updateSpreadsheetProperties":
                    // Fields other than the title are dropped here; Sheets applies them.
                    if (Arrays.asList(detail.getString("fields").split(",")).contains("title")) {
                        title = detail.getJSONObject("properties").getString("title");
                    }
                    break;
                case "deleteDimension": {
                    JSONObject range = detail.getJSONObject("range");
                    // Columns cannot be deleted here, though Sheets allows it, and kept formatting
                    // requests are not shifted.
                    if (!range.getString("dimension").equals("ROWS")) {
                        throw badRequest("Only rows can be deleted here.");
                    }
                    List<List<String>> rows = sheet(range.get("sheetId")).rows;
                    int start = Math.min(range.getInt("startIndex"), rows.size());
                    rows.subList(start, Math.max(start, Math.min(range.getInt("endIndex"), rows.size()))).clear();
                    break;
                }
                case "updateCells": {
                    JSONObject start = detail.getJSONObject("start");
                    Sheet sheet = sheet(start.get("sheetId"));
                    JSONArray rows = detail.getJSONArray("rows");
                    for (int i = 0; i < rows.length(); i++) {
                        JSONArray cells = rows.getJSONObject(i).getJSONArray("values");
                        for (int j = 0; j < cells.length(); j++) {
                            // Only the entered value is stored: cell formats and the fields mask
                            // are ignored, and a formula is kept as text rather than computed.
                            JSONObject value = cells.getJSONObject(j).optJSONObject("userEnteredValue");
                            if (value != null) {
                                sheet.set(start.optInt("rowIndex") + i, start.optInt("columnIndex") + j,
                                        cellText(value.get(value.keys().next())));
                            }
                        }
                    }
                    break;
                }
                // These are kept as requests and never applied to cells; Sheets applies them.
                case "repeatCell":
                case "updateDimensionProperties":
                    sheet(detail.getJSONObject("range").get("sheetId")).formats.put(request);
                    break;
                default:
                    // Other kinds that Sheets accepts, such as setDataValidation or mergeCells,
                    // fail with 400 here.
                    throw badRequest("Unknown request kind: " + kind);
            }
            return reply;
        }

        JSONObject toJson() throws JSONException {
            JSONArray sheetsJson = new JSONArray();
            for (Sheet sheet : sheets) {
                JSONArray values = new JSONArray();
                for (List<String> row : sheet.rows) {
                    values.put(new JSONArray(row));
                }
                // Sheets answers a spreadsheet read with neither values nor formats keys; both are
                // added here.
                sheetsJson.put(new JSONObject().put("properties", properties(sheet)).put("values", values)
                        .put("formats", new JSONArray(sheet.formats.toString())));
            }
            return new JSONObject().put("spreadsheetId", id)
                    .put("properties", new JSONObject().put("title", title)).put("sheets", sheetsJson);
        }

        JSONObject properties(Sheet sheet) throws JSONException {
            return new JSONObject().put("sheetId", sheet.id).put("title", sheet.title)
                    .put("index", sheets.indexOf(sheet));
        }
    }

    /** A cell's text as Sheets shows it: booleans as TRUE or FALSE. */
    private static String cellText(Object value) {
        if (value instanceof Boolean) {
            return ((Boolean) value) ? "TRUE" : "FALSE";
        }
        // Numbers keep Java's text, so 1.0 reads back as "1.0", where Sheets shows its formatted
        // value.
        return value == JSONObject.NULL ? "" : String.valueOf(value);
    }

    private static class Sheet {
        final int id;
        String title;
        final List<List<String>> rows = new ArrayList<>();
        final JSONArray formats = new JSONArray();

        Sheet(int id, String title) {
            this.id = id;
            this.title = title;
        }

        void set(int row, int column, String value) {
            while (rows.size() <= row) {
                rows.add(new ArrayList<String>());
            }
            List<String> cells = rows.get(row);
            while (cells.size() <= column) {
                cells.add("");
            }
            cells.set(column, value);
        }
    }

    /** An A1 range: a sheet's title alone, or with one cell or two corners, as Sheet1!A7:C7. */
    private static class Range {
        final String text;
        final Spreadsheet spreadsheet;
        final Sheet sheet;
        int firstRow = 0;
        int firstColumn = 0;
        int lastRow = Integer.MAX_VALUE;
        int lastColumn = Integer.MAX_VALUE;

        Range(Spreadsheet spreadsheet, String text) throws ApiError {
            this.text = text;
            this.spreadsheet = spreadsheet;
            int bang = text.lastIndexOf('!');
            // A range without ! is read only as a sheet title; Sheets reads A1:B2 alone as cells
            // of the first sheet.
            sheet = spreadsheet.sheetTitled((bang < 0 ? text : text.substring(0, bang)).replaceAll("^'(.*)'$", "$1"));
            if (bang >= 0) {
                // Only a cell or two full corners are accepted; Sheets also takes whole columns or
                // rows such as A:C or 1:3.
                Matcher cells = CELLS.matcher(text.substring(bang + 1));
                if (!cells.matches()) {
                    throw badRequest("Unable to parse range: " + text);
                }
                firstColumn = column(cells.group(1));
                firstRow = Integer.parseInt(cells.group(2)) - 1;
                lastColumn = cells.group(3) == null ? firstColumn : column(cells.group(3));
                lastRow = cells.group(4) == null ? firstRow : Integer.parseInt(cells.group(4)) - 1;
                if (lastColumn < firstColumn || lastRow < firstRow) {
                    throw badRequest("Unable to parse range: " + text);
                }
            }
        }

        JSONObject read() throws JSONException {
            List<JSONArray> values = new ArrayList<>();
            int kept = 0;
            for (int r = firstRow; r < sheet.rows.size() && r <= lastRow; r++) {
                List<String> cells = sheet.rows.get(r);
                int end = (int) Math.min(cells.size(), lastColumn + 1L);
                while (end > firstColumn && cells.get(end - 1).isEmpty()) {
                    end--;
                }
                values.add(new JSONArray(end > firstColumn ? cells.subList(firstColumn, end) : new ArrayList<String>()));
                if (end > firstColumn) {
                    kept = values.size();
                }
            }
            // The range is echoed as sent; Sheets answers with the range normalized to A1 corners.
            JSONObject answer = new JSONObject().put("range", text).put("majorDimension", "ROWS");
            if (kept > 0) {
                answer.put("values", new JSONArray(values.subList(0, kept)));
            }
            return answer;
        }

        JSONObject write(JSONArray values) throws JSONException {
            int cellCount = 0;
            for (int i = 0; i < values.length(); i++) {
                int width = values.getJSONArray(i).length();
                if (firstRow + i > lastRow || (width > 0 && firstColumn + width - 1 > lastColumn)) {
                    throw badRequest("Requested writing within range [" + text + "], but tried writing beyond it.");
                }
                cellCount += width;
            }
            for (int i = 0; i < values.length(); i++) {
                JSONArray row = values.getJSONArray(i);
                for (int j = 0; j < row.length(); j++) {
                    sheet.set(firstRow + i, firstColumn + j, cellText(row.get(j)));
                }
            }
            return new JSONObject().put("spreadsheetId", spreadsheet.id).put("updatedRange", text)
                    .put("updatedRows", values.length()).put("updatedCells", cellCount);
        }
    }
}
