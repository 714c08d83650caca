package com.syvaria.utils;

import android.content.Context;
import android.os.Build;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.Vector;

/**
 * 全局异常捕获：未捕获的异常写入应用目录 crash/ 下的日志文件（crash-yyyyMMdd-HHmmss.log），
 * 然后交给之前的默认处理器。日志由"意见反馈/个人中心"读取上传（GetLogFileName），上传成功后删除。
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final String LOG_DIR = "crash";

    private static CrashHandler instance;

    private Thread.UncaughtExceptionHandler mDefaultHandler;
    private Context mContext;

    private CrashHandler() {
    }

    public static synchronized CrashHandler getInstance() {
        if (instance == null) {
            instance = new CrashHandler();
        }
        return instance;
    }

    /**
     * 注册为默认的未捕获异常处理器
     */
    public void init(Context context) {
        mContext = context.getApplicationContext();
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        if (current != this) {
            mDefaultHandler = current;
        }
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        saveCrashInfo(thread, ex);
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, ex);
        }
    }

    private void saveCrashInfo(Thread thread, Throwable ex) {
        File dir = getLogDir();
        if (dir == null) {
            return;
        }
        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
        printWriter.println("time=" + time);
        printWriter.println("thread=" + thread.getName());
        printWriter.println("brand=" + Build.BRAND + " model=" + Build.MODEL + " sdk=" + Build.VERSION.SDK_INT);
        printWriter.println("version=" + APKVersionCodeUtils.getVerName(mContext) + "(" + APKVersionCodeUtils.getVersionCode(mContext) + ")");
        ex.printStackTrace(printWriter);
        printWriter.close();
        String fileName = "crash-" + new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.CHINA).format(new Date()) + ".log";
        try {
            FileOutputStream fos = new FileOutputStream(new File(dir, fileName));
            fos.write(writer.toString().getBytes("UTF-8"));
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private File getLogDir() {
        if (mContext == null) {
            return null;
        }
        File dir = new File(mContext.getFilesDir(), LOG_DIR);
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        return dir;
    }

    /**
     * 已保存的日志文件完整路径，按时间从旧到新排列（lastElement 为最新）；没有日志时为空
     */
    public Vector<String> GetLogFileName() {
        Vector<String> names = new Vector<>();
        File dir = getLogDir();
        File[] files = dir == null ? null : dir.listFiles();
        if (files != null) {
            Arrays.sort(files);
            for (File file : files) {
                if (file.isFile() && file.getName().endsWith(".log")) {
                    names.add(file.getAbsolutePath());
                }
            }
        }
        return names;
    }
}
