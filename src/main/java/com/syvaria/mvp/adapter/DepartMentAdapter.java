/*
 * Lists departments by name in a recycler view. It marks at most one row, the one whose adapter
 * position equals isChecked, with an accent colour and a trailing check icon.
 */
package com.syvaria.mvp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvaria.android.R;
import com.syvaria.mvp.Com_Ver.Datas.DepartMentDatas;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class DepartMentAdapter extends RecyclerArrayAdapter<DepartMentDatas.BodyBean.DepListBean> {
    /**
     * Adapter position of the highlighted row; -1 matches no row, so nothing is marked.
     */
    public int isChecked = -1;

    public DepartMentAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new JobFragmentHolder(parent);
    }

    /*
    *设置选中项的位置
    */
    public void setIsChecked(int checked) {
        // Doesn't refresh the list; the caller must notify the adapter so the old and new rows
        // rebind.
        isChecked = checked;
    }

    public class JobFragmentHolder extends BaseViewHolder<DepartMentDatas.BodyBean.DepListBean> {
        private final TextView mTvDepartMentName;

        public JobFragmentHolder(ViewGroup itemView) {
            super(itemView, R.layout.item_department);
            mTvDepartMentName = $(R.id.tv_item_department);
        }

        @Override
        public void setData(DepartMentDatas.BodyBean.DepListBean data) {
            super.setData(data);
            mTvDepartMentName.setText(data.getDeptName());
            //radiobutton 选择状态
            if (getAdapterPosition() == isChecked) {
                mTvDepartMentName.setTextColor(Color.parseColor("#4f8eef"));
                mTvDepartMentName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.com_icon_selected01, 0);
            } else {
                mTvDepartMentName.setTextColor(Color.parseColor("#444444"));
                mTvDepartMentName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
        }
    }

}
