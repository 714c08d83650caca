/*
 * Binds a list of industry groups, one row per group, showing the group name and its child entries
 * as labels in a LabelsView. mLangtype decides throughout whether the Chinese (cn) or English (en)
 * text is shown. A label whose id is a key in mHashMap gets the selected drawable and orange text.
 * A label whose shown text contains mkey has each case-insensitive match of the keyword colored. A
 * label click is passed to mLabelItemListenner with the child bean and its label index, so
 * setHashMap and setmLabelItemListenner must be called before rows bind or are clicked, as both
 * are used without a null check.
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
import com.syvaria.mvp.Per_Ver.Datas.CallingPersonDatas;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.LinkedHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 选择行业Adapter
 */
public class ChooseCallingPersonAdapter extends RecyclerArrayAdapter<CallingPersonDatas.BodyBean.DicBean.ListBean> {

    /**
     * 0 shows cn text and any other value shows en text; the single-argument constructor leaves it
     * at 0, the Chinese mode.
     */
    private int mLangtype;

    /**
     * Search keyword used both to decide which labels are highlighted and as the literal pattern
     * for the highlight; change it through setKeyWords and rebind the rows.
     */
    private String mkey = "";

    /**
     * Selected entries keyed by id; this adapter only tests keys with containsKey and never reads
     * the values.
     */
    private LinkedHashMap<String, Object> mHashMap;

    private LabelItemListenner mLabelItemListenner;
    public void setmLabelItemListenner(LabelItemListenner labelItemListenner) {
        this.mLabelItemListenner = labelItemListenner;
    }
    public ChooseCallingPersonAdapter(Context context) {
        super(context);
    }

    public ChooseCallingPersonAdapter(Context context, int langtype) {
        super(context);
        mLangtype = langtype;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ChooseCallingViewHolder(parent);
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
        // Pattern.quote makes the keyword match literally, so characters such as "." or "+" typed
        // by the user are not regex syntax; for example key "it" on "IT Services" matches indices
        // 0 to 2 despite the case difference.
        Pattern pt = Pattern.compile(Pattern.quote(key), Pattern.CASE_INSENSITIVE);
        Matcher mt = pt.matcher(ssb);
        int s = 0;
        int e = 0;
        // Each non-overlapping match gets its own span; with no match the string comes back with
        // no spans.
        while (mt.find()) {
            s = mt.start();
            e = mt.end();
            ssb.setSpan(new ForegroundColorSpan(color), s, e, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ssb;
    }


    /**
     * Row view holder; it reads the outer adapter's language, keyword, map and listener at bind
     * time.
     */
    class ChooseCallingViewHolder extends BaseViewHolder<CallingPersonDatas.BodyBean.DicBean.ListBean> {
        private final TextView mTvTitle;
        private final LabelsView mLabels;
        public ChooseCallingViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_choosecalling_person);
            mTvTitle = $(R.id.tv_item_choosecalling);
            mLabels = $(R.id.labels);
        }

        @Override
        public void setData(CallingPersonDatas.BodyBean.DicBean.ListBean data) {
            super.setData(data);
            if (mLangtype == 0) {
                mTvTitle.setText(data.getCn());
            } else {
                mTvTitle.setText(data.getEn());
            }
            // LabelsView calls the provider once per child, and the provider both styles the label
            // view and returns the text to show.
            mLabels.setLabels(data.getChild(), new LabelsView.LabelTextProvider<CallingPersonDatas.BodyBean.DicBean.ListBean.ChildBean>() {
                @Override
                public CharSequence getLabelText(TextView label, int position, CallingPersonDatas.BodyBean.DicBean.ListBean.ChildBean data) {
                    //需要判断数据源，将cn和en为中文和英文的自动和关键字段做高亮显示
                    label.setBackgroundColor(Color.parseColor("#f3f3f3"));
                    label.setTextColor(Color.parseColor("#555555"));
                    if (mHashMap.containsKey(data.getId())) {
                        label.setBackground(getContext().getResources().getDrawable(R.drawable.item_choosecalling_select));
                        label.setTextColor(Color.parseColor("#f26b01"));
                    }
                    // The match is tested on the name shown (cn, or en in English mode). contains
                    // is case-sensitive, while the highlight itself ignores case.
                    if ((mLangtype == 0 ? data.getCn() : data.getEn()).contains(mkey)) {
                        if (mLangtype == 0) {
                            return getHighLightKeyWord(Color.parseColor("#ff3300"), data.getCn(), mkey);
                        } else {
                            return getHighLightKeyWord(Color.parseColor("#ff3300"), data.getEn(), mkey);
                        }
                    } else {
                        if (mLangtype == 0) {
                            return data.getCn();
                        } else {
                            return data.getEn();
                        }
                    }
                }
            });
            mLabels.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
                @Override
                public void onLabelClick(TextView label, Object data, int position) {
                    // The Object passed here is the child bean that came from data.getChild() in
                    // setLabels, which is why the cast holds; position is the label's index within
                    // this row.
                    mLabelItemListenner.onSelect((CallingPersonDatas.BodyBean.DicBean.ListBean.ChildBean) data, position);
                }
            });
        }
    }

    //lable 点击监听
    public interface LabelItemListenner {
        /**
         * Receives the tapped child entry and its index among the labels of its row, not the row's
         * adapter position.
         */
        void onSelect(CallingPersonDatas.BodyBean.DicBean.ListBean.ChildBean data, int labelPosition);
    }
}
