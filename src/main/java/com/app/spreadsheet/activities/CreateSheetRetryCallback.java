package com.app.spreadsheet.activities;

/**
 * Restarts column saving from index 0 once the valuesService chain completes. It never checks d().
 */
class CreateSheetRetryCallback implements b.d.b.a.b.a_2<Void> {
  final CreateSheetSaveCallback owner;

  CreateSheetRetryCallback(CreateSheetSaveCallback paramCreateSheetSaveCallback) {
    this.owner = paramCreateSheetSaveCallback;
  }

  @Override
  public void a(b.d.b.a.b.e<Void> paramTask) {
    this.owner.activity.saveColumn(0);
  }
}
