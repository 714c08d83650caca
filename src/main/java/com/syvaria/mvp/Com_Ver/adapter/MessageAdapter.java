/*
 * Binds message rows that show the time, sender, subject and read state, plus an optional
 * selection checkbox. Three adapter-wide settings (edit mode, red-dot mode and type) are changed
 * through setters, and each setter redraws the whole list. Every bind reads these settings to
 * decide whether the checkbox is visible, whether the red dot shows and whether the row is
 * enabled. Checkbox clicks go to OnCheckClickListener with the row position, and the caller keeps
 * selection in each row's isSelect flag.
 */
package com.syvaria.mvp.Com_Ver.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvaria.android.R;
import com.syvaria.mvp.Com_Ver.Datas.MyMessageDatas;
import com.syvaria.mvp.Com_Ver.view.OnItemListener;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

/**
 * 我的消息列表
 */
public class MessageAdapter extends RecyclerArrayAdapter<MyMessageDatas.BodyBean.RowsBean> {

    private static final int MYLIVE_MODE_CHECK = 0;
    /**
     * Edit mode 0 hides the checkbox; any other value shows it.
     */
    private int mEditMode = MYLIVE_MODE_CHECK;
    /**
     * Red-dot mode 1 hides every dot and 0 shows a dot on unread rows. The default of -1 leaves
     * the dot as the read-state step set it.
     */
    private int mRedPoint = -1;
    /**
     * Type 1 disables the row view; any other value, including the default of -1, enables it.
     */
    private int mType = -1;
    public OnCheckClickListener listener;
    private onRecyclerItemClickerListener mListener;
    private OnItemListener mOnItemListener;



    public void setOnCheckClickListener(OnCheckClickListener listener) {
        this.listener = listener;
    }

    public interface OnCheckClickListener {
        void onClick(View v, int position);
    }

    public MessageAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MessageViewHolder(parent);
    }


    public void setItemListener(onRecyclerItemClickerListener listener) {
        mListener = listener;
    }


    public interface onRecyclerItemClickerListener {

        void onRecyclerItemClick(View view, Object obj, int position);

    }

    /**
     * The full redraw makes checkbox visibility and title styling change on every visible row at
     * once.
     */
    public void setEditMode(int index) {
        this.mEditMode = index;
        notifyDataSetChanged();
    }

    /**
     * Stores the red-dot mode and redraws the list, so the new dot rule applies to every row
     * immediately.
     */
    public void setRedPoint(int index) {
        this.mRedPoint = index;
        notifyDataSetChanged();
    }

    public void setType(int index) {
        this.mType = index;
        notifyDataSetChanged();
    }


    public class MessageViewHolder extends BaseViewHolder<MyMessageDatas.BodyBean.RowsBean> {

        private final TextView itemTime;//时间
        private final TextView itemFromUserName;//发件人
        private final TextView itemTitle;//标题
        private MyMessageDatas.BodyBean.RowsBean rowsBean;
        private List<MyMessageDatas.BodyBean.RowsBean> dateList;
        public ImageView ivRedPoint;
        CheckBox cbSelect;


        public MessageViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_mymessage);
            itemTime = $(R.id.tv_item_message_time);
            itemFromUserName = $(R.id.tv_item_message_fromusername);
            itemTitle = $(R.id.tv_item_message_title);
            ivRedPoint = $(R.id.iv_redpoint);
            cbSelect = $(R.id.cb_select);
        }

        @Override
        public void setData(MyMessageDatas.BodyBean.RowsBean data) {
            super.setData(data);
            rowsBean = data;
            //选中状态问题
            cbSelect.setChecked(rowsBean.isSelect);
            // The enabled state is set in both branches because holders are reused across rows
            // with the same adapter-wide type.
            if (mType == 1){
                itemView.setEnabled(false);
            }else {
                itemView.setEnabled(true);
            }

            itemTime.setText(rowsBean.getCreateDate());
            itemFromUserName.setText(rowsBean.getFromUserName());
            itemTitle.setText(rowsBean.getSubject());
            //条目已读  未读处理
            if (rowsBean.getViewFlag() == 0) {
                // A viewFlag of 0 is treated as unread and gets a dark bold title with the dot.
                // Any other flag gets a grey, regular title with no dot.
                itemTitle.setTextColor(Color.parseColor("#444444"));//黑色
                itemTitle.getPaint().setFakeBoldText(true);//加粗
                ivRedPoint.setVisibility(View.VISIBLE);//显示小红点
            } else {
                itemTitle.setTextColor(Color.parseColor("#888888"));//灰色
                itemTitle.getPaint().setFakeBoldText(false);//不加粗
                ivRedPoint.setVisibility(View.GONE);

            }
            //小红点(1不显示，0按未读显示)
            if (mRedPoint == 1) {
                // Red-dot mode 1 overrides the read state and hides the dot. Mode 0 shows it again
                // for unread rows, giving the same result as the read-state step. Any other mode
                // keeps what that step set.
                ivRedPoint.setVisibility(View.GONE);
            } else if (mRedPoint == 0) {
                if (rowsBean.getViewFlag() == 0) {
                    ivRedPoint.setVisibility(View.VISIBLE);
                }
            }
            //0不显示勾选框 其他显示
            if (mEditMode == 0) {
                cbSelect.setVisibility(View.GONE);
            } else {
                cbSelect.setVisibility(View.VISIBLE);
                // In edit mode the title style is applied again from viewFlag. Flags 1 and 2 turn
                // grey, and any other non-zero flag keeps the style from the read-state step.
                if (rowsBean.getViewFlag() == 0) {
                    itemTitle.setTextColor(Color.parseColor("#444444"));//黑色
                    itemTitle.getPaint().setFakeBoldText(true);//加粗

                }else if (rowsBean.getViewFlag() == 1 || rowsBean.getViewFlag() == 2) {
                    itemTitle.setTextColor(Color.parseColor("#888888"));//灰色
                    itemTitle.getPaint().setFakeBoldText(false);//不加粗
                }

            }

            // 适用于全选时 item的选中和未选中问题
            cbSelect.setChecked(rowsBean.isSelect);
            // A new listener is attached at every bind, replacing the old one, so the callback
            // gets this holder's current position. The listener field must be set before any
            // click.
            cbSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClick(v, getAdapterPosition());
                }
            });
        }
    }
}
