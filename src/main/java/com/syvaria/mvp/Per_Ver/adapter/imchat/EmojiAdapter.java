/*
 * Binds each EmojiBean to an item_emoji row by placing the bean's bitmap into that row's et_emoji
 * view.
 */
package com.syvaria.mvp.Per_Ver.adapter.imchat;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syvaria.android.R;
import com.syvaria.mvp.Per_Ver.Datas.EmojiBean;

import java.util.List;

public class EmojiAdapter extends BaseQuickAdapter<EmojiBean, BaseViewHolder> {
    public EmojiAdapter(@Nullable List<EmojiBean> data, int spanCount, int orientation) {
        super(R.layout.item_emoji, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EmojiBean item) {
        // The view is refilled on every bind, so a recycled row shows the current bean's bitmap.
        helper.setImageBitmap(R.id.et_emoji, item.getBitmap());
    }
}
