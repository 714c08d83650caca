/*
 * Shows search suggestion strings, each with the current keyword colored orange wherever it
 * occurs, ignoring case. The keyword is set through setmKeyWords and read on every bind, so it
 * must be non-null before rows are bound, because it goes into Pattern.quote.
 */
package com.syvaria.mvp.Per_Ver.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvaria.android.R;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * @Description 搜索提示项的适配器
 */
public class SearchValuesPersonAdapter extends RecyclerArrayAdapter<String>{

    private ArrayList<String> mList;
    //搜索关键字，highlight
    private String mKeyWords;

    public String getmKeyWords() {
        return mKeyWords;
    }

    public void setmKeyWords(String keyWords) {
        this.mKeyWords = keyWords;
    }

    public SearchValuesPersonAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new SearchResultViewHolder(parent);
    }

    /**
     * Adds a span for each literal, case-insensitive match: keyword "ui" in "UI设计" colors [0,2),
     * and "c++" matches as text rather than as a regex. A suggestion with no match is shown
     * uncolored.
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
            // EXCLUSIVE_EXCLUSIVE keeps the color confined to the matched characters.
            spannableString.setSpan(new ForegroundColorSpan(mGreen), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    private class SearchResultViewHolder extends BaseViewHolder<String> {

        private final TextView mTvSearch;

        public SearchResultViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_searchresult_person);
            mTvSearch = $(R.id.tv_search_result_person);
        }

        @Override
        public void setData(String data) {
            super.setData(data);
            // The spannable is rebuilt on each bind, so a new keyword shows once the list is
            // refreshed.
            mTvSearch.setText(getHighLightKeyWord(Color.parseColor("#f26b01"), data, mKeyWords));
        }
    }
}
