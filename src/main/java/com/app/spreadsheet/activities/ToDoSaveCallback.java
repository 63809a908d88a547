package com.app.spreadsheet.activities;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

class ToDoSaveCallback implements OnCompleteListener<Void> {
  final ToDoLoadCallback owner;

  ToDoSaveCallback(ToDoLoadCallback owner) {
    this.owner = owner;
  }

  @Override
  public void onComplete(Task<Void> task) {}
}
