/*
 * Binds an image message sent by the current user into one row of a multi-type chat list, choosing
 * one of three image views by the picture's width-to-height ratio. When the image element has an
 * empty local path, convert walks the server image list and loads each URL. Otherwise it reads the
 * local file's dimensions and loads the file itself. For the chosen shape it sets the send-status
 * widgets, then the revocation state from the map given through setmRevokeMsgId, then the
 * read-receipt text. It ends by loading the logged-in account's avatar and deciding whether, and
 * how, to show a time header by comparing against the previous row's timestamp.
 */
package com.syvaria.mvp.Per_Ver.adapter.imchat;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syvaria.android.R;
import com.syvaria.mvp.Com_Ver.Datas.LoginDatas;
import com.syvaria.mvp.Per_Ver.Datas.LoginPersonDatas;
import com.syvaria.mvp.Per_Ver.fragment.IMPerson.ImImageReviewActivity;
import com.syvaria.mvp.util.ComUtil;
import com.syvaria.utils.CornerTransform;
import com.syvaria.utils.SharedPreferencesUtils;
import com.syvaria.utils.UserInfo;
import com.orhanobut.logger.Logger;
import com.tencent.imsdk.v2.V2TIMImageElem;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import org.jetbrains.annotations.NotNull;

/**
 * The multi-type adapter routes to this provider each item whose type resolves to 3, and calls
 * convert on every bind. A recycled row keeps whatever the last message left, so convert sets the
 * visibility of every image view, the avatar and the labels in each branch.
 */
public class ImageItemProvider extends BaseItemProvider<V2TIMMessage> {


    /**
     * Rebuilt on every bind in convert, with a corner radius of 3 dp converted to pixels for the
     * device's density.
     */
    private CornerTransform transformation;
    /**
     * Message IDs that the owner has marked as revoked. convert only checks whether a message's ID
     * is a key, so the stored message values are not read here. When the map is null or empty,
     * only a message's own LOCAL_REVOKED status can mark its row as revoked.
     */
    private LinkedHashMap<String,V2TIMMessage> mRevokeMsgId;
    /**
     * Fixed at construction. True loads the avatar from the company login kept in shared
     * preferences; false loads it from the personal user info.
     */
    private boolean isChatCom;
    /**
     * Scratch dates reused across binds. old holds midnight of the message's day and now holds
     * midnight of today, both in the default time zone. They serve only to count whole days
     * between the two.
     */
    private Date old,now;
    public ImageItemProvider(boolean isChatCom){
        this.isChatCom=isChatCom;
    }

    /**
     * Returns the very map instance the provider holds, so a caller that changes it affects the
     * next bind.
     */
    public LinkedHashMap<String, V2TIMMessage> getmRevokeMsgId() {
        return mRevokeMsgId;
    }

    /**
     * Stores the caller's map by reference. Rows that are already bound change only when the
     * adapter rebinds them, since the map is read only inside convert.
     */
    public void setmRevokeMsgId(LinkedHashMap<String, V2TIMMessage> mRevokeMsgId) {
        this.mRevokeMsgId = mRevokeMsgId;
    }

    /**
     * The adapter compares this value with each item's type to pick a provider, so it has to stay
     * distinct from the types of the adapter's other providers.
     */
    @Override
    public int getItemViewType() {
        return 3;
    }

    /**
     * Every view id that convert looks up comes from this layout, including the three image views,
     * their three receipt labels, the progress and fail indicators, and the recall notice.
     */
    @Override
    public int getLayoutId() {
        return R.layout.item_imchatiamgesend;
    }


    /**
     * Called for every bind of a holder. The result depends on the image source, the aspect ratio,
     * the send status, the revocation state and the adapter position, and each combination sets
     * its views explicitly.
     */
    @Override
    public void convert(@NotNull BaseViewHolder helper, V2TIMMessage data) {
        // Three image views share one row: the _width view for wide pictures, the _height view for
        // tall pictures, and iv_imchat_imagesend for all other ratios. In a row that is not
        // revoked, exactly one of them is made visible.
        ImageView iv_imchat_imagesend_width=helper.findView(R.id.iv_imchat_imagesend_width);
        ImageView iv_imchat_imagesend_height=helper.findView(R.id.iv_imchat_imagesend_height);
        ImageView iv_imchat_imagesend=helper.findView(R.id.iv_imchat_imagesend);
        // Avatar view. It is hidden together with the pictures whenever the message is treated as
        // revoked.
        ImageView iv_imchat_head=helper.findView(R.id.iv_imchat_head);

        // Time header above the bubble, set near the end of convert.
        TextView item_tv_time=helper.findView(R.id.item_tv_time);

        // Used without a check, so the adapter is expected to route only messages that carry an
        // image element to this provider.
        V2TIMImageElem v2TIMImageElem =data.getImageElem();

        // The radius is given in dp and converted with ComUtil.dip2px, so it scales with the
        // screen density.
        transformation = new CornerTransform(getContext(), ComUtil.dip2px(getContext(), 3));
        transformation.setExceptCorner(false, false, false, false);/*左上,右上，左下，右下*/

        /*图片加载*/
        Logger.e("v2TIMImageElem.getPath() = "+v2TIMImageElem.getPath());

        Logger.e("Image Path = "+v2TIMImageElem.getPath());
        //获取Image图片尺寸
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, the decoder reads only the image header and fills outWidth
        // and outHeight. The size is learned without allocating the pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(v2TIMImageElem.getPath(), options);
        // If the file cannot be decoded, BitmapFactory reports -1 for both sizes, and the
        // positive-size check further down then skips every image binding. Example: a 1200 x 400
        // photo yields 1200 and 400, a ratio of 3.0.
        int outWidth = options.outWidth;
        int outHeight = options.outHeight;
        Logger.e("outWidth = " + outWidth);
        Logger.e("outHeight = " + outHeight);

        if (v2TIMImageElem.getPath() == "" || "".equals(v2TIMImageElem.getPath())) {
            for (V2TIMImageElem.V2TIMImage v2TIMImage:v2TIMImageElem.getImageList()) {
                String mUUID=v2TIMImage.getUUID();
                int mType=v2TIMImage.getType();
                int mSize=v2TIMImage.getSize();
                // The ratio below uses this entry's own width and height, not the local decode. If
                // height is 0, the double division gives infinity, which takes the wide layout. If
                // both are 0, it gives NaN, which fails both comparisons and falls to the standard
                // layout.
                int mWidth=v2TIMImage.getWidth();
                int mHeight=v2TIMImage.getHeight();

                String myuuid="myUserID";
                String cherPath ="/sdcard/jobcnim/image/" + myuuid+mUUID;
                File mFileNameCache=new File(cherPath);

                // Wide case, for a width/height above 2.667. Example: 900 x 300 gives 3.0, so the
                // _width view and tv_imchat_read_width are used.
                if (((double) mWidth / (double) mHeight) > 2.667) {
                    // Only sending, success and failure are matched here. Any other status, such
                    // as LOCAL_REVOKED, leaves the progress and fail indicators untouched and goes
                    // on to the revocation block below.
                    if (data.getStatus() == V2TIMMessage.V2TIM_MSG_STATUS_SENDING) {
                        helper.setVisible(R.id.chat_item_progress, true)
                                .setVisible(R.id.chat_item_fail, false)
                                .setVisible(R.id.tv_imchat_read_width, false);
                    } else if (data.getStatus() == V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC) {
                        //发送成功
                        helper.setVisible(R.id.chat_item_progress, false)
                                .setVisible(R.id.chat_item_fail, false)
                                .setVisible(R.id.tv_imchat_read_width, true);
                    } else if (data.getStatus() == V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL) {
                        //发送失败
                        helper.setVisible(R.id.chat_item_progress, false)
                                .setVisible(R.id.chat_item_fail, true)
                                .setVisible(R.id.tv_imchat_read_width, false);
                    }

                    //获取已经撤回的信息Id
                    if (mRevokeMsgId!=null&& mRevokeMsgId.size()>0) {
                        // A message counts as revoked when its ID is a key in the map or its own
                        // status is LOCAL_REVOKED. In either case the recall notice takes the
                        // place of the picture, the avatar and the receipt label. This block runs
                        // after the status block, so it has the last word on those views.
                        if (mRevokeMsgId.containsKey(data.getMsgID())) {
                            //被撤回Msg
                            helper.setVisible(R.id.item_tv_recall, true);
                            helper.setVisible(R.id.tv_imchat_read_width,false);
                            iv_imchat_imagesend_width.setVisibility(View.GONE);
                            iv_imchat_head.setVisibility(View.GONE);
                            iv_imchat_imagesend.setVisibility(View.GONE);
                            iv_imchat_imagesend_height.setVisibility(View.GONE);
                        }else if(data.getStatus() == V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_REVOKED){
                            helper.setVisible(R.id.item_tv_recall, true);
                            helper.setVisible(R.id.tv_imchat_read_width,false);
                            iv_imchat_imagesend_width.setVisibility(View.GONE);
                            iv_imchat_head.setVisibility(View.GONE);
                            iv_imchat_imagesend.setVisibility(View.GONE);
                            iv_imchat_imagesend_height.setVisibility(View.GONE);
                        }else {
                            // Not revoked: only the wide view, the avatar and its receipt label
                            // are shown. The other two image views are forced to GONE so that a
                            // recycled row cannot keep a previous shape.
                            helper.setVisible(R.id.item_tv_recall, false);
                            iv_imchat_imagesend_width.setVisibility(View.VISIBLE);
                            iv_imchat_imagesend_height.setVisibility(View.GONE);
                            iv_imchat_imagesend.setVisibility(View.GONE);
                            iv_imchat_head.setVisibility(View.VISIBLE);
                            helper.setVisible(R.id.tv_imchat_read_width,true);
                        }
                    }else{
                        // Without a usable revocation map, the status alone decides. This repeats
                        // the map branch without the ID lookup.
                        if(data.getStatus() == V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_REVOKED){
                            helper.setVisible(R.id.item_tv_recall, true);
                            iv_imchat_imagesend_width.setVisibility(View.GONE);
                            iv_imchat_head.setVisibility(View.GONE);
                            helper.setVisible(R.id.tv_imchat_read_width,false);
                            iv_imchat_imagesend.setVisibility(View.GONE);
                            iv_imchat_imagesend_height.setVisibility(View.GONE);
                        }else {
                            helper.setVisible(R.id.item_tv_recall, false);
                            iv_imchat_imagesend_width.setVisibility(View.VISIBLE);
                            iv_imchat_imagesend_height.setVisibility(View.GONE);
                            iv_imchat_imagesend.setVisibility(View.GONE);
                            iv_imchat_head.setVisibility(View.VISIBLE);
                            helper.setVisible(R.id.tv_imchat_read_width,true);
                        }
                    }

                    // Loads the server URL with both Glide caches turned off, so every bind
                    // fetches the picture from the URL again instead of reusing a cached copy.
                    Glide.with(getContext()).load(v2TIMImage.getUrl())
                            .apply(new RequestOptions()
                                    .skipMemoryCache(true)
                                    .diskCacheStrategy(DiskCacheStrategy.NONE)).into(iv_imchat_imagesend_width);
                    // A new listener on each bind replaces whatever listener the recycled view
                    // carried, and holds this entry's URL.
                    iv_imchat_imagesend_width.setOnClickListener(new myImageClick(v2TIMImage.getUrl()));
                    // The label reads 已读 (read) once the peer has read the message, and 送达
                    // (delivered) otherwise. The text is set even when the label was hidden above.
                    if (data.isPeerRead()) {
                        helper.setText(R.id.tv_imchat_read_width, "已读");
                    } else {
                        helper.setText(R.id.tv_imchat_read_width, "送达");
                    }

                } else if (((double) mWidth / (double) mHeight) < 3.0 / 8) {
                    // Tall case, for a ratio below 3/8 = 0.375. Example: 300 x 1000 gives 0.3, so
                    // the _height view and tv_imchat_read_height are used. A 600 x 1000 picture
                    // gives 0.6 and falls to the standard layout.
                    if (data.getStatus() == V2TIMMessage.V2TIM_MSG_STATUS_SENDING) {
                        helper.setVisible(R.id.chat_item_progress, true)
                                .setVisible(R.id.chat_item_fail, false)
                                .setVisible(R.id.tv_imchat_read_height, false);
                    } else if (data.getStatus() == V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC) {
                        //发送成功
                        helper.setVisible(R.id.chat_item_progress, false)
                                .setVisible(R.id.chat_item_fail, false)
                                .setVisible(R.id.tv_imchat_read_height, true);
                    } else if (data.getStatus() == V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL) {
                        //发送失败
                        helper.setVisible(R.id.chat_item_progress, false)
                                .setVisible(R.id.chat_item_fail, true)
                                .setVisible(R.id.tv_imchat_read_height, false);
                    }

                    //获取已经撤回的信息Id
                    if (mRevokeMsgId!=null &&  mRevokeMsgId.size()>0) {
                        // Same revocation test as the wide case, but it hides or shows the _height
                        // view and its own receipt label.
                        if (mRevokeMsgId.containsKey(data.getMsgID())) {
                            //被撤回Msg
                            helper.setVisible(R.id.item_tv_recall, true);
                            iv_imchat_imagesend_height.setVisibility(View.GONE);
                            iv_imchat_head.setVisibility(View.GONE);
                            helper.setVisible(R.id.tv_imchat_read_height,false);
                            iv_imchat_imagesend_width.setVisibility(View.GONE);
                            iv_imchat_imagesend.setVisibility(View.GONE);
                        }else if(data.getStatus() == V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_REVOKED){
                            helper.setVisible(R.id.item_tv_recall, true);
                            iv_imchat_imagesend_height.setVisibility(View.GONE);
                            iv_imchat_head.setVisibility(View.GONE);
                            helper.setVisible(R.id.tv_imchat_read_height,false);
                            iv_imchat_imagesend_width.setVisibility(View.GONE);
                            iv_imchat_imagesend.setVisibility(View.GONE);
                        }else {
                            // Not revoked: only the tall view is visible, with the wide and
                            // standard views forced to GONE.
                            helper.setVisible(R.id.item_tv_recall, false);
                            iv_imchat_imagesend_width.setVisibility(View.GONE);
                            iv_imchat_imagesend_height.setVisibility(View.VISIBLE);
                            iv_imchat_imagesend.setVisibility(View.GONE);
                            iv_imchat_head.setVisibility(View.VISIBLE);
                            helper.setVisible(R.id.tv_imchat_read_height,true);
                        }
                    }else{
                        if(data.getStatus() == V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_REVOKED){
                            helper.setVisible(R.id.item_tv_recall, true);
                            iv_imchat_imagesend_height.setVisibility(View.GONE);
                            iv_imchat_head.setVisibility(View.GONE);
                            helper.setVisible(R.id.tv_imchat_read_height,false);
                            iv_imchat_imagesend_width.setVisibility(View.GONE);
                            iv_imchat_imagesend.setVisibility(View.GONE);
                        }else {
                            helper.setVisible(R.id.item_tv_recall, false);
                            iv_imchat_imagesend_width.setVisibility(View.GONE);
                            iv_imchat_imagesend_height.setVisibility(View.VISIBLE);
                            iv_imchat_imagesend.setVisibility(View.GONE);
                            iv_imchat_head.setVisibility(View.VISIBLE);
                            helper.setVisible(R.id.tv_imchat_read_height,true);
                        }
                    }

                    // Same uncached URL load as the wide case, aimed at the tall view.
                    Glide.with(getContext()).load(v2TIMImage.getUrl())
                            .apply(new RequestOptions()
                                    .skipMemoryCache(true)
                                    .diskCacheStrategy(DiskCacheStrategy.NONE)).into(iv_imchat_imagesend_height);
                    // Tapping the tall view opens ImImageReviewActivity with this entry's URL.
                    iv_imchat_imagesend_height.setOnClickListener(new myImageClick(v2TIMImage.getUrl()));
                    if (data.isPeerRead()) {
                        helper.setText(R.id.tv_imchat_read_height, "已读");
                    } else {
                        helper.setText(R.id.tv_imchat_read_height, "送达");
                    }

                } else {
                    // Standard case, for ratios from 0.375 up to 2.667, with both bounds included
                    // because the tests above are strict. Example: a 1000 x 750 photo gives 1.33.
                    // It uses iv_imchat_imagesend and tv_imchat_read.
                    if (data.getStatus() == V2TIMMessage.V2TIM_MSG_STATUS_SENDING) {
                        helper.setVisible(R.id.chat_item_progress, true)
                                .setVisible(R.id.chat_item_fail, false)
                                .setVisible(R.id.tv_imchat_read, false);
                    } else if (data.getStatus() == V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC) {
                        //发送成功
                        helper.setVisible(R.id.chat_item_progress, false)
                                .setVisible(R.id.chat_item_fail, false)
                                .setVisible(R.id.tv_imchat_read, true);
                    } else if (data.getStatus() == V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL) {
                        //发送失败
                        helper.setVisible(R.id.chat_item_progress, false)
                                .setVisible(R.id.chat_item_fail, true)
                                .setVisible(R.id.tv_imchat_read, false);
                    }
                    //获取已经撤回的信息Id
                    if (mRevokeMsgId!=null && mRevokeMsgId.size()>0){
                        // Revocation in the standard layout hides the plain image view, the avatar
                        // and tv_imchat_read.
                        if(mRevokeMsgId.containsKey(data.getMsgID())){
                            //被撤回Msg
                            helper.setVisible(R.id.item_tv_recall, true);
                            iv_imchat_imagesend.setVisibility(View.GONE);
                            iv_imchat_head.setVisibility(View.GONE);
                            helper.setVisible(R.id.tv_imchat_read,false);
                            iv_imchat_imagesend_height.setVisibility(View.GONE);
                            iv_imchat_imagesend_width.setVisibility(View.GONE);
                        }else if(data.getStatus() == V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_REVOKED){
                            helper.setVisible(R.id.item_tv_recall, true);
                            iv_imchat_imagesend.setVisibility(View.GONE);
                            iv_imchat_head.setVisibility(View.GONE);
                            helper.setVisible(R.id.tv_imchat_read,false);
                            iv_imchat_imagesend_height.setVisibility(View.GONE);
                            iv_imchat_imagesend_width.setVisibility(View.GONE);
                        }else{
                            // Not revoked: only the plain image view is visible next to the
                            // avatar.
                            helper.setVisible(R.id.item_tv_recall, false);
                            iv_imchat_imagesend_width.setVisibility(View.GONE);
                            iv_imchat_imagesend_height.setVisibility(View.GONE);
                            iv_imchat_imagesend.setVisibility(View.VISIBLE);
                            iv_imchat_head.setVisibility(View.VISIBLE);
                            helper.setVisible(R.id.tv_imchat_read,true);
                        }
                    }else{
                        if(data.getStatus() == V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_REVOKED){
                            helper.setVisible(R.id.item_tv_recall, true);
                            iv_imchat_imagesend.setVisibility(View.GONE);
                            iv_imchat_head.setVisibility(View.GONE);
                            helper.setVisible(R.id.tv_imchat_read,false);
                            iv_imchat_imagesend_height.setVisibility(View.GONE);
                            iv_imchat_imagesend_width.setVisibility(View.GONE);
                        }else{
                            helper.setVisible(R.id.item_tv_recall, false);
                            iv_imchat_imagesend_width.setVisibility(View.GONE);
                            iv_imchat_imagesend_height.setVisibility(View.GONE);
                            iv_imchat_imagesend.setVisibility(View.VISIBLE);
                            iv_imchat_head.setVisibility(View.VISIBLE);
                            helper.setVisible(R.id.tv_imchat_read,true);
                        }
                    }
                    // Uncached load into the plain view. The last entry of the image list to reach
                    // this point sets the picture the row ends up showing.
                    Glide.with(getContext()).load(v2TIMImage.getUrl())
                            .apply(new RequestOptions()
                                    .skipMemoryCache(true)
                                    .diskCacheStrategy(DiskCacheStrategy.NONE)).into(iv_imchat_imagesend);
                    // Tapping the plain view opens the viewer with the URL of the last entry that
                    // was bound.
                    iv_imchat_imagesend.setOnClickListener(new myImageClick(v2TIMImage.getUrl()));
                    if (data.isPeerRead()) {
                        helper.setText(R.id.tv_imchat_read, "已读");
                    } else {
                        helper.setText(R.id.tv_imchat_read, "送达");
                    }

                }
            }
        } else {
                // ** 直接 加载显示的代码 *
            if (outWidth > 0 && outHeight > 0) {
                // Local-file branch. It uses the same three-way split, but on the dimensions
                // decoded from the file. It runs only when both decoded sizes are positive.
                // Example: the 1200 x 400 file gives 3.0 and takes this wide layout.
                if (((double) outWidth / (double) outHeight) > 2.667) {
                    // Send-status handling matches the remote branch's wide layout, including the
                    // tv_imchat_read_width label.
                    if (data.getStatus() == V2TIMMessage.V2TIM_MSG_STATUS_SENDING) {
                        helper.setVisible(R.id.chat_item_progress, true)
                                .setVisible(R.id.chat_item_fail, false)
                                .setVisible(R.id.tv_imchat_read_width, false);
                    } else if (data.getStatus() == V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC) {
                        //发送成功
                        helper.setVisible(R.id.chat_item_progress, false)
                                .setVisible(R.id.chat_item_fail, false)
                                .setVisible(R.id.tv_imchat_read_width, true);
                    } else if (data.getStatus() == V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL) {
                        //发送失败
                        helper.setVisible(R.id.chat_item_progress, false)
                                .setVisible(R.id.chat_item_fail, true)
                                .setVisible(R.id.tv_imchat_read_width, false);
                    }
                    //获取已经撤回的信息Id
                    if (mRevokeMsgId!=null&& mRevokeMsgId.size()>0) {
                        // Same revocation test as the remote branch: a key in the map or a
                        // LOCAL_REVOKED status hides the wide picture, the avatar and the receipt
                        // label.
                        if (mRevokeMsgId.containsKey(data.getMsgID())) {
                            //被撤回Msg
                            helper.setVisible(R.id.item_tv_recall, true);
                            helper.setVisible(R.id.tv_imchat_read_width,false);
                            iv_imchat_imagesend_width.setVisibility(View.GONE);
                            iv_imchat_head.setVisibility(View.GONE);
                            iv_imchat_imagesend.setVisibility(View.GONE);
                            iv_imchat_imagesend_height.setVisibility(View.GONE);
                        }else if(data.getStatus() == V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_REVOKED){
                            helper.setVisible(R.id.item_tv_recall, true);
                            helper.setVisible(R.id.tv_imchat_read_width,false);
                            iv_imchat_imagesend_width.setVisibility(View.GONE);
                            iv_imchat_head.setVisibility(View.GONE);
                            iv_imchat_imagesend.setVisibility(View.GONE);
                            iv_imchat_imagesend_height.setVisibility(View.GONE);
                        }else {
                            helper.setVisible(R.id.item_tv_recall, false);
                            iv_imchat_imagesend_width.setVisibility(View.VISIBLE);
                            iv_imchat_imagesend_height.setVisibility(View.GONE);
                            iv_imchat_imagesend.setVisibility(View.GONE);
                            iv_imchat_head.setVisibility(View.VISIBLE);
                            helper.setVisible(R.id.tv_imchat_read_width,true);
                        }
                    }else{
                        if(data.getStatus() == V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_REVOKED){
                            helper.setVisible(R.id.item_tv_recall, true);
                            helper.setVisible(R.id.tv_imchat_read_width,false);
                            iv_imchat_imagesend_width.setVisibility(View.GONE);
                            iv_imchat_head.setVisibility(View.GONE);
                            iv_imchat_imagesend.setVisibility(View.GONE);
                            iv_imchat_imagesend_height.setVisibility(View.GONE);
                        }else {
                            helper.setVisible(R.id.item_tv_recall, false);
                            iv_imchat_imagesend_width.setVisibility(View.VISIBLE);
                            iv_imchat_imagesend_height.setVisibility(View.GONE);
                            iv_imchat_imagesend.setVisibility(View.GONE);
                            iv_imchat_head.setVisibility(View.VISIBLE);
                            helper.setVisible(R.id.tv_imchat_read_width,true);
                        }
                    }
                    // Loads the local file path instead of a URL, again with both caches off. This
                    // branch attaches no click listener.
                    Glide.with(getContext()).load(v2TIMImageElem.getPath())
                            .apply(new RequestOptions()
                                    .skipMemoryCache(true)
                                    .diskCacheStrategy(DiskCacheStrategy.NONE))
                            .into(iv_imchat_imagesend_width);
                    // The receipt text is chosen from isPeerRead, as in the remote branch.
                    if (data.isPeerRead()) {
                        helper.setText(R.id.tv_imchat_read_width, "已读");
                    } else {
                        helper.setText(R.id.tv_imchat_read_width, "送达");
                    }
                } else if (((double) outWidth / (double) outHeight) < 3.0 / 8) {
                    // Tall local picture, using the same strict 0.375 bound. Example: a 400 x 1200
                    // file gives 0.33.
                    if (data.getStatus() == V2TIMMessage.V2TIM_MSG_STATUS_SENDING) {
                        helper.setVisible(R.id.chat_item_progress, true)
                                .setVisible(R.id.chat_item_fail, false)
                                .setVisible(R.id.tv_imchat_read_height, false);
                    } else if (data.getStatus() == V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC) {
                        //发送成功
                        helper.setVisible(R.id.chat_item_progress, false)
                                .setVisible(R.id.chat_item_fail, false)
                                .setVisible(R.id.tv_imchat_read_height, true);
                    } else if (data.getStatus() == V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL) {
                        //发送失败
                        helper.setVisible(R.id.chat_item_progress, false)
                                .setVisible(R.id.chat_item_fail, true)
                                .setVisible(R.id.tv_imchat_read_height, false);
                    }
                    //获取已经撤回的信息Id
                    if (mRevokeMsgId!=null &&  mRevokeMsgId.size()>0) {
                        // Revocation here toggles the _height view and tv_imchat_read_height.
                        if (mRevokeMsgId.containsKey(data.getMsgID())) {
                            //被撤回Msg
                            helper.setVisible(R.id.item_tv_recall, true);
                            iv_imchat_imagesend_height.setVisibility(View.GONE);
                            iv_imchat_head.setVisibility(View.GONE);
                            helper.setVisible(R.id.tv_imchat_read_height,false);
                            iv_imchat_imagesend_width.setVisibility(View.GONE);
                            iv_imchat_imagesend.setVisibility(View.GONE);
                        }else if(data.getStatus() == V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_REVOKED){
                            helper.setVisible(R.id.item_tv_recall, true);
                            iv_imchat_imagesend_height.setVisibility(View.GONE);
                            iv_imchat_head.setVisibility(View.GONE);
                            helper.setVisible(R.id.tv_imchat_read_height,false);
                            iv_imchat_imagesend_width.setVisibility(View.GONE);
                            iv_imchat_imagesend.setVisibility(View.GONE);
                        }else {
                            // Not revoked: the tall view and the avatar are visible, and the other
                            // two image views are GONE.
                            helper.setVisible(R.id.item_tv_recall, false);
                            iv_imchat_imagesend_width.setVisibility(View.GONE);
                            iv_imchat_imagesend_height.setVisibility(View.VISIBLE);
                            iv_imchat_imagesend.setVisibility(View.GONE);
                            iv_imchat_head.setVisibility(View.VISIBLE);
                            helper.setVisible(R.id.tv_imchat_read_height,true);
                        }
                    }else{
                        if(data.getStatus() == V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_REVOKED){
                            helper.setVisible(R.id.item_tv_recall, true);
                            iv_imchat_imagesend_height.setVisibility(View.GONE);
                            iv_imchat_head.setVisibility(View.GONE);
                            helper.setVisible(R.id.tv_imchat_read_height,false);
                            iv_imchat_imagesend_width.setVisibility(View.GONE);
                            iv_imchat_imagesend.setVisibility(View.GONE);
                        }else {
                            helper.setVisible(R.id.item_tv_recall, false);
                            iv_imchat_imagesend_width.setVisibility(View.GONE);
                            iv_imchat_imagesend_height.setVisibility(View.VISIBLE);
                            iv_imchat_imagesend.setVisibility(View.GONE);
                            iv_imchat_head.setVisibility(View.VISIBLE);
                            helper.setVisible(R.id.tv_imchat_read_height,true);
                        }
                    }
                    // Uncached load of the local file into the tall view.
                    Glide.with(getContext()).load(v2TIMImageElem.getPath())
                            .apply(new RequestOptions()
                                    .skipMemoryCache(true)
                                    .diskCacheStrategy(DiskCacheStrategy.NONE))
                            .into(iv_imchat_imagesend_height);
                    if (data.isPeerRead()) {
                        helper.setText(R.id.tv_imchat_read_height, "已读");
                    } else {
                        helper.setText(R.id.tv_imchat_read_height, "送达");
                    }
                } else {
                    // Standard local picture, for any ratio from 0.375 to 2.667 inclusive.
                    if (data.getStatus() == V2TIMMessage.V2TIM_MSG_STATUS_SENDING) {
                        helper.setVisible(R.id.chat_item_progress, true)
                                .setVisible(R.id.chat_item_fail, false)
                                .setVisible(R.id.tv_imchat_read, false);
                    } else if (data.getStatus() == V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC) {
                        //发送成功
                        helper.setVisible(R.id.chat_item_progress, false)
                                .setVisible(R.id.chat_item_fail, false)
                                .setVisible(R.id.tv_imchat_read, true);
                    } else if (data.getStatus() == V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL) {
                        //发送失败
                        helper.setVisible(R.id.chat_item_progress, false)
                                .setVisible(R.id.chat_item_fail, true)
                                .setVisible(R.id.tv_imchat_read, false);
                    }
                    //获取已经撤回的信息Id
                    if (mRevokeMsgId!=null && mRevokeMsgId.size()>0){
                        // The revocation test for the standard local layout hides the plain view,
                        // the avatar and tv_imchat_read.
                        if(mRevokeMsgId.containsKey(data.getMsgID())){
                            //被撤回Msg
                            helper.setVisible(R.id.item_tv_recall, true);
                            iv_imchat_imagesend.setVisibility(View.GONE);
                            iv_imchat_head.setVisibility(View.GONE);
                            helper.setVisible(R.id.tv_imchat_read,false);
                            iv_imchat_imagesend_height.setVisibility(View.GONE);
                            iv_imchat_imagesend_width.setVisibility(View.GONE);
                        }else if(data.getStatus() == V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_REVOKED){
                            helper.setVisible(R.id.item_tv_recall, true);
                            iv_imchat_imagesend.setVisibility(View.GONE);
                            iv_imchat_head.setVisibility(View.GONE);
                            helper.setVisible(R.id.tv_imchat_read,false);
                            iv_imchat_imagesend_height.setVisibility(View.GONE);
                            iv_imchat_imagesend_width.setVisibility(View.GONE);
                        }else{
                            // Not revoked: only the plain image view is shown alongside the
                            // avatar.
                            helper.setVisible(R.id.item_tv_recall, false);
                            iv_imchat_imagesend_width.setVisibility(View.GONE);
                            iv_imchat_imagesend_height.setVisibility(View.GONE);
                            iv_imchat_imagesend.setVisibility(View.VISIBLE);
                            iv_imchat_head.setVisibility(View.VISIBLE);
                            helper.setVisible(R.id.tv_imchat_read,true);
                        }
                    }else{
                        if(data.getStatus() == V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_REVOKED){
                            helper.setVisible(R.id.item_tv_recall, true);
                            iv_imchat_imagesend.setVisibility(View.GONE);
                            iv_imchat_head.setVisibility(View.GONE);
                            helper.setVisible(R.id.tv_imchat_read,false);
                            iv_imchat_imagesend_height.setVisibility(View.GONE);
                            iv_imchat_imagesend_width.setVisibility(View.GONE);
                        }else{
                            helper.setVisible(R.id.item_tv_recall, false);
                            iv_imchat_imagesend_width.setVisibility(View.GONE);
                            iv_imchat_imagesend_height.setVisibility(View.GONE);
                            iv_imchat_imagesend.setVisibility(View.VISIBLE);
                            iv_imchat_head.setVisibility(View.VISIBLE);
                            helper.setVisible(R.id.tv_imchat_read,true);
                        }
                    }
                    // Uncached load of the local file into the plain view.
                    Glide.with(getContext()).load(v2TIMImageElem.getPath())
                            .apply(new RequestOptions()
                                    .skipMemoryCache(true)
                                    .diskCacheStrategy(DiskCacheStrategy.NONE))
                            .into(iv_imchat_imagesend);
                    if (data.isPeerRead()) {
                        helper.setText(R.id.tv_imchat_read, "已读");
                    } else {
                        helper.setText(R.id.tv_imchat_read, "送达");
                    }
                }
            }
        }

        // The avatar comes from the logged-in account rather than from the message. The company
        // profile is read from shared preferences under com_login_user when isChatCom is true.
        if (isChatCom){
            // The stored object is cast to the company body type, so that key must hold an object
            // of this type.
            LoginDatas.BodyBean loginDatas= (LoginDatas.BodyBean) SharedPreferencesUtils.getObjectFromShare(getContext(), "com_login_user");
            //圆角
            Glide.with(getContext()).asBitmap().load(loginDatas.getLogoPath()).apply(RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(),new RoundedCornersTransformation(4, 0, RoundedCornersTransformation.CornerType.ALL)))).into(iv_imchat_head);
        }else{
            // Personal accounts take the photo from UserInfo's personal body.
            LoginPersonDatas.BodyBean loginDatas= UserInfo.getPersonUserInfo(getContext());
            // CenterCrop runs first, then rounded corners with a 4-pixel radius and no margin on
            // all four corners, so the avatar fills its view before it is rounded.
            Glide.with(getContext()).asBitmap().load(loginDatas.getPhoto()).apply(RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(),new RoundedCornersTransformation(4, 0, RoundedCornersTransformation.CornerType.ALL)))).into(iv_imchat_head);
        }
        // Header logic. Rows after the first show a time only when far enough from the previous
        // row, and the first row always shows one. getAdapterPosition returns -1 for a holder
        // without a position. That value matches neither branch, so the header keeps its state.
        if (helper.getAdapterPosition()>0){
            // The previous item's timestamp, in seconds, is scaled to milliseconds before
            // formatting. Both formatted strings then go to ComUtil.formateString.
            String ltime = ComUtil.formateTrackTime((double) getAdapter().getItem(helper.getAdapterPosition() - 1).getTimestamp()*1000 );
            String ntime = ComUtil.formateTrackTime((double) data.getTimestamp()*1000 );

            // Formatting to yyyy-MM-dd and parsing back drops the time of day, leaving midnight of
            // each date in the default time zone.
            SimpleDateFormat nowdf = new SimpleDateFormat("yyyy-MM-dd");
            // getTimestamp is multiplied by 1000 because Date takes milliseconds.
            Date cur_date= new Date(data.getTimestamp()*1000);
            try {
                old=nowdf.parse(nowdf.format(cur_date));
                now = nowdf.parse(nowdf.format(new Date()));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            long oldTime = old.getTime();
            long newTime = now.getTime();

            // Whole days between the two midnights, by integer division by 86,400,000 ms. Example:
            // a message two calendar days ago gives 172,800,000 / 86,400,000 = 2.
            long day = (newTime - oldTime) / (24 * 60 * 60 * 1000);
            String time = ComUtil.formateTrackTime((double) data.getTimestamp()*1000);
            // The header appears only when ComUtil.formateString returns more than 5 for the
            // previous and current formatted times. Otherwise it is hidden, so closely spaced
            // messages share one header.
            if (ComUtil.formateString(ltime,ntime)>5){
                item_tv_time.setVisibility(View.VISIBLE);
                // The formatted time is split on its space into a date part and a clock part. The
                // date part is expected as year-month-day joined by dashes.
                String[] dataarr=time.split(" ");
                if (day == 0) {
                    // Same day: only the clock, with its last three characters dropped. For
                    // example, 14:05:33 becomes 14:05.
                    item_tv_time.setText(dataarr[1].substring(0, dataarr[1].length()-3));
                }else if (day == 1) {
                    // Previous day: 昨天 (yesterday), then the trimmed clock.
                    item_tv_time.setText("昨天"+" "+dataarr[1].substring(0, dataarr[1].length()-3));
                }else if (day >=2 && day < 7) {
                    // Two to six days back: the weekday name from ComUtil.getWeek if the date
                    // falls in the current week. Otherwise the month and day are shown with the 月
                    // and 日 suffixes.
                    if (ComUtil.isSameWeekWithToday(cur_date)) {
                        item_tv_time.setText(ComUtil.getWeek(dataarr[0])+" "+ dataarr[1].substring(0, dataarr[1].length() - 3));
                    } else {
                        // Dash-split indices 1 and 2 are the month and day. Index 0, the year, is
                        // used only in the seven-day branch.
                        String[] date = dataarr[0].split("-");
                        String datem=date[1]+"月";
                        String dated=date[2]+"日";
                        item_tv_time.setText(datem+dated+" "+dataarr[1].substring(0, dataarr[1].length()-3));
                    }
                }else if (day >=7){
                    // Seven or more days back: year, month and day with the 年, 月 and 日 suffixes,
                    // then the trimmed clock. A negative day count, from a timestamp later than
                    // today, matches no branch, and the text is left as it was.
                    String[] date = dataarr[0].split("-");
                    String datey = date[0] + "年" ;
                    String datem=date[1]+"月";
                    String dated=date[2]+"日";
                    item_tv_time.setText(datey+datem+dated+" "+dataarr[1].substring(0, dataarr[1].length()-3));
                }
            }else{
                // A gap of 5 or less hides the header, so the row shows no time of its own.
                item_tv_time.setVisibility(View.GONE);
            }

        }else if ( helper.getAdapterPosition() == 0){
            // The first row always shows its header because there is no earlier message to compare
            // with. The day count and label format follow the same rules as the branch above.
            SimpleDateFormat nowdf = new SimpleDateFormat("yyyy-MM-dd");
            Date cur_date= new Date(data.getTimestamp()*1000);
            try {
                old=nowdf.parse(nowdf.format(cur_date));
                now = nowdf.parse(nowdf.format(new Date()));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            long oldTime = old.getTime();
            long newTime = now.getTime();

            // Same whole-day count as above. Example: a message from yesterday gives 1 and
            // produces the 昨天 prefix.
            long day = (newTime - oldTime) / (24 * 60 * 60 * 1000);

            String time = ComUtil.formateTrackTime((double) data.getTimestamp()*1000);
            // Made visible unconditionally, unlike later rows, which depend on the gap test.
            item_tv_time.setVisibility(View.VISIBLE);
            String[] dataarr=time.split(" ");
            if (day == 0) {
                // Today's message: only the clock, without its last three characters.
                item_tv_time.setText(dataarr[1].substring(0, dataarr[1].length()-3));
            }else if (day == 1) {
                item_tv_time.setText("昨天"+" "+dataarr[1].substring(0, dataarr[1].length()-3));
            }else if (day >=2 && day < 7) {
                // Within two to six days, the weekday is used only when
                // ComUtil.isSameWeekWithToday agrees. Otherwise the month and day are shown.
                if (ComUtil.isSameWeekWithToday(cur_date)) {
                    item_tv_time.setText(ComUtil.getWeek(dataarr[0])+" "+ dataarr[1].substring(0, dataarr[1].length() - 3));
                } else {
                    String[] date = dataarr[0].split("-");
                    String datem=date[1]+"月";
                    String dated=date[2]+"日";
                    item_tv_time.setText(datem+dated+" "+dataarr[1].substring(0, dataarr[1].length()-3));
                }
            }else if (day >=7){
                // Older than a week: the date part's year, month and day pieces are joined with 年,
                // 月 and 日 before the clock.
                String[] date = dataarr[0].split("-");
                String datey = date[0] + "年" ;
                String datem=date[1]+"月";
                String dated=date[2]+"日";
                item_tv_time.setText(datey+datem+dated+" "+dataarr[1].substring(0, dataarr[1].length()-3));
            }

        }

    }
    /**
     * Inner listener that holds one image URL. Because it is an inner class, it starts the viewer
     * through the provider's getContext().
     */
    class myImageClick implements View.OnClickListener{
        private String imgUrl;
        public myImageClick(String imgUr){
            this.imgUrl=imgUr;
        }
        @Override
        public void onClick(View v) {
            Intent in = new Intent(getContext(), ImImageReviewActivity.class);
            // The URL travels under the extra key chat_imageurl, so ImImageReviewActivity has to
            // read that same key.
            in.putExtra("chat_imageurl",imgUrl);
            getContext().startActivity(in);
        }
    }
}
