/*
 * Binds MainActivity's views from a layout root and wires the add-sheet button, the
 * create-spreadsheet text and the try-again button to debounced listeners that all call
 * onViewClicked. The constructor fills the activity's fields through Butter Knife's required
 * lookups, which fail with the given description when an id is missing. It also keeps those three
 * views so unbind can later detach their listeners. unbind works once: it sets target to null
 * first, so a second call throws.
 */
package com.app.spreadsheet.activities;

import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.spreadsheet.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private MainActivity target;

  private View viewButtonAddSheet;

  private View viewTextCreateSpreadsheet;

  private View viewBtnTryAgain;

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Views with no click handler are looked up and cast in one step.
    target.toolbarHome = Utils.findRequiredViewAsType(source, R.id.toolbar_home, "field 'toolbarHome'", Toolbar.class);
    target.recyclerviewSheets = Utils.findRequiredViewAsType(source, R.id.recyclerview_sheets, "field 'recyclerviewSheets'", RecyclerView.class);
    // Views that are both fields and click sources are found first as a plain View and then cast,
    // so the uncast reference can be kept for unbind.
    view = Utils.findRequiredView(source, R.id.button_add_sheet, "field 'buttonAddSheet' and method 'onViewClicked'");
    target.buttonAddSheet = Utils.castView(view, R.id.button_add_sheet, "field 'buttonAddSheet'", FloatingActionButton.class);
    viewButtonAddSheet = view;
    view.setOnClickListener(new MainAddSheetClickListener(this, target));
    target.layoutProgress = Utils.findRequiredViewAsType(source, R.id.layout_progress, "field 'layoutProgress'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.text_create_spreadsheet, "field 'textCreateSpreadsheet' and method 'onViewClicked'");
    target.textCreateSpreadsheet = Utils.castView(view, R.id.text_create_spreadsheet, "field 'textCreateSpreadsheet'", TextView.class);
    viewTextCreateSpreadsheet = view;
    view.setOnClickListener(new MainCreateSpreadsheetClickListener(this, target));
    target.layoutEmptyScreen = Utils.findRequiredViewAsType(source, R.id.layout_empty_screen, "field 'layoutEmptyScreen'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_try_again, "field 'btnTryAgain' and method 'onViewClicked'");
    target.btnTryAgain = Utils.castView(view, R.id.btn_try_again, "field 'btnTryAgain'", TextView.class);
    viewBtnTryAgain = view;
    view.setOnClickListener(new MainTryAgainClickListener(this, target));
    target.layoutTryAgain = Utils.findRequiredViewAsType(source, R.id.layout_try_again, "field 'layoutTryAgain'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarHome = null;
    target.recyclerviewSheets = null;
    target.buttonAddSheet = null;
    target.layoutProgress = null;
    target.textCreateSpreadsheet = null;
    target.layoutEmptyScreen = null;
    target.btnTryAgain = null;
    target.layoutTryAgain = null;

    // Listeners are removed through the kept views, because the activity's fields were already set
    // to null above.
    viewButtonAddSheet.setOnClickListener(null);
    viewButtonAddSheet = null;
    viewTextCreateSpreadsheet.setOnClickListener(null);
    viewTextCreateSpreadsheet = null;
    viewBtnTryAgain.setOnClickListener(null);
    viewBtnTryAgain = null;
  }
}
