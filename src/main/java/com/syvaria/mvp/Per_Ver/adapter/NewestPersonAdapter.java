/*
 * Binds the newest job postings into recommendation rows showing the title, company, description,
 * post time, salary, an urgent flag and an icon. Titles whose post id is in the set given to
 * setmSet are drawn in normal gray text, and the rest in bold dark text. The icon shows the
 * applied marker first, then the brand logo, and is hidden otherwise.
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
import com.syvaria.mvp.Per_Ver.Datas.NewestDatas;
import com.syvaria.mvp.util.ComUtil;
import com.syvaria.utils.CornerTransform;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.LinkedHashSet;

public class NewestPersonAdapter extends RecyclerArrayAdapter<NewestDatas.BodyBean.PosListBean> {

    private final Activity mAct;
    /**
     * Post ids kept as strings; while it is null, every title stays bold.
     */
    private LinkedHashSet<Object> mSet;

    public LinkedHashSet<Object> getmSet() {
        return mSet;
    }

    public void setmSet(LinkedHashSet<Object> set) {
        mSet = set;
    }


    public NewestPersonAdapter(Context context, Activity act) {
        super(context);
        mAct = act;
    }
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new NewestPersonViewHolder(parent);
    }

    public class NewestPersonViewHolder extends BaseViewHolder<NewestDatas.BodyBean.PosListBean>{

        private final TextView mTvNewestJobName;
        private final TextView mTvNewestCompanyName;
        private final TextView mTvNewestDesc;
        private final TextView mTvNewestTime;
        private final TextView mTvNewestMoney;
        private final ImageView mIvNewestIcon;
        private final ImageView mIvNewestFlag;

        public NewestPersonViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_recommend_person);

            mTvNewestJobName = $(R.id.tv_newest_person_jobname);
            mTvNewestCompanyName = $(R.id.tv_newest_person_companyname);
            mTvNewestDesc = $(R.id.tv_newest_person_desc);
            mTvNewestTime = $(R.id.tv_newest_person_time);
            mTvNewestMoney = $(R.id.tv_newest_person_money);
            mIvNewestIcon = $(R.id.iv_newest_person_icon);
            mIvNewestFlag =$(R.id.iv_newest_person_flag);
        }

        @Override
        public void setData(NewestDatas.BodyBean.PosListBean data) {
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
            // The suffix is appended directly to the post time, with no distance part.
            mTvNewestTime.setText(data.getPostDateDesc()+"刷新");
            mTvNewestMoney.setText(data.getSalaryFormatDesc());


            // Matching uses the id's string form, so post id 1024 matches the entry "1024" but not
            // an Integer 1024.
            if(mSet!=null && mSet.contains(data.getPosId()+"")){
                mTvNewestJobName.setTextColor(Color.parseColor("#555555"));
                mTvNewestJobName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }else {
                mTvNewestJobName.setTextColor(Color.parseColor("#222222"));
                //设置字体样式0正常，1粗体，2斜体，3粗斜体
                mTvNewestJobName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }

            //1：已申请
            if (data.getApplyed() == 1) {
                // The applied marker wins over a logo; it is loaded as a bitmap with the memory
                // cache skipped.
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
