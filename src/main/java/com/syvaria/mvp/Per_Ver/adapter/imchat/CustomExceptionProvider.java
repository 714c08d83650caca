/*
 * Provides the chat-list row for view type 19 with layout item_expection, and fills only the
 * sender avatar of the current user. The isChatCom flag, fixed at construction, picks the source.
 * When it is true, the avatar is the logo path of the company login record stored in shared
 * preferences under "com_login_user". When it is false, it is the photo from the person user's
 * info. In both cases Glide loads the image as a bitmap, center-crops it, and then rounds all four
 * corners with a radius of 4 px and a margin of 0.
 */
package com.syvaria.mvp.Per_Ver.adapter.imchat;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syvaria.android.R;
import com.syvaria.mvp.Com_Ver.Datas.LoginDatas;
import com.syvaria.mvp.Per_Ver.Datas.LoginPersonDatas;
import com.syvaria.utils.SharedPreferencesUtils;
import com.syvaria.utils.UserInfo;
import com.tencent.imsdk.v2.V2TIMMessage;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import org.jetbrains.annotations.NotNull;

public class CustomExceptionProvider extends BaseItemProvider<V2TIMMessage> {

    /**
     * Fixed for the provider's lifetime, so every row this provider draws uses the same avatar
     * source.
     */
    private boolean isChatCom;

    public CustomExceptionProvider(boolean isChatCom) {

        this.isChatCom = isChatCom;

    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, V2TIMMessage data) {


        ImageView headView = (ImageView) helper.findView(R.id.iv_imchat_head);


        if (isChatCom){

            // Read from shared preferences on every bind and cast directly, so a stored object of
            // another type fails with ClassCastException.
            LoginDatas.BodyBean mLoginDatas = (LoginDatas.BodyBean) SharedPreferencesUtils.getObjectFromShare(context, "com_login_user");

            // Center-cropping runs before rounding, so the corners are cut on the final cropped
            // bitmap.
            Glide.with(getContext())
                    .asBitmap()
                    .load(mLoginDatas.getLogoPath())
                    .apply(RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(),new RoundedCornersTransformation(4,0,RoundedCornersTransformation.CornerType.ALL))))

                    .into(headView);
        }else {

            // Used on the person side. Each bind reads the user info again, so a changed photo
            // shows on the next rebind.
            LoginPersonDatas.BodyBean personUserInfo = UserInfo.getPersonUserInfo(context);

            Glide.with(getContext())
                    .asBitmap()
                    .load(personUserInfo.getPhoto())
                    .apply(RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(),new RoundedCornersTransformation(4,0,RoundedCornersTransformation.CornerType.ALL))))

                    .into(headView);

        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_expection;
    }


    @Override
    public int getItemViewType() {
        // This must match the type the multi-type adapter gives these messages and must differ
        // from the other providers' types, such as 18 and 22.
        return 19;
    }

  }
