package com.app.spreadsheet.activities;

class ToDoSaveCallback implements b.d.b.a.b.a_2<Void> {
  final ToDoLoadCallback owner;

  ToDoSaveCallback(ToDoLoadCallback paramToDoLoadCallback) {
    this.owner = paramToDoLoadCallback;
  }

  @Override
  public void a(b.d.b.a.b.e<Void> paramTask) {}
}
