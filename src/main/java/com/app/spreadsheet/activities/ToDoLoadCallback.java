package com.app.spreadsheet.activities;

/**
 * Runs when the sheetAdder chain started by createNewSheet completes.
 */
class ToDoLoadCallback implements b.d.b.a.b.a_2<Void> {
  final ToDoActivity activity;

  ToDoLoadCallback(ToDoActivity paramToDoActivity) {
    this.activity = paramToDoActivity;
  }

  @Override
  public void a(b.d.b.a.b.e<Void> paramTask) {
    // Nothing happens unless d() is true. createSpreadsheet clears cleanupPending before this
    // path, so writeHeaders is the branch taken.
    if (paramTask.d()) {
      if (this.activity.cleanupPending.booleanValue()) {
        this.activity.spreadsheetRemover.a(this.activity.spreadsheetId).e().a(new ToDoSaveCallback(this));
        return;
      } 
      this.activity.writeHeaders();
    } 
  }
}
