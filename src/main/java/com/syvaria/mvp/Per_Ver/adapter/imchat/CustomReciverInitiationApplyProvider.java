/*
 * Shows a received custom chat message as a card with the chat partner's avatar, a date label and
 * a tappable body. The avatar always comes from the partner info passed to the constructor, not
 * from the message, while the message's JSON payload is parsed into a map and into
 * CardResumDatasForIm. Only the row at position 0 shows a date label. A tap on the card body goes
 * to the onApplyClick callback set by the host, and a tap on the avatar goes through the adapter's
 * child-click handling. The view and message fields are overwritten on each bind, so they only
 * describe the row converted last.
 */
package com.syvaria.mvp.Per_Ver.adapter.imchat;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.syvaria.android.R;
import com.syvaria.mvp.Per_Ver.Datas.CardResumDatasForIm;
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

public class CustomReciverInitiationApplyProvider extends BaseItemProvider<V2TIMMessage> {
    private TextView mTvTime;
    private ImageView mIvHead;
    private Context mContext;
    private V2TIMMessage v2TIMMessage;
    /**
     * Chat partner info shared by every row this provider binds; it supplies the avatar URL.
     */
    private ImHomeWithMePersonDatas.BodyBean.ItemsBean mChatInfo;
    private CardResumDatasForIm mCardResumeDatas;
    private ConstraintLayout constraintLayout;
    /**
     * Host callback for taps on the card body; it must be set before a card can be tapped, because
     * the click handler calls it without a null check.
     */
    private onApplyClick  applyClick;

    private String tempString;
    private Date now;
    private Date old;

    public CustomReciverInitiationApplyProvider(Context context, ImHomeWithMePersonDatas.BodyBean.ItemsBean mChatInfo) {
        this.mContext = context;
        this.mChatInfo = mChatInfo;
    }

    @Override
    public int getItemViewType() {
        return 25;
    }
    public onApplyClick getOnApplyClick() {
        return applyClick;
    }
    public void setOnApplyClick(onApplyClick applyClick) {
        this.applyClick = applyClick;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_imchatcustomreciver_intiationapply;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, V2TIMMessage data) {
        mTvTime = helper.findView(R.id.item_tv_time);
        mIvHead = helper.findView(R.id.iv_imchat_head);
        constraintLayout = helper.findView(R.id.cons_imchat_custom_interview);

        byte[] bytes = data.getCustomElem().getData();
        tempString = new String(bytes);
        Map map = new Gson().fromJson(tempString, Map.class);

        v2TIMMessage = data;
        // Registers the avatar view so taps on it reach the adapter's child-click listener instead
        // of being handled here.
        addChildClickViewIds(R.id.iv_imchat_head);

        // The corner radius is 3 dp turned into pixels for the current screen density before it
        // goes into the transform.
        CornerTransform transformation1 = new CornerTransform(getContext(), ComUtil.dip2px(getContext(), 3.0F));
        transformation1.setExceptCorner(false, false, false, false);
        // A placeholder shows while the avatar loads, and skipping the memory cache makes each
        // bind fetch the image again through the disk cache or network.
        Glide.with(getContext()).asBitmap().load(mChatInfo.getAvatar()).
                apply(new RequestOptions().placeholder(R.drawable.syvaria_share_icon)
                        .skipMemoryCache(true)
                        .transform(transformation1))
                .into(mIvHead);

        Logger.e("tempStringGson= "+tempString);
        // The same JSON text is parsed a second time into the typed card data kept in
        // mCardResumeDatas.
        mCardResumeDatas = GsonUtil.GsonToBean(tempString, CardResumDatasForIm.class);

        // Only position 0 sets and shows the time label here; for other positions this method hides
        // mTvTime.
        if (helper.getAdapterPosition() == 0) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date date = new Date(v2TIMMessage.getTimestamp() * 1000L);

            try {
                // Both dates are formatted to yyyy-MM-dd and parsed back to midnight, so the
                // difference below counts calendar days.
                old = sdf.parse(sdf.format(date));
                now = sdf.parse(sdf.format(new Date()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            long nowTime = now.getTime();
            long oldTime = old.getTime();

            // Dividing by 86,400,000 ms gives whole days, for example 0 for earlier today and 1
            // for any time yesterday.
            long day = (nowTime - oldTime) / (60 * 60 * 1000 * 24);

            Logger.e("day = " + day);
            String formateTrackTime = ComUtil.formateTrackTime(v2TIMMessage.getTimestamp() * 1000L);

            mTvTime.setVisibility(View.VISIBLE);

            String[] split = formateTrackTime.split(" ");

            if (day == 0) {

                // Same day: the time string loses its last three characters, so hours, minutes and
                // seconds become hours and minutes.
                mTvTime.setText(split[1].substring(0, split[1].length() - 3));

            } else if (day == 1) {
                mTvTime.setText("昨天" + " " + split[1].substring(0, split[1].length() - 3));

            } else if (day >= 2 && day < 7) {
//                    *判断是不是同一周*
                if (ComUtil.isSameWeekWithToday(date)) {
                    mTvTime.setText(ComUtil.getWeek(split[0]) + " " + split[1].substring(0, split[1].length() - 3));
                } else {
                    // A date outside the current week is split into year, month and day, and only
                    // month and day go into the label.
                    String[] ymd = split[0].split("-");
                    String yue = ymd[1]+"月";
                    String ri = ymd[2]+"日";

                    String ts = yue + ri + " " + split[1].substring(0, split[1].length() - 3);
                    mTvTime.setText(ts);
                }

            } else if (day >= 7) {
                // Seven days or more back, the year is added in front of the month and day.
                String[] ymd = split[0].split("-");
                String nian = ymd[0]+"年";
                String yue = ymd[1]+"月";
                String ri = ymd[2]+"日";
                String ts = nian + yue + ri + " " + split[1].substring(0, split[1].length() - 3);
                mTvTime.setText(ts);


            }
        } else {
            mTvTime.setVisibility(View.GONE);
        }


        // Splits the formatted time into the date part and the time part, then builds a month-day
        // string and an hours:minutes string from them.
        String formateTrackTime = ComUtil.formateTrackTime(v2TIMMessage.getTimestamp() * 1000L);
        String[] chatTime = formateTrackTime.split(" ");
        String[] split1 = chatTime[0].split("-");
        String s = split1[1] + "月" + split1[2] + "日";
        String[] split2 =                                chatTime[1].split(":");
        String s1 = split2[0] + ":" + split2[1];

        // Replaced on every bind, so the listener always belongs to the row that was bound most
        // recently.
        constraintLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                applyClick.onApplyClick();
            }
        });


    }

    /**
     * Callback the host implements to react when a card body is tapped; it passes no row or
     * message data.
     */
    public interface onApplyClick{
        public void onApplyClick();
    }


}
