/*
 * Recycler adapter that binds quick-chat position entries to rows. Each row shows the position
 * name, the company, a location/degree/experience line, reply time text, salary and an icon. An
 * optional set supplied through setmSet changes the name style: rows whose posId is in the set get
 * grey regular type, the rest dark bold. The icon shows the applied image when the entry is
 * applied, otherwise the brand logo if a URL exists, otherwise it is hidden. The flag image shows
 * only for emergency positions.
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
import com.syvaria.mvp.Per_Ver.Datas.QuickChatPersonDatas;
import com.syvaria.mvp.util.ComUtil;
import com.syvaria.utils.CornerTransform;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.LinkedHashSet;

public class QucikChatPersonAdapter extends RecyclerArrayAdapter<QuickChatPersonDatas.BodyBean.QuickChatPositionsBean> {


    /**
     * Optional set of ids; null means every name is drawn bold. Entries must be Strings, because
     * the lookup key is "" + posId, and an Integer 42 would never equal "42".
     */
    private LinkedHashSet<Object> mSet;

    public LinkedHashSet<Object> getmSet() {
        return mSet;
    }

    /**
     * The set is stored by reference; only rows bound after a change pick up the new styling.
     */
    public void setmSet(LinkedHashSet<Object> mSet) {
        this.mSet = mSet;
    }

    private final Activity mAct;

    public QucikChatPersonAdapter(Context context, Activity act) {
        super(context);
        mAct = act;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecommendPersonViewHolder(parent);
    }

    /**
     * Inner, non-static class, so each bind reads the adapter's current mSet.
     */
    public class RecommendPersonViewHolder extends BaseViewHolder<QuickChatPersonDatas.BodyBean.QuickChatPositionsBean> {


        private final TextView mTvNewestJobName;
        private final TextView mTvNewestCompanyName;
        private final TextView mTvNewestDesc;
        private final TextView mTvNewestTime;
        private final TextView mTvNewestMoney;
        private final ImageView mIvNewestIcon;
        private final ImageView mIvNewestFlag;

        public RecommendPersonViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_recommend_person);
            mTvNewestJobName = $(R.id.tv_newest_person_jobname);
            mTvNewestCompanyName = $(R.id.tv_newest_person_companyname);
            mTvNewestDesc = $(R.id.tv_newest_person_desc);
            mTvNewestTime = $(R.id.tv_newest_person_time);
            mTvNewestMoney = $(R.id.tv_newest_person_money);
            mIvNewestIcon = $(R.id.iv_newest_person_icon);
            mIvNewestFlag = $(R.id.iv_newest_person_flag);
        }

        @Override
        public void setData(QuickChatPersonDatas.BodyBean.QuickChatPositionsBean data) {
            super.setData(data);

            // Both branches set the flag's visibility, so a recycled holder never keeps the flag
            // from its previous item.
            if (data.isEmergencyPos()) {
                mIvNewestFlag.setVisibility(View.VISIBLE);
            } else {
                mIvNewestFlag.setVisibility(View.GONE);
            }
            // Example: with posId 42 and a set holding "42", the name turns #555555 and regular;
            // with a null set or no match, it is #222222 and bold.
            if (mSet != null && mSet.contains("" + data.getPosId())) {
                mTvNewestJobName.setTextColor(Color.parseColor("#555555"));
                mTvNewestJobName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            } else {
                mTvNewestJobName.setTextColor(Color.parseColor("#222222"));
                mTvNewestJobName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

            }
            mTvNewestJobName.setText(data.getPosName());
            mTvNewestCompanyName.setText(data.getComName());
            // Parts are concatenated as they are, so a null field appears as the text null, e.g.
            // "A / null / C".
            mTvNewestDesc.setText(data.getJobLocationDesc() + " / " + data.getReqDegreeDesc() + " / " + data.getReqWorkYearDesc());
            mTvNewestTime.setText(data.getComMinReplyIntervalDesc());
            mTvNewestMoney.setText(data.getSalaryDesc());
            // Applied state takes priority: the brand logo URL is not consulted at all in this
            // branch.
            if (data.isPerApplied()) {
                mIvNewestIcon.setVisibility(View.VISIBLE);
                // Memory cache is skipped for this load and for the logo load, so each bind
                // decodes the image again.
                Glide.with(getContext())
                        .asBitmap()
                        .load(R.drawable.icon_job_applied)
                        .apply(new RequestOptions()
                                .skipMemoryCache(true)
                        )
                        .into(mIvNewestIcon);
            } else {
                if (data.getBrandLogoUrl() != null && !"".equals(data.getBrandLogoUrl())) {
                    // The corner radius is 3 dp converted to pixels by ComUtil.dip2px for the
                    // current display.
                    CornerTransform transformation = new CornerTransform(getContext(), ComUtil.dip2px(getContext(), 3));
                    transformation.setExceptCorner(false, false, false, false);
                    Glide.with(getContext())
                            .asBitmap()
                            .load(data.getBrandLogoUrl())
                            .apply(new RequestOptions()
                                    .skipMemoryCache(true)
                                    .transform(transformation))
                            .into(mIvNewestIcon);
                    mIvNewestIcon.setVisibility(View.VISIBLE);
                } else {
                    // Not applied and no logo URL: the icon is hidden and no image load is
                    // started.
                    mIvNewestIcon.setVisibility(View.GONE);
                }
            }

        }
    }
}
