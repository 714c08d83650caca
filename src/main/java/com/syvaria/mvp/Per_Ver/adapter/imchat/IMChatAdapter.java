/*
 * Maps each chat message to a row view type and registers the providers that draw those types. It
 * covers text, image, location and several JSON-based custom card messages, each in a sent and a
 * received form. getItemType reads the message element type and whether the current user sent it.
 * For custom messages it decodes the payload, picks a category from its "uri" field, and then
 * picks a view type. The recall map given to setRevokeMsgId is handed to six providers whenever a
 * view type is computed.
 */
package com.syvaria.mvp.Per_Ver.adapter.imchat;

import android.app.Activity;
import android.content.Context;

import com.chad.library.adapter.base.BaseProviderMultiAdapter;
import com.google.gson.Gson;
import com.syvaria.mvp.Com_Ver.Datas.ResumeDataForIm;
import com.syvaria.mvp.Per_Ver.Datas.CustomInitiatedData;
import com.syvaria.mvp.Per_Ver.Datas.EmojiBean;
import com.syvaria.mvp.Per_Ver.Datas.ImHomeWithMePersonDatas;
import com.syvaria.utils.GsonUtil;
import com.orhanobut.logger.Logger;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class IMChatAdapter extends BaseProviderMultiAdapter<V2TIMMessage> {

    /**
     * Only these six providers are kept in fields, because getItemType must hand them the recall
     * map; the other providers are created inline in the constructor.
     */
    private final TextItemProvider textItemProvider;
    private final TextItemReciverProvider textItemReciverProvider;
    private final ImageItemProvider imageItemProvider;
    private final ImageItemReciverProvider imageItemReciverProvider;
    private final CustomItemProvider customItemProvider;
    private final CustomItemReciverProvider customItemReciverProvider;

    public TextItemProvider getTextItemProvider() {
        return textItemProvider;
    }

    /**
     * 撤回的消息Id
     */
    private LinkedHashMap<String, V2TIMMessage> mRevokeMsgId;

    public LinkedHashMap<String, V2TIMMessage> getRevokeMsgId() {
        return mRevokeMsgId;
    }

    /**
     * Providers receive this map only inside getItemType and only when it is non-empty, so passing
     * null or an empty map leaves them holding the previous map.
     */
    public void setRevokeMsgId(LinkedHashMap<String, V2TIMMessage> mRevokeMsgId) {
        this.mRevokeMsgId = mRevokeMsgId;
    }

    /**
     * The same chat info and resume rows are passed to every receiver-side provider that takes
     * them, and isCom is passed unchanged to the providers that accept it.
     */
    public IMChatAdapter(Context context, List<EmojiBean> FaceBeanList, Map pagerViewList, ImHomeWithMePersonDatas.BodyBean.ItemsBean mChatInfo, Activity imchatPersonalActivity, boolean isCom,List<ResumeDataForIm.BodyBean.RowsBean> rowsBeans) {
        textItemProvider = new TextItemProvider(FaceBeanList, pagerViewList, isCom);
        textItemReciverProvider = new TextItemReciverProvider(FaceBeanList, pagerViewList, mChatInfo,rowsBeans);
        imageItemProvider = new ImageItemProvider(isCom);
        imageItemReciverProvider = new ImageItemReciverProvider(mChatInfo,rowsBeans);
        customItemProvider = new CustomItemProvider(isCom);
        customItemReciverProvider = new CustomItemReciverProvider(context, mChatInfo, isCom,rowsBeans);

        // The base adapter routes a row to the provider whose getItemViewType equals the number
        // getItemType returned, so each returned number needs a matching provider here; for
        // example the received image provider reports 4.
        addItemProvider(textItemProvider);
        addItemProvider(textItemReciverProvider);
        addItemProvider(new CustomItemNullProvider());
        addItemProvider(customItemProvider);
        addItemProvider(customItemReciverProvider);
        addItemProvider(new CustomItemInterviewProvider(mChatInfo));
        addItemProvider(new CustomItemReciverInterviewProvider(mChatInfo));
        addItemProvider(new CustomItemReciverPosChangedProvider(mChatInfo));
        addItemProvider(imageItemProvider);
        addItemProvider(imageItemReciverProvider);
        addItemProvider(new LocalItemProvider(imchatPersonalActivity, isCom));
        addItemProvider(new LocalItemReciverProvider(imchatPersonalActivity, mChatInfo));
        addItemProvider(new CustomExceptionProvider(isCom));//聊天异常
        addItemProvider(new CustomSendResumeProvider(context,rowsBeans));//企业发送简历消息
        addItemProvider(new CustomReciverSendResumeProvider(context,mChatInfo,rowsBeans));//企业接收简历消息
        addItemProvider(new CustomExceptionReciverProvider(mChatInfo));//聊天异常(企业)
        addItemProvider(new CustomItemPosPushProvider());//推送职位

    }

    @Override
    protected int getItemType(@NotNull List<? extends V2TIMMessage> data, int position) {
        // The list asks for a row's view type before binding it, so refreshing the providers here
        // means they render with the current recall map.
        if (getRevokeMsgId() != null && getRevokeMsgId().size() > 0) {
            textItemProvider.setmRevokeMsgId(getRevokeMsgId());
            textItemReciverProvider.setmRevokeMsgId(getRevokeMsgId());
            imageItemProvider.setmRevokeMsgId(getRevokeMsgId());
            imageItemReciverProvider.setmRevokeMsgId(getRevokeMsgId());
            customItemProvider.setmRevokeMsgId(getRevokeMsgId());
            customItemReciverProvider.setmRevokeMsgId(getRevokeMsgId());
        }
        // isSelf is true for messages the current user sent; each case below returns its first
        // number for those and its second for others.
        boolean isCome = data.get(position).isSelf();//是否是自己发送的信息
        switch (data.get(position).getElemType()) {
            case V2TIMMessage.V2TIM_ELEM_TYPE_TEXT:
                return isCome ? 1 : 2;
            // Sound messages leave the switch and end with -1.
            case V2TIMMessage.V2TIM_ELEM_TYPE_SOUND:
                break;
            case V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM:
                V2TIMCustomElem customMessage = data.get(position).getCustomElem();
                byte[] data1 = customMessage.getData();
                // The payload bytes are decoded with the platform default charset and parsed
                // twice: once as a plain map to read "uri", once into CustomInitiatedData for the
                // card check.
                String customStr = new String(data1);
                Gson gson = new Gson();
                Map<String, String> maps = gson.fromJson(customStr, Map.class);
                String uri = maps.get("uri");
                CustomInitiatedData customInitiatedData = GsonUtil.GsonToBean(customStr, CustomInitiatedData.class);
                Logger.e("Uri = "+uri);
                Logger.e("gson uri  = "+customStr);
                // Stays -1 for a uri not listed below, which leads to the default case: 19 for own
                // messages, 22 for others.
                int CHAT_TYPE = -1;
                switch (uri) {
                    case "/conv/initiated"://发起会话自动简历
                        CHAT_TYPE = 1;
                        break;
                    case "/per/conv/pos-changed"://更换职位
                        CHAT_TYPE = 2;
                        break;
                    case "/per/chat/invitation-interview"://面试
                        CHAT_TYPE = 0;
                        break;
                    case "/per/chat/pos-push"://推送职位
                        CHAT_TYPE = 4;
                        break;
                    case "/co/per-resume/summary-card"://发送简历
                        CHAT_TYPE = 3;
                        break;
                }
                // Example: a "/conv/initiated" payload with a position summary card gives 9 when
                // the user sent it and 10 otherwise; without the card it gives 13 or 10.
                switch (CHAT_TYPE) {
                    case 1://发送职位消息
                        CustomInitiatedData.PositionSummaryCardBean positionSummaryCard = customInitiatedData.getPositionSummaryCard();
                        if (positionSummaryCard != null) {
                            return isCome ? 9 : 10;
                        } else {
                            return isCome ? 13 : 10;
                        }
                    // The condition is inverted here: own messages get 9, others 12.
                    case 2:
                        return !isCome ? 12 : 9;
                    case 3://简历
                        return isCome ?20: 21;
                    case 0://面试
                        return isCome ? 18 : 11;
                    case 4://推送职位
                        // Position pushes get 23 no matter who sent them.
                        return 23;
                    default:
                        return isCome ? 19 : 22;

                }
            // Every path of the custom case returns, so control never falls through into the image
            // case.
            case V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE:
                return isCome ? 3 : 4;
            case V2TIMMessage.V2TIM_ELEM_TYPE_LOCATION:
                return isCome ? 5 : 6;
            default:
                break;
        }
        // Reached for sound messages and any element type not listed above.
        return -1;
    }
}
