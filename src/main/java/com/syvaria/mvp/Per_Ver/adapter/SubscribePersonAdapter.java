/*
 * Binds subscribed job postings into list rows, each with an urgent flag, a "new" flag, the job
 * name, company, description, refresh time, salary and an icon. Two pieces of adapter state steer
 * every bind: mUnReadPosition, which sets how many leading rows carry the new flag, and mSet,
 * which holds the ids of jobs whose names are drawn greyed. Both are read in setData, so changes
 * show on rows bound after them.
 */
package com.syvaria.mvp.Per_Ver.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.syvaria.android.R;
import com.syvaria.mvp.Per_Ver.Datas.SubscribePersonDatas;
import com.syvaria.mvp.util.ComUtil;
import com.syvaria.utils.CornerTransform;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.LinkedHashSet;

public class SubscribePersonAdapter extends RecyclerArrayAdapter<SubscribePersonDatas.BodyBean.PosListBean> {
    private final Activity mAct;
    //职位名称置灰显示的职位id
    private LinkedHashSet<Object> mSet;
    private int mUnReadPosition;

    /**
     * Returns the live set the rows read, so ids added to it affect later binds.
     */
    public LinkedHashSet<Object> getmSet() {
        return mSet;
    }

    /**
     * Stores the caller's set itself, and keeps null, which greys no names.
     */
    public void setmSet(LinkedHashSet<Object> mSet) {
        this.mSet = mSet;
    }

    public SubscribePersonAdapter(Context context, Activity act) {
        super(context);
        mAct = act;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new NewestPersonViewHolder(parent);
    }

    /**
     * Counts rows from the top: a value of 3 flags positions 0, 1 and 2, and the default 0 flags
     * none.
     */
    public void setUnReadPosition(int position) {
        this.mUnReadPosition = position;
    }

    public class NewestPersonViewHolder extends BaseViewHolder<SubscribePersonDatas.BodyBean.PosListBean> {
        //职位名称
        private final TextView mTvNewestJobName;
        //公司名称
        private final TextView mTvNewestCompanyName;
        //职位描述
        private final TextView mTvNewestDesc;
        //刷新时间
        private final TextView mTvNewestTime;
        //薪资
        private final TextView mTvNewestMoney;
        //icon
        private final ImageView mIvNewestIcon;
        //加急标识
        private final ImageView mIvFaststFlag;
        //new标识
        private final ImageView mIvNewestFlag;

        public NewestPersonViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_subscribe_person);
            mTvNewestJobName = $(R.id.tv_subscribe_person_jobname);
            mTvNewestCompanyName = $(R.id.tv_subscribe_person_companyname);
            mTvNewestDesc = $(R.id.tv_subscribe_person_desc);
            mTvNewestTime = $(R.id.tv_subscribe_person_time);
            mTvNewestMoney = $(R.id.tv_subscribe_person_money);
            mIvNewestIcon = $(R.id.iv_subscribe_person_icon);
            mIvFaststFlag = $(R.id.iv_subscribe_person_flag);
            mIvNewestFlag = $(R.id.iv_subscribe_new_person_flag);
        }

        /**
         * Every view state is set both ways on each bind because holders are recycled across rows.
         */
        @Override
        public void setData(SubscribePersonDatas.BodyBean.PosListBean data) {
            super.setData(data);
            //加急
            if (data.isIsEmergency()) {
                mIvFaststFlag.setVisibility(View.VISIBLE);
            } else {
                mIvFaststFlag.setVisibility(View.GONE);
            }
            //是否显示new标识
            if (mUnReadPosition >= getAdapterPosition() + 1) {
                mIvNewestFlag.setVisibility(View.VISIBLE);
            } else {
                mIvNewestFlag.setVisibility(View.GONE);
            }
            //工作名称
            mTvNewestJobName.setText(data.getPosName());
            //公司名称
            mTvNewestCompanyName.setText(data.getComName());
            //职位描述 ：初中以上学历 |
            mTvNewestDesc.setText(data.getDesc());
            //刷新时间
            mTvNewestTime.setText(data.getPostDateDesc() + "刷新");
            //薪资
            mTvNewestMoney.setText(data.getSalaryFormatDesc());
            // Ids are matched in string form, e.g. posId 57 as "57", so the set must hold String
            // entries. A matching name is grey at normal weight, and any other name is dark and
            // bold.
            if (mSet != null && mSet.contains(data.getPosId() + "")) {
                mTvNewestJobName.setTextColor(Color.parseColor("#555555"));
                mTvNewestJobName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            } else {
                mTvNewestJobName.setTextColor(Color.parseColor("#222222"));
                mTvNewestJobName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }

            //icon
            if (data.getApplyed() == 1) {
                // For an applied job, the brand logo URL is loaded without the corner transform
                // and bypasses the memory cache.
                mIvNewestIcon.setVisibility(View.VISIBLE);
                Glide.with(getContext()).asBitmap()
                        .load(data.getBrandLogoUrl())
                        .apply(new RequestOptions()
                                .skipMemoryCache(true))
                        .into(mIvNewestIcon);
                // Returning here keeps the lower branch from reloading or hiding the icon.
                return;
            }
            // An empty or null URL hides the icon; otherwise the logo is loaded through a
            // CornerTransform built from ComUtil.dip2px(3.0F).
            if (data.getBrandLogoUrl() != null && !"".equals(data.getBrandLogoUrl())) {
                mIvNewestIcon.setVisibility(View.VISIBLE);
                //用公信息里的图
                CornerTransform transform = new CornerTransform(getContext(), ComUtil.dip2px(getContext(), 3.0F));
                transform.setExceptCorner(false, false, false, false);
                Glide.with(getContext()).asBitmap()
                        .load(data.getBrandLogoUrl())
                        .apply(new RequestOptions()
                                .skipMemoryCache(true)
                                .transform(transform))
                        .into(mIvNewestIcon);
            } else {
                //隐藏item左边的ICON
                mIvNewestIcon.setVisibility(View.GONE);
            }
        }
    }
}
