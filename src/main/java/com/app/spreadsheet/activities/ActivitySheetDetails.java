/*
 * Loads one spreadsheet's rows through the shared SheetsApi. onCreate asks for the tabs; a
 * "getAllSheets" answer keeps the first tab's title and id and asks for its rows. A "getAllRows"
 * answer binds the rows held in SheetState to a RowAdapter. Deleting calls SheetsApi and reloads
 * on success, while adding and editing pass through ActivityAddRow and reload on its return. The
 * progress dialog shown before each request is dismissed by the row answer, by any failure, or
 * when no network is found.
 */
package com.app.spreadsheet.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Toast;

import app.callback.SheetRowListener;
import app.common.LocaleHelper;
import app.common.NetworkHelper;
import app.common.PreferencesManager;
import app.common.ProgressDialogHelper;
import app.login.SheetsApi;
import app.network.ResultCallback;
import app.sheet.model.SheetInfo;
import app.sheet.model.SheetState;
import app.sheet.ui.RowAdapter;

import com.app.spreadsheet.R;

import java.util.HashMap;

/**
 * Shows one spreadsheet's rows as cards. It loads the sheet tabs first and reads the rows of the
 * first tab. Adding and editing go through ActivityAddRow, which returns with "isUpdated".
 */
public class ActivitySheetDetails extends AppCompatActivity implements ResultCallback, SheetRowListener,
        View.OnClickListener {

    RecyclerView recyclerviewRows;
    SheetInfo spreadsheet;
    String sheetTitle = "";
    /**
     * sheetTitle and sheetId hold the first tab once getAllSheets answers; until then they are
     * empty and 0.
     */
    int sheetId = 0;
    /**
     * These helpers are obtained through getInstance and shared with other screens. That is why
     * each one is initialised with this activity before use.
     */
    PreferencesManager preferences = PreferencesManager.getInstance();
    ProgressDialogHelper progressDialog = ProgressDialogHelper.getInstance();
    NetworkHelper networkHelper = NetworkHelper.getInstance();
    SheetsApi sheetsApi = SheetsApi.getInstance();
    SheetState sheetState = SheetState.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocaleHelper localeHelper = LocaleHelper.getInstance();
        localeHelper.setContext(this);
        localeHelper.setLocale();
        setContentView(R.layout.activity_sheet_details);
        // The caller must pass the SheetInfo under "spreadsheet"; without it, the toolbar title
        // line throws NullPointerException.
        spreadsheet = (SheetInfo) getIntent().getSerializableExtra("spreadsheet");
        Toolbar toolbar = findViewById(R.id.toolbar_sheet_details);
        toolbar.setTitle(spreadsheet.getSheetName());
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setNavigationOnClickListener(new NavigationBackListener(this));
        recyclerviewRows = findViewById(R.id.recyclerview_rows);
        recyclerviewRows.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        findViewById(R.id.button_add_row).setOnClickListener(this);
        // The helpers are initialised before the first request so that its answer reaches this
        // activity's onSuccess and onFailure.
        preferences.init(this);
        networkHelper.init(this);
        progressDialog.init(this);
        sheetsApi.initialize(this, this);
        // The dialog is shown before the network check, and showConnectionError dismisses it when
        // there is no network.
        progressDialog.show("");
        if (networkHelper.isNetworkAvailable()) {
            sheetsApi.getAllSheets(spreadsheet.getSheetId());
        } else {
            showConnectionError();
        }
    }

    private void loadRows() {
        if (networkHelper.isNetworkAvailable()) {
            sheetsApi.getAllRows(spreadsheet.getSheetId(), sheetTitle);
        } else {
            showConnectionError();
        }
    }

    private void showConnectionError() {
        progressDialog.dismiss();
        Toast.makeText(this, getResources().getString(R.string.internet_check), Toast.LENGTH_SHORT).show();
    }

    /**
     * Shared by add and edit; listsize carries the number each caller works out.
     */
    private Intent addRowIntent(int listSize) {
        Intent intent = new Intent(this, ActivityAddRow.class);
        intent.putExtra("spreadsheet", spreadsheet);
        intent.putExtra("sheetTitle", sheetTitle);
        intent.putExtra("listsize", listSize);
        return intent;
    }

    /**
     * The add action: the new row goes after the last one shown.
     */
    @Override
    public void onClick(View view) {
        // For example, with three rows shown, listsize is 3.
        startActivityForResult(addRowIntent(sheetState.getAllRowsList().size()), 1);
    }

    /**
     * Edit: position 0 is the sheet's second row, after the header.
     */
    @Override
    public void onEditRow(HashMap<String, String> data, int position) {
        // For example, the card at position 2 is sent as 4, counting the header as row 1.
        Intent intent = addRowIntent(position + 2);
        intent.putExtra("rowmap", data);
        startActivityForResult(intent, 1);
    }

    /**
     * Delete: position 0 is the zero-based row index 1, after the header.
     */
    @Override
    public void onDeleteRow(HashMap<String, String> data, int position) {
        progressDialog.show("");
        // The request targets the first tab's sheetId; for the card at position 2, the index sent
        // is 3.
        sheetsApi.deleteRow(spreadsheet.getSheetId(), sheetsApi.buildDeleteRowRequest(sheetId, position + 1));
    }

    @Override
    public void onSuccess(String result, String tag) {
        // Tags are matched as exact strings; any other tag is ignored and leaves the dialog as it
        // is.
        switch (tag) {
            case "getAllSheets":
                // Only the first tab is ever shown; its title and id are kept for later row loads
                // and deletes.
                sheetTitle = sheetState.sheetTitleList.get(0);
                sheetId = sheetState.sheetIdList.get(0);
                // The dialog stays up across this second request and is dismissed by its answer.
                loadRows();
                break;
            case "getAllRows":
                progressDialog.dismiss();
                recyclerviewRows.setAdapter(new RowAdapter(this, sheetState.getAllRowsList(), this));
                break;
            case "deleteRow":
                // The dialog shown by onDeleteRow stays up until the reload answers.
                loadRows();
                break;
        }
    }

    /**
     * A sheet without any cell answers getAllRows as a failure, and shows as an empty list.
     */
    @Override
    public void onFailure(String error, String tag) {
        progressDialog.dismiss();
        // For getAllRows the shared list is emptied before binding, so no rows left in SheetState
        // from an earlier load are shown.
        if ("getAllRows".equals(tag)) {
            sheetState.getAllRowsList().clear();
            recyclerviewRows.setAdapter(new RowAdapter(this, sheetState.getAllRowsList(), this));
        }
        // The text before the first colon is the exception class. For example,
        // "com.android.volley.NoConnectionError: ..." yields
        // "com.android.volley.NoConnectionError", and any other failure shows no toast.
        if (error.split(":")[0].equals("com.android.volley.NoConnectionError")) {
            Toast.makeText(this, getResources().getString(R.string.internet_check), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // ActivityAddRow took over the shared helpers, so they are handed back to this screen.
        progressDialog.init(this);
        sheetsApi.initialize(this, this);
        // Only a result Intent carrying isUpdated reloads the rows; returning without a result
        // Intent leaves the list as it is.
        if (data != null && data.getBooleanExtra("isUpdated", false)) {
            preferences.putInt("allRowCount", preferences.getInt("allRowCount") + 1);
            progressDialog.show("");
            loadRows();
        }
    }
}
