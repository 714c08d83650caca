package com.syvaria.mvp.Per_Ver.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.google.gson.Gson;
import com.syvaria.android.R;
import com.syvaria.mvp.Com_Ver.uiview.RoundImageView;
import com.syvaria.mvp.Per_Ver.Datas.ImHomeWithMePersonDatas;
import com.syvaria.mvp.util.ComUtil;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Conversation list backed by an insertion-ordered map. Row n shows the n-th value in iteration
 * order, so the map's order is the display order.
 */
public class ImHomePersonAdapter extends RecyclerView.Adapter<ImHomePersonAdapter.MyViewHolder> {
    private Context mContext;
    /**
     * The caller's map itself is held, so any change to it needs a matching notify call.
     */
    private LinkedHashMap<String, ImHomeWithMePersonDatas.BodyBean.ItemsBean> mItemMap;
    /**
     * Shared across binds. Every branch of the time logic assigns it before it is read.
     */
    private String tempData;
    public onItemClickListenner itemClick;

    public onItemClickListenner getItemClick() {
        return itemClick;
    }

    public void setItemClick(onItemClickListenner itemClick) {
        this.itemClick = itemClick;
    }

    public interface onItemClickListenner {
        void onItemClick(int pos);
    }


    public ImHomePersonAdapter(Context context, LinkedHashMap<String, ImHomeWithMePersonDatas.BodyBean.ItemsBean> itemMap) {
        mContext = context;
        mItemMap = itemMap;


    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_imhome_adapter, parent, false);

        // The listener is passed in when the holder is created. A listener set through
        // setItemClick after holders exist does not reach them.
        return new MyViewHolder(view, mItemMap, itemClick);
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {

        //头像
        private RoundImageView mRoundIvHead;
        //名称
        private TextView mTvName;
        //名称标签
        private TextView mTvNameTag;
        //时间
        private TextView mTvTime;
        //聊天内容
        private TextView mTvMsg;
        //消息数
        private TextView mTvMsgCount;
        //item内容主体
        private ConstraintLayout mConsItem;
        private ImageView mIvHomeTop;


        MyViewHolder(@NonNull View itemView, LinkedHashMap<String, ImHomeWithMePersonDatas.BodyBean.ItemsBean> itemMap, onItemClickListenner listenner) {
            super(itemView);
            mTvName = itemView.findViewById(R.id.tv_imhome_name);
            mTvNameTag = itemView.findViewById(R.id.tv_imhome_nametag);
            mTvTime = itemView.findViewById(R.id.tv_imhome_time);
            mTvMsg = itemView.findViewById(R.id.tv_imhome_content);
            mTvMsgCount = itemView.findViewById(R.id.tv_imhome_msgcount);
            mRoundIvHead = itemView.findViewById(R.id.roundiv_im_head);
            mConsItem = itemView.findViewById(R.id.swipeitemlayout);
            mIvHomeTop = itemView.findViewById(R.id.iv_imhome_top);


            mConsItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time and may be NO_POSITION during removal.
                    if (listenner != null)
                        listenner.onItemClick(getAdapterPosition());
                }
            });
        }
    }

    /**
     * Context.getDrawable(int) needs API 21.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        if (!mItemMap.isEmpty()) {
            // Copies all map values on every bind, so each bind costs O(n). position must be below
            // the map size.
            ImHomeWithMePersonDatas.BodyBean.ItemsBean item = (ImHomeWithMePersonDatas.BodyBean.ItemsBean) mItemMap.values().toArray()[position];
            holder.mTvName.setText(item.getName());
            if (!"".equals(item.getComShortName())) {
                holder.mTvNameTag.setText(item.getComShortName());
            } else {
                holder.mTvNameTag.setText(item.getComName());
            }

            //是否置顶
            if (item.getPinnedTime().length() > 0) {
                holder.mConsItem.setBackgroundColor(Color.parseColor("#f7f7f7"));
                holder.mIvHomeTop.setVisibility(View.VISIBLE);
            } else {
                holder.mConsItem.setBackground(mContext.getDrawable(R.drawable.item_selector));
                holder.mIvHomeTop.setVisibility(View.INVISIBLE);
            }


            //时间
            if ("".equals(item.getTheirLastCommunicationTime()) == false && "".equals(item.getLastCommunicationTime()) == true) {
                tempData = ComUtil.formateTrackTime(Double.valueOf(item.getTheirLastCommunicationTime()));
            } else if ("".equals(item.getTheirLastCommunicationTime()) == true && "".equals(item.getLastCommunicationTime()) == false) {
                tempData = ComUtil.formateTrackTime(Double.valueOf(item.getLastCommunicationTime()));
            } else if ("".equals(item.getTheirLastCommunicationTime()) == false && "".equals(item.getLastCommunicationTime()) == false) {
                if (Double.valueOf(item.getLastCommunicationTime()) > Double.valueOf(item.getTheirLastCommunicationTime())) {
                    tempData = ComUtil.formateTrackTime(Double.valueOf(item.getLastCommunicationTime()));
                } else {
                    tempData = ComUtil.formateTrackTime(Double.valueOf(item.getTheirLastCommunicationTime()));
                }

            } else {
                tempData = "";
            }


            if (!tempData.equals("")) {
                // The formatted track time is formatted a second time into month/day text.
                String date = ComUtil.DataFormatForMonthAndDay(tempData);
                holder.mTvTime.setText(date);
            } else {
                holder.mTvTime.setText("");
            }


            //未读消息数
            if (item.getConversation() != null) {
                // The conversation's unread count is shown as is, with no cap.
                if (item.getConversation().getUnreadCount() > 0) {
                    holder.mTvMsgCount.setVisibility(View.VISIBLE);
                    holder.mTvMsgCount.setText(item.getConversation().getUnreadCount() + "");
                } else {
                    holder.mTvMsgCount.setVisibility(View.GONE);
                }
            } else {
                // Without a conversation, only ids containing "static.syvaria.com" get a badge. It
                // is capped, e.g. 150 shows "99+" and 5 shows "5".
                if (item.getThem().contains("static.syvaria.com") == true && item.getUnreadCount() > 0) {
                    holder.mTvMsgCount.setVisibility(View.VISIBLE);
                    if (item.getUnreadCount() > 99) {
                        holder.mTvMsgCount.setText("99+");
                    } else {
                        holder.mTvMsgCount.setText(item.getUnreadCount() + "");
                    }

                } else {
                    holder.mTvMsgCount.setVisibility(View.GONE);
                }


            }

            //头像
            if (item.getAvatar() != null) {
                // A timestamp signature makes every bind a cache miss, so the avatar is fetched
                // again each time. With a null avatar the view keeps whatever image it had.
                Glide.with(mContext)
                        .load(item.getAvatar())
                        .apply(new RequestOptions().
                                signature(new ObjectKey(String.valueOf(System.currentTimeMillis())))) //签名随时间变化，每次获取新的值
                        .into(holder.mRoundIvHead);
            }

            //聊天内容
            if (item.getConversation() != null) {
                V2TIMMessage lastMessage = item.getConversation().getLastMessage();
                // Element types other than 1, 2, 3 and 7 leave mTvMsg with the previous row's
                // text.
                switch (lastMessage.getElemType()) {
                    case 1://文本
                        holder.mTvMsg.setText(lastMessage.getTextElem().getText());
                        break;
                    case 2://自定义自消息
                        // The payload is decoded with the platform default charset and parsed as
                        // JSON. It must contain a string "uri", since equals is called on it
                        // directly. An unknown uri leaves the text unchanged.
                        byte[] message = lastMessage.getCustomElem().getData();
                        String content = new String(message);
                        Gson gson = new Gson();
                        Map values = gson.fromJson(content, Map.class);
                        String uri = (String) values.get("uri");
                        if (uri.equals("/conv/initiated")) {
                            holder.mTvMsg.setText("[职位信息卡片]");
                        } else if (uri.equals("/per/conv/pos-changed")) {
                            holder.mTvMsg.setText("[职位信息卡片]");
                        } else if (uri.equals("/per/chat/invitation-interview")) {
                            holder.mTvMsg.setText("[邀请面试信息卡片]");
                        } else if (uri.equals("/co/per-resume/summary-card")) {
                            holder.mTvMsg.setText("[简历卡片]");
                        } else if (uri.equals("/per/chat/pos-push")) {
                            //职位推荐未读
                            if (item.getConversation().getUnreadCount() > 0) {
                                holder.mTvMsg.setText("有新的职位推送，快来查看吧！");
                            } else {
                                holder.mTvMsg.setText("点击查看");
                            }

                        }


                        break;
                    case 3://图片消息
                        holder.mTvMsg.setText("[图片消息]");
                        break;
                    case 7://位置信息
                        holder.mTvMsg.setText("[位置信息卡片]");
                        break;

                }

                /**
                 * 如果是撤回的消息
                 */
                if (item.getConversation().getLastMessage().getStatus() == 6) {
                    holder.mTvMsg.setText("[消息已撤回]");
                }


            } else {

                //没有聊天记录，判断是什么聊天
                switch (item.getThem()) {
                    case "interview-invitation@static.syvaria.com":
                        //面试邀请
                        if (item.getUnreadCount() > 0) {
                            holder.mTvMsg.setText("您收到新的面试邀请，请及时查看");
                        } else {
                            holder.mTvMsg.setText("查看以往的面试邀请记录");
                        }
                        break;
                    case "resume-be-seen@static.syvaria.com":
                        //简历被查看
                        if (item.getUnreadCount() > 0) {
                            holder.mTvMsg.setText("有企业查看了您的简历");
                        } else {
                            holder.mTvMsg.setText("查看所有的简历被看记录");
                        }
                        break;
                    case "regular-notification@static.syvaria.com":
                        //消息通知
                        if (item.getUnreadCount() > 0) {
                            holder.mTvMsg.setText("有新的消息通知，请及时查看");
                        } else {
                            holder.mTvMsg.setText("查看所有的消息通知");
                        }
                        break;
                    case "pos-subscription@static.syvaria.com":
                        //订阅职位
                        if (item.getUnreadCount() > 0) {
                            holder.mTvMsg.setText("您的订阅有新职位啦，快来查看吧");
                        } else {
                            holder.mTvMsg.setText("查看所有订阅的职位");
                        }
                        break;
                    default:
                        holder.mTvMsg.setText("点击查看");
                        break;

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
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }
}
