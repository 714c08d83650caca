package com.syvaria.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * 筛选列表：分组依次为 发布时间、学历、工作经验、薪资、排序方式，每组的选项由 addChilren 按此顺序加入
 */
public class AptFilter extends BaseExpandableListAdapter {

	private static final String[] GROUPS = new String[] { "发布时间", "学历", "工作经验", "薪资", "排序方式" };

	private Context mContext;
	private ArrayList<ArrayList<String>> mChildren = new ArrayList<ArrayList<String>>();

	public AptFilter(Context aContext) {
		mContext = aContext;
	}

	/**
	 * 加入下一组的选项
	 */
	public void addChilren(ArrayList<String> aChildren) {
		mChildren.add(aChildren);
		notifyDataSetChanged();
	}

	@Override
	public int getGroupCount() {
		return Math.min(mChildren.size(), GROUPS.length);
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return mChildren.get(groupPosition).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return GROUPS[groupPosition];
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return mChildren.get(groupPosition).get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(android.R.layout.simple_expandable_list_item_1, parent, false);
		}
		((TextView) convertView.findViewById(android.R.id.text1)).setText(GROUPS[groupPosition]);
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_1, parent, false);
		}
		((TextView) convertView.findViewById(android.R.id.text1)).setText(mChildren.get(groupPosition).get(childPosition));
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
