/*
 * Shows a list of image addresses as logo choices. ChooseLogoHolder loads each address into its
 * ImageView with Glide and shows a default head drawable until the image loads.
 */
package com.syvaria.mvp.Com_Ver.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.syvaria.android.R;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class ChooseLogoAdapter extends RecyclerArrayAdapter<String> {

    public ChooseLogoAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ChooseLogoHolder(parent);
    }

    public class ChooseLogoHolder extends BaseViewHolder<String> {
        private final ImageView mImageView;

        public ChooseLogoHolder(ViewGroup itemView) {
            super(itemView, R.layout.item_chooselogo);
            mImageView = $(R.id.img);
        }

        @Override
        public void setData(String data) {
            super.setData(data);
            // The signature built from the current time gives every bind a new cache key, so the
            // same address is fetched again on each bind instead of coming from Glide's cache.
            Glide.with(getContext()).load(data).apply(new RequestOptions().placeholder(R.drawable.home_default_head)
                    .signature(new ObjectKey(String.valueOf(System.currentTimeMillis())))
            ).into(mImageView);
        }
    }
}
