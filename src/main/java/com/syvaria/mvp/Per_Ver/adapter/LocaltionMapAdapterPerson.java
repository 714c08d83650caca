/*
 * Lists Baidu map search results (PoiInfo) as selectable rows and colours every case-insensitive
 * match of the current search keyword in each name and address. A tapped row goes to the listener
 * with its position and whether the result has coordinates, and the row whose position equals pos
 * shows a tag icon. The owner sets the keyword, listener and selected position, then refreshes the
 * list so the holders rebind with the new values.
 */
package com.syvaria.mvp.Per_Ver.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.baidu.mapapi.search.core.PoiInfo;
import com.syvaria.android.R;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LocaltionMapAdapterPerson extends RecyclerArrayAdapter<PoiInfo> {


    /**
     * Starts empty and is read at bind time, so a change shows only after rows rebind.
     */
    private String mKeyWords = "";

    public String getmKeyWords() {
        return mKeyWords;
    }

    public void setmKeyWords(String mKeyWords) {
        this.mKeyWords = mKeyWords;
    }
    /**
     * Receives the tapped position, plus true when that result has a location and false when it
     * does not.
     */
    public interface LocaltionMapItemListenner{

        void onItem(int posistion,boolean flag);
    }
    private LocaltionMapItemListenner mListenner;

    public LocaltionMapItemListenner getmListenner() {
        return mListenner;
    }

    public void setmListenner(LocaltionMapItemListenner mListenner) {
        this.mListenner = mListenner;
    }

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    /**
     * Index of the marked row; as an int field it starts at 0, so the first row is marked until
     * setPos is called.
     */
    private int pos;

    public LocaltionMapAdapterPerson(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new LocaltionMapHolder(parent);
    }

    private class LocaltionMapHolder extends BaseViewHolder<PoiInfo>{

        private final TextView mDesc;
        private final TextView mTitle;
        private final ImageView mTag;
        private final ConstraintLayout mConsLocaltion;

        public LocaltionMapHolder(ViewGroup parent) {
            super(parent,R.layout.item_localtionmap_person);
            mDesc = (TextView) $(R.id.tv_localtionmap_person_desc);
            mTitle = (TextView) $(R.id.tv_localtionmap_person_title);
            mTag = (ImageView) $(R.id.tv_localtionmap_person_tag);
            mConsLocaltion = (ConstraintLayout) $(R.id.cons_localtionmap);
        }

        @Override
        public void setData(PoiInfo data) {
            super.setData(data);
            // The click listener is replaced on every bind, so it reports the holder's current
            // position; mListenner must be set before any tap.
            mConsLocaltion.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(data.location != null)
                        mListenner.onItem(getAdapterPosition(),true);
                    else
                        mListenner.onItem(getAdapterPosition(),false);
                }
            });
            if(data.location != null){
                mTitle.setText(getHighLightKeyWord(Color.parseColor("#f26b01"),data.name,mKeyWords));
                mDesc.setText(getHighLightKeyWord(Color.parseColor("#f26b01"),data.address,mKeyWords));
            }else {
                mTitle.setText(getHighLightKeyWord(Color.parseColor("#f26b01"),data.name,mKeyWords));
                mDesc.setText("该位置不可用，请选择其他坐标");
            }

            // The tag visibility is set on every bind so a recycled holder never keeps the mark
            // from another position.
            mTag.setVisibility(View.GONE);
            if(pos == getAdapterPosition()){
                mTag.setVisibility(View.VISIBLE);
            }else {
                mTag.setVisibility(View.GONE);

            }
        }

    }

    /**
     * Wraps value in a SpannableString and adds a foreground colour span over each match of
     * keyWord, ignoring case. Example: keyword "park" in "Central Park parking" colours indices 8
     * to 12 and 13 to 17.
     */
    public SpannableString getHighLightKeyWord(int color, String value, String keyWord) {
        SpannableString spannableString = new SpannableString(value);
        // the keyword is matched literally, not as a regular expression
        Pattern pattern = Pattern.compile(Pattern.quote(keyWord),Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(spannableString);
        // Each find call resumes after the previous match, so every occurrence gets its own span;
        // exclusive-exclusive spans do not grow when text is inserted at their edges.
        while (matcher.find()){
            int start = matcher.start();
            int end = matcher.end();

            spannableString.setSpan(new ForegroundColorSpan(color),start,end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        }

        return spannableString;
    }

}
