/*
 * Presents a list of plain strings, one per row, using the message spinner item layout; each row
 * only shows its string.
 */
package com.syvaria.mvp.Per_Ver.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvaria.android.R;
import com.syvaria.mvp.Com_Ver.Datas.JobFragmentDatas;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

public class MyMsgSpinerAdapter extends RecyclerArrayAdapter<String> {

    private TextView item;
    private TextView itemCount;
    private List<String> mList;
    private List<JobFragmentDatas.BodyBean.PosStatusStaticInfoBean> mCountList;
    private String mTitle;

    public MyMsgSpinerAdapter(Context context) {
        super(context);
    }


    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new PopHolder(parent);
    }

    /**
     * Looks up the title view once when the holder is created and replaces its text on every bind,
     * so recycled rows never show stale text.
     */
    public class PopHolder extends BaseViewHolder<String>{

        private final TextView mItem;

        public PopHolder(ViewGroup parent) {
            super(parent,R.layout.spiner_mymsg_item_person);
            mItem = (TextView) $(R.id.tv_mymsg_title);
        }

        @Override
        public void setData(String data) {
            super.setData(data);
            mItem.setText(data);
        }
    }
}
