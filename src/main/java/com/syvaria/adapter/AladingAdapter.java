/*
 * List adapter that shows saved job postings from the public mPosList in post_collect_item rows.
 * Callers fill or replace mPosList directly. getCount reads its size, and getView binds each
 * entry's position name, company, location, post date and a status icon. Rows are recycled, and
 * each row keeps its child views in a ViewHolder stored as the view's tag.
 */
package com.syvaria.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvaria.android.R;
import com.syvaria.model.vo.VoAladdingPosNode;

import java.util.ArrayList;
import java.util.List;

//职位收藏Adapter
public class AladingAdapter extends BaseAdapter  {
    Context mContext;
    LayoutInflater mInflater;
    public List<VoAladdingPosNode> mPosList;

    public AladingAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mPosList = new ArrayList<VoAladdingPosNode>();
    }

    /**
     * Swaps in a new empty list rather than clearing the old one, so a caller still holding the
     * old list keeps its entries. The list view only redraws after notifyDataSetChanged.
     */
    public void cleanAll(){
        mPosList = new ArrayList<VoAladdingPosNode>();
    }

    @Override
    public int getCount() {
        return mPosList.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder nViewHolder = null;
        // The child views of a new row are looked up once and cached in the tag. A recycled row
        // reuses that holder and skips the findViewById calls.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.post_collect_item, null);
            nViewHolder = new ViewHolder();
            nViewHolder.mTvPosName = (TextView) convertView.findViewById(R.id.tv_post);
            nViewHolder.mTvComName = (TextView) convertView.findViewById(R.id.tv_cpy);
            nViewHolder.mTvJobLoc = (TextView) convertView.findViewById(R.id.tv_area);
            nViewHolder.mTvPostDate = (TextView) convertView.findViewById(R.id.tv_date);
            nViewHolder.mTvState = (ImageView) convertView.findViewById(R.id.tv_state);
            nViewHolder.mImgArrow = (ImageView) convertView.findViewById(R.id.img_arrow);
            convertView.setTag(nViewHolder);
        } else {
            nViewHolder = (ViewHolder) convertView.getTag();
        }
        VoAladdingPosNode nPosNode = mPosList.get(position);
        //设置岗位名，公司名，工作地点，发布日期，岗位状态
        nViewHolder.mTvPosName.setText(nPosNode.mPosName);
        nViewHolder.mTvComName.setText(nPosNode.mComName);
        nViewHolder.mTvJobLoc.setText(nPosNode.mJobLoc);
        nViewHolder.mTvPostDate.setText(nPosNode.mPostDate);
        nViewHolder.mTvState.setVisibility(View.VISIBLE);
        // State 0 shows the recruiting icon. Any other value, such as 1 or -1, shows the recruited
        // icon.
        if(nPosNode.mPosState == 0){
            nViewHolder.mTvState.setImageResource(R.drawable.recruiting_01);
        }else {
            nViewHolder.mTvState.setImageResource(R.drawable.recruted_01);
        }
        return convertView;
    }


    /**
     * Child views of one row. mImgArrow is looked up but getView never binds it.
     */
    class ViewHolder{
        TextView mTvPosName;
        TextView mTvComName;
        TextView mTvJobLoc;
        TextView mTvPostDate;
        ImageView mTvState;
        ImageView mImgArrow;
    }


}
