/*
 * Supplies text items to a spinner, drawing both the closed selection and each drop-down entry
 * from the spinner_text layout. Index 0 is coloured grey and every other index dark in both views;
 * only the closed view is centred.
 */
package app.sheet.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.spreadsheet.R;

import java.util.ArrayList;
import java.util.List;

public class TextSpinnerAdapter extends BaseAdapter{

    Context context;
    List<String> items = new ArrayList<>();

    public TextSpinnerAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {

        // A new view is inflated on every call, and the passed-in view is not reused.
        view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.spinner_text, viewGroup, false);

        TextView spinnerText = view.findViewById(R.id.text_spinner_black);
        spinnerText.setText(items.get(position));
        spinnerText.setGravity(Gravity.CENTER);

        // Colour depends only on the index, so the item at index 0 is grey whether or not it is
        // the current selection.
        if (position == 0)
            spinnerText.setTextColor(context.getResources().getColor(R.color.text_color_grey));
        else
            spinnerText.setTextColor(context.getResources().getColor(R.color.text_color_dark));

        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {

        // Drop-down entries keep the layout's own gravity, unlike the centred closed view.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.spinner_text, parent, false);
        TextView spinner = view.findViewById(R.id.text_spinner_black);
        spinner.setText(items.get(position));

        if (position == 0)
            spinner.setTextColor(context.getResources().getColor(R.color.text_color_grey));
        else
            spinner.setTextColor(context.getResources().getColor(R.color.text_color_dark));

        return view;
    }
}
