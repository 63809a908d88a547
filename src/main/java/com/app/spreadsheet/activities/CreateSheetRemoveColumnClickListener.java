/*
 * Handles the remove-column view by passing each accepted tap and its view to
 * ActivityCreateSheet.onViewClicked. A tap that follows any other debounced tap too closely is
 * dropped before doClick runs.
 */
package com.app.spreadsheet.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Sends clicks to ActivityCreateSheet.onViewClicked. The debouncing base drops rapid repeated
 * clicks on this view.
 */
class CreateSheetRemoveColumnClickListener extends DebouncingOnClickListener {
  final ActivityCreateSheet_ViewBinding binding;

  /**
   * The activity whose onViewClicked receives each accepted tap.
   */
  final ActivityCreateSheet activity;

  CreateSheetRemoveColumnClickListener(ActivityCreateSheet_ViewBinding paramActivityCreateSheet_ViewBinding, ActivityCreateSheet paramActivityCreateSheet) {
    this.binding = paramActivityCreateSheet_ViewBinding;
    this.activity = paramActivityCreateSheet;
  }

  @Override
  public void doClick(View paramView) {
    this.activity.onViewClicked(paramView);
  }
}
