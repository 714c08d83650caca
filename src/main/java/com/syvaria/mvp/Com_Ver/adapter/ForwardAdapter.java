/*
 * Shows forward-target email entries in a recycler list, each row with a name, an email address
 * and a checkbox whose tick mirrors the entry's isSelect flag. Taps on the checkbox and on the row
 * body both go to the one OnCheckClickListener given to setOnCheckClickListener, which must be set
 * before any row is tapped because it is called directly. A tap on the row body also redraws the
 * whole list, so each checkbox is re-read from its entry's flag.
 */
package com.syvaria.mvp.Com_Ver.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.syvaria.android.R;
import com.syvaria.mvp.Com_Ver.Datas.ForwardDatas;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class ForwardAdapter extends RecyclerArrayAdapter<ForwardDatas.BodyBean.EmailsBean> {
    private static final int MYLIVE_MODE_CHECK = 0;
    private int mEditMode = MYLIVE_MODE_CHECK;
    public ForwardAdapter.OnCheckClickListener listener;
    public void setOnCheckClickListener(ForwardAdapter.OnCheckClickListener listener) {
        this.listener = listener;
    }
    public ForwardAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MessageViewHolder(parent);
    }

    /**
     * 转发邮箱列表的viewholder
     */
    public class MessageViewHolder extends BaseViewHolder<ForwardDatas.BodyBean.EmailsBean> {
        /**
         * 名字
         */
        private final TextView itemName = $(R.id.tv_item_forward_name);
        /**
         * 邮箱
         */
        private final TextView itemEmail = $(R.id.tv_item_forward_email);
        /**
         * 选中标记
         */
        CheckBox cbSelect = (CheckBox) $(R.id.cb_select);
        private ForwardDatas.BodyBean.EmailsBean bodyBean;

        public MessageViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_forward);

        }


        @Override
        public void setData(ForwardDatas.BodyBean.EmailsBean jobManageDatas) {
            super.setData(jobManageDatas);
            bodyBean = jobManageDatas;
            // The tick is set from the data on every bind, so a recycled row never keeps the
            // previous entry's tick.
            cbSelect.setChecked(bodyBean.isSelect);
            itemName.setText(bodyBean.getName());
            itemEmail.setText(bodyBean.getEmail());

            cbSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The reported index is the adapter position minus one, so the row at adapter
                    // position 2 reports 1. No redraw follows here, so the checkbox keeps its own
                    // toggled look until the next bind.
                    listener.onClick(v, getAdapterPosition() - 1);
                }
            });
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onClick(view, getAdapterPosition() - 1);
                    // Rebinding every row after the listener returns lets each checkbox pick up
                    // whatever isSelect values the listener changed.
                    notifyDataSetChanged();
                }
            });

        }



    }

    public interface OnCheckClickListener {
        void onClick(View v, int position);
    }
}
