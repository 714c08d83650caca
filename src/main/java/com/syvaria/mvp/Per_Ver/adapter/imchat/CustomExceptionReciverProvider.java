/*
 * Provides the chat-list row for view type 22 with layout item_customexceptionreciver, and shows
 * only the chat partner's avatar. The avatar comes from the chat info passed at construction. A
 * placeholder shows while it loads, the memory cache is skipped, and all four corners are rounded
 * with a radius of 3 dp converted to pixels.
 */
package com.syvaria.mvp.Per_Ver.adapter.imchat;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syvaria.android.R;
import com.syvaria.mvp.Per_Ver.Datas.ImHomeWithMePersonDatas;
import com.syvaria.mvp.util.ComUtil;
import com.syvaria.utils.CornerTransform;
import com.tencent.imsdk.v2.V2TIMMessage;

import org.jetbrains.annotations.NotNull;

public class CustomExceptionReciverProvider extends BaseItemProvider<V2TIMMessage> {

    /**
     * Set once in the constructor, so every row of this type shows the same partner avatar.
     */
    private ImHomeWithMePersonDatas.BodyBean.ItemsBean mChatInfo;

    public CustomExceptionReciverProvider(ImHomeWithMePersonDatas.BodyBean.ItemsBean chatInfo) {
        mChatInfo = chatInfo;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, V2TIMMessage data) {


        ImageView headView = (ImageView) helper.findView(R.id.iv_imchat_head);

        // dip2px turns the 3 dp radius into pixels for the device density, so the rounding looks
        // the same on every screen.
        CornerTransform transformation = new CornerTransform(getContext(), ComUtil.dip2px(getContext(), 3.0F));
        //控制四个角的哪个角不出现圆角
        transformation.setExceptCorner(false, false, false, false);

        // Skipping the memory cache makes each bind reload the avatar, so a changed partner avatar
        // appears without any cache being cleared.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.im_head)
                .skipMemoryCache(true)
                .transform(transformation);


        Glide.with(getContext())
                .asBitmap()
                .load(mChatInfo.getAvatar())
                .apply(options)
                .into(headView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_customexceptionreciver;
    }


    @Override
    public int getItemViewType() {
        // This must be unique among the providers registered on the same adapter, or rows would
        // use the wrong layout.
        return 22;
    }
}
