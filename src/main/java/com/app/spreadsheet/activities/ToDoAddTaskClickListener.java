package com.app.spreadsheet.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ToDoAddTaskClickListener extends DebouncingOnClickListener {
  final ToDoActivity_ViewBinding binding;

  final ToDoActivity activity;

  ToDoAddTaskClickListener(ToDoActivity_ViewBinding paramToDoActivity_ViewBinding, ToDoActivity paramToDoActivity) {
    this.binding = paramToDoActivity_ViewBinding;
    this.activity = paramToDoActivity;
  }

  @Override
  public void doClick(View paramView) {
    this.activity.onViewClicked(paramView);
  }
}
