/*
 * doClick runs only for a tap the debouncing base accepts, and it hands the tapped view on
 * unchanged. The debounce switch is shared by every such listener in the process, so a recent tap
 * elsewhere also blocks this one.
 */
package com.app.spreadsheet.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Sends clicks to ActivityAddRow.onViewClicked. The debouncing base drops rapid repeated clicks on
 * this view.
 */
class AddRowSubmitClickListener extends DebouncingOnClickListener {
  final ActivityAddRow_ViewBinding binding;

  /**
   * The activity whose onViewClicked receives each accepted tap.
   */
  final ActivityAddRow row;

  AddRowSubmitClickListener(ActivityAddRow_ViewBinding paramActivityAddRow_ViewBinding, ActivityAddRow paramActivityAddRow) {
    this.binding = paramActivityAddRow_ViewBinding;
    this.row = paramActivityAddRow;
  }

  @Override
  public void doClick(View paramView) {
    this.row.onViewClicked(paramView);
  }
}
