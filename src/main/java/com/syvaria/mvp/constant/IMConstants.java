/*
 * Integer and string codes for the chat feature. They cover message send states, type codes for
 * stored chat records, domain suffixes and system sender addresses, and path-like strings that
 * name custom message kinds. Code reads the integer codes by value, so each one's meaning lies in
 * its number, not its name.
 */
package com.syvaria.mvp.constant;

public class IMConstants {

    //发送状态：发送中，发送成功，发送失败
    public static final int SENDING = 1;
    public static final int SENT = 2;
    public static final int FAILED = 3;

    /**
     * Both values begin with '@', so each forms the domain part when appended to a user id.
     */
    public static final String COMDOMAIN = "@hire.recruit.example";
    public static final String PERDOMAIN = "@recruit.example";
    public static final String REGULAR_NOTIFICATION = "regular-notification@static.recruit.example";
    public static final String RESUME_BESEEN = "resume-be-seen@static.recruit.example";
    public static final String INTERVIEW_INVITATION = "interview-invitation@static.recruit.example";
    public static final String SUBSCRIPTION = "pos-subscription@static.recruit.example";

    //信息入库类型
    public static final int TYPE_SEND_TEXT = 1;//文本
    /**
     * Type codes mostly come in send/receive pairs, with the send code one below the receive code:
     * text is 1 and 2, image 3 and 4, local 5 and 6, custom 9 and 10, resume 20 and 21. The
     * interview pair is the exception, with send 18 and receive 11.
     */
    public static final int TYPE_RECEIVE_TEXT = 2;

    public static final int TYPE_SEND_IMAGE = 3;//图片
    public static final int TYPE_RECEIVE_IMAGE = 4;

    public static final int TYPE_SEND_LOCAL = 5;//本地添加
    public static final int TYPE_RECEIVE_LOCAL = 6;

    public static final int TYPE_SEND_CUSTOM = 9;//自定义，也表示已读条form的发送
    public static final int TYPE_RECEIVE_CUSTOM = 10;//自定义，也表示已读条form的接收

    public static final int TYPE_SEND_CUSTOM_INTERVIEW = 18;//面试邀请
    public static final int TYPE_RECEIVE_CUSTOM_INTERVIEW = 11;//面试邀请

    public static final int TYPE_RECEIVE_CUSTOM_POSCHANGED = 12;//已下线提醒

    /**
     * Received images store their width and height as 13 and 14, apart from the send-side codes 16
     * and 17.
     */
    public static final int TYPE_RECEIVE_IMAGE_WIDTH = 13;//存入图片的宽度
    public static final int TYPE_RECEIVE_IMAGE_HEIGHT = 14;//存入图片的高度
    public static final int TYPE_RECEIVE_IMAGE_GIF = 15;

    public static final int TYPE_SEND_IMAGE_WIDTH = 16;//存入图片的宽度
    public static final int TYPE_SEND_IMAGE_HEIGHT = 17;//存入图片的高度

    public static final int TYPE_EXCEPTION = 19;//异常信息层次列表
    public static final int TYPE_EXCEPTION_RECEIVE = 22;//向个人发消息，但高校招聘无权限

    public static final int TYPE_SEND_CUSTOM_NULL = 13;//自定义，也表示已下线的

    public static final int TYPE_SEND_RESUME = 20;//发送简历
    public static final int TYPE_RECEIVE_RESUME = 21;//接收简历

    public static final int TYPE_POS_PUSH = 23;//推送职位

    //下线信息自定义类型
    public static final String CUSTOM_POSCHANGED = "/per/conv/pos-changed";//职位已下线

    /**
     * Custom message kinds are named by these path-like strings rather than by the integer codes
     * above.
     */
    public static final String CUSTOM_SEND_RESUME = "/co/per-resume/summary-card";

    //会话已开始
    public static final String CUSTOM_INITIATED = "/conv/initiated";


    //接受邀请回复
    public static final String CUSTOM_INTERVIEW = "/per/chat/invitation-interview";

    //推送职位
    public static final String CUSTOM_POS_PUSH = "/per/chat/pos-push";//(推送职位)
}
