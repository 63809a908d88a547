package com.app.spreadsheet.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.common.AppConstants;
import app.common.LocaleHelper;
import app.common.PreferencesManager;
import app.login.SheetsApi;
import app.network.ResultCallback;
import app.sheet.model.SheetInfo;
import app.sheet.model.SheetState;

import com.app.spreadsheet.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ToDoActivity extends AppCompatActivity implements ResultCallback {
  b.d.d.a.d_2 columnsService;

  @BindView(R.id.btn_add_task)
  Button btnAddTodo;

  @BindView(R.id.btn_create_todo)
  Button btnCreateTodo;

  @BindView(R.id.btn_row_color)
  Button btnRowColor;

  boolean cleanupPending = true;

  int columnCount = 0;

  String userId = "";

  List<String> headers;

  PreferencesManager prefs = PreferencesManager.getInstance();

  SheetState createdSheet = SheetState.getInstance();

  b.d.d.a.d_2 sheetsService;

  SheetInfo sheetProperties;

  int sheetId = 0;

  SheetsApi sheetsApi = SheetsApi.getInstance();

  /**
   * Copied from createdSheet on a successful create and used by every request after it.
   */
  String spreadsheetId = "";

  String spreadsheetTitle = "To do App";

  @BindView(R.id.btn_task_status)
  Button taskStatus;

  /**
   * range serves as both the target range and the range placed in the body. The row values
   * are fixed.
   */
  private void appendRow(String range) {
    List<String> row = new ArrayList<>();
    row.add("20 june 2019");
    row.add("Task");
    this.sheetsApi.addRow(this.spreadsheetId, range, this.sheetsApi.buildValueRangeBody(this.spreadsheetId, range, row));
  }

  // Range of the header row with one cell per header; empty when the count is outside 2..10.
  private String buildHeaderRange(String sheetTitle) {
    String cells;
    // With the three default headers this takes case 3 and returns, for "sheet1", the range
    // "sheet1!A1:C1".
    switch (this.headers.size()) {
      case 2:
        cells = "!A1:B1";
        break;
      case 3:
        cells = "!A1:C1";
        break;
      case 4:
        cells = "!A1:D1";
        break;
      case 5:
        cells = "!A1:E1";
        break;
      case 6:
        cells = "!A1:F1";
        break;
      case 7:
        cells = "!A1:G1";
        break;
      case 8:
        cells = "!A1:H1";
        break;
      case 9:
        cells = "!A1:I1";
        break;
      case 10:
        cells = "!A1:J1";
        break;
      default:
        return "";
    } 
    return sheetTitle + cells;
  }

  private void colorTodoRow() {
    this.sheetsApi.applyColor(this.spreadsheetId, this.sheetsApi.buildRowColorRequest(this.sheetId, 1, 4, "#f57683"));
  }

  private void createSpreadsheet() {
    this.cleanupPending = false;
    this.sheetsApi.createSpreadsheet(this.sheetsApi.buildCreateSpreadsheetBody(this.spreadsheetTitle));
  }

  final void writeHeaders() {
    String range = buildHeaderRange("sheet1");
    this.sheetsApi.addRow(this.spreadsheetId, range, this.sheetsApi.buildValueRangeBody(this.spreadsheetId, range, this.headers));
  }

  private void toggleTaskStatus() {
    this.sheetsApi.updateStatus(this.spreadsheetId, this.sheetsApi.buildCheckboxValueRequest(this.sheetId, true, 1));
  }

  private void createNewSheet() {
    String timeStamp = "" + Calendar.getInstance().getTimeInMillis();
    this.columnCount = this.headers.size();
    this.sheetProperties.setColCount(this.columnCount);
    this.sheetsService.a(this.userId).a(this.spreadsheetId).a(new SheetInfo(this.spreadsheetId, this.spreadsheetTitle, this.columnCount, timeStamp, "0")).addOnCompleteListener(new ToDoLoadCallback(this));
  }

  /**
   * Failures are ignored, so a failed step ends the chain with no retry or message.
   */
  @Override
  public void onFailure(String error, String tag) {}

  // Each finished step starts the next one; nothing follows "addCheckbox".
  @Override
  public void onSuccess(String result, String tag) {
    switch (tag) {
      case "createSpreadsheet":
        // The ids must be copied before createNewSheet, which writes spreadsheetId into the record
        // and its path.
        this.spreadsheetId = this.createdSheet.spreadsheetId;
        this.sheetId = this.createdSheet.sheetId;
        createNewSheet();
        break;
      case "addRow":
        this.sheetsApi.hideColumns(this.spreadsheetId, this.sheetsApi.buildColumnLayoutRequest(this.sheetId));
        break;
      case "hideColumns":
        this.sheetsApi.formatTodoHeader(this.spreadsheetId, this.sheetsApi.buildTodoHeaderRequest(this.sheetId));
        break;
      case "formatTodoHeader":
        this.sheetsApi.addCheckbox(this.spreadsheetId, this.sheetsApi.buildCheckboxRequest(this.sheetId));
        break;
      default:
        break;
    } 
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    LocaleHelper localeHelper = LocaleHelper.getInstance();
    localeHelper.setContext(this);
    localeHelper.setLocale();
    setContentView(R.layout.activity_to_do);
    ButterKnife.bind(this);
    initialize();
  }

  @OnClick({R.id.btn_create_todo, R.id.btn_add_task, R.id.btn_task_status, R.id.btn_row_color})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.btn_add_task:
        // Writes the fixed date and task into B2 and C2 of "sheet1", the row under the headers.
        appendRow("sheet1!B2:C2");
        return;
      case R.id.btn_create_todo:
        createSpreadsheet();
        return;
      case R.id.btn_row_color:
        colorTodoRow();
        return;
      case R.id.btn_task_status:
        toggleTaskStatus();
        return;
      default:
        return;
    } 
  }

  public void initialize() {
    this.sheetsApi.initialize(this, this);
    this.prefs.init(this);
    this.sheetsService = b.d.d.a.f.a().a(AppConstants.TABLE_SHEETS);
    this.columnsService = b.d.d.a.f.a().a(AppConstants.TABLE_COLUMNS);
    // The stored user id becomes the first value in createNewSheet's sheetsService chain.
    this.userId = this.prefs.getString(AppConstants.KEY_USER_ID);
    this.sheetProperties = new SheetInfo();
    this.headers = new ArrayList<>();
    this.headers.add("Status");
    this.headers.add("Date");
    this.headers.add("Task");
  }
}
