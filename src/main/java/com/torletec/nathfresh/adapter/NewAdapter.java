/*
 * Feeds a two-level drawer list from two parallel lists: groupItems holds one row per group, and
 * childItems holds, at the same index, that group's list of child rows. Group rows and child rows
 * share one layout and are filled by the same bind method.
 */
package com.torletec.nathfresh.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torletec.nathfresh.model.NavDrawerItem;
import com.torletec.nathfresh1.R;

import java.util.ArrayList;

/**
 * The drawer: one group per menu entry, and under each group the list of NavDrawerItems held at
 * the same position in childItems (the shop categories under Shop).
 */
public class NewAdapter extends BaseExpandableListAdapter {
	private Context context;
	private ArrayList<NavDrawerItem> groupItems;
	private ArrayList<Object> childItems;

	public NewAdapter(Context context, ArrayList<NavDrawerItem> groupItems, ArrayList<Object> childItems) {
		this.context = context;
		this.groupItems = groupItems;
		this.childItems = childItems;
	}

	@SuppressWarnings("unchecked")
	private ArrayList<NavDrawerItem> children(int groupPosition) {
		// childItems must have an entry at every group index, and each entry must be an ArrayList
		// of NavDrawerItem. A missing entry throws an index error, and an entry of any other type
		// throws on the cast.
		return (ArrayList<NavDrawerItem>) childItems.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return groupItems.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return children(groupPosition).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groupItems.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return children(groupPosition).get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Ids are plain positions, so children of different groups share ids. hasStableIds
		// returning false tells the list not to rely on them.
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		return bind(groupItems.get(groupPosition), convertView, parent);
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		return bind(children(groupPosition).get(childPosition), convertView, parent);
	}

	private View bind(NavDrawerItem item, View convertView, ViewGroup parent) {
		// A recycled row is reused as it is, and every field is set again below, so no value from
		// the item it showed before remains.
		if (convertView == null)
			convertView = LayoutInflater.from(context).inflate(R.layout.drawer_list_item, parent, false);
		((ImageView) convertView.findViewById(R.id.icon)).setImageResource(item.getIcon());
		((TextView) convertView.findViewById(R.id.title)).setText(item.getTitle());
		TextView counter = (TextView) convertView.findViewById(R.id.counter);
		counter.setText(item.getCount());
		// GONE rather than INVISIBLE lets the title take the counter's space when no count is
		// shown.
		counter.setVisibility(item.getCounterVisibility() ? View.VISIBLE : View.GONE);
		return convertView;
	}
}
