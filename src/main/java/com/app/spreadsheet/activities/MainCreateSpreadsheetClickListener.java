/*
 * Sends clicks on the create-spreadsheet text to MainActivity.onViewClicked, passing the view so
 * the activity can branch on its id; repeated quick taps are filtered first.
 */
package com.app.spreadsheet.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MainCreateSpreadsheetClickListener extends DebouncingOnClickListener {
  final MainActivity_ViewBinding binding;

  final MainActivity activity;

  MainCreateSpreadsheetClickListener(MainActivity_ViewBinding paramMainActivity_ViewBinding, MainActivity paramMainActivity) {
    this.binding = paramMainActivity_ViewBinding;
    this.activity = paramMainActivity;
  }

  @Override
  public void doClick(View paramView) {
    this.activity.onViewClicked(paramView);
  }
}
