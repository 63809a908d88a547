/*
 * Reports a tap on a sheet card by passing the SheetInfo at the captured position to the adapter's
 * ItemListener.
 */
package app.sheet.ui;

import android.view.View;

class SheetOpenListener implements View.OnClickListener{

    final int position;
    final SheetAdapter adapter;

    SheetOpenListener(SheetAdapter adapter, int position){
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.listener.onSheetOpened(adapter.sheets.get(position));
    }
}
