/*
 * Binds nearby job postings into rows showing the title, company, description, post time with
 * optional distance, salary, an urgent flag and an icon. A set of post ids supplied by the caller
 * switches a title from bold dark text to normal gray text. The icon shows the applied marker when
 * the post has been applied to, otherwise the brand logo when one is given, otherwise nothing.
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
import com.syvaria.mvp.Per_Ver.Datas.NearbyPersonDatas;
import com.syvaria.mvp.util.ComUtil;
import com.syvaria.utils.CornerTransform;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.orhanobut.logger.Logger;

import java.util.LinkedHashSet;

public class NearbyPersonAdapter extends RecyclerArrayAdapter<NearbyPersonDatas.BodyBean.PosListBean> {

    private final Activity mAct;
    /**
     * Post ids stored as strings; while it is null, every title is bold.
     */
    private LinkedHashSet<Object> mSet;

    public LinkedHashSet<Object> getmSet() {
        return mSet;
    }

    public void setmSet(LinkedHashSet<Object> set) {
        mSet = set;
    }

    public NearbyPersonAdapter(Context context, Activity act) {
        super(context);
        mAct = act;
    }
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new NewestPersonViewHolder(parent);
    }

    public class NewestPersonViewHolder extends BaseViewHolder<NearbyPersonDatas.BodyBean.PosListBean>{

        private final TextView mTvNewestJobName;
        private final TextView mTvNewestCompanyName;
        private final TextView mTvNewestDesc;
        private final TextView mTvNewestTime;
        private final TextView mTvNewestMoney;
        private final ImageView mIvNewestIcon;
        private final ImageView mIvNewestFlag;

        public NewestPersonViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_nearby_person);

            mTvNewestJobName = $(R.id.tv_nearby_person_jobname);
            mTvNewestCompanyName = $(R.id.tv_nearby_person_companyname);
            mTvNewestDesc = $(R.id.tv_nearby_person_desc);
            mTvNewestTime = $(R.id.tv_nearby_person_time);
            mTvNewestMoney = $(R.id.tv_nearby_person_money);
            mIvNewestIcon = $(R.id.iv_nearby_person_icon);
            mIvNewestFlag =$(R.id.iv_nearby_person_flag);
        }

        @Override
        public void setData(NearbyPersonDatas.BodyBean.PosListBean data) {
            super.setData(data);

            // Both branches set visibility because holders are reused; a flag left visible by an
            // earlier row would otherwise stay.
            if(data.isIsEmergency()){
                mIvNewestFlag.setVisibility(View.VISIBLE);
            }else {
                mIvNewestFlag.setVisibility(View.GONE);
            }

            mTvNewestJobName.setText(data.getPosName());
            mTvNewestCompanyName.setText(data.getComName());
            mTvNewestDesc.setText(data.getDesc() );

            // Only an empty distance string drops the distance part; otherwise the distance
            // follows the time after a " / " separator.
            if("".equals(data.getDistanceDesc()) || data.getDistanceDesc() == "") {
                mTvNewestTime.setText(data.getPostDateDesc()+"刷新");
            }else {
                mTvNewestTime.setText(data.getPostDateDesc()+"刷新"+"  /  "+data.getDistanceDesc());
            }
            mTvNewestMoney.setText(data.getSalaryFormatDesc());

            // Logs the post id at error level on every bind.
            Logger.e("adapter data.getPosId() = "+data.getPosId());
            // The lookup uses the id's string form, so post id 1024 matches only the entry "1024";
            // an Integer 1024 in the set would not match.
            if(mSet!=null && mSet.contains(data.getPosId()+"")){
                mTvNewestJobName.setTextColor(Color.parseColor("#555555"));
                mTvNewestJobName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }else {
                mTvNewestJobName.setTextColor(Color.parseColor("#222222"));
                mTvNewestJobName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }

            //1：已申请
            if (data.getApplyed() == 1) {
                // The applied marker wins over a logo; Glide loads it as a bitmap and skips the
                // memory cache.
                mIvNewestIcon.setVisibility(View.VISIBLE);
                Glide.with(getContext())
                        .asBitmap()
                        .load(R.drawable.icon_job_applied)
                        .apply(new RequestOptions().skipMemoryCache(true))
                        .into(mIvNewestIcon);
            } else if (data.getBrandLogoUrl() != null && !"".equals(data.getBrandLogoUrl())) {
                mIvNewestIcon.setVisibility(View.VISIBLE);
                // CornerTransform is built with 3 dp converted to pixels by ComUtil.dip2px, and
                // setExceptCorner gets four false arguments.
                CornerTransform transformation = new CornerTransform(getContext(), ComUtil.dip2px(getContext(), 3));
                transformation.setExceptCorner(false, false, false, false);
                Glide.with(getContext())
                        .asBitmap()
                         .load(data.getBrandLogoUrl())
                         .apply(new RequestOptions().skipMemoryCache(true).transform(transformation))
                         .into(mIvNewestIcon);
            } else {
                // When the post is not applied to and the logo URL is null or empty, the icon is
                // hidden so a recycled row drops its old image.
                mIvNewestIcon.setVisibility(View.GONE);
            }
        }
    }
}
