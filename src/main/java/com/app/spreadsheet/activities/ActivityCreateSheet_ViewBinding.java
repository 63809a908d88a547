/*
 * Finds each required view in the inflated layout by id and type, assigns it to the matching
 * activity field, and gives the three buttons click listeners that the description strings tie to
 * onViewClicked. unbind clears those fields and listeners and can run only once per binding.
 */
package com.app.spreadsheet.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.spreadsheet.R;

public class ActivityCreateSheet_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind; a second unbind checks this and fails.
   */
  private ActivityCreateSheet target;

  /**
   * The button views are kept so unbind can detach their listeners after the target's fields have
   * been cleared.
   */
  private View createSheetView;
  private View addColumnView;
  private View removeColumnView;

  public ActivityCreateSheet_ViewBinding(ActivityCreateSheet target, View source) {
    this.target = target;

    target.toolbarCreateSheet = Utils.findRequiredViewAsType(source,  R.id.toolbar_create_sheet, "field 'toolbarCreateSheet'", Toolbar.class);
    target.editSheetName = Utils.findRequiredViewAsType(source,  R.id.edit_sheet_name, "field 'editSheetName'", EditText.class);
    target.spinnerColumns = Utils.findRequiredViewAsType(source,  R.id.spinner_columns, "field 'spinnerColumns'", Spinner.class);
    target.layoutColumns = Utils.findRequiredViewAsType(source,  R.id.layout_columns, "field 'layoutColumns'", LinearLayout.class);
    // A single lookup serves both the field cast and the listener registration for each button.
    View view = Utils.findRequiredView(source,  R.id.button_create_sheet, "field 'buttonCreateSheet' and method 'onViewClicked'");
    target.buttonCreateSheet = Utils.castView(view, R.id.button_create_sheet, "field 'buttonCreateSheet'", Button.class);
    createSheetView = view;
    view.setOnClickListener(new CreateSheetCreateClickListener(this, target));
    view = Utils.findRequiredView(source,  R.id.button_add_column, "field 'buttonAddColumn' and method 'onViewClicked'");
    target.buttonAddColumn = Utils.castView(view, R.id.button_add_column, "field 'buttonAddColumn'", Button.class);
    addColumnView = view;
    view.setOnClickListener(new CreateSheetAddColumnClickListener(this, target));
    view = Utils.findRequiredView(source,  R.id.button_remove_column, "field 'buttonRemoveColumn' and method 'onViewClicked'");
    target.buttonRemoveColumn = Utils.castView(view, R.id.button_remove_column, "field 'buttonRemoveColumn'", Button.class);
    removeColumnView = view;
    view.setOnClickListener(new CreateSheetRemoveColumnClickListener(this, target));
  }

  @Override
  public void unbind() {
    ActivityCreateSheet target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's view references.
    target.toolbarCreateSheet = null;
    target.editSheetName = null;
    target.spinnerColumns = null;
    target.layoutColumns = null;
    target.buttonCreateSheet = null;
    target.buttonAddColumn = null;
    target.buttonRemoveColumn = null;

    // Detaches each listener, then forgets the view.
    createSheetView.setOnClickListener(null);
    createSheetView = null;
    addColumnView.setOnClickListener(null);
    addColumnView = null;
    removeColumnView.setOnClickListener(null);
    removeColumnView = null;
  }
}
