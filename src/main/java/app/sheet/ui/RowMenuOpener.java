/*
 * Opens the per-row popup menu from menu_row, anchored to the tapped icon, and hands the selection
 * to a RowMenuListener that reads back this opener's adapter and position.
 */
package app.sheet.ui;

import android.view.View;
import android.widget.PopupMenu;

import com.app.spreadsheet.R;

class RowMenuOpener implements View.OnClickListener{

    final int position;
    final RowAdapter adapter;

    RowMenuOpener(RowAdapter adapter, int position){
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        PopupMenu menu = new PopupMenu(adapter.context, view);
        menu.getMenuInflater().inflate(R.menu.menu_row, menu.getMenu());
        menu.setOnMenuItemClickListener(new RowMenuListener(this));
        menu.show();
    }
}
