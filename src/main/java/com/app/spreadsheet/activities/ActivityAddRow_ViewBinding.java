/*
 * Connects ActivityAddRow to its layout: it finds each required view by id, stores it in the
 * activity's fields, and attaches click listeners to the submit and try-again buttons. unbind
 * reverses these steps.
 */
package com.app.spreadsheet.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.spreadsheet.R;

public class ActivityAddRow_ViewBinding implements Unbinder {
  private ActivityAddRow target;

  private View viewButtonSubmit;

  private View viewBtnTryAgain;

  /**
   * A view that is missing or of the wrong type makes the Utils lookup fail here, so the layout
   * must contain all five ids.
   */
  public ActivityAddRow_ViewBinding(final ActivityAddRow target, View source) {
    this.target = target;

    View view;
    target.toolbarAddRow = Utils.findRequiredViewAsType(source, R.id.toolbar_add_row, "field 'toolbarAddRow'", Toolbar.class);
    target.layoutInputs = Utils.findRequiredViewAsType(source, R.id.layout_inputs, "field 'layoutInputs'", LinearLayout.class);
    // The submit view is both stored in a field and given a click handler, so the view is also
    // kept here for unbind to detach the listener.
    view = Utils.findRequiredView(source, R.id.button_submit, "field 'buttonSubmit' and method 'onViewClicked'");
    target.buttonSubmit = Utils.castView(view, R.id.button_submit, "field 'buttonSubmit'", Button.class);
    viewButtonSubmit = view;
    view.setOnClickListener(new AddRowSubmitClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.btn_try_again, "field 'btnTryAgain' and method 'onViewClicked'");
    target.btnTryAgain = Utils.castView(view, R.id.btn_try_again, "field 'btnTryAgain'", TextView.class);
    viewBtnTryAgain = view;
    view.setOnClickListener(new AddRowTryAgainClickListener(this, target));
    target.layoutTryAgain = Utils.findRequiredViewAsType(source, R.id.layout_try_again, "field 'layoutTryAgain'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ActivityAddRow target = this.target;
    // Unbinding a second time throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarAddRow = null;
    target.layoutInputs = null;
    target.buttonSubmit = null;
    target.btnTryAgain = null;
    target.layoutTryAgain = null;

    // Removing the listeners stops the buttons from holding references to the binding and the
    // activity.
    viewButtonSubmit.setOnClickListener(null);
    viewButtonSubmit = null;
    viewBtnTryAgain.setOnClickListener(null);
    viewBtnTryAgain = null;
  }
}
