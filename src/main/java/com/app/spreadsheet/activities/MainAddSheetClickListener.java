/*
 * Forwards clicks on the add-sheet button to MainActivity.onViewClicked with the clicked view,
 * after Butter Knife's debouncing base class has dropped repeated quick taps.
 */
package com.app.spreadsheet.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MainAddSheetClickListener extends DebouncingOnClickListener {
  final MainActivity_ViewBinding binding;

  final MainActivity activity;

  MainAddSheetClickListener(MainActivity_ViewBinding paramMainActivity_ViewBinding, MainActivity paramMainActivity) {
    this.binding = paramMainActivity_ViewBinding;
    this.activity = paramMainActivity;
  }

  @Override
  public void doClick(View paramView) {
    this.activity.onViewClicked(paramView);
  }
}
