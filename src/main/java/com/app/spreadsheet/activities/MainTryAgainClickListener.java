/*
 * Passes a click on the try-again button to MainActivity.onViewClicked with that view, once the
 * debouncing base class has let it through, so quick repeats are dropped.
 */
package com.app.spreadsheet.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MainTryAgainClickListener extends DebouncingOnClickListener {
  final MainActivity_ViewBinding binding;

  final MainActivity activity;

  MainTryAgainClickListener(MainActivity_ViewBinding paramMainActivity_ViewBinding, MainActivity paramMainActivity) {
    this.binding = paramMainActivity_ViewBinding;
    this.activity = paramMainActivity;
  }

  @Override
  public void doClick(View paramView) {
    this.activity.onViewClicked(paramView);
  }
}
