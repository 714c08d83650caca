package com.syvaria.mvp.baseactivity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.syvaria.android.R;
import com.syvaria.mvp.Com_Ver.actvity.ContentActivity;
import com.syvaria.mvp.Com_Ver.uiview.LoadDialog;
import com.syvaria.mvp.basemvp.presenter.BasePresenter;
import com.syvaria.mvp.basemvp.view.IMvpView;
import com.syvaria.utils.ActivityCollector;
import com.syvaria.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * Activity twin of BaseDetailsFragment: it sets the layout (setContentView()), creates the
 * presenter, calls init(), and offers the loading dialog, the error toasts and the ContentActivity
 * intents. Every instance is kept in ActivityCollector from onCreate to onDestroy, so finishAll()
 * closes it.
 */
public abstract class BaseDetailsActivity<P extends BasePresenter> extends AppCompatActivity implements IMvpView {

    protected P mPresenter;
    private Dialog mDialog;

    /**
     * 子类需要使用eventBus请重写此方法，并返回true
     */
    public boolean useEvent() {
        return false;
    }

    /**
     * 设置布局，子类在此调用 setContentView(layoutId)
     */
    public abstract void setContentView();

    /**
     * 子类要使用BasePresenter，必须复写此方法
     */
    public abstract P newPresenter();

    /**
     * 初始化控件和数据，此时 mPresenter 已经创建
     */
    public abstract void init();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCollector.addActivity(this);
        setContentView();
        mPresenter = newPresenter();
        init();
        if (useEvent() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (useEvent()) {
            EventBus.getDefault().unregister(this);
        }
        closeDialog();
        ActivityCollector.removeActivity(this);
    }

    @Override
    public void getDatas(String obj, String tag) {

    }

    @Override
    public void showSucceed(boolean succeed) {

    }

    @Override
    public void showProgress(boolean isShow) {
        if (isShow) {
            LoadDialog.show(this);
        } else {
            LoadDialog.dismiss(this);
        }
    }

    @Override
    public void showNetworkError(int code, String msg, String methodName) {
        closeDialog();
        LoadDialog.dismiss(this);
        ToastUtil.customToastGravity(this, msg, Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
    }

    @Override
    public void showServerError(int code, String msg) {
        closeDialog();
        LoadDialog.dismiss(this);
        ToastUtil.customToastGravity(this, msg, Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
    }

    /**
     * 弹出加载等待框
     */
    public void showDialog(String msg) {
        if (mDialog != null && mDialog.isShowing()) {
            return;
        }
        mDialog = createLoadingDialog(this, msg, true);
        mDialog.show();
        mDialog.setCancelable(false);
    }

    /**
     * 弹出不带文字的加载等待框
     */
    public void showDialog(Context context) {
        showDialog("");
    }

    /**
     * 创建加载等待框
     */
    public Dialog createLoadingDialog(Context context, String msg, boolean cancelable) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.com_view_load_dialog, null);// 得到加载view
        LinearLayout layout = (LinearLayout) v.findViewById(R.id.dialog_view);// 加载布局
        ImageView spaceshipImage = (ImageView) v.findViewById(R.id.img);
        TextView tipTextView = (TextView) v.findViewById(R.id.tipTextView);// 提示文字
        tipTextView.setText(msg);
        Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(context, R.anim.load_animation);
        spaceshipImage.startAnimation(hyperspaceJumpAnimation);

        Dialog loadingDialog = new Dialog(context, R.style.loading_dialog);// 创建自定义样式dialog
        loadingDialog.setCancelable(cancelable);
        loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        if (cancelable) {
            loadingDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        closeDialog();
                    }
                    return false;
                }
            });
        }
        return loadingDialog;
    }

    /**
     * 关闭进度框时调用
     */
    public void closeDialog() {
        try {
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
            }
            mDialog = null;
        } catch (Exception e) {
        }
    }

    //筛选（聊天页进入）
    protected void startScreenForDetailsFragment(boolean isIM) {
        Intent intent = this.getFragmentIntent(54);
        intent.putExtra("tag_isIM", isIM);
        startActivity(intent);
    }

    protected Intent getFragmentIntent(int classID) {
        Intent intent = this.getContentActivityIntent();
        intent.putExtra("key_fragment", classID);
        return intent;
    }

    protected Intent getContentActivityIntent() {
        return new Intent(this, ContentActivity.class);
    }
}
