/*
 * Binds ResumeLookedPersonData resumes into a plain list, one resume name per row, in the
 * item_resumeperson_swich layout. The holder looks its text view up once and replaces the text
 * with getResumeName() on every bind, so a recycled row keeps nothing from its previous item.
 */
package com.syvaria.mvp.Per_Ver.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvaria.android.R;
import com.syvaria.mvp.Per_Ver.Datas.ResumeLookedPersonData;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class ResumeLookedDialogAdapter extends RecyclerArrayAdapter<ResumeLookedPersonData.BodyBean.ResumesBean> {
    public ResumeLookedDialogAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ResumeLookedDialogHolder(parent);
    }
    public class ResumeLookedDialogHolder extends BaseViewHolder<ResumeLookedPersonData.BodyBean.ResumesBean> {
        private final TextView mTvSwitch;

        public ResumeLookedDialogHolder(ViewGroup parent) {
            // Shares item_resumeperson_swich with ResumeIdAndNameAdapter and
            // ResumePersonSwitchAdapter; only the bean type differs.
            super(parent, R.layout.item_resumeperson_swich);
            mTvSwitch = $(R.id.tv_resumeperson_switch);
        }

        @Override
        public void setData(ResumeLookedPersonData.BodyBean.ResumesBean data) {
            super.setData(data);
            mTvSwitch.setText(data.getResumeName());
        }
    }
}
