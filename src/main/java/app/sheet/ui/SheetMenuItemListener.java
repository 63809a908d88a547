/*
 * Forwards the choice from a sheet's popup menu to the adapter's ItemListener as onDeleteSheet or
 * onEditSheet, with the SheetInfo and position the opener captured.
 */
package app.sheet.ui;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.app.spreadsheet.R;

class SheetMenuItemListener implements PopupMenu.OnMenuItemClickListener{

    final SheetMenuOpener opener;

    SheetMenuItemListener(SheetMenuOpener opener){
        this.opener = opener;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {

        // Items are matched by the ids menu_row_delete and menu_row_edit; any other id does
        // nothing and still returns true.
        switch (item.getItemId()){

            case R.id.menu_row_delete:
                opener.adapter.listener.onDeleteSheet(opener.adapter.sheets.get(opener.position), opener.position);
                break;

            case R.id.menu_row_edit:
                opener.adapter.listener.onEditSheet(opener.adapter.sheets.get(opener.position), opener.position);
                break;
        }

        return true;
    }
}
