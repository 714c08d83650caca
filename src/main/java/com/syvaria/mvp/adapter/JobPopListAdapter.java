/*
 * Fills a dropdown with job status titles and, beside each, the count of postings in that status.
 * The row count and titles come from the list given to the constructor, not from the adapter's own
 * data. Each count is picked by matching the title text against five fixed status names.
 */
package com.syvaria.mvp.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvaria.android.R;
import com.syvaria.mvp.Com_Ver.Datas.JobFragmentDatas;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

public class JobPopListAdapter extends RecyclerArrayAdapter<String> {

    /**
     * Source for both getCount and each row's title.
     */
    private List<String> mList;
    /**
     * Only the first element is read, so this list must hold at least one entry when rows bind.
     */
    private List<JobFragmentDatas.BodyBean.PosStatusStaticInfoBean> mCountList;
    private String mTitle;

    public JobPopListAdapter(Context context, List<String> list, List<JobFragmentDatas.BodyBean.PosStatusStaticInfoBean> countList) {
        super(context);
        mList = list;
        this.mCountList = countList;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new PopHolder(parent);
    }

    public class PopHolder extends BaseViewHolder<String> {

        private TextView item;
        private TextView itemCount;

        public PopHolder(ViewGroup itemView) {
            super(itemView, R.layout.spiner_window_layout_item);
            item = $(R.id.tv_jobitem_title);
            itemCount = $(R.id.tv_jobitem_count);
        }

        @Override
        public void setData(String data) {
            super.setData(data);
            // The title is looked up by position in mList; the data argument is not used for it.
            mTitle = mList.get(getAdapterPosition());
            item.setText(mTitle);
            JobFragmentDatas.BodyBean.PosStatusStaticInfoBean data1 = mCountList.get(0);
            // A title outside the five cases skips setText, so itemCount keeps whatever text it
            // currently has.
            switch (mTitle) {
                case "招聘中":
                    itemCount.setText(String.valueOf(data1.getRecruitting()));
                    break;
                case "待审核":
                    itemCount.setText(String.valueOf(data1.getWaittingExamine()));
                    break;
                case "审核不通过":
                    itemCount.setText(String.valueOf(data1.getNotPassExamine()));
                    break;
                case "已停止":
                    itemCount.setText(String.valueOf(data1.getStopped()));
                    break;
                case "回收站":
                    itemCount.setText(String.valueOf(data1.getDeleted()));
                    break;
            }
        }
    }
}
