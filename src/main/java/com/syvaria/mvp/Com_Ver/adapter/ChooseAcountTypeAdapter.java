/*
 * Shows a list of account type strings in which at most one row is marked as chosen. The
 * adapter-level field isChecked holds the chosen position, with -1 meaning nothing is chosen. Each
 * bind compares the row's adapter position with isChecked. The chosen row gets blue text and a
 * check icon at its end, and every other row gets grey text and no icon.
 */
package com.syvaria.mvp.Com_Ver.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvaria.android.R;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class ChooseAcountTypeAdapter extends RecyclerArrayAdapter<String> {
    public ChooseAcountTypeAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ChooseAcountTypeHolder(parent);
    }

    /**
     * Position of the highlighted row, read by every holder while binding; -1 matches no position,
     * so no row is highlighted.
     */
    public int isChecked = -1;

    public class ChooseAcountTypeHolder extends BaseViewHolder<String> {
        private final TextView mTvAcountType;

        public ChooseAcountTypeHolder(ViewGroup itemView) {
            super(itemView, R.layout.item_resuemjob);
            mTvAcountType = $(R.id.tv_item_job);
        }

        @Override
        public void setData(String data) {
            super.setData(data);
            mTvAcountType.setText(data);

            if (getAdapterPosition() == isChecked) {
                mTvAcountType.setTextColor(Color.parseColor("#4f8eef"));
                mTvAcountType.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.com_icon_selected01, 0);
            } else {
                mTvAcountType.setTextColor(Color.parseColor("#444444"));
                mTvAcountType.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }

        }
    }

    /**
     * Only stores the position; rows already on screen change their look only when they are bound
     * again.
     */
    public void setIsChecked(int isChecked) {
        this.isChecked = isChecked;
    }
}
