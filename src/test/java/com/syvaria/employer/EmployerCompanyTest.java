package com.syvaria.employer;

import static com.syvaria.testing.AppDriver.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.syvaria.mvp.Com_Ver.MainActivityV2;
import com.syvaria.testing.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/** The employer's company info and logo, company licence and mobile company page. */
@RunWith(RobolectricTestRunner.class)
public class EmployerCompanyTest {

    private static String page(AppDriver app, String webViewId) {
        return shadowOf((WebView) app.view(webViewId)).getLastLoadDataWithBaseURL().data;
    }

    /** A phone with its storage mounted and the app allowed to read pictures. */
    private static void phoneWithStorage(AppDriver app) {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(app.app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static RecyclerView recycler(View v) {
        if (v instanceof RecyclerView) {
            return (RecyclerView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            RecyclerView r = recycler(((ViewGroup) v).getChildAt(i));
            if (r != null) {
                return r;
            }
        }
        return null;
    }

    /** The gallery (another app) hands back a picture for the intent the app sent it. */
    private static void pickPicture(AppDriver app, String name) throws Exception {
        File picture = new File(Environment.getExternalStorageDirectory(), "DCIM/" + name);
        picture.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(60, 40, BufferedImage.TYPE_INT_RGB), "png", picture);
        Intent pick = app.external.get(app.external.size() - 1);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(app.current()).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        app.settle();
    }

    @Test
    public void companyInfoIsShownThenEdited() {
        AppDriver app = Employer.loggedIn();
        app.tap("企业信息");
        assertTrue(page(app, "web_cominfo").contains("专注企业软件与移动应用开发。"));
        app.tap("编辑");
        assertEquals("计算机软件", app.text("tv_industry_modify"));
        app.tap("所属行业");
        app.tap("服务业");
        app.tap("物流/仓储");
        app.tap("企业简介");
        app.type("et_editcompanyprofile", "华南地区的软件与物流信息服务商。");
        app.tapId("tv_save_head");
        app.tap("联系方式");
        app.tap("所在城市");
        app.tap("北京");
        app.tap("北京市");
        assertEquals("北京北京市", app.text("tv_contactscity"));
        app.tapId("tv_save_head");
        app.tapId("tv_save_head");
        assertEquals("企业资料已更新", toast());
        assertEquals("ContentActivity [WebComInfoFragment]", app.screen());
        String page = page(app, "web_cominfo");
        assertTrue(page, page.contains("物流/仓储") && page.contains("华南地区的软件与物流信息服务商。"));
    }

    @Test
    public void aLongCompanyProfileIsCutToItsLimit() {
        AppDriver app = Employer.loggedIn();
        app.tap("企业信息");
        app.tap("编辑");
        app.tap("企业简介");
        // a long block pasted after the profile
        EditText profile = (EditText) app.view("et_editcompanyprofile");
        profile.getText().insert(profile.getSelectionStart(), "软".repeat(6000));
        app.settle();
        assertEquals(5000, profile.length());
        assertEquals(5000, profile.getSelectionStart());
        assertTrue(profile.getText().toString().startsWith("专注企业软件与移动应用开发。软软"));
        assertEquals("5000 / 5000字", app.text("tv_count"));
    }

    @Test
    public void anEditedContactIsShownAndKeptOnBack() {
        AppDriver app = Employer.loggedIn();
        app.tap("企业信息");
        app.tap("编辑");
        assertEquals("李敏,02088880001...", app.text("tv_contactinfomation_modify"));
        app.tap("联系方式");
        app.type("et_contacts", "王强");
        app.tapId("tv_save_head");
        assertEquals("王强,02088880001...", app.text("tv_contactinfomation_modify"));
        // Back asks before the edit is dropped; submitting saves it
        app.back();
        assertEquals("ContentActivity [ModifyCompanyMessageFragment]", app.screen());
        app.tap("提交审核");
        assertEquals("企业资料已更新", toast());
        app.tap("编辑");
        assertEquals("王强,02088880001...", app.text("tv_contactinfomation_modify"));
    }

    @Test
    public void logoIsUploadedFromTheGalleryThenChosenAgain() throws Exception {
        AppDriver app = Employer.loggedIn();
        phoneWithStorage(app);
        app.tap("企业信息");
        app.tap("编辑");
        app.tap("企业Logo");
        app.tap("从相册选择");
        pickPicture(app, "logo.png");
        // then the crop screen (another app) writes its result where the app asked
        Intent crop = app.external.get(app.external.size() - 1);
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        Uri out = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        ImageIO.write(new BufferedImage(30, 30, BufferedImage.TYPE_INT_RGB), "jpg", new File(out.getPath()));
        shadowOf(app.current()).receiveResult(crop, Activity.RESULT_OK, null);
        app.settle();

        app.tap("企业Logo");
        app.tap("选择默认图标");
        assertEquals("ContentActivity [ChooseLogoFragment]", app.screen());
        RecyclerView logos = recycler(app.view("easyrecyc_chooselogo"));
        assertEquals(1, logos.getAdapter().getItemCount());
        logos.findViewHolderForAdapterPosition(0).itemView.performClick();
        app.settle();
        assertEquals("ContentActivity [ModifyCompanyMessageFragment]", app.screen());
    }

    @Test
    public void licenceIsSubmittedAgainWithItsPicture() throws Exception {
        AppDriver app = Employer.loggedIn();
        phoneWithStorage(app);
        app.tap("企业认证");
        assertEquals("认证状态：已认证", app.text("tv_state_companylicence"));
        assertEquals("企业法人营业执照", app.text("tv_cardtype"));
        assertEquals("91440100MA5000001X", app.text("tv_licencenumber"));
        app.tap("重新提交");
        app.tap("确认");
        assertEquals("ContentActivity [ModifyCompanyLicenceFragment]", app.screen());
        assertEquals("认证状态：未认证", app.text("tv_state_modifycompanylicence"));
        app.tapId("tv_save_head");
        assertEquals("请上传证照", toast());
        app.tap("上传执照");
        app.tap("从相册选择");
        pickPicture(app, "licence.png");
        assertTrue(app.view("tv_lookcompanylicencemodify").isShown());
        app.tap("所在城市");
        app.tap("北京");
        app.tap("北京市");
        app.tapId("tv_save_head");
        assertEquals("证照已提交并通过审核", toast());
        assertTrue(app.current() instanceof MainActivityV2);
        app.resumeTop();
        app.tap("企业认证");
        assertEquals("认证状态：已认证", app.text("tv_state_companylicence"));
        assertEquals("北京北京市广州市天河区软件路8号", app.text("tv_address"));
    }

    @Test
    public void mobilePageShowsAndShares() {
        AppDriver app = Employer.loggedIn();
        app.tap("移动主页");
        assertEquals("ContentActivity [MobilePageFragment]", app.screen());
        String url = AppDriver.server().url() + "/touch/company/mobilePage.jsp?comId=1001";
        assertEquals(url, shadowOf((WebView) app.view("web_cominfo")).getLastLoadedUrl());
        app.tap("分享");
        assertEquals("BaseShareActivity", app.current().getClass().getSimpleName());
        assertEquals(url, app.current().getIntent().getStringExtra("s_url"));
    }
}
