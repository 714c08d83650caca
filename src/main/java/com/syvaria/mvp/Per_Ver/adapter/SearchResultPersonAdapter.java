/*
 * Binds job postings from a search result into list rows, coloring every case-insensitive match of
 * the search keyword in the job and company names. The adapter holds two pieces of state that each
 * row bind reads: the keyword, set through setkeyWords, and the set of job ids whose names are
 * drawn greyed, set through setmSet. The holder's setData reads both whenever a row is bound, so a
 * change shows only on rows bound after it. The keyword must be non-null by then, because it goes
 * straight into Pattern.quote.
 */
package com.syvaria.mvp.Per_Ver.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.syvaria.android.R;
import com.syvaria.mvp.Per_Ver.Datas.SearchResultPersonData;
import com.syvaria.mvp.util.ComUtil;
import com.syvaria.utils.CornerTransform;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.LinkedHashSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SearchResultPersonAdapter extends RecyclerArrayAdapter<SearchResultPersonData.BodyBean.PosListBean> {
    private final Activity mAct;
    //职位名称置灰显示的职位id
    private LinkedHashSet<Object> mSet;
    //搜索关键字，highlight
    private String mKeyWords;

    /**
     * Returns the same set the rows read, so an id added to it greys that job name from the next
     * bind on.
     */
    public LinkedHashSet<Object> getmSet() {
        return mSet;
    }

    /**
     * Keeps the caller's set itself rather than a copy, so later changes the caller makes to it
     * reach rows bound afterwards.
     */
    public void setmSet(LinkedHashSet<Object> mSet) {
        this.mSet = mSet;
    }

    public SearchResultPersonAdapter(Context context, Activity act) {
        super(context);
        this.mAct = act;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same row holder; viewType is ignored.
        return new SearchResultPersonViewHolder(parent);
    }

    /**
     * Rows already on screen keep their old highlight until they are bound again.
     */
    public void setkeyWords(String keyWords) {
        mKeyWords = keyWords;
    }

    /**
     * Returns ret with a ForegroundColorSpan in mGreen over each match of keywordStr.
     * Pattern.quote makes characters such as "+" or "." match literally, and CASE_INSENSITIVE lets
     * "java" in "Java开发(JAVA)" match twice, giving spans [0,4) and [7,11). Text with no match
     * comes back uncolored.
     */
    public SpannableString getHighLightKeyWord(int mGreen, String ret, String keywordStr) {
        SpannableString spannableString = new SpannableString(ret);
        //不区分大小写，按字面匹配关键字
        Pattern pattern = Pattern.compile(Pattern.quote(keywordStr), Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(spannableString);
        while (matcher.find()) {
            //找到Key位置
            int start = matcher.start();
            int end = matcher.end();
            // EXCLUSIVE_EXCLUSIVE stops the color from spreading to text inserted at either edge
            // of a match.
            spannableString.setSpan(new ForegroundColorSpan(mGreen), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    public class SearchResultPersonViewHolder extends BaseViewHolder<SearchResultPersonData.BodyBean.PosListBean> {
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
        //加急
        private final ImageView mIvNewestFlag;

        public SearchResultPersonViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_searchresultlist_person);
            mTvNewestJobName = $(R.id.tv_newest_person_jobname);
            mTvNewestCompanyName = $(R.id.tv_newest_person_companyname);
            mTvNewestDesc = $(R.id.tv_newest_person_desc);
            mTvNewestTime = $(R.id.tv_newest_person_time);
            mTvNewestMoney = $(R.id.tv_newest_person_money);
            mIvNewestIcon = $(R.id.iv_newest_person_icon);
            mIvNewestFlag = $(R.id.iv_newest_person_flag);
        }

        /**
         * Each view state below is set both ways because the holder is reused for other rows;
         * dropping an else branch would leave a previous row's flag, color or icon on this one.
         */
        @Override
        public void setData(SearchResultPersonData.BodyBean.PosListBean data) {
            super.setData(data);
            //加急
            if (data.isIsEmergency()) {
                mIvNewestFlag.setVisibility(View.VISIBLE);
            } else {
                mIvNewestFlag.setVisibility(View.GONE);
            }
            //职位名称
            String jobName = data.getPosName();
            // The span color overrides the base text color set further down, so matched letters
            // stay orange even when the name is greyed.
            mTvNewestJobName.setText(getHighLightKeyWord(Color.parseColor("#f26b01"), jobName, mKeyWords));
            //公司名称
            String companyname = data.getComName();
            mTvNewestCompanyName.setText(getHighLightKeyWord(Color.parseColor("#f26b01"), companyname, mKeyWords));
            //职位描述,初中以上学历|..
            mTvNewestDesc.setText(data.getDesc());
            //刷新时间
            String time = data.getPostDateDesc();
            mTvNewestTime.setText(time + "刷新");
            //薪资
            mTvNewestMoney.setText(data.getSalaryFormatDesc());
            // Ids are looked up in their string form (posId 123 is looked for as "123"), so the
            // set must hold String entries. A null set greys nothing; a name whose id is in the
            // set is grey at normal weight, and every other name is dark and bold.
            if (mSet != null && mSet.contains(data.getPosId() + "")) {
                mTvNewestJobName.setTextColor(Color.parseColor("#555555"));
                mTvNewestJobName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            } else {
                mTvNewestJobName.setTextColor(Color.parseColor("#222222"));
                mTvNewestJobName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }
            //icon
            if (data.getApplyed() == 1) {
                //用已经投递的图标
                mIvNewestIcon.setVisibility(View.VISIBLE);
                // An applied job shows the fixed applied icon and bypasses Glide's memory cache.
                Glide.with(getContext()).asBitmap()
                        .load(R.drawable.icon_job_applied)
                        .apply(new RequestOptions()
                                .skipMemoryCache(true))
                        .into(mIvNewestIcon);
                // Returning here skips the brand-logo branch, so the applied icon is not replaced.
                return;
            }
            // Only a non-null, non-empty logo URL is loaded, through a CornerTransform built from
            // ComUtil.dip2px(3.0F). Otherwise the icon is hidden, so a recycled row does not keep
            // a previous logo.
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
