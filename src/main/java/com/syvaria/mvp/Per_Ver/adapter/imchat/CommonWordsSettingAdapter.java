/*
 * Shows each saved common phrase with its text and two controls, one to pin it to the top and one
 * to delete it. The adapter does not change its own list: each tap only forwards the row's current
 * adapter position to the callback set by setTopClick or setDelClick, and the caller must do the
 * move or removal. Both callbacks must be set before the user can tap, because the click handlers
 * call them without null checks.
 */
package com.syvaria.mvp.Per_Ver.adapter.imchat;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvaria.android.R;
import com.syvaria.mvp.Per_Ver.Datas.BaseCommonWordsDatas;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class CommonWordsSettingAdapter extends RecyclerArrayAdapter<BaseCommonWordsDatas> {

    public delOnClick getmDelClick() {
        return mDelClick;
    }

    public void setDelClick(delOnClick delClick) {
        mDelClick = delClick;
    }

    public topOnClick getmTopClick() {
        return mTopClick;
    }

    public void setTopClick(topOnClick topClick) {
        mTopClick = topClick;
    }

    /**
     * These are public, so callers can also assign the callbacks directly instead of using the
     * setters.
     */
    public topOnClick mTopClick;
    public delOnClick mDelClick;

    public interface delOnClick {

        /**
         * Receives the adapter position of the row whose delete control was tapped.
         */
        void OnDelClick(int pos);
    }

    public interface topOnClick {

        /**
         * Receives the adapter position of the row whose pin-to-top control was tapped.
         */
        void OnTopClick(int pos);
    }

    public CommonWordsSettingAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {

        return new CommonWordsSettingViewHolder(parent);
    }

    class CommonWordsSettingViewHolder extends BaseViewHolder<BaseCommonWordsDatas> {

        private final TextView mTvContent;
        private final View mViewTop;
        private final View mViewDel;

        public CommonWordsSettingViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_commonwordssetting);
            mTvContent = $(R.id.tv_commonwordssetting_content);
            mViewTop = $(R.id.view_commonwordssetting_top);
            mViewDel = $(R.id.view_commonwordssetting_del);
        }

        @Override
        public void setData(BaseCommonWordsDatas data) {
            super.setData(data);
            mTvContent.setText(data.getContent());

            // The position is read at click time, so it follows moves and removals. It can be
            // RecyclerView.NO_POSITION (-1) if the row is being removed.
            mViewTop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mTopClick.OnTopClick(getAdapterPosition());


                }
            });
            // Like the top control, this only reports the position, and the caller's callback
            // decides what to remove.
            mViewDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDelClick.OnDelClick(getAdapterPosition());



                }
            });
        }
    }
}
