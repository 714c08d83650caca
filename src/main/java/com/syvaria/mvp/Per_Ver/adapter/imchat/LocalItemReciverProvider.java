/*
 * Renders a location message received from the chat partner and opens MapActivity when it is
 * tapped. convert builds the same static map URL as for sent locations, but loads it through a
 * GlideUrl that carries a Referer header. It parses the description with descMap and takes the
 * avatar from the partner item passed to the constructor. When descMap returns null because the
 * description isn't a JSON object, convert and onClick both use the raw description as the name
 * and null as the address.
 */
package com.syvaria.mvp.Per_Ver.adapter.imchat;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.JsonParseException;
import com.syvaria.android.R;
import com.syvaria.mvp.Per_Ver.Datas.ImHomeWithMePersonDatas;
import com.syvaria.mvp.Per_Ver.activity.MapActivity;
import com.syvaria.utils.GsonUtil;
import com.orhanobut.logger.Logger;
import com.tencent.imsdk.v2.V2TIMLocationElem;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import org.jetbrains.annotations.NotNull;

public class LocalItemReciverProvider extends BaseItemProvider<V2TIMMessage> {
    private ImageView mImageView;
    private String mBaiduImage;
    private int width;
    private Activity mAct;
    /**
     * The chat partner entry given at construction; only its avatar is read, and it is used for
     * every row this provider binds.
     */
    private ImHomeWithMePersonDatas.BodyBean.ItemsBean mChatInfo;

    private ConstraintLayout mConsItem;
    private ImageView mIvHead;
    private V2TIMLocationElem locationElem;

    /**
     * Every convert and onClick call overwrites these, so they hold whichever row was handled
     * last; onClick reads its own values from the message.
     */
    private double latitude;
    private double longitude;

    public LocalItemReciverProvider(Activity mAct, ImHomeWithMePersonDatas.BodyBean.ItemsBean item) {
        this.mAct = mAct;
        this.mChatInfo=item;
    }

    @Override
    public void convert(@NotNull BaseViewHolder baseViewHolder, V2TIMMessage data) {

        mImageView=baseViewHolder.findView(R.id.iv_chatitem_local);//聊天位置地图
        locationElem=data.getLocationElem();
        mIvHead=baseViewHolder.findView(R.id.iv_imchat_head);

        latitude=locationElem.getLatitude();
        longitude=locationElem.getLongitude();

        mBaiduImage="https://api.map.baidu.com/staticimage/v2?ak=YOUR_BAIDU_AK&mcode=58:0B:29:C6:6A:F6:4E:EF:01:7A:6C:6B:79:BB:AD:30:00:EF:42:9C;com.syvaria.android&center="+longitude+","+latitude+"&zoom=18";
        String localtemp=locationElem.getDesc();
        Logger.e("localtemp = "+localtemp);
        Map maptemp=descMap(localtemp);
        // When the description isn't JSON, the whole text becomes the title and the address label
        // is cleared by setting null.
        baseViewHolder.setText(R.id.tv_chatitem_localname,maptemp==null?localtemp:(String)maptemp.get("name"));
        baseViewHolder.setText(R.id.tv_chatitem_localdes,maptemp==null?null:(String)maptemp.get("address"));
        // Wrapping the URL in a GlideUrl lets a Referer header go with the map request; the image
        // is then cropped and rounded like the avatar.
        GlideUrl glideUrl = new GlideUrl(mBaiduImage, new LazyHeaders.Builder()
                .addHeader("Referer", "http://www.recruit.example").build());
        Glide.with(getContext()).load(glideUrl).apply(RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop()
                , new RoundedCornersTransformation(4, 0, RoundedCornersTransformation.CornerType.ALL)))).into(mImageView);
        Glide.with(getContext()).asBitmap().load(mChatInfo.getAvatar()).apply(RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop()
                , new RoundedCornersTransformation(4, 0, RoundedCornersTransformation.CornerType.ALL)))).into(mIvHead);
    }

    @Override
    public void onClick(@NotNull BaseViewHolder helper, @NotNull View view, V2TIMMessage data, int position) {
        super.onClick(helper, view, data, position);
        Logger.e("position = "+position);
        Logger.e("data = " + data.getLocationElem().getDesc());
        // descMap also keeps a non-JSON description from throwing here; in that case the raw text
        // goes as companyname and companyaddress is null.
        Map map=descMap(data.getLocationElem().getDesc());
        latitude=data.getLocationElem().getLatitude();
        longitude=data.getLocationElem().getLongitude();
        Intent intent=new Intent(mAct,MapActivity.class);
        intent.putExtra("latitude",String.valueOf(latitude));
        intent.putExtra("longitude",String.valueOf(longitude));
        intent.putExtra("companyname",map==null?data.getLocationElem().getDesc():(String)map.get("name"));
        intent.putExtra("companyaddress",map==null?null:(String)map.get("address"));
        context.startActivity(intent);


    }

    @Override
    public int getItemViewType() {
        // This value is distinct from 5 for sent locations and 1 for sent text, so the adapter
        // routes received locations here.
        return 6;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_imchatlocationreciver;
    }

    /**
     * The description as a map of "name" and "address", or null when it is not a JSON object.
     */
    private static Map descMap(String desc) {
        // A JsonParseException from GsonToMaps, including its JsonSyntaxException subclass,
        // becomes null; any other exception still propagates.
        try {
            return GsonUtil.GsonToMaps(desc);
        } catch (JsonParseException e) {
            Logger.e("desc is not a JSON object");
            return null;
        }
    }

}
