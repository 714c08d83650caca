/*
 * Lists departments on the refresh screen and highlights one of them. The caller stores the chosen
 * position through setIsChecked and then refreshes the adapter. Each bind compares its own row
 * position with that stored value to pick the text colour and the trailing check icon.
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

/**
 * 职位列表刷新页面部门适配器
 */
public class JobRefreshDepartMentAdapter extends RecyclerArrayAdapter<DepartMentDatas.BodyBean.DepListBean> {

    /**
     * The default of -1 matches no row position, so no department is highlighted until a position
     * is stored.
     */
    public int isChecked = -1;//设置默认选中项,默认没有选中

    public JobRefreshDepartMentAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new JobFragmentHolder(parent);
    }
    /**
     * Only stores the index. The caller has to trigger a redraw itself before the rows show the
     * new highlight.
     */
    public void setIsChecked(int position){
        isChecked = position;
    }


    public class JobFragmentHolder extends BaseViewHolder<DepartMentDatas.BodyBean.DepListBean> {

        private final TextView mTvDepartMentName;


        public JobFragmentHolder(ViewGroup parent) {
            super(parent, R.layout.item_jobrefreshdepartment);
            mTvDepartMentName = $(R.id.tv_item_department);

        }

        @Override
        public void setData(DepartMentDatas.BodyBean.DepListBean data) {
            super.setData(data);
            mTvDepartMentName.setText(data.getDeptName());
            //点击选中状态处理
            if (getAdapterPosition() == isChecked){
                mTvDepartMentName.setTextColor(Color.parseColor("#4f8eef"));
                mTvDepartMentName.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.com_icon_selected01,0);
            } else {
                mTvDepartMentName.setTextColor(Color.parseColor("#444444"));
                // Passing zero for all four sides removes any compound drawable from the text
                // view.
                mTvDepartMentName.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
            }

        }
    }

}
