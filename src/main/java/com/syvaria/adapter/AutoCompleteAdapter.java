package com.syvaria.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * 搜索框的下拉提示：点击输入框时显示历史关键字（SetItems），输入时显示服务器返回的联想词
 * （SetSuggestItems）及包含输入内容的历史关键字，最多 maxMatch 条
 */
public class AutoCompleteAdapter extends BaseAdapter implements Filterable {

	private Context mContext;
	private int mMaxMatch;
	private ArrayList<String> mHistory;
	private ArrayList<String> mSuggest = new ArrayList<String>();
	private ArrayList<String> mObjects = new ArrayList<String>();
	private Filter mFilter;

	public AutoCompleteAdapter(Context context, ArrayList<String> originalValues, int maxMatch) {
		mContext = context;
		mMaxMatch = maxMatch;
		SetItems(originalValues);
	}

	/**
	 * 显示的条目换为历史关键字
	 */
	public void SetItems(ArrayList<String> items) {
		mHistory = items == null ? new ArrayList<String>() : items;
		mObjects = limit(mHistory);
	}

	/**
	 * 显示的条目换为联想词
	 */
	public void SetSuggestItems(ArrayList<String> items) {
		mSuggest = items == null ? new ArrayList<String>() : items;
		mObjects = limit(mSuggest);
	}

	private ArrayList<String> limit(ArrayList<String> items) {
		return new ArrayList<String>(items.subList(0, Math.min(mMaxMatch, items.size())));
	}

	@Override
	public int getCount() {
		return mObjects.size();
	}

	@Override
	public String getItem(int position) {
		return mObjects.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(android.R.layout.simple_dropdown_item_1line, parent, false);
		}
		((TextView) convertView.findViewById(android.R.id.text1)).setText(mObjects.get(position));
		return convertView;
	}

	@Override
	public Filter getFilter() {
		if (mFilter == null) {
			mFilter = new Filter() {
				@Override
				protected FilterResults performFiltering(CharSequence prefix) {
					ArrayList<String> values = new ArrayList<String>();
					if (prefix == null || prefix.length() == 0) {
						values.addAll(mHistory);
					} else {
						String key = prefix.toString().trim();
						values.addAll(mSuggest);
						for (String s : mHistory) {
							if (s != null && s.contains(key) && !values.contains(s)) {
								values.add(s);
							}
						}
					}
					FilterResults results = new FilterResults();
					results.values = limit(values);
					results.count = ((ArrayList<?>) results.values).size();
					return results;
				}

				@SuppressWarnings("unchecked")
				@Override
				protected void publishResults(CharSequence constraint, FilterResults results) {
					mObjects = (ArrayList<String>) results.values;
					if (results.count > 0) {
						notifyDataSetChanged();
					} else {
						notifyDataSetInvalidated();
					}
				}
			};
		}
		return mFilter;
	}
}
