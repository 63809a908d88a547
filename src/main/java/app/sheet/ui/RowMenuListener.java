/*
 * Handles the choice made in a row's popup menu by passing that row's map and position to the
 * adapter's SheetRowListener as a delete or edit request.
 */
package app.sheet.ui;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.app.spreadsheet.R;

class RowMenuListener implements PopupMenu.OnMenuItemClickListener{

    final RowMenuOpener opener;

    RowMenuListener(RowMenuOpener opener){
        this.opener = opener;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()){
            case R.id.menu_row_delete:
                opener.adapter.listener.onDeleteRow(opener.adapter.rows.get(opener.position), opener.position);
                break;
            case R.id.menu_row_edit:
                opener.adapter.listener.onEditRow(opener.adapter.rows.get(opener.position), opener.position);
                break;
        }
        // Returning true marks the click as handled, also for ids other than the two matched.
        return true;
    }
}
