/*
 * Binds and handles clicks for a chat row carrying a pushed job position. The message's custom
 * bytes are parsed into an IMPosPushDatas whose name, salary, location, degree, work years and
 * description fill the card, together with a month-day time line and push text. A time header
 * above the row follows the same day-count rules as the custom-initiated row, except that the
 * first row always shows it with the time alone. Tapping the row parses the payload again and
 * opens ContentActivity on fragment index 147 with the position id.
 */
package com.syvaria.mvp.Per_Ver.adapter.imchat;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syvaria.android.R;
import com.syvaria.mvp.Com_Ver.actvity.ContentActivity;
import com.syvaria.mvp.Per_Ver.Datas.IMPosPushDatas;
import com.syvaria.mvp.util.ComUtil;
import com.syvaria.utils.GsonUtil;
import com.orhanobut.logger.Logger;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.jetbrains.annotations.NotNull;

public class CustomItemPosPushProvider extends BaseItemProvider<V2TIMMessage> {
    private Date old,now;
    /**
     * Formatted timestamps of the previous and current messages, stored by convert just before
     * they are compared.
     */
    private String timestamp;
    private String timestamp2;
    private IMPosPushDatas PosChangedData;
    @Override
    public void convert(@NotNull BaseViewHolder baseViewHolder, V2TIMMessage v2TIMMessage) {
        byte[] data = v2TIMMessage.getCustomElem().getData();
        String tempString = new String(data);
        // The parsed payload is held in a field. It is overwritten by each bind, so it reflects
        // the row bound last.
        PosChangedData = GsonUtil.GsonToBean(tempString, IMPosPushDatas.class);

        TextView mTvTime =  baseViewHolder.findView(R.id.item_tv_time);
        baseViewHolder.setText(R.id.tv_imchat_customreciver_posname,PosChangedData.getPosName());
        // The text is set in both branches, so a recycled row never keeps another item's salary.
        // An empty description only hides the view.
        if(!PosChangedData.getSalaryDesc().equals("")){
            baseViewHolder.setVisible(R.id.tv_imchat_customreciver_money,true);
            baseViewHolder.setText(R.id.tv_imchat_customreciver_money,PosChangedData.getSalaryDesc());
        }else {
            baseViewHolder.setVisible(R.id.tv_imchat_customreciver_money,false);
            baseViewHolder.setText(R.id.tv_imchat_customreciver_money,PosChangedData.getSalaryDesc());
        }
        // Location, degree and work-year descriptions are joined with slashes, for example A / B /
        // C.
        baseViewHolder.setText(R.id.tv_imchat_customreciver_desc,PosChangedData.getJobLocationDesc()+" / "
        +PosChangedData.getReqDegreeDesc()+" / "
        +PosChangedData.getReqWorkYearDesc());
        baseViewHolder.setText(R.id.tv_imchat_customreciver_content,PosChangedData.getPositionDesc());

        // The formatted time is split into date and clock pieces. For 2022-03-01 12:40:33 the card
        // line reads 03月01日 12:40, then two spaces and the push description.
        String formateTrackTime= ComUtil.formateTrackTime(v2TIMMessage.getTimestamp()*1000);
        String[] split0 = formateTrackTime.split(" ");
        String[] split1 = split0[0].split("-");
        String string01 = split1[1]+"月";
        String string11 = split1[2]+"日";
        String[] split2 = split0[1].split(":");
        String string02 = split2[0];
        String string12 = split2[1];

        baseViewHolder.setText(R.id.tv_imchat_customreciver_time,string01+string11+" "+string02+":"+string12+"  "+PosChangedData.getPushDesc());

        // Rows after the first compare themselves with the preceding adapter item. The day-count
        // and header rules below match the custom-initiated row.
        if(baseViewHolder.getAdapterPosition()>0){
            String formateTrackTime0 = ComUtil.formateTrackTime(getAdapter().getItem(baseViewHolder.getAdapterPosition()-1).getTimestamp()*1000);
            String formateTrackTime00= ComUtil.formateTrackTime(v2TIMMessage.getTimestamp()*1000);
            timestamp = formateTrackTime0;
            timestamp2 = formateTrackTime00;

            SimpleDateFormat nowformat =new SimpleDateFormat("yyyy-MM-dd");
            Date date = new Date(v2TIMMessage.getTimestamp() * 1000);

            try {
                old = nowformat.parse(nowformat.format(date));
                now = nowformat.parse(nowformat.format(new Date()));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            long time1 = old.getTime();
            long time2 = now.getTime();
            long diff = time2 - time1;
            // Whole days between the midnight of the message date and today's midnight. A same-day
            // message gives 0, so only the clock time is shown.
            long day = diff / (1000*60*60*24);
            Logger.e("day = "+day);
            String tempString1 = ComUtil.formateTrackTime(v2TIMMessage.getTimestamp()*1000);
            // The header appears only when the helper's comparison of the stored previous and
            // current timestamps exceeds 5.
            if(ComUtil.formateString(timestamp, timestamp2)>5){
                mTvTime.setVisibility(View.VISIBLE);
                String[] split = tempString1.split(" ");
                if(day ==0 ){
                    // Dropping the last three characters turns a clock part like 12:40:33 into
                    // 12:40.
                    mTvTime.setText(split[1].substring(0,split[1].length()-3));
                } else if(day == 1){
                    mTvTime.setText("昨天 "+split[1].substring(0,split[1].length()-3));
                }else if(day>=2&&day<7){
                    // Between two and six days ago, a date inside the current week shows a
                    // weekday; otherwise it shows month and day.
                    if(ComUtil.isSameWeekWithToday(date)){
                        //                        1. 时间是[2~7)天，是本周内
//                       显示成  周四 12:40
                        mTvTime.setText(ComUtil.getWeek(split[0])+" "+split[1].substring(0,split[1].length()-3));
                    }else {
//                        2. 时间是[2~7)天，不是周内
//                        显示成 03月01日 12:40
                        String[] split01 = split[0].split("-");
                        String string = split01[1]+"月";
                        String string10 = split01[2]+"日";
                        mTvTime.setText(string+string10+" "+split[1].substring(0,split[1].length()-3));
                    }
                } else if (day>=7){
//                    3.超过一周的
//                    显示成 2022年03月01日 12:40
                    String[] split01 = split[0].split("-");
                    String string = split01[0]+"年";
                    String string000 = split01[1]+"月";
                    String string10 = split01[2]+"日";
                    mTvTime.setText(string+string000+string10+" "+split[1].substring(0,split[1].length()-3));
                }
            }else {
                mTvTime.setVisibility(View.GONE);
            }
        }else if(baseViewHolder.getAdapterPosition()==0){
            // At position 0 the fetched item is the row itself, so both stored timestamps come
            // from the same message.
            String formateTrackTime0 = ComUtil.formateTrackTime(getAdapter().getItem(baseViewHolder.getAdapterPosition()).getTimestamp()*1000);
            String formateTrackTime00 = ComUtil.formateTrackTime(v2TIMMessage.getTimestamp()*1000);
            timestamp = formateTrackTime0;
            timestamp2 = formateTrackTime00;
            mTvTime.setVisibility(View.VISIBLE);
            String tempString1 = ComUtil.formateTrackTime(v2TIMMessage.getTimestamp()*1000);

            String[] split3 = tempString1.split(" ");
            mTvTime.setText(split3[1].substring(0,split3[1].length()-3));


        }



    }

    @Override
    public int getLayoutId() {
        return R.layout.item_imchat_pospush;
    }

    @Override
    public int getItemViewType() {
        return 23;
    }

    @Override
    public void onClick(@NotNull BaseViewHolder helper, @NotNull View view, V2TIMMessage v2TIMMessage, int position) {
        super.onClick(helper, view, v2TIMMessage, position);
        // The click reads the clicked message's own payload rather than the field set in convert,
        // because that field holds whichever row was bound last.
        byte[] data0 = v2TIMMessage.getCustomElem().getData();
        String data00 = new String(data0);
        Logger.e("CustomerTempString = "+data00);
        IMPosPushDatas imPosPushDatas = GsonUtil.GsonToBean(data00, IMPosPushDatas.class);
        // 147 goes into the key_fragment extra. The two added extras carry the position id as a
        // string and the tag single.
        Intent fragmentIntent = getFragmentIntent(147);
        fragmentIntent.putExtra("jobdetails_posid_single_person", String.valueOf(imPosPushDatas.getPosId()));
        fragmentIntent.putExtra("jobdetails_tag_single_person", "single");
        // The activity is started from the provider's context.
        context.startActivity(fragmentIntent);

    }
    /**
     * 获取fragment的Intent
     *
     * @param fragmentIndex
     * @return
     */
    protected Intent getFragmentIntent(int fragmentIndex) {
        // Builds the ContentActivity intent and adds the fragment index under key_fragment for the
        // target screen to read.
        Intent intent = getContentActivityIntent();
        intent.putExtra("key_fragment", fragmentIndex);
        return intent;
    }

    /**
     * 获取跳转到ContentActivity的Intent
     *
     * @return
     */
    protected Intent getContentActivityIntent() {
        return new Intent(context, ContentActivity.class);
    }

}
