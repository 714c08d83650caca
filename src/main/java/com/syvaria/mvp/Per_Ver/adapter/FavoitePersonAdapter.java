/*
 * Lists a person's saved positions, each row showing a stop tag, the position and company names, a
 * location plus saved-date line and a selection box. Selection and edit state are kept outside the
 * adapter: the caller supplies the selected-id map through setHashMap, the backing list through
 * setmDataList and a mode through setEditMode, and each bind reads all three. Box clicks go to
 * OnCheckClickListener with the row's adapter position, and the caller updates the map and
 * rebinds.
 */
package com.syvaria.mvp.Per_Ver.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvaria.android.R;
import com.syvaria.mvp.Per_Ver.Datas.FavoritePersonDatas;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * 个人版收藏夹Adapter
 */
public class FavoitePersonAdapter extends RecyclerArrayAdapter<FavoritePersonDatas.BodyBean.CollectedListBean> {
    /**
     * Ids of the selected favourites; only key presence is checked. It must be set before the
     * first bind because it is read without a null check.
     */
    private LinkedHashMap<Integer, Object> mHashMap;
    /**
     * -1 means edit mode, where the boxes are shown; any other value hides them.
     */
    private int EDIT_MODE;
    /**
     * Only its size is read. When it is empty, setData leaves the row's views unchanged. It must
     * be set before binding.
     */
    private List<FavoritePersonDatas.BodyBean.CollectedListBean> mDataList;

    public void setmDataList(List<FavoritePersonDatas.BodyBean.CollectedListBean> mDataList) {
        this.mDataList = mDataList;
    }

    public void setHashMap(LinkedHashMap<Integer, Object> mHashMap) {
        this.mHashMap = mHashMap;
    }

    public void setOnCheckClickListener(OnCheckClickListener listener) {
        this.listener = listener;
    }

    //点击回调接口
    public OnCheckClickListener listener;

    /**
     * Takes effect only as rows are next bound, so the caller has to refresh the list after
     * switching modes.
     */
    public void setEditMode(int edit_mode) {
        this.EDIT_MODE = edit_mode;
    }


    public interface OnCheckClickListener {
        void onClick(View view, int position);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new FavoritePersonViewHolder(parent);
    }

    public FavoitePersonAdapter(Context context) {
        super(context);
    }

    class FavoritePersonViewHolder extends BaseViewHolder<FavoritePersonDatas.BodyBean.CollectedListBean> {
        private final ImageView mIvTag;
        private final TextView mPosName;
        private final TextView mCompanyName;
        private final TextView mDesc;
        private final CheckBox mCheckBox;

        public FavoritePersonViewHolder(ViewGroup itemView) {
            super(itemView, R.layout.item_favorite_person);
            mIvTag = $(R.id.iv_favorite_stop_tag);
            mPosName = $(R.id.tv_favorite_posname);
            mCompanyName = $(R.id.tv_favorite_companyname);
            mDesc = $(R.id.tv_favorite_desc);
            mCheckBox = $(R.id.cb_favorite_select);
        }


        public void setData(FavoritePersonDatas.BodyBean.CollectedListBean collectedListBean) {
            super.setData(collectedListBean);
            if (mDataList.size() != 0) {
                // Any non-zero state shows the tag image and 0 hides it, so a recycled row never
                // keeps a stale tag.
                if (collectedListBean.getPosState() != 0) {
                    mIvTag.setVisibility(View.VISIBLE);
                } else {
                    mIvTag.setVisibility(View.GONE);
                }
                mPosName.setText(collectedListBean.getPosName());
                mCompanyName.setText(collectedListBean.getComName());
                // " / 收藏于" comes before the saved date, so location L and date D give "L / 收藏于D".
                mDesc.setText(collectedListBean.getJobLoc() + " / 收藏于" + collectedListBean.getCollectedDate());
                // The checked state is set from the map on every bind, so a recycled row does not
                // carry another item's selection.
                if (mHashMap.containsKey(collectedListBean.getPosId())) {
                    mCheckBox.setChecked(true);
                } else {
                    mCheckBox.setChecked(false);
                }

                if (EDIT_MODE == -1) {
                    mCheckBox.setVisibility(View.VISIBLE);
                } else {
                    mCheckBox.setVisibility(View.GONE);
                }

                mCheckBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // getAdapterPosition is read at click time, so the position is current
                        // even if items have moved since the bind.
                        listener.onClick(v, getAdapterPosition());
                    }
                });
            }
        }
    }
}
