/*
 * Shows the user's messages as rows with subject, sender and send date, an unread dot and a
 * selection checkbox. The owner supplies the full message list, a map of selected message ids and
 * the edit mode, and in edit mode (value -1) checkboxes replace the unread dots. Checkbox taps are
 * only forwarded to OnCheckClickListener with the row position. Each row's checked state is read
 * from the map keyed by refId, so what the list shows after a rebind comes from whatever the
 * caller keeps in that map.
 */
package com.syvaria.mvp.Per_Ver.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvaria.android.R;
import com.syvaria.mvp.Per_Ver.Datas.MessagePersonData;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.LinkedHashMap;
import java.util.List;

public class MessagePersonAdapter extends RecyclerArrayAdapter<MessagePersonData.BodyBean.MyMsgListBean> {

    public OnCheckClickListener listener;
    /**
     * Compared only with -1, which turns on checkbox selection; any other value means normal
     * viewing.
     */
    private int EDIT_MODE;
    /**
     * Keys are message refIds, and a key's presence, not its value, marks the row checked; must be
     * set before rows bind.
     */
    private LinkedHashMap<Integer, Object> mHashMap;
    private List<MessagePersonData.BodyBean.MyMsgListBean> mDataList;

    public void setmDataList(List<MessagePersonData.BodyBean.MyMsgListBean> mDataList) {
        this.mDataList = mDataList;
    }

    public void setHashMap(LinkedHashMap<Integer, Object> HashMap) {
        mHashMap = HashMap;
    }

    public void setOnCheckClickListener(OnCheckClickListener listener) {
        this.listener = listener;
    }

    public void setEditMode(int editMode) {
        EDIT_MODE = editMode;
    }

    public MessagePersonAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new FavoritePersonViewHolder(parent);
    }
    class FavoritePersonViewHolder extends BaseViewHolder<MessagePersonData.BodyBean.MyMsgListBean>{
        private final TextView mTitle;
        private final TextView mDesc;
        private final CheckBox mCheckBox;
        private final ImageView mRedPoint;
        public FavoritePersonViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_message_person);
            mTitle = (TextView) $(R.id.tv_message_person_title);
            mDesc = (TextView) $(R.id.tv_message_person_desc);
            mCheckBox = (CheckBox) $(R.id.cb_message_select);
            mRedPoint = (ImageView) $(R.id.iv_redpoint_person);
        }
        @Override
        public void setData(MessagePersonData.BodyBean.MyMsgListBean data) {
            super.setData(data);
            // With an empty list nothing is bound and recycled views keep what they showed before;
            // mDataList must be set before any row binds.
            if(mDataList.size() != 0) {
                mTitle.setTextColor(Color.parseColor("#222222"));
                mTitle.setText(data.getSubject());
                mDesc.setText(data.getFromUserName() + " / " + data.getSendDate());
                if (mHashMap.containsKey(data.getRefId())) {
                    mCheckBox.setChecked(true);
                } else {
                    mCheckBox.setChecked(false);
                }
                // Flag values 1 and 2 count as read, giving no dot and a normal title; any other
                // value shows the dot and a bold title.
                if (data.getViewedFlag() == 1 || data.getViewedFlag() == 2) {
                    mRedPoint.setVisibility(View.GONE);
                    mTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                } else {
                    mRedPoint.setVisibility(View.VISIBLE);
                    mTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                }
                // Edit mode overrides the dot chosen above by hiding it, so only the checkbox
                // shows; outside edit mode the dot is worked out again from the same flag rule.
                if (EDIT_MODE == -1) {
                    mCheckBox.setVisibility(View.VISIBLE);
                    mRedPoint.setVisibility(View.GONE);
                } else {
                    mCheckBox.setVisibility(View.GONE);
                    if (data.getViewedFlag() == 1 || data.getViewedFlag() == 2) {
                        mRedPoint.setVisibility(View.GONE);
                    } else {
                        mRedPoint.setVisibility(View.VISIBLE);
                    }
                }
                // Forwards the tap with the holder's current position. The adapter does not change
                // mHashMap itself, so the caller must update the map and refresh to keep the
                // checkbox in step.
                mCheckBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onClick(v, getAdapterPosition());
                    }
                });
            }
        }
    }
    public interface OnCheckClickListener {
        void onClick(View view, int position);
    }
}
