/*
 * Two-column region picker: each row is one province, with a letter index in the left column and
 * fixed "all", hot-city and recent-choice entries. The caller must hand in the same row list
 * through setmProvinceList, set the selected row through setmProvincePosition, and register a
 * listener before rows are bound and clicked. Each bound row compares its index letter with the
 * row above to decide whether the letter shows. The selected row gets a highlight background and
 * text color. Clicks report the view and the current adapter position back to the listener.
 */
package com.syvaria.mvp.Com_Ver.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.syvaria.android.R;
import com.syvaria.mvp.Com_Ver.Datas.ProvinceDatas;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ProvinceAdapter extends RecyclerArrayAdapter<ProvinceDatas.BodyBean.ProvinceBean> {


    /**
     * Read by every bind to find the previous row's letter. It must be set before the first bind,
     * or the size check throws.
     */
    private List<ProvinceDatas.BodyBean.ProvinceBean> mProvinceList;
    private List<String> mProvinceIdsList = new ArrayList<>();

    private List<String> mProvinceIdsList_Remove = new ArrayList<>();
    /**
     * Defaults to 0, so the first row is highlighted until the caller sets another position.
     */
    private int mProvincePosition;
    private onSelectListenner mSelectListener;
    /**
     * One value shared by all holders on this adapter. Each bind overwrites it before comparing,
     * so it only holds the previous row's letter during that bind.
     */
    private char mNextFirstLetter;
    private HashMap<String, Integer> provinceHash = new HashMap<>();

    public ProvinceAdapter(Context context) {
        super(context);
    }

    public void setProvinceHash(HashMap<String, Integer> provinceHash) {
        this.provinceHash = provinceHash;
    }

    public void setmSelectListener(onSelectListenner l) {
        mSelectListener = l;
    }

    /**
     * Every view type gets the same holder, so the special entries differ only through what
     * setData shows or hides.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {


        return new ProvinceHolder(parent);
    }

    public class ProvinceHolder extends BaseViewHolder<ProvinceDatas.BodyBean.ProvinceBean> {

        private final TextView mTvProvince;
        private final TextView mTvLetter;
        private final TextView mTvImg;
        private final TextView mTvImgHis;

        public ProvinceHolder(ViewGroup parent) {
            super(parent, R.layout.provinceitem);
            mTvProvince = $(R.id.tv_province);
            mTvLetter = $(R.id.tv_letter);
            mTvImg = $(R.id.tv_img);
            mTvImgHis = $(R.id.tv_img_his);
        }

        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void setData(final ProvinceDatas.BodyBean.ProvinceBean data) {
            super.setData(data);
            mTvProvince.setText(data.getAreaName());

            // The selected row gets a white background and accent text. All other rows get a grey
            // background and dark text. Both branches set both values, so a recycled view never
            // keeps a stale highlight.
            if (mProvincePosition == getAdapterPosition()) {
                mTvProvince.setBackgroundColor(Color.parseColor("#ffffff"));

                mTvProvince.setTextColor(Color.parseColor("#5f8dc9"));
            } else {
                mTvProvince.setBackgroundColor(Color.parseColor("#f7f7f7"));

                mTvProvince.setTextColor(Color.parseColor("#222222"));
            }

            // A switch on a null string throws NullPointerException, so getEngName must be
            // non-null. The default branch hides both icons again, because holders are reused
            // across row types.
            switch (data.getEngName()) {
                case "all": //不限
                    mTvLetter.setVisibility(View.GONE);
                    break;
                case "rmcs": //热门城市
                    mTvLetter.setVisibility(View.GONE);
                    mTvImg.setVisibility(View.VISIBLE);

                    break;
                case "zjxz": //最近选择
                    mTvLetter.setVisibility(View.GONE);
                    mTvImgHis.setVisibility(View.VISIBLE);
                    break;
                default:
                    mTvLetter.setVisibility(View.VISIBLE);
                    mTvImgHis.setVisibility(View.GONE);
                    mTvImg.setVisibility(View.GONE);

            }


            mTvProvince.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the position when the click happens, not when the row was bound, so
                    // inserts made after binding still report the right index. The listener must
                    // be set before any click.
                    mSelectListener.onSelect(v, getAdapterPosition());
                }
            });

            // charAt(0) throws on an empty name, so the special entries also need at least one
            // character. For the rows "anhui" then "aomen", both give 'a', so the second row's
            // letter is blanked.
            char firstLetter = data.getEngName().charAt(0);
            //与上一项首字母相同时不显示字母
            if (getAdapterPosition() <= mProvinceList.size()) {
                // Row 0 has no row above it. The NUL sentinel never equals a real first letter, so
                // the first row always shows its letter.
                if (getAdapterPosition() != 0) {
                    mNextFirstLetter = mProvinceList.get(getAdapterPosition() - 1).getEngName().charAt(0);
                } else {
                    mNextFirstLetter = '\0';
                }
            }
            if (firstLetter == mNextFirstLetter) {
                mTvLetter.setText("");
            } else {
                mTvLetter.setText("" + firstLetter);
            }


        }
    }

    public void setIds(List<String> mProvinceIdsList) {
        this.mProvinceIdsList = mProvinceIdsList;
    }

    public void setRemoveList(List<String> mProvinceIdsList_Remove) {
        this.mProvinceIdsList_Remove = mProvinceIdsList_Remove;
    }

    /**
     * Only stores the index. The caller must refresh the rows so the old and new highlights are
     * redrawn.
     */
    public void setmProvincePosition(int mProvincePosition) {
        this.mProvincePosition = mProvincePosition;

    }

    public void setmProvinceList(List<ProvinceDatas.BodyBean.ProvinceBean> mProvinceList) {
        this.mProvinceList = mProvinceList;

    }

    /**
     * Bounds of all zero give the drawable no visible size, so it takes no space beside the text.
     */
    private void setTextDrawable(int id, TextView text) {
        Drawable drawable = getContext().getResources().getDrawable(id);
        drawable.setBounds(0, 0, 0, 0);
        text.setCompoundDrawables(drawable, null, null, null);

    }

    /**
     * Called with the clicked text view and its adapter position.
     */
    public interface onSelectListenner {
        void onSelect(View view, int position);
    }


}
