/*
 * Runs the app's launch screen, first reading the first-run flag and the stored exit source from
 * shared preferences and capturing any "msgJumpPath" extra from the launching intent. It shows a
 * manufacturer logo, then builds a consent text in which three agreement names are tappable. A
 * two-second countdown then chooses the next step: on first run it reveals the consent panel,
 * otherwise it forwards to one of two main activities, keeping the jump path when present. The
 * panel's buttons either continue to the guide screen or close every activity the collector
 * tracks. A static helper scales a drawable to screen width and centre-crops it to a view's height
 * as its background.
 */
package com.syvaria.mvp;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.gyf.immersionbar.ImmersionBar;
import com.syvaria.android.R;
import com.syvaria.mvp.Com_Ver.MainActivityV2;
import com.syvaria.mvp.Per_Ver.activity.MainPersonActivity;
import com.syvaria.mvp.Per_Ver.activity.UserPotocolAct_Person;
import com.syvaria.mvp.baseactivity.BaseDetailsActivity;
import com.syvaria.utils.ActivityCollector;
import com.syvaria.utils.AndroidDeviceInfo;
import com.syvaria.utils.SharedPreferencesUtils;
import com.orhanobut.logger.Logger;

public class SplashActivity extends BaseDetailsActivity<SplashPresenter> implements SplashV {

    private int mCount = 3;
    private TextView mTvSkip;
    private boolean isFirst;
    private String mExitFrom;
    private String mKey = "";
    private Intent intent1;

    private Handler mHandler;

    private ConstraintLayout mConsFirstContract;
    private TextView mTvFirstContractOk;
    private TextView mTvFirstContractTag;

    private ImageView mHuaWeiLogo;// 华为、荣耀、小米标识
    private String manufacturer;

    @Override
    public SplashPresenter newPresenter() {
        return new SplashPresenter(this);
    }

    @Override
    public void init() {
        // The default of true means an install with no stored flag is treated as a first run and
        // gets the consent panel.
        isFirst = (boolean) SharedPreferencesUtils.get(getApplicationContext(), "isFirst", true);
        mExitFrom = (String) SharedPreferencesUtils.get(getApplicationContext(), "ExitFrom", "");
        mTvSkip = findViewById(R.id.tv_skip);
        String uri = new Intent(this,SplashActivity.class).toUri(Intent.URI_INTENT_SCHEME);
        Logger.e("SplashActivitintent -= "+ getIntent().toString());
        Logger.e("SplashActivit y  = "+ uri);
        intent1 = getIntent();
        Logger.e("Splashintent1 -= "+ intent1.toString());
        // May be null when the launch intent carries no such extra; the countdown's null-or-empty
        // check covers that.
        mKey = intent1.getStringExtra("msgJumpPath");
        Logger.e("mKeySplash = "+ mKey);




        mConsFirstContract = findViewById(R.id.cons_firstcontract);
        mTvFirstContractOk = findViewById(R.id.tv_firstcontract_ok);
        mTvFirstContractTag = findViewById(R.id.tv_firstcontract_content2);
        mHuaWeiLogo = findViewById(R.id.iv_splash_huawei);

        // Lower-cased so the manufacturer comparisons below ignore case.
        manufacturer = AndroidDeviceInfo.getPhoneProducer().toLowerCase();

        // For Huawei and Honor the layout's own drawable is kept; only Xiaomi swaps in a different
        // image, and every other maker hides the view.
        if ("huawei".equals(manufacturer) || "honor".equals(manufacturer)) {

            mHuaWeiLogo.setVisibility(View.VISIBLE);

        }else if ("xiaomi".equals(manufacturer)){


            mHuaWeiLogo.setVisibility(View.VISIBLE);
            mHuaWeiLogo.setImageDrawable(getResources().getDrawable(R.drawable.xiaomi_logo));

        }
        else {

            mHuaWeiLogo.setVisibility(View.GONE);
        }



        findViewById(R.id.tv_firstcontract_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Declining the agreements closes every activity registered with
                // ActivityCollector, not just this screen.
                ActivityCollector.finishAll();

            }
        });

        mTvFirstContractOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Accepting moves on to the guide, and finish keeps Back from returning to the
                // splash.
                startActivity(new Intent(SplashActivity.this, GuideActivity.class));
                finish();
            }
        });


        // One intent is shared by all three clickable names, so each of them opens the same
        // screen.
        Intent intent = new Intent(this, UserPotocolAct_Person.class);

        //1.创建SpannableStringBuilder对象
        SpannableStringBuilder builder = new SpannableStringBuilder();
        String tag = "为保障您的权益，我们依据相关法律制定了《个人用户服务协议》、《企业用户服务协议》、《隐私保护政策》，请您在点击同意之前仔细阅读并充分理解相关条款，尤其是加粗部分，请重点阅读。";

        // 各协议名称（含书名号）的长度
        int s = 10;
        // These counts must match the quoted names exactly, book-title marks included:
        // "《个人用户服务协议》" is 1+8+1 = 10 characters and "《隐私保护政策》" is 1+6+1 = 8. If tag's wording
        // changes, keep both in step, or indexOf yields -1 and the spans get a bad range.
        int a = 8;

        builder.append(tag);
        //2.创建一个ForegroundColorSpan并设置前景色
        ForegroundColorSpan blackSpan = new ForegroundColorSpan(Color.parseColor("#f26b01"));
        //3.创建一个ClickableSpan,实现点击事件
        ClickableSpan imageSpan = new ClickableSpan() {
            //点击事件
            @Override
            public void onClick(View widget) {

                startActivity(intent);
            }

            //设置样式
            @Override
            public void updateDrawState(@NonNull  TextPaint ds) {
                // Underlines the link and paints a white background behind it, in place of the
                // default link styling.
                ds.setUnderlineText(true);
                ds.bgColor = Color.parseColor("#ffffff");
            }
        };
        //4.设置ForegroundColorSpan
        int indexStart1 = tag.indexOf("《个人用户服务协议》");
        // The end is exclusive, so start + 10 covers exactly the ten characters of the first
        // agreement name.
        int indexStart2 = indexStart1 + s;
        // SPAN_EXCLUSIVE_EXCLUSIVE: text inserted at either edge stays unstyled.
        builder.setSpan(blackSpan, indexStart1, indexStart2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        //4.设置ClickableSpan可点击文字
        int indexStart3 = tag.indexOf("《个人用户服务协议》");
        int indexEnd3 = indexStart3 + s;
        // The colour span and the clickable span cover the same range; the clickable span's
        // updateDrawState adds the underline.
        builder.setSpan(imageSpan, indexStart3, indexEnd3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ForegroundColorSpan blackSpan4 = new ForegroundColorSpan(Color.parseColor("#f26b01"));
        ClickableSpan imageSpan5 = new ClickableSpan() {
            //点击事件
            @Override
            public void onClick(View widget) {

                startActivity(intent);
            }

            //设置样式
            @Override
            public void updateDrawState(@NonNull  TextPaint ds) {
                ds.setUnderlineText(true);
                ds.bgColor = Color.parseColor("#ffffff");
            }
        };
        //4.设置ForegroundColorSpan
        int indexStart5 = tag.indexOf("《企业用户服务协议》");
        int indexStart6 = indexStart5 + s;
        builder.setSpan(blackSpan4, indexStart5, indexStart6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        //4.设置ClickableSpan可点击文字
        int indexStart9 = tag.indexOf("《企业用户服务协议》");
        int indexEnd10 = indexStart9 + s;
        // Uses the same length s, because the enterprise agreement name is also ten characters
        // long.
        builder.setSpan(imageSpan5, indexStart9, indexEnd10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        ForegroundColorSpan blackSpan6 = new ForegroundColorSpan(Color.parseColor("#f26b01"));
        ClickableSpan imageSpan7 = new ClickableSpan() {
            //点击事件
            @Override
            public void onClick(View widget) {

                startActivity(intent);
            }

            //设置样式
            @Override
            public void updateDrawState(@NonNull  TextPaint ds) {
                ds.setUnderlineText(true);
                ds.bgColor = Color.parseColor("#ffffff");
            }
        };
        //4.设置ForegroundColorSpan
        int indexStart7 = tag.indexOf("《隐私保护政策》");
        int indexStart8 = indexStart7 + a;
        builder.setSpan(blackSpan6, indexStart7, indexStart8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        //4.设置ClickableSpan可点击文字
        int indexStart10 = tag.indexOf("《隐私保护政策》");
        int indexEnd11 = indexStart10 + a;
        // Uses length a (8) for the shorter privacy policy name.
        builder.setSpan(imageSpan7, indexStart10, indexEnd11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 把SpannableStringBuilder对象封装到TextView中
        mTvFirstContractTag.setText(builder);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans.
        mTvFirstContractTag.setMovementMethod(LinkMovementMethod.getInstance());

        // Runs 2000 ms with a 500 ms tick; onTick does nothing, so only onFinish matters.
        new CountDownTimer(2000, 500) {
            @Override
            public void onTick(long millisUntilFinished) {


            }

            @Override
            public void onFinish() {

                // On first run no activity is started here; leaving this screen is left to the
                // panel's two buttons.
                if (isFirst) {
                    mConsFirstContract.setVisibility(View.VISIBLE);
                } else {



                    // Only the stored value "person_job" leads to MainPersonActivity; any other
                    // value, including the empty default, leads to MainActivityV2.
                    if ("person_job".equals(mExitFrom)){

                        if (null == mKey || "".equals(mKey)){

                            startActivity(new Intent(SplashActivity.this, MainPersonActivity.class));
                            finish();
                        }else {
                            // Reuses the original launch intent so all of its extras travel on,
                            // with only the target class changed.
                            intent1.putExtra("msgJumpPath", mKey);
                            intent1.setClass(SplashActivity.this, MainPersonActivity.class);
                            startActivity(intent1);
                            finish();
                        }

                    }else {
                        if (null == mKey || "".equals(mKey)){

                            startActivity(new Intent(SplashActivity.this, MainActivityV2.class));
                            finish();
                        }else {
                            intent1.putExtra("msgJumpPath", mKey);
                            intent1.setClass(SplashActivity.this, MainActivityV2.class);
                            startActivity(intent1);
                            finish();
                        }
                    }

                }
            }
        }.start();

    }

    @Override
    public void setContentView() {

        // Configured before the layout is set: fitsSystemWindows(false) lets content sit under the
        // transparent status bar, and dark status-bar text stays readable on a light background.
        ImmersionBar.with(this)
                .statusBarColor(R.color.transparent)
                .navigationBarColor(R.color.white)
                .statusBarDarkFont(true)
                .fitsSystemWindows(false)
                .keyboardEnable(true)
                .init();

        setContentView(R.layout.activity_splash);

    }

    @Override
    public void getDatas(String obj, String tag) {

    }

    /**
     * 缩放图片，使其宽度自适应屏幕
     *
     * @param activity 目标activity
     * @param view     目标view，把图片设置为背景
     * @param bg       图片源id
     */
    public static void scaleImage(final Activity activity, final View view, int bg) {
        // 得到屏幕宽高
        final Point size = new Point();
        // Only size.x, the display width, is used, as the target width for the scaled bitmap.
        activity.getWindow().getWindowManager().getDefaultDisplay().getSize(size);
        // 得到原图
        Bitmap b = BitmapFactory.decodeResource(activity.getResources(), bg);
        // decodeResource returns null when the resource cannot be decoded; the view is then left
        // untouched.
        if (null == b) { // 各种原因导致bitmap为null，不作处理
            return;
        }
        // 得到缩放后的高度
        int height = Math.round(b.getHeight() * size.x * 1f / b.getWidth());
        // 得到宽度自适应的图片
        final Bitmap bitmap = Bitmap.createScaledBitmap(b, size.x, height, false);
        // 在view的preDraw将图片设置为背景
        view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            private Bitmap finallyBitmap;

            @Override
            public boolean onPreDraw() {
                // After the first pass the scaled bitmap has normally been recycled and the
                // listener is never removed, so later pre-draw calls stop here.
                if (bitmap.isRecycled()) return true;
                int viewHeight = view.getMeasuredHeight();
                Logger.e("viewHeight = " + viewHeight);
                // 图片的y坐标设置
                int y = (bitmap.getHeight() - viewHeight) / 2;
                Logger.e("scaledBitmap.getHeight = " + bitmap.getHeight());
                Logger.e("scaledBitmap.getHeight = " + bitmap.getHeight());
                if (y >= 0) {
                    // When the view is taller than the bitmap (y < 0), the else branch keeps the
                    // bitmap whole.
                    finallyBitmap = Bitmap.createBitmap(bitmap, 0, y, bitmap.getWidth(), bitmap.getHeight() - y * 2);
                } else {
                    finallyBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight());
                }
                // createBitmap may hand back the source itself for a full-size crop, so the source
                // is recycled only when a distinct bitmap was made.
                if (!finallyBitmap.equals(bitmap)) {
                    bitmap.recycle();
                    System.gc();
                }
                view.setBackgroundDrawable(new BitmapDrawable(activity.getResources(), finallyBitmap));
                // Returning true lets the current draw pass go ahead.
                return true;
            }
        });
    }


    @Override
    protected void onDestroy() {

        super.onDestroy();
    }


    @Override
    protected void onResume() {
        super.onResume();

    }
}
