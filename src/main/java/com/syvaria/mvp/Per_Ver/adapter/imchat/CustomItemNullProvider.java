/*
 * Binds a chat list row for a custom message the current user started. It hides the send block,
 * shows a fixed tag with a drawable background and white text, and then decides whether and how to
 * show a time header above the row. That header depends on the previous adapter item's timestamp
 * and on how many calendar days lie between the message and today. The midnight dates used for
 * that count are kept in the old and now fields between binds.
 */
package com.syvaria.mvp.Per_Ver.adapter.imchat;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.syvaria.android.R;
import com.syvaria.mvp.Per_Ver.Datas.CustomInitiatedData;
import com.syvaria.mvp.util.ComUtil;
import com.orhanobut.logger.Logger;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class CustomItemNullProvider extends BaseItemProvider<V2TIMMessage> {
    private TextView mTvCustomPosName, mTvCustomMoney,mTvCustomDesc,mTvCustomContent,mTvCustomTime,mTvTime;
    private ConstraintLayout mConsInterview,mConsContent;
    private ImageView mIvHead;
    private RelativeLayout mRlCustomSend;
    private TextView mTvTag;
    /**
     * Midnight of the message's day and of today, recomputed on each bind of a row past the first.
     */
    private Date old,now;
    private V2TIMMessage v2TIMMessage;
    private String tempString;
    private String uri;
    private CustomInitiatedData customInitiatedData;
    @Override
    public void convert(@NotNull BaseViewHolder baseViewHolder, V2TIMMessage v2TIMMessage) {
        // Views are re-read from the holder on each bind, so the fields always point at the row
        // currently being bound.
        mTvTime = baseViewHolder.findView(R.id.item_tv_time);
        mIvHead = baseViewHolder.findView(R.id.iv_imchat_head);
        mConsContent =baseViewHolder.findView(R.id.chat_item_layout_content);
        mTvCustomPosName = baseViewHolder.findView(R.id.tv_imchat_customreciver_posname);
        mTvCustomMoney =  baseViewHolder.findView(R.id.tv_imchat_customreciver_money);
        mTvCustomDesc =  baseViewHolder.findView(R.id.tv_imchat_customreciver_desc);
        mTvCustomContent =  baseViewHolder.findView(R.id.tv_imchat_customreciver_content);
        mTvCustomTime =  baseViewHolder.findView(R.id.tv_imchat_customreciver_time);
        mRlCustomSend =  baseViewHolder.findView(R.id.rl_imchat_customsend);
        mTvTag = baseViewHolder.findView(R.id.item_tv_tag);

        // The custom element bytes are decoded with the platform default charset and parsed as a
        // JSON object into a map, from which only the uri entry is read.
        byte[] data = v2TIMMessage.getCustomElem().getData();
        String s = new String(data);
        Map<String,String> map = new Gson().fromJson(s,Map.class);
        String uri = map.get("uri");
        // These visibility and tag settings run on every bind before the header logic, so each row
        // starts from the same state. Only the header may be hidden again below.
        mRlCustomSend.setVisibility(View.GONE);
        mTvTime.setVisibility(View.VISIBLE);
        mTvTag.setVisibility(View.VISIBLE);
        mTvTag.setText("您向ta发起沟通");
        mTvTag.setBackgroundResource(R.drawable.im_custom_changpos);
        mTvTag.setTextColor(Color.parseColor("#ffffff"));


        // The first row has no predecessor to compare with, so this block is skipped and the
        // header stays visible as set above.
        if(baseViewHolder.getAdapterPosition()>0){
            // Timestamps are multiplied by 1000, treating the SDK value as seconds and turning it
            // into milliseconds for formatting.
            String formateTrackTime0 = ComUtil.formateTrackTime(getAdapter().getItem(baseViewHolder.getAdapterPosition()-1).getTimestamp()*1000);
            String formateTrackTime1= ComUtil.formateTrackTime(v2TIMMessage.getTimestamp()*1000);

            SimpleDateFormat nowformat =new SimpleDateFormat("yyyy-MM-dd");
            Date date = new Date(v2TIMMessage.getTimestamp() * 1000);

            try {
                // Formatting and reparsing with a date-only pattern drops the time of day, so both
                // Dates land on local midnight.
                old = nowformat.parse(nowformat.format(date));
                now = nowformat.parse(nowformat.format(new Date()));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            long time1 = old.getTime();
            long time2 = now.getTime();
            long diff = time2 - time1;
            // Whole calendar days between the two midnights. A message sent yesterday at 23:00 and
            // viewed today at 01:00 gives 86,400,000 ms, so day is 1.
            long day = diff / (1000*60*60*24);
            Logger.e("day = "+day);
            String tempString = ComUtil.formateTrackTime(v2TIMMessage.getTimestamp()*1000);
            // The header is shown only when the helper's comparison of the previous and current
            // formatted timestamps exceeds 5; otherwise it is hidden.
            if(ComUtil.formateString(formateTrackTime0, formateTrackTime1)>5){
                mTvTime.setVisibility(View.VISIBLE);
                String[] split = tempString.split(" ");
                if(day ==0 ){
                    // The text is split on a space into date and clock parts, and the clock part
                    // loses its last three characters, so 12:40:33 becomes 12:40.
                    mTvTime.setText(split[1].substring(0,split[1].length()-3));
                } else if(day == 1){
                    mTvTime.setText("昨天 "+split[1].substring(0,split[1].length()-3));
                }else if(day>=2&&day<7){
                    // For two to six days, the weekday form is used only when the date falls in
                    // the current week; otherwise month and day are shown.
                    if(ComUtil.isSameWeekWithToday(date)){
//                        1. 时间是[2~7)天，是本周内
//                       显示成  周四 12:40
                        mTvTime.setText(ComUtil.getWeek(split[0])+" "+split[1].substring(0,split[1].length()-3));
                    }else {
//                        2. 时间是[2~7)天，不是周内
//                        显示成 03月01日 12:40
                        String[] split1 = split[0].split("-");
                        String string = split1[1]+"月";
                        String string1 = split1[2]+"日";
                        mTvTime.setText(string+string1+" "+split[1].substring(0,split[1].length()-3));
                    }
                } else if (day>=7){
//                    3.超过一周的
//                    显示成 2022年03月01日 12:40
                    String[] split1 = split[0].split("-");
                    String string = split1[0]+"年";
                    String string01 = split1[1]+"月";
                    String string1 = split1[2]+"日";
                    mTvTime.setText(string+string01+string1+" "+split[1].substring(0,split[1].length()-3));
                }
            }else {
                mTvTime.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.item_imchatcustomsend;
    }

    @Override
    public int getItemViewType() {
        return 13;
    }
}
