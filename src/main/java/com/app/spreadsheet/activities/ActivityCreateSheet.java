/*
 * Gathers a spreadsheet name plus 2 to 10 column rows, each with a title and an input type, and
 * sends them through a chain of asynchronous calls where each completion starts the next step. In
 * create mode, collectColumns feeds createSpreadsheet. Its success reads the new ids from the
 * shared SheetState singleton and stores the record via saveSpreadsheet. An "addRow" success with
 * pendingSheetIndex at -1 then runs formatHeader, then formatRows, then finishes the screen. In
 * edit mode, initViews fetches every sheet, copies titles and ids into parallel lists, and asks
 * for the stored columns to prefill the rows. The singleton helpers must be initialised in
 * onCreate before any of this runs.
 */
package com.app.spreadsheet.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.login.SheetsApi;
import app.common.AppConstants;
import app.common.LocaleHelper;
import app.common.NetworkHelper;
import app.common.PreferencesManager;
import app.common.ProgressDialogHelper;
import app.network.ResultCallback;
import app.sheet.model.ColumnInfo;
import app.sheet.model.SheetInfo;
import app.sheet.model.SheetState;
import app.sheet.ui.TextSpinnerAdapter;
import com.app.spreadsheet.R;
import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.googleapis.auth.oauth2.GoogleCredential;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.json.jackson2.JacksonFactory;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;

/**
 * Screen for creating a spreadsheet, or editing one when the intent carries a "spreadsheet" extra.
 * Results from the SheetsApi calls come back through onSuccess and onFailure, keyed by
 * service type.
 */
public class ActivityCreateSheet extends AppCompatActivity implements View.OnClickListener,
        AdapterView.OnItemSelectedListener, ResultCallback {

    /**
     * Position 0 holds the placeholder label and positions 1 to 10 hold the counts "1" to "10", so
     * a spinner position equals the column count it shows.
     */
    List<String> columnCountLabels = new ArrayList<>();
    List<String> inputTypeLabels = new ArrayList<>();
    /**
     * Index-aligned with inputTypeLabels: the spinner position selects the stored value here.
     * Position 0 is the placeholder that collectColumns rejects, and fillColumnViews maps stored
     * types back to positions with indexOf.
     */
    List<String> inputTypeValues = new ArrayList<>();
    String sheetName = "";
    String selectedColumnCount = "";
    /**
     * sheetId is copied from SheetState after creation and passed to the header and row formatting
     * requests.
     */
    int sheetId = 0, defaultColumnCount = 1;
    int columnCount = 0;
    PreferencesManager preferences = PreferencesManager.getInstance();
    /**
     * Holds one inflated row per column in display order; the add and remove helpers keep this
     * list and the children of layoutColumns in step.
     */
    List<View> columnViews = new ArrayList<>();
    List<ColumnInfo> columnModels = new ArrayList<>();
    /**
     * Rebuilt together by collectColumns, so the same index in columnTitles and columnTypes
     * describes the same column.
     */
    List<String> columnTitles = new ArrayList<>();
    List<String> columnTypes = new ArrayList<>();
    /**
     * Compared against the collected columns in columnsChanged and read by index in
     * fillColumnViews, which expects at least as many entries as there are rows.
     */
    List<ColumnInfo> existingColumns = new ArrayList<>();
    /**
     * Parallel lists copied from SheetState by loadSheetLists; entry i of sheetTitles belongs to
     * entry i of sheetIds.
     */
    List<String> sheetTitles = new ArrayList<>();
    List<Integer> sheetIds = new ArrayList<>();
    NetworkHelper networkChecker = NetworkHelper.getInstance();
    SheetState spreadsheetResponse = SheetState.getInstance();
    b.d.d.a.d_2 spreadsheetService;
    b.d.d.a.d_2 columnsService;
    private com.google.api.services.sheets.v4.Sheets sheetsService = null;
    String spreadsheetId = "";
    /**
     * -1 marks an "addRow" completion as part of the create flow. Any other value is the position
     * in sheetTitles of the sheet whose header row was just written.
     */
    int pendingSheetIndex = -1;
    String userId = "";
    /**
     * Starts as an empty SheetInfo and is replaced by the intent extra in edit mode; it is the
     * object returned in the "sheet" result extra.
     */
    SheetInfo spreadsheet;
    ProgressDialogHelper progressDialog = ProgressDialogHelper.getInstance();
    SheetsApi sheetsApi = SheetsApi.getInstance();
    @BindView(R.id.toolbar_create_sheet)
    Toolbar toolbarCreateSheet;
    @BindView(R.id.edit_sheet_name)
    EditText editSheetName;
    @BindView(R.id.spinner_columns)
    Spinner spinnerColumns;
    @BindView(R.id.layout_columns)
    LinearLayout layoutColumns;
    @BindView(R.id.button_create_sheet)
    Button buttonCreateSheet;
    @BindView(R.id.button_add_column)
    Button buttonAddColumn;
    @BindView(R.id.button_remove_column)
    Button buttonRemoveColumn;

    // Header row range with one cell per column; empty when the column count is out of range.
    private String buildRange(String sheetTitle) {
        // For example, three titles and sheet "Data" give "Data!A1:C1", one cell per title in row
        // 1. Counts of 0, 1 or above 10 match no case and leave the range empty.
        String range = "";
        switch (columnTitles.size()) {
            case 2:
                range = sheetTitle + "!A1:B1";
                break;
            case 3:
                range = sheetTitle + "!A1:C1";
                break;
            case 4:
                range = sheetTitle + "!A1:D1";
                break;
            case 5:
                range = sheetTitle + "!A1:E1";
                break;
            case 6:
                range = sheetTitle + "!A1:F1";
                break;
            case 7:
                range = sheetTitle + "!A1:G1";
                break;
            case 8:
                range = sheetTitle + "!A1:H1";
                break;
            case 9:
                range = sheetTitle + "!A1:I1";
                break;
            case 10:
                range = sheetTitle + "!A1:J1";
                break;
        }
        return range;
    }

    private void addColumnView(int count) {
        // Inflated with no parent and then added to layoutColumns explicitly, so the row is
        // attached exactly once.
        View columnView = getLayoutInflater().inflate(R.layout.row_add_columns, null, false);
        TextView textColumnName = columnView.findViewById(R.id.text_column_number);
        EditText editTextName = columnView.findViewById(R.id.edit_column_title);
        Spinner spinnerInputType = columnView.findViewById(R.id.spinner_column_type);
        editTextName.setSingleLine(true);
        // Rows are labelled one-based: count 0 shows "1".
        textColumnName.setText(String.valueOf(count + 1));
        // Each row gets its own adapter over the shared inputTypeLabels list, so positions mean
        // the same thing in every row.
        spinnerInputType.setAdapter(new TextSpinnerAdapter(this, inputTypeLabels));
        spinnerInputType.setOnItemSelectedListener(this);
        columnViews.add(columnView);
        layoutColumns.addView(columnView);
    }

    @Override
    public void onClick(View view) {

    }

    private void createSheetsService(String accountName) {
        try {
            // The credential comes only from the stored access token. Any exception is logged, and
            // sheetsService is then left null.
            GoogleCredential credentials = new GoogleCredential().setAccessToken(preferences.getString(AppConstants.KEY_ACCESS_TOKEN));
            HttpTransport httpTransport = AndroidHttp.newCompatibleTransport();
            JacksonFactory jsonFactory = JacksonFactory.getDefaultInstance();
            sheetsService = new com.google.api.services.sheets.v4.Sheets.Builder(httpTransport, jsonFactory, credentials)
                    .setApplicationName("Android spreadsheet client")
                    .build();
        } catch (Exception e) {
            Log.e("Exception", e.toString());
        }
    }

    private void removeColumnView(int position) {
        // The row is removed from the layout before it is dropped from the list, because the list
        // entry is the reference the layout removal needs.
        layoutColumns.removeView(columnViews.get(position));
        columnViews.remove(position);
    }

    void updateColumnCount(String noOfColumns) {
        // The placeholder label clears all rows. Any other string must parse as an integer, or
        // parseInt throws NumberFormatException.
        if (noOfColumns.equals(getResources().getString(R.string.number_of_columns))) {
            layoutColumns.removeAllViews();
            columnViews.clear();
        } else {
            // Existing rows are discarded before the new count is built, so switching from 5 to 3
            // leaves exactly 3 fresh rows.
            layoutColumns.removeAllViews();
            columnViews.clear();
            columnCount = Integer.parseInt(noOfColumns);
            for (int i = 0; i < columnCount; i++) {
                addColumnView(i);
            }
        }
        // In edit mode the fresh rows are prefilled from existingColumns.
        if (getIntent().hasExtra("spreadsheet")) {
            fillColumnViews();
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    void saveColumn(int index) {
        String id = UUID.randomUUID().toString();
        // Each column gets a new random UUID and a one-based order (index 2 is stored as order 3).
        // The index is handed to CreateSheetNextStepCallback, which receives the completion.
        ColumnInfo column = new ColumnInfo(id, index + 1, columnTitles.get(index), columnTypes.get(index));
        columnsService
                .a(spreadsheetId)
                .a(id)
                .a(column)
                .addOnCompleteListener(new CreateSheetNextStepCallback(this, index));
    }

    void updateSheet(String sheetTitle) {
        // Writes the collected titles as the header row of the named sheet; the range rules of
        // buildRange apply.
        String range = buildRange(sheetTitle);
        sheetsApi.addRow(spreadsheetId, range, sheetsApi.buildValueRangeBody(spreadsheetId, range, columnTitles));
    }

    /**
     * Reports true when the sizes differ or on the first title or type mismatch, and false when
     * every pair matches. If both lists are empty the loop never runs, and the result stays true.
     */
    final boolean columnsChanged() {
        boolean hasChanged = true;
        if (existingColumns.size() == columnTitles.size()) {
            for (int j = 0; j < columnTitles.size(); j++) {
                if (!columnTitles.get(j).equals(existingColumns.get(j).getColumnName()) || !columnTypes.get(j).
                        equals(existingColumns.get(j).getColumnType())) {
                    return true;
                }
                hasChanged = false;
            }
        }
        return hasChanged;
    }

    private boolean sheetNameChanged() {
        boolean hasChanged = true;
        SheetInfo input;
        // Requires the intent to carry the "spreadsheet" extra, and expects sheetName to have been
        // read from the edit text first, as onViewClicked does.
        input = (SheetInfo) getIntent().getSerializableExtra("spreadsheet");
        if (input.sheetName.equals(sheetName)) {
            hasChanged = false;
        }
        return hasChanged;
    }

    private boolean collectColumns() {
        // Both lists are cleared first, so repeated presses never append to stale data.
        columnTitles.clear();
        columnTypes.clear();
        View view;
        EditText editText;
        Spinner spinner;
        boolean isValid = true;
        for (int i = 0; i < columnViews.size(); i++) {
            view = columnViews.get(i);
            editText = view.findViewById(R.id.edit_column_title);
            spinner = view.findViewById(R.id.spinner_column_type);
            // An empty title or the placeholder type makes the row invalid. The loop then stops,
            // so the lists hold only the rows before it and the method returns false.
            if (editText.getText().toString().equals("")) {
                isValid = false;
            }
            if (spinner.getSelectedItemPosition() == 0) {
                isValid = false;
            }
            if (!isValid) {
                // Message resource id is offset by the row index
                Toast.makeText(this, R.string.column_1_needs_title_and_type + i, Toast.LENGTH_SHORT).show();
                break;
            }
            columnTitles.add(editText.getText().toString());
            // Stores the internal type value rather than the localized label, so saved types do
            // not depend on the UI language.
            columnTypes.add(inputTypeValues.get(spinner.getSelectedItemPosition()));
        }
        return isValid;
    }

    final void writeFirstSheetHeader() {
        // Same write as updateSheet, but aimed at the first sheet title that SheetState recorded.
        String range = buildRange(spreadsheetResponse.firstSheetTitle);
        sheetsApi.addRow(spreadsheetId, range, sheetsApi.buildValueRangeBody(spreadsheetId, range, columnTitles));
    }

    private void createSpreadsheet() {
        // Offline, the progress dialog that the caller showed is dismissed here, because no
        // completion will arrive to dismiss it.
        if (networkChecker.isNetworkAvailable()) {
            sheetsApi.createSpreadsheet(sheetsApi.buildCreateSpreadsheetBody(sheetName));
        } else {
            progressDialog.dismiss();
            Toast.makeText(this, getResources().getString(R.string.internet_check), Toast.LENGTH_SHORT).show();
        }

    }

    private void formatSheet() {
        if (networkChecker.isNetworkAvailable()) {
            // The result comes back as "getAllSheets" in onSuccess, which calls loadSheetLists.
            sheetsApi.getAllSheets(spreadsheetId);
        } else {
            progressDialog.dismiss();
            Toast.makeText(this, getResources().getString(R.string.internet_check), Toast.LENGTH_SHORT).show();
        }
    }


    private void fetchSheetsInfo() {
        if (networkChecker.isNetworkAvailable()) {
            // Requests the stored columns by spreadsheet id; CreateSheetColumnsListener receives
            // the completion.
            columnsService.a(spreadsheet.getSheetId())
                    .a(new CreateSheetColumnsListener(this));
        } else {
            progressDialog.dismiss();
            Toast.makeText(this, getResources().getString(R.string.internet_check), Toast.LENGTH_SHORT).show();
        }
    }

    private void initViews() {
        networkChecker.init(this);
        userId = preferences.getString(AppConstants.KEY_USER_ID);
        // The placeholder goes first so that the spinner position equals the column count.
        columnCountLabels.add(getResources().getString(R.string.number_of_columns));
        columnCountLabels.add("1");
        columnCountLabels.add("2");
        columnCountLabels.add("3");
        columnCountLabels.add("4");
        columnCountLabels.add("5");
        columnCountLabels.add("6");
        columnCountLabels.add("7");
        columnCountLabels.add("8");
        columnCountLabels.add("9");
        columnCountLabels.add("10");
        inputTypeLabels.add(getResources().getString(R.string.input_types));
        inputTypeLabels.add(getResources().getString(R.string.text));
        inputTypeLabels.add(getResources().getString(R.string.large_text));
        inputTypeLabels.add(getResources().getString(R.string.number));
        inputTypeLabels.add(getResources().getString(R.string.date));
        inputTypeValues.add("Input Type");
        inputTypeValues.add("Text");
        inputTypeValues.add("Large Text");
        inputTypeValues.add("Number");
        inputTypeValues.add("Date");
        // Both services come from the same shared entry point, selected by table constant.
        columnsService = b.d.d.a.f.a().a(AppConstants.TABLE_COLUMNS);

        spreadsheetService = b.d.d.a.f.a().a(AppConstants.TABLE_SHEETS);
        toolbarCreateSheet.setTitle(R.string.new_spreadsheet);
        toolbarCreateSheet.setTitleTextColor(Color.WHITE);
        toolbarCreateSheet.setNavigationIcon(R.drawable.ic_back);
        toolbarCreateSheet.setNavigationOnClickListener(new CreateSheetCancelListener(this));
        spinnerColumns.setAdapter(new TextSpinnerAdapter(this, columnCountLabels));
        spinnerColumns.setOnItemSelectedListener(new CreateSheetItemSelectedListener(this));
        createSheetsService(preferences.getString(AppConstants.KEY_USER_EMAIL));
        spreadsheet = new SheetInfo();
        // Edit mode hides the count spinner and keeps the add and remove buttons. It shows the
        // dialog before formatSheet, whose completion or failure later dismisses it.
        if (getIntent().hasExtra("spreadsheet")) {
            spreadsheet = (SheetInfo) getIntent().getSerializableExtra("spreadsheet");
            editSheetName.setText(spreadsheet.getSheetName());
            buttonCreateSheet.setText(R.string.update_spreadsheet);
            spinnerColumns.setVisibility(View.GONE);
            spreadsheetId = spreadsheet.getSheetId();
            progressDialog.show("");
            formatSheet();
        } else {
            // In create mode the column count is chosen only with the spinner.
            buttonAddColumn.setVisibility(View.GONE);
            buttonRemoveColumn.setVisibility(View.GONE);
        }
    }

    private void loadSheetLists() {
        sheetTitles.clear();
        sheetIds.clear();
        // Bounded by sheetIdList, so sheetTitleList must be at least as long.
        for (int i = 0; i < spreadsheetResponse.sheetIdList.size(); i++) {
            sheetTitles.add(spreadsheetResponse.sheetTitleList.get(i));
            sheetIds.add(spreadsheetResponse.sheetIdList.get(i));
        }
        fetchSheetsInfo();
    }

    @Override
    public void onSuccess(String result, String serviceType) {
        switch (serviceType) {
            case "updateSpreadSheetTitle":
                saveSpreadsheet();
                break;
            case "addRow":
                // Create flow: after the header row is written, formatting starts.
                if (pendingSheetIndex == -1) {
                    sheetsApi.formatHeader(spreadsheetId, sheetsApi.buildFormatHeaderRequest(sheetId));
                } else {
                    // Edit flow: move to the next sheet and write its header. Once the last sheet
                    // is done, return the spreadsheet and finish. With three sheets and the index
                    // at 2, the increment reaches 3 and the screen closes.
                    pendingSheetIndex++;
                    if (pendingSheetIndex < sheetTitles.size()) {
                        updateSheet(sheetTitles.get(pendingSheetIndex));
                    } else {
                        Toast.makeText(this, R.string.spreadsheet_updated_successfully, Toast.LENGTH_SHORT).show();
                        Intent returnIntent = new Intent();
                        returnIntent.putExtra("sheet", spreadsheet);
                        returnIntent.putExtra("isCreated", true);
                        setResult(RESULT_OK, returnIntent);
                        finish();
                    }
                }
                break;
            case "createSpreadsheet":
                // The ids are read from the SheetState singleton, which must be filled before this
                // completion is delivered.
                spreadsheetId = spreadsheetResponse.spreadsheetId;
                sheetId = spreadsheetResponse.sheetId;
                saveSpreadsheet();
                break;
            case "formatHeader":
                // formatHeader success chains to formatRows, and that completion ends the create
                // flow.
                sheetsApi.formatRows(spreadsheetId, sheetsApi.buildFormatRowsRequest(sheetId));
                break;
            case "formatRows":
                formatSheet();
                // Unlike the edit result, this intent carries no "sheet" extra.
                Toast.makeText(this, R.string.spreadsheet_created_successfully, Toast.LENGTH_SHORT).show();
                Intent returnIntent = new Intent();
                returnIntent.putExtra("isCreated", true);
                setResult(RESULT_OK, returnIntent);
                finish();
                break;
            case "addHeaderRow":
                formatSheet();
                break;
            case "getAllSheets":
                loadSheetLists();
                break;
        }
    }

    @Override
    public void onFailure(String error, String serviceType) {
        // eArray[0] is the text before the first colon, or the whole string when there is none. It
        // is compared with the Volley class name below.
        String[] eArray = error.split(":");
        switch (serviceType) {
            // Only these service types dismiss the progress dialog; any other type leaves it
            // showing.
            case "createSpreadsheet":
            case "addRow":
            case "updateSpreadSheetTitle":
            case "formatHeader":
            case "formatRows":
            case "deleteRow":
            case "addHeaderRow":
            case "getAllSheets":
                progressDialog.dismiss();
                break;
        }
        if (eArray[0].equals("com.android.volley.NoConnectionError")) {
            Toast.makeText(this, getResources().getString(R.string.internet_check), Toast.LENGTH_SHORT).show();
        }
    }

    private void fillColumnViews() {
        // Copies the stored title and type into each row in order, mapping the type back to its
        // spinner position through inputTypeValues.
        for (int i = 0; i < columnViews.size(); i++) {
            View view = columnViews.get(i);
            EditText editText = view.findViewById(R.id.edit_column_title);
            Spinner spinner = view.findViewById(R.id.spinner_column_type);
            ColumnInfo inputColumn = existingColumns.get(i);
            editText.setText(inputColumn.getColumnName());
            String columnType = inputColumn.getColumnType();
            spinner.setSelection(inputTypeValues.indexOf(columnType));
        }
    }

    private void saveSpreadsheet() {
        // The current time in milliseconds, as a decimal string.
        String timeStamp = Calendar.getInstance().getTimeInMillis() + "";
        // The count comes from the rows on screen, not from the spinner, so rows added or removed
        // in edit mode are counted.
        columnCount = columnViews.size();
        spreadsheet.setColCount(columnCount);
        SheetInfo inputSheet = new SheetInfo(spreadsheetId, sheetName, columnCount, timeStamp, "0");
        // Stores the record under userId and spreadsheetId; CreateSheetSaveCallback receives the
        // completion.
        spreadsheetService.a(userId).a(spreadsheetId).a(inputSheet)
                .addOnCompleteListener(new CreateSheetSaveCallback(this));
    }

    /**
     * The locale is applied before setContentView so inflated text uses it. ButterKnife.bind and
     * sheetsApi.initialize must run before initViews, which uses the bound views and may call
     * sheetsApi in edit mode.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocaleHelper localeHelper = LocaleHelper.getInstance();
        localeHelper.setContext(this);
        localeHelper.setLocale();
        setContentView(R.layout.activity_create_sheet);
        ButterKnife.bind(this);
        preferences.init(this);
        progressDialog.init(this);
        sheetsApi.initialize(this, this);
        initViews();
    }

    @OnClick({R.id.button_create_sheet, R.id.button_add_column, R.id.button_remove_column})
    public void onViewClicked(View view) {
        // At most one prompt is kept and shown at the end. An early return after collectColumns
        // skips it, because that method already showed its own toast.
        Toast prompt = null;
        switch (view.getId()) {
            case R.id.button_create_sheet:
                sheetName = editSheetName.getText().toString();
                if (sheetName.equals("")) {
                    prompt = Toast.makeText(this, R.string.enter_sheet_name, Toast.LENGTH_SHORT);
                } else if (columnViews.size() > 1) {
                    if (!collectColumns()) return;
                    progressDialog.show("");
                    if (!getIntent().hasExtra("spreadsheet")) {
                        createSpreadsheet();
                    } else {
                        if (networkChecker.isNetworkAvailable()) {
                            // A name change is sent first, and its success calls saveSpreadsheet,
                            // so column edits are saved on that path too.
                            if (sheetNameChanged()) {
                                sheetsApi.updateSpreadSheetTitle(spreadsheetId, sheetsApi.buildUpdateTitleRequest(sheetName));
                            } else {
                                if (columnsChanged()) {
                                    saveSpreadsheet();
                                } else {
                                    // Nothing changed: the original spreadsheet is returned
                                    // without any network call.
                                    Intent returnIntent = new Intent();
                                    returnIntent.putExtra("sheet", spreadsheet);
                                    returnIntent.putExtra("isCreated", true);
                                    setResult(RESULT_OK, returnIntent);
                                    finish();
                                }
                            }
                        } else {
                            progressDialog.dismiss();
                            Toast.makeText(this, getResources().getString(R.string.internet_check), Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    prompt = Toast.makeText(this, R.string.there_should_be_atlease_2_columns, Toast.LENGTH_SHORT);
                }
                break;
            case R.id.button_add_column:
                // The limit of 10 matches the largest case in buildRange.
                if (columnViews.size() < 10) {
                    addColumnView(columnViews.size());
                } else {
                    prompt = Toast.makeText(this, R.string.you_can_add_only_10_columns, Toast.LENGTH_SHORT);
                }
                break;
            case R.id.button_remove_column:
                // Removes only the last row and never goes below two.
                if (columnViews.size() > 2) {
                    removeColumnView(columnViews.size() - 1);
                } else {
                    prompt = Toast.makeText(this, R.string.there_should_be_atlease_2_columns, Toast.LENGTH_SHORT);
                }
                break;
        }
        if (prompt != null) {
            prompt.show();
        }
    }
}
