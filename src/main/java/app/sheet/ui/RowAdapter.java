/*
 * Shows sheet rows in a RecyclerView, each row a map from column name to cell value. A card shows
 * one value as its title and can expand into name : value lines built from the remaining keys.
 * Expansion state lives in expandedRows; onBindViewHolder reads it when holders are recycled,
 * while RowExpandListener changes it on taps. The menu icon opens RowMenuOpener, whose choices go
 * back to the SheetRowListener.
 */
package app.sheet.ui;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.spreadsheet.R;

import app.callback.SheetRowListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RowAdapter extends RecyclerView.Adapter<RowAdapter.RowViewHolder>{

    Context context;
    List<HashMap<String, String>> rows = new ArrayList<>();
    List<String> loadedRows;
    /**
     * Positions are stored as strings, such as "3" for index 3, so contains and remove compare
     * string values and the state stays with the index, not with the row.
     */
    List<String> expandedRows;

    SheetRowListener listener;

    public RowAdapter(Context context, List<HashMap<String, String>> rows, SheetRowListener listener) {
        this.context = context;
        this.rows = rows;
        this.listener = listener;
        loadedRows = new ArrayList<>();
        expandedRows = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @Override
    public void onBindViewHolder(RowViewHolder holder, final int position) {

        HashMap<String, String> row = rows.get(position);
        // The title is the value under the key at index 0 of the keySet iteration order, and the
        // details loop skips that same index; a row map with no entries makes keys.get(0) throw.
        List<String> keys = new ArrayList<>(row.keySet());
        holder.textFirstColumn.setText(row.get(keys.get(0)));

        if (!expandedRows.contains(position+"")){
            holder.layoutRowData.setVisibility(View.GONE);
            holder.imageExpand.setImageResource(R.drawable.ic_expand);
        }
        else{

            // A recycled holder may still hold detail views from another row, so they are cleared
            // before rebuilding.
            holder.layoutRowData.removeAllViews();

            List<String> keys1 = new ArrayList<>(rows.get(position).keySet());

            if (!loadedRows.contains(position+"")){

                for (int i = 0; i < keys1.size(); i++){

                    // the first column is already shown as the row title
                    if (i!= 0) {

                        View view = LayoutInflater.from(context).inflate(R.layout.layout_row_data, null, false);

                        TextView name = view.findViewById(R.id.text_column_title);
                        TextView value = view.findViewById(R.id.text_column_info);

                        // getDimension already returns pixels, so the size is set in PX units to
                        // avoid scaling it a second time.
                        value.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.dp_14));
                        name.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.dp_14));

                        name.setText(keys1.get(i) + " : ");
                        value.setText(rows.get(position).get(keys1.get(i)));

                        holder.layoutRowData.addView(view);
                    }
                }
            }

            holder.layoutRowData.setVisibility(View.VISIBLE);
            holder.imageExpand.setImageResource(R.drawable.ic_collapse);
        }

        // Listeners are created on each bind so they capture the position bound now rather than
        // one from an earlier use of this holder.
        holder.imageMenu.setOnClickListener(new RowMenuOpener(this, position));

        holder.cardSheetRow.setOnClickListener(new RowExpandListener(this, position, holder));
    }

    @Override
    public RowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_sheet_row, parent, false);
        RowViewHolder holder = new RowViewHolder(view);
        return holder;
    }

    public class RowViewHolder extends RecyclerView.ViewHolder{

        TextView textFirstColumn;
        LinearLayout layoutRowData;
        ImageView imageExpand;
        CardView cardSheetRow;
        ImageView imageMenu;

        public RowViewHolder(View itemView) {
            super(itemView);
            textFirstColumn = itemView.findViewById(R.id.text_first_column);
            layoutRowData = itemView.findViewById(R.id.layout_row_data);
            imageExpand = itemView.findViewById(R.id.image_expand);
            cardSheetRow = itemView.findViewById(R.id.card_sheet_row);
            imageMenu = itemView.findViewById(R.id.image_menu);
        }
    }
}
