/*
 * Common base for fragments. It runs network requests through a new JcnNetProcess, resolves the
 * hosting ActBase, and resets the shared header bar. Subclasses implement initMenuLeft, usually by
 * calling clearAllMenuStatus and then showing the header parts they need. The JcnNetProcess of the
 * last request stays in mNetProcess, so a callback's onPostExecute can read its propt and
 * response.
 */
package com.syvaria.JFragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.syvaria.activity.ActBase;
import com.syvaria.android.R;
import com.syvaria.model.propt.ProptBase;
import com.syvaria.net.NetTaskCallBack;
import com.syvaria.until.JcnNetProcess;

public abstract class JFmentBase extends Fragment
{
    /**
     * Static fallback used by getActBase when the fragment has no activity. Whatever is stored
     * here must be an ActBase, or the cast there fails.
     */
    public static Context sCxt = null;
    /**
     * Replaced by each doNetWork call with a non-null propt, so only the latest request's state
     * can be read.
     */
    protected JcnNetProcess mNetProcess;
    private ActBase mActBase;
    private boolean isTop = false;
    public String TAG_TITLE = null;
    public JFmentBase()
    {
        super();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }
    /**
     * A null propt is ignored: nothing is sent and mNetProcess keeps its old value. The session id
     * is read from the static ActBase.mSessionId at call time.
     */
    public void doNetWork(boolean aIsWap, NetTaskCallBack aCallBack, ProptBase aPropt)
    {
        if (aPropt != null)
        {
            mNetProcess = new JcnNetProcess();
            mNetProcess.setNetCallBack(aCallBack);
            mNetProcess.setPropt(aPropt);
            mNetProcess.doNetWork(aIsWap, this.getActivity(),ActBase.mSessionId);
        }
    }

    /**
     * Same steps as the overload above, but the given context is used instead of getActivity().
     */
    public void doNetWork(boolean aIsWap, NetTaskCallBack aCallBack, ProptBase aPropt, Context aCxt)
    {
        if (aPropt != null)
        {
            mNetProcess = new JcnNetProcess();
            mNetProcess.setNetCallBack(aCallBack);
            mNetProcess.setPropt(aPropt);
            mNetProcess.doNetWork(aIsWap, aCxt,ActBase.mSessionId);
        }
    }

    /**
     * Does nothing if the view has no centre title; otherwise shows it with the text at 19sp.
     */
    protected void setTitle(String aTtlStr,View aView) {
        TextView nTv = (TextView)aView.findViewById(R.id.tv_com_head_center);
        if (nTv != null){
            nTv.setText(aTtlStr);
            nTv.setVisibility(View.VISIBLE);
            float nSize = 19;
            nTv.setTextSize(nSize);
        }
    }

    public void onFragementisOn(){
    }

    public ActBase getActBase(){
        // Falls back to sCxt when getActivity() returns null. A context that is not an ActBase
        // makes the cast throw ClassCastException.
        return this.getActivity() == null ? (ActBase)sCxt : (ActBase)this.getActivity() ;
    }

    public void setActBase(ActBase aAct){
        mActBase =aAct;
    }

    public abstract void initMenuLeft(View aView) ;

    /**
     * Hides every header element, except the right-menu container, which is made INVISIBLE so it
     * still takes up its layout space.
     */
    public void clearAllMenuStatus(View aView) {
        aView.findViewById(R.id.tv_com_head_center).setVisibility(View.GONE);
        aView.findViewById(R.id.tv_com_head_center_bottom).setVisibility(View.GONE);
        aView.findViewById(R.id.img_com_head_logo).setVisibility(View.GONE);
        aView.findViewById(R.id.rl_main_right_menu).setVisibility(View.INVISIBLE);
        aView.findViewById(R.id.btn_main_right_menu).setVisibility(View.GONE);
        aView.findViewById(R.id.img_new_mark).setVisibility(View.GONE);
        aView.findViewById(R.id.btn_main_right_menu_1).setVisibility(View.GONE);

        aView.findViewById(R.id.linear_head_search).setVisibility(View.GONE);
        aView.findViewById(R.id.img_new_mark).setVisibility(View.GONE);
        aView.findViewById(R.id.linear_head_search_key).setVisibility(View.GONE);

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause(){
        super.onPause();
    }

    public boolean isTop() {
        return isTop;
    }

    public void setTop(boolean isTop) {
        this.isTop = isTop;
    }
}
