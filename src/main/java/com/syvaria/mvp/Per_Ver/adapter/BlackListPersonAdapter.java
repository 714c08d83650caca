/*
 * Lists names on a blacklist, each row with a delete control. A tap on that control does not
 * change the list itself; it reports the row's position to a listener that the owning screen
 * registers with setmListenner, and that screen decides what removal means.
 */
package com.syvaria.mvp.Per_Ver.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvaria.android.R;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

public class BlackListPersonAdapter extends RecyclerArrayAdapter<String> {

    private List<String> mList;

    public OnDelLinstenner getmListenner() {
        return mListenner;
    }

    public void setmListenner(OnDelLinstenner mListenner) {
        this.mListenner = mListenner;
    }

    /**
     * Must be registered before any delete tap reaches a holder, since the click handler calls it
     * directly.
     */
    private OnDelLinstenner mListenner;

    public void setmList(List<String> mList) {
        this.mList = mList;
    }

    public BlackListPersonAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BlackListViewHolder(parent);
    }

    /**
     * Callback for the delete control; it receives the adapter position of the row whose delete
     * view was tapped.
     */
    public interface OnDelLinstenner {
        void onDel(int position);
    }

    class BlackListViewHolder extends BaseViewHolder<String> {

        private final TextView mTvName;
        private final View mViewDel;

        public BlackListViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_blacklist_person);
            mTvName = $(R.id.tv_blacklist_name);
            mViewDel = $(R.id.view_blacklist_del);
        }

        @Override
        public void setData(String data) {
            super.setData(data);
            mTvName.setText(data);
            mViewDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than bind time, so it reflects the
                    // row's current place after any insertions or removals since it was bound.
                    mListenner.onDel(getAdapterPosition());
                }
            });
        }
    }

}
