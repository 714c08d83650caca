/*
 * Binds message rows with time, sender, subject, an unread dot and an optional selection checkbox.
 * setEditMode, setRedPoint and setType each store a flag and rebind all rows. setData combines
 * these adapter-wide flags with each message's own viewed and selection fields. Checkbox taps go
 * to the listener with the row's position.
 */
package com.syvaria.mvp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvaria.android.R;
import com.syvaria.mvp.Com_Ver.Datas.MyMessageDatas;
import com.syvaria.mvp.util.OnItemListener;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

public class MessageAdapter extends RecyclerArrayAdapter<MyMessageDatas.BodyBean.RowsBean> {

    private static final int MYLIVE_MODE_CHECK = 0;
    /**
     * 0 hides every checkbox; any other value passed to setEditMode shows them.
     */
    private int mEditMode = MYLIVE_MODE_CHECK;
    /**
     * Adapter-wide unread override: 1 hides every dot, 0 shows the dot on rows not flagged as
     * viewed, and -1 leaves it to each message.
     */
    private int mRedPoint = -1;
    /**
     * 1 disables every row; any other value enables them.
     */
    private int mType = -1;

    public OnCheckClickListener listener;
    private onRecyclerItemClickerListener mListener;
    private OnItemListener mOnItemListener;

    public void setOnCheckClickListener(OnCheckClickListener listener) {
        this.listener = listener;
    }

    public MessageAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MessageViewHolder(parent);
    }

    public class MessageViewHolder extends BaseViewHolder<MyMessageDatas.BodyBean.RowsBean> {

        private final TextView itemTime, itemFromUserName, itemTitle;
        public ImageView ivRedPoint;
        private List<MyMessageDatas.BodyBean.RowsBean> dateList;
        CheckBox cbSelect;
        private MyMessageDatas.BodyBean.RowsBean rowsBean;

        public MessageViewHolder(ViewGroup itemView) {
            super(itemView, R.layout.item_mymessage);
            itemTime = $(R.id.tv_item_message_time);
            itemFromUserName = $(R.id.tv_item_message_fromusername);
            itemTitle = $(R.id.tv_item_message_title);
            ivRedPoint = $(R.id.iv_redpoint);
            cbSelect = (CheckBox) $(R.id.cb_select);
            // Attached once per holder, and the position is read at tap time. The bean's isSelect
            // is not changed here, so the listener has to update it for the tick to survive a
            // rebind.
            cbSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onClick(view, getAdapterPosition());
                }
            });
        }

        @Override
        public void setData(final MyMessageDatas.BodyBean.RowsBean data) {
            super.setData(data);
            rowsBean = data;
            // Set from the model on each bind, so recycled rows don't carry an old tick.
            cbSelect.setChecked(rowsBean.isSelect);
            if (mType == 1) {
                itemView.setEnabled(false);
            } else {
                itemView.setEnabled(true);
            }
            itemTime.setText(rowsBean.getCreateDate());
            itemFromUserName.setText(rowsBean.getFromUserName());
            itemTitle.setText(rowsBean.getSubject());
            // With override -1 and viewFlag 0, the dot shows. With override 0 and viewFlag 1, it
            // is hidden, since this first test wins. With override -1 and any viewFlag other than
            // 0 or 1, neither branch runs, and the dot keeps its previous visibility.
            if (mRedPoint == 1 || rowsBean.getViewFlag() == 1) {
                ivRedPoint.setVisibility(View.GONE);
            } else if (mRedPoint == 0 || rowsBean.getViewFlag() == 0) {
                ivRedPoint.setVisibility(View.VISIBLE);
            }
            //选择状态
            if (mEditMode == MYLIVE_MODE_CHECK) {
                cbSelect.setVisibility(View.GONE);
            } else {
                cbSelect.setVisibility(View.VISIBLE);
            }

        }

    }

    public void setItemListener(onRecyclerItemClickerListener mListener) {
        this.mListener = mListener;
    }

    public void setEditMode(int editMode) {
        this.mEditMode = editMode;
        notifyDataSetChanged();
    }

    public void setRedPoint(int RedPoint) {
        this.mRedPoint = RedPoint;
        notifyDataSetChanged();
    }

    public void setType(int type) {
        this.mType = type;
        notifyDataSetChanged();
    }

    public interface OnCheckClickListener {
        void onClick(View view, int position);
    }

    public interface onRecyclerItemClickerListener {
        void onRecyclerItemClick(View v, Object o, int position);
    }

}
