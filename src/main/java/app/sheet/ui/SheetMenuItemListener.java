package app.sheet.ui;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.app.spreadsheet.R;

/**
 * Handles the sheet popup using the row menu's item ids, so menu_spreadsheet must define those
 * same ids for any case to match.
 */
class SheetMenuItemListener implements PopupMenu.OnMenuItemClickListener{

    final SheetMenuOpener holder;

    SheetMenuItemListener(SheetMenuOpener holder){
        this.holder = holder;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {

        switch (item.getItemId()){

            case R.id.menu_row_delete:
                holder.adapter.listener.onItemUpdated(holder.adapter.sheets.get(holder.position), holder.position);
                break;

            case R.id.menu_row_edit:
                holder.adapter.listener.onItemAdded(holder.adapter.sheets.get(holder.position), holder.position);
                break;
        }

        return true;
    }
}
