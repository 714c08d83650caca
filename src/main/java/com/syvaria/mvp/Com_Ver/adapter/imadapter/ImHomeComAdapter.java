package com.syvaria.mvp.Com_Ver.adapter.imadapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.syvaria.android.R;
import com.syvaria.mvp.Com_Ver.uiview.RoundImageView;
import com.syvaria.mvp.Per_Ver.Datas.ImHomeWithMePersonDatas;
import com.syvaria.mvp.util.ComUtil;
import com.syvaria.utils.CornerTransform;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Conversation list backed by an ordered map. Rows follow the map's insertion order, and position
 * n shows the n-th value.
 */
public class ImHomeComAdapter  extends RecyclerView.Adapter<ImHomeComAdapter.MyViewHolder>{
    private Context mContext;
    private LinkedHashMap<String, ImHomeWithMePersonDatas.BodyBean.ItemsBean> mItemMap;
    /**
     * Used only inside a single bind, to pass the chosen time on to the month-and-day formatting.
     */
    private String tempData;

    public ImHomeComAdapter.onItemClickListenner getItemClick() {
        return itemClick;
    }

    public void setItemClick(ImHomeComAdapter.onItemClickListenner itemClick) {
        this.itemClick = itemClick;
    }

    /**
     * Handed to each holder when it is created. Set it before the list creates its first rows,
     * because holders made earlier keep the listener they were given.
     */
    public ImHomeComAdapter.onItemClickListenner itemClick;

    public ImHomeComAdapter(Context context, LinkedHashMap<String, ImHomeWithMePersonDatas.BodyBean.ItemsBean> map){
        this.mContext = context;
        this.mItemMap = map;
    }

    public interface onItemClickListenner{
        void onItemClick(int position);
    }
    @NonNull
    @Override
    public ImHomeComAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_imhomecom_adapter,
                parent, false);
        return new ImHomeComAdapter.MyViewHolder(view , mItemMap , itemClick);
    }

    @Override
    public void onBindViewHolder(@NonNull ImHomeComAdapter.MyViewHolder holder, int position) {
        if(!mItemMap.isEmpty()){
            // Every bind copies all values into an array, so the cost grows with the map size. The
            // position must be below size().
            ImHomeWithMePersonDatas.BodyBean.ItemsBean itemsBean = (ImHomeWithMePersonDatas.BodyBean.ItemsBean) mItemMap.values().toArray()[position];
            holder.mTvName.setText(itemsBean.getName());
            holder.mTvNameTag.setText(itemsBean.getPosName());

            // 取双方最后沟通时间中较新的一个
            if(!"".equals(itemsBean.getTheirLastCommunicationTime())&&"".equals(itemsBean.getLastCommunicationTime())){
                tempData = ComUtil.formateTrackTime(Double.valueOf(itemsBean.getTheirLastCommunicationTime()));
            }else if("".equals(itemsBean.getTheirLastCommunicationTime())&&!"".equals(itemsBean.getLastCommunicationTime())){
                tempData = ComUtil.formateTrackTime(Double.valueOf(itemsBean.getLastCommunicationTime()));
            }else {
                // Both times are present. They are compared as numbers, not as strings, and on a
                // tie the other side's time is shown.
                if(Double.valueOf(itemsBean.getLastCommunicationTime())>Double.valueOf(itemsBean.getTheirLastCommunicationTime())){
                    tempData = ComUtil.formateTrackTime(Double.valueOf(itemsBean.getLastCommunicationTime()));
                }else {
                    tempData = ComUtil.formateTrackTime(Double.valueOf(itemsBean.getTheirLastCommunicationTime()));
                }
            }
            String s = ComUtil.DataFormatForMonthAndDay(tempData);
            holder.mTvTime.setText(s);
            // The badge shows the exact unread count. GONE hides it and frees its space.
            if(itemsBean.getConversation().getUnreadCount()>0){
                holder.mTvMsgCount.setVisibility(View.VISIBLE);
                holder.mTvMsgCount.setText(itemsBean.getConversation().getUnreadCount()+"");
            }else{
                holder.mTvMsgCount.setVisibility(View.GONE);
            }

            // A non-empty pinned time marks a pinned conversation with a grey background and the
            // pin icon. INVISIBLE keeps the icon's space, so pinned and unpinned rows line up.
            if(itemsBean.getPinnedTime().length()>0){
                holder.mConsItem.setBackgroundColor(Color.parseColor("#f7f7f7"));
                holder.mIvHomeTop.setVisibility(View.VISIBLE);
            }else {
                holder.mConsItem.setBackgroundColor(Color.parseColor("#ffffff"));
                holder.mIvHomeTop.setVisibility(View.INVISIBLE);
            }

            if(itemsBean.getAvatar()!=null){
                // The corner radius is 3dp converted to pixels for the current screen density.
                CornerTransform transformation=new CornerTransform(mContext,ComUtil.dip2px(mContext,3));
                transformation.setExceptCorner(false,false,false,false);
                //给图片设圆角处理
                Glide.with(mContext)
                        .asBitmap()
                        .load(itemsBean.getAvatar())
                        .apply(new RequestOptions()
                                .placeholder(R.drawable.im_head)
                                .skipMemoryCache(true)
                                .transform(transformation))
                        .into(holder.mRoundIvHead);
            }
            if(itemsBean.getConversation()!=null){
                V2TIMMessage lastMsg = itemsBean.getConversation().getLastMessage();
                // Picks the preview text from the last message's element type. Text messages show
                // their own content, and the other types show a fixed label.
                switch (lastMsg.getElemType()){
                    case V2TIMMessage.V2TIM_ELEM_TYPE_TEXT: {
                        holder.mTvMsg.setText(lastMsg.getTextElem().getText());
                        break;
                    }

                    case V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE: {
                        holder.mTvMsg.setText("[图片消息]");
                        break;
                    }

                    case V2TIMMessage.V2TIM_ELEM_TYPE_LOCATION: {
                        holder.mTvMsg.setText("[位置信息卡片]");
                        break;
                    }
                    case V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM: {
                        // Custom messages carry JSON bytes, decoded with the platform default
                        // charset. The "uri" field picks the label, and both the initiated and the
                        // position-changed uris read as a position card.
                        byte[] data = lastMsg.getCustomElem().getData();
                        String customStr = new String(data);

                        Gson gson = new Gson();
                        Map resulet = gson.fromJson(customStr, Map.class);
                        String uri = (String) resulet.get("uri");
                        if (uri.equals("/conv/initiated")) {
                            holder.mTvMsg.setText("[职位信息卡片]");

                        } else if (uri.equals("/per/conv/pos-changed")) {
                            holder.mTvMsg.setText("[职位信息卡片]");
                        } else if (uri.equals("/per/chat/invitation-interview")) {
                            holder.mTvMsg.setText("[邀请面试信息卡片]");
                        } else if(uri.equals("/co/per-resume/summary-card")){
                            holder.mTvMsg.setText("[简历卡片]");
                        }
                        break;
                    }
                }

                // Checked after the switch, so a revoked message shows the revoked label whatever
                // its type.
                if(itemsBean.getConversation().getLastMessage().getStatus()==V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_REVOKED){
                    holder.mTvMsg.setText("[消息已撤回]");
                }

            }
        }



    }


    @Override
    public int getItemCount() {
        return mItemMap.size();
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Caches the row views. Clicks on the whole item layout report the holder's current adapter
     * position.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder{
        private TextView mTvName, mTvNameTag, mTvTime, mTvMsg ,mTvMsgCount;
        private RoundImageView mRoundIvHead;
        private ConstraintLayout mConsItem;
        private ImageView mIvHomeTop;
        MyViewHolder(View itemView ,
                     LinkedHashMap<String, ImHomeWithMePersonDatas.BodyBean.ItemsBean> mItemMap,
                     onItemClickListenner onClickListener){
            super(itemView);
            mTvName = (TextView) itemView.findViewById(R.id.tv_imhome_name);
            mTvNameTag = (TextView) itemView.findViewById(R.id.tv_imhome_nametag);
            mTvTime = (TextView) itemView.findViewById(R.id.tv_imhome_time);
            mTvMsg = (TextView) itemView.findViewById(R.id.tv_imhome_content);
            mTvMsgCount = (TextView) itemView.findViewById(R.id.tv_imhome_msgcount);
            mRoundIvHead = (RoundImageView) itemView.findViewById(R.id.roundiv_im_head);
            mConsItem = (ConstraintLayout) itemView.findViewById(R.id.swipeitemlayout);
            mIvHomeTop = (ImageView) itemView.findViewById(R.id.iv_imhome_top);
            mConsItem.setOnClickListener(view -> {
                if (onClickListener != null) {
                    // getAdapterPosition() returns -1 (NO_POSITION) while the row is being removed
                    // or is not yet laid out. The listener receives that value unchanged.
                    onClickListener.onItemClick(getAdapterPosition());
                }
            });
        }
    }

}
