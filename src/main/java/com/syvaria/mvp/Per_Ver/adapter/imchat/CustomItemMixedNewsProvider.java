/*
 * Shows a custom chat message whose payload is JSON for a mixed news card with an optional head, a
 * list body and a footer. convert decodes the payload into the mixedNewsDatas field and shows or
 * hides each section. It then calls initRecyclerview, which reads that field and the list view
 * just looked up, so the two must be set in that order on each bind. After that it sets a date
 * label from this message's timestamp and the one before it, and logs the head and item links when
 * they are tapped.
 */
package com.syvaria.mvp.Per_Ver.adapter.imchat;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syvaria.android.R;
import com.syvaria.mvp.Com_Ver.actvity.ContentActivity;
import com.syvaria.mvp.Per_Ver.Datas.MixedNewsDatas;
import com.syvaria.mvp.Per_Ver.adapter.IMMixedNewsAdapter;
import com.syvaria.mvp.util.ComUtil;
import com.syvaria.utils.GsonUtil;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.orhanobut.logger.Logger;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.jetbrains.annotations.NotNull;

public class CustomItemMixedNewsProvider extends BaseItemProvider<V2TIMMessage> {
    /**
     * Formatted time strings for the previous message and this one, overwritten on every bind and
     * compared to decide whether the time label shows.
     */
    private String timestamp;
    private String timestamp2;
    private int width;
    private IMMixedNewsAdapter mAdapter;
    private EasyRecyclerView mEasyRecyclerview;
    /**
     * Holds the payload of the row bound most recently; initRecyclerview reads it, so it is only
     * meaningful during or just after convert.
     */
    private MixedNewsDatas mixedNewsDatas;
    private Activity mAct;
    /**
     * Both dates are cut back to midnight before use, so their difference counts whole calendar
     * days, not elapsed hours.
     */
    private Date now;
    private Date old;

    public CustomItemMixedNewsProvider(Activity activity) {
        this.mAct = activity;
    }

    @Override
    public int getItemViewType() {
        return 26;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_imchat_mixednews;
    }

    private String lastmodify;

    @Override
    public void convert(@NotNull BaseViewHolder helper, V2TIMMessage data) {
        // The custom element's bytes are turned into a string with the platform default charset
        // and then parsed as JSON.
        byte[] bytes = data.getCustomElem().getData();

        String mixedNewsDataStrings = new String(bytes);

        // A missing head, body or footer object in the JSON comes back null, and the checks below
        // use that to hide the matching section.
        mixedNewsDatas = GsonUtil.GsonToBean(mixedNewsDataStrings, MixedNewsDatas.class);
        Logger.e("MixedNewsTemp = "+mixedNewsDataStrings);

        TextView mTv_time = helper.findView(R.id.item_tv_time);

        ConstraintLayout mConsHead = helper.findView(R.id.cons_mixednews_head);
        ConstraintLayout mConsBody = helper.findView(R.id.cons_mixednews_body);
        ConstraintLayout mConsFoot = helper.findView(R.id.cons_mixednews_foot);

        TextView mTvmixednesshdname = helper.findView(R.id.tv_mixednews_head_name);
        ImageView mIvmixednesshead = helper.findView(R.id.iv_mixednews_head);
        TextView mTvmixednessheaddesc = helper.findView(R.id.tv_mixednews_head_desc);

        mEasyRecyclerview = helper.findView(R.id.easy_mixednews);

        TextView mTvmixednessfoot = helper.findView(R.id.tv_mixednews_foot);


        if (mixedNewsDatas.getBody()==null){
            mConsBody.setVisibility(View.GONE);
        }else{
            mConsBody.setVisibility(View.VISIBLE);
            // Builds a fresh list adapter on each bind, so the nested list always matches this
            // message and not one shown earlier in a recycled row.
            initRecyclerview();
        }

        if (mixedNewsDatas.getHead()==null){
            mConsHead.setVisibility(View.GONE);
        }else{
            mConsHead.setVisibility(View.VISIBLE);
            // An empty or missing title, image URL or summary hides only its own view, so a head
            // may show any mix of the three.
            if ("".equals(mixedNewsDatas.getHead().getTitle()) || mixedNewsDatas.getHead().getTitle()==null){
                mTvmixednesshdname.setVisibility(View.GONE);
            }else {
                mTvmixednesshdname.setVisibility(View.VISIBLE);
                mTvmixednesshdname.setText(mixedNewsDatas.getHead().getTitle());
            }


            if ("".equals(mixedNewsDatas.getHead().getAdImgUrl()) || mixedNewsDatas.getHead().getAdImgUrl()==null){
                mIvmixednesshead.setVisibility(View.GONE);
            }else{
                mIvmixednesshead.setVisibility(View.VISIBLE);
                // Glide rounds the corners with an 8 pixel radius, and the RESOURCE disk cache
                // stores that transformed image so a repeat load skips the transform; dontAnimate
                // stops the fade from replaying when rows are recycled.
                Glide.with(context)
                        .asDrawable().load(mixedNewsDatas.getHead().getAdImgUrl())
                        .apply(new RequestOptions()
                                .transform(new RoundedCorners(8))

                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)

                                .skipMemoryCache(false)
                                .dontAnimate())
                        .into(mIvmixednesshead);
            }

            if ("".equals(mixedNewsDatas.getHead().getSummary()) || mixedNewsDatas.getHead().getSummary()==null){
                mTvmixednessheaddesc.setVisibility(View.GONE);
            }else{
                mTvmixednessheaddesc.setVisibility(View.VISIBLE);
                mTvmixednessheaddesc.setText(mixedNewsDatas.getHead().getSummary());
            }
        }


        if (mixedNewsDatas.getFooter()==null){
            mConsFoot.setVisibility(View.GONE);
        }else{
            mConsFoot.setVisibility(View.VISIBLE);
            if (mixedNewsDatas.getFooter().getTitle()!=null || !"".equals(mixedNewsDatas.getFooter().getTitle()))
            mTvmixednessfoot.setText(mixedNewsDatas.getFooter().getTitle());
        }

        /**
         * 注: 拿到上一个消息的时间戳，多条消息的时间间隔小于5分钟，则不显示
         *
         */
        if (helper.getAdapterPosition() > 0) {
            // The previous row's timestamp is in seconds and is multiplied by 1000L in long
            // arithmetic, so it turns into milliseconds without int overflow.
            timestamp = ComUtil.formateTrackTime(getAdapter()
                    .getItem(helper.getAdapterPosition() - 1).getTimestamp() * 1000L);
            timestamp2 = ComUtil.formateTrackTime(data.getTimestamp() * 1000L);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date date = new Date(data.getTimestamp() * 1000L);

            try {
                // Formatting to yyyy-MM-dd and parsing it back drops the time of day from both the
                // message date and today's date.
                old = sdf.parse(sdf.format(date));
                now = sdf.parse(sdf.format(new Date()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            long nowTime = now.getTime();
            long oldTime = old.getTime();

            // Whole days between the message's day and today: a message at 23:50 the day before,
            // viewed at 00:10, gives day = 1 even though only 20 minutes have passed.
            long day = (nowTime - oldTime) / (60 * 60 * 1000 * 24);

            Logger.e("day = " + day);
            String formateTrackTime = ComUtil.formateTrackTime(data.getTimestamp() * 1000L);

            if (ComUtil.formateString(timestamp, timestamp2) > 5) {
                mTv_time.setVisibility(View.VISIBLE);
                // The code expects formateTrackTime to return a dash-separated date, a space, then
                // a time; split[0] is the date and split[1] the time.
                String[] split = formateTrackTime.split(" ");
                if (day == 0) {

                    // Dropping the last three characters keeps hours and minutes, so "14:05:33"
                    // becomes "14:05".
                    mTv_time.setText(split[1].substring(0, split[1].length() - 3));

                } else if (day == 1) {
                    mTv_time.setText("昨天" + " " + split[1].substring(0, split[1].length() - 3));

                } else if (day >= 2 && day < 7) {
//                    *判断是不是同一周*
                    if (ComUtil.isSameWeekWithToday(date)) {
                        // Two to six days back and still within the current week, the label is the
                        // weekday name from getWeek followed by the hour and minute.
                        mTv_time.setText(ComUtil.getWeek(split[0]) + " " + split[1].substring(0, split[1].length() - 3));
                    } else {
                        // Otherwise the date part is split on "-" into year, month and day, and
                        // only month and day are used here.
                        String[] ymd = split[0].split("-");
                        String yue = ymd[1]+"月";
                        String ri = ymd[2]+"日";

                        String ts = yue + ri + " " + split[1].substring(0, split[1].length() - 3);
                        mTv_time.setText(ts);
                    }

                } else if (day >= 7) {
                    // Seven days or more back, the label also carries the year, in year, month,
                    // day, time order.
                    String[] ymd = split[0].split("-");
                    String nian = ymd[0]+"年";
                    String yue = ymd[1]+"月";
                    String ri = ymd[2]+"日";
                    String ts = nian + yue + ri + " " + split[1].substring(0, split[1].length() - 3);
                    mTv_time.setText(ts);


                }
            } else {
                mTv_time.setVisibility(View.GONE);
            }


        } else if (helper.getAdapterPosition() == 0) {
            // The first row has no earlier message, so it compares its own timestamp with itself
            // and always shows the label as just hour and minute, whatever the day.
            timestamp = ComUtil.formateTrackTime(getAdapter()
                    .getItem(helper.getAdapterPosition()).getTimestamp() * 1000L);
            timestamp2 = ComUtil.formateTrackTime(data.getTimestamp() * 1000L);

            mTv_time.setVisibility(View.VISIBLE);
            String formateTrackTime = ComUtil.formateTrackTime(data.getTimestamp() * 1000L);
            String[] split = formateTrackTime.split(" ");
            mTv_time.setText(split[1].substring(0, split[1].length() - 3));
        }


        // The head listener is attached only when the head has an Android platform link; the link
        // is read once here and captured by the listener.
        if (mixedNewsDatas.getHead()!=null && mixedNewsDatas.getHead().getPlatformUrlDetail()!=null && mixedNewsDatas.getHead().getPlatformUrlDetail().getAndroid()!=null){
            String tempHeadUrl = mixedNewsDatas.getHead().getPlatformUrlDetail().getAndroid().getUrl();
            mConsHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Logger.e("getAdapterHead = "+tempHeadUrl);

                }
            });
        }


    }

    private void initRecyclerview() {
        // The field is copied into a final local so the click listener keeps this row's items even
        // after another row's bind reassigns the field.
        final MixedNewsDatas mixedNewsDatas = this.mixedNewsDatas;
        mAdapter = new IMMixedNewsAdapter(context);
        mEasyRecyclerview.setAdapter(mAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mEasyRecyclerview.setLayoutManager(linearLayoutManager);
        // The new adapter starts out empty, then gets all body items and is told to redraw; a body
        // whose item list is missing will fail at addAll.
        mAdapter.clear();
        mAdapter.addAll(mixedNewsDatas.getBody().getItems());
        mAdapter.notifyDataSetChanged();
        mAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Logger.e("position = "+position);
                Logger.e("positionSzie = "+ mixedNewsDatas.getBody().getItems().size());
                // The item's link is logged only when its platform details carry an Android entry.
                if (mixedNewsDatas.getBody().getItems().get(position).getPlatformUrlDetail().getAndroid()!=null)
                Logger.e("getAdapterBody = "+mixedNewsDatas.getBody().getItems().get(position).getPlatformUrlDetail().getAndroid().getUrl());
            }
        });


    }

    /**
     * Builds an intent for ContentActivity with the given fragment id under the "key_fragment"
     * extra.
     */
    protected Intent getFragmentIntent(int fragmentID) {
        Intent fragmentIntent = getContentActivityIntent();
        fragmentIntent.putExtra("key_fragment", fragmentID);

        return fragmentIntent;
    }

    protected Intent getContentActivityIntent() {
        return new Intent(context, ContentActivity.class);
    }

}
