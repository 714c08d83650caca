/*
 * Recycler adapter that shows news items as rows with a title, a summary and an optional rounded
 * image. For each bound row with an image URL, it fires an OkGo GET that stores the last-modified
 * response header in a field shared by all rows. Separately, it starts a Glide load whose cache
 * signature is built from that field. Glide delivers the drawable through a custom target kept per
 * holder, so a rebound holder can cancel its earlier load. Rows without a URL hide the image.
 */
package com.syvaria.mvp.Per_Ver.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.signature.ObjectKey;
import com.syvaria.android.R;
import com.syvaria.mvp.Per_Ver.Datas.MixedNewsDatas;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

public class IMMixedNewsAdapter extends RecyclerArrayAdapter<MixedNewsDatas.BodyBean.ItemsBean> {


    private Context context;
    /**
     * Shared by every view holder. Each OkGo success callback writes the latest last-modified
     * header here, or null if the header is absent, and the value is read whenever a Glide request
     * is built.
     */
    private String lastmodify;

    public IMMixedNewsAdapter(Context context) {
        super(context);this.context = context;

    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new IMMixedNewsViewHolder(parent);
    }

    /**
     * Inner, non-static class, so each holder reads the adapter's context and its shared
     * lastmodify field.
     */
    class IMMixedNewsViewHolder extends BaseViewHolder<MixedNewsDatas.BodyBean.ItemsBean>{

        private final ImageView mIvImg;

        private final TextView mTvTitle;

        private final TextView mTvDesc;

        private final View line;

        /**
         * Target of the load currently bound to this holder; null when no image load is active.
         */
        private SimpleTarget<Drawable> mImgTarget;

        public IMMixedNewsViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_mixednews);
            mIvImg = $(R.id.iv_mixednews_img);
            mTvTitle = $(R.id.tv_mixednews_title);
            mTvDesc = $(R.id.tv_mixednews_desc);
            line = $(R.id.adapter_viewline);
        }

        @Override
        public void setData(MixedNewsDatas.BodyBean.ItemsBean data) {
            super.setData(data);
            mTvTitle.setText(data.getTitle());
            mTvDesc.setText(data.getSummary());
            // Holders are reused, so a load started for an earlier item is cleared before binding;
            // otherwise its late result could land in this row's ImageView.
            if (mImgTarget != null) {
                Glide.with(context).clear(mImgTarget);
                mImgTarget = null;
            }
            // A null or empty URL both mean no image: the view is hidden, no request is made, and
            // mImgTarget stays null from the step above.
            if(data.getAdImgUrl() == null || "".equals(data.getAdImgUrl())){
                mIvImg.setVisibility(View.GONE);
            }
            else{
                mIvImg.setVisibility(View.VISIBLE);
                // Runs alongside the Glide load below without blocking it, so the header it stores
                // is seen only by requests built after its callback has run.
                OkGo.<String>get(data.getAdImgUrl())
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                lastmodify = response.headers().get("last-modified");
                            }
                        });
                // The signature key is String.valueOf(lastmodify) at the moment this runs, so a
                // null field gives the key text "null". A different key makes Glide treat the same
                // URL as a separate cache entry. RoundedCorners(8) rounds the corners by 8 pixels.
                Glide.with(context).asDrawable().load(data.getAdImgUrl())
                        .apply(new RequestOptions()
                                .transform(new RoundedCorners(8))
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)//设置缓存
                                .skipMemoryCache(false)//不跳过内存缓存
                                .dontAnimate()
                                .signature(new ObjectKey(String.valueOf(lastmodify)))
                        )
                        .into(mImgTarget = new SimpleTarget<Drawable>() {     //直接在onResourceReady中设置图片
                                  @Override
                                  public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                      mIvImg.setImageDrawable(resource);
                                  }

                                  // Called when Glide clears this target, as the clear call above
                                  // does, so the placeholder replaces the old drawable.
                                  @Override
                                  public void onLoadCleared(Drawable placeholder) {
                                      mIvImg.setImageDrawable(placeholder);
                                  }
                              });
            }}


    }
}
