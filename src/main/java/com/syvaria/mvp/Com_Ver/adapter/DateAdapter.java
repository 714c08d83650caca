package com.syvaria.mvp.Com_Ver.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syvaria.mvp.Com_Ver.Datas.DateBean;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Days of the interview calendar week (one cell per DateBean). Days listed in the statistics text
 * given to setHasDate (dates such as "2024-05-03" or "2024-5-3", any separator between them) are
 * marked with a dot; a tapped day becomes the selected one and is reported to the listener.
 */
public class DateAdapter extends BaseAdapter {

    private final Context context;
    private final List<DateBean> list;
    private final Set<String> hasDates = new HashSet<>();
    private int selectPosition = -1;
    private OnIsSelectCickListener onIsSelectListener;

    public DateAdapter(Context context, List<DateBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Days that have interviews, as sent by the server (statistics)
     */
    public void setHasDate(String statistics) {
        hasDates.clear();
        if (statistics == null) {
            return;
        }
        for (String token : statistics.split("[^0-9-]+")) {
            String[] parts = token.split("-");
            try {
                if (parts.length == 3) {
                    hasDates.add(dayKey(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2])));
                }
            } catch (NumberFormatException e) {
                // not a date
            }
        }
    }

    public void setOnIsSelectListener(OnIsSelectCickListener listener) {
        this.onIsSelectListener = listener;
    }

    private static String dayKey(int year, int month, int day) {
        return year + "-" + month + "-" + day;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public DateBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TextView tv = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        if (convertView == null) {
            tv.setGravity(Gravity.CENTER);
            tv.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
            tv.setPadding(0, padding, 0, padding);
        }
        final DateBean bean = list.get(position);
        boolean has = hasDates.contains(dayKey(bean.getYear(), bean.getMonth(), bean.getDay()));
        tv.setText(has ? bean.getDay() + "\n•" : bean.getDay() + "\n ");
        if (position == selectPosition) {
            tv.setTextColor(Color.WHITE);
            tv.setBackgroundColor(Color.parseColor("#3a8ee6"));
        } else {
            tv.setTextColor(Color.parseColor("#333333"));
            tv.setBackgroundColor(Color.TRANSPARENT);
        }
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPosition = position;
                notifyDataSetChanged();
                if (onIsSelectListener != null) {
                    onIsSelectListener.onClick(v, position, bean);
                }
            }
        });
        return tv;
    }

    public interface OnIsSelectCickListener {
        void onClick(View v, int pos, DateBean entity);
    }
}
