/*
 * Feeds an ExpandableListView with EPF information: each group is a title string, and its children
 * are styled Spanned texts looked up by that title. Positions come from the groups list and each
 * title is the key into childItems, so every title in groups must map to a non-null list for the
 * child lookups to work. Rows are inflated on demand and reused through convertView, and no child
 * is selectable.
 */
package app.calculator.listeners;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.galdanex.financialcalculatorindia.R;

import java.util.HashMap;
import java.util.List;

public class EPFInfoExpandableAdapter extends BaseExpandableListAdapter {

    public Context context;
    public List<String> groups;
    /**
     * Keyed by group title, so two equal titles in groups resolve to one shared child list.
     */
    public HashMap<String, List<Spanned>> childItems;

    public EPFInfoExpandableAdapter(Context context, List<String> groupTitles,
                                    HashMap<String, List<Spanned>> listItems) {

        this.context = context;
        this.groups = groupTitles;
        this.childItems = listItems;
    }

    @Override
    public Object getChild(int groupPosition, int itemPosition) {

        String listGroup = groups.get(groupPosition);
        // Resolves the group's title first, then indexes that title's list; itemPosition must be
        // below getChildrenCount for the same group.
        return childItems.get(listGroup).get(itemPosition);
    }

    @Override
    public long getChildId(int groupPosition, int itemPosition) {

        // The id is just the position within its group, so children of different groups share ids;
        // hasStableIds returns false, so the list does not rely on them.
        return itemPosition;
    }

    @SuppressLint("WrongConstant")
    @Override
    public View getChildView(int groupPosition, final int itemPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {

        // The cast matches the Spanned values childItems is typed to hold.
        Spanned listItem = (Spanned) getChild(groupPosition, itemPosition);

        if(convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with no parent, so the row root's layout_ attributes are not applied; when
            // the list passes a recycled convertView, inflation is skipped and only the text is
            // rebound.
            convertView = inflater.inflate(R.layout.layout_epf_info_list_item, null);
        }

        TextView itemTextView = convertView.findViewById(R.id.textEPFListItem);
        // Passing the Spanned itself keeps its styling spans in the TextView.
        itemTextView.setText(listItem);

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {

        String listGroup = groups.get(groupPosition);
        // Uses the same title lookup as getChild, so the count and the valid child indexes always
        // agree.
        return childItems.get(listGroup).size();
    }

    @Override
    public Object getGroup(int groupPosition) {

        return groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {

        return groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {

        return groupPosition;
    }

    @SuppressLint("WrongConstant")
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        String headerTitle = groups.get(groupPosition);

        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.layout_epf_info_list_group, null);
        }

        TextView headerView = convertView.findViewById(R.id.textEPFListHeader);
        // Bold is applied on every bind, not only on inflation, so a recycled header looks the
        // same as a new one.
        headerView.setTypeface(null, Typeface.BOLD);
        headerView.setText(headerTitle);

        return convertView;
    }

    @Override
    public boolean hasStableIds() {

        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int itemPosition) {

        // Children are display-only, so clicks on them are not reported as child selections.
        return false;
    }
}
