/*
 * Fills a popup list of job-status titles, and each row shows a title and a count taken from the
 * first entry of the count list. The rows come from the title list passed to the constructor, not
 * from the base adapter's own item array. getCount returns the size of that list, so the two
 * constructor lists decide both how many rows there are and what they show.
 */
package com.syvaria.mvp.Com_Ver.adapter;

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
     * Holds the title of the row bound most recently. It lives on the adapter, so every holder
     * shares it.
     */
    private String mTitle;
    private List<JobFragmentDatas.BodyBean.PosStatusStaticInfoBean> mCountList;
    private List<String> mList;

    /**
     * Both lists are kept by reference, so changes the caller makes to them show up at the next
     * bind.
     */
    public JobPopListAdapter(Context context, List<String> list,List<JobFragmentDatas.BodyBean.PosStatusStaticInfoBean> countList) {
        super(context);
        this.mList = list;
        this.mCountList = countList;
    }


    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new PopHolder(parent);
    }

    @Override
    public int getCount() {
        // The row count comes from the title list; items added through the base adapter do not
        // change it.
        return mList.size();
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
            // The title is looked up by adapter position in the title list, so the data argument
            // does not decide the text.
            mTitle = mList.get(getAdapterPosition());
            item.setText(mTitle);
            // Only the first count entry is read, so every row takes its number from the same
            // bean.
            JobFragmentDatas.BodyBean.PosStatusStaticInfoBean posStatusStaticInfoBean = mCountList.get(0);
            // A title that matches none of the five cases leaves the count view with whatever text
            // it held from an earlier bind.
            switch (mTitle) {
                case "回收站":
                    itemCount.setText(String.valueOf(posStatusStaticInfoBean.getDeleted()));
                    break;
                case "已停止":
                    itemCount.setText(String.valueOf(posStatusStaticInfoBean.getStopped()));
                    break;
                case "待审核":
                    itemCount.setText(String.valueOf(posStatusStaticInfoBean.getWaittingExamine()));
                    break;
                case "审核不通过":
                    itemCount.setText(String.valueOf(posStatusStaticInfoBean.getNotPassExamine()));
                    break;
                case "招聘中":
                    itemCount.setText(String.valueOf(posStatusStaticInfoBean.getRecruitting()));
                    break;
            }
        }
    }

}
