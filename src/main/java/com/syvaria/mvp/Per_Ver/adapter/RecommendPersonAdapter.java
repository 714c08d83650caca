/*
 * Fills each job-posting row of a recycler list from a PosListBean: title, company, description,
 * refresh time, salary, an emergency flag and one icon. OnCreateViewHolder builds a holder that
 * finds its views once, and setData rebinds all of them every time the row is reused. The adapter
 * keeps one shared set, handed in through setmSet, that setData reads on each bind to choose the
 * title style, so a change to that set only shows once the rows are bound again.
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

public class RecommendPersonAdapter extends RecyclerArrayAdapter<NewestDatas.BodyBean.PosListBean> {
    private final Activity mAct;
    /**
     * Posting ids that get the read title style; null means every row is styled as unread. setData
     * looks up the id as a String, so an entry must be the String form of getPosId() to match, not
     * a boxed number.
     */
    private LinkedHashSet<Object> mSet;

    public LinkedHashSet<Object> getmSet() {
        return mSet;
    }

    public void setmSet(LinkedHashSet<Object> mSet) {
        this.mSet = mSet;
    }

    public RecommendPersonAdapter(Context context, Activity activity) {
        super(context);
        mAct = activity;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {

        // viewType is ignored, so every row uses the same layout and holder type.
        return new RecommendPersonViewHolder(parent);
    }

    public class RecommendPersonViewHolder extends BaseViewHolder<NewestDatas.BodyBean.PosListBean> {
        //view
        private final TextView mTvNewestJobName;
        private final TextView mTvNewestCompanyName;
        private final TextView mTvNewestDesc;
        private final TextView mTvNewestTime;
        private final TextView mTvNewestMoney;
        private final ImageView mIvNewestIcon;
        private final ImageView mIvNewestFlag;

        public RecommendPersonViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_recommend_person);
            // Views are looked up once per holder here so setData can reuse them on every bind.
            mTvNewestJobName = $(R.id.tv_newest_person_jobname);
            mTvNewestCompanyName = $(R.id.tv_newest_person_companyname);
            mTvNewestDesc = $(R.id.tv_newest_person_desc);
            mTvNewestTime = $(R.id.tv_newest_person_time);
            mTvNewestMoney = $(R.id.tv_newest_person_money);
            mIvNewestIcon = $(R.id.iv_newest_person_icon);
            mIvNewestFlag = $(R.id.iv_newest_person_flag);
        }

        @Override
        public void setData(NewestDatas.BodyBean.PosListBean data) {
            super.setData(data);
            // Holders are recycled, so each choice below sets a state both ways; leaving one
            // branch out would carry a flag, style or icon over from the row shown before.
            if (data.isIsEmergency()) {
                mIvNewestFlag.setVisibility(View.VISIBLE);
            } else {
                mIvNewestFlag.setVisibility(View.GONE);
            }
            //判断是否已经读过：
            if (mSet != null && mSet.contains(""+data.getPosId())) {
                //变灰
                mTvNewestJobName.setTextColor(Color.parseColor("#555555"));
                // Id found in mSet: normal weight instead of bold.
                mTvNewestJobName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            } else {
                // No set, or id not in it: bold title.
                mTvNewestJobName.setTextColor(Color.parseColor("#222222"));
                mTvNewestJobName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }
            mTvNewestJobName.setText(data.getPosName());
            mTvNewestCompanyName.setText(data.getComName());
            mTvNewestDesc.setText(data.getDesc());
            // The refresh time text gets a fixed suffix appended.
            mTvNewestTime.setText(data.getPostDateDesc() + "刷新");
            mTvNewestMoney.setText(data.getSalaryFormatDesc());
            // Only a value of exactly 1 shows the applied icon in place of the brand logo; any
            // other value falls through to the logo branch.
            if (data.getApplyed() == 1) {//已申请：
                mIvNewestIcon.setVisibility(View.VISIBLE);
                // Both icon loads skip Glide's memory cache; loading into the same ImageView also
                // replaces any earlier request made for this recycled view.
                Glide.with(getContext())
                        .asBitmap()
                        .load(R.drawable.icon_job_applied)
                        .apply(new RequestOptions()
                                .skipMemoryCache(true)
                        ).into(mIvNewestIcon);
            } else {
                //设置图标
                if (data.getBrandLogoUrl() != null && !"".equals(data.getBrandLogoUrl())) {
                    // Corner radius of 3 dp, passed through ComUtil.dip2px before the transform
                    // gets it.
                    CornerTransform cornerTransform = new CornerTransform(getContext(), ComUtil.dip2px(getContext(), 3));
                    cornerTransform.setExceptCorner(false, false, false, false);
                    Glide.with(getContext())
                            .asBitmap()
                            .load(data.getBrandLogoUrl())
                            .apply(new RequestOptions()
                                    .skipMemoryCache(true)
                                    .transform(cornerTransform)
                            ).into(mIvNewestIcon);

                    mIvNewestIcon.setVisibility(View.VISIBLE);
                } else {
                    // Null or empty logo URL: the icon is hidden.
                    mIvNewestIcon.setVisibility(View.GONE);
                }
            }
        }



    }
}
