/*
 * Binds a chat message whose custom payload carries a position summary card into the sent-card row
 * of the IM chat list, and opens a job details screen when the row is tapped. convert decodes the
 * message's custom bytes as JSON into CustomInitiatedData and loads the current user's avatar,
 * which is the company logo or the personal photo depending on the isChatCom flag given to the
 * constructor. It then decides whether and how to show a time header by comparing with the
 * previous adapter item, fills the card text and chooses between the card and a recall notice.
 * onClick decodes the same bytes again and builds a ContentActivity intent through
 * getFragmentIntent, whose key_fragment extra carries the target flag. The recall check reads the
 * map supplied through setmRevokeMsgId, which must be set before binding for recalled IDs to take
 * effect.
 */
package com.syvaria.mvp.Per_Ver.adapter.imchat;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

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
import com.syvaria.mvp.Per_Ver.Datas.LoginPersonDatas;
import com.syvaria.mvp.util.ComUtil;
import com.syvaria.utils.GsonUtil;
import com.syvaria.utils.SharedPreferencesUtils;
import com.syvaria.utils.UserInfo;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import org.jetbrains.annotations.NotNull;

/**
 * Item provider for view type 9; its view fields are reassigned from the holder on every convert
 * call, so they only refer to the row currently being bound.
 */
public class CustomItemProvider extends BaseItemProvider<V2TIMMessage> {
    private ImageView mIvHead;
    private ConstraintLayout mConsContent;
    private TextView mTvCustomPosName;
    private TextView mTvCustomMoney;
    private TextView mTvCustomDesc;
    private TextView mTvCustomContent;
    private TextView mTvCustomTime;
    private RelativeLayout mRlCustomSend;
    private ConstraintLayout mConsInterview;
    private TextView mTvTime;
    /**
     * True when the chat is viewed from the company side; it selects the avatar source in convert
     * and the click target in onClick.
     */
    private boolean isChatCom;
    /**
     * Midnight of today and of the message's day, stored by convert and read right after to count
     * whole days between them.
     */
    private Date now;
    private Date old;
    private String tempString;
    private String uri;
    private V2TIMMessage v2TIMMessage;
    private CustomInitiatedData customInitiatedData;
    private TextView mTvTag;
    /**
     * Message IDs mapped to messages that should render as recalled; when null or empty, only the
     * message status decides.
     */
    private LinkedHashMap<String, V2TIMMessage> mRevokeMsgId;

    public CustomItemProvider(boolean isChatCom) {
        this.isChatCom = isChatCom;
    }

    public LinkedHashMap<String, V2TIMMessage> getmRevokeMsgId() {
        return mRevokeMsgId;
    }

    public void setmRevokeMsgId(LinkedHashMap<String, V2TIMMessage> mRevokeMsgId) {
        this.mRevokeMsgId = mRevokeMsgId;
    }

    @Override
    public int getItemViewType() {
        return 9;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_imchatcustomsend;
    }

    /**
     * Steps run in order: find views, decode payload, load avatar, then, only if the payload has a
     * position summary card, set the time header, card text and recall state. When the card is
     * absent nothing after the avatar is updated, so a recycled row keeps its previous texts and
     * visibility.
     */
    @Override
    public void convert(@NotNull BaseViewHolder helper, V2TIMMessage data) {
        mTvTime = helper.findView(R.id.item_tv_time);
        mIvHead = helper.findView(R.id.iv_imchat_head);
        mConsContent = helper.findView(R.id.chat_item_layout_content);
        mTvCustomPosName = helper.findView(R.id.tv_imchat_customreciver_posname);
        mTvCustomMoney = helper.findView(R.id.tv_imchat_customreciver_money);
        mTvCustomDesc = helper.findView(R.id.tv_imchat_customreciver_desc);
        mTvCustomContent = helper.findView(R.id.tv_imchat_customreciver_content);
        mTvCustomTime = helper.findView(R.id.tv_imchat_customreciver_time);
        mRlCustomSend = helper.findView(R.id.rl_imchat_customsend);
        mTvTag = helper.findView(R.id.item_tv_tag1);
        // The custom element's bytes are decoded with the platform default charset and parsed as a
        // JSON object into a string map.
        byte[] data1 = data.getCustomElem().getData();
        String tempDataString = new String(data1);
        Map<String, String> tempMap = new Gson().fromJson(tempDataString, Map.class);
        String uri = tempMap.get("uri");
        if (isChatCom) {
            // Company side: the logged-in company's record is read from shared preferences under
            // com_login_user and its logo is loaded.
            LoginDatas.BodyBean comUserInfo = (LoginDatas.BodyBean) SharedPreferencesUtils.getObjectFromShare(context, "com_login_user");
            // Both avatar branches center-crop first and then round all four corners with radius 4
            // and margin 0, so the rounding applies to the already cropped square.
            Glide.with(getContext())
                    .asBitmap()
                    .load(comUserInfo.getLogoPath())
                    .apply(RequestOptions.bitmapTransform(new MultiTransformation<>(
                            new CenterCrop(),
                            new RoundedCornersTransformation(4, 0, RoundedCornersTransformation.CornerType.ALL))))
                    .into(mIvHead);
        } else {
            // Personal side: the logged-in person's photo from UserInfo gets the same
            // crop-and-round transformation.
            LoginPersonDatas.BodyBean personUserInfo = UserInfo.getPersonUserInfo(context);
            Glide.with(getContext())
                    .asBitmap()
                    .load(personUserInfo.getPhoto())
                    .apply(RequestOptions.bitmapTransform(new MultiTransformation<>(
                            new CenterCrop(),
                            new RoundedCornersTransformation(4, 0, RoundedCornersTransformation.CornerType.ALL))))
                    .into(mIvHead);
        }
        // The same JSON is parsed a second time into CustomInitiatedData, which holds the card
        // fields used below.
        customInitiatedData = GsonUtil.GsonToBean(tempDataString, CustomInitiatedData.class);
        if (customInitiatedData.getPositionSummaryCard() != null) {
            //处理时间轴
            if (helper.getAdapterPosition() > 0) {
                //处理本地时间轴
                mTvTime.setVisibility(View.VISIBLE);
                // Header for a row after the first: this item's and the previous item's timestamps
                // are converted from seconds to milliseconds and formatted, so the gap test below
                // compares the two neighbouring messages.
                String preTime = ComUtil.formateTrackTime(getAdapter().getItem(helper.getAdapterPosition() - 1).getTimestamp() * 1000L);
                String curTime = ComUtil.formateTrackTime(data.getTimestamp() * 1000L);

                // Formatting to yyyy-MM-dd and parsing back truncates both the message time and
                // the current time to local midnight, so the subtraction counts calendar days
                // rather than 24-hour spans.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                Date time = new Date(data.getTimestamp() * 1000L);
                String nowtime = sdf.format(time);
                try {
                    old = sdf.parse(nowtime);
                    now = sdf.parse(sdf.format(new Date()));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                long old1 = old.getTime();
                long now1 = now.getTime();
                // Example: a message sent yesterday at 23:50 and shown today at 00:10 gives old =
                // yesterday 00:00 and now = today 00:00, a difference of 86,400,000 ms and day =
                // 1, so it is labelled as yesterday although only 20 minutes passed.
                long day = (now1 - old1) / (24 * 60 * 60 * 1000);
                String formatTime = ComUtil.formateTrackTime(data.getTimestamp() * 1000L);
                // The header is shown only when ComUtil.formateString returns more than 5 for the
                // previous and current formatted times; otherwise it is hidden so close messages
                // share one header.
                if (ComUtil.formateString(preTime, curTime) > 5) {
                    mTvTime.setVisibility(View.VISIBLE);
                    String[] split = formatTime.split(" ");
                    // The label depends on day: 0 shows only the time, 1 prefixes the yesterday
                    // word, 2 to 6 shows a weekday when the date is in the current week and month
                    // plus day otherwise, 7 or more adds the year. A negative day, from a
                    // timestamp after today, matches no branch and leaves the text unchanged.
                    if (day == 0) {
                        // split[0] is the date and split[1] the time; dropping the last three
                        // characters turns a time such as 14:05:30 into 14:05.
                        mTvTime.setText(split[1].substring(0, split[1].length() - 3));
                    } else if (day == 1) {
                        mTvTime.setText("昨天 " + split[1].substring(0, split[1].length() - 3));
                    } else if (day >= 2 && day < 7) {
                        //判断当前日期是否是本周
                        if (ComUtil.isSameWeekWithToday(time)) {
                            mTvTime.setText(ComUtil.getWeek(split[0]) + " " + split[1].substring(0, split[1].length() - 3));
                        } else {
                            // The date part splits on '-' into year, month and day; index 1 and
                            // index 2 are suffixed with the month and day characters and keep any
                            // leading zero.
                            String[] split2 = split[0].split("-");
                            String month = split2[1] + "月";
                            String day1 = split2[2] + "日";
                            mTvTime.setText(month + day1 + " " + split[1].substring(0, split[1].length() - 3));
                        }
                    } else if (day >= 7) {
                        // Seven or more days back, the full year, month and day precede the time.
                        String[] split1 = split[0].split("-");
                        String year = split1[0] + "年";
                        String month = split1[1] + "月";
                        String day1 = split1[2] + "日";
                        mTvTime.setText(year + month + day1 + " " + split[1].substring(0, split[1].length() - 3));
                    }
                } else {
                    mTvTime.setVisibility(View.GONE);
                }
            } else {
                // The first row has no predecessor to compare with, so its header is always shown,
                // using the same day-based label rules as above.
                if (helper.getAdapterPosition() == 0) {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    Date time = new Date(data.getTimestamp() * 1000L);
                    String nowtime = sdf.format(time);
                    try {
                        old = sdf.parse(nowtime);
                        now = sdf.parse(sdf.format(new Date()));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    long old1 = old.getTime();
                    long now1 = now.getTime();
                    long day = (now1 - old1) / (24 * 60 * 60 * 1000);
                    String formatTime = ComUtil.formateTrackTime(data.getTimestamp() * 1000L);
                    mTvTime.setVisibility(View.VISIBLE);
                    String[] split = formatTime.split(" ");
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
                }
            }
            //处理卡片的内容
            mTvCustomPosName.setText(customInitiatedData.getPositionSummaryCard().getPosName());
            // Card body: title, salary, a location / degree / work-year line joined with ' / ',
            // and the position description, all taken from the position summary card.
            mTvCustomMoney.setText(customInitiatedData.getPositionSummaryCard().getSalaryDesc());
            mTvCustomDesc.setText(customInitiatedData.getPositionSummaryCard().getJobLocationDesc() + " / "
                    + customInitiatedData.getPositionSummaryCard().getReqDegreeDesc() + " / "
                    + customInitiatedData.getPositionSummaryCard().getReqWorkYearDesc());
            mTvCustomContent.setText(customInitiatedData.getPositionSummaryCard().getPositionDesc());
            // Footer: the formatted timestamp is cut into month and day from the date part and
            // hour:minute from the first two ':' fields of the time part, followed by a fixed
            // sentence about starting a conversation on this position.
            String[] split = ComUtil.formateTrackTime(data.getTimestamp() * 1000L).split(" ");
            String[] split2 = split[0].split("-");
            String date2 = split2[1] + "月" + split2[2] + "日";
            String[] split1 = split[1].split(":");
            String time2 = split1[0] + ":" + split1[1];
            mTvCustomTime.setText(date2 + " " + time2 + "  就上述职位发起沟通");
            //处理撤回状态
            if (mRevokeMsgId != null && mRevokeMsgId.size() > 0) {
                // A row counts as recalled when its message ID is a key of mRevokeMsgId or its
                // status equals 6; a recalled row shows the recall notice and hides the card
                // container, any other row does the reverse. Both visibilities are set in every
                // branch, so a recycled row cannot keep the wrong one.
                if (mRevokeMsgId.containsKey(data.getMsgID())) {
                    helper.setVisible(R.id.item_tv_recall, true);
                    helper.setVisible(R.id.rl_imchat_customsend, false);
                } else {
                    if (data.getStatus() == 6) {
                        helper.setVisible(R.id.item_tv_recall, true);
                        helper.setVisible(R.id.rl_imchat_customsend, false);
                    } else {
                        helper.setVisible(R.id.item_tv_recall, false);
                        helper.setVisible(R.id.rl_imchat_customsend, true);
                    }
                }
            } else {
                // Without a recall map, only the status value decides.
                if (data.getStatus() == 6) {
                    helper.setVisible(R.id.item_tv_recall, true);
                    helper.setVisible(R.id.rl_imchat_customsend, false);
                } else {
                    helper.setVisible(R.id.item_tv_recall, false);
                    helper.setVisible(R.id.rl_imchat_customsend, true);
                }
            }
        }
    }

    /**
     * On tap the payload is decoded again instead of reading the provider's fields, since those
     * fields hold whichever row was bound last.
     */
    @Override
    public void onClick(@NotNull BaseViewHolder helper, @NotNull View view, V2TIMMessage data, int position) {
        super.onClick(helper, view, data, position);
        byte[] data1 = data.getCustomElem().getData();
        String tempDataString = new String(data1);
        CustomInitiatedData initiatedData2 = GsonUtil.GsonToBean(tempDataString, CustomInitiatedData.class);
        // Company side opens job details only if the payload has a position summary card, passing
        // its ID, name, salary and location; a payload without a card does nothing.
        if (isChatCom) {
            if (initiatedData2.getPositionSummaryCard() != null) {
                CustomInitiatedData.PositionSummaryCardBean positionSummaryCard = initiatedData2.getPositionSummaryCard();
                startJobDetails(positionSummaryCard.getPosId(), positionSummaryCard.getPosName(), positionSummaryCard.getSalaryDesc(), positionSummaryCard.getJobLocationDesc());
            }
        } else {
            // Person side opens fragment flag 257 with the payload's top-level posId as a string
            // and the tag single, without checking for a card.
            Intent fragmentIntent = getFragmentIntent(257);
            fragmentIntent.putExtra("jobdetails_posid_single_person", String.valueOf(initiatedData2.getPosId()));
            fragmentIntent.putExtra("jobdetails_tag_single_person", "single");
            context.startActivity(fragmentIntent);
        }
    }

    /**
     * 跳转到job详情
     *
     * @param posId              posid
     * @param posName            posname
     * @param salaryDesc         薪资
     * @param jobLocationDesc    工作地点
     */
    protected void startJobDetails(int posId, String posName, String salaryDesc, String jobLocationDesc) {
        // Builds a ContentActivity intent for fragment flag 18, passing the position's ID as an
        // int plus its name, salary and location text.
        Intent fragmentIntent = getFragmentIntent(18);
        fragmentIntent.putExtra("tag_jobdetails", posId);
        fragmentIntent.putExtra("tag_jobdetails_posname", posName);
        fragmentIntent.putExtra("tag_jobdetails_salary", salaryDesc);
        fragmentIntent.putExtra("tag_jobdetails_location", jobLocationDesc);
        context.startActivity(fragmentIntent);
    }

    /**
     * Every screen opened from this provider goes through here, with the given flag stored under
     * key_fragment.
     */
    protected Intent getFragmentIntent(int fragmentFlag) {
        Intent intent = getContentActivityIntent();
        intent.putExtra("key_fragment", fragmentFlag);
        return intent;
    }

    /**
     * Protected, so a subclass can supply another intent; the default targets ContentActivity with
     * the provider's context.
     */
    protected Intent getContentActivityIntent() {
        return new Intent(context, ContentActivity.class);
    }

}
