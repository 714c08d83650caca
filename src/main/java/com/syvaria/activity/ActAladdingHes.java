/*
 * Lists the history records stored in the local database and lets the user open one or wipe them
 * all. The list is read once in onCreate and handed to the adapter. Tapping a row opens
 * ActPostGroup for that record. The right menu button is relabelled here as Clear; it asks for
 * confirmation before deleting every row from the database and emptying the adapter.
 */
package com.syvaria.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.syvaria.adapter.AladingAdapter;
import com.syvaria.android.R;
import com.syvaria.model.sqlitebase.JcnDatabase;
import com.syvaria.model.vo.VoAladdingPosNode;
import com.syvaria.view.ComfirmDialog;

import java.util.ArrayList;

public class ActAladdingHes extends ActBase {
    ListView mLvHistory;
    ArrayList<VoAladdingPosNode> mPosList;
    AladingAdapter mAdapter;
    private Button doDelete;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_aladdin_history);
        mLvHistory = (ListView) findViewById(R.id.lv_aladdin_history);
        // The item click handler below reads positions from this same list, so it must stay the
        // list the adapter shows.
        mPosList = VoAladdingPosNode.getAllHes(JcnDatabase.mSyvariaDB);
        mAdapter = new AladingAdapter(this);
        mAdapter.mPosList = mPosList;
        mLvHistory.setAdapter(mAdapter);
        mLvHistory.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VoAladdingPosNode nPostNode = mPosList.get(position);
                Intent nDes = new Intent();
                nDes.setClass(ActAladdingHes.this, ActPostGroup.class);
                // The post and com ids of the tapped record are passed on, and the two flags open
                // the target without bidding and as coming from this history.
                nDes.putExtra("post_id", nPostNode.mPosId);
                nDes.putExtra("com_id", nPostNode.mComId);
                nDes.putExtra("bidding", false);
                nDes.putExtra("is_aladding", true);
                startActivity(nDes);
            }
        });
        this.initLeftTvFinish("阿拉丁历史记录");
        final ComfirmDialog cotoexit = new ComfirmDialog(ActAladdingHes.this, R.style.FullHeightDialog, getWindowManager());
        doDelete = (Button) findViewById(R.id.btn_main_right_menu_1);
        doDelete.setText("清除");
        doDelete.setVisibility(View.VISIBLE);
        doDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cotoexit.setInfo("确定要删除这些记录吗?");
                cotoexit.show();
                // On confirm the database rows are removed first, then the adapter is emptied and
                // redrawn so the list matches the table.
                cotoexit.setOnPositive(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        VoAladdingPosNode.deleteAll(JcnDatabase.mSyvariaDB);
                        mAdapter.cleanAll();
                        mAdapter.notifyDataSetChanged();
                        cotoexit.cancel();

                    }
                });
                cotoexit.setDefaultNagtive();
            }
        });
        // RESULT_OK is set at creation, so the caller receives it however this screen is closed.
        setResult(RESULT_OK);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back key event finishes the screen; repeats from a held key, and all
        // other keys, return false without calling the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
            return true;
        }
        return false;
    }
}
