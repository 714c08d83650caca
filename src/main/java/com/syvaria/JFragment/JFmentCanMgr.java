/*
 * Shows four counter cards and opens a record list for each. The counts come from the applyNum,
 * inviteExamNum, resumeCheckNum and resumeSendNum fields of VoAppData. Each onResume requests
 * fresh counts with ProptCanData if the user is logged in. Until the reply arrives, the cards show
 * the last VoAppData kept in mVo, or are blanked. onPostExecute stores the returned VoAppData and
 * refills the cards. A tap first passes through gotoLoginForm, then starts ActRecord with that
 * card's item layout, title and request code.
 */
package com.syvaria.JFragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.syvaria.activity.ActRecord;
import com.syvaria.android.R;
import com.syvaria.model.propt.ProptCanData;
import com.syvaria.model.vo.VoAppData;
import com.syvaria.net.NetDataSet;
import com.syvaria.net.NetTaskCallBack;
import com.syvaria.until.BaiduLabel;
import com.syvaria.until.ClientInfo;

public class JFmentCanMgr extends JFmentBase implements NetTaskCallBack,View.OnClickListener
{
    private View mJFView;

    /**
     * Null until the first successful response with data. initValue treats null as no data and
     * blanks the counts.
     */
    private VoAppData mVo =null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState)
    {
        mJFView = inflater.inflate(R.layout.jfm_can_mgr, container,false);

        // All four cards use the same item layout, so each has its own img_myself_item,
        // tv_myself_title and tv_myself_cnt. Lookups go through the card view to reach the right
        // child.
        mJFView.findViewById(R.id.can_data_checked).setOnClickListener(this);
        mJFView.findViewById(R.id.can_data_invate).setOnClickListener(this);
        mJFView.findViewById(R.id.can_data_out).setOnClickListener(this);
        mJFView.findViewById(R.id.can_data_yp).setOnClickListener(this);

        // nView is reused for each card in turn. The card id, icon and title paired here must
        // match the title passed for the same card in onClick.
        View nView = mJFView.findViewById(R.id.can_data_yp);
        ((ImageView)nView.findViewById(R.id.img_myself_item)).setImageResource(R.drawable.vp_yp);
        ((TextView)nView.findViewById(R.id.tv_myself_title)).setText("应聘记录");

        nView = mJFView.findViewById(R.id.can_data_invate);
        ((ImageView)nView.findViewById(R.id.img_myself_item)).setImageResource(R.drawable.vp_invate);
        ((TextView)nView.findViewById(R.id.tv_myself_title)).setText("邀请面试");

        nView = mJFView.findViewById(R.id.can_data_checked);
        ((ImageView)nView.findViewById(R.id.img_myself_item)).setImageResource(R.drawable.vp_resume_checked);
        ((TextView)nView.findViewById(R.id.tv_myself_title)).setText("简历被看");

        nView = mJFView.findViewById(R.id.can_data_out);
        ((ImageView)nView.findViewById(R.id.img_myself_item)).setImageResource(R.drawable.vp_out_send);
        ((TextView)nView.findViewById(R.id.tv_myself_title)).setText("外发记录");
        return mJFView;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // The request is sent only when logged in and runs asynchronously. initValue below first
        // shows the previous mVo, and onPostExecute shows the new values later.
        if(getActBase().getVoUserInfo() != null && getActBase().getVoUserInfo().mLogin)
        {
            ProptCanData nPropt = new ProptCanData();
            nPropt.setSessionId(getActBase().getVoUserInfo().mSessionId);
            this.doNetWork(ClientInfo.isCmwapNet, JFmentCanMgr.this, nPropt);
        }
        // Runs on every resume, so the counters follow login state, e.g. after logout they are
        // blanked even though mVo still holds old counts.
        initValue();

    }
    private void initValue(){
        View nView = mJFView.findViewById(R.id.can_data_yp);
        TextView nTvYp = ((TextView)nView.findViewById(R.id.tv_myself_cnt));
        TextView nTvIn = ((TextView)mJFView.findViewById(R.id.can_data_invate).findViewById(R.id.tv_myself_cnt));
        TextView nTvChecked = ((TextView)mJFView.findViewById(R.id.can_data_checked).findViewById(R.id.tv_myself_cnt));
        TextView nTvOut = ((TextView)mJFView.findViewById(R.id.can_data_out).findViewById(R.id.tv_myself_cnt));

        // Counts are shown only when user info exists, the user is logged in and mVo is set. For
        // example, logged in with mVo null gives four empty counters.
        if(getActBase().getVoUserInfo() != null && getActBase().getVoUserInfo().mLogin && mVo != null)
        {
            nTvYp.setText(String.valueOf(mVo.applyNum));
            nTvIn.setText(String.valueOf(mVo.inviteExamNum));
            nTvChecked.setText(String.valueOf(mVo.resumeCheckNum));
            nTvOut.setText(String.valueOf(mVo.resumeSendNum));
        }else{
            nTvChecked.setText("");
            nTvIn.setText("");
            nTvOut.setText("");
            nTvYp.setText("");
        }
    }
    @Override
    public void onPostExecute(NetDataSet result)
    {
        // A failed response, or one with no VoBase, leaves mVo and the shown counts unchanged.
        if (mNetProcess.getResponseData())
        {
            if (mNetProcess.getPropt().getVoBase() != null)
            {
                mVo =(VoAppData)mNetProcess.getPropt().getVoBase();
                initValue();
            }
        }
    }

    @Override
    public void onPreUpdateUI()
    {

    }

    @Override
    public void onUpdateUI(Object aObj)
    {

    }

    @Override
    public void onClick(View v)
    {
        // When gotoLoginForm returns true, the tap ends here and no record screen opens.
        if(getActBase().gotoLoginForm()){
            return;
        }
        Intent nIntent;
        switch (v.getId()){
            case R.id.can_data_yp:
                nIntent = new Intent();
                nIntent.setClass(getActivity(), ActRecord.class);
                // Each card starts ActRecord with its own item layout id and title as extras and
                // its own request code: 1001, 1002, 1003 or 1005.
                nIntent.putExtra("layout_id", R.layout.lt_record_apply_item);
                nIntent.putExtra("title", "应聘记录");
                this.startActivityForResult(nIntent, 1001);
                // The stats event is sent only while the fragment has an activity. The
                // external-send card sends no event.
                if (this.getActivity() != null) {
                    StatService.onEvent(this.getActivity(), BaiduLabel.PERSON_CHECK_APPLY_HISTORY, "应聘历史记录");
                }
                break;
            case R.id.can_data_invate:
                nIntent = new Intent();
                nIntent.setClass(getActivity(), ActRecord.class);
                nIntent.putExtra("layout_id", R.layout.lt_record_invite_item);
                nIntent.putExtra("title", "邀请面试");
                this.startActivityForResult(nIntent, 1002);
                if (this.getActivity() != null) {
                    StatService.onEvent(this.getActivity(), BaiduLabel.PERSON_CHECK_INTERVIEW, "邀请面试记录");
                }
                break;
            case R.id.can_data_checked:
                nIntent = new Intent();
                nIntent.setClass(getActivity(), ActRecord.class);
                nIntent.putExtra("layout_id", R.layout.lt_resume_check_item);
                nIntent.putExtra("title", "简历被看");
                this.startActivityForResult(nIntent,1003);
                if (this.getActivity() != null){
                    StatService.onEvent(this.getActivity(),BaiduLabel.PERSON_RUSUME_CHECKED,"简历被查看记录");
                }
                break;
            case R.id.can_data_out:
                nIntent = new Intent();
                nIntent.setClass(getActivity(), ActRecord.class);
                nIntent.putExtra("layout_id", R.layout.lt_resume_send_out_item);
                nIntent.putExtra("title", "外发记录");
                this.startActivityForResult(nIntent, 1005);
                break;
        }
    }
    @Override
    public void initMenuLeft(View aView) {
        // Clears the header, then shows the centre title again without setting its text, so it
        // keeps whatever text it already had.
        this.clearAllMenuStatus(aView);
        aView.findViewById(R.id.tv_com_head_center).setVisibility(View.VISIBLE);
    }
}
