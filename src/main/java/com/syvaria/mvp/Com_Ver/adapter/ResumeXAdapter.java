/*
 * Binds recommended-resume rows into item_resume cards through BaseRecyclerAdapter, which supplies
 * the list, context, inflater and item click listener. onCreateViewHolderImpl inflates the card,
 * and the holder caches its views. onBindViewHolderImpl fills the views from list.get(position).
 * It also attaches a click listener that maps the clicked adapter position back to a list entry by
 * removing HEADER_NUMBER header rows.
 */
package com.syvaria.mvp.Com_Ver.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.syvaria.android.R;
import com.syvaria.mvp.Com_Ver.Datas.ResumeDatas;
import com.syvaria.mvp.basemvp.adapter.BaseRecyclerAdapter;
import com.syvaria.mvp.basemvp.adapter.BaseRecyclerViewHolder;
import com.yang.flowlayoutlibrary.FlowLayout;

import java.util.List;

public class ResumeXAdapter extends BaseRecyclerAdapter<ResumeDatas.BodyBean.RecommendResumesBean.RowsBean> {
    // 头部数量
    public static int HEADER_NUMBER = 1;

    public ResumeXAdapter(Context context, List<ResumeDatas.BodyBean.RecommendResumesBean.RowsBean> list) {
        super(context, list);
    }


    @Override
    public BaseRecyclerViewHolder onCreateViewHolderImpl(ViewGroup parent, int viewType) {
        // Inflates without attaching to the parent, since the RecyclerView attaches the view
        // itself.
        View view = layoutInflater.inflate(R.layout.item_resume, parent, false);
        ResumeItemViewHolder viewHolder = new ResumeItemViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolderImpl(BaseRecyclerViewHolder holder, int position) {
        // Holders of any other type are not bound here.
        if (holder instanceof ResumeItemViewHolder) {
            ResumeItemViewHolder viewHolder = (ResumeItemViewHolder) holder;
            viewHolder.mTvResumeName.setText(list.get(position).getDisplayName());//简历名称

            // Experience text: when position P and company C are both present, the row shows "P  -
            // C". When only one is non-empty, it is shown alone. When both are empty, the text is
            // not set in this bind.
            if(("".equals(list.get(position).getLastPosition())) || ("".equals(list.get(position).getLastComName()))  ){
                if("".equals(list.get(position).getLastPosition())){
                    if(!( "".equals(list.get(position).getLastComName())) ){
                        viewHolder.mTvResumeJobEx.setText(list.get(position).getLastComName());
                    }
                }else{
                    viewHolder.mTvResumeJobEx.setText(list.get(position).getLastPosition());
                }
            }else{
                viewHolder.mTvResumeJobEx.setText(list.get(position).getLastPosition()+"  -  "+list.get(position).getLastComName());//工作经验
            }
            // Each job function is followed by a comma, so [Sales, Marketing] is shown as
            // "Sales,Marketing," with the trailing comma kept.
            String a = "";
            for (int i = 0; i < list.get(position).getJobFunDescs().size(); i++) {
                a +=list.get(position).getJobFunDescs().get(i)+",";
            }
            viewHolder.mTvResumeJob.setText(a);
            // The update time string is shown as is, with no suffix.
            viewHolder.mTvResumeRefreshTime.setText(list.get(position).getUpdateTime());

           viewHolder.flKeyword.setViews(list.get(position).getLabels(), new FlowLayout.OnItemClickListener() {
                @Override
                public void onItemClick(String label) {

                }
            });

            // Glide loads the profile photo and shows the default avatar placeholder until it
            // arrives.
            Glide.with(context).load(list.get(position).getProfilePhoto()).apply(new RequestOptions().placeholder(R.drawable.icon_defaultavatar)).into(viewHolder.mIvHeadIcon);

            if (list.get(position).isIsOnline()) {
                viewHolder.mTvOnline.setVisibility(View.VISIBLE);
            } else {
                viewHolder.mTvOnline.setVisibility(View.GONE);
            }


            final View itemView = holder.itemView;
            // A new listener is set on each bind. It reads the adapter position at click time, so
            // it stays correct after rows move.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        // With one header, adapter position 3 maps to list index 2. Positions
                        // below the header count fail the check below, including RecyclerView's -1
                        // for a detached holder (-1 - 1 = -2), and the click is dropped.
                        int position = holder.getAdapterPosition();
                        // 这里的点击事件没有取到头部的数量,所以要自己传远数据
                        // 这里的position -HEADER_NUMBER容易出现数据查不到角标异常，所以俩点判断
                        if (position - HEADER_NUMBER < list.size() && position - HEADER_NUMBER >= 0) {
                            // The listener receives the raw adapter position together with the
                            // header-adjusted item.
                            onItemClickListener.onItemClickListener(itemView, position, list.get(position - HEADER_NUMBER));
                        }
                    }
                }
            });
        }
    }

    /**
     * Caches the item_resume views once per holder, so binds do not search the view tree again.
     */
    public class ResumeItemViewHolder extends BaseRecyclerViewHolder {


        private final ImageView mIvHeadIcon;
        private final TextView mTvResumeName;
        private final TextView mTvResumeJobEx;
        private final TextView mTvResumeJobTime;
        private final TextView mTvResumeJob;
        private final TextView mTvResumeRefreshTime;
        private final FlowLayout flKeyword;
        private final TextView mTvOnline;

        public ResumeItemViewHolder(View itemView) {
            super(itemView);
            mIvHeadIcon = itemView.findViewById(R.id.iv_headicon);
            mTvResumeName = itemView.findViewById(R.id.tv_com_resume_name);
            mTvResumeJobEx = itemView.findViewById(R.id.tv_com_resume_job_experience);
            mTvResumeJobTime = itemView.findViewById(R.id.tv_com_resume_job_time);
            mTvResumeJob = itemView.findViewById(R.id.tv_com_resume_job);
            mTvResumeRefreshTime = itemView.findViewById(R.id.tv_com_resume_refresh_time);
            flKeyword = itemView.findViewById(R.id.fl_keyword);
            mTvOnline = itemView.findViewById(R.id.tv_online);
        }
    }


}
