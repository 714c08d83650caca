/*
 * Lists certificates on a native resume, each with its name and a clickable label. A certificate
 * with an empty file field opens its URL through OnLinkClick, and one with a file passes the file
 * value to OnAttachmentsClick instead. Labels are in Chinese when the language type is 0 and in
 * English otherwise, and both callbacks must be set before the user taps a label.
 */
package com.syvaria.mvp.Per_Ver.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvaria.android.R;
import com.syvaria.mvp.Per_Ver.Datas.ResumeNativeDatas;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class NativeResumeAttachmentsAdapter extends RecyclerArrayAdapter<ResumeNativeDatas.BodyBean.CertificateBean> {
    /**
     * Called with the certificate's file value when the row has an attachment.
     */
    private OnAttachmentsClick mOnAttmentClick;

    public OnAttachmentsClick getmOnAttmentClick() {
        return mOnAttmentClick;
    }

    public void setmOnAttmentClick(OnAttachmentsClick mOnAttmentClick) {
        this.mOnAttmentClick = mOnAttmentClick;
    }

    public OnLinkClick getmOnLinkClick() {
        return mOnLinkClick;
    }

    public void setmOnLinkClick(OnLinkClick mOnLinkClick) {
        this.mOnLinkClick = mOnLinkClick;
    }

    /**
     * Called with the certificate's URL when the row has no attachment file.
     */
    private OnLinkClick mOnLinkClick;

    public interface OnAttachmentsClick{
        void mOnAttachmentsClick(String url);
    }
    public interface OnLinkClick{
        void onLinkClick(String url);
    }
    private int mLangType;
    public NativeResumeAttachmentsAdapter(Context context, int langType) {
        super(context);
        mLangType = langType;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new NativeResumeEduAdapterHolder(parent);
    }


    public class NativeResumeEduAdapterHolder extends BaseViewHolder<ResumeNativeDatas.BodyBean.CertificateBean>{

        private final TextView mTvName;
        private final TextView mTvLink;

        public NativeResumeEduAdapterHolder(ViewGroup parent) {
            super(parent,R.layout.item_nativeresume_attachments);
            mTvName = (TextView) $(R.id.tv_attchments_name);
            mTvLink = (TextView) $(R.id.tv_attchments_link);

        }

        @Override
        public void setData(ResumeNativeDatas.BodyBean.CertificateBean data) {
            super.setData(data);
            mTvName.setText(data.getCerName());
            // An empty cerFile selects the link branch; getCerFile must not return null here,
            // since equals is called on it.
            if(data.getCerFile().equals("")){
                if(mLangType == 0){
                    mTvLink.setText("[查看链接]");
                }else {
                    mTvLink.setText("[View Links]");

                }
                // A new listener is attached on every bind and replaces the one from the row this
                // holder showed before, so each tap uses the current certificate.
                mTvLink.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnLinkClick.onLinkClick(data.getCerUrl());
                    }
                });
            }else {
                if(mLangType == 0){
                    mTvLink.setText("（查看附件）");
                }else {
                    mTvLink.setText("（View Attachments）");
                }

                // The attachment branch passes the stored file value, not the URL, to the
                // attachment callback.
                mTvLink.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnAttmentClick.mOnAttachmentsClick(data.getCerFile());
                    }
                });
            }

        }


    }
}
