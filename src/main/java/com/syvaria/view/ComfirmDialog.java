package com.syvaria.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.syvaria.android.R;

/**
 * Confirm dialog (layout com_dialog): a message with a confirm and a cancel button, 80% of the
 * screen wide. The confirm listener closes the dialog itself when it should close.
 */
public class ComfirmDialog extends Dialog {

    private TextView mTvInfo;
    private View mBtnSure;
    private View mBtnCancel;

    public ComfirmDialog(Context context, int theme, WindowManager windowManager) {
        super(context, theme);
        View view = LayoutInflater.from(context).inflate(R.layout.com_dialog, null);
        setContentView(view);
        mTvInfo = (TextView) view.findViewById(R.id.tv_cd_msg);
        mBtnSure = view.findViewById(R.id.btn_cd_sure);
        mBtnCancel = view.findViewById(R.id.btn_cd_cancel);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = (int) (windowManager.getDefaultDisplay().getWidth() * 0.8);
        getWindow().setAttributes(lp);
    }

    public void setInfo(String info) {
        mTvInfo.setText(info);
    }

    public void setOnPositive(View.OnClickListener listener) {
        mBtnSure.setOnClickListener(listener);
    }

    public void setOnNagtive(View.OnClickListener listener) {
        mBtnCancel.setOnClickListener(listener);
    }

    /**
     * The cancel button just closes the dialog.
     */
    public void setDefaultNagtive() {
        mBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
    }
}
