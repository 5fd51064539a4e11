/*
 * Feeds an expandable list with group titles from groups and, for each title, the child strings
 * stored under that title in children. Group and child rows are inflated from their own layouts,
 * reused when the list hands back an existing row, and then given their text. Ids are plain
 * positions, and no child row is selectable.
 */
package app.calculator.listeners;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.galdanex.financialcalculatorindia.R;

import java.util.HashMap;
import java.util.List;

public class CompoundListAdapter extends BaseExpandableListAdapter
{

	public Context context;
	public List<String> groups;
	public HashMap<String, List<String>> children;

	public CompoundListAdapter(Context context, List<String> groups, HashMap<String, List<String>> children)
	{
		this.context = context;
		this.groups = groups;
		this.children = children;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition)
	{
		// Children are looked up by the group's title, so each title in groups needs an entry in
		// children, or get returns null and this call throws; two groups with equal titles share
		// one child list.
		return children.get(groups.get(groupPosition)).get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition)
	{
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
			View view, ViewGroup parent)
	{
		final String childText = (String) getChild(groupPosition, childPosition);

		// A null view means there is no recycled row to reuse; otherwise the passed row is kept
		// and only its text is replaced.
		if (view == null)
		{
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Inflated without a parent; the list attaches the returned row itself.
			view = inflater.inflate(R.layout.layout_compound_list_item, null);
		}

		TextView textCompoundListItem = (TextView) view
				.findViewById(R.id.textCompoundListItem);
		textCompoundListItem.setText(childText);
		return view;
	}

	@Override
	public int getChildrenCount(int groupPosition)
	{
		return children.get(groups.get(groupPosition)).size();
	}

	@Override
	public Object getGroup(int groupPosition)
	{
		return groups.get(groupPosition);
	}

	@Override
	public int getGroupCount()
	{
		return groups.size();
	}

	@Override
	public long getGroupId(int groupPosition)
	{
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup parent)
	{
		String headerTitle = groups.get(groupPosition);
		if (view == null)
		{
			LayoutInflater inflater = (LayoutInflater) this.context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(
					R.layout.layout_compound_list_group, null);
		}

		TextView textCompoundListHeader = (TextView) view
				.findViewById(R.id.textCompoundListHeader);
		// Bold is applied on every bind, so a reused header row always ends up bold.
		textCompoundListHeader.setTypeface(null, Typeface.BOLD);
		textCompoundListHeader.setText(headerTitle);

		return view;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition)
	{
		return false;
	}

	@Override
	public boolean hasStableIds()
	{
		// False because the ids are positions, which shift whenever groups or children change.
		return false;
	}
}
