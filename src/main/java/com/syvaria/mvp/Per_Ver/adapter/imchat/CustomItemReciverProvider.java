/*
 * Renders a received custom chat message in which the other side starts a conversation, and routes
 * taps to job or resume detail screens. convert decodes the custom-element JSON into
 * CustomInitiatedData. With a position summary card it fills the card and caption, and it swaps
 * the card for a recall notice when the message ID is in the map set through setmRevokeMsgId or
 * the status is locally revoked. Without a card it shows only a coloured tag line. The first row
 * always gets a time header; later rows get one only when the gap to the previous item exceeds 5.
 * onChildClick opens the first resume row; onClick opens the card's job detail, choosing the
 * screen by isCom.
 */
package com.syvaria.mvp.Per_Ver.adapter.imchat;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.syvaria.android.R;
import com.syvaria.mvp.Com_Ver.Datas.BaseResumeListData;
import com.syvaria.mvp.Com_Ver.Datas.ResumeDataForIm;
import com.syvaria.mvp.Com_Ver.actvity.ContentActivity;
import com.syvaria.mvp.Per_Ver.Datas.CustomInitiatedData;
import com.syvaria.mvp.Per_Ver.Datas.ImHomeWithMePersonDatas;
import com.syvaria.mvp.util.ComUtil;
import com.syvaria.utils.CornerTransform;
import com.syvaria.utils.GsonUtil;
import com.orhanobut.logger.Logger;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class CustomItemReciverProvider extends BaseItemProvider<V2TIMMessage> {

    /**
     * Context used for Glide loads and every startActivity call in this provider.
     */
    private Context mContext;
    private ImHomeWithMePersonDatas.BodyBean.ItemsBean mChatInfo;
    private ConstraintLayout mConsInterview;
    /**
     * This and the view fields below are reassigned on each convert call, so they point at the row
     * bound last; the click handlers work from their own arguments instead.
     */
    private V2TIMMessage v2TIMMessage;
    private String uri;
    private Date old, now;
    private boolean isCom;
    private TextView mTvTag, mTvTime, mTvCustomPosName, mTvCustomMoney
            , mTvCustomDesc, mTvCustomContent, mTvCustomTime;
    private ConstraintLayout mConsContent;
    private RelativeLayout mRlCustomReciver;
    private CustomInitiatedData customInitiatedData;
    private ImageView mIvHead;
    private String tempString;
    /**
     * Resume rows supplied by the caller; an avatar tap only ever uses the first one.
     */
    private List<ResumeDataForIm.BodyBean.RowsBean> rowsBeans;

    /**
     * Message IDs of recalled messages mapped to their messages; may be null until setmRevokeMsgId
     * is called.
     */
    private LinkedHashMap<String, V2TIMMessage> mRevokeMsgId;

    public LinkedHashMap<String, V2TIMMessage> getmRevokeMsgId() {
        return mRevokeMsgId;
    }

    public void setmRevokeMsgId(LinkedHashMap<String, V2TIMMessage> mRevokeMsgId) {
        this.mRevokeMsgId = mRevokeMsgId;
    }

    /**
     * 沟通Item，标签为 “ta向您发起沟通”
     *
     * @param mContext  上下文
     * @param info      聊天对象信息
     * @param com       是否为企业端
     * @param bodyBeans 简历列表
     */
    public CustomItemReciverProvider(Context mContext, ImHomeWithMePersonDatas.BodyBean.ItemsBean info, boolean com,
                                     List<ResumeDataForIm.BodyBean.RowsBean> bodyBeans) {
        // The com flag is stored as isCom and later decides which job-detail screen a card tap
        // opens.
        this.mContext = mContext;
        this.mChatInfo = info;
        isCom = com;
        rowsBeans = bodyBeans;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, V2TIMMessage data) {
        mTvTime = helper.findView(R.id.item_tv_time);
        mIvHead = helper.findView(R.id.iv_imchat_head);
        mConsContent = helper.findView(R.id.chat_item_layout_content_custom);
        mTvCustomPosName = helper.findView(R.id.tv_imchat_customreciver_posname);
        mTvCustomMoney = helper.findView(R.id.tv_imchat_customreciver_money);
        mTvCustomDesc = helper.findView(R.id.tv_imchat_customreciver_desc);
        mTvCustomContent = helper.findView(R.id.tv_imchat_customreciver_content);
        mTvCustomTime = helper.findView(R.id.tv_imchat_customreciver_time);
        mRlCustomReciver = helper.findView(R.id.rl_imchat_customreciver);
        mTvTag = helper.findView(R.id.item_tv_tag);
        byte[] mCustomElemData = data.getCustomElem().getData();
        tempString = new String(mCustomElemData);
        // Reads the "uri" key by parsing the same payload as a generic Map, separately from the
        // typed parse further down.
        uri = (String) new Gson().fromJson(tempString, Map.class).get("uri");
        v2TIMMessage = data;
        // Registers the avatar as a child-click view so taps on it reach onChildClick instead of
        // onClick.
        addChildClickViewIds(R.id.iv_imchat_head);
        // Same 3dp rounded avatar as elsewhere, with the im_head drawable shown while the image
        // loads.
        CornerTransform mImageViewTransform = new CornerTransform(mContext, ComUtil.dip2px(mContext, 3));
        mImageViewTransform.setExceptCorner(false, false, false, false);
        Glide.with(mContext).asBitmap().load(mChatInfo.getAvatar())
                .apply(new RequestOptions().skipMemoryCache(true).transform(mImageViewTransform).placeholder(R.drawable.im_head))
                .into(mIvHead);
        customInitiatedData = GsonUtil.GsonToBean(tempString, CustomInitiatedData.class);
        // A card in the payload selects the full card layout; without one only the tag line is
        // shown.
        if (customInitiatedData.getPositionSummaryCard() != null) {
            // 第一条消息始终显示时间
            if (helper.getAdapterPosition() == 0) {
                SimpleDateFormat myFmt = new SimpleDateFormat("yyyy-MM-dd");
                Date nowDate = new Date((v2TIMMessage.getTimestamp() * 1000));
                try {
                    old = myFmt.parse(myFmt.format(nowDate));
                    now = myFmt.parse(myFmt.format(new Date()));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // Both dates were truncated to midnight, so whole-day division gives calendar
                // days, e.g. 86,400,000 ms gives day 1 ("昨天 HH:mm").
                long diff = now.getTime() - old.getTime();
                long day = diff / (1000 * 60 * 60 * 24);
                String nowChangeTime = ComUtil.formateTrackTime(v2TIMMessage.getTimestamp() * 1000);
                mTvTime.setVisibility(View.VISIBLE);
                String[] splitTimes = nowChangeTime.split(" ");
                if (day == 0) {
                    mTvTime.setText(splitTimes[1].substring(0, splitTimes[1].length() - 3));
                } else if (day == 1) {
                    mTvTime.setText("昨天 " + splitTimes[1].substring(0, splitTimes[1].length() - 3));
                } else if (day >= 2 && day < 7) {
                    if (ComUtil.isSameWeekWithToday(nowDate)) {
                        mTvTime.setText(ComUtil.getWeek(splitTimes[0]) + " " + splitTimes[1].substring(0, splitTimes[1].length() - 3));
                    } else {
                        String[] splitTimesDay = splitTimes[0].split("-");
                        String str1 = splitTimesDay[1] + "月";
                        String str2 = splitTimesDay[2] + "日";
                        mTvTime.setText(str1 + str2 + " " + splitTimes[1].substring(0, splitTimes[1].length() - 3));
                    }
                } else if (day >= 7) {
                    String[] splitTimesDay = splitTimes[0].split("-");
                    String str1 = splitTimesDay[0] + "年";
                    String str2 = splitTimesDay[1] + "月";
                    String str3 = splitTimesDay[2] + "日";
                    mTvTime.setText(str1 + str2 + str3 + " " + splitTimes[1].substring(0, splitTimes[1].length() - 3));
                }
            }
            // The tag is hidden here because a recycled view may still show it from a card-less
            // message.
            mTvTag.setVisibility(View.GONE);
            mTvCustomPosName.setText(customInitiatedData.getPositionSummaryCard().getPosName());
            mTvCustomMoney.setText(customInitiatedData.getPositionSummaryCard().getSalaryDesc());
            // Location, degree and work-years text joined with " / ", e.g. "A / B / C".
            mTvCustomDesc.setText(
                    customInitiatedData.getPositionSummaryCard().getJobLocationDesc() + " / " +
                            customInitiatedData.getPositionSummaryCard().getReqDegreeDesc() + " / " +
                            customInitiatedData.getPositionSummaryCard().getReqWorkYearDesc());
            mTvCustomContent.setText(customInitiatedData.getPositionSummaryCard().getPositionDesc());
            // A message counts as recalled when its ID is in the revoke map or its own status is
            // V2TIM_MSG_STATUS_LOCAL_REVOKED. The null and size check keeps containsKey off a
            // missing map. Both the notice and the card are set each time because views are
            // reused.
            if (mRevokeMsgId != null && mRevokeMsgId.size() > 0) {
                if (mRevokeMsgId.containsKey(v2TIMMessage.getMsgID())) {
                    helper.setVisible(R.id.item_tv_recall_reciver, true);
                    helper.setVisible(R.id.rl_imchat_customreciver, false);
                } else if (v2TIMMessage.getStatus() == V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_REVOKED) {
                    helper.setVisible(R.id.item_tv_recall_reciver, true);
                    helper.setVisible(R.id.rl_imchat_customreciver, false);
                } else {
                    helper.setVisible(R.id.item_tv_recall_reciver, false);
                    helper.setVisible(R.id.rl_imchat_customreciver, true);
                }
            } else {
                if (v2TIMMessage.getStatus() == V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_REVOKED) {
                    helper.setVisible(R.id.item_tv_recall_reciver, true);
                    helper.setVisible(R.id.rl_imchat_customreciver, false);
                } else {
                    helper.setVisible(R.id.item_tv_recall_reciver, false);
                    helper.setVisible(R.id.rl_imchat_customreciver, true);
                }
            }
            // Splits "yyyy-MM-dd HH:mm:ss"-style text from formateTrackTime into "MM月dd日 HH:mm",
            // then appends the phrase meaning "started a conversation about the above position".
            String[] dataTimes = ComUtil.formateTrackTime(v2TIMMessage.getTimestamp() * 1000).split(" ");
            String[] time1 = dataTimes[0].split("-");
            String FinalTime1 = time1[1] + "月" + time1[2] + "日";
            String[] time2 = dataTimes[1].split(":");
            String FinalTime2 = time2[0] + ":" + time2[1];
            mTvCustomTime.setText(FinalTime1 + " " + FinalTime2 + "  " + "就上述职位发起沟通");
        } else {
            // The card is hidden and the recall notice is also cleared, so a reused view shows
            // only the tag "ta向您发起沟通" ("they started a conversation with you") in white on the
            // im_custom_changpos background.
            mRlCustomReciver.setVisibility(View.GONE);
            helper.setVisible(R.id.item_tv_recall_reciver, false);
            mTvTag.setVisibility(View.VISIBLE);
            mTvTag.setText("ta向您发起沟通");
            mTvTag.setBackgroundResource(R.drawable.im_custom_changpos);
            mTvTag.setTextColor(Color.parseColor("#ffffff"));
        }
        //item之间消息间隔规则>5渲染时间
        if (helper.getAdapterPosition() > 0) {
            String contrastTime = ComUtil.formateTrackTime(getAdapter().getItem(helper.getAdapterPosition() - 1).getTimestamp() * 1000);
            String nowTime = ComUtil.formateTrackTime(v2TIMMessage.getTimestamp() * 1000);
            SimpleDateFormat myFmt = new SimpleDateFormat("yyyy-MM-dd");
            Date nowDate = new Date((v2TIMMessage.getTimestamp() * 1000));
            try {
                old = myFmt.parse(myFmt.format(nowDate));
                now = myFmt.parse(myFmt.format(new Date()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            long diff = now.getTime() - old.getTime();
            long day = diff / (1000 * 60 * 60 * 24);
            String nowChangeTime = ComUtil.formateTrackTime(v2TIMMessage.getTimestamp() * 1000);
            // Above 5 shows the header in the day-bucket format: same day as clock only, one day
            // with "昨天", two to six days as weekday or month/day, and seven or more with the year.
            // Otherwise the header is set to GONE.
            if (ComUtil.formateString(contrastTime, nowTime) > 5) {
                mTvTime.setVisibility(View.VISIBLE);
                String[] splitTimes = nowChangeTime.split(" ");
                if (day == 0) {
                    mTvTime.setText(splitTimes[1].substring(0, splitTimes[1].length() - 3));
                } else if (day == 1) {
                    mTvTime.setText("昨天 " + splitTimes[1].substring(0, splitTimes[1].length() - 3));
                } else if (day >= 2 && day < 7) {
                    if (ComUtil.isSameWeekWithToday(nowDate)) {
                        mTvTime.setText(ComUtil.getWeek(splitTimes[0]) + " " + splitTimes[1].substring(0, splitTimes[1].length() - 3));
                    } else {
                        String[] splitTimesDay = splitTimes[0].split("-");
                        String str1 = splitTimesDay[1] + "月";
                        String str2 = splitTimesDay[2] + "日";
                        mTvTime.setText(str1 + str2 + " " + splitTimes[1].substring(0, splitTimes[1].length() - 3));
                    }
                } else if (day >= 7) {
                    String[] splitTimesDay = splitTimes[0].split("-");
                    String str1 = splitTimesDay[0] + "年";
                    String str2 = splitTimesDay[1] + "月";
                    String str3 = splitTimesDay[2] + "日";
                    mTvTime.setText(str1 + str2 + str3 + " " + splitTimes[1].substring(0, splitTimes[1].length() - 3));
                }

            } else {
                mTvTime.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onChildClick(@NotNull BaseViewHolder helper, @NotNull View view, V2TIMMessage data, int position) {
        super.onChildClick(helper, view, data, position);
        Logger.e("view id =  "+view.getId());
        Logger.e("view content_custom =  2131296505");
        // Only the avatar is registered as a child-click view, so other ids fall through with no
        // action.
        if (view.getId() == R.id.iv_imchat_head){
            // Without resume rows the tap does nothing.
            if (rowsBeans==null||rowsBeans.size()==0){
                return;
            }
            // Always uses the first resume row, whichever message was tapped.
            ResumeDataForIm.BodyBean.RowsBean data1 = rowsBeans.get(0);
            String referenceId = data1.getReferenceId();
            String perResumeId = data1.getPerResumeId();
            String dirFlag = data1.getDirFlag();
            // The row is converted to BaseResumeListData with ComUtil.modelAtoB so it can travel
            // as the bean extra.
            startResumeDetails(data1.getDbType(), data1.getSource(), data1.getArrangePositionId(),
                    dirFlag, referenceId, perResumeId, data1.getDisplayName(), ComUtil.modelAtoB(data1, BaseResumeListData.class));
        }
    }

    /**
     * 跳转简历详情
     */
    protected void startResumeDetails(int dbType, int source, int mArrangePosId,
                                      String dirFlag, String referenceId, String perResumeId,
                                      String displayName, BaseResumeListData beanClass) {
        // Packs every argument into extras under the resumedetails_ keys, selects screen 40
        // through key_fragment, and starts ContentActivity.
        Intent intent = getAdapterIntent();
        intent.putExtra("key_fragment", 40);
        intent.putExtra("resumedetails_dbtype", dbType);
        intent.putExtra("resumedetails_source", source);
        intent.putExtra("resumedetails_dirflag", dirFlag);
        intent.putExtra("resumedetails_referenceid", referenceId);
        intent.putExtra("resumedetails_arrangeposid", mArrangePosId);
        intent.putExtra("resumedetails_perresumeid", perResumeId);
        intent.putExtra("resumedetails_name", displayName);
        intent.putExtra("resumedetails_bean", beanClass);
        mContext.startActivity(intent);
    }

    @Override
    public void onClick(@NotNull BaseViewHolder helper, @NotNull View view, V2TIMMessage data, int position) {
        super.onClick(helper, view, data, position);
        // Decodes the tapped message's own payload rather than the customInitiatedData field,
        // which holds the last bound row.
        byte[] mCustomElemData = data.getCustomElem().getData();
        String CustomerTempString = new String(mCustomElemData);
        Logger.e("CustomerTempString = " + CustomerTempString);
        uri = (String) new Gson().fromJson(CustomerTempString, Map.class).get("uri");
        CustomInitiatedData InterviewData =
                GsonUtil.GsonToBean(CustomerTempString, CustomInitiatedData.class);
        // A message without a card ignores taps.
        if (InterviewData.getPositionSummaryCard() != null) {
            // Company side opens screen 18 with the position's id, name, salary and location; the
            // other side opens screen 257 with the position id as a string and the "single" tag.
            if (isCom) {
                if (InterviewData.getPositionSummaryCard() != null) {
                    CustomInitiatedData.PositionSummaryCardBean positionSummaryCard = InterviewData.getPositionSummaryCard();
                    startJobDetails(positionSummaryCard.getPosId(), positionSummaryCard.getPosName(), positionSummaryCard.getSalaryDesc(),
                            positionSummaryCard.getJobLocationDesc());
                }
            } else {
                Intent intent = getAdapterIntent();
                intent.putExtra("key_fragment", 257);
                //职位详情
                intent.putExtra("jobdetails_posid_single_person", String.valueOf(InterviewData.getPositionSummaryCard().getPosId()));
                intent.putExtra("jobdetails_tag_single_person", "single");
                mContext.startActivity(intent);
            }
        }
    }

    protected void startJobDetails(int PosId, String PosName, String Salary, String Location) {
        // Screen 18 receives the id as an int under tag_jobdetails, along with the name, salary
        // and location text.
        Intent intent = getAdapterIntent();
        intent.putExtra("key_fragment", 18);
        intent.putExtra("tag_jobdetails", PosId); // 职位id
        intent.putExtra("tag_jobdetails_posname", PosName);//职位名
        intent.putExtra("tag_jobdetails_salary", Salary);//职位薪资
        intent.putExtra("tag_jobdetails_location", Location);//职位位置
        mContext.startActivity(intent);
    }

    private Intent getAdapterIntent() {
        return new Intent(mContext, ContentActivity.class);
    }

    @Override
    public int getItemViewType() {
        return 10;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_imchatcustomreciver;
    }
}
