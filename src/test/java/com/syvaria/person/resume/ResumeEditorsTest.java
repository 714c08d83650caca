package com.syvaria.person.resume;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.CheckBox;

import com.syvaria.mvp.Com_Ver.actvity.ContentActivity;
import com.syvaria.mvp.Per_Ver.fragment.ResumePerson.ResumeModifyDetaiFragment_Person;
import com.syvaria.mvp.constant.RequestType;
import com.syvaria.testing.AppDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import javax.imageio.ImageIO;

/**
 * The resume editor hub (中文/English pages, tips) and each section editor. Each editor saves through the app;
 * the hub, opened again, shows what the server now holds. Then the rules the editors rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class ResumeEditorsTest {

    private AppDriver app;

    @Before
    public void openHub() {
        app = ResumeSteps.openResumeTab();
        app.tap("编辑简历");
    }

    private void assertHubShows(String text) {
        ResumeSteps.reopenHub(app);
        String hub = app.texts();
        assertTrue(hub, hub.contains(text));
    }

    @Test
    public void hubShowsTheResumeItsTabsAndTips() {
        assertTrue(app.current() instanceof ContentActivity);
        String hub = app.texts();
        for (String text : new String[]{"Java开发简历", "中文(100%)", "English(0%)", "张伟", "华南理工大学", "某科技公司", "英语 良好(CET-6)", "您有1个待优化建议"}) {
            assertTrue(hub, hub.contains(text));
        }
        app.tap("English(0%)");
        assertTrue(app.describe(), app.describe().contains("ReusmeNativeEn"));
        app.tap("中文(100%)");   // the tip is on the Chinese page
        app.tap("您有1个待优化建议");
        String tips = app.texts();
        assertTrue(tips, tips.contains("简历已超过7天未刷新，刷新后排名更靠前"));
        app.tap("简历已超过7天未刷新，刷新后排名更靠前");
        assertEquals(131, app.current().getIntent().getIntExtra("key_fragment", 0));
    }

    @Test
    public void editBasicInfo() {
        app.tap("编辑基本信息");
        app.type("et_modify_baseinfo_name", "张小伟");
        app.tap("保存");
        assertTrue(app.describe().contains(ResumeModifyDetaiFragment_Person.class.getSimpleName()));
        assertHubShows("张小伟");
    }

    @Test
    public void theAreaPickerOpensBeforeTheAreaListIsCached() {
        app.app.getSharedPreferences("share_data", Context.MODE_PRIVATE).edit().remove("area_json_str").commit();
        app.tap("编辑基本信息");
        app.tapId("tv_modify_baseinfo_homeholdTag");
        assertTrue(app.describe(), app.describe().contains("NativeResumeChooseArea_Person"));
    }

    @Test
    public void theAreaPickerOpensForAnEnglishResumeWithNoHometownYet() {
        app.tap("English(0%)");
        app.tap("编辑基本信息");
        app.tapId("tv_modify_baseinfo_homeholdTag");
        assertTrue(app.describe(), app.describe().contains("NativeResumeChooseArea_Person"));
    }

    @Test
    public void theIndustrySearchOfAnEnglishWorkEntryMatchesEnglishNames() {
        app.tap("English(0%)");
        app.tap("添加工作经验");
        app.tapId("tv_modify_work_callingTag");
        app.type("et_choosecalling_person", "Soft");
        app.settle();
        assertTrue(app.texts(), app.texts().contains("Software"));
    }

    @Test
    public void editJobIntention() {
        app.tap("编辑求职意向");
        app.type("et_modify_apply_job", "架构师");
        app.type("edit_modify_apply_money", "18000");
        app.tap("保存");
        assertHubShows("Java开发,Android开发,架构师");
        assertTrue(app.texts().contains("18000人民币元/月 (可面议)"));
    }

    @Test
    public void editEducation() {
        app.tap("华南理工大学");
        app.type("et_modify_edu_school", "中山大学");
        app.tap("保存");
        assertHubShows("中山大学");
    }

    @Test
    public void aNewEducationSavedAgainAfterTheConnectionDroppedIsAddedOnce() {
        ResumeSteps.addEducation(app, "中山大学", "数学");
        String address = RequestType.ADDRESS_PERSON;
        RequestType.ADDRESS_PERSON = "http://127.0.0.1:9";   // no connection
        try {
            app.tap("保存");
            assertEquals("网络连接失败", ShadowToast.getTextOfLatestToast());
        } finally {
            RequestType.ADDRESS_PERSON = address;
        }
        app.tap("保存");
        ResumeSteps.reopenHub(app);
        String hub = app.texts();
        assertEquals(hub, 1, hub.split("中山大学", -1).length - 1);
    }

    @Test
    public void editAndDeleteWorkExperience() {
        app.tap("某科技公司");
        app.type("et_modify_work_position", "高级Java工程师");
        app.tap("保存");
        assertHubShows("高级Java工程师");
        app.tap("某科技公司");
        app.tap("删除");
        assertHubShows("未填写工作经历");
        assertFalse(app.texts().contains("某科技公司"));
    }

    @Test
    public void theHubShowsTheEmptyEducationTipOnceTheLastEntryIsDeleted() {
        app.tap("华南理工大学");
        app.tap("删除");
        String hub = app.texts();   // the same hub page, loaded again on return
        assertTrue(hub, hub.contains("未填写教育经历"));
        assertFalse(hub, hub.contains("华南理工大学"));
    }

    @Test
    public void anEducationAddedBeforeTheBasicInfoIsShown() {
        app.tap("English(0%)");   // the English basic info, and so its degree, is still empty
        ResumeSteps.addEducation(app, "SYSU", "Maths");
        app.tap("Save");
        assertTrue(app.texts(), app.texts().contains("SYSU"));
    }

    @Test
    public void editInSchoolPractice() {
        app.tap("编辑在校情况");
        app.type("et_modify_InSchool_Major", "数据结构");
        app.type("et_modify_InSchool_Pratice", "学生会干部");
        app.tap("保存");
        assertHubShows("学生会干部");
    }

    @Test
    public void editLanguages() {
        app.tap("编辑语言能力");
        app.type("et_modify_Language_English_leavel", "雅思7分");
        app.tap("保存");
        assertHubShows("英语 良好(雅思7分)");
    }

    @Test
    public void editSkills() {
        app.tap("编辑技能特长");
        app.type("et_modify_Ability", "Kotlin, Gradle");
        app.tap("保存");
        assertHubShows("Kotlin, Gradle");
    }

    @Test
    public void editProjectExperience() {
        app.tap("编辑项目经验");
        app.type("et_modify_ProjectExp", "订单系统重构");
        app.tap("保存");
        assertHubShows("订单系统重构");
    }

    @Test
    public void editTraining() {
        app.tap("编辑培训经历");
        app.type("et_modify_Training", "架构师培训");
        app.tap("保存");
        assertHubShows("架构师培训");
    }

    @Test
    public void editSelfEvaluation() {
        app.tap("编辑自我评述");
        app.type("et_modify_Self", "踏实肯干，乐于学习");
        app.tap("保存");
        assertHubShows("踏实肯干，乐于学习");
    }

    @Test
    public void uploadAttachment() throws Exception {
        ResumeSteps.uploadAttachment(app, "获奖证书");
        assertHubShows("获奖证书");
    }

    @Test
    public void anUploadedAttachmentIsRenamedWithoutPickingItAgain() throws Exception {
        ResumeSteps.uploadAttachment(app, "获奖证书");
        app.tap("获奖证书");
        app.type("et_modify_Attachments_Name", "奖状");
        app.tap("保存");
        assertTrue(app.describe(), app.describe().contains("ReusmeNative"));
        assertHubShows("奖状");
    }

    @Test
    public void uploadPhoto() throws Exception {
        Shadows.shadowOf(app.app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        app.tapId("iv_nativeResume_head");
        assertTrue(app.texts().contains("个人照片编辑"));
        app.tapId("iv_nativeResume_photo");
        app.tap("从相册选择");
        File picture = new File(app.app.getCacheDir(), "me.jpg");
        ImageIO.write(new BufferedImage(300, 400, BufferedImage.TYPE_INT_RGB), "jpg", picture);
        ResumeSteps.answer(app, new Intent().setData(Uri.fromFile(picture)));
        // the crop app writes the cropped picture where the screen asked
        Intent crop = app.external.get(app.external.size() - 1);
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        File cropped = new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        ImageIO.write(new BufferedImage(300, 400, BufferedImage.TYPE_INT_RGB), "jpg", cropped);
        ResumeSteps.answer(app, new Intent());
        byte[] sent = Files.readAllBytes(new File("/sdcard/myHead/head.jpg").toPath());

        ResumeSteps.reopenHub(app);
        app.tapId("iv_nativeResume_head");
        String url = app.current().getIntent().getStringExtra("modify_nativeResume_photo_url");
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(url, java.util.Arrays.equals(sent, in.readAllBytes()));
        }

        // 在简历中显示照片 turned off stays off when the resume is opened again
        assertTrue(((CheckBox) app.view("cb_resumenative_upload")).isChecked());
        app.tapId("cb_resumenative_upload");
        ResumeSteps.reopenHub(app);
        app.tapId("iv_nativeResume_head");
        assertFalse(((CheckBox) app.view("cb_resumenative_upload")).isChecked());
    }

    /** The photo screen saves its picture at a fixed /sdcard path; remove what this run left there. */
    @After
    public void removeSavedPhoto() {
        File dir = new File("/sdcard/myHead");
        new File(dir, "head.jpg").delete();
        dir.delete();
        dir.getParentFile().delete();
    }

    @Test
    public void requiredFieldsAreCheckedBeforeSaving() {
        app.tap("编辑基本信息");
        app.type("et_modify_baseinfo_name", "");
        app.tap("保存");
        assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(app.texts().contains("性别"));

        app.current().onBackPressed();
        app.settle();
        app.tap("离开");
        app.tap("添加工作经验");
        app.tap("保存");
        assertEquals("请输入公司名称！", ShadowToast.getTextOfLatestToast());
        assertHubShows("张伟");
    }

    @Test
    public void leavingWithUnsavedEditsAsksFirst() {
        app.tap("编辑自我评述");
        app.type("et_modify_Self", "还没保存的评价");
        app.current().onBackPressed();
        app.settle();
        assertTrue(app.texts(), app.texts().contains("修改的内容还未保存，确定离开吗？"));
        app.tap("取消");
        assertTrue(app.texts().contains("还没保存的评价"));
        app.current().onBackPressed();
        app.settle();
        app.tap("离开");
        String hub = app.texts();
        assertTrue(hub, hub.contains("五年Java后端经验，熟悉分布式系统。"));
        assertFalse(hub.contains("还没保存的评价"));
    }

    @Test
    public void aLostSessionKeepsTheEditUnsaved() throws Exception {
        app.tap("编辑技能特长");
        app.restartServer();
        app.type("et_modify_Ability", "不会保存");
        app.tap("保存");
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        assertTrue(app.texts().contains("不会保存"));
    }

    @Test
    public void theHubAndAnEditorTurnedWithTheDeviceStillSave() {
        app.current().recreate();
        app.settle();
        app.tap("编辑技能特长");
        app.current().recreate();
        app.settle();
        app.type("et_modify_Ability", "Kotlin, Gradle");
        app.tap("保存");
        assertHubShows("Kotlin, Gradle");
    }

    @Test
    public void renamingALinkAttachmentKeepsItsAddress() {
        app.tap("添加附件");
        app.type("et_modify_Attachments_Name", "作品集");
        app.tapId("tv_modify_Attachments_TypeTag");
        app.tapId("sure_btn");
        app.type("et_modify_Attachments_TypeValue_Link", "https://example.com/cv");
        app.tap("保存");
        app.tap("作品集");
        app.type("et_modify_Attachments_Name", "我的作品集");
        app.tap("保存");
        ResumeSteps.reopenHub(app);
        app.tap("[查看链接]");
        assertEquals("https://example.com/cv", app.current().getIntent().getStringExtra("common_url"));
    }
}
