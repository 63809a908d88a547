/*
 * Toggles a row card between collapsed and expanded when tapped. It works directly on the holder's
 * views and the adapter's expandedRows list instead of asking the adapter to rebind. Its expand
 * branch builds the same detail views as RowAdapter.onBindViewHolder, so the two must change
 * together to keep a tapped row and a rebound row looking alike.
 */
package app.sheet.ui;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.app.spreadsheet.R;

import java.util.ArrayList;
import java.util.List;

class RowExpandListener implements View.OnClickListener{

    final int position;
    final RowAdapter adapter;
    final RowAdapter.RowViewHolder holder;

    RowExpandListener(RowAdapter adapter, int position, RowAdapter.RowViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {

        if (adapter.expandedRows.contains(position+"")){
            // Collapsing only hides the detail views; they are cleared the next time this row is
            // expanded.
            adapter.expandedRows.remove(position+"");
            holder.layoutRowData.setVisibility(View.GONE);
            holder.imageExpand.setImageResource(R.drawable.ic_expand);
        }
        else{

            holder.layoutRowData.removeAllViews();

            List<String> keys = new ArrayList<>(adapter.rows.get(position).keySet());

            if (!adapter.loadedRows.contains(position+"")){

                for (int i = 0; i < keys.size(); i++){

                    // the first column is already shown as the row title
                    if (i!= 0) {

                        View view1 = LayoutInflater.from(adapter.context).inflate(R.layout.layout_row_data, null, false);

                        TextView name = view1.findViewById(R.id.text_column_title);
                        TextView value = view1.findViewById(R.id.text_column_info);

                        value.setTextSize(TypedValue.COMPLEX_UNIT_PX, adapter.context.getResources().getDimension(R.dimen.dp_14));
                        name.setTextSize(TypedValue.COMPLEX_UNIT_PX, adapter.context.getResources().getDimension(R.dimen.dp_14));

                        name.setText(keys.get(i) + " : ");
                        value.setText(adapter.rows.get(position).get(keys.get(i)));

                        holder.layoutRowData.addView(view1);
                    }
                }
            }

            // The position is recorded so that a later rebind of this holder shows the row
            // expanded as well.
            adapter.expandedRows.add(position+"");
            holder.layoutRowData.setVisibility(View.VISIBLE);
            holder.imageExpand.setImageResource(R.drawable.ic_collapse);
        }
    }
}
