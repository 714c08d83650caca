/*
 * Gives chat messages of item view type 24 their own row layout in a multi-type adapter, and
 * convert leaves every view of that layout as it was inflated.
 */
package com.syvaria.mvp.Per_Ver.adapter.imchat;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syvaria.android.R;
import com.tencent.imsdk.v2.V2TIMMessage;

import org.jetbrains.annotations.NotNull;

public class CustomInitiationApplyProvider extends BaseItemProvider<V2TIMMessage> {
    @Override
    public int getItemViewType() {
        return 24;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_intiationapply;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, V2TIMMessage data) {

    }
}
