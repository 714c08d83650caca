/*
 * Shows the signed-in user's resumes and lets the user open, create, rename, delete, or open/hide
 * them. onCreate wires the views, then getResumes shows a spinner and sends the list request.
 * onPostExecute fills the adapter or shows an error, and fetches the list again after either of
 * its other two handled responses succeeds. Row actions from the adapter arrive through mhandler,
 * which starts child screens with request code 4143 or asks for delete confirmation, and
 * onActivityResult reloads when a child finishes with result code 4143. The right menu button
 * toggles the adapter's edit mode and is hidden while a request runs; its visibility is saved in
 * VISIBLEBTN across pause and resume.
 */
package com.syvaria.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.syvaria.adapter.AptPerResume;
import com.syvaria.android.R;
import com.syvaria.model.propt.ProptBase;
import com.syvaria.model.propt.ProptResumeDelete;
import com.syvaria.model.propt.ProptResumes;
import com.syvaria.model.vo.VoPerResume;
import com.syvaria.net.NetDataSet;
import com.syvaria.net.NetTaskCallBack;
import com.syvaria.until.ClientInfo;
import com.syvaria.view.ComfirmDialog;

public class ActResumeList extends ActBase implements View.OnClickListener, NetTaskCallBack {

    private AptPerResume mApt;
    private ListView mListView;
    private View mMsgView;
    private View mWaitingView;
    private LinearLayout addnew;
    private Button mBtnCte;

    // Handles rename, delete and open/hide requests sent by the list adapter
    Handler mhandler = new Handler() {
        // These fields are reused by every message, so each case reads its own name and id from
        // the message bundle before using them.
        String name;
        String id;
        int status;

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 4140 opens the rename screen, 4141 asks before deleting, and 4145 opens the
                // open/hide screen with the hidden flag, which defaults to -1 when the bundle
                // lacks it.
                case 4140:
                    name = msg.getData().getString("RENAMEITEMNAME");
                    id = msg.getData().getString("RENAMID");
                    Intent mintent = new Intent();
                    mintent.putExtra("RENAMEITEMNAME", name);
                    mintent.putExtra("RENAMID", id);
                    mintent.setClass(ActResumeList.this, ActResumeRename.class);
                    startActivityForResult(mintent, 4143);
                    break;
                case 4141:
                    name = msg.getData().getString("RENAMEITEMNAME");
                    id = msg.getData().getString("RENAMID");
                    showComfireDialog(name, id);
                    break;
                case 4145:
                    name = msg.getData().getString("RENAMEITEMNAME");
                    id = msg.getData().getString("RENAMID");
                    status = msg.getData().getInt("HIDDENFLAG", -1);
                    Intent mintent2 = new Intent();
                    mintent2.putExtra("HIDDENFLAG", status);
                    mintent2.putExtra("RENAMEITEMNAME", name);
                    mintent2.putExtra("RENAMID", id);
                    mintent2.setClass(ActResumeList.this, ActResumeOpen.class);
                    startActivityForResult(mintent2, 4143);
                    break;
                default:
                    break;
            }
        };
    };
    /**
     * Visibility that onResume restores on the right menu button; it starts INVISIBLE and becomes
     * VISIBLE after the first response with a non-null propt.
     */
    int VISIBLEBTN = View.INVISIBLE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_resumelist);
        initView();
        getResumes();
        this.initLeftTvFinish("我的简历");
    }

    @Override
    public void onPostExecute(NetDataSet result) {
        // closeDialog runs before the null check, so a missing propt still clears any dialog but
        // leaves the menu button as onPreUpdateUI hid it.
        ProptBase nPropt = (ProptBase) result.mDataObj;
        closeDialog();
        if ((nPropt)!= null) {
            switch (nPropt.getPROPT_ID()) {
                case 10046: // resume list
                    // On success the new list replaces the adapter's data, and the add-new row is
                    // shown only if fewer than three resumes came back; on failure the message
                    // view appears and the server message is toasted.
                    if (mNetProcess.getResponseData()) {
                        mApt.setAdpt(((ProptResumes) nPropt).getLists());
                        mApt.notifyDataSetChanged();
                        mWaitingView.setVisibility(View.GONE);
                        setAddnewsVisable();
                    } else {
                        mMsgView.setVisibility(View.VISIBLE);
                        mWaitingView.setVisibility(View.INVISIBLE);
                        showToast(this, nPropt.getMsg(), Toast.LENGTH_SHORT);

                    }
                    break;
                case 10050:
                case 10051:
                    // Success of either of these requests triggers a fresh list fetch instead of
                    // editing the adapter in place.
                    if (mNetProcess.getResponseData()) {
                        getResumes();
                    }
                    break;

            }
            // Reached for every non-null response, success or not, so the button comes back after
            // each request.
            if(mBtnCte != null){
                mBtnCte.setVisibility(View.VISIBLE);
            }
            VISIBLEBTN = View.VISIBLE;
        }
    }

    private void initView() {
        mMsgView = findViewById(R.id.tv_resumes_msg_m);
        mMsgView.setOnClickListener(this);
        mWaitingView = findViewById(R.id.pb_resumes_m);
        mWaitingView.setOnClickListener(this);
        addnew = (LinearLayout) findViewById(R.id.linear_resumes_addnew_m);
        addnew.setOnClickListener(this);
        mListView = (ListView) findViewById(R.id.lv_resumes_m);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VoPerResume nVo = (VoPerResume) mApt.getAdpt().get(position);
                int nResumeId = nVo.mResumeId;
                // Sub ids default to 0. The first sub resume supplies both resume_sub_id and
                // resume_cn_id, and the second, if present, supplies resume_en_id. For example,
                // sub resumes with ids 11 and 12 give sub 11, cn 11, en 12; a single entry leaves
                // en at 0, and a null list leaves all three at 0.
                long nSubId = 0;
                long nEnId = 0;
                long nCnId = 0;
                if (nVo.mSubResumes != null) {
                    VoPerResume.VoSubResume nSubVo = null;
                    if (nVo.mSubResumes.size() > 0) {
                        nSubVo = nVo.mSubResumes.get(0);
                    }
                    if (nSubVo != null) {
                        nSubId = nSubVo.mPerResumeId;
                        nCnId = nSubVo.mPerResumeId;
                    }
                    if (nVo.mSubResumes.size() > 1) {
                        VoPerResume.VoSubResume nSubVo1 = nVo.mSubResumes.get(1);
                        if (nSubVo1 != null) {
                            nEnId = nSubVo1.mPerResumeId;
                        }
                    }

                }
                Intent nIntent = new Intent();
                nIntent.setClass(ActResumeList.this, ActResumeDetail.class);
                nIntent.putExtra("resume_id", nResumeId);
                nIntent.putExtra("resume_sub_id", nSubId);
                nIntent.putExtra("resume_en_id", nEnId);
                nIntent.putExtra("resume_cn_id", nCnId);
                nIntent.putExtra("resume_name", nVo.mResumeName);
                // Request code 1005 matters only through onActivityResult, which checks the result
                // code alone.
                startActivityForResult(nIntent, 1005);
            }
        });
        // The adapter gets mhandler so its rows can post rename, delete and open/hide messages
        // back here.
        mApt = new AptPerResume(this, mhandler);
        mListView.setAdapter(mApt);
        // Must run after mApt exists, since initMenuLeft calls setAddnewsVisable, which reads the
        // adapter's count.
        this.initMenuLeft();
    }

    @Override
    public void onPreUpdateUI() {
        // Hides the menu button while a request is in flight; onPostExecute shows it again.
        if(mBtnCte != null){
            mBtnCte.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onUpdateUI(Object aObj) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linear_resumes_addnew_m:
                Intent nIntenttoCreateRusume = new Intent();
                nIntenttoCreateRusume.setClass(this, ActCreateSyvariaResume.class);
                startActivityForResult(nIntenttoCreateRusume, 4143);
                break;
            case R.id.btn_main_right_menu_1:
                // Each tap toggles edit mode: the label switches to the confirm text while editing
                // and back to the manage text afterwards, and notifyDataSetChanged redraws the
                // rows for the new mode.
                if (mApt != null && !mApt.iseditable) {
                    if(mBtnCte != null){
                        mBtnCte.setText("确定");
                    }
                    mApt.iseditable = true;
                    mApt.notifyDataSetChanged();
                } else if (mApt != null && mApt.iseditable) {
                    if(mBtnCte != null){
                        mBtnCte.setText("管理");
                    }
                    mApt.iseditable = false;
                    mApt.notifyDataSetChanged();
                }

                break;
        }
    }

    private void getResumes() {
        // Shows the spinner and hides the message view and the add-new row until the response
        // arrives. If no user is logged in, no request is sent and this state stays.
        mMsgView.setVisibility(View.GONE);
        mWaitingView.setVisibility(View.VISIBLE);
        setAddnewsVisable(View.GONE);
        if (getVoUserInfo() != null && getVoUserInfo().mLogin) {
            ProptResumes nPropt = new ProptResumes();
            nPropt.setSessionId(getVoUserInfo().mSessionId);
            doNetWork(ClientInfo.isCmwapNet, this, nPropt);
        }
    }

    private void setAddnewsVisable(int visible) {
        // VISIBLE goes through the count check, so the row can never be forced visible with three
        // or more resumes; any other value is applied directly.
        if (visible == View.VISIBLE) {
            setAddnewsVisable();
        } else {
            addnew.setVisibility(visible);
        }
    }

    private void setAddnewsVisable() {
        // Three is the limit: with 2 resumes the row shows, with 3 or more it is gone.
        if (mApt.getCount() >= 3) {
            addnew.setVisibility(View.GONE);
        } else {
            addnew.setVisibility(View.VISIBLE);
        }
    }

    public void showComfireDialog(String within, final String resumeid) {
        // A new dialog is built for each request; both buttons cancel it, and only the positive
        // one sends the delete for the captured id.
        final ComfirmDialog c = new ComfirmDialog(ActResumeList.this, R.style.FullHeightDialog, getWindowManager());
        c.setInfo("确定删除'" + within + "'吗?");
        c.show();
        c.setOnPositive(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                resumeDelete(resumeid);
                c.cancel();
            }
        });
        c.setOnNagtive(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                c.cancel();
            }
        });
    }

    private void resumeDelete(String resumeid) {
        ProptResumeDelete pren = new ProptResumeDelete();
        pren.setResumeId(resumeid);
        // The delete goes out with this activity as callback, so its response arrives in
        // onPostExecute.
        doNetWork(ClientInfo.isCmwapNet, this, pren);
    }

    public void initMenuLeft() {
        // Gives the right menu button its initial manage label and shows it. The add-new row is
        // set from the current adapter count, and getResumes then hides the row until the list
        // arrives.
        mBtnCte = (Button) findViewById(R.id.btn_main_right_menu_1);
        mBtnCte.setOnClickListener(this);
        mBtnCte.setText("管理");
        mBtnCte.setVisibility(View.VISIBLE);
        setAddnewsVisable();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, so any child that finishes with 4143 triggers a reload
        // whatever request code started it; RESULT_OK or RESULT_CANCELED does not.
        if (resultCode == 4143) {
            getResumes();
        }
    }

    @Override
    protected void onPause() {
        // The button's current visibility is saved and the button hidden while paused. onResume
        // restores the saved value, so a button hidden by a pending request stays hidden on
        // return.
        if(mBtnCte != null){
            VISIBLEBTN = mBtnCte.getVisibility();
            mBtnCte.setVisibility(View.GONE);
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        if(mBtnCte != null){
            mBtnCte.setVisibility(VISIBLEBTN);
        }
        super.onResume();
    }

}
