/*
 * Renders an interview-invitation custom message as view type 18. The custom element's bytes are
 * decoded as JSON into a bean that fills the position, the interview time, the address, the
 * contact and the optional tips. The company logo from the stored login record is shown as the
 * avatar, and tapping the card opens ContentActivity with key_fragment 33. The row's timestamp
 * header is shown only when its gap from the previous message is large enough, and its wording
 * then depends on how many calendar days ago the message was sent.
 */
package com.syvaria.mvp.Per_Ver.adapter.imchat;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.syvaria.android.R;
import com.syvaria.mvp.Com_Ver.Datas.LoginDatas;
import com.syvaria.mvp.Com_Ver.actvity.ContentActivity;
import com.syvaria.mvp.Per_Ver.Datas.CustomInitiatedData;
import com.syvaria.mvp.Per_Ver.Datas.IMCustomInterviewData;
import com.syvaria.mvp.Per_Ver.Datas.ImHomeWithMePersonDatas;
import com.syvaria.mvp.util.ComUtil;
import com.syvaria.utils.CornerTransform;
import com.syvaria.utils.GsonUtil;
import com.syvaria.utils.SharedPreferencesUtils;
import com.orhanobut.logger.Logger;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import org.jetbrains.annotations.NotNull;

public class CustomItemInterviewProvider extends BaseItemProvider<V2TIMMessage> {

    private ImHomeWithMePersonDatas.BodyBean.ItemsBean mChatInfo;
    /**
     * These fields live on the provider and not on a row, so they are overwritten on each bind and
     * hold values from the row bound most recently.
     */
    private CustomInitiatedData customInitiatedData;
    private String tempString;
    private String uri;
    private TextView mTvTime;
    private ImageView mIvHead;
    private Date old;
    private Date now;
    private V2TIMMessage v2TIMMessage;


    public CustomItemInterviewProvider(ImHomeWithMePersonDatas.BodyBean.ItemsBean chatInfo) {
        mChatInfo = chatInfo;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, V2TIMMessage data) {

        byte[] bytes = data.getCustomElem().getData();
        // The bytes are decoded with the platform default charset, which is UTF-8 on Android.
        tempString = new String(bytes);
        Logger.e("Customer Send Interview String = " + tempString);

        // The same JSON is parsed twice, once as a raw map for uri and once below as the typed
        // bean.
        Map<String, String> map = new Gson().fromJson(tempString, Map.class);
        uri = map.get("uri");
        Logger.e("uri =- " + uri);

        v2TIMMessage = data;
        mIvHead = helper.findView(R.id.iv_imchat_head);
        mTvTime = helper.findView(R.id.item_tv_time);

        IMCustomInterviewData mCustomInterviewDatas = GsonUtil.GsonToBean(tempString, IMCustomInterviewData.class);


        CornerTransform transformation = new CornerTransform(getContext(), ComUtil.dip2px(getContext(), 3.0F));
        //控制四个角的哪个角不出现圆角
        transformation.setExceptCorner(false, false, false, false);

        // The company login record from shared preferences supplies the logo, so this row always
        // shows the company side's avatar.
        LoginDatas.BodyBean mLoginDatas = (LoginDatas.BodyBean) SharedPreferencesUtils.getObjectFromShare(context, "com_login_user");


        Glide.with(getContext())
                .asBitmap()
                .load(mLoginDatas.getLogoPath())
                .apply(RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(),new RoundedCornersTransformation(4,0,RoundedCornersTransformation.CornerType.ALL))))
                .into(mIvHead);

        helper.setText(R.id.tv_imchat_custom_pos, mCustomInterviewDatas.getPosName());
        // Equal start and end values show one value. Otherwise they are joined as "start - end".
        if (mCustomInterviewDatas.getAppointmentBdate().equals(mCustomInterviewDatas.getAppointmentEdate())){
            helper.setText(R.id.tv_imchat_custom_interviewtime, mCustomInterviewDatas.getAppointmentBdate());
        }else {
            helper.setText(R.id.tv_imchat_custom_interviewtime, mCustomInterviewDatas.getAppointmentBdate() + " - " + mCustomInterviewDatas.getAppointmentEdate());
        }
        helper.setText(R.id.tv_imchat_custom_interviewaddress, mCustomInterviewDatas.getAppointmentAddress());
        helper.setText(R.id.tv_imchat_custom_interviewtel, mCustomInterviewDatas.getContactPer() + "   " + mCustomInterviewDatas.getContactTel());
        // Only an exact empty string hides the tips and their label. A null value takes the else
        // branch and shows the label.
        if ("".equals(mCustomInterviewDatas.getInterviewTips())) {
            helper.setVisible(R.id.tv_imchat_custom_interviewinfo, false);
            helper.setVisible(R.id.tv_imchat_custom_interviewinfo_tag, false);
        } else {
            helper.setVisible(R.id.tv_imchat_custom_interviewinfo, true);
            helper.setVisible(R.id.tv_imchat_custom_interviewinfo_tag, true);
            helper.setText(R.id.tv_imchat_custom_interviewinfo, mCustomInterviewDatas.getInterviewTips());
        }

        // The listener is attached again on each bind, and every card opens the same screen
        // whatever its message data.
        helper.findView(R.id.cons_imchat_custom_interview).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startInterviewSchedule();
            }
        });

        // The first row never enters this block, so its time view keeps the visibility that the
        // layout or an earlier bind left it with.
        if (helper.getAdapterPosition()>0){
            V2TIMMessage item = getAdapter().getItem(helper.getAdapterPosition() - 1);

            // IM timestamps are in seconds, so they are multiplied by 1000 to get the milliseconds
            // that the formatter and Date expect.
            String timePre = ComUtil.formateTrackTime(item.getTimestamp() * Long.valueOf(1000));
            String timeNow = ComUtil.formateTrackTime(v2TIMMessage.getTimestamp() * Long.valueOf(1000));

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date date = new Date(v2TIMMessage.getTimestamp() * 1000);
            try {
                // Formatting to yyyy-MM-dd and parsing it back cuts both times to local midnight,
                // so the difference counts calendar days: a message from 23:50 yesterday read at
                // 00:10 today gives day = 1.
                old = sdf.parse(sdf.format(date));
                now = sdf.parse(sdf.format(new Date()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            long old1 = old.getTime();
            long now1 = now.getTime();
            // 24*60*60*1000 = 86,400,000 ms is one day, so the difference of the two midnights
            // divided by it gives whole days.
            long day = (now1 - old1) / (24 * 60 * 60 * 1000);
            Logger.e("day = " + day);

            String time = ComUtil.formateTrackTime(v2TIMMessage.getTimestamp() * Long.valueOf(1000));

            //得出两者时间差
            int tc = ComUtil.formateString(timePre, timeNow);
            // The header shows only when formateString returns a gap greater than 5. Otherwise the
            // header is hidden to keep close messages grouped.
            if (tc > 5) {

                mTvTime.setVisibility(View.VISIBLE);

                // The formatted time is split on a space into date and clock parts. Dropping the
                // last three characters of the clock part turns "14:05:33" into "14:05".
                String[] split = time.split(" ");
                if (day == 0) {
                    // A message from today shows only the clock time.
                    mTvTime.setText(split[1].substring(0, split[1].length() - 3));
                } else if (day == 1) {
                    // Yesterday's messages get the 昨天 prefix before the clock time.
                    mTvTime.setText("昨天" + " " + split[1].substring(0, split[1].length() - 3));
                } else if (day >= 2 && day < 7) {
                    // Between 2 and 6 days old, a message from this week shows the weekday name.
                    // An older one shows the month and day from the date part.
                    if (ComUtil.isSameWeekWithToday(date)) {
                        mTvTime.setText(ComUtil.getWeek(split[0]) + " " + split[1].substring(0, split[1].length() - 3));
                    } else {
                        //间隔星期小于7天，但是时间上要区分
                        String[] msplit = split[0].split("-");
                        String month = msplit[1]+"月";
                        String day1 = msplit[2]+"日";
                        mTvTime.setText(month + day1 + " " + split[1].substring(0, split[1].length() - 3));
                    }
                } else if (day>=7) {
                    String[] splits = split[0].split("-");
                    String year = splits[0]+"年";
                    String month = splits[1]+"月";
                    String day1 = splits[2]+"日";
                    mTvTime.setText(year+month+day1 + " " + split[1].substring(0, split[1].length() - 3));
                }

            }else{
                mTvTime.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.item_imchatcustom_interview;

    }


    @Override
    public int getItemViewType() {
        // This must match the type the adapter gives interview messages and must differ from 19
        // and 22 used by the other providers.
        return 18;
    }

    /**
     * Adds the fragment selector as the "key_fragment" extra to a fresh ContentActivity intent.
     */
    protected Intent getFragmentIntent(int key_fragment) {
        Intent contentActivityIntent = getContentActivityIntent();
        contentActivityIntent.putExtra("key_fragment", key_fragment);
        return contentActivityIntent;
    }


    protected Intent getContentActivityIntent() {
        // Uses the provider's context, so each call builds a new explicit intent for
        // ContentActivity.
        return new Intent(context, ContentActivity.class);
    }

    protected void startInterviewSchedule() {
        // Passes 33 as key_fragment, so ContentActivity receives that value when it starts.
        Intent fragmentIntent = getFragmentIntent(33);
        context.startActivity(fragmentIntent);

    }
}
