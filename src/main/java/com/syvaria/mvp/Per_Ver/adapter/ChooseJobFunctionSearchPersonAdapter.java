/*
 * Binds job-function search results, one row per second-level entry, showing its title and its
 * third-level children as labels in a LabelsView. mLangType is checked once per bind to pick one
 * of two label providers, which differ only in using cn or en text. Each provider marks a label as
 * selected when its id is a key in mHashMap and colors keyword matches through
 * getHighLightKeyWord. A label click is forwarded to mLabelItemListenner, so setHashMap and
 * setmLabelItemListenner must be called before rows bind or are clicked.
 */
package com.syvaria.mvp.Per_Ver.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.ViewGroup;
import android.widget.TextView;

import com.donkingliang.labels.LabelsView;
import com.syvaria.android.R;
import com.syvaria.mvp.Per_Ver.Datas.JobfunctionPersonDatas;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.LinkedHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 求职者版，行业职能搜索适配器
 *
 */
public class ChooseJobFunctionSearchPersonAdapter extends RecyclerArrayAdapter<JobfunctionPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX> {
    /**
     * 0 selects cn text for both the title and the labels; any other value selects en.
     */
    private int mLangType;
    /**
     * Keyword set by setKeyWords; a rebind is needed before label text reflects a new value.
     */
    private String mkey = "";
    private LabelItemListenner mLabelItemListenner;
    /**
     * Only its keys are read here, to mark labels whose child id is selected.
     */
    private LinkedHashMap<String, Object> mHashMap;
    public void setmLabelItemListenner(LabelItemListenner labelItemListenner) {
        this.mLabelItemListenner = labelItemListenner;
    }
    public ChooseJobFunctionSearchPersonAdapter(Context context, int langType) {
        super(context);
        mLangType = langType;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ChooseJobFunctionSearchViewHolder(parent);
    }

    /*
         *设置关键字
         */
    public void setKeyWords(String key) {
        this.mkey = key;
    }

    /**
     * 设置Map
     *
     * @param linkedHashMap
     */
    public void setHashMap(LinkedHashMap<String, Object> linkedHashMap) {
        this.mHashMap = linkedHashMap;
    }

    /*
         * 关键字高亮
         * @params color 关键字高亮颜色
         * @params str 匹配字符串
         * @params key 匹配的关键字
         */
    public SpannableString getHighLightKeyWord(int color, String str, String key) {
        SpannableString ssb = new SpannableString(str);
        // The keyword is quoted so it matches as plain text, and the flag lets "sales" color
        // "Sales" once a label has been chosen for highlighting.
        Pattern pt = Pattern.compile(Pattern.quote(key), Pattern.CASE_INSENSITIVE);
        Matcher mt = pt.matcher(ssb);
        int s = 0;
        int e = 0;
        // Each non-overlapping occurrence gets a separate span, so "ab" in "abcab" colors indices
        // 0 to 2 and 3 to 5.
        while (mt.find()) {
            s = mt.start();
            e = mt.end();
            ssb.setSpan(new ForegroundColorSpan(color), s, e, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ssb;
    }


    class ChooseJobFunctionSearchViewHolder extends BaseViewHolder<JobfunctionPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX> {
        private final TextView mTvTitle;
        private final LabelsView mLabels;

        public ChooseJobFunctionSearchViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_choosejobcuntion_search_person);
            mTvTitle = $(R.id.tv_item_choosejob_search);
            mLabels = $(R.id.lables_choosejob_search);
        }

        @Override
        public void setData(JobfunctionPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX data) {
            super.setData(data);
            // The language branch picks the provider once per row rather than once per label; both
            // branches then share the same click listener set below.
            if (mLangType == 0) {
                mTvTitle.setText(data.getCn());
                mLabels.setLabels(data.getChild(), new LabelsView.LabelTextProvider<JobfunctionPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX.ChildBean>() {
                    @Override
                    public CharSequence getLabelText(TextView label, int position, JobfunctionPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX.ChildBean bean) {
                        //需要判断数据源，将cn和en为中文和英文的自动和关键字段做高亮显示
                        label.setBackgroundColor(Color.parseColor("#f3f3f3"));
                        label.setTextColor(Color.parseColor("#555555"));
                        if (mHashMap.containsKey(bean.getId())) {
                            label.setBackground(getContext().getResources().getDrawable(R.drawable.item_choosecalling_select));
                            label.setTextColor(Color.parseColor("#f26b01"));
                        }
                        // The containment test is case-sensitive, so a differently cased cn match
                        // is returned as plain text even though getHighLightKeyWord itself ignores
                        // case.
                        if (bean.getCn().contains(mkey)) {
                            return getHighLightKeyWord(Color.parseColor("#ff3300"), bean.getCn(), mkey);
                        } else {
                            return bean.getCn();
                        }
                    }
                });
            } else {
                mTvTitle.setText(data.getEn());
                mLabels.setLabels(data.getChild(), new LabelsView.LabelTextProvider<JobfunctionPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX.ChildBean>() {
                    @Override
                    public CharSequence getLabelText(TextView label, int position, JobfunctionPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX.ChildBean bean) {
                        //需要判断数据源，将cn和en为中文和英文的自动和关键字段做高亮显示
                        label.setBackgroundColor(Color.parseColor("#f3f3f3"));
                        label.setTextColor(Color.parseColor("#555555"));
                        if (mHashMap.containsKey(bean.getId())) {
                            label.setBackground(getContext().getResources().getDrawable(R.drawable.item_choosecalling_select));
                            label.setTextColor(Color.parseColor("#f26b01"));
                        }
                        // For example with key "SALES", the label "Sales" fails this test and is
                        // returned unhighlighted, while key "Sales" colors indices 0 to 5.
                        if (bean.getEn().contains(mkey)) {
                            return getHighLightKeyWord(Color.parseColor("#ff3300"), bean.getEn(), mkey);
                        } else {
                            return bean.getEn();
                        }
                    }
                });
            }
            mLabels.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
                @Override
                public void onLabelClick(TextView label, Object data, int position) {
                    // The Object is one of the ChildBean entries given to setLabels from
                    // data.getChild(), so the cast matches the list type.
                    mLabelItemListenner.onSelect((JobfunctionPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX.ChildBean) data, position);
                }
            });
        }
    }

    //lable 点击监听
    public interface LabelItemListenner {
        /**
         * labelPosition is the label's index inside its row, not the row's adapter position.
         */
        void onSelect(JobfunctionPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX.ChildBean data, int labelPosition);
    }
}
