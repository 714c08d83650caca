/*
 * Binds a text message the current user sent into a chat row. It loads the user's own avatar, sets
 * the read or delivered label, and replaces bracketed emoji codes with bitmap spans. It then
 * decides whether and how to show a time header by comparing with the previous adapter item, and
 * toggles the progress, failure and read views from the send status. The bubble is swapped for a
 * recall notice when the message was revoked, and tapping that notice calls back through
 * onReCallClick. Emoji replacement needs the list-and-map constructor; the revoked-ID map comes
 * from the other constructor or from setmRevokeMsgId.
 */
package com.syvaria.mvp.Per_Ver.adapter.imchat;

import android.graphics.Bitmap;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syvaria.android.R;
import com.syvaria.mvp.Com_Ver.Datas.LoginDatas;
import com.syvaria.mvp.Per_Ver.Datas.EmojiBean;
import com.syvaria.mvp.Per_Ver.Datas.LoginPersonDatas;
import com.syvaria.mvp.util.ComUtil;
import com.syvaria.utils.SharedPreferencesUtils;
import com.syvaria.utils.UserInfo;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import org.jetbrains.annotations.NotNull;

/**
 * 文本消息发送Provider
 */
public class TextItemProvider extends BaseItemProvider<V2TIMMessage> {

    /**
     * Maps a matched code, brackets included, to an emoji name; convert then looks that name up in
     * mList to find the bitmap.
     */
    private Map mEmojiMap;
    private List<EmojiBean> mList;

    private String tempName;

    private ConstraintLayout mConsReCall;

    private onReCallClick onReCallClick;
    /**
     * Midnight of the message's day and of today, reassigned on each bind; their difference gives
     * the day count for the header.
     */
    private Date old, now;
    /**
     * Only containsKey on message IDs is used, so the stored message values play no part here.
     */
    private LinkedHashMap<String, V2TIMMessage> mRevokeMsgId;
    private boolean isChatCom;

    public TextItemProvider.onReCallClick getOnReCallClick() {
        return onReCallClick;
    }

    public void setOnReCallClick(TextItemProvider.onReCallClick onReCallClick) {
        this.onReCallClick = onReCallClick;
    }

    /**
     * This constructor leaves mRevokeMsgId null until setmRevokeMsgId is called.
     */
    public TextItemProvider(List<EmojiBean> mList, Map mEmojiMap,boolean isChatCom) {
        this.mList = mList;
        this.mEmojiMap = mEmojiMap;
        this.isChatCom=isChatCom;
    }

    /**
     * This constructor leaves the emoji sources null, so convert skips emoji replacement, and
     * isChatCom false, so the personal photo is shown.
     */
    public TextItemProvider(LinkedHashMap<String, V2TIMMessage> mRevokeMsgId) {
        this.mRevokeMsgId=mRevokeMsgId;
    }

    public void setmRevokeMsgId(LinkedHashMap<String, V2TIMMessage> mRevokeMsgId) {
        this.mRevokeMsgId = mRevokeMsgId;
    }

    @Override
    public void convert(@NotNull BaseViewHolder baseViewHolder, V2TIMMessage data) {
        TextView mtvTime = baseViewHolder.findView(R.id.item_tv_time);//发送的时间
        TextView mTvContent = baseViewHolder.findView(R.id.chat_item_content_text);
        String tempContent=data.getTextElem().getText();
        SpannableStringBuilder spannableString = new SpannableStringBuilder(tempContent);
        ImageView mIvHead=baseViewHolder.findView(R.id.iv_imchat_head);
        mConsReCall = baseViewHolder.findView(R.id.item_tv_recall);

        if (isChatCom){
            LoginDatas.BodyBean bodyBean = (LoginDatas.BodyBean) SharedPreferencesUtils.getObjectFromShare(context, "com_login_user");
            Glide.with(getContext()).asBitmap().load(bodyBean.getLogoPath()).apply(RequestOptions.bitmapTransform(new MultiTransformation<Bitmap>(new CenterCrop()
                    , new RoundedCornersTransformation(4, 0, RoundedCornersTransformation.CornerType.ALL)))).into(mIvHead);
        }else {
                LoginPersonDatas.BodyBean personUserInfo = UserInfo.getPersonUserInfo(context);
            Glide.with(getContext()).asBitmap().load(personUserInfo.getPhoto()).apply(RequestOptions.bitmapTransform(new MultiTransformation<Bitmap>(new CenterCrop()
                    , new RoundedCornersTransformation(4, 0, RoundedCornersTransformation.CornerType.ALL)))).into(mIvHead);
        }

        if (data.isPeerRead()) {
            baseViewHolder.setText(R.id.tv_imchat_read, "已读");
        } else {
            baseViewHolder.setText(R.id.tv_imchat_read, "送达");
        }

        //正则判断
        Pattern emoji = Pattern.compile("\\[([^\\]])*\\]");
        // The pattern matches a bracketed run with no ] inside, so "hi[smile]" yields "[smile]" at
        // 2 to 9; group() returns the whole bracketed text, which is the map key.
        Matcher matcher = emoji.matcher(tempContent);

        // The loop runs only when both emoji sources exist. A code with no map entry gives a null
        // name that equals no item, so it stays as plain text.
        while (mEmojiMap != null && mList != null && matcher.find()){
            tempName=(String)mEmojiMap.get(matcher.group());
            for (EmojiBean item:mList) {
                if (item.getName().equals(tempName)){
                    Bitmap bitmap=item.getBitmap();
                    // Each EmojiBean whose name matches sets an image span over the whole
                    // bracketed code.
                    spannableString.setSpan(
                                               new ImageSpan(getContext(),bitmap),
                                               matcher.start(), matcher.end(),
                                               Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                }
            }
        }
        mTvContent.setText(spannableString);
        //设置时间
        if (baseViewHolder.getAdapterPosition() > 0) {
            // Timestamps are in seconds and are multiplied by 1000 for milliseconds, so 90 becomes
            // 90000. A header shows only when formateString reports more than 5 between the
            // previous item and this one; the previous item can be any message type.
            String preTime = ComUtil.formateTrackTime(getAdapter().getItem(baseViewHolder.getAdapterPosition() - 1).getTimestamp() * 1000);
            String nowTime = ComUtil.formateTrackTime(data.getTimestamp() * 1000);

            SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
            Date date = new Date(data.getTimestamp() * 1000);
            try {
                // Formatting to yyyy-MM-dd and parsing back truncates both times to local
                // midnight, so the division counts calendar days: a message sent at 23:50
                // yesterday and viewed at 00:10 today gives 1.
                old = sf.parse(sf.format(date));
                now = sf.parse(sf.format(new Date()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            long intervalMilli = now.getTime() - old.getTime();
            long day = intervalMilli / (24 * 60 * 60 * 1000);

            String currentTime = ComUtil.formateTrackTime(data.getTimestamp() * 1000);
            if (ComUtil.formateString(preTime, nowTime) > 5) {
                mtvTime.setVisibility(View.VISIBLE);
                // The formatted time is split at the space into a date part and a time part;
                // dropping the last three characters turns "14:05:33" into "14:05".
                String currentTimes[] = currentTime.split(" ");
                // Day 0 shows the time only, 1 shows 昨天 plus the time, and 2 to 6 show the weekday
                // if it falls in the same week or else month and day. 7 or more adds the year. A
                // negative count matches no branch and leaves the text unchanged.
                if (day == 0){
                    mtvTime.setText(currentTimes[1].substring(0, currentTimes[1].length() - 3));//今天
                }

                else if (day==1){
                    mtvTime.setText("昨天 " + currentTimes[1].substring(0, currentTimes[1].length() - 3));//昨天
                }
                else if (day >= 2 && day < 7){//2-7天前
                    if (ComUtil.isSameWeekWithToday(date)){//同一周
                        mtvTime.setText(ComUtil.getWeek(currentTimes[0]) + " " + currentTimes[1].substring(0, currentTimes[1].length() - 3));//同一周里
                    }else {//不同一周
                        String[] total = currentTimes[0].split("-");
                        String s = total[1] + "月";//月份
                        String ss = total[2] + "日 ";//日期
                        mtvTime.setText( s + ss + currentTimes[1].substring(0, currentTimes[1].length() - 3));
                    }
                }
                else if (day>=7){//一周之前
                    String[] total = currentTimes[0].split("-");
                    String y = total[0] + "年";//年份
                    String s = total[1] + "月";//月份
                    String ss = total[2] + "日 ";//日期
                    mtvTime.setText( y + s + ss + currentTimes[1].substring(0, currentTimes[1].length() - 3));
                }
            } else {
                mtvTime.setVisibility(View.GONE);
            }
        }
        else if (baseViewHolder.getAdapterPosition() == 0) {
            // The first row has no predecessor, so its header is always visible and uses the same
            // day rules.
            SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
            Date date = new Date(data.getTimestamp() * 1000);
            try {
                old = sf.parse(sf.format(date));
                now = sf.parse(sf.format(new Date()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            long intervalMilli = now.getTime() - old.getTime();
            long day = intervalMilli / (24 * 60 * 60 * 1000);

            String currentTime = ComUtil.formateTrackTime(data.getTimestamp() * 1000);
            mtvTime.setVisibility(View.VISIBLE);
            String currentTimes[] = currentTime.split(" ");
            if (day == 0){
                mtvTime.setText(currentTimes[1].substring(0, currentTimes[1].length() - 3));//今天
            }

            else if (day==1){
                mtvTime.setText("昨天 " + currentTimes[1].substring(0, currentTimes[1].length() - 3));//昨天
            }
            else if (day >= 2 && day < 7){//2-7天前
                if (ComUtil.isSameWeekWithToday(date)){//同一周
                    mtvTime.setText(ComUtil.getWeek(currentTimes[0]) + " " + currentTimes[1].substring(0, currentTimes[1].length() - 3));//同一周里
                }else {//不同一周
                    String[] total = currentTimes[0].split("-");
                    String s = total[1] + "月";//月份
                    String ss = total[2] + "日 ";//日期
                    mtvTime.setText( s + ss + currentTimes[1].substring(0, currentTimes[1].length() - 3));
                }
            }
            else if (day>=7){//一周之前
                String[] total = currentTimes[0].split("-");
                String y = total[0] + "年";//年份
                String s = total[1] + "月";//月份
                String ss = total[2] + "日 ";//日期
                mtvTime.setText( y + s + ss + currentTimes[1].substring(0, currentTimes[1].length() - 3));
            }

        }
        // Statuses other than these three leave the progress, failure and read views as the
        // recycled row last set them.
        if (data.getStatus()== V2TIMMessage.V2TIM_MSG_STATUS_SENDING){
            baseViewHolder.setVisible(R.id.chat_item_progress,true)
                    .setVisible(R.id.chat_item_fail,false)
                    .setVisible(R.id.tv_imchat_read,false);
        }else if (data.getStatus()==V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC){
            baseViewHolder.setVisible(R.id.chat_item_progress,false)
                    .setVisible(R.id.chat_item_fail,false)
                    .setVisible(R.id.tv_imchat_read,true);
        }else if (data.getStatus()==V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL){
            baseViewHolder.setVisible(R.id.chat_item_progress,false)
                    .setVisible(R.id.chat_item_fail,true)
                    .setVisible(R.id.tv_imchat_read,false);
        }

        // The recall notice replaces the bubble when the ID is in mRevokeMsgId or the status is
        // LOCAL_REVOKED. With a null or empty map, only the status decides.
        if (mRevokeMsgId!=null&&mRevokeMsgId.size()>0){
            if (mRevokeMsgId.containsKey(data.getMsgID())){
                //自己的消息撤回了
                baseViewHolder.setVisible(R.id.item_tv_recall,true);
                baseViewHolder.setVisible(R.id.rl_item_chat_textsend,false);
                mConsReCall.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time because the row can move after
                        // binding; the listener is rebound on each bind to capture this message.
                        onReCallClick.onReCall(data,baseViewHolder.getAdapterPosition());
                    }
                });
            }else {
                if (data.getStatus()==V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_REVOKED){
                    baseViewHolder.setVisible(R.id.item_tv_recall,true);
                    baseViewHolder.setVisible(R.id.rl_item_chat_textsend,false);
                    mConsReCall.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onReCallClick.onReCall(data,baseViewHolder.getAdapterPosition());
                        }
                    });
                }else {
                    // Resetting both views matters because holders are recycled: a row reused from
                    // a revoked message would otherwise keep the notice.
                    baseViewHolder.setVisible(R.id.item_tv_recall,false);
                    baseViewHolder.setVisible(R.id.rl_item_chat_textsend,true);
                }
            }

        }else {
            if (data.getStatus()==V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_REVOKED){
                baseViewHolder.setVisible(R.id.item_tv_recall,true);
                baseViewHolder.setVisible(R.id.rl_item_chat_textsend,false);
                mConsReCall.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onReCallClick.onReCall(data,baseViewHolder.getAdapterPosition());
                    }
                });
            }else {
                baseViewHolder.setVisible(R.id.item_tv_recall,false);
                baseViewHolder.setVisible(R.id.rl_item_chat_textsend,true);
            }
        }
    }

    @Override
    public int getItemViewType() {
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_imchattextsend;
    }

    /**
     * Receives the revoked message and its current adapter position when its recall notice is
     * tapped.
     */
    public interface onReCallClick{
        void onReCall(V2TIMMessage bean, int pos);
    }
}
