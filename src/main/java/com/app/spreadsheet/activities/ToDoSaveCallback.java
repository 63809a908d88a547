package com.app.spreadsheet.activities;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

class ToDoSaveCallback implements OnCompleteListener<Void> {
  final ToDoLoadCallback owner;

  ToDoSaveCallback(ToDoLoadCallback paramToDoLoadCallback) {
    this.owner = paramToDoLoadCallback;
  }

  @Override
  public void onComplete(Task<Void> paramTask) {}
}
