/*
 * Builds the side navigation menu: a list whose entries depend on whether the user is logged in,
 * plus a header that shows either the user's photo and contact details or login and register
 * links. onCreateView inflates the layout, fills the AptNavMenu adapter through initApt and
 * publishes a static Handler; sending USER_STATUS_HAS_CHANGED to that handler rebuilds the
 * entries. The host must call initValue after onCreateView so the header views are looked up and
 * given their click listener. The list item listener is stored through setLvClickListener and only
 * attached in onResume.
 */
package com.syvaria.JFragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.syvaria.activity.ActBase;
import com.syvaria.activity.ActMain;
import com.syvaria.adapter.AptNavMenu;
import com.syvaria.android.R;
import com.syvaria.until.ComUtil;

public class JFmentMenu extends JFmentBase {

    public static final int MAINPAGE_TAG = 0;

    public static final int SEARCHTAG_TAG = 1;

    public static final int MYSHISTORY_TAG = 2;

    public static final int MYAPPLICATION_TAG = 3;

    public static final int JOBCOOKIECAN_TAG = 4;

    public static final int SETTING_TAG = 5;

    public static final int JOBDISCOVER_TAG = 999;

    /**
     * Message code that the static handler answers by rebuilding the menu entries for the current
     * login state; any other code is ignored.
     */
    public static final int USER_STATUS_HAS_CHANGED = 4010;

    /**
     * TAGSNAME and both icon arrays are parallel: index i belongs to the tag constant with value
     * i, from MAINPAGE_TAG 0 to SETTING_TAG 5.
     */
    public static final String[] TAGSNAME = new String[]{"首页", "职位搜索", "简历管理",
            "应聘情况", "职位收藏", "设置"};



    public static final int[] DRABLE_ICON_DISSELECTED = new int[]{R.drawable.icohome, R.drawable.icosearch,
            R.drawable.icoresume, R.drawable.icoapply, R.drawable.icocollect, R.drawable.icosetting};

    public static final int[] DRABLE_ICON_SELECTED = new int[]{R.drawable.icohome_h, R.drawable.icosearch_h,
            R.drawable.icoresume_h, R.drawable.icoapply_h, R.drawable.icocollect_h, R.drawable.icosetting_h};

    /**
     * Reassigned on every onCreateView, so it always points at the handler of the most recently
     * created view and is null until the first one.
     */
    public static Handler JFmentMenuHandler;

    private View mJFView;

    private AptNavMenu mApt;

    private ListView mListView;

    private AdapterView.OnItemClickListener mLvClickListener;

    private LinearLayout jfm_menu_head_logined;

    private LinearLayout jfm_menu_head_unlogin;

    private LinearLayout jfm_menu_head_btn;

    private TextView registtv;

    private TextView logintv;

    private ImageView nImgPerLog;

    // Menu entries shown while the user is not logged in
    private final int[] BEFORELOGINSTATUS = new int[]{MAINPAGE_TAG,
            SEARCHTAG_TAG, SETTING_TAG};

    /**
     * Entries are always added with the unselected icons; DRABLE_ICON_SELECTED is not read
     * anywhere in this class.
     */
    private final int[] TAGSDRAWABLES = DRABLE_ICON_DISSELECTED;

    @Override

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        mJFView = inflater.inflate(R.layout.jfm_menu, container, false);

        mListView = (ListView) mJFView.findViewById(R.id.lv_jfm_menu);
        mApt = new AptNavMenu(getActivity());
        // initApt fills the adapter before the ListView gets it, so the first layout already shows
        // the right entries.
        initApt();
        mListView.setAdapter(mApt);


        // The no-argument Handler binds to the looper of the calling thread, the main thread here,
        // so handleMessage may touch the adapter directly.
        JFmentMenuHandler = new Handler() {

            @Override
            public void handleMessage(Message msg) {

                switch (msg.what) {
                    case USER_STATUS_HAS_CHANGED:
                        initApt();
                        break;
                    default:
                        break;
                }
            }

        };
        return mJFView;

    }

    public String getCurAptItemName() {

        return mApt.getCurItemName();
    }

    @Override
    public void onResume() {

        super.onResume();
        // Reattached on each resume, so a listener passed to setLvClickListener after the view
        // resumed only takes effect on the next resume.
        mListView.setOnItemClickListener(mLvClickListener);

    }

    public void setAptMenuIndex(int aIndex) {

        // Does nothing before onCreateView has created the adapter.
        if (mApt != null) {
            mApt.setIndex(aIndex);
            mApt.notifyDataSetChanged();
        }
    }

    /**
     * Rebuilds the adapter entries from the current login state and carries the selection over.
     * Logged in: all six entries. Logged out: only home, search and settings.
     */
    private void initApt() {


        int currentIndex = 0;

        if (mApt != null) {
            currentIndex = mApt.getIndex();
        }


        // Without user info the adapter keeps whatever entries it already has.
        if (ActBase.getVoUserInfo() != null) {

            // Cleared first because the handler can trigger this again on an adapter that is
            // already filled.
            mApt.removeALL();
            if (ActBase.getVoUserInfo().mLogin) {
                for (int i = 0; i < TAGSNAME.length; i++) {
                    mApt.addItem(TAGSNAME[i], null, TAGSDRAWABLES[i]);
                }


                if (mApt != null) {

                    // The old position is read as a position in the logged-out list and mapped to
                    // its tag. For example, position 2 (settings) becomes SETTING_TAG 5, so the
                    // same entry stays selected after the list grows.
                    mApt.setIndex(BEFORELOGINSTATUS[currentIndex]);
                    mApt.notifyDataSetChanged();
                }
            } else {
                // Each of the three entries takes its name and icon by tag value, not by loop
                // position.
                for (int i = 0; i < BEFORELOGINSTATUS.length; i++) {
                    mApt.addItem(TAGSNAME[BEFORELOGINSTATUS[i]], null,
                            TAGSDRAWABLES[BEFORELOGINSTATUS[i]]);
                }


                if (mApt != null) {
                    // The selection goes back to the first entry, home.
                    mApt.setIndex(0);
                    mApt.notifyDataSetChanged();
                }
            }
        }
    }


    /**
     * One listener serves all four header views, so it has to tell them apart by the view it
     * receives. The fields are only set once initValue has run.
     */
    public void setOnClickCallback(View.OnClickListener listener) {

        logintv.setOnClickListener(listener);
        registtv.setOnClickListener(listener);
        nImgPerLog.setOnClickListener(listener);
        jfm_menu_head_btn.setOnClickListener(listener);

    }

    /**
     * 
     * 初始化左边侧滑的组件
     * 
     * 
     * 
     */

    public void initValue(View.OnClickListener aListener) {

        // Only works after onCreateView has set mJFView; before that the whole call is skipped,
        // including setting the click callback.
        if (mJFView != null) {

            jfm_menu_head_logined = (LinearLayout) mJFView
                    .findViewById(R.id.jfm_menu_head_logined);
            jfm_menu_head_unlogin = (LinearLayout) mJFView
                    .findViewById(R.id.jfm_menu_head_unlogin);
            jfm_menu_head_btn = (LinearLayout) mJFView
                    .findViewById(R.id.jfm_menu_userinfo_btn);
            registtv = (TextView) mJFView.findViewById(R.id.tv_menu_regist);
            logintv = (TextView) mJFView.findViewById(R.id.tv_menu_login);
            nImgPerLog = (ImageView) mJFView.findViewById(R.id.img_menu_head);

            TextView nTvPhone = (TextView) mJFView.findViewById(R.id.tv_menu_phone);
            TextView nTvMail = (TextView) mJFView.findViewById(R.id.tv_menu_mail);
            TextView nTvName = (TextView) mJFView.findViewById(R.id.tv_menu_name);
            Bitmap nImg = null;
            // Runs before any of the photo fields below are read.
            ActBase.initPhotoName();
            // Uses a photo only when logged in. The local photo path wins; otherwise the directory
            // path is joined with the photo name.
            if(ActMain.getVoUserInfo()!=null && ActMain.getVoUserInfo().mLocPhotoPath!=null && ActMain.getVoUserInfo().mLogin){
                nImg = BitmapFactory.decodeFile(ActMain.getVoUserInfo().mLocPhotoPath);
            }else if(ActMain.getVoUserInfo()!=null && ActMain.getVoUserInfo().mPhotoPath!=null && ActMain.getVoUserInfo().mLogin ){
                nImg = BitmapFactory.decodeFile(ActMain.getVoUserInfo().mPhotoPath  + "/" + ActMain.getVoUserInfo().mPhotoName);
            }
            // decodeFile returns null when the file is missing or can't be decoded, so the default
            // head image is used in that case as well.
            if(nImg==null)
                nImg = BitmapFactory.decodeResource(getResources(),R.drawable.home_default_headv3);
            nImg = ComUtil.toRoundBitmap(nImg);
            nImgPerLog.setImageBitmap(nImg);

            // Exactly one of the two header layouts is visible, chosen by the same login check as
            // the menu entries.
            if (ActBase.getVoUserInfo() != null && ActBase
                    .getVoUserInfo().mLogin) {
                nTvMail.setText(ActBase.getVoUserInfo().mEmail);
                nTvPhone.setText(ActBase.getVoUserInfo().mMobile);
                nTvName.setText(ActBase.getVoUserInfo().mPerName);

                jfm_menu_head_unlogin.setVisibility(View.GONE);
                jfm_menu_head_logined.setVisibility(View.VISIBLE);

            } else {
                // A single space blanks the fields while the logged-out header is shown.
                nTvMail.setText(" ");
                nTvPhone.setText(" ");
                nTvName.setText(" ");
                jfm_menu_head_unlogin.setVisibility(View.VISIBLE);
                jfm_menu_head_logined.setVisibility(View.GONE);

            }

            setOnClickCallback(aListener);
        }
    }

    public AdapterView.OnItemClickListener getLvClickListener() {

        return mLvClickListener;
    }

    public void setLvClickListener(AdapterView.OnItemClickListener aListener) {

        mLvClickListener = aListener;
    }

    @Override
    public void initMenuLeft(View aView) {

    }


    /**
     * Returns null until some instance has run onCreateView.
     */
    public static Handler getJFmentMenuHandler() {

        return JFmentMenuHandler;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {


        super.onActivityResult(requestCode, resultCode, data);
    }
}
