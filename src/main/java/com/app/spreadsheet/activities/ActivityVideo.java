/*
 * Sets up the how-it-works layout with a white-titled toolbar whose back arrow finishes the
 * screen. It makes no requests and keeps no state.
 */
package com.app.spreadsheet.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.app.spreadsheet.R;

/**
 * The how-it-works screen. The app ships no video, so a placeholder stands where it would play.
 */
public class ActivityVideo extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findViewById, or the toolbar lookup returns null.
        setContentView(R.layout.activity_video);
        Toolbar toolbar = findViewById(R.id.toolbar_video);
        toolbar.setTitle(R.string.how_it_works);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setNavigationOnClickListener(new NavigationBackListener(this));
    }
}
