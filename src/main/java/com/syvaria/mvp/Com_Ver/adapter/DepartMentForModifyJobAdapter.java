/*
 * Shows a list of department entries, one text row per entry with its department name. The row
 * whose adapter position equals isChecked is drawn in blue with a selected icon on its right, and
 * every other row is drawn in gray with no icon. setIsChecked only stores the index, so rows pick
 * up a new value the next time they are bound.
 */
package com.syvaria.mvp.Com_Ver.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvaria.android.R;
import com.syvaria.mvp.Com_Ver.Datas.JobReleaseDatas;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class DepartMentForModifyJobAdapter extends RecyclerArrayAdapter<JobReleaseDatas.BodyBean.DeptListBean> {
    /**
     * Starts at -1, which matches no adapter position, so no row is highlighted until setIsChecked
     * stores a real index.
     */
    public int isChecked = -1;

    public DepartMentForModifyJobAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new JobFragmentHolder(parent);
    }

    public class JobFragmentHolder extends BaseViewHolder<JobReleaseDatas.BodyBean.DeptListBean>{

        private final TextView mTvDepartMentName;

        public JobFragmentHolder(ViewGroup parent) {
            super(parent, R.layout.item_department);
            mTvDepartMentName = $(R.id.tv_item_department);
        }

        @Override
        public void setData(JobReleaseDatas.BodyBean.DeptListBean deptListBean) {
            super.setData(deptListBean);
            mTvDepartMentName.setText(deptListBean.getDeptName());

            // Compares against the holder's current adapter position rather than the bound object,
            // so the highlight follows list positions.
            if (getAdapterPosition() == isChecked){
                mTvDepartMentName.setTextColor(Color.parseColor("#4f8eef"));
                mTvDepartMentName.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.com_icon_selected01,0);
            }else{
                mTvDepartMentName.setTextColor(Color.parseColor("#444444"));
                mTvDepartMentName.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
            }
        }
    }

    public void setIsChecked(int isChecked) {
        this.isChecked = isChecked;
    }
}
