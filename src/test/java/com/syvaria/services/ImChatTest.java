package com.syvaria.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.permissions.Permission;
import com.syvaria.android.R;
import com.syvaria.mvp.Per_Ver.adapter.imchat.IMChatAdapter;
import com.syvaria.mvp.baseactivity.ImChatActivity;
import com.syvaria.testing.AppDriver;
import com.tencent.imsdk.v2.V2TIMMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;

/** The chat screen of both sides (text, emoji, common words, resume card, pin) and the common words settings. */
@RunWith(RobolectricTestRunner.class)
public class ImChatTest {
    // The location message is sent in MapTest. Not covered: the emoji picker's and the message cards' taps stop in the
    // adapter library.

    private AppDriver app;

    @Before
    public void setUp() {
        app = new AppDriver();
        Steps.jobSeeker(app);
        Steps.chatAboutFirstJob(app);
    }

    private void send(String text) {
        app.type("et_imchat_content", text);
        app.tapId("tv_imchat_send");
    }

    /** A message sent from the chat shows there, in the 消息 list, and in the employer's list. */
    @Test
    public void sentMessageShowsInTheChatAndBothConversationLists() {
        assertTrue(app.current() instanceof ImChatActivity);
        send("你好，我对这个职位很感兴趣");
        assertTrue(Steps.screen(app), Steps.screen(app).contains("你好，我对这个职位很感兴趣 | "));
        app.tapId("view_imchat_back");
        app.current().finish();
        app.settle();
        app.tap("消息");
        String list = Steps.screen(app);
        assertTrue(list, list.contains("李敏 | 灵犀软件 | ") && list.contains("你好，我对这个职位很感兴趣"));

        Steps.switchToEmployer(app);
        app.tap("消息");
        list = Steps.screen(app);
        assertTrue(list, list.contains("张伟 | Java开发工程师 | 你好，我对这个职位很感兴趣"));
        app.tap("张伟");
        assertTrue(app.current() instanceof ImChatActivity);
        assertTrue(Steps.screen(app), Steps.screen(app).contains("你好，我对这个职位很感兴趣"));
    }

    @Test
    public void emojiAndCommonWordsAreSent() {
        app.tapId("tv_imchat_emoji");
        RecyclerView page = (RecyclerView) ((ViewGroup) app.view("vp_emoji")).getChildAt(0);
        assertEquals(8, page.getAdapter().getItemCount());
        app.tapId("tv_imchat_emoji");
        send("[微笑]");
        TextView bubble = (TextView) app.view("chat_item_content_text");
        assertEquals(1, ((Spanned) bubble.getText()).getSpans(0, 4, ImageSpan.class).length);

        // common words: an empty one is refused, a new one is listed and a tap sends it
        app.tap("常用语");
        app.tap("添加常用语");
        app.tap("保存");
        assertEquals("输入内容不能为空", ShadowToast.getTextOfLatestToast());
        app.type("et_chat_add", "请问什么时候方便面试？");
        app.tap("保存");
        app.tap("请问什么时候方便面试？");
        String chat = Steps.screen(app);
        assertTrue(chat, chat.contains("送达 | 请问什么时候方便面试？"));
    }

    @Test
    public void resumeCardAndPictureAreSent() throws Exception {
        app.tap("更多功能");
        app.tapId("rlFile");
        app.tap("投递");
        String chat = Steps.screen(app);
        assertTrue(chat, chat.contains("张伟 | 某科技公司 · Java开发工程师"));

        // a picture picked in the gallery
        File picture = new File(app.app.getCacheDir(), "photo.png");
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(picture));
        shadowOf(app.app).grantPermissions(Permission.Group.STORAGE);
        app.tapId("rlPhoto");
        Intent pick = app.external.get(app.external.size() - 1);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(app.current()).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        app.settle();
        IMChatAdapter messages = (IMChatAdapter) AppDriver.find(app.view("recycler_imchat_content"), RecyclerView.class).getAdapter();
        V2TIMMessage last = messages.getData().get(messages.getData().size() - 1);
        assertEquals(V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE, last.getElemType());
        assertEquals(V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC, last.getStatus());
    }

    /** A picture row bound to a picture the employer has read shows 已读; bound again to an unread one, 送达. */
    @Test
    public void recycledPictureRowShowsItsOwnReadState() throws Exception {
        File picture = new File(app.app.getCacheDir(), "photo.png");
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(picture));
        shadowOf(app.app).grantPermissions(Permission.Group.STORAGE);
        app.tap("更多功能");
        for (int i = 0; i < 2; i++) {
            app.tapId("rlPhoto");
            shadowOf(app.current()).receiveResult(app.external.get(app.external.size() - 1), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
            app.settle();
        }
        RecyclerView rows = AppDriver.find(app.view("recycler_imchat_content"), RecyclerView.class);
        IMChatAdapter messages = (IMChatAdapter) rows.getAdapter();
        int read = messages.getData().size() - 2;
        ReflectionHelpers.setField(messages.getData().get(read), "peerRead", true);
        BaseViewHolder row = messages.createViewHolder(rows, messages.getItemViewType(read));
        messages.bindViewHolder(row, read);
        TextView label = row.itemView.findViewById(R.id.tv_imchat_read);
        assertEquals("已读", label.getText().toString());
        messages.bindViewHolder(row, read + 1);
        assertEquals("送达", label.getText().toString());
    }

    @Test
    public void pinUnpinAndDeleteFromTheChat() {
        // 置顶 and 删除会话 in the chat opened from the job's details, 取消置顶 in the one opened from the 消息 list
        send("你好");
        app.tapId("view_imchat_more");
        app.tap("置顶");
        app.current().finish();   // leave the job details for the 职位 tab
        app.settle();
        // the list's swipe menu offers the other action
        app.tap("消息");
        app.swipeRow("swiperecycler_im_view");
        assertTrue(Steps.screen(app).contains("你好 | 取消置顶 | 删除"));
        app.tap("李敏");
        app.tapId("view_imchat_more");
        app.tap("取消置顶");
        app.tap("职位");
        app.tap("消息");
        app.swipeRow("swiperecycler_im_view");
        assertTrue(Steps.screen(app).contains("你好 | 置顶 | 删除"));
        Steps.chatAboutFirstJob(app);
        app.tapId("view_imchat_more");
        app.tap("删除会话");
        app.current().finish();
        app.settle();
        app.tap("消息");
        assertFalse(Steps.screen(app).contains("李敏"));
    }

    /** CA 258 pins and deletes the job seeker's common words; the chat then lists what the server kept. */
    @Test
    public void commonWordsSettingsPinAndDelete() {
        app.tap("常用语");
        for (String word : new String[]{"您好", "方便电话沟通吗？"}) {
            app.tap("添加常用语");
            app.type("et_chat_add", word);
            app.tap("保存");
        }
        app.tap("管理常用语");
        assertEquals(258, app.current().getIntent().getIntExtra("key_fragment", 0));
        assertTrue(Steps.screen(app).contains("您好 | 置顶 | 删除 | 方便电话沟通吗？ | 置顶 | 删除"));
        RecyclerView rows = AppDriver.find(app.current().getWindow().getDecorView(), RecyclerView.class);
        row(rows, 1, "view_commonwordssetting_top");
        assertTrue(Steps.screen(app).contains("方便电话沟通吗？ | 置顶 | 删除 | 您好 | 置顶 | 删除"));
        row(rows, 1, "view_commonwordssetting_del");
        app.tap("删除");
        assertTrue(Steps.screen(app).endsWith("常用语设置 | 方便电话沟通吗？ | 置顶 | 删除 | "));

        app.current().finish();
        app.settle();
        app.tapId("view_imchat_back");
        app.current().finish();   // leave the job details for the 职位 tab
        app.settle();
        Steps.chatAboutFirstJob(app);
        app.tap("常用语");
        assertTrue(Steps.screen(app).contains("更多功能 | 方便电话沟通吗？ | 添加常用语"));
    }

    private void row(RecyclerView rows, int position, String idName) {
        rows.getChildAt(position).findViewById(app.app.getResources().getIdentifier(idName, "id", app.app.getPackageName())).performClick();
        app.settle();
    }

    /** The employer side of the same chat: the job seeker's message is there, a reply is sent, the position is changed. */
    @Test
    public void employerRepliesAndChangesThePosition() {
        send("您好");
        app.tapId("view_imchat_back");
        app.current().finish();
        app.settle();
        Steps.switchToEmployer(app);
        app.tap("消息");
        app.tap("张伟");
        send("欢迎来面试");
        IMChatAdapter messages = (IMChatAdapter) AppDriver.find(app.view("recycler_imchat_content"), RecyclerView.class).getAdapter();
        assertEquals("您好", messages.getData().get(0).getTextElem().getText());
        assertTrue(Steps.screen(app).contains("Java开发工程师 | 查看简历 | 送达 | 欢迎来面试"));

        app.tap("更多功能");
        app.tapId("rlPos");
        app.tapId("tv_job_tag");
        app.tap("Android开发工程师");
        app.tap("确定");
        assertEquals("已切换职位", ShadowToast.getTextOfLatestToast());
        assertTrue(Steps.screen(app).contains("张伟 | 更多 | Android开发工程师"));
    }
}
