/*
 * Shows the sheet menu from menu_spreadsheet as a popup anchored to the tapped icon, and gives it
 * a SheetMenuItemListener that reads back this opener's adapter and position.
 */
package app.sheet.ui;

import android.view.View;
import android.widget.PopupMenu;

import com.app.spreadsheet.R;

class SheetMenuOpener implements View.OnClickListener{

    final int position;
    final SheetAdapter adapter;

    SheetMenuOpener(SheetAdapter adapter, int position){
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {

        PopupMenu menu = new PopupMenu(adapter.context, view);
        menu.getMenuInflater().inflate(R.menu.menu_spreadsheet, menu.getMenu());
        menu.setOnMenuItemClickListener(new SheetMenuItemListener(this));
        menu.show();
    }
}
