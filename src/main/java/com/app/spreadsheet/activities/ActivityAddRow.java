/*
 * Builds a form from a sheet's column definitions, lets the user fill in a new row or edit an
 * existing one, and sends the values to the sheet through SheetsApi. onCreate reads the intent
 * extras and sets edit mode when a row map is passed. init prepares the helpers and calls
 * loadSheet, which requests the columns from columnsService with an AddRowDataListener.
 * renderInputs turns the columns list into one input view per column, kept in inputViews. On
 * submit, validateInputs copies the texts into values, buildRange turns their count and the row
 * number into an A1 range, and the result returns through onSuccess or onFailure under the
 * "addRow" tag.
 */
package com.app.spreadsheet.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.spreadsheet.R;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import app.login.SheetsApi;
import app.network.ResultCallback;
import app.common.AppConstants;
import app.common.LocaleHelper;
import app.common.NetworkHelper;
import app.common.PreferencesManager;
import app.common.ProgressDialogHelper;
import app.sheet.model.ColumnInfo;
import app.sheet.model.SheetInfo;
import app.sheet.model.SheetState;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * Implements ResultCallback to receive the outcome of the addRow request by tag, and
 * OnDateSetListener to receive the day picked for a date column.
 */
public class ActivityAddRow extends AppCompatActivity implements ResultCallback, DatePickerDialog.OnDateSetListener {

   PreferencesManager preferences = PreferencesManager.getInstance();
   /**
    * Set in init() from the TABLE_COLUMNS constant; it is null until then.
    */
   b.d.d.a.d_2 columnsService;
   /**
    * Set in init() from the TABLE_SHEETS constant; onSuccess uses it to record the time of each
    * change.
    */
   b.d.d.a.d_2 sheetsService;
   @BindView(R.id.layout_inputs)
   LinearLayout layoutInputs;
   @BindView(R.id.button_submit)
   Button buttonSubmit;
   SheetInfo spreadsheet;
   /**
    * Maps a column name to that cell's current text; it is set only in edit mode and is read only
    * when isEditMode is true.
    */
   HashMap<String, String> rowValues;
   String emptyValue = "";
   String sheetTitle = "";
   SheetsApi sheetsApi = SheetsApi.getInstance();
   List<ColumnInfo> columns = new ArrayList<>();
   @BindView(R.id.toolbar_add_row)
   Toolbar toolbarAddRow;
   /**
    * Holds one view per column of a known type, in column order, so the order of values matches
    * the order of the columns.
    */
   List<View> inputViews = new ArrayList<>();
   /**
    * Refilled by each validateInputs call; its size chooses the last column letter in buildRange.
    */
   List<String> values = new ArrayList<>();
   /**
    * Row count from the caller; buildRange uses it directly as the row number in edit mode and
    * adds 2 to it in add mode.
    */
   int listSize;
   boolean isEditMode = false;
   SheetState appState = SheetState.getInstance();

   String userId = "";
   ProgressDialogHelper loader = ProgressDialogHelper.getInstance();
   NetworkHelper networkChecker = NetworkHelper.getInstance();
   @BindView(R.id.btn_try_again)
   TextView btnTryAgain;
   @BindView(R.id.layout_try_again)
   RelativeLayout layoutTryAgain;

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      LocaleHelper localeHelper = LocaleHelper.getInstance();
      localeHelper.setContext(this);
      localeHelper.setLocale();
      setContentView(R.layout.activity_add_row);

      ButterKnife.bind(this);
      preferences.init(this);
      // The caller must supply "listsize" and "sheetTitle" as extras; the row map is optional.
      spreadsheet = (SheetInfo) getIntent().getSerializableExtra("spreadsheet");
      listSize = getIntent().getExtras().getInt("listsize");
      sheetTitle = getIntent().getExtras().getString("sheetTitle");
      // A "rowmap" extra switches the screen to edit mode and relabels the submit button.
      if (getIntent().hasExtra("rowmap")) {
         rowValues = (HashMap<String, String>) getIntent().getSerializableExtra("rowmap");
         isEditMode = true;
         buttonSubmit.setText(this.getResources().getString(R.string.update));
      }
      // Runs after ButterKnife.bind so that the bound toolbar and layouts are not null when init
      // sets them up.
      init();
   }

   @OnClick({R.id.button_submit, R.id.btn_try_again})
   public void onViewClicked(View view) {
      switch (view.getId()) {
         case R.id.button_submit:
            // Submits only when every field is filled and the network is up. The loader is then
            // dismissed by onFailure, or the activity finishes in onSuccess.
            if (validateInputs()) {
               if (networkChecker.isNetworkAvailable()) {
                  loader.show("");
                  String range = buildRange();
                  sheetsApi.addRow(spreadsheet.getSheetId(), range,
                          sheetsApi.buildValueRangeBody(spreadsheet.getSheetId(), range, values));
               } else {
                  Toast.makeText(this, this.getResources().getString(R.string.internet_check), Toast.LENGTH_SHORT).show();
               }
            }
            break;
         // Retry hides the retry panel and reloads the columns; if the network is still down,
         // loadSheet shows the panel again.
         case R.id.btn_try_again:
            layoutTryAgain.setVisibility(View.GONE);
            loader.show("");
            loadSheet();
            break;
      }
   }

   /**
    * Initialises the network, loader and SheetsApi helpers before loadSheet runs, because
    * loadSheet checks the network right away and addRow needs sheetsApi ready.
    */
   public void init() {
      networkChecker.init(this);
      loader.init(this);
      sheetsApi.initialize(this, this);
      columnsService = b.d.d.a.f.a().a(AppConstants.TABLE_COLUMNS);
      sheetsService = b.d.d.a.f.a().a(AppConstants.TABLE_SHEETS);
      toolbarAddRow.setTitle(sheetTitle);
      toolbarAddRow.setTitleTextColor(Color.WHITE);
      toolbarAddRow.setNavigationIcon(R.drawable.ic_back);
      toolbarAddRow.setNavigationOnClickListener(new AddRowCancelListener(this));
      userId = preferences.getString(AppConstants.KEY_USER_ID);
      loader.show("");
      loadSheet();
   }

   /**
    * Walks inputViews in order and keeps only the non-empty texts. For example, with three fields
    * where the second is blank, values holds two entries and the method returns false, so no
    * request is sent.
    */
   private boolean validateInputs() {
      values.clear();
      boolean isFilled = true;

      for (int i = 0; i < inputViews.size(); i++) {
         // EditText is tested first because it is a subclass of TextView; both branches read the
         // text the same way.
         if (inputViews.get(i) instanceof EditText) {
            EditText object = (EditText) inputViews.get(i);
            if (object.getText().toString().equals("")) {
               isFilled = false;
            } else {
               values.add(object.getText().toString());
            }
         } else if (inputViews.get(i) instanceof TextView) {
            TextView object = (TextView) inputViews.get(i);
            if (object.getText().toString().equals("")) {
               isFilled = false;
            } else {
               values.add(object.getText().toString());
            }
         }
      }

      if (!isFilled) {
         Toast.makeText(this, R.string.fill_all_the_details, Toast.LENGTH_SHORT).show();
      }

      return isFilled;
   }

   /**
    * When offline, dismisses the loader that the caller showed and shows the retry panel in its
    * place.
    */
   private void loadSheet() {
      if (networkChecker.isNetworkAvailable()) {
         columnsService.a(spreadsheet.getSheetId()).a(new AddRowDataListener(this));
      } else {
         loader.dismiss();
         layoutTryAgain.setVisibility(View.VISIBLE);
         Toast.makeText(this, "check internet connection", Toast.LENGTH_SHORT).show();
      }
   }

   // Builds the A1-notation range of one row that spans all entered values
   private String buildRange() {
      // In add mode the row is listSize + 2, so listSize 5 gives row 7; in edit mode listSize is
      // used as it stands.
      int size = listSize;
      if (!isEditMode) {
         size = size + 2;
      }

      StringBuilder range = new StringBuilder();
      // The value count picks the last column letter. For example, 4 values on sheet "Sheet1" in
      // add mode with listSize 5 give "Sheet1!A7:D7". A count outside 2 to 10 falls through to an
      // empty string.
      switch (values.size()) {
         case 2:
            range.append(sheetTitle).append("!A").append(size).append(":B").append(size);
            return range.toString();

         case 3:
            range.append(sheetTitle).append("!A").append(size).append(":C").append(size);
            return range.toString();

         case 4:
            range.append(sheetTitle).append("!A").append(size).append(":D").append(size);
            return range.toString();


         case 5:
            range.append(sheetTitle).append("!A").append(size).append(":E").append(size);
            return range.toString();


         case 6:
            range.append(sheetTitle).append("!A").append(size).append(":F").append(size);
            return range.toString();


         case 7:
            range.append(sheetTitle).append("!A").append(size).append(":G").append(size);
            return range.toString();


         case 8:
            range.append(sheetTitle).append("!A").append(size).append(":H").append(size);
            return range.toString();


         case 9:
            range.append(sheetTitle).append("!A").append(size).append(":I").append(size);
            return range.toString();


         case 10:
            range.append(sheetTitle).append("!A").append(size).append(":J").append(size);
            return range.toString();


      }
      return "";
   }

   /**
    * Clears the layout and inputViews first so that repeated calls do not stack duplicate fields.
    * A column whose type matches no branch gets no view and so adds nothing to values or to the
    * range.
    */
   final void renderInputs() {

      int marginPX = (int) this.getResources().getDimension(R.dimen.dp_5);
      int paddingPX = (int) this.getResources().getDimension(R.dimen.dp_10);
      int heightFullPX = (int) this.getResources().getDimension(R.dimen.dp_40);
      int heightDoublePX = (int) this.getResources().getDimension(R.dimen.dp_80);
      layoutInputs.removeAllViews();
      inputViews.clear();

      for (int i = 0; i < columns.size(); i++) {

         ColumnInfo object = columns.get(i);
         LinearLayout.LayoutParams hintParams = new LinearLayout.LayoutParams(
                 ViewGroup.LayoutParams.FILL_PARENT, heightFullPX);
         hintParams.setMargins(marginPX, marginPX, marginPX, marginPX);

         // Text and number fields differ only in input type; both are prefilled from rowValues in
         // edit mode.
         if (object.getColumnType().equals(AppConstants.TYPE_TEXT)) {
            EditText editText = new EditText(this);
            editText.setHint(object.getColumnName());
            editText.setLayoutParams(hintParams);
            editText.setInputType(InputType.TYPE_CLASS_TEXT);
            editText.setBackgroundResource(R.drawable.primary_border);
            // The empty tag keeps edit fields from matching the "date"+column tags that onDateSet
            // looks for.
            editText.setTag("");
            editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.getResources().getDimension(R.dimen.dp_14));
            editText.setPadding(paddingPX, 0, 0, 0);
            if (isEditMode) {
               editText.setText(rowValues.get(object.getColumnName()));

            }
            layoutInputs.addView(editText);
            inputViews.add(editText);
         } else if (object.getColumnType().equals(AppConstants.TYPE_NUMBER)) {
            EditText editText = new EditText(this);
            editText.setHint(object.getColumnName());
            editText.setLayoutParams(hintParams);
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
            editText.setBackgroundResource(R.drawable.primary_border);
            editText.setTag("");
            editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.getResources().getDimension(R.dimen.dp_14));
            editText.setPadding(paddingPX, 0, 0, 0);
            if (isEditMode) {
               editText.setText(rowValues.get(object.getColumnName()));

            }
            layoutInputs.addView(editText);
            inputViews.add(editText);
         } else if (object.getColumnType().equals(AppConstants.TYPE_LARGE_TEXT)) {
            // Large text gets the double height and multi-line input; otherwise it is set up like
            // a text field.
            LinearLayout.LayoutParams hintParamsDouble = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT, heightDoublePX);
            hintParamsDouble.setMargins(marginPX, marginPX, marginPX, marginPX);
            EditText editText = new EditText(this);
            editText.setHint(object.getColumnName());
            editText.setLayoutParams(hintParamsDouble);
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
            editText.setBackgroundResource(R.drawable.primary_border);
            editText.setTag("");
            editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.getResources().getDimension(R.dimen.dp_14));
            editText.setPadding(paddingPX, 0, 0, 0);
            if (isEditMode) {
               editText.setText(rowValues.get(object.getColumnName()));
            }
            layoutInputs.addView(editText);
            inputViews.add(editText);
         } else if (object.getColumnType().equals(AppConstants.TYPE_DATE)) {
            TextView textView = new TextView(this);
            textView.setLayoutParams(hintParams);
            textView.setHint(object.getColumnName());
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.getResources().getDimension(R.dimen.dp_14));
            textView.setTextColor(this.getResources().getColor(R.color.text_color_dark));
            textView.setPadding(paddingPX, 0, 0, 0);
            textView.setBackgroundResource(R.drawable.primary_border);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            // onDateSet finds this view by its tag, so each date column needs its own column
            // number.
            textView.setTag("date" + object.getColNum());
            textView.setOnClickListener(new AddRowDatePickerListener(this,object));
           if(isEditMode) {
              textView.setText(rowValues.get(object.getColumnName()));
           }
            inputViews.add(textView);
            layoutInputs.addView(textView);
         }
      }


   }

   /**
    * Formats the date as "day month-name year", with the month name taken from the months array at
    * index monthOfYear. For example, day 5 with monthOfYear 2 gives "5 " + months[2] + " " + year.
    */
   @Override
   public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
      String dateStr = dayOfMonth + " " + this.getResources().getStringArray(R.array.months)[monthOfYear] + " " + year;


      for (int i = 0; i < inputViews.size(); i++) {
         View object = inputViews.get(i);
         // Writes into the first view whose tag equals the picker's tag, so the picker must carry
         // the same tag as the date view that opened it.
         if (object.getTag().toString().equals(view.getTag().toString())) {
            ((TextView) object).setText(dateStr);
            break;
         }

      }


   }


   /**
    * After a successful write, stores the current time for this user's sheet, flags the shared
    * state as updated, returns RESULT_OK with "isUpdated", and closes the screen.
    */
   @Override
   public void onSuccess(String response, String requestTag) {
      switch (requestTag) {
         case "addRow":
            // The timestamp is the current epoch time in milliseconds, stored as a string.
            final String timeStamp = "" + Calendar.getInstance().getTimeInMillis();

            // Store the time of this change under the sheet's "date" entry
            sheetsService.a(userId).a(spreadsheet.getSheetId()).a("date").a((Object) timeStamp);
            appState.isUpdated = true;
            Toast.makeText(this, isEditMode ? R.string.row_updated_successfully : R.string.row_added_successfully, Toast.LENGTH_SHORT).show();
            Intent intent = new Intent();
            intent.putExtra("isUpdated", true);
            setResult(RESULT_OK, intent);
            finish();
            break;
      }
   }

   /**
    * A failed write dismisses the loader so the user can try again; only a Volley
    * NoConnectionError also shows the internet warning.
    */
   @Override
   public void onFailure(final String errorMsg, String requestTag) {
      switch (requestTag) {
         case "addRow":
            // Compares only the text before the first colon, so a message such as
            // "com.android.volley.NoConnectionError: ..." matches.
            if (errorMsg.split(":")[0].equals("com.android.volley.NoConnectionError")) {
               Toast.makeText(this, this.getResources().getString(R.string.internet_check), Toast.LENGTH_SHORT).show();
            }
            loader.dismiss();
            break;
      }
   }
}
