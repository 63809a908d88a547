package app.sheet.ui;

import android.view.View;

/**
 * Passes the tapped sheet to the listener, looked up by the position captured at bind time.
 */
class SheetOpenListener implements View.OnClickListener{

    final int position;
    final SheetAdapter holder;

    SheetOpenListener(SheetAdapter holder, int position){
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        holder.listener.onItemLoaded(holder.sheets.get(position));
    }
}
