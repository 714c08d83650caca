package com.syvaria.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.syvaria.android.R;
import com.syvaria.until.Constants;
import com.syvaria.until.MyCoreApplication;

/**
 * 服务器地址设置（关于页连点 logo 进入）：保存到 "dic_data" 的 MAIN_URL，重启应用后生效。
 */
public class ActSetUrl extends ActBase {
    private EditText mEtUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_set_url);
        initLeftTvFinish("服务器地址");
        mEtUrl = (EditText) findViewById(R.id.et_set_url);
        mEtUrl.setText(Constants.MainConstants.getMainUrl());
        findViewById(R.id.btn_set_url_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = mEtUrl.getText().toString().trim();
                if ("".equals(url)) {
                    showToastShort(ActSetUrl.this, "服务器地址不能为空，请输入！");
                    return;
                }
                SharedPreferences preferences = MyCoreApplication.getInstance().getSharedPreferences("dic_data", Context.MODE_PRIVATE);
                preferences.edit().putString("MAIN_URL", url).commit();
                showToastShort(ActSetUrl.this, "保存成功");
                finish();
            }
        });
    }
}
