package com.syvaria.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.hjq.permissions.Permission;
import com.sun.net.httpserver.HttpServer;
import com.syvaria.net.NetDownFileAsyncTask;
import com.syvaria.net.NetProcess;
import com.syvaria.testing.AppDriver;
import com.syvaria.utils.SharedPreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.lang.reflect.Constructor;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Map;
import java.util.zip.ZipInputStream;

/** Uploads, resume export downloads and the APK update through InstallUtils. */
@RunWith(RobolectricTestRunner.class)
public class FilesTest {

    private final AppDriver app = new AppDriver();

    @Before
    public void setUp() {
        // a phone's shared storage: mounted, with its public folders (Download, ...) inside it
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // FileProvider keeps the folders it resolved in a static cache: this run's folders are new
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        shadowOf(app.app).grantPermissions(Permission.Group.STORAGE);
    }

    private Intent lastExternal() {
        return app.external.get(app.external.size() - 1);
    }

    @Test
    public void resumeExportIsDownloadedAndOpened() throws Exception {
        Steps.jobSeeker(app);
        app.tap("简历");
        app.tap("导出简历");
        File pdf = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "resume8001.pdf");
        assertEquals("resume8001.pdf下载成功，请在" + pdf + "查看", ShadowToast.getTextOfLatestToast());
        byte[] head = new byte[5];
        try (FileInputStream in = new FileInputStream(pdf)) {
            assertEquals(5, in.read(head));
        }
        assertEquals("%PDF-", new String(head, "US-ASCII"));
        Intent open = lastExternal();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("application/pdf", open.getType());
        assertEquals("content://com.syvaria.android.fileProvider/external/Download/resume8001.pdf", open.getDataString());
    }

    @Test
    public void photoPickedAndCroppedIsUploaded() throws Exception {
        Steps.jobSeeker(app);
        app.tap("简历");
        app.tap("编辑简历");
        app.tapId("iv_nativeResume_head");
        app.tapId("iv_nativeResume_photo");
        app.tap("从相册选择");
        File picture = new File(app.app.getExternalFilesDir(null), "me.jpg");
        Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, new FileOutputStream(picture));
        Intent gallery = lastExternal();
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        shadowOf(app.current()).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        app.settle();
        Intent crop = lastExternal();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        Uri cropped = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Files.copy(picture.toPath(), new File(cropped.getPath()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        shadowOf(app.current()).receiveResult(crop, Activity.RESULT_OK, new Intent());
        app.settle();
        // the upload is accepted (a refused one shows the server's message); the page shows its https link, which the
        // plain-HTTP stand-in does not serve
        assertNull(ShadowToast.getTextOfLatestToast());
        assertTrue(Steps.screen(app).contains("个人照片编辑"));
    }

    @Test
    public void olderAppDownloadsTheUpdateAndOpensTheInstaller() throws Exception {
        shadowOf(app.app.getPackageManager()).getInternalMutablePackageInfo(app.app.getPackageName()).versionName = "0.9";
        shadowOf(app.app.getPackageManager()).setCanRequestPackageInstalls(true);
        SharedPreferencesUtils.put(app.app, "isFirst", false);
        SharedPreferencesUtils.put(app.app, "ExitFrom", "person_job");
        app.launch();
        app.settle(2500);
        app.tap("我的");
        app.tap("更多设置");
        assertTrue(Steps.screen(app), Steps.screen(app).contains("有新版本，请立即更新!"));
        app.tap("检查更新");
        app.tap("立即更新");
        app.settle(2000);
        assertEquals("正在安装程序", ShadowToast.getTextOfLatestToast());
        Intent installer = lastExternal();
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("application/vnd.android.package-archive", installer.getType());
        assertEquals("content://com.syvaria.android.fileProvider/external/syvariaUpdateAPK/jobcnupdata.apk", installer.getDataString());
        File apk = new File(Environment.getExternalStorageDirectory(), "syvariaUpdateAPK/jobcnupdata.apk");
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(apk))) {
            assertNotNull(zip.getNextEntry());
        }
    }

    @Test
    public void aDownloadAnsweredWithServiceUnavailableFails() throws Exception {
        // the file server is temporarily unavailable (503)
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", ex -> {
            ex.sendResponseHeaders(503, -1);
            ex.close();
        });
        server.start();
        try {
            Class<?> taskClass = Class.forName("com.syvaria.net.NetProcess$NetAsyncTask");
            Constructor<?> newTask = taskClass.getDeclaredConstructor(NetProcess.class);
            newTask.setAccessible(true);
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/app.apk";
            String path = new File(app.app.getCacheDir(), "app.apk").getPath();
            Object result = NetDownFileAsyncTask.class.getMethod("SendHttpGet", boolean.class, String.class, String.class, Long.class, String.class, boolean.class, taskClass)
                    .invoke(new NetDownFileAsyncTask(), false, url, "app.apk", 100L, path, true, newTask.newInstance(new NetProcess(app.app)));
            // -1, the failure the other error codes give, not 0 (done)
            assertEquals(-1, result);
        } finally {
            server.stop(0);
        }
    }
}
