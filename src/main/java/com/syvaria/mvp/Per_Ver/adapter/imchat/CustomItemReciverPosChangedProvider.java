/*
 * Renders a received custom chat message that announces a changed position, and opens that
 * position's detail screen when tapped. convert decodes the message's custom-element bytes as JSON
 * into CustomPosChangedData. It then fills the avatar, position name, salary, the "location /
 * degree / experience" line, the description and a month/day caption. For rows after the first, it
 * shows a time header above the bubble only when ComUtil.formateString reports a gap above 5
 * against the previous item, and formats that header by how many calendar days ago the message
 * arrived. onClick parses the payload again and launches ContentActivity with the new position id.
 */
package com.syvaria.mvp.Per_Ver.adapter.imchat;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syvaria.android.R;
import com.syvaria.mvp.Com_Ver.actvity.ContentActivity;
import com.syvaria.mvp.Per_Ver.Datas.CustomPosChangedData;
import com.syvaria.mvp.Per_Ver.Datas.ImHomeWithMePersonDatas;
import com.syvaria.mvp.util.ComUtil;
import com.syvaria.utils.CornerTransform;
import com.syvaria.utils.GsonUtil;
import com.orhanobut.logger.Logger;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.jetbrains.annotations.NotNull;

public class CustomItemReciverPosChangedProvider extends BaseItemProvider<V2TIMMessage> {

    /**
     * Overwritten on every convert call, so it only describes the row currently being bound;
     * onClick does not rely on it.
     */
    private CustomPosChangedData PosChangedData;
    private ImHomeWithMePersonDatas.BodyBean.ItemsBean mChatInfo;
    /**
     * Midnight of the message's day and midnight of today; convert reassigns both on each call
     * before the header is formatted.
     */
    private Date old, now;

    /**
     * One avatar source for every row this provider draws, so an instance serves a single
     * conversation partner.
     */
    public CustomItemReciverPosChangedProvider(ImHomeWithMePersonDatas.BodyBean.ItemsBean mChatInfo) {
        this.mChatInfo = mChatInfo;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, V2TIMMessage data) {
        // The payload bytes become a String with the platform default charset before Gson maps
        // them to the data class.
        byte[] mCustomElemData = data.getCustomElem().getData();
        String CustomerTempString = new String(mCustomElemData);
        Logger.e("CustomerTempString = " + CustomerTempString);
        PosChangedData = GsonUtil.GsonToBean(CustomerTempString, CustomPosChangedData.class);
        ImageView mIvHead = helper.findView(R.id.iv_imchat_head);
        // Builds a 3dp rounded-corner transform, converted to pixels, for the avatar;
        // skipMemoryCache makes Glide skip its in-memory bitmap cache for this load.
        CornerTransform mImageViewTransform = new CornerTransform(getContext(), ComUtil.dip2px(getContext(), 3));
        mImageViewTransform.setExceptCorner(false, false, false, false);
        Glide.with(getContext()).asBitmap().load(mChatInfo.getAvatar())
                .apply(new RequestOptions().skipMemoryCache(true).transform(mImageViewTransform))
                .into(mIvHead);
        TextView timeTV = helper.findView(R.id.item_tv_time);
        helper.setText(R.id.tv_imchat_customreciver_posname, PosChangedData.getNowPosName());
        // Salary shows only when a summary card exists and its salary text is not the empty
        // string; otherwise the view is hidden and cleared so a recycled row keeps no stale
        // amount.
        if (!(PosChangedData.getPositionSummaryCard() == null) && !"".equals(PosChangedData.getPositionSummaryCard().getSalaryDesc())) {
            helper.setVisible(R.id.tv_imchat_customreciver_money, true);
            helper.setText(R.id.tv_imchat_customreciver_money, PosChangedData.getPositionSummaryCard().getSalaryDesc());
        } else {
            helper.setVisible(R.id.tv_imchat_customreciver_money, false);
            helper.setText(R.id.tv_imchat_customreciver_money, "");
        }
        // The description joins location, degree and work-years text with " / ", e.g. "A / B / C";
        // with no card both this line and the content are blanked.
        if (PosChangedData.getPositionSummaryCard() != null) {
            helper.setText(R.id.tv_imchat_customreciver_desc,
                    PosChangedData.getPositionSummaryCard().getJobLocationDesc() + " / " +
                            PosChangedData.getPositionSummaryCard().getReqDegreeDesc() + " / " +
                            PosChangedData.getPositionSummaryCard().getReqWorkYearDesc());
            helper.setText(R.id.tv_imchat_customreciver_content, PosChangedData.getPositionSummaryCard().getPositionDesc());
        } else {
            helper.setText(R.id.tv_imchat_customreciver_desc, "");
            helper.setText(R.id.tv_imchat_customreciver_content, "");
        }
        // Expects formateTrackTime to yield "yyyy-MM-dd HH:mm:ss"-style text. The date part is
        // split on "-" and rebuilt as "MM月dd日", and the clock part keeps hours and minutes only,
        // so "14:05:32" becomes "14:05". The caption then reads "MM月dd日 14:05  就上述职位发起沟通"
        // ("started a conversation about the above position").
        String[] dataTimes = ComUtil.formateTrackTime(data.getTimestamp() * 1000).split(" ");
        String[] time1 = dataTimes[0].split("-");
        String FinalTime1 = time1[1] + "月" + time1[2] + "日";
        String[] time2 = dataTimes[1].split(":");
        String FinalTime2 = time2[0] + ":" + time2[1];
        helper.setText(R.id.tv_imchat_customreciver_time, FinalTime1 + " " + FinalTime2 + "  " + "就上述职位发起沟通");
        //item之间消息间隔规则>5渲染时间
        if (helper.getAdapterPosition() > 0) {
            // Compares against the previous item's timestamp; seconds are multiplied by 1000 to
            // make millisecond Date values.
            String contrastTime = ComUtil.formateTrackTime(getAdapter().getItem(helper.getAdapterPosition() - 1).getTimestamp() * 1000);
            String nowTime = ComUtil.formateTrackTime(data.getTimestamp() * 1000);
            SimpleDateFormat myFmt = new SimpleDateFormat("yyyy-MM-dd");
            Date nowDate = new Date((data.getTimestamp() * 1000));
            try {
                // Formatting then parsing with a date-only pattern truncates both values to
                // midnight, so the subtraction counts calendar days. Example: a message at 23:00
                // yesterday and now 08:00 gives a difference of 86,400,000 ms, so day is 1.
                old = myFmt.parse(myFmt.format(nowDate));
                now = myFmt.parse(myFmt.format(new Date()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            long diff = now.getTime() - old.getTime();
            long day = diff / (1000 * 60 * 60 * 24);
            Logger.e("day = " + day);
            String nowChangeTime = ComUtil.formateTrackTime(data.getTimestamp() * 1000);
            // Above 5 shows the header; otherwise it is set to GONE so a recycled row does not
            // keep an old header.
            if (ComUtil.formateString(contrastTime, nowTime) > 5) {
                timeTV.setVisibility(View.VISIBLE);
                String[] splitTimes = nowChangeTime.split(" ");
                if (day == 0) {
                    // Same day: clock only, with the last three characters dropped ("14:05:32" to
                    // "14:05"); one day ago adds the "昨天" (yesterday) prefix.
                    timeTV.setText(splitTimes[1].substring(0, splitTimes[1].length() - 3));
                } else if (day == 1) {
                    timeTV.setText("昨天 " + splitTimes[1].substring(0, splitTimes[1].length() - 3));
                } else if (day >= 2 && day < 7) {
                    if (ComUtil.isSameWeekWithToday(nowDate)) {
                        timeTV.setText(ComUtil.getWeek(splitTimes[0]) + " " + splitTimes[1].substring(0, splitTimes[1].length() - 3));
                    } else {
                        String[] splitTimesDay = splitTimes[0].split("-");
                        String str1 = splitTimesDay[1] + "月";
                        String str2 = splitTimesDay[2] + "日";
                        timeTV.setText(str1 + str2 + " " + splitTimes[1].substring(0, splitTimes[1].length() - 3));
                    }
                } else if (day >= 7) {
                    String[] splitTimesDay = splitTimes[0].split("-");
                    String str1 = splitTimesDay[0] + "年";
                    String str2 = splitTimesDay[1] + "月";
                    String str3 = splitTimesDay[2] + "日";
                    timeTV.setText(str1 + str2 + str3 + " " + splitTimes[1].substring(0, splitTimes[1].length() - 3));
                }

            } else {
                timeTV.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 获取目标Fragment的启动Intent
     */
    protected Intent getFragmentIntent(int fragmentId) {
        Intent intent = getContentActivityIntent();
        intent.putExtra("key_fragment", fragmentId);
        return intent;
    }

    protected Intent getContentActivityIntent() {
        return new Intent(context, ContentActivity.class);
    }

    @Override
    public void onClick(@NotNull BaseViewHolder helper, @NotNull View view, V2TIMMessage data, int position) {
        // Parses the payload from the clicked message itself, because the PosChangedData field
        // holds whichever row was bound last.
        super.onClick(helper, view, data, position);
        byte[] mCustomElemData = data.getCustomElem().getData();
        String CustomerTempString = new String(mCustomElemData);
        Logger.e("CustomerTempString = " + CustomerTempString);
        CustomPosChangedData ChangedData = GsonUtil.GsonToBean(CustomerTempString, CustomPosChangedData.class);
        // Passes 147 under key_fragment, plus the new position id as a string and the "single"
        // tag.
        Intent intent = getFragmentIntent(147);
        //职位详情
        intent.putExtra("jobdetails_posid_single_person", String.valueOf(ChangedData.getNowPosId()));
        intent.putExtra("jobdetails_tag_single_person", "single");
        context.startActivity(intent);
    }

    @Override
    public int getItemViewType() {
        return 12;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_imchatcustomreciver_poschanged;
    }
}
