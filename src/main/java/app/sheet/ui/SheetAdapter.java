/*
 * Lists sheets in a RecyclerView, one card per SheetInfo showing its name and a formatted date. A
 * tap on the card goes through SheetOpenListener, and a tap on the menu icon through
 * SheetMenuOpener and SheetMenuItemListener. All three reach the same ItemListener through this
 * adapter's listener field and the position captured at bind time.
 */
package app.sheet.ui;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.spreadsheet.R;

import app.callback.ItemListener;
import app.sheet.model.SheetInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SheetAdapter extends RecyclerView.Adapter<SheetAdapter.SheetViewHolder>{

    Context context;
    List<SheetInfo> sheets = new ArrayList<>();

    ItemListener listener;

    public SheetAdapter(Context context, List<SheetInfo> sheets, ItemListener listener) {
        this.context = context;
        this.sheets = sheets;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return sheets.size();
    }

    @Override
    public void onBindViewHolder(SheetViewHolder holder, final int position) {

        SheetInfo info = sheets.get(position);
        holder.sheetName.setText(info.getSheetName());

        // The stored date must be a decimal count of milliseconds since the epoch; a non-numeric
        // or null string makes Long.parseLong throw. The pattern prints a two-digit day, short
        // month name, four-digit year and a 12-hour time with an AM/PM marker, so 14:05 shows as
        // 02:05 PM, in the default time zone and locale.
        String date = new SimpleDateFormat("dd MMM yyyy hh:mm aa").format(new Date(Long.parseLong(info.getDate())));
        holder.sheetDate.setText(date);

        holder.cardSheet.setOnClickListener(new SheetOpenListener(this, position));
        holder.imageMenu.setOnClickListener(new SheetMenuOpener(this, position));
    }

    @Override
    public SheetViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_sheet, parent, false);
        SheetViewHolder holder = new SheetViewHolder(view);
        return holder;
    }

    public class SheetViewHolder extends RecyclerView.ViewHolder{

        TextView sheetName;
        TextView sheetDate;
        CardView cardSheet;
        ImageView imageMenu;

        public SheetViewHolder(View itemView) {
            super(itemView);
            cardSheet = itemView.findViewById(R.id.card_sheet);
            sheetName = itemView.findViewById(R.id.text_sheet_name);
            sheetDate = itemView.findViewById(R.id.text_sheet_date);
            imageMenu = itemView.findViewById(R.id.image_menu);
        }
    }
}
