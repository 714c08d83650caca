/*
 * Lists history entries given as plain strings of the form name(type), splitting each into a name
 * label and a grey type label.
 */
package com.syvaria.mvp.Com_Ver.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvaria.android.R;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class HistoryAdapter extends RecyclerArrayAdapter<String> {
    /**
     * 构造方法
     *
     * @param context
     */
    public HistoryAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new HistoryHolder(parent);

    }

    public class HistoryHolder extends BaseViewHolder<String> {
        /**
         * 自定义职位名
         */
        private final TextView mTvHisName = $(R.id.tv_hisname);
        /**
         * 既定的标准职位名
         */
        private final TextView mTvHisType = $(R.id.tv_histype);

        public HistoryHolder(ViewGroup parent) {
            super(parent, R.layout.item_his);
        }

        @Override
        public void setData(String s) {
            super.setData(s);
            String job;
            String jobType;
                // The string must contain an opening parenthesis, or index 1 does not exist. For
                // "Engineer(Developer)" the split gives "Engineer" and "Developer)", the closing
                // bracket is stripped, and the type label reads "  (Developer)". Only the text
                // between the first and second opening parenthesis is kept as the type.
                jobType = s.split("\\(")[1].replace(")", "");
                job = s.split("\\(")[0];
            mTvHisName.setText(job);
            mTvHisType.setText("  (" + jobType + ")");
            mTvHisType.setTextColor(Color.parseColor("#888888"));
        }
    }
}
