/*
 * Shows department names from DepartMentDatas.BodyBean.DepListBean rows, with at most one row
 * highlighted as chosen. The inner holder reads the outer field isChecked during each bind. A row
 * whose adapter position equals that field gets blue text and a trailing check icon. Every other
 * row is reset to grey text with no icon, so recycled rows lose an old highlight.
 */
package com.syvaria.mvp.Com_Ver.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvaria.android.R;
import com.syvaria.mvp.Com_Ver.Datas.DepartMentDatas;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class DepartMentAdapter extends RecyclerArrayAdapter<DepartMentDatas.BodyBean.DepListBean> {
    public DepartMentAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new JobFragmentHolder(parent);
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

            if (getAdapterPosition() == isChecked) {
                mTvDepartMentName.setTextColor(Color.parseColor("#4f8eef"));
                mTvDepartMentName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.com_icon_selected01, 0);
            } else {
                mTvDepartMentName.setTextColor(Color.parseColor("#444444"));
                mTvDepartMentName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }

        }
    }

    /**
     * Selected row position shared by all holders of this adapter; the starting value of -1 leaves
     * every row unhighlighted.
     */
    public int isChecked = -1;

    /**
     * Only records the new position; callers must have the rows bound again before the highlight
     * moves on screen.
     */
    public void setIsChecked(int isChecked) {
        this.isChecked = isChecked;
    }
}
