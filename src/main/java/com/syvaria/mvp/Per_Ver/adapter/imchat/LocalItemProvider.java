/*
 * Renders a location message the current user sent in a chat list and opens a map screen when it
 * is tapped. For each bound row, convert reads the message's location element and builds a static
 * map image URL from its coordinates. It parses the element's description as JSON for the name and
 * address labels, and loads the avatar from the stored company or personal login data, depending
 * on isChatCom. onClick reads the same element again and hands the coordinates and texts to
 * MapActivity as extras.
 */
package com.syvaria.mvp.Per_Ver.adapter.imchat;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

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
import com.syvaria.mvp.Per_Ver.Datas.LoginPersonDatas;
import com.syvaria.mvp.Per_Ver.activity.MapActivity;
import com.syvaria.utils.GsonUtil;
import com.syvaria.utils.SharedPreferencesUtils;
import com.syvaria.utils.UserInfo;
import com.orhanobut.logger.Logger;
import com.tencent.imsdk.v2.V2TIMLocationElem;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import org.jetbrains.annotations.NotNull;

public class LocalItemProvider extends BaseItemProvider<V2TIMMessage> {
    private ImageView mImageView;
    private String mBaiduImage;
    private int width;
    private Activity mAct;
    private boolean isChatCom;//是否以企业身份聊天

    private ConstraintLayout mConsItem;
    private V2TIMLocationElem locationElem;

    /**
     * Every convert and onClick call overwrites these, so they hold the coordinates of whichever
     * row was bound or clicked last, not one row's values.
     */
    private double latitude;
    private double longitude;

    /**
     * In onClick, mAct only serves as the Intent's source component; isChatCom picks which stored
     * login profile supplies the avatar for every row.
     */
    public LocalItemProvider(Activity mAct, boolean isChatCom) {
        this.mAct = mAct;
        this.isChatCom = isChatCom;
    }

    @Override
    public void convert(@NotNull BaseViewHolder baseViewHolder, V2TIMMessage data) {

        mImageView=baseViewHolder.findView(R.id.iv_chatitem_local);//聊天位置地图
        locationElem=data.getLocationElem();
        ImageView mIvHead=baseViewHolder.findView(R.id.iv_imchat_head);

        latitude=locationElem.getLatitude();
        longitude=locationElem.getLongitude();

        // The center parameter puts longitude first: latitude 31.2 and longitude 121.5 give
        // center=121.5,31.2, shown at zoom level 18.
        mBaiduImage="https://api.map.baidu.com/staticimage/v2?ak=YOUR_BAIDU_AK&mcode=58:0B:29:C6:6A:F6:4E:EF:01:7A:6C:6B:79:BB:AD:30:00:EF:42:9C;com.syvaria.android&center="+longitude+","+latitude+"&zoom=18";
        String localtemp=locationElem.getDesc();
        Logger.e("localtemp = "+localtemp);
        // The description is expected as JSON object text with "name" and "address" keys; Gson
        // returns a raw Map whose values are cast to String for the two labels.
        Map maptemp=new Gson().fromJson(localtemp, Map.class);
        baseViewHolder.setText(R.id.tv_chatitem_localname,(String)maptemp.get("name"));
        baseViewHolder.setText(R.id.tv_chatitem_localdes,(String)maptemp.get("address"));

        // CenterCrop runs first, then all four corners of the cropped bitmap are rounded with
        // radius 4 and no margin.
        Glide.with(getContext()).load(mBaiduImage).apply(RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop()
                , new RoundedCornersTransformation(4, 0, RoundedCornersTransformation.CornerType.ALL)))).into(mImageView);
        //头像
        if (isChatCom){
            // Outgoing rows show the current user: in company mode, the logo from the bean saved
            // under "com_login_user"; otherwise, the personal profile photo.
            LoginDatas.BodyBean bodyBean = (LoginDatas.BodyBean) SharedPreferencesUtils.getObjectFromShare(context, "com_login_user");
            Glide.with(getContext()).asBitmap().load(bodyBean.getLogoPath()).apply(RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop()
                    , new RoundedCornersTransformation(4, 0, RoundedCornersTransformation.CornerType.ALL)))).into(mIvHead);
        }else {
            LoginPersonDatas.BodyBean personUserInfo = UserInfo.getPersonUserInfo(context);
            Glide.with(getContext()).asBitmap().load(personUserInfo.getPhoto()).apply(RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop()
                    , new RoundedCornersTransformation(4, 0, RoundedCornersTransformation.CornerType.ALL)))).into(mIvHead);
        }

    }

    @Override
    public void onClick(@NotNull BaseViewHolder helper, @NotNull View view, V2TIMMessage data, int position) {
        super.onClick(helper, view, data, position);
        Logger.e("position = "+position);
        Logger.e("data = " + data.getLocationElem().getDesc());
        Map map=GsonUtil.GsonToMaps(data.getLocationElem().getDesc());

        // The coordinates are read again from the clicked message because the fields may hold
        // another row's values from a later convert.
        latitude=data.getLocationElem().getLatitude();
        longitude=data.getLocationElem().getLongitude();
        Intent intent=new Intent(mAct,MapActivity.class);
        // The coordinates travel as String extras, so 31.2 becomes "31.2"; name and address go as
        // companyname and companyaddress.
        intent.putExtra("latitude",String.valueOf(latitude));
        intent.putExtra("longitude",String.valueOf(longitude));
        intent.putExtra("companyname",(String)map.get("name"));
        intent.putExtra("companyaddress",(String)map.get("address"));
        // The activity is started through the provider's context, while mAct only names the source
        // component.
        context.startActivity(intent);


    }

    @Override
    public int getItemViewType() {
        return 5;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_imchatlocationsend;
    }


}
