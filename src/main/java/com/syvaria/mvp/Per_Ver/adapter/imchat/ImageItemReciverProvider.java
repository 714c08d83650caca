/*
 * Renders a received image message as one list row. It picks one of three image views from the
 * picture's width-to-height ratio, or loads a GIF when a dimension is missing. It shows a recall
 * notice instead when the message ID is in the shared recall map or the message status is 6. After
 * the image, it loads the avatar from the chat info and decides whether to show a time header by
 * comparing with the previous item's timestamp, formatting that header relative to today. Tapping
 * an image opens a review activity with its URL; tapping the avatar opens resume details built
 * from the first resume row.
 */
package com.syvaria.mvp.Per_Ver.adapter.imchat;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syvaria.android.R;
import com.syvaria.mvp.Com_Ver.Datas.BaseResumeListData;
import com.syvaria.mvp.Com_Ver.Datas.ResumeDataForIm;
import com.syvaria.mvp.Com_Ver.actvity.ContentActivity;
import com.syvaria.mvp.Per_Ver.Datas.ImHomeWithMePersonDatas;
import com.syvaria.mvp.Per_Ver.fragment.IMPerson.ImImageReviewActivity;
import com.syvaria.mvp.util.ComUtil;
import com.syvaria.utils.CornerTransform;
import com.orhanobut.logger.Logger;
import com.tencent.imsdk.v2.V2TIMDownloadCallback;
import com.tencent.imsdk.v2.V2TIMElem;
import com.tencent.imsdk.v2.V2TIMImageElem;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Reports view type 4, the number IMChatAdapter returns for image messages not sent by the current
 * user.
 */
public class ImageItemReciverProvider extends BaseItemProvider<V2TIMMessage> {
    /**
     * Supplies the avatar URL shown on every row this provider binds.
     */
    private ImHomeWithMePersonDatas.BodyBean.ItemsBean mChatInfo;
    /**
     * These view fields are reassigned at the start of every convert call, so they only ever point
     * at the row currently being bound.
     */
    private ImageView mIvImg;
    private ImageView mIvImg_width;
    private ImageView mIvImg_height;
    private ImageView mIvHead;
    private TextView mTvTime;
    /**
     * Hold today's date and the message's date, each truncated to midnight, during the time header
     * calculation.
     */
    private Date old;
    private Date now;
    /**
     * Resume rows for the chat; only the first one is read, and only when the avatar is tapped.
     */
    private List<ResumeDataForIm.BodyBean.RowsBean> rowsBeans;

    public LinkedHashMap<String, V2TIMMessage> getmRevokeMsgId() {
        return mRevokeMsgId;
    }

    /**
     * The adapter calls this from getItemType with the same map object it holds, so IDs added to
     * that map later are seen here without another call.
     */
    public void setmRevokeMsgId(LinkedHashMap<String, V2TIMMessage> mRevokeMsgId) {
        this.mRevokeMsgId = mRevokeMsgId;
    }

    /**
     * 撤回的消息Id
     */
    private LinkedHashMap<String, V2TIMMessage> mRevokeMsgId;

    public ImageItemReciverProvider(ImHomeWithMePersonDatas.BodyBean.ItemsBean mChatInfo,List<ResumeDataForIm.BodyBean.RowsBean> rowsBeans) {
        super();
        this.mChatInfo = mChatInfo;
        this.rowsBeans = rowsBeans;
    }


    @Override
    public int getItemViewType() {
        return 4;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_imchatiamgereciver;
    }

    /**
     * Binds the image first, then the avatar, then the time header; the recall state decides which
     * of the image views, the avatar and the recall notice are visible.
     */
    @Override
    public void convert(@NotNull BaseViewHolder helper, V2TIMMessage data) {
        mIvImg_width = helper.findView(R.id.iv_imchat_imagereciver_width);
        mIvImg_height = helper.findView(R.id.iv_imchat_imagereciver_height);
        mIvImg = helper.findView(R.id.iv_imchat_imagereciver);
        mIvHead = helper.findView(R.id.iv_imchat_head_image);
        mTvTime = helper.findView(R.id.item_tv_time);
        // The avatar becomes clickable only when resume rows exist, which keeps onChildClick from
        // reaching rowsBeans.get(0) on an empty or null list.
        if(rowsBeans!=null&&rowsBeans.size()!=0){
            addChildClickViewIds(R.id.iv_imchat_head_image);
        }
        // Every entry of the image list is bound to the same views in turn, so the entry processed
        // last decides what the row finally shows.
        for (V2TIMImageElem.V2TIMImage image : data.getImageElem().getImageList()) {
            String uuid = image.getUUID();//图片uuid
            int type = image.getType();//图片类型
            image.getSize();//图片大小
            int width = image.getWidth();
            int height = image.getHeight();
            Logger.e("width = "+width);
            Logger.e("height = "+height);
            // The local target path is built from a fixed directory, a fixed text and the image
            // UUID; it is used only for the existence check and download below.
            String destinationPath = "/sdcard/jobcnim/image/" + "myUserID" + uuid;//设置文件导出路径
            File destinationFile = new File(destinationPath);//目标文件
            Logger.e("imageType = "+type);
            // An image with a zero width or height skips the ratio logic and is loaded as a GIF
            // into the regular view.
            if(width>0&&height>0){
                // The dimensions are widened to float first; integer division would truncate the
                // ratio, for example 5/2 would give 2 instead of 2.5.
                float a = width;
                float b = height;
                // Example: 1200 by 400 gives 3.0, above 2.667, so the wide view is used; 300 by
                // 1000 gives 0.3, below 0.375, so the tall view is used; 800 by 600 gives about
                // 1.33 and uses the regular view.
                float with_height = a/b;
                //判断是否是长图，是否和显示
                //1:2.667 最大
                if(with_height > 2.667){
                    // The map lookup only runs when the map is non-null and non-empty; otherwise
                    // the status alone decides.
                    if (getmRevokeMsgId() != null && getmRevokeMsgId().size() > 0) {
                        if (getmRevokeMsgId().containsKey(data.getMsgID())) {
                            mIvImg_width.setVisibility(View.GONE);
                            mIvHead.setVisibility(View.GONE);
                            helper.setVisible(R.id.item_tv_recall_reciver, true);
                            //如果为撤回的消息显示
                            mIvImg.setVisibility(View.GONE);
                            mIvImg_height.setVisibility(View.GONE);
                        } else {
                            //判断消息是否已撤回
                            int status = data.getStatus();
                            if (status == 6) {
                                mIvImg_width.setVisibility(View.GONE);
                                mIvHead.setVisibility(View.GONE);
                                helper.setVisible(R.id.item_tv_recall_reciver, true);
                                //如果为撤回的消息显示
                                mIvImg.setVisibility(View.GONE);
                                mIvImg_height.setVisibility(View.GONE);
                            } else {
                                helper.setVisible(R.id.item_tv_recall_reciver, false);
                                mIvImg_width.setVisibility(View.VISIBLE);
                                mIvImg_height.setVisibility(View.GONE);
                                mIvImg.setVisibility(View.GONE);
                                mIvHead.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        //判断消息是否已撤回
                        int status = data.getStatus();
                        if (status == 6) {
                            mIvImg_width.setVisibility(View.GONE);
                            mIvHead.setVisibility(View.GONE);
                            helper.setVisible(R.id.item_tv_recall_reciver, true);
                            //如果为撤回的消息显示
                            mIvImg.setVisibility(View.GONE);
                            mIvImg_height.setVisibility(View.GONE);
                        } else {
                            helper.setVisible(R.id.item_tv_recall_reciver, false);
                            mIvImg_width.setVisibility(View.VISIBLE);
                            mIvImg_height.setVisibility(View.GONE);
                            mIvImg.setVisibility(View.GONE);
                            mIvHead.setVisibility(View.VISIBLE);
                        }
                    }
                    // Glide skips its memory cache for this load, so the bitmap is decoded again
                    // each time the row is bound.
                    Glide.with(getContext()).asBitmap().load(image.getUrl()).apply(new RequestOptions().skipMemoryCache(true)).into(
                            mIvImg_width);
                    // The listener captures only the URL, so it stays valid after the view fields
                    // point at another row.
                    mIvImg_width.setOnClickListener(new myImageClick(image.getUrl()));
                }else if(with_height < 0.375){//判断是否显示
                    if (getmRevokeMsgId() != null && getmRevokeMsgId().size() > 0) {
                        if (getmRevokeMsgId().containsKey(data.getMsgID())) {
                            mIvImg_height.setVisibility(View.GONE);
                            helper.setVisible(R.id.item_tv_recall_reciver, true);
                            mIvHead.setVisibility(View.GONE);
                            //如果为撤回的消息显示
                            mIvImg.setVisibility(View.GONE);
                            mIvImg_width.setVisibility(View.GONE);
                        } else {
                            //判断消息是否已撤回
                            int status = data.getStatus();
                            if (status == 6) {
                                mIvImg_height.setVisibility(View.GONE);
                                helper.setVisible(R.id.item_tv_recall_reciver, true);
                                mIvHead.setVisibility(View.GONE);
                                //如果为撤回的消息显示
                                mIvImg.setVisibility(View.GONE);
                                mIvImg_width.setVisibility(View.GONE);
                            } else {
                                helper.setVisible(R.id.item_tv_recall_reciver, false);
                                mIvImg_width.setVisibility(View.GONE);
                                mIvImg_height.setVisibility(View.VISIBLE);
                                mIvImg.setVisibility(View.GONE);
                                mIvHead.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        //判断消息是否已撤回
                        int status = data.getStatus();
                        if (status == 6) {
                            mIvImg_height.setVisibility(View.GONE);
                            helper.setVisible(R.id.item_tv_recall_reciver, true);
                            mIvHead.setVisibility(View.GONE);
                            //如果为撤回的消息显示
                            mIvImg.setVisibility(View.GONE);
                            mIvImg_width.setVisibility(View.GONE);
                        } else {
                            helper.setVisible(R.id.item_tv_recall_reciver, false);
                            mIvImg_width.setVisibility(View.GONE);
                            mIvImg_height.setVisibility(View.VISIBLE);
                            mIvImg.setVisibility(View.GONE);
                            mIvHead.setVisibility(View.VISIBLE);
                        }
                    }
                    CornerTransform transformation = new CornerTransform(getContext(), ComUtil.dip2px(getContext(), 3));
                    transformation.setExceptCorner(false, false, false, false);
                    Glide.with(getContext()).asBitmap().load(image.getUrl()).apply(new RequestOptions().skipMemoryCache(true)).into(
                            mIvImg_height);
                    mIvImg_height.setOnClickListener(new myImageClick(image.getUrl()));
                }else{
                    // Ratios from 0.375 to 2.667 inclusive use the regular image view.
                    if (getmRevokeMsgId() != null && getmRevokeMsgId().size() > 0) {
                        if (getmRevokeMsgId().containsKey(data.getMsgID())) {
                            mIvImg.setVisibility(View.GONE);
                            helper.setVisible(R.id.item_tv_recall_reciver, true);
                            mIvHead.setVisibility(View.GONE);
                            //如果为撤回的消息显示
                            mIvImg_height.setVisibility(View.GONE);
                            mIvImg_width.setVisibility(View.GONE);
                        } else {
                            //判断消息是否已撤回
                            int status = data.getStatus();
                            if (status == 6) {
                                mIvImg.setVisibility(View.GONE);
                                helper.setVisible(R.id.item_tv_recall_reciver, true);
                                mIvHead.setVisibility(View.GONE);
                                //如果为撤回的消息显示
                                mIvImg_height.setVisibility(View.GONE);
                                mIvImg_width.setVisibility(View.GONE);
                            } else {
                                helper.setVisible(R.id.item_tv_recall_reciver, false);
                                mIvImg.setVisibility(View.VISIBLE);
                                mIvImg_height.setVisibility(View.GONE);
                                mIvImg_width.setVisibility(View.GONE);
                                mIvHead.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        //判断消息是否已撤回
                        int status = data.getStatus();
                        if (status == 6) {
                            mIvImg.setVisibility(View.GONE);
                            helper.setVisible(R.id.item_tv_recall_reciver, true);
                            mIvHead.setVisibility(View.GONE);
                            //如果为撤回的消息显示
                            mIvImg_height.setVisibility(View.GONE);
                            mIvImg_width.setVisibility(View.GONE);
                        } else {
                            helper.setVisible(R.id.item_tv_recall_reciver, false);
                            mIvImg_width.setVisibility(View.GONE);
                            mIvImg_height.setVisibility(View.GONE);
                            mIvImg.setVisibility(View.VISIBLE);
                            mIvHead.setVisibility(View.VISIBLE);
                        }
                    }
                    // Both branches load the image into mIvImg the same way and attach the same
                    // click handler.
                    if(width> height){
                        Glide.with(getContext()).asBitmap().load(image.getUrl()).apply(new RequestOptions().skipMemoryCache(true)).into(
                                mIvImg);
                        mIvImg.setOnClickListener(new myImageClick(image.getUrl()));
                    }else{
                        CornerTransform transformation = new CornerTransform(getContext(), ComUtil.dip2px(getContext(), 3));
                        transformation.setExceptCorner(false, false, false, false);
                        Glide.with(getContext()).asBitmap().load(image.getUrl()).apply(new RequestOptions().skipMemoryCache(true)).into(
                                mIvImg);
                        mIvImg.setOnClickListener(new myImageClick(image.getUrl()));
                    }
                }
            }else{
                // A recalled message shows the recall text in place of the image and avatar.
                boolean recalled = (getmRevokeMsgId() != null && getmRevokeMsgId().containsKey(data.getMsgID())) || data.getStatus() == 6;
                helper.setVisible(R.id.item_tv_recall_reciver, recalled);
                mIvHead.setVisibility(recalled ? View.GONE : View.VISIBLE);
                mIvImg_width.setVisibility(View.GONE);
                mIvImg_height.setVisibility(View.GONE);
                mIvImg.setVisibility(recalled ? View.GONE : View.VISIBLE);
                // The signature is the current time in milliseconds, so each bind uses a new Glide
                // cache key and the GIF is fetched again instead of reused.
                Glide.with(getContext()).asGif().load(image.getUrl()).apply(new RequestOptions().signature(new ObjectKey(String.valueOf(System.currentTimeMillis())))).into(
                        mIvImg);
                mIvImg.setOnClickListener(new myImageClick(image.getUrl()));
            }
            // The download to destinationPath starts only when a file already exists at that path,
            // and its callbacks only log progress, failure and completion.
            if(destinationFile.exists()) {
                //调用下载方法获取图片
                image.downloadImage(destinationPath, new V2TIMDownloadCallback() {
                    @Override
                    public void onProgress(V2TIMElem.V2ProgressInfo progressInfo) {
                        Logger.e("已下载大小 "+progressInfo.getCurrentSize());
                        Logger.e("总文件大小 "+progressInfo.getTotalSize());
                    }

                    @Override
                    public void onError(int code, String desc) {
                        Logger.e("图片下载失败");
                    }

                    @Override
                    public void onSuccess() {
                        Logger.e("图片下载完成");
                    }
                });
            }
        }
        // The avatar gets rounded corners of 3 dp, shows im_head until it loads, and is hidden for
        // recalled messages by the visibility settings above.
        CornerTransform transformation = new CornerTransform(getContext(), ComUtil.dip2px(getContext(), 3));
        transformation.setExceptCorner(false, false, false, false);
        Glide.with(getContext()).asBitmap().load(mChatInfo.getAvatar()).apply(new RequestOptions().skipMemoryCache(true).transform(transformation).placeholder(R.drawable.im_head)).into(mIvHead);
        // Rows after the first compare their timestamp with the previous item; the first row
        // always shows its header.
        if (helper.getAdapterPosition() > 0) {
            V2TIMMessage lastMsg = this.getAdapter().getItem(helper.getAdapterPosition() - 1);
            // Message timestamps are in seconds, so they are multiplied by 1000 to get
            // milliseconds.
            String formatLastDate = ComUtil.formateTrackTime(lastMsg.getTimestamp() * 1000);//上一个消息时间
            String formatDate = ComUtil.formateTrackTime(data.getTimestamp() * 1000);//当前消息时间
            // Formatting to yyyy-MM-dd and parsing back drops the time of day, so both dates sit
            // at midnight and their difference is a whole number of days.
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");//设置日期格式
            Date date = new Date(data.getTimestamp()*1000);
            try {
                old= df.parse(df.format(date));// 当前日期
                now =df.parse(df.format(new Date()));// 今天
            }catch (ParseException e){
                e.printStackTrace();
            }
            // Example: a message from yesterday evening gives old = yesterday midnight and now =
            // today midnight, so diff = -1 and the header reads 昨天 followed by the time.
            long diff =(old.getTime() - now.getTime())/(1000 * 60 * 60 * 24);
            String currentTrackTime = ComUtil.formateTrackTime(data.getTimestamp() * 1000);
            // The header is shown only when the gap that ComUtil.formateString returns is greater
            // than 5; otherwise it is hidden.
            long l = ComUtil.formateString(formatLastDate, formatDate);//两次消息间的时间差
            if (l > 5) {
                mTvTime.setVisibility(View.VISIBLE);
                // split[0] is read as the date part and split[1] as the time part; the time is
                // shown without its last three characters, so a time part of 14:05:30 would
                // display as 14:05.
                String[] split = currentTrackTime.split(" ");
                // diff 0 shows only the time, and -1 shows 昨天 plus the time. For -2 to -6 it shows
                // the weekday if the date is in the current week, otherwise the month and day.
                // Below -6 it shows year, month and day. A positive diff matches no branch and
                // keeps the view's existing text.
                if(diff == 0){
                    mTvTime.setText(split[1].substring(0,split[1].length()-3));
                }else if(diff == -1){
                    mTvTime.setText("昨天"+" "+split[1].substring(0,split[1].length()-3));
                }else if(diff <-1&&diff >=-6){
                    if(ComUtil.isSameWeekWithToday(date)){
                        String week = ComUtil.getWeek(split[0]);
                        mTvTime.setText(week+" "+split[1].substring(0,split[1].length()-3));
                    }else{
                        // The date part is split on "-" into year, month and day, and only month
                        // and day are used here.
                        String[] split_birthday = split[0].split("-");
                        String my_month = split_birthday[1]+"月";
                        String my_day = split_birthday[2]+"日";
                        mTvTime.setText(my_month+my_day+" "+split[1].substring(0,split[1].length()-3));
                    }
                    //大于一周按具体时间显示
                }else if(diff <-6){
                    //大于一周按具体时间显示
                    String[] split_birthday = split[0].split("-");
                    String my_year = split_birthday[0]+"年";
                    String my_month = split_birthday[1]+"月";
                    String my_day = split_birthday[2]+"日";
                    mTvTime.setText(my_year+my_month+my_day+" "+split[1].substring(0,split[1].length()-3));
                }
            } else {
                mTvTime.setVisibility(View.GONE);
            }
        } else if (helper.getAdapterPosition() == 0) {
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");//设置日期格式
            Date date = new Date(data.getTimestamp()*1000);
            try {
                old= df.parse(df.format(date));// 当前日期
                now =df.parse(df.format(new Date()));// 今天
            }catch (ParseException e){
                e.printStackTrace();
            }
            long diff =(old.getTime() - now.getTime())/(1000 * 60 * 60 * 24);
            String currentTrackTime = ComUtil.formateTrackTime(data.getTimestamp() * 1000);
            mTvTime.setVisibility(View.VISIBLE);
            String[] split = currentTrackTime.split(" ");
            if(diff == 0){
                mTvTime.setText(split[1].substring(0,split[1].length()-3));
            }else if(diff == -1){
                mTvTime.setText("昨天"+" "+split[1].substring(0,split[1].length()-3));
            }else if(diff <-1&&diff >=-6){
                if(ComUtil.isSameWeekWithToday(date)){
                    String week = ComUtil.getWeek(split[0]);
                    mTvTime.setText(week+" "+split[1].substring(0,split[1].length()-3));
                }else{
                    String[] split_birthday = split[0].split("-");
                    String my_month = split_birthday[1]+"月";
                    String my_day = split_birthday[2]+"日";
                    mTvTime.setText(my_month+my_day+" "+split[1].substring(0,split[1].length()-3));
                }
                //大于一周按具体时间显示
            }else if(diff <-6){
                String[] split_birthday = split[0].split("-");
                String my_year = split_birthday[0]+"年";
                String my_month = split_birthday[1]+"月";
                String my_day = split_birthday[2]+"日";
                mTvTime.setText(my_year+my_month+my_day+" "+split[1].substring(0,split[1].length()-3));
            }
        }
    }
    /**
     * Opens ImImageReviewActivity and passes the image URL under "chat_imageurl".
     */
    class myImageClick implements View.OnClickListener {
        private String imgUrl;
        public myImageClick(String imgUrl) {
            this.imgUrl = imgUrl;
        }
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(getContext(), ImImageReviewActivity.class);
            intent.putExtra("chat_imageurl", imgUrl);
            getContext().startActivity(intent);
        }
    }
    /**
     * Only the avatar is registered as a clickable child, and only when resume rows exist, so this
     * branch can assume rowsBeans has a first element.
     */
    @Override
    public void onChildClick(@NotNull BaseViewHolder helper, @NotNull View view, V2TIMMessage data, int position) {
        super.onChildClick(helper, view, data, position);
        Logger.e("imageadapter view Id = "+view.getId());
        Logger.e("imageadapter view Id = "+R.id.iv_imchat_head_image);
        switch (view.getId()) {
            case R.id.iv_imchat_head_image:
                ResumeDataForIm.BodyBean.RowsBean dataBean = rowsBeans.get(0);
                String referenceId = dataBean.getReferenceId();
                String perResumeId = dataBean.getPerResumeId();
                String name = dataBean.getDisplayName();
                String dirFlag = dataBean.getDirFlag();
                int arrangeId = dataBean.getArrangePositionId();
                int db_type = dataBean.getDbType();
                int source = dataBean.getSource();
                // ComUtil.modelAtoB converts the resume row into a BaseResumeListData, which goes
                // into the intent together with the individual fields read above.
                BaseResumeListData baseResumeListData = ComUtil.modelAtoB(dataBean, BaseResumeListData.class);
                startResumeDetails(db_type, source, arrangeId, dirFlag, referenceId, perResumeId, name, baseResumeListData);
                break;
        }
    }
    /**
     * Starts ContentActivity with fragment key 40 and every resume detail in extras, and flags the
     * launch as coming from the company side.
     */
    protected void startResumeDetails(int db_type, int source, int arrangeId, String dirFlag, String referenceId, String perResumeId, String name, BaseResumeListData baseResumeListData) {
        Intent it = new Intent(context, ContentActivity.class);
        it.putExtra("key_fragment", 40);
        it.putExtra("resumedetails_dbtype", db_type);
        it.putExtra("resumedetails_source", source);
        it.putExtra("resumedetails_dirflag", dirFlag);
        it.putExtra("resumedetails_referenceid", referenceId);
        it.putExtra("resumedetails_arrangeposid", arrangeId);
        it.putExtra("resumedetails_perresumeid", perResumeId);
        it.putExtra("resumedetails_name", name);
        it.putExtra("resumedetails_bean", baseResumeListData);
        it.putExtra("resumedetails_from_company", true);
        context.startActivity(it);
    }
}
