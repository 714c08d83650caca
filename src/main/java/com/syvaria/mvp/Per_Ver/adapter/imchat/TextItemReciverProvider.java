/*
 * Draws one received text message in the chat list. It turns bracketed tokens in the text into
 * emoji images, loads the partner's avatar, and decides whether to show a time header and in what
 * format by comparing with the previous item and with today. It also swaps the bubble for a recall
 * notice when the message was revoked. Revocation is judged from the map set through
 * setmRevokeMsgId together with the message status. A click on the avatar opens a resume detail
 * screen built from the first resume row given to the constructor.
 */
package com.syvaria.mvp.Per_Ver.adapter.imchat;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syvaria.android.R;
import com.syvaria.mvp.Com_Ver.Datas.BaseResumeListData;
import com.syvaria.mvp.Com_Ver.Datas.ResumeDataForIm;
import com.syvaria.mvp.Com_Ver.actvity.ContentActivity;
import com.syvaria.mvp.Per_Ver.Datas.EmojiBean;
import com.syvaria.mvp.Per_Ver.Datas.ImHomeWithMePersonDatas;
import com.syvaria.mvp.util.ComUtil;
import com.syvaria.utils.CornerTransform;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;

public class TextItemReciverProvider extends BaseItemProvider<V2TIMMessage> {

    private List<EmojiBean> mList;
    /**
     * Raw map keyed by the whole bracketed token found in the text; its value is cast to String
     * and compared with EmojiBean names to pick the bitmap.
     */
    private Map mEmojiMap;
    private SpannableStringBuilder builder;
    private String msgContent;
    private String tempName;
    private ImHomeWithMePersonDatas.BodyBean.ItemsBean mChatInfo;
    private List<ResumeDataForIm.BodyBean.RowsBean> rowsBeans;
    /**
     * Ids of messages to show as recalled; read on every bind, so rows already drawn only change
     * when they are bound again.
     */
    private LinkedHashMap<String, V2TIMMessage> mRevokeMsgId;
    private Date mCurrentDate;
    private TextView mTvTime;
    private String tempTime;
    private static Date date;
    private static Date date1;
    private Date old;
    private Date now;

    public TextItemReciverProvider(List<EmojiBean> list, Map emojiMap, ImHomeWithMePersonDatas.BodyBean.ItemsBean chatInfo, List<ResumeDataForIm.BodyBean.RowsBean> resumeBeans) {
        mList = list;
        mEmojiMap = emojiMap;
        mChatInfo = chatInfo;
        this.rowsBeans = resumeBeans;
    }

    public LinkedHashMap<String, V2TIMMessage> getmRevokeMsgId() {
        return mRevokeMsgId;
    }

    public void setmRevokeMsgId(LinkedHashMap<String, V2TIMMessage> mRevokeMsgId) {
        this.mRevokeMsgId = mRevokeMsgId;
    }

    @Override
    public int getItemViewType() {
        // Item type 2 is the key under which the multi-type adapter routes messages to this
        // provider.
        return 2;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_imchattextreciver;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, V2TIMMessage data) {

        // The avatar is made clickable only when resume rows exist, because onChildClick reads
        // rowsBeans.get(0) and would fail on an empty list.
        if (rowsBeans != null && rowsBeans.size() != 0) {
            addChildClickViewIds(R.id.iv_imchat_head);
        }

        msgContent = data.getTextElem().getText();
        builder = new SpannableStringBuilder(msgContent);
        // The pattern matches "[" followed by any run of characters other than "]" and then "]".
        // For "hi[abc]" the match is "[abc]" with start 2 and end 7, and that exact range gets the
        // image span.
        Matcher matcher = Pattern.compile("\\[([^\\]])*\\]").matcher(msgContent);
        while (matcher.find()) {
            // An unknown token gives null, which equals no name, so the bracketed text stays as
            // plain characters.
            tempName = (String) mEmojiMap.get(matcher.group());
            for (EmojiBean emojiBean : mList) {
                if (emojiBean.getName().equals(tempName)) {
                    Bitmap bitmap = emojiBean.getBitmap();
                    ImageSpan imageSpan = new ImageSpan(getContext(), bitmap);
                    // The span replaces the token's characters on screen; the text itself keeps
                    // the token, so copying the text still yields the bracket form.
                    builder.setSpan(imageSpan, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                }
            }
        }

        ImageView iv = helper.findView(R.id.iv_imchat_head);
        TextView tvChat = helper.findView(R.id.tv_imitem_textrecivice);
        TextView mTvTime = helper.findView(R.id.item_tv_time);
        CornerTransform cornerTransform = new CornerTransform(getContext(), ComUtil.dip2px(getContext(), 3f));
        cornerTransform.setExceptCorner(false, false, false, false);
        // skipMemoryCache makes Glide decode the avatar again on each bind rather than reuse a
        // cached bitmap; the placeholder shows until it loads.
        Glide.with(getContext()).asBitmap().load(mChatInfo.getAvatar()).apply(new RequestOptions()
                .placeholder(R.drawable.im_head)
                .skipMemoryCache(true)
                .transform(cornerTransform))
                .into(iv);
        tvChat.setText(builder);

        // Message timestamps are in seconds, so each one is multiplied by 1000 to get the
        // milliseconds that Date and formateTrackTime take.
        if (helper.getAdapterPosition() > 0) {//前一个的对话时间
            String liststartOld = ComUtil.formateTrackTime(getAdapter().getItem(helper.getAdapterPosition() - 1).getTimestamp() * 1000L);
            //现在的对话时间

            String listmillsecond = ComUtil.formateTrackTime(data.getTimestamp() * 1000L);
            // Both dates go through format and then parse so they are cut to local midnight.
            // Dividing their difference by 86400000 then counts calendar days: a message sent at
            // 23:50 yesterday and viewed at 00:10 today gives subDays 1, not 0.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            mCurrentDate = new Date((data.getTimestamp() * 1000L));
            try {
                old = sdf.parse(sdf.format(mCurrentDate));
                now = sdf.parse(sdf.format(new Date()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            long old_time = old.getTime();
            long now_time = now.getTime();
            long subDays = ((now_time - old_time) / 86400000);

            tempTime = ComUtil.formateTrackTime(data.getTimestamp() * 1000L);
            // The header visibility is set in both branches because row views are recycled and
            // would otherwise keep the previous item's state.
            if (ComUtil.formateString(liststartOld, listmillsecond) > 5) {//大于五分钟后才显示
                mTvTime.setVisibility(View.VISIBLE);
                // s[0] is the "-" separated date, year first, and s[1] is the clock time. Removing
                // the last three characters of s[1] turns a time with seconds such as 14:05:33
                // into 14:05.
                String s[] = tempTime.split(" ");

                // The branches run from near to far: today shows only the time, one day back shows
                // 昨天 plus the time, two to six days back show the weekday if it falls in this week
                // or else month and day, and seven or more days back show the full date. A
                // timestamp later than today gives a negative value, which matches no branch and
                // leaves the text as it was.
                if (subDays == 0) {
                    mTvTime.setText(s[1].substring(0, s[1].length() - 3));
                } else if (subDays == 1) {
                    mTvTime.setText("昨天" + " " + s[1].substring(0, s[1].length() - 3));
                } else if (subDays >= 2 && subDays < 7) {
                    if (ComUtil.isSameWeekWithToday(mCurrentDate)) {
                        mTvTime.setText(ComUtil.getWeek(s[0]) + " " + s[1].substring(0, s[1].length() - 3));
                    } else {
                        String[] date = s[0].split("-");
                        String month = date[1] + "月";
                        String day = date[2] + "日";
                        mTvTime.setText(month + day + " " + s[1].substring(0, s[1].length() - 3));
                    }
                } else if (subDays >= 7) {
                    String[] date = s[0].split("-");
                    String year = date[0] + "年";
                    String month = date[1] + "月";
                    String day = date[2] + "日";
                    mTvTime.setText(year + month + day + " " + s[1].substring(0, s[1].length() - 3));
                }

            } else {
                //如果是五分钟就隐藏
                mTvTime.setVisibility(View.GONE);
            }

        } else if (helper.getAdapterPosition() == 0) {
            // The first row has no previous message to compare with, so its header is always shown
            // and the five-minute rule is skipped; the date formatting is the same as above.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date date = new Date((data.getTimestamp() * 1000L));
            try {
                old = sdf.parse(sdf.format(date));
                now = sdf.parse(sdf.format(new Date()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            long old_time = old.getTime();
            long now_time = now.getTime();
            long subDays = ((now_time - old_time) / 86400000);

            String tempTime = ComUtil.formateTrackTime(data.getTimestamp() * 1000L);
            mTvTime.setVisibility(View.VISIBLE);
            String[] s = tempTime.split(" ");

            if (subDays == 0) {
                mTvTime.setText(s[1].substring(0, s[1].length() - 3));
            } else if (subDays == 1) {
                mTvTime.setText("昨天" + " " + s[1].substring(0, s[1].length() - 3));
            } else if (subDays >= 2 && subDays < 7) {
                if (ComUtil.isSameWeekWithToday(date)) {
                    mTvTime.setText(ComUtil.getWeek(s[0]) + " " + s[1].substring(0, s[1].length() - 3));
                } else {
                    String[] splitdate = s[0].split("-");
                    String month = splitdate[1] + "月";
                    String day = splitdate[2] + "日";
                    mTvTime.setText(month + day + " " + s[1].substring(0, s[1].length() - 3));
                }
            } else if (subDays >= 7) {
                String[] splitdate = s[0].split("-");
                String year = splitdate[0] + "年";
                String month = splitdate[1] + "月";
                String day = splitdate[2] + "日";
                mTvTime.setText(year + month + day + " " + s[1].substring(0, s[1].length() - 3));
            }
        }
        // A row counts as recalled if its id is in the map or its status is locally revoked. Every
        // path sets both views, so a recycled row never shows the bubble and the recall notice
        // together.
        if (mRevokeMsgId != null && mRevokeMsgId.size() > 0) {
            if (mRevokeMsgId.containsKey(data.getMsgID())) {
                helper.setVisible(R.id.item_tv_recall_reciver, true);
                helper.setVisible(R.id.rl_item_chat_textreciver, false);
            }else{
                if(data.getStatus()==V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_REVOKED){
                    helper.setVisible(R.id.item_tv_recall_reciver, true);
                    helper.setVisible(R.id.rl_item_chat_textreciver, false);
                }else{
                    helper.setVisible(R.id.item_tv_recall_reciver, false);
                    helper.setVisible(R.id.rl_item_chat_textreciver, true);
                }
            }
        }else{
            if(data.getStatus()==V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_REVOKED){
                helper.setVisible(R.id.item_tv_recall_reciver, true);
                helper.setVisible(R.id.rl_item_chat_textreciver, false);
            }else{
                helper.setVisible(R.id.item_tv_recall_reciver, false);
                helper.setVisible(R.id.rl_item_chat_textreciver, true);
            }
        }
    }

    /**
     * Packs the resume identifiers into extras under fixed key names and starts ContentActivity.
     * The key strings must match what the receiving screen reads. The method uses the provider's
     * context field.
     */
    protected void startResumeDetails(int dbType,
                                      int source,
                                      int arrangePositionId,
                                      String dirFlag,
                                      String referenceId,
                                      String perResumeId,
                                      String name,
                                      BaseResumeListData baseResumeListData) {
        Intent intent = new Intent(context, ContentActivity.class);
        intent.putExtra("key_fragment", 40);
        intent.putExtra("resumedetails_dbtype", dbType);
        intent.putExtra("resumedetails_source", source);
        intent.putExtra("resumedetails_dirflag", dirFlag);
        intent.putExtra("resumedetails_referenceid", referenceId);
        intent.putExtra("resumedetails_arrangeposid", arrangePositionId);
        intent.putExtra("resumedetails_perresumeid", perResumeId);
        intent.putExtra("resumedetails_name", name);
        intent.putExtra("resumedetails_bean", baseResumeListData);
        context.startActivity(intent);
    }

    /**
     * The resume opened is always rowsBeans.get(0), whichever message was tapped. modelAtoB
     * converts that row into a BaseResumeListData, which is then passed as the serialised bean
     * extra.
     */
    @Override
    public void onChildClick(@NotNull BaseViewHolder helper, @NotNull View view, V2TIMMessage data, int position) {
        super.onChildClick(helper, view, data, position);
        if (view.getId() == R.id.iv_imchat_head) {
            ResumeDataForIm.BodyBean.RowsBean mResumeMsg = rowsBeans.get(0);
            String referenceid = mResumeMsg.getReferenceId();
            String prid = mResumeMsg.getPerResumeId();
            String dirFlag = mResumeMsg.getDirFlag();
            BaseResumeListData baseResumeListData = ComUtil.modelAtoB(mResumeMsg, BaseResumeListData.class);
            startResumeDetails(mResumeMsg.getDbType(), mResumeMsg.getSource(), mResumeMsg.getArrangePositionId(), dirFlag, referenceid, prid, mResumeMsg.getDisplayName(), baseResumeListData);
        }
    }

}
