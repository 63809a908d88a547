/*
 * Connects CustomisedActivity's view fields and its submit click to the inflated layout, and
 * undoes this in unbind. The constructor resolves each id inside source and fails, quoting the
 * field description, when a view is missing or has the wrong type. unbind clears those fields and
 * the click listener and may be called only once.
 */
package com.app.spreadsheet.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.spreadsheet.R;

public class CustomisedActivity_ViewBinding implements Unbinder {
    private CustomisedActivity target;

    /**
     * Kept so that unbind can remove the click listener from the same view it was set on.
     */
    private View viewTextSubmit;

    public CustomisedActivity_ViewBinding(final CustomisedActivity target, View source) {
        this.target = target;

        View view;
        target.toolbarAddRow = Utils.findRequiredViewAsType(source, R.id.toolbar_add_row, "field 'toolbarAddRow'", Toolbar.class);
        target.textCustomisedData = Utils.findRequiredViewAsType(source, R.id.text_customised_data, "field 'textCustomisedData'", TextView.class);
        target.editEmail = Utils.findRequiredViewAsType(source, R.id.edit_email, "field 'editEmail'", EditText.class);
        target.editRequirements = Utils.findRequiredViewAsType(source, R.id.edit_requirements, "field 'editRequirements'", EditText.class);
        // One lookup serves both the textSubmit field and the click handler, so both always refer
        // to the same view.
        view = Utils.findRequiredView(source, R.id.text_submit, "field 'textSubmit' and method 'onViewClicked'");
        target.textSubmit = Utils.castView(view, R.id.text_submit, "field 'textSubmit'", TextView.class);
        viewTextSubmit = view;
        view.setOnClickListener(new CustomisedActivityClickListener(this, target));
    }

    @Override
    public void unbind() {
        CustomisedActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.toolbarAddRow = null;
        target.textCustomisedData = null;
        target.editEmail = null;
        target.editRequirements = null;
        target.textSubmit = null;

        viewTextSubmit.setOnClickListener(null);
        viewTextSubmit = null;
    }
}
