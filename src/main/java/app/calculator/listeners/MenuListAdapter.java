/*
 * Backs a menu list with two row kinds, ordinary entries and separators. Callers fill the public
 * items list with labels and record separator indexes in separatorPositions. getItemViewType
 * reports each position's kind, so the list hands getView only a recycled row of that kind.
 * getView inflates a row once, caches its views in a ViewHolder tag, and on every bind sets the
 * label and, for positions 1 to 3, a logo.
 */
package app.calculator.listeners;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdanex.financialcalculatorindia.R;

import java.util.ArrayList;
import java.util.TreeSet;

public class MenuListAdapter extends BaseAdapter {

    public ArrayList<String> items = new ArrayList<>();
    /**
     * Indexes listed here use the separator layout; as a set it ignores duplicates and answers
     * contains by value.
     */
    public TreeSet<Integer> separatorPositions = new TreeSet<>();
    public LayoutInflater inflater;

    public MenuListAdapter(Context context) {

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getViewTypeCount() {
        // Must equal the number of distinct values getItemViewType returns, 0 for entries and 1
        // for separators.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {

        return separatorPositions.contains(position) ? 1 : 0;
    }

    @Override
    public int getCount() {

        return items.size();
    }

    @Override
    public Object getItem(int position) {

        return items.get(position);
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // Same test as getItemViewType, so a convertView the list recycles by view type already
        // has the layout this row needs.
        int rowType = separatorPositions.contains(position) ? 1 : 0;

        if(convertView == null) {
            holder = new ViewHolder();
            if(rowType == 0) {
                convertView = inflater.inflate(R.layout.layout_list_menu, null);
                holder.label = convertView.findViewById(R.id.text);
                holder.logo = convertView.findViewById(R.id.logo);
            } else if(rowType == 1) {
                convertView = inflater.inflate(R.layout.layout_list_menu_separator, null);
                holder.label = convertView.findViewById(R.id.textSeparator);
            }
            // Storing the holder on the row lets later binds skip the findViewById calls.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.label.setText(items.get(position));

        // Logos are picked by absolute position, not by item text; only entry rows bind logo, so
        // positions 1 to 3 must be entry rows, and other positions get no setImageResource call
        // here.
        switch(position) {

            case 1: holder.logo.setImageResource(R.drawable.ppf_fix_logo);
                    break;

            case 2: holder.logo.setImageResource(R.drawable.ppf_var_logo);
                    break;

            case 3: holder.logo.setImageResource(R.drawable.info_logo);
                    break;
        }
        return convertView;
    }

    public static class ViewHolder {

        public TextView label;
        public ImageView logo;
    }
}
