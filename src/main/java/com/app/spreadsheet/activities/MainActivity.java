/*
 * Home screen that lists the user's spreadsheets and manages them. It loads the list through
 * sheetsService into SheetsLoadCallback and opens the details and create/edit screens for results.
 * It also runs the multi-step delete. Sign-in goes through loginManager, set up in initViews;
 * sheets are first loaded in onLoginSuccess, not at creation. Package-private fields such as
 * sheetList, sheetIdToDelete, drawerLayout and the helper singletons are shared state that the
 * separate listener classes read and change directly. A delete passes through
 * DeleteConfirmListener, sheetsApi.deleteSpreadsheet, onSuccess or onFailure with the
 * "deleteSpreadsheet" tag, deleteSelectedSheet and then DeleteSheetCompleteListener.
 */
package com.app.spreadsheet.activities;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.callback.ItemListener;
import app.callback.ProfileListener;
import app.common.AppConstants;
import app.common.LocaleHelper;
import app.common.NetworkHelper;
import app.common.PreferencesManager;
import app.common.ProgressDialogHelper;
import app.login.LoginManager;
import app.login.SheetsApi;
import app.network.ResultCallback;
import app.sheet.model.SheetInfo;
import app.sheet.model.SheetState;
import app.sheet.model.UserProfile;
import app.sheet.ui.SheetAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.spreadsheet.R;
import com.google.firebase.auth.FirebaseAuth;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity implements ProfileListener, ItemListener, ResultCallback,
        NavigationView.OnNavigationItemSelectedListener {

    @BindView(R.id.toolbar_home)
    Toolbar toolbarHome;
    @BindView(R.id.recyclerview_sheets)
    RecyclerView recyclerviewSheets;
    @BindView(R.id.text_create_spreadsheet)
    TextView textCreateSpreadsheet;
    @BindView(R.id.btn_try_again)
    TextView btnTryAgain;
    @BindView(R.id.layout_empty_screen)
    LinearLayout layoutEmptyScreen;
    @BindView(R.id.layout_try_again)
    RelativeLayout layoutTryAgain;
    @BindView(R.id.layout_progress)
    RelativeLayout layoutProgress;
    @BindView(R.id.button_add_sheet)
    FloatingActionButton buttonAddSheet;

    /**
     * Not bound by ButterKnife; onCreate sets it with findViewById before initViews attaches the
     * listeners that use it.
     */
    DrawerLayout drawerLayout;
    ImageView navIcon;
    TextView navUsername;
    TextView navEmail;
    CircularImageView navUserImage;
    ImageView navSwitchImage;
    NavigationView navigationView;
    FirebaseAuth firebaseAuth;
    /**
     * Obtained in initViews from b.d.d.a.f.a().a(...) with the table constants. sheetsService and
     * usersService are addressed by userId, columnsService by sheet id.
     */
    b.d.d.a.d_2 sheetsService;
    b.d.d.a.d_2 columnsService;
    b.d.d.a.d_2 usersService;

    PreferencesManager preferences = PreferencesManager.getInstance();
    LoginManager loginManager = LoginManager.getInstance();
    UserProfile userProfile;
    /**
     * One list instance, shared with SheetsLoadCallback, which clears and refills it on each load,
     * and with every SheetAdapter built in showSheetList.
     */
    List<SheetInfo> sheetList = new ArrayList<>();
    /**
     * Assigned from firebaseAuth.b() only in initViews when logged in and in onLogout.
     */
    String userId;
    /**
     * Set by onDeleteSheet and read later by DeleteConfirmListener, deleteSelectedSheet and
     * DeleteSheetCompleteListener. Each reads the value current when it runs, so only the latest
     * choice counts.
     */
    String sheetIdToDelete;
    NetworkHelper networkHelper = NetworkHelper.getInstance();
    ProgressDialogHelper progressDialog = ProgressDialogHelper.getInstance();
    SheetsApi sheetsApi = SheetsApi.getInstance();
    SheetState sheetState = SheetState.getInstance();


    /**
     * Starts the intent only if some installed activity resolves it; otherwise it returns quietly,
     * so it never raises ActivityNotFoundException.
     */
    public static void openUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }

    /**
     * Writes the list size as a decimal string under userId and "sheetCount", so three sheets
     * store "3". An empty list writes nothing, so zero is never written here. Callers that run it
     * right after loadSheets use the list as it stands then; SheetsLoadCallback calls it again
     * after refilling.
     */
    final void updateSheetCount() {
        if (!sheetList.isEmpty()) {
            String count = sheetList.size() + "";
            // the cast selects the value setter rather than the child lookup
            usersService
                    .a(userId)
                    .a("sheetCount")
                    .a((Object) count)
                    .addOnCompleteListener(new SheetCountUpdateListener(this));
        }
    }

    /**
     * Reached from onSuccess or onFailure. It calls e() on
     * sheetsService.a(userId).a(sheetIdToDelete), and DeleteSheetCompleteListener continues only
     * if that task succeeds.
     */
    private void deleteSelectedSheet() {
        sheetsService
                .a(userId)
                .a(sheetIdToDelete)
                .e()
                .addOnCompleteListener(new DeleteSheetCompleteListener(this));
    }

    /**
     * When online, the callback hides the spinners and fills the list. When offline, this method
     * hides them itself and shows the try-again layout, whose button calls it again.
     */
    final void loadSheets() {
        if (networkHelper.isNetworkAvailable()) {
            sheetsService.a(userId).a(new SheetsLoadCallback(this));
        } else {
            layoutProgress.setVisibility(View.GONE);
            progressDialog.dismiss();
            Toast.makeText(this, getResources().getString(R.string.internet_check), Toast.LENGTH_SHORT).show();
            layoutTryAgain.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Needs the bound views and drawerLayout from onCreate. A logged-in user gets the header
     * filled and the spinner shown while fetchAccessToken runs. A logged-out user sees the empty
     * screen with the add button hidden.
     */
    private void initViews() {
        firebaseAuth = FirebaseAuth.getInstance();
        sheetsService = b.d.d.a.f.a().a(AppConstants.TABLE_SHEETS);
        columnsService = b.d.d.a.f.a().a(AppConstants.TABLE_COLUMNS);
        usersService = b.d.d.a.f.a().a(AppConstants.TABLE_USERS);
        toolbarHome.setTitle(R.string.my_spreadsheets);
        toolbarHome.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbarHome);
        toolbarHome.setNavigationIcon(R.drawable.ic_menu_black_24dp);
        toolbarHome.setNavigationOnClickListener(new NavigationOpenListener(this));
        navigationView = findViewById(R.id.nav_drawer);
        navigationView.setNavigationItemSelectedListener(this);
        // Header views are looked up in the view returned by navigationView.getHeaderView(0), not in the
        // activity layout.
        View view = navigationView.getHeaderView(0);
        navIcon = view.findViewById(R.id.img_nav_icon);
        navUsername = view.findViewById(R.id.text_nv_username);
        navEmail = view.findViewById(R.id.text_nv_email);
        navUserImage = view.findViewById(R.id.img_nv_image);
        navSwitchImage = view.findViewById(R.id.img_nv_switch);
        navSwitchImage.setOnClickListener(new SwitchAccountListener(this));

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerviewSheets.setLayoutManager(layoutManager);
        userProfile = new UserProfile();
        // Must run before the getBoolean check below and before showUserInfo reads the stored name
        // and email.
        preferences.init(this);

        loginManager.init(this, this);
        if (preferences.getBoolean(AppConstants.KEY_IS_LOGGED_IN)) {
            userId = firebaseAuth.b();
            showUserInfo();
            layoutProgress.setVisibility(View.VISIBLE);

            loginManager.fetchAccessToken();

        } else {
            layoutProgress.setVisibility(View.GONE);
            buttonAddSheet.hide();
            layoutEmptyScreen.setVisibility(View.VISIBLE);
        }


    }

    /**
     * Fills the drawer header from preferences, joining first and last name with one space. Any
     * exception while building the image request is swallowed, and the text views are still made
     * visible.
     */
    private void showUserInfo() {
        String username = preferences.getString(AppConstants.KEY_USER_FIRST_NAME) + " " + preferences.getString(AppConstants.KEY_USER_LAST_NAME);
        navUsername.setText(username);
        navEmail.setText(preferences.getString(AppConstants.KEY_USER_EMAIL));
        navIcon.setVisibility(View.GONE);
        try {
            RequestCreator requestBuilder = Picasso.with(MainActivity.this).load(preferences.getString(AppConstants.KEY_USER_PHOTO_URL));
            requestBuilder.placeholder(R.drawable.appicon);
            requestBuilder.error(R.drawable.appicon);
            requestBuilder.into(navUserImage);
        } catch (Exception ignored) {

        }
        navEmail.setVisibility(View.VISIBLE);
        navUsername.setVisibility(View.VISIBLE);
        navUserImage.setVisibility(View.VISIBLE);
        navSwitchImage.setVisibility(View.VISIBLE);
    }

    /**
     * Builds a new adapter on every call around the shared sheetList, so the screen shows the list
     * as the last load left it.
     */
    final void showSheetList() {
        recyclerviewSheets.setAdapter(new SheetAdapter(this, sheetList, this));
    }

    /**
     * The "feedback" flag is saved before this dialog is shown, so answering No or dismissing it
     * still counts as asked; showRateDialog does the same with "rateUs".
     */
    private void showFeedbackDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getResources().getString(R.string.ask_feedback));
        builder.setPositiveButton(getResources().getString(R.string.yes), new FeedbackYesListener(this));
        builder.setNegativeButton(getResources().getString(R.string.no), new FeedbackNoListener(this));
        builder.show();
    }

    private void showRateDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getResources().getString(R.string.ask_rate_us));
        builder.setPositiveButton(getResources().getString(R.string.yes), new RateYesListener(this));
        builder.setNegativeButton(getResources().getString(R.string.no), new RateNoListener(this));
        builder.show();
    }

    final void refreshAccount() {
        loginManager.startSignIn();
    }

    /**
     * Uses request code 4; on return, onActivityResult reloads the list and may ask for feedback
     * or a rating.
     */
    @Override
    public void onSheetOpened(SheetInfo sheetInfo) {
        Intent intent = new Intent(this, ActivitySheetDetails.class);
        intent.putExtra("spreadsheet", sheetInfo);
        startActivityForResult(intent, 4);
    }

    /**
     * Shares request code 2 with creating, so the list reloads only if the returned extras hold
     * isCreated true.
     */
    @Override
    public void onEditSheet(SheetInfo sheetInfo, int i) {
        Intent intent = new Intent(this, ActivityCreateSheet.class);
        intent.putExtra("spreadsheet", sheetInfo);
        startActivityForResult(intent, 2);

    }

    /**
     * Like onSuccess, it routes "deleteSpreadsheet" to database removal, so the entries are
     * cleared even when the API reports an error. Other values are ignored.
     */
    @Override
    public void onFailure(String error, String tag) {
        switch (tag) {
            case "deleteSpreadsheet":
                deleteSelectedSheet();
                break;
        }
    }

    /**
     * Every handled item closes the drawer first; all paths return false, so the tapped item is
     * not shown as selected.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.menu_help:
                drawerLayout.closeDrawer(navigationView);
                Intent intent = new Intent(this, ActivityVideo.class);
                startActivity(intent);
                return false;
            case R.id.menu_feedback:
                drawerLayout.closeDrawer(navigationView);
                if (preferences.getBoolean(AppConstants.KEY_IS_LOGGED_IN)) {
                    loginManager.showFeedbackDialog();
                } else {
                    loginManager.showLoginDialog();
                }
                return false;
            case R.id.menu_rate:
                drawerLayout.closeDrawer(navigationView);
                // If nothing handles the market URI, ActivityNotFoundException is caught and the
                // store web page is tried through openUrl.
                try {
                    Intent rate = new Intent(Intent.ACTION_VIEW, Uri
                            .parse("market://details?id=" + getPackageName()));
                    rate.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(rate);
                } catch (ActivityNotFoundException e1) {
                    MainActivity.openUrl(MainActivity.this, "https://play.google.com/store/apps/details?id=" + getPackageName());
                }
                return false;
            case R.id.menu_share:
                drawerLayout.closeDrawer(navigationView);
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.app.spreadsheet");
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Share Using...."));
                return false;
        }
        return false;
    }

    @Override
    public void onDeleteSheet(SheetInfo sheetInfo, int i) {
        // The id is kept for DeleteConfirmListener and deleteSelectedSheet.
        sheetIdToDelete = sheetInfo.getSheetId();

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The sheet name sits in single quotes between the two strings, so a sheet named Budget
        // shows as 'Budget' in the middle.
        builder.setMessage(getResources().getString(R.string.do_you_want_to_delete) + " '" + sheetInfo.getSheetName() + "' " + getResources().getString(R.string.file_permanently));
        builder.setPositiveButton(getResources().getString(R.string.yes), new DeleteConfirmListener(this));
        builder.setNegativeButton(getResources().getString(R.string.no), new DeleteCancelListener(this));
        builder.show();
    }

    /**
     * Only the "deleteSpreadsheet" tag is acted on; sheetsApi receives this activity as its
     * callback in onCreate and onActivityResult.
     */
    @Override
    public void onSuccess(String result, String tag) {
        switch (tag) {
            case "deleteSpreadsheet":
                deleteSelectedSheet();
                break;
        }
    }

    @Override
    public void onLoginRequired() {
        loginManager.dismissLoginIfFinishing();
        progressDialog.dismiss();
    }

    /**
     * The sheet list is first loaded here, so it appears only once loginManager reports success.
     */
    @Override
    public void onLoginSuccess() {
        loadSheets();
        updateSheetCount();
    }

    /**
     * Refreshes userId and the header, but leaves sheetList and the adapter untouched until the
     * next load.
     */
    @Override
    public void onLogout() {
        userId = firebaseAuth.b();
        showUserInfo();
    }

    /**
     * Points the shared progressDialog and sheetsApi at this activity again before handling any
     * result. Code 3 hands the data to loginManager.handleSignInResult. Code 2 reloads only when
     * isCreated is true, and code 4 always reloads.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        progressDialog.init(this);
        sheetsApi.initialize(this, this);
        if (requestCode == 3) {
            progressDialog.show("");
            loginManager.handleSignInResult(data);
        } else {
            if (requestCode == 2) {
                if (data != null) {
                    if (data.getExtras().getBoolean("isCreated")) {
                        progressDialog.init(this);
                        sheetsApi.initialize(this, this);
                        progressDialog.show("");
                        loadSheets();
                        updateSheetCount();
                    }
                }
            } else if (requestCode == 4) {
                loadSheets();
                updateSheetCount();
                // ask for feedback after 5 rows, for a rating after 10, each only once
                int count = preferences.getInt("allRowCount");
                // With count 7, feedback is asked if not yet asked. With count 12, only the rating
                // is considered, so a user who first returns at 12 rows is never asked for
                // feedback.
                if (count >= 5) {
                    if (count >= 10) {
                        if (!preferences.getBoolean("rateUs")) {
                            preferences.putBoolean("rateUs", true);
                            showRateDialog();
                        }
                    } else {
                        if (!preferences.getBoolean("feedback")) {
                            preferences.putBoolean("feedback", true);
                            showFeedbackDialog();
                        }
                    }

                }
            }
        }
    }

    /**
     * Locale is set before setContentView. drawerLayout and the ButterKnife fields are ready
     * before initViews uses them, and the network, progress and API helpers are initialised before
     * any load or delete can run.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocaleHelper localeHelper = LocaleHelper.getInstance();
        localeHelper.setContext(this);
        localeHelper.setLocale();

        setContentView(R.layout.activity_main);
        drawerLayout = findViewById(R.id.layout_drawer);
        ButterKnife.bind(this);
        networkHelper.init(this);
        progressDialog.init(this);
        sheetsApi.initialize(this, this);
        initViews();
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();

    }

    /**
     * The add button skips the login check because it is hidden when logged out and only shown
     * after a successful load. text_create_spreadsheet checks login itself and shows the login
     * dialog instead.
     */
    @OnClick({R.id.button_add_sheet, R.id.text_create_spreadsheet, R.id.btn_try_again})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.button_add_sheet:
                if (networkHelper.isNetworkAvailable()) {
                    intent = new Intent(this, ActivityCreateSheet.class);
                    startActivityForResult(intent, 2);
                } else {
                    Toast.makeText(this, getResources().getString(R.string.internet_check), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.text_create_spreadsheet:
                if (networkHelper.isNetworkAvailable()) {
                    if (preferences.getBoolean(AppConstants.KEY_IS_LOGGED_IN)) {
                        intent = new Intent(this, ActivityCreateSheet.class);
                        startActivityForResult(intent, 2);

                    } else {
                        loginManager.showLoginDialog();
                    }
                } else {
                    Toast.makeText(this, getResources().getString(R.string.internet_check), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.btn_try_again:
                layoutTryAgain.setVisibility(View.GONE);
                progressDialog.show("");
                loadSheets();
                break;
        }
    }
}
