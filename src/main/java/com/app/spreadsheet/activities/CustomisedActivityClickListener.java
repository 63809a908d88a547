/*
 * Debounced click listener that calls CustomisedActivity.onViewClicked() for any click, whichever
 * view it came from; DebouncingOnClickListener drops rapid repeat clicks before doClick runs.
 */
package com.app.spreadsheet.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CustomisedActivityClickListener extends DebouncingOnClickListener {
  final CustomisedActivity_ViewBinding binding;

  final CustomisedActivity activity;

  CustomisedActivityClickListener(CustomisedActivity_ViewBinding binding, CustomisedActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    this.activity.onViewClicked();
  }
}
