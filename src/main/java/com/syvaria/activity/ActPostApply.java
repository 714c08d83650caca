/*
 * Runs the job-application dialog for the post whose id arrives as the "post_id" extra. It loads
 * the user's quick-apply resumes, may ask the user to confirm the mobile number, and then submits
 * the application. Each request goes through doNetWork with this activity as the callback, and
 * onPostExecute picks the next step from the reply's PROPT_ID, so control passes back and forth
 * between the request methods and that switch. The visible panels are shared state: when the
 * re-apply panel is visible, the OK button and doApply resubmit with reApply 1. mRVo holds the
 * chosen resume, and a success broadcasts the post id and finishes.
 */
package com.syvaria.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.syvaria.JFragment.JFmentPostDeail;
import com.syvaria.adapter.AptResume;
import com.syvaria.android.R;
import com.syvaria.model.propt.ProptBase;
import com.syvaria.model.propt.ProptCheckMobileRemind;
import com.syvaria.model.propt.ProptFastApply;
import com.syvaria.model.propt.ProptPostApp;
import com.syvaria.model.sqlitebase.JcnDatabase;
import com.syvaria.model.vo.VoResumeFast;
import com.syvaria.model.vo.VoUserInfo;
import com.syvaria.net.NetDataSet;
import com.syvaria.net.NetTaskCallBack;
import com.syvaria.until.ClientInfo;
import com.syvaria.until.Constants;
import com.syvaria.until.MyCoreApplication;

import java.util.List;

public class ActPostApply extends ActBase implements NetTaskCallBack {
    private View mForm;
    /**
     * Resume to submit. It is set from the master entry of the fast-apply list, from a tapped row,
     * or to row 0 when createView builds the list. When it is null, doApply shows a toast instead
     * of submitting, unless the screen is in re-apply mode.
     */
    private VoResumeFast mRVo = null;
    /**
     * Text form of the submitted resume's mResumeId, captured in applyPost so that the success
     * branch can store it in the user info when the save box is ticked.
     */
    private String      mRid;
    /**
     * Set to 1 if cb_resume_save was ticked at the last normal submit, otherwise 0. A re-apply
     * reuses this stored value instead of reading the box again.
     */
    private int         mCvFlag = 0;
    private String      mPostId;
    private ListView    mListView;

    /**
     * Panel with the resume list and the apply buttons; it is swapped with mCheckForm when the
     * mobile number must be confirmed.
     */
    private View        mDoForm;

    private View        mCheckForm;

    /**
     * Resumes from the fast-apply reply, or from a failed apply reply with code 20; this list
     * feeds the adapter in createView.
     */
    private List<VoResumeFast> mList;

    private AptResume        mAdapter;

    private TextView         mTvMobile;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mStatusType = 1;
        setContentView(R.layout.act_post_apply);
        mForm = findViewById(R.id.linear_post_apply);
        mDoForm = findViewById(R.id.linear_post_apply_do);
        mCheckForm = findViewById(R.id.linear_check_mobile);
        mTvMobile = (TextView) findViewById(R.id.tv_mobile_num);
        mTvMobile.setText(MyCoreApplication.getInstance().sVoUserInfo.mMobile);
        // Dims the form backdrop to 150 of 255; the cancel and finish paths set it back to 0
        // before closing.
        mForm.getBackground().setAlpha(150);
        mPostId = getIntent().getStringExtra("post_id");

        findViewById(R.id.btn_post_app_ok).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A visible re-apply panel means the server has already asked for confirmation, so
                // the application is resubmitted directly; otherwise the mobile check runs first.
                if (findViewById(R.id.linear_post_apply_ref).getVisibility() == View.VISIBLE) {
                    doApply();
                } else {
                    checkMobile();
                }
            }
        });

        findViewById(R.id.btn_post_app_canel).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mForm != null) {
                    mForm.getBackground().setAlpha(0);
                }
                finish();
            }
        });

        findViewById(R.id.btn_check_mobile_canel).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mForm != null) {
                    mForm.getBackground().setAlpha(0);
                }
                finish();
            }
        });

        findViewById(R.id.btn_check_mobile_ok).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                final CheckBox nCb = (CheckBox) findViewById(R.id.cb_check_mobile_save);
                // If the box is ticked, the shown number is saved first and the application is
                // submitted when that reply arrives; if not, it is submitted at once.
                if (nCb.isChecked()) {
                    saveMobile(mTvMobile.getText().toString());
                } else {
                    doApply();
                }
            }
        });

        findViewById(R.id.btn_re_mobile).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                final Intent nIntent = new Intent();
                nIntent.putExtra("UPDATEDATA", ActAccountSet.PHONE_UPDATE);
                nIntent.putExtra("UPDATEEXTRADATA", ActBase.getVoUserInfo().mMobile);
                nIntent.setClass(ActPostApply.this, ActAccountSet_edable.class);
                // onActivityResult keys on the result code NEEDEDREFRESH, not this request code.
                startActivityForResult(nIntent, ActAccountSet.NEEDEDREFRESH);
            }
        });

        // Starts the chain: the reply to this request decides between running the mobile check and
        // showing the resume list.
        getFastApplyInfo();
    }

    private void doApply() {
        // Re-apply mode sends reApply 1; if no resume is chosen, only the post id is sent.
        if (findViewById(R.id.linear_post_apply_ref).getVisibility() == View.VISIBLE) {
            if (mRVo != null) {
                applyPost(mPostId, mRVo, 1, mCvFlag);
            } else {
                applyPost(mPostId, 1);
            }
        } else {
            if (mRVo == null) {
                showToast(this, "请选择简历！", Toast.LENGTH_SHORT);
            } else {
                final CheckBox nCb = (CheckBox) findViewById(R.id.cb_resume_save);
                // A ticked box gives cvFlag 1 and an unticked one 0; the value is kept in mCvFlag
                // for a later re-apply.
                mCvFlag = (!nCb.isChecked()) ? 0 : 1;

                applyPost(mPostId, mRVo, 0, mCvFlag);
            }
        }
    }

    private void saveMobile(String mobile) {
        // Built with 1, unlike the no-argument form in checkMobile, and sent together with the
        // number.
        final ProptCheckMobileRemind nPropt = new ProptCheckMobileRemind(1);
        nPropt.mMobile = mobile;
        nPropt.setSessionId(ActBase.getVoUserInfo().mSessionId);
        doNetWork(ClientInfo.isCmwapNet, this, nPropt);
    }

    private void getFastApplyInfo() {
        // Without user info no request is sent, so no resume list is loaded.
        if (getVoUserInfo() != null) {
            final ProptFastApply nPropt = new ProptFastApply();
            nPropt.setSessionId(getVoUserInfo().mSessionId);
            doNetWork(ClientInfo.isCmwapNet, this, nPropt);
        }
    }

    private void checkMobile() {
        final ProptCheckMobileRemind nPropt = new ProptCheckMobileRemind();
        nPropt.setSessionId(ActBase.getVoUserInfo().mSessionId);
        doNetWork(ClientInfo.isCmwapNet, this, nPropt);
    }

    /**
     * Within this class it is called when re-applying with no resume chosen, so no resume ids are
     * set.
     */
    public void applyPost(String postId, int reApply) {
        final ProptPostApp nPropt = new ProptPostApp();
        nPropt.setmPostId(postId);
        nPropt.setReApply(reApply);
        nPropt.setSessionId(ActBase.getVoUserInfo().mSessionId);
        doNetWork(ClientInfo.isCmwapNet, this, nPropt);
    }

    public void applyPost(String postId, VoResumeFast vo, int reApply, int cvFlag) {
        final ProptPostApp nPropt = new ProptPostApp();
        nPropt.setPerResumeId(String.valueOf(vo.mSubResumeId));
        nPropt.setmPostId(postId);
        nPropt.setReApply(reApply);
        nPropt.setmCvFlag(cvFlag);
        // This overload always sends checkFastApply 0; the sub-resume id is sent as text and the
        // main id as a number.
        nPropt.setCheckFastApply(0);
        nPropt.setResumeId(vo.mResumeId);
        // Kept for the success branch, which writes it into the user info when the save box is
        // ticked.
        mRid = String.valueOf(vo.mResumeId);
        nPropt.setSessionId(ActBase.getVoUserInfo().mSessionId);
        doNetWork(ClientInfo.isCmwapNet, this, nPropt);
    }

    public void createView() {

        mListView = (ListView) findViewById(R.id.lv_post_apply);
        mAdapter = new AptResume(this);
        mAdapter.mListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                final VoResumeFast vo = (VoResumeFast) v.getTag();
                // The preview link is the base URL followed by query parameters; for example,
                // resume 12 with sub-resume 5 gives
                // ...langType=0&resumeId=12&subResumeId=5&enResumeId=...&cnResumeId=.... Nothing
                // is inserted before langType, so the base URL must already end ready for
                // parameters.
                final String url = Constants.SERVER_RESUME_PREVIEW_URL;
                final int resumeId = vo.mResumeId;
                final String subResumeId = vo.mSubResumeId;
                final String enSubResumeId = vo.mEnSubResumeId;
                final String cnSubResumeId = vo.mCnSubResumeId;

                final Intent nIntent = new Intent();
                nIntent.setClass(ActPostApply.this, ActResumePreView.class);
                nIntent.putExtra("resume_name", vo.mResumeName);
                nIntent.putExtra("resume_url", url + "langType=0&resumeId=" + resumeId
                    + "&subResumeId=" + subResumeId + "&enResumeId=" + enSubResumeId
                    + "&cnResumeId=" + cnSubResumeId);
                startActivity(nIntent);
            }
        };
        mAdapter.setLists(mList);
        // The no-resume tip is shown when the list is null or empty.
        if (mList != null && mList.size() >= 1) {
            findViewById(R.id.lv_post_apply_NARStips).setVisibility(View.GONE);
        } else {
            findViewById(R.id.lv_post_apply_NARStips).setVisibility(View.VISIBLE);
        }
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping a row makes it the selection and moves the adapter's highlight to that
                // row.
                mRVo = mAdapter.getPerResume(position);
                mAdapter.setIndex(position);
                mAdapter.notifyDataSetChanged();
            }
        });

        mDoForm.setVisibility(View.VISIBLE);
        // Sets the selection to the first row, replacing any master resume picked from the
        // fast-apply reply.
        mRVo = mAdapter.getPerResume(0);
    }

    private void repAllpyDialog(String msg) {

        // Swaps the info area for the re-apply panel; the panel's visibility is what later makes
        // OK and doApply submit with reApply 1.
        findViewById(R.id.linear_post_apply_info).setVisibility(View.GONE);
        findViewById(R.id.linear_post_apply_ref).setVisibility(View.VISIBLE);
        final TextView tvRe = (TextView) findViewById(R.id.tv_post_apply_re);
        tvRe.setText(msg);

    }

    @Override
    public void onPostExecute(NetDataSet result) {
        // Closes the progress dialog opened in onPreUpdateUI before handling any reply, whether it
        // succeeded or failed.
        closeDialog();
        if (getResponseData()) {
            final ProptBase propt = mNetProcess.getPropt();
            final ProptCheckMobileRemind check;
            switch (propt.getPROPT_ID()) {
                case 10012:
                    final CheckBox nCb = (CheckBox) findViewById(R.id.cb_resume_save);
                    // Only a ticked save box records the resume id, the insert time and mQuSuSet 1
                    // locally and writes them to the database.
                    if (nCb.isChecked()) {
                        getVoUserInfo().mResumeId = mRid;
                        getVoUserInfo().mResumeInsertDate = System.currentTimeMillis();
                        getVoUserInfo().mQuSuSet = 1;
                        VoUserInfo.update(getVoUserInfo(), JcnDatabase.mSyvariaDB);
                    }
                    showToastLong(this, "应聘职位成功");
                    // An mRefreshDayGap above 1 is reset to 0 after a successful application.
                    if (ActBase.getVoUserInfo() != null && ActBase.getVoUserInfo().mRefreshDayGap > 1) {
                        ActBase.getVoUserInfo().mRefreshDayGap = 0;
                    }
                    if (getApplication() != null) {
                       ((MyCoreApplication) getApplication()).applyTneededreflash = true;
                       ((MyCoreApplication) getApplication()).applyAneededreflash = true;
                    }
                    mForm.getBackground().setAlpha(0);
                    final Intent intent = new Intent();
                    // The broadcast carries the post id so that receivers can identify which post
                    // was applied to.
                    intent.setAction("com.syvaria.client.applyed");
                    intent.putExtra("post_id", mPostId);
                    sendBroadcast(intent);
                    finish();
                    break;
                case 10072:
                    check = (ProptCheckMobileRemind) propt;
                    // If mNeed is set, the form is replaced by the mobile check panel and the
                    // screen waits for the user; otherwise the application is sent at once.
                    if (check.mNeed) {
                        mDoForm.setVisibility(View.GONE);
                        mCheckForm.setVisibility(View.VISIBLE);
                    } else {
                        doApply();
                    }
                    break;
                case 10073:
                    // This reply id leads straight to submitting the application.
                    doApply();
                    break;
                case 10074:
                    final ProptFastApply tmp = (ProptFastApply) propt;
                    mList = tmp.getRList();
                    // No usable resume: the user is told and the screen closes, because there is
                    // nothing to submit.
                    if (mList == null || mList.size() == 0) {
                        showToastLong(this, "暂无可用简历，无法应聘");
                        finish();
                        break;
                    }

                    // Preselects the first resume whose mMaster is 1; if none is flagged, mRVo
                    // keeps its previous value.
                    for (int i = 0; i < mList.size(); i++) {
                        final VoResumeFast vo = mList.get(i);
                        if (vo.mMaster == 1) {
                            mRVo = vo;
                            break;
                        }
                    }
                    // With the default-CV flag, the list is skipped and the mobile check runs next
                    // using the preselected resume; otherwise the list is shown so the user can
                    // choose.
                    if (tmp.isUseDefaultCVFlag()) {
                        checkMobile();
                    } else {
                        createView();
                    }
                    break;
            }
        } else {
            final ProptBase propt = mNetProcess.getPropt();
            final String nMsg = propt.getMsg();
            switch (propt.getPROPT_ID()) {
                case 10012:

                    // Code 15 shows the server message in the re-apply panel with the apply form
                    // visible, so pressing OK resubmits with reApply 1.
                    if (mNetProcess.getPropt().getCode() == 15) {
                        mDoForm.setVisibility(View.VISIBLE);
                        mCheckForm.setVisibility(View.GONE);
                        repAllpyDialog(nMsg);

                    } else if (mNetProcess.getPropt().getCode() == 20) {
                        // Code 20 carries a resume list: a non-empty list is shown for choosing,
                        // and an empty one closes the screen with result 99.
                        mList = ((ProptPostApp) mNetProcess.getPropt()).getVoResumeList();
                        if (mList != null && mList.size() > 0) {
                            createView();
                        } else {
                            final Intent intent = new Intent(this, JFmentPostDeail.class);
                            setResult(99, intent);
                            finish();
                        }
                        // If the form is hidden at this point, the dialog is closed too.
                        if (mForm.getVisibility() == View.GONE) {
                            mForm.getBackground().setAlpha(0);
                            finish();
                        }
                    } else {

                        // Any other error code shows the server message and closes the dialog.
                        showToastLong(this, nMsg);
                        mForm.getBackground().setAlpha(0);
                        finish();

                    }
                    break;
                case 10072:
                    // A failed check still shows the confirmation panel, so the user can continue
                    // from there.
                    showToastLong(this, nMsg);
                    mDoForm.setVisibility(View.GONE);
                    mCheckForm.setVisibility(View.VISIBLE);
                    break;
                case 10073:
                    showToastLong(this, nMsg);
                    break;
                case 10074:
                    showToastLong(this, "暂无可用简历，无法应聘");
                    finish();
                    break;
            }
        }
    }

    @Override
    public void onPreUpdateUI() {
        // Progress dialog shown while any request runs; onPostExecute closes it.
        showDialog("应聘职位中.....", null);
    }

    @Override
    public void onUpdateUI(Object obj) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Refreshes the shown number from the user info after the edit screen reports NEEDEDREFRESH.
        if (resultCode == ActAccountSet.NEEDEDREFRESH) {
            mTvMobile.setText(getVoUserInfo().mMobile);
        }
    }

}
