/*
 * Feeds a spinner from a plain string array. The closed spinner uses the platform one-line
 * dropdown layout with gray 18 sp text. Each open-list row uses a custom layout that shows the
 * entry at selectid in orange with its icon visible, and every other entry in black with the icon
 * hidden. Both views return null when no context was given, and reuse the passed view when there
 * is one.
 */
package com.syvaria.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.syvaria.android.R;

public class AptSpinner extends BaseAdapter implements SpinnerAdapter {
	private Context context;
	private String[] items;
	private int selectid = 0;

	public AptSpinner(Context context, String[] items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items != null ? items.length : 0;
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		View contentView = null;
		if (context != null) {
			if (view != null) {
				contentView = view;
			} else {
				contentView = ((LayoutInflater) context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
						.inflate(android.R.layout.simple_dropdown_item_1line,
								null);
			}

			// A position beyond the array leaves the reused or fresh view without new text instead
			// of throwing.
			if (items != null && items.length > position) {
				TextView tv = (TextView) contentView
						.findViewById(android.R.id.text1);
				tv.setTextColor(context.getResources().getColor(R.color.gray));
				tv.setTextSize(18f);
				tv.setText(items[position]);
			}
		}
		return contentView;
	}

	@Override
	public View getDropDownView(int position, View view, ViewGroup parent) {
		View contentView = null;
		if (context != null) {
			if (view != null) {
				contentView = view;
			} else {
				contentView = ((LayoutInflater) context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
						.inflate(R.layout.view_spinneritem, null);
			}

			if (items != null && items.length > position) {
				TextView tv = (TextView) contentView
						.findViewById(R.id.tv_itemspinner);
				tv.setText(items[position]);
				if (selectid == position) {
					tv.setTextColor(context.getResources().getColor(
							R.color.common_oringe));
					contentView.findViewById(R.id.imv_spinner_selectedIcon)
							.setVisibility(View.VISIBLE);
				} else {
					tv.setTextColor(Color.BLACK);
					contentView.findViewById(R.id.imv_spinner_selectedIcon)
							.setVisibility(View.INVISIBLE);
				}
			}
		}
		return contentView;
	}

	/**
	 * Only changes how rows drawn after this call look; nothing here asks the adapter to refresh.
	 */
	public void setSelectedId(int selectedId) {
		this.selectid = selectedId;
	}
}
