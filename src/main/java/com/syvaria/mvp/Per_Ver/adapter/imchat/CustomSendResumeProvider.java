/*
 * Renders a resume card that the logged-in user sent in chat, and opens one of two detail screens
 * depending on where it is tapped. convert decodes the custom payload JSON into
 * CardResumDatasForIm and loads the current user's stored photo. It then fills the card fields,
 * and only the first row shows a formatted timestamp. A tap on the card body re-reads the tapped
 * message's own payload and opens the person resume screen through startResumeDetailsPerson. A tap
 * on the avatar ignores the message and opens details for the first entry of the list given at
 * construction, through startResumeDetails. Both paths start ContentActivity with fixed extra
 * keys.
 */
package com.syvaria.mvp.Per_Ver.adapter.imchat;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.syvaria.android.R;
import com.syvaria.mvp.Com_Ver.Datas.BaseResumeListData;
import com.syvaria.mvp.Com_Ver.Datas.ResumeDataForIm;
import com.syvaria.mvp.Com_Ver.actvity.ContentActivity;
import com.syvaria.mvp.Per_Ver.Datas.CardResumDatasForIm;
import com.syvaria.mvp.Per_Ver.Datas.LoginPersonDatas;
import com.syvaria.mvp.util.ComUtil;
import com.syvaria.utils.GsonUtil;
import com.syvaria.utils.UserInfo;
import com.orhanobut.logger.Logger;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.yang.flowlayoutlibrary.FlowLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import org.jetbrains.annotations.NotNull;

/**
 * One instance binds every sent-card row, so the view fields hold the most recently bound row's
 * views and are only meaningful inside convert.
 */
public class CustomSendResumeProvider extends BaseItemProvider<V2TIMMessage> {
    private Context mContext;
    private ImageView mIvHead;
    private TextView mTvName;
    private TextView mTvWorkDesc;
    private TextView mTvWorkTimeDesc;
    private FlowLayout mFlowLayout;

    private CardResumDatasForIm mCardResumeDatas;
    private TextView mTvTag;
    private TextView mTvTime;
    /**
     * Used only by the avatar handler, and only index 0; a null or empty list makes avatar taps
     * return without opening anything.
     */
    private List<ResumeDataForIm.BodyBean.RowsBean> rowsBeans;
    private String tempString;
    private String uri;
    private Date old;
    private Date now;
    private V2TIMMessage v2TIMMessage;

    public CustomSendResumeProvider(Context mContext, List<ResumeDataForIm.BodyBean.RowsBean> rowsBeans) {
        this.mContext = mContext;
        this.rowsBeans = rowsBeans;

    }

    /**
     * Each provider registered on the same multi-type adapter needs its own type value, and this
     * one must equal the type the adapter assigns to sent resume cards.
     */
    @Override
    public int getItemViewType() {
        return 20;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_imchatcustom_sendresume;
    }


    @Override
    public void convert(@NotNull BaseViewHolder baseViewHolder, V2TIMMessage item) {
        mTvTime = baseViewHolder.findView(R.id.item_tv_time);
        mIvHead = baseViewHolder.findView(R.id.iv_imchat_head);
        mTvName = baseViewHolder.findView(R.id.tv_sendresume_name);
        mTvWorkDesc = baseViewHolder.findView(R.id.tv_sendresume_workdesc);
        mTvWorkTimeDesc = baseViewHolder.findView(R.id.tv_sendresume_worktime);
        mFlowLayout = baseViewHolder.findView(R.id.fl_sendresume_keyword);
        mTvTag = baseViewHolder.findView(R.id.item_tv_tag);

        ConstraintLayout mCLApply = baseViewHolder.findView(R.id.cons_sendresume_apply);
        TextView mAppliedPosition = baseViewHolder.findView(R.id.tv_sendresume_applypos);
        TextView mAppliedDate = baseViewHolder.findView(R.id.tv_sendresume_applytime);
        TextView mTvPreviewPosition = baseViewHolder.findView(R.id.tv_sendresume_preview);

        // Bytes are decoded with the platform default charset, UTF-8 on Android, and the text is
        // parsed twice: as a plain map for uri and as the card bean.
        byte[] data = item.getCustomElem().getData();
        tempString = new String(data);
        //此处只解析 uri
        Map bean = new Gson().fromJson(tempString, Map.class);
        // A uri that is not a JSON string makes this cast throw ClassCastException and aborts the
        // bind.
        uri = (String) bean.get("uri");
        v2TIMMessage = item;
        Logger.e("resume_Card_Json = " + tempString);

        // Registers the avatar so its taps reach onChildClick instead of onClick.
        addChildClickViewIds(R.id.iv_imchat_head);
        // The avatar comes from the stored login data, not from the message, so every sent card
        // shows the same image.
        LoginPersonDatas.BodyBean persodata = UserInfo.getPersonUserInfo(getContext());
        // The image is center-cropped first, then all four corners are rounded with a 4-pixel
        // radius and no margin.
        Glide.with(getContext()).asBitmap().load(persodata.getPhoto()).apply(RequestOptions
                .bitmapTransform(new MultiTransformation<>(new CenterCrop(), new RoundedCornersTransformation(4, 0, RoundedCornersTransformation.CornerType.ALL)))).into(mIvHead);
        mCardResumeDatas = GsonUtil.GsonToBean(tempString, CardResumDatasForIm.class);
        // Only adapter position 0 shows a timestamp; all other rows hide it.
        if (baseViewHolder.getAdapterPosition() == 0) {
            //第一条消息必须要显示时间 和 日期
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            // Seconds from the message timestamp are scaled to milliseconds.
            Date date = new Date(v2TIMMessage.getTimestamp() * 1000);

            try {
                // Both instants are truncated to local midnight by formatting and parsing back. A
                // message at 08:00 two days ago, read at 20:00 today, therefore gives day 2 and
                // goes to the current-week check.
                old = sdf.parse(sdf.format(date));
                now = sdf.parse(sdf.format(new Date()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            long timeInMillis2 = now.getTime();
            long timeInMillis1 = old.getTime();
            long day = (timeInMillis2 - timeInMillis1) / (24 * 60 * 60 * 1000);
            Logger.e("day = " + day);
            String strDate = ComUtil.formateTrackTime(v2TIMMessage.getTimestamp() * 1000);
            mTvTime.setVisibility(View.VISIBLE);
            // The date part is split on dashes into year, month and day. The time part loses its
            // last three characters, so 14:05:33 becomes 14:05.
            String[] splitDate = strDate.split(" ");
            // 0 days shows the time only and 1 day adds 昨天. 2 to 6 days shows the weekday within
            // the current week, or month and day outside it. 7 or more days shows the full year,
            // month and day.
            if (day == 0) {
                //当天只显示时间
                mTvTime.setText(splitDate[1].substring(0, splitDate[1].length() - 3));
            } else if (day == 1) {
                //显示昨天
                mTvTime.setText("昨天 " + splitDate[1].substring(0, splitDate[1].length() - 3));
            } else if (day > 1 && day < 7) {
                //判断日期是不是这周的  不是只显示日期 是显示周一，周二
                if (ComUtil.isSameWeekWithToday(date)) {
                    //一周以内的显示周几
                    mTvTime.setText(ComUtil.getWeek(splitDate[0]) + " " + splitDate[1].substring(0, splitDate[1].length() - 3));
                } else {
                    // Reached when the date is 2 to 6 days back but in an earlier week, so month
                    // and day replace the weekday name.
                    String[] split = splitDate[0].split("-");
                    String month = split[1] + "月";
                    String d = split[2] + "日";
                    mTvTime.setText(month + d + " " + splitDate[1].substring(0, splitDate[1].length() - 3));
                }
            } else if (day >= 7) {
                //大于等于7天的之前，以日期来显示，年月日
                String[] split = splitDate[0].split("-");
                // Seven or more days back adds the year so older messages stay unambiguous.
                String year = split[0] + "年";
                String month = split[1] + "月";
                String d = split[2] + "日";
                mTvTime.setText(year + month + d + " " + splitDate[1].substring(0, splitDate[1].length() - 3));
            }
        } else {
            // GONE so later rows take no space for the time line.
            mTvTime.setVisibility(View.GONE);
        }
        mTvName.setText(mCardResumeDatas.getName());
        mTvWorkDesc.setText(mCardResumeDatas.getWorkDesc());
        mTvWorkTimeDesc.setText(mCardResumeDatas.getDurationDesc());
        // Tag chips get a no-op listener, so tapping them does nothing.
        mFlowLayout.setViews(mCardResumeDatas.getTags(), new FlowLayout.OnItemClickListener() {
            @Override
            public void onItemClick(String text) {
            }
        });
        // cardType 0 shows the preview label. Any other value shows the applied position and the
        // applied date followed by 应聘.
        if (mCardResumeDatas.getCardType() == 0) {
            mTvPreviewPosition.setVisibility(View.VISIBLE);
            mCLApply.setVisibility(View.GONE);
        } else {
            mTvPreviewPosition.setVisibility(View.GONE);
            mCLApply.setVisibility(View.VISIBLE);
            mAppliedPosition.setText(mCardResumeDatas.getAppliedPosition());
            mAppliedDate.setText(mCardResumeDatas.getAppliedDate() + " 应聘");
        }

        String time = ComUtil.formateTrackTime(v2TIMMessage.getTimestamp() * 1000);
        String[] split1 = time.split(" ");
        String[] split = split1[0].split("-");
        String date = split[1] + "月" + split[2] + "日";
        String[] split2 = split1[1].split(":");
        String time1 = split2[0] + ":" + split2[1];
    }

    @Override
    public void onChildClick(@NotNull BaseViewHolder helper, @NotNull View view, V2TIMMessage data, int position) {
        super.onChildClick(helper, view, data, position);
        Logger.e("view id =  " + view.getId());
        Logger.e("view content_custom =  " + R.id.content_custom);
        // Only the avatar id registered in convert is handled; other child ids do nothing.
        switch (view.getId()) {
            case R.id.iv_imchat_head:
                if (rowsBeans == null || rowsBeans.size() == 0) {
                    return;
                }
                // Unlike a body tap, the avatar path uses the first list entry rather than the
                // tapped message's payload.
                ResumeDataForIm.BodyBean.RowsBean rowsBean = rowsBeans.get(0);
                String referenceId = rowsBean.getReferenceId();
                String perResumeId = rowsBean.getPerResumeId();
                String dirFlag = rowsBean.getDirFlag();
                int source = rowsBean.getSource();
                int arrangeId = rowsBean.getArrangePositionId();
                int dbType = rowsBean.getDbType();
                String name = rowsBean.getDisplayName();

                //组装bean
                BaseResumeListData listData = ComUtil.modelAtoB(rowsBean, BaseResumeListData.class);
                // Builds the same company-side details request as the receiving provider.
                startResumeDetails(dbType, source, arrangeId, dirFlag, referenceId, perResumeId, name, listData);
                break;
        }


    }

    /**
     * Extras use fixed keys with key_fragment 40; any reader must use the same key strings.
     */
    protected void startResumeDetails(int dbType, int source, int arrangePosId, @NonNull String dirFlag, @NonNull String refId, @NonNull String resumeIdP, @NonNull String relevantName,
                                      @NonNull BaseResumeListData listData) {
        Intent intent = getAdapterIntent();
        intent.putExtra("key_fragment", 40);
        intent.putExtra("resumedetails_dbtype", dbType);
        intent.putExtra("resumedetails_source", source);
        intent.putExtra("resumedetails_dirflag", dirFlag);
        intent.putExtra("resumedetails_referenceid", refId);
        intent.putExtra("resumedetails_arrangeposid", arrangePosId);
        intent.putExtra("resumedetails_perresumeid", resumeIdP);
        intent.putExtra("resumedetails_name", relevantName);
        // Compiles only because BaseResumeListData is Serializable or Parcelable.
        intent.putExtra("resumedetails_bean", listData);
        mContext.startActivity(intent);
    }

    /**
     * The tapped message's payload is decoded here again rather than read from the fields, because
     * the fields hold only the last bound row.
     */
    @Override
    public void onClick(@NotNull BaseViewHolder holder, @NotNull View view, V2TIMMessage data, int position) {
        super.onClick(holder, view, data, position);
        byte[] data1 = data.getCustomElem().getData();
        String tempString = new String(data1);
        Logger.e("CustomerTempString = " + tempString);
        Map bean = new Gson().fromJson(tempString, Map.class);
        //tempString 是直接传过来的Json数据   此处只解析 uri
        uri = (String) bean.get("uri");
        // Parsing the tapped message means the screen opened always matches the card the user
        // touched.
        CardResumDatasForIm mCardResume = GsonUtil.GsonToBean(tempString, CardResumDatasForIm.class);
        // resumeId passes as an int, while subResumeId (through String.valueOf) and enResumeId (by
        // appending an empty string) both arrive as text; a null object from either getter would
        // become the text null.
        startResumeDetailsPerson(mCardResume.getResumeId(), String.valueOf(mCardResume.getSubResumeId()), mCardResume.getEnResumeId() + "");

    }

    /**
     * Opens the person-side resume screen with key_fragment 133 and three id extras, the two
     * sub-resume ids as strings.
     */
    protected void startResumeDetailsPerson(int resumeId, String subResumeId, String enSubResumeId) {
        Intent intent = getAdapterIntent();
        intent.putExtra("key_fragment", 133);
        intent.putExtra("person_resume_id", resumeId);
        intent.putExtra("person_subresume_id", subResumeId);
        intent.putExtra("person_ensubresume_id", enSubResumeId);
        mContext.startActivity(intent);
    }

    /**
     * A fresh Intent per call, so extras never leak between taps.
     */
    private Intent getAdapterIntent() {
        return new Intent(mContext, ContentActivity.class);
    }

}
