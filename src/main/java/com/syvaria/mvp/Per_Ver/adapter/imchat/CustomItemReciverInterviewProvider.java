/*
 * Binds a received interview-invitation message into its own chat row and opens another screen
 * when the card is tapped. convert decodes the message's custom bytes as JSON into
 * IMCustomInterviewData, loads the chat partner's avatar from the ItemsBean passed to the
 * constructor, and fills position, time range, address, contact and optional tips. For rows after
 * the first it decides whether to show a time header by comparing with the previous adapter item.
 * The card's click listener builds a ContentActivity intent through getFragmentIntent with
 * fragment flag 115.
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
import com.google.gson.Gson;
import com.syvaria.android.R;
import com.syvaria.mvp.Com_Ver.actvity.ContentActivity;
import com.syvaria.mvp.Per_Ver.Datas.CustomInitiatedData;
import com.syvaria.mvp.Per_Ver.Datas.IMCustomInterviewData;
import com.syvaria.mvp.Per_Ver.Datas.ImHomeWithMePersonDatas;
import com.syvaria.mvp.util.ComUtil;
import com.syvaria.utils.CornerTransform;
import com.syvaria.utils.GsonUtil;
import com.orhanobut.logger.Logger;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * Item provider for view type 11; tempString, uri, v2TIMMessage, old and now are overwritten on
 * every convert and are only meaningful during that call.
 */
public class CustomItemReciverInterviewProvider extends BaseItemProvider<V2TIMMessage> {

    private ImageView mIvHead;
    private String tempString;
    private String uri;
    private V2TIMMessage v2TIMMessage;
    /**
     * Chat partner info supplied at construction; every row uses its avatar, so one provider
     * instance serves one conversation.
     */
    private ImHomeWithMePersonDatas.BodyBean.ItemsBean mChatInfo;
    private TextView mTvTime;
    private Date now;
    private Date old;
    private CustomInitiatedData customInitiatedData;

    public CustomItemReciverInterviewProvider(ImHomeWithMePersonDatas.BodyBean.ItemsBean chatInfo) {
        this.mChatInfo = chatInfo;
    }

    @Override
    public int getItemViewType() {
        return 11;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_imchatcustomreciver_interview;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, V2TIMMessage data) {
        // The custom bytes are decoded with the default charset, logged, and read twice: once as a
        // string map for uri and once as IMCustomInterviewData for the card.
        byte[] data1 = data.getCustomElem().getData();
        tempString = new String(data1);
        Logger.e("CustomerTempString = " + tempString);
        Map<String, String> tempMap = new Gson().fromJson(tempString, Map.class);
        uri = tempMap.get("uri");
        Logger.e("uri =- " + uri);
        v2TIMMessage = data;
        mIvHead = helper.findView(R.id.iv_imchat_head);
        mTvTime = helper.findView(R.id.item_tv_time);
        IMCustomInterviewData interviewData = GsonUtil.GsonToBean(tempString, IMCustomInterviewData.class);
        // Corner radius of 3 dp is converted to device pixels, and setExceptCorner with all false
        // rounds every corner.
        CornerTransform cornerTransform = new CornerTransform(getContext(), ComUtil.dip2px(getContext(), 3));
        //四个角都不排除，全部设为圆角
        cornerTransform.setExceptCorner(false, false, false, false);
        // skipMemoryCache means the avatar is not served from Glide's memory cache when the row
        // rebinds; the placeholder shows until the image loads.
        Glide.with(getContext()).asBitmap().load(mChatInfo.getAvatar())
                .apply(new RequestOptions()
                        .placeholder(R.drawable.syvaria_share_icon)
                        .skipMemoryCache(true)
                        .transform(cornerTransform))
                .into(mIvHead);
        helper.setText(R.id.tv_imchat_customreciver_pos, interviewData.getPosName());
        // Interview time: equal begin and end strings show one value, otherwise they are joined as
        // 'begin - end'.
        if (interviewData.getAppointmentBdate().equals(interviewData.getAppointmentEdate())) {
            helper.setText(R.id.tv_imchat_customreciver_interviewtime, interviewData.getAppointmentBdate());
        } else {
            helper.setText(R.id.tv_imchat_customreciver_interviewtime, interviewData.getAppointmentBdate()
                    + " - " + interviewData.getAppointmentEdate());
        }
        helper.setText(R.id.tv_imchat_customreciver_interviewaddress, interviewData.getAppointmentAddress());
        helper.setText(R.id.tv_imchat_customreciver_interviewtel, interviewData.getContactPer() + "   "
                + interviewData.getContactTel());
        // Only an exactly empty tips string hides both the tips text and its tag label; any other
        // value shows both.
        if ("".equals(interviewData.getInterviewTips())) {
            helper.setVisible(R.id.tv_imchat_customreciver_interviewinfo, false);
            helper.setVisible(R.id.tv_imchat_customreciver_interviewinfo_tag, false);
        } else {
            helper.setVisible(R.id.tv_imchat_customreciver_interviewinfo, true);
            helper.setVisible(R.id.tv_imchat_customreciver_interviewinfo_tag, true);
            helper.setText(R.id.tv_imchat_customreciver_interviewinfo, interviewData.getInterviewTips());
        }
        // A new listener is set on each bind, replacing the one from the row's previous item; the
        // tap opens fragment flag 115 without extras from the message.
        helper.findView(R.id.cons_imchat_custom_interview).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent fragmentIntent = getFragmentIntent(115);
                context.startActivity(fragmentIntent);
            }
        });
        // Rows after the first get the same header rules as the sent-card rows. The two
        // timestamps, converted from seconds to milliseconds, are compared with
        // ComUtil.formateString, and the header is shown only above 5. Row 0 is not handled, so
        // its header keeps the visibility from the layout or a recycled binding.
        if (helper.getAdapterPosition() > 0) {
            String preTime = ComUtil.formateTrackTime(getAdapter().getItem(helper.getAdapterPosition() - 1).getTimestamp() * 1000L);
            String curTime = ComUtil.formateTrackTime(v2TIMMessage.getTimestamp() * 1000L);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date time = new Date(v2TIMMessage.getTimestamp() * 1000L);
            String nowtime = sdf.format(time);
            try {
                old = sdf.parse(nowtime);
                now = sdf.parse(sdf.format(new Date()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            long old1 = old.getTime();
            long now1 = now.getTime();
            // old and now are both local midnights, so day counts calendar days; for example, a
            // message from three days ago gives 3 and takes the weekday or month-day branch.
            long day = (now1 - old1) / (24 * 60 * 60 * 1000);
            Logger.e("day = " + day);
            String formatTime = ComUtil.formateTrackTime(v2TIMMessage.getTimestamp() * 1000L);
            if (ComUtil.formateString(preTime, curTime) > 5) {
                mTvTime.setVisibility(View.VISIBLE);
                String[] split = formatTime.split(" ");
                // 0 shows hour:minute only, 1 adds the yesterday word, 2 to 6 shows the weekday
                // when ComUtil.isSameWeekWithToday holds and month plus day otherwise, and 7 or
                // more adds the year.
                if (day == 0) {
                    mTvTime.setText(split[1].substring(0, split[1].length() - 3));
                } else if (day == 1) {
                    mTvTime.setText("昨天 " + split[1].substring(0, split[1].length() - 3));
                } else if (day >= 2 && day < 7) {
                    //判断当前日期是否是本周
                    if (ComUtil.isSameWeekWithToday(time)) {
                        mTvTime.setText(ComUtil.getWeek(split[0]) + " " + split[1].substring(0, split[1].length() - 3));
                    } else {
                        String[] split2 = split[0].split("-");
                        String month = split2[1] + "月";
                        String day1 = split2[2] + "日";
                        mTvTime.setText(month + day1 + " " + split[1].substring(0, split[1].length() - 3));
                    }
                } else if (day >= 7) {
                    String[] split1 = split[0].split("-");
                    String year = split1[0] + "年";
                    String month = split1[1] + "月";
                    String day1 = split1[2] + "日";
                    mTvTime.setText(year + month + day1 + " " + split[1].substring(0, split[1].length() - 3));
                }
            } else {
                mTvTime.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Wraps the ContentActivity intent with key_fragment set to the given flag.
     */
    protected Intent getFragmentIntent(int fragmentFlag) {
        Intent intent = getContentActivityIntent();
        intent.putExtra("key_fragment", fragmentFlag);
        return intent;
    }

    protected Intent getContentActivityIntent() {
        return new Intent(context, ContentActivity.class);
    }

}
