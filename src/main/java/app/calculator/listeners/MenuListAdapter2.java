package app.calculator.listeners;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * The main menu's list: MenuListAdapter with section headers added by name. Its rows carry no
 * logo, since the logos MenuListAdapter sets by position belong to the PPF menu.
 */
public class MenuListAdapter2 extends MenuListAdapter {

    public MenuListAdapter2(Context context) {

        super(context);
    }

    public void addSectionHeader(String header) {

        items.add(header);
        separatorPositions.add(items.size() - 1);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View row = super.getView(position, convertView, parent);
        ViewHolder holder = (ViewHolder) row.getTag();
        if(holder.logo != null) {
            holder.logo.setImageDrawable(null);
        }
        return row;
    }
}
