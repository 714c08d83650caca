/*
 * Shows search hits as resume cards and colors each occurrence of the current keyword in the
 * summary and job-function text. The caller sets the keyword with setmKeyWords. Each
 * ResumeAdapterHolder bind reads it from the outer adapter and passes it to getHighLightKeyWord,
 * which wraps case-insensitive literal matches in a red foreground span. The other fields follow
 * the same per-status visibility scheme as the resume list. replace is a static helper that turns
 * punctuation into semicolons.
 */
package com.syvaria.mvp.Com_Ver.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.syvaria.android.R;
import com.syvaria.mvp.Com_Ver.Datas.SearchDatas;
import com.syvaria.mvp.Com_Ver.uiview.RoundImageView;
import com.syvaria.mvp.util.ComUtil;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.yang.flowlayoutlibrary.FlowLayout;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 搜索的适配器
 */
public class SearchResultAdapter extends RecyclerArrayAdapter<SearchDatas.BodyBean.ResumesBean> {

    /**
     * Activity whose display width sets the job-intention text width on each bind.
     */
    private final Activity mAct;
    private int mType;
    /**
     * Search keyword shared by all holders. It must be non-null before any row binds, because
     * setData calls trim() on it.
     */
    private String mKeyWords;

    public SearchResultAdapter(Context context, Activity activity) {
        super(context);
        mAct = activity;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ResumeAdapterHolder(parent);
    }

    public void setType(int type) {
        mType = type;
    }
    /**
     * Takes effect only for rows bound afterwards. Rows already on screen keep their old
     * highlighting until they are rebound.
     */
    public void setmKeyWords(String keyWords) {
        mKeyWords = keyWords;
    }

    public class ResumeAdapterHolder extends BaseViewHolder<SearchDatas.BodyBean.ResumesBean> {
        private final RoundImageView mIvHeadIcon;
        private final TextView mTvResumeName;
        private final TextView mTvResumeJobEx;
        private final TextView mTvResumeJobTime;
        private final TextView mTvResumeJob;
        private final TextView mTvResumeRefreshTime;
        private final FlowLayout flKeyword;
        private final TextView mTvOnline;
        private final ConstraintLayout mConsResumeStatus;
        private final ConstraintLayout mConsResumeStatus2;
        private final ConstraintLayout mConsResumeStatus3;
        private final ConstraintLayout mConsResumeStatus4;

        public ResumeAdapterHolder(ViewGroup parent) {
            super(parent, R.layout.item_resume_serachresult);
            mIvHeadIcon = $(R.id.iv_headicon);
            mTvResumeName = $(R.id.tv_com_resume_name);
            mTvResumeJobEx = $(R.id.tv_com_resume_job_experience);
            mTvResumeJobTime = $(R.id.tv_com_resume_job_time);
            mTvResumeJob = $(R.id.tv_com_resume_job);
            mTvResumeRefreshTime = $(R.id.tv_com_resume_refresh_time);
            flKeyword = $(R.id.fl_keyword);
            mTvOnline = $(R.id.tv_online);
            mConsResumeStatus = $(R.id.cons_resumestatus);
            mConsResumeStatus2 = $(R.id.cons_resumestatus_1);
            mConsResumeStatus3 = $(R.id.cons_resumestatus_2);
            mConsResumeStatus4 = $(R.id.cons_resumestatus_3);

        }

        @Override
        public void setData(SearchDatas.BodyBean.ResumesBean data) {
            super.setData(data);
            mTvResumeName.setText(data.getDisplayName());//简历名称
            // The summary is matched against the trimmed keyword, so " java " still colors "Java"
            // in "Java Developer".
            mTvResumeJobEx.setText(getHighLightKeyWord(Color.parseColor("#ff3300"), data.getSummary(), mKeyWords.trim()));//工作经验高亮

            // An empty duration hides the time view. Any other value, including null, shows the
            // view with that text.
            if ("".equals(data.getSummaryDuration()) || data.getSummaryDuration() == "") {
                mTvResumeJobTime.setVisibility(View.GONE);
            } else {
                mTvResumeJobTime.setVisibility(View.VISIBLE);
                mTvResumeJobTime.setText(data.getSummaryDuration());//工作时间
            }

            // Joins job functions with commas. Only a non-empty list sets the job text. The joined
            // string, minus its last comma, is highlighted against the keyword as stored, without
            // trimming.
            String a = "";
            for (int i = 0; i < data.getJobFunDescs().size(); i++) {
                a += data.getJobFunDescs().get(i) + ",";
            }
            if (a.length() > 0) {
                mTvResumeJob.setText(getHighLightKeyWord(Color.parseColor("#ff3300"), a.substring(0, a.length() - 1), mKeyWords));
            }

            // Sets the job text to a third of the width ComUtil.getDisplayWidth reports, so 1080
            // gives 360.
            mTvResumeJob.setWidth(ComUtil.getDisplayWidth(mAct) / 3);
            // Shows the resume-dynamic text in this slot instead of an update time.
            mTvResumeRefreshTime.setText(data.getResumeDynamic());

           // Labels become chips in the flow layout. Taps on them do nothing.
           flKeyword.setViews(data.getLabels(), new FlowLayout.OnItemClickListener() {
                @Override
                public void onItemClick(String label) {
                }
            });

            Glide.with(getContext()).load(data.getProfilePhoto()).apply(new RequestOptions().placeholder(R.drawable.icon_defaultavatar)).into(mIvHeadIcon);

            if (data.isIsOnline()) {
                mTvOnline.setVisibility(View.VISIBLE);
            } else {
                mTvOnline.setVisibility(View.GONE);
            }


            // Codes -4 to -1 each show one status overlay and hide the avatar. Status 0 and any
            // other value show only the avatar. All five views are set each time so recycled rows
            // reset fully.
            int i = data.getResumeStatus();
            switch (i) {
                case -4:
                    mConsResumeStatus.setVisibility(View.GONE);
                    mConsResumeStatus2.setVisibility(View.GONE);
                    mConsResumeStatus3.setVisibility(View.GONE);
                    mConsResumeStatus4.setVisibility(View.VISIBLE);
                    mIvHeadIcon.setVisibility(View.GONE);
                    break;
                case -3:
                    mConsResumeStatus.setVisibility(View.GONE);
                    mConsResumeStatus2.setVisibility(View.GONE);
                    mConsResumeStatus3.setVisibility(View.VISIBLE);
                    mConsResumeStatus4.setVisibility(View.GONE);
                    mIvHeadIcon.setVisibility(View.GONE);
                    break;
                case -2:
                    mConsResumeStatus.setVisibility(View.GONE);
                    mConsResumeStatus2.setVisibility(View.VISIBLE);
                    mConsResumeStatus3.setVisibility(View.GONE);
                    mConsResumeStatus4.setVisibility(View.GONE);
                    mIvHeadIcon.setVisibility(View.GONE);
                    break;
                case -1:
                    mConsResumeStatus.setVisibility(View.VISIBLE);
                    mConsResumeStatus2.setVisibility(View.GONE);
                    mConsResumeStatus3.setVisibility(View.GONE);
                    mConsResumeStatus4.setVisibility(View.GONE);
                    mIvHeadIcon.setVisibility(View.GONE);
                    break;
                case 0:
                    mConsResumeStatus.setVisibility(View.GONE);
                    mConsResumeStatus2.setVisibility(View.GONE);
                    mConsResumeStatus3.setVisibility(View.GONE);
                    mConsResumeStatus4.setVisibility(View.GONE);
                    mIvHeadIcon.setVisibility(View.VISIBLE);
                    break;
                default:
                    mConsResumeStatus.setVisibility(View.GONE);
                    mConsResumeStatus2.setVisibility(View.GONE);
                    mConsResumeStatus3.setVisibility(View.GONE);
                    mConsResumeStatus4.setVisibility(View.GONE);
                    mIvHeadIcon.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    /**
     * Replaces each character in the set below, ASCII and full-width punctuation alike, with a
     * semicolon, then trims surrounding whitespace. For example, "Java/Android" becomes
     * "Java;Android", and null returns null.
     */
    public static String replace(String str) {
        if (str == null) {
            return null;
        }
        String clearSt = "`~!@#$%^&*()+=|{}':;',\\[\\]<>/?~！@#￥%……&;*（）——+|{}【】‘；：”“’。，、？~";//过滤的参数
        // The set sits inside a character class, so each listed character matches on its own. The
        // pattern is compiled again on every call.
        Pattern p = Pattern.compile("[" + clearSt + "]");//构建时进行了编译
        Matcher m = p.matcher(str);
        return m.replaceAll(";").trim();
    }

    /**
     * Returns the text with every case-insensitive match of the keyword colored. Pattern.quote
     * makes regex symbols literal, so "c++" matches only those three characters. Matches are found
     * left to right without overlap, so keyword "an" in "Android Analyst" colors [0,2) and [8,10).
     */
    public SpannableString getHighLightKeyWord(int color,final String context,final String keyword){
        SpannableString ss = new SpannableString(context);
        //创建此模式的模式匹配器:对待索引关键字不区分大小写，关键字按字面匹配
        Pattern p = Pattern.compile(Pattern.quote(keyword), Pattern.CASE_INSENSITIVE);// Pattern.CASE_INSENSITIVE 表示对待索引关键字不区分大小写
        Matcher m = p.matcher(ss);
        while (m.find()) {//查找字符串中是否有要标注颜色的关键字
            //使用查找所匹配字符串的开始索引
            int start = m.start();   //开始索引位置
            int end = m.end();       //结束位置
            //把要改变颜色的字符串设置一个颜色
            ss.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);  //更改特定文本的颜色
        }
        return ss;
    }

}
