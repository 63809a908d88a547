/*
 * Collects a free-text request and a contact email, and submits them as a UserRequest. onCreate
 * sets the locale, inflates and binds the views, then calls initViews, which loads preferences and
 * prefills the email. onViewClicked, bound to the submit text, checks the requirements field. It
 * then builds the request with the current time, a random id and the stored user id. The request
 * goes through customisedService, with SubmitCustomisedListener attached to the resulting task.
 */
package com.app.spreadsheet.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import app.common.AppConstants;
import app.common.LocaleHelper;
import app.common.PreferencesManager;
import app.common.ProgressDialogHelper;
import app.sheet.model.UserRequest;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.spreadsheet.R;
import com.google.firebase.auth.FirebaseAuth;

import java.util.Calendar;
import java.util.UUID;

/**
 * Screen for sending a free-text request. It is stored through customisedService, which is picked
 * with AppConstants.TYPE_CUSTOMISED.
 */
public class CustomisedActivity extends AppCompatActivity {


    @BindView(R.id.toolbar_add_row)
    Toolbar toolbarAddRow;
    @BindView(R.id.text_customised_data)
    TextView textCustomisedData;
    @BindView(R.id.edit_email)
    EditText editEmail;
    @BindView(R.id.edit_requirements)
    EditText editRequirements;
    @BindView(R.id.text_submit)
    TextView textSubmit;
    PreferencesManager preferences;
    FirebaseAuth firebaseAuth;
    b.d.d.a.d_2 customisedService;

    /**
     * Shared singleton; its init(this) in initViews has to run before onViewClicked can show it.
     */
    ProgressDialogHelper progressDialog = ProgressDialogHelper.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocaleHelper localeHelper = LocaleHelper.getInstance();
        localeHelper.setContext(this);
        localeHelper.setLocale();
        setContentView(R.layout.activity_customised);
        // Binding must come before initViews, which writes to editEmail and toolbarAddRow.
        ButterKnife.bind(this);

        firebaseAuth = FirebaseAuth.getInstance();
        customisedService = b.d.d.a.f.a().a(AppConstants.TYPE_CUSTOMISED);
        initViews();
    }

    private void initViews() {
        preferences = PreferencesManager.getInstance();
        // init has to run before getString below reads the saved email.
        preferences.init(this);

        progressDialog.init(this);
        editEmail.setText(preferences.getString(AppConstants.KEY_USER_EMAIL));
        toolbarAddRow.setTitle(R.string.get_it_customised);
        toolbarAddRow.setTitleTextColor(Color.WHITE);
        toolbarAddRow.setNavigationIcon(R.drawable.ic_back);
        toolbarAddRow.setNavigationOnClickListener(new NavigationBackListener(this));
    }

    @OnClick(R.id.text_submit)
    public void onViewClicked() {
        progressDialog.show("");
        // Only an exactly empty field is rejected, so text made of spaces is accepted. The
        // progress dialog is shown before this check and dismissed on this branch; on the submit
        // branch it is left open.
        if ((editRequirements.getText().toString()).equals("")) {
            Toast.makeText(this, R.string.fill_requirements, Toast.LENGTH_SHORT).show();
            progressDialog.dismiss();
        } else {
            String timeStamp;
            // Current time as epoch milliseconds, written as a decimal string.
            timeStamp = (Calendar.getInstance().getTimeInMillis() + "");
            // A random UUID per tap, so two taps make two separate requests; it is read back below
            // through getCustomisedId().
            String customisedId = UUID.randomUUID().toString();
            UserRequest userRequest = new UserRequest();
            userRequest.setEmail(editEmail.getText().toString());
            userRequest.setRequirements(editRequirements.getText().toString());
            userRequest.setDate(timeStamp);
            userRequest.setCustomisedId(customisedId);
            // The user id comes from the stored preferences, not from firebaseAuth.
            userRequest.setUserid(preferences.getString(AppConstants.KEY_USER_ID));
            // store the request under its own id, then notify the listener
            customisedService
                    .a(userRequest.getCustomisedId())
                    .a(userRequest)
                    .addOnCompleteListener(new SubmitCustomisedListener(this));
        }
    }
}
