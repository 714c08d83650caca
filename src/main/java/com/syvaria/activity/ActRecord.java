/*
 * Shows one of several paged record lists, picked by the layout_id extra, and handles opening,
 * filtering and deleting its rows. On the first load getData builds a request object that matches
 * the layout and sends it with this activity as the callback; onPostExecute then appends the
 * returned rows to the adapter and updates the footer, the count banner, the resume filter list or
 * the interview calendar. The shared mPropt field is both the live request and the holder of its
 * paging counters and results, and setting it to null makes the next getData start again from page
 * 1. isDeling routes a response to the delete path or the list path. The calendar is built from
 * months in initDayOfMonth, turned into views in showBannerView, and tracked through onChanged and
 * selectedBanner, which resets the request with the picked date as a filter.
 */
package com.syvaria.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.syvaria.adapter.AptComSelItem;
import com.syvaria.adapter.AptRecord;
import com.syvaria.android.R;
import com.syvaria.model.propt.ProptApplyHis;
import com.syvaria.model.propt.ProptBanner;
import com.syvaria.model.propt.ProptBase;
import com.syvaria.model.propt.ProptDelApply;
import com.syvaria.model.propt.ProptDelInValids;
import com.syvaria.model.propt.ProptDelInvite;
import com.syvaria.model.propt.ProptDelPostCols;
import com.syvaria.model.propt.ProptInvite;
import com.syvaria.model.propt.ProptMsg;
import com.syvaria.model.propt.ProptMsgDel;
import com.syvaria.model.propt.ProptPerSearchers;
import com.syvaria.model.propt.ProptPostCols;
import com.syvaria.model.propt.ProptRecordBase;
import com.syvaria.model.propt.ProptResumeCheck;
import com.syvaria.model.propt.ProptSendOutResume;
import com.syvaria.model.propt.ProptSendOutResumeDel;
import com.syvaria.model.vo.VoBanner;
import com.syvaria.model.vo.VoCheckResume;
import com.syvaria.model.vo.VoInvite;
import com.syvaria.model.vo.VoMsgItem;
import com.syvaria.model.vo.VoPerSearcher;
import com.syvaria.model.vo.VoPostCollect;
import com.syvaria.model.vo.VoRecordApply;
import com.syvaria.net.NetDataSet;
import com.syvaria.net.NetTaskCallBack;
import com.syvaria.until.AnimatorUtil;
import com.syvaria.until.ClientInfo;
import com.syvaria.until.JcnLog;
import com.syvaria.until.MyCoreApplication;
import com.syvaria.view.ComfirmDialog;
import com.syvaria.view.PageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

// 申请记录/收藏记录
// 外联参数：layout_id
// 面试邀请:邀请+面试日程+谁查看简历 layoutId == R.layout.lt_record_invite_item
public class ActRecord extends ActBase implements  NetTaskCallBack, View.OnClickListener, PageView.PageChangeCallBack {

    /**
     * Set in onCreate and cleared in onDestroy, so it points at the most recently created
     * instance; opening the schedule from the invite list creates a second instance that takes it
     * over.
     */
    public static ActRecord sInstance;

    /**
     * Only the message request reads this; when true it also sends the user's name, pw and the
     * news flag.
     */
    private boolean mNewMsg;
    /**
     * Picks the row layout for the adapter, the request class in getData, the click target for a
     * row, the role of the top-right button and the delete request in doDelete; every branch
     * compares it with an R.layout constant, and a value none of them match leaves the list
     * without a request.
     */
    private int mLayoutId;
    private String mTitleStr;
    private ListView mListView;
    private PageView mPageView;
    private Button mBtn, mBtnDel, mBtnDelAll, mBtnLeft, mBtnRigtht;
    private AptRecord mApt;
    private View mFooterView;
    private View mViewSelected, mViewToday, mDelView;
    private TextView mTvCnt;
    private View mCntView;

    /**
     * Empty means no date filter. When set, it holds a day cell's tag in the yyyy-MM-dd form made
     * by getDate, and it is copied into a ProptBanner only when that request is built.
     */
    private String mSelectDate = ""; // 面试邀请日程筛选
    /**
     * Null means the next getData builds a fresh request; once built, it keeps the page number,
     * the page and total counts and the lists the response filled in.
     */
    private ProptRecordBase mPropt;

    /**
     * mApplyIndex indexes the five tab arrays, mCntHeight caches the count banner's height after
     * the first read, and mResumeIndex is the chosen position in mDataList, where 0 means every
     * resume.
     */
    private int mApplyIndex = 0, mCntHeight = 0,mResumeIndex=0;
    /**
     * True while rows show checkboxes; row clicks then toggle selection instead of opening a
     * detail screen.
     */
    private boolean isDel = false;
    /**
     * Labels for the top-right button outside edit mode and on entering it; the entry path then
     * overwrites the label with the select-all text.
     */
    private String[] mBtnTxt = {"管理", "取消"};
    /**
     * Choices for the resume filter dialog. The first entry is always the all-resumes label and
     * the rest are the key names of the latest response's mResumeMap; the list is also handed to
     * the adapter with each page.
     */
    private List<String> mDataList;

    private LayoutInflater mInflater;
    private ProgressBar nPb;
    /**
     * Maps a yyyy-MM-dd date to the status digit from the response's date list; 1 draws
     * img_point_1 on that day's cell, any other value img_point_0.
     */
    private HashMap<String, Integer> mHmStatus;
    /**
     * One entry per month page of the calendar, in order, from three months before the current
     * month to the end month found in initDayOfMonth.
     */
    private List<DayOfMonth> mDmList;
    /**
     * Every day cell of every page in creation order; a cell's view_index tag equals its position
     * here, which the adjacent-month click handling depends on.
     */
    private List<View> mDayList;
    /**
     * Set just before a delete request is sent and cleared after any response or when getData
     * sends a list request, so onPostExecute can tell which kind of reply arrived.
     */
    private boolean isDeling = false;
    /**
     * Decides whether the next press of the top-right button in edit mode selects every row
     * (false) or clears the selection (true).
     */
    private boolean isDelAll = false;
    /**
     * This and the next three arrays run in parallel: position i is the same tab in each, in the
     * order of the onClick cases that call reloadApply(0) to reloadApply(4).
     */
    private int[] mTabTvIds = {R.id.tv_record_all, R.id.tv_record_wck, R.id.tv_record_yck, R.id.tv_record_yyy, R.id.tv_record_bhs};
    private int[] mTabLineIds = {R.id.line_record_all, R.id.line_record_wck, R.id.line_record_yck, R.id.line_record_yyy, R.id.line_record_bhs};
    private int[] mTabLinearIds = {R.id.linear_record_all, R.id.linear_record_wck, R.id.linear_record_yck, R.id.linear_record_yyy, R.id.linear_record_bhs};
    /**
     * Example: the second tab (index 1) sends flag 4 and the fourth tab (index 3) sends flag 1.
     */
    private int[] mRecordApplyIds = {0, 4, 3, 1, 2}; // 各tab对应的申请记录flag

    /**
     * Index of the month page now in view; onChanged moves it by the page step it receives.
     */
    private int mPageViewIndex = 0;
    /**
     * Page holding today's date, set while the calendar is built; the today and last-7-days
     * buttons jump back to it.
     */
    private int mPageViewTodayIndex = 0;
    /**
     * Page at which the last day was picked; -1 until today's cell is found. Reopening the
     * calendar scrolls back to it.
     */
    private int mOpenPage = -1;

    private String mPerIds = ""; // 申请发职位-选中的简历ids
    /**
     * Maps a resume name shown in mDataList to the id string sent as the resume filter; it is
     * replaced by each apply or resume-check response.
     */
    public HashMap<String, String> mResumeMap = null; // 申请发职位-简历筛选Id

    /**
     * Reads the extras, builds the adapter, the footer and the row click handling, sets up the
     * top-right button for the list type, and then asks for the first page.
     */
    @Override
    public void onCreate(Bundle aBundle) {
        super.onCreate(aBundle);
        sInstance = this;
        Intent nIntent = getIntent();
        mInflater = getLayoutInflater();
        mLayoutId = nIntent.getIntExtra("layout_id", 0);
        mTitleStr = nIntent.getStringExtra("title");
        mNewMsg = nIntent.getBooleanExtra("isNewMsg", false);   // 个人消息用到：新消息
        setContentView(R.layout.act_record);
        findViewById(R.id.view_head).setVisibility(View.VISIBLE);

        mApt = new AptRecord(mLayoutId, this);
        // The footer doubles as the load-more control, the progress indicator and the empty or
        // failed panels switched by setFooterStatus.
        mFooterView = LayoutInflater.from(this).inflate(R.layout.view_post_lv_footer, null);
        mFooterView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Loads the next page only while pages remain or the page count is negative.
                // Example: with 3 pages and page 3 already loaded, 3 > 3 is false and nothing is
                // sent.
                if (mPropt != null && (mPropt.getPageCnt() > mPropt.getPageNo() ||
                        mPropt.getPageCnt() < 0)) {
                    getData();
                }
            }
        });
        mListView = (ListView) findViewById(R.id.lv_record);
        // The footer is added before setAdapter, which older ListView versions require for footers
        // to appear.
        mListView.addFooterView(mFooterView);
        mListView.setAdapter(mApt);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            // Holds whichever delete checkbox the clicked row contains; each row layout carries at
            // most one of the four ids tried below.
            CheckBox temcheck;

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

                // In edit mode the first of the four checkbox ids found in the row decides the
                // toggle. The map is keyed by the row's item with its position as value, so a
                // checked box removes the item and an unchecked one adds it.
                if (mApt.isDel() && ((temcheck = (CheckBox) arg1.findViewById(R.id.cb_send_out_del)) != null ||
                        (temcheck = (CheckBox) arg1.findViewById(R.id.cb_post_col_del)) != null ||
                        (temcheck = (CheckBox) arg1.findViewById(R.id.cb_invite_delete)) != null ||
                        (temcheck = (CheckBox) arg1.findViewById(R.id.cb_msg_del)) != null)) {

                    if (temcheck.isChecked()) {
                        mApt.getHashMap().remove(mApt.getVoItem(arg2));
                    } else {
                        mApt.getHashMap().put(mApt.getVoItem(arg2), arg2);
                    }
                    mApt.notifyDataSetChanged();

                    // The delete button shows the selection size, for example two selected rows
                    // give the label with (2) and the filled background.
                    if (mApt.getHashMap().size() > 0) {
                        mBtnDel.setBackgroundResource(R.drawable.sel_can_del_have);
                        mBtnDel.setText("删除 (" + mApt.getHashMap().size() + ")");
                    } else {
                        mBtnDel.setBackgroundResource(R.drawable.sel_can_del_null);
                        mBtnDel.setText("删除");
                    }

                } else {
                    // Outside edit mode, or in a row without a delete checkbox, a click opens the
                    // screen that fits the list type; layouts without a case here do nothing.
                    switch (mLayoutId) {
                        case R.layout.lt__message_item: // 个人消息
                            VoMsgItem nVo = (VoMsgItem) mApt.getVoItem(arg2);
                            if (nVo != null) {
                                Intent nIntent = new Intent();
                                nIntent.putExtra("refId", nVo.mRefId);
                                nIntent.putExtra("isSystemFlag", nVo.mSystemFlag);
                                nIntent.setClass(ActRecord.this, ActMsgDetail.class);
                                startActivity(nIntent);
                            }
                            break;
                        case R.layout.lt_persearcher_item: // 搜索订阅-搜索结果
                            VoPerSearcher nVo1 = (VoPerSearcher) mApt.getVoItem(arg2);
                            Intent nIntent1 = new Intent();
                            nIntent1.putExtra("is_per_search", true);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("VoPerSearcher", nVo1);
                            nIntent1.putExtras(bundle);
                            nIntent1.setClass(ActRecord.this, ActSearchResult.class);
                            startActivity(nIntent1);
                            break;
                        case R.layout.lt_post_col_item: // 有效职位关注
                            VoPostCollect nPvo = (VoPostCollect) mApt.getVoItem(arg2);
                            // Only a position whose state is 0 opens the post screen; rows with
                            // any other state ignore the click.
                            if (nPvo.mPosState == 0) {
                                Intent nIntent3 = new Intent();
                                nIntent3.setClass(ActRecord.this, ActPostGroup.class);
                                nIntent3.putExtra("com_id", String.valueOf(nPvo.mComId));
                                nIntent3.putExtra("post_id", String.valueOf(nPvo.mPosId));
                                startActivity(nIntent3);
                            }
                            break;
                        case R.layout.lt_banner_item: // 面试邀请
                            VoBanner nVo3 = (VoBanner) mApt.getVoItem(arg2);
                            // A banner row without a post id is not opened; the company id is sent
                            // empty because only the post id is known here.
                            if (nVo3.mPosId != null) {
                                Intent nIntent = new Intent();
                                nIntent.setClass(ActRecord.this, ActPostGroup.class);
                                nIntent.putExtra("com_id", "");
                                nIntent.putExtra("post_id", String.valueOf(nVo3.mPosId));
                                nIntent.putExtra("bidding", false);
                                startActivity(nIntent);
                            }
                            break;
                        case R.layout.lt_record_invite_item: // 邀请+面试日程+谁查看简历
                            VoInvite nVo2 = (VoInvite) mApt.getVoItem(arg2);
                            // A post id of 0 leaves nothing to open, so the click stops here.
                            if (nVo2.mPosId == 0) {
                                return;
                            }

                            Intent nIntent = new Intent();
                            nIntent.setClass(ActRecord.this, ActPostGroup.class);
                            nIntent.putExtra("com_id", String.valueOf(nVo2.mComId));
                            nIntent.putExtra("post_id", String.valueOf(nVo2.mPosId));
                            nIntent.putExtra("bidding", false);
                            startActivity(nIntent);
                            break;
                        case R.layout.lt_resume_check_item: // 谁查看简历
                            // Rows of who viewed the resume open the company detail screen instead
                            // of a post.
                            VoCheckResume nVo4 = (VoCheckResume) mApt.getVoItem(arg2);
                            Intent nIntent2 = new Intent();
                            nIntent2.setClass(ActRecord.this, ActPostCpyDetail.class);
                            nIntent2.putExtra("cpy_id", String.valueOf(nVo4.mComId));
                            nIntent2.putExtra("cpy_info", true);
                            startActivity(nIntent2);
                            break;
                        case R.layout.lt_record_apply_item: // 发过的简历
                            Intent nIntent3 = new Intent();
                            VoRecordApply nVo5 = (VoRecordApply) mApt.getVoItem(arg2);
                            if (nVo5.mPosState == 0) {
                                nIntent3.setClass(ActRecord.this, ActPostGroup.class);
                                nIntent3.putExtra("com_id", String.valueOf(nVo5.mComId));
                                nIntent3.putExtra("post_id", String.valueOf(nVo5.mPosId));
                                nIntent3.putExtra("bidding", false);
                                startActivity(nIntent3);
                            }
                            break;
                    }
                }
            }
        });

        // These three list types support edit mode: the top-right button enters it and the bottom
        // panel with the delete and delete-invalid buttons is wired up.
        if (mLayoutId == R.layout.lt_post_col_item || R.layout.lt__message_item == mLayoutId
                || mLayoutId == R.layout.lt_resume_send_out_item) { // 个人消息，屏蔽的单位，收藏（编辑模式）
            mBtn = (Button) findViewById(R.id.btn_main_right_menu_1);
            mBtn.setOnClickListener(this);
            mBtn.setVisibility(View.VISIBLE);

            mBtn.setText(mBtnTxt[0]);
            mBtnDel = (Button) findViewById(R.id.btn_record_del);
            mBtnDel.setOnClickListener(this);

            mBtnDelAll = (Button) findViewById(R.id.btn_record_del_all);
            mBtnDelAll.setOnClickListener(this);
            mDelView = findViewById(R.id.linear_record_del);

        } else if (mLayoutId == R.layout.lt_banner_item) { // 面试邀请
            mBtn = (Button) findViewById(R.id.btn_main_right_menu_1);
            mBtn.setVisibility(View.VISIBLE);
            mBtn.setOnClickListener(this);
            // The adapter gets this activity as its listener; onClick has cases for the row
            // buttons btn_invite_check, btn_banner_check and btn_apply_check.
            mApt.mListener = this;

            Drawable drawableTop = getResources().getDrawable(R.drawable.ico_banner_bg);
            // The icon is placed on the button's right side, with no drawable on the other sides.
            mBtn.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableTop, null);

        } else if (mLayoutId == R.layout.lt_record_apply_item || mLayoutId == R.layout.lt_resume_check_item) {  // 发过的简历、谁查看简历-简历筛选
            mBtn = (Button) findViewById(R.id.btn_main_right_menu_1);
            mBtn.setVisibility(View.VISIBLE);
            mBtn.setOnClickListener(this);
            mApt.mListener = this;

            Drawable drawableTop = getResources().getDrawable(R.drawable.ico_record);
            mBtn.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableTop, null);

        } else if (mLayoutId == R.layout.lt_record_invite_item) { // 日程表
            mBtn = (Button) findViewById(R.id.btn_main_right_menu_1);
            mBtn.setOnClickListener(this);
            mBtn.setVisibility(View.VISIBLE);
            mBtn.setText("日程表");

            mApt.mListener = this;
            findViewById(R.id.rl_banner_bg).setOnClickListener(this);
        }

        // tab
        findViewById(R.id.linear_record_tab).setVisibility(View.GONE);
        // mDataList has to exist before getData, because its response handling adds to and clears
        // it.
        initSpinnerData();
        setTabView();

        getData();

        // The left text action acts as the cancel control of edit mode; it stays hidden until edit
        // mode starts, and then the back control is hidden instead.
        initLeftTvFinish(" ");
        initLeftTv("取消", this);
        setLeftTvVisible(View.GONE);

        setTitle(mTitleStr);

        // The total-count banner stays hidden until a first page with a positive total arrives.
        mCntView = findViewById(R.id.linear_record_cnt);
        mTvCnt = (TextView) findViewById(R.id.tv_record_cnt);
        mCntView.setVisibility(View.GONE);

        // Tab clicks are wired for every list type, though the tab row is only made visible for
        // apply records.
        for (int i = 0; i < mTabLinearIds.length; i++) {
            findViewById(mTabLinearIds[i]).setOnClickListener(this);
        }

    }

    /**
     * Updates the footer after a request. isBusy shows only the progress bar; otherwise ok
     * (whether the last response succeeded) and the adapter's row count pick one of three states:
     * rows present, or a failure with rows, shows the top-right button; success with no rows shows
     * the no-data panel; failure with no rows shows the retry panel. aMsg, when given, replaces
     * the load-more text.
     */
    private void setFooterStatus(String aMsg, boolean isBusy, boolean ok) {

        // Both panels are hidden first so that only the branch chosen below can show one of them.
        mFooterView.findViewById(R.id.linear_null_fail).setVisibility(View.GONE);
        mFooterView.findViewById(R.id.linear_no_data).setVisibility(View.GONE);

        if (mPropt == null || mFooterView == null) {
            return;
        }
        TextView nTvMsg = (TextView) mFooterView.findViewById(R.id.tv_listfoot_more);
        nPb = (ProgressBar) mFooterView.findViewById(R.id.pb_listfoot);
        if (!isBusy) {
            nPb.setVisibility(View.GONE);
            nTvMsg.setVisibility(View.VISIBLE);
            // Example: with page 2 of 5 loaded the footer reads click to load more; with page 5 of
            // 5 it reads that all records are loaded.
            if (mPropt.getPageNo() >= mPropt.getPageCnt()) {
                nTvMsg.setText("已加载所有记录");
            } else {
                nTvMsg.setText("点击加载更多记录");
            }

            // 第一次加载失败
            if ((mApt != null && mApt.getCount() >= 1) || ok) {
                // Reached with rows present or ok true; the inner test is false only for ok true
                // and zero rows, which is the no-data case.
                if ((mApt != null && mApt.getCount() >= 1) || !ok) {
                    if (mBtn != null) {
                        mBtn.setVisibility(View.VISIBLE);
                    }
                } else {
                    mFooterView.findViewById(R.id.mlinear_listfoot).setVisibility(View.GONE);
                    mFooterView.findViewById(R.id.linear_no_data).setVisibility(View.VISIBLE);
                }
            } else {
                // Dropping the request here makes the retry build a new one from page 0.
                this.mPropt = null;
                mFooterView.findViewById(R.id.mlinear_listfoot).setVisibility(View.GONE);
                mFooterView.findViewById(R.id.linear_null_fail).setVisibility(View.VISIBLE);
                // A new retry listener is set on every empty failure; it restores the load-more
                // area and calls getData, which builds a fresh request because mPropt was dropped
                // above.
                mFooterView.findViewById(R.id.btn_fail_load).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        mFooterView.findViewById(R.id.linear_null_fail).setVisibility(View.GONE);
                        mFooterView.findViewById(R.id.mlinear_listfoot).setVisibility(View.VISIBLE);
                        getData();
                    }
                });
            }

            if (aMsg != null) {
                nTvMsg.setText(aMsg);
            }
        } else {
            // The busy state hides the text so only the spinner shows while a page is on its way.
            nPb.setVisibility(View.VISIBLE);
            nTvMsg.setVisibility(View.GONE);
        }
        // 有日程数据或正在删除时保持按钮可见
        if ((mDmList != null && mDmList.size() > 0) || isDeling) {
            mBtn.setVisibility(View.VISIBLE);
        }
    }

    // 初始化spinner数据
    private void initSpinnerData() {
        mDataList = new ArrayList<>();
        mDataList.add("全部简历");
    }

    // 申请记录tab信息
    private void setTabView() {
        for (int i = 0; i < mTabTvIds.length; i++) {
            TextView tv = (TextView) findViewById(mTabTvIds[i]);
            View line = findViewById(mTabLineIds[i]);
            if (i == mApplyIndex) {
                tv.setTextColor(getResources().getColorStateList(R.color.common_oringe));
                line.setVisibility(View.VISIBLE);
            } else {
                tv.setTextColor(getResources().getColorStateList(R.color.black));
                line.setVisibility(View.INVISIBLE);
            }
        }
    }

    // 外联加载数据
    private void getData() {
        mFooterView.findViewById(R.id.img_re_null).setVisibility(View.GONE);
        if (mPropt == null) {
            switch (mLayoutId) {

                case R.layout.lt__message_item:
                    ProptMsg msg = new ProptMsg();
                    // The message request takes the inherited mSessionId, while the other list
                    // types read the session id from getVoUserInfo().
                    msg.setSessionId(mSessionId);
                    if (mNewMsg) {
                        msg.setName(getVoUserInfo().mName);
                        msg.setPw(getVoUserInfo().mPw);
                        msg.setNews(true);
                    }
                    mPropt = msg;
                    break;
                case R.layout.lt_persearcher_item: //搜索订阅
                    ProptPerSearchers nPropt1 = new ProptPerSearchers();
                    nPropt1.setSessionId(this.getVoUserInfo().mSessionId);
                    this.mPropt = nPropt1;
                    break;
                case R.layout.lt_post_col_item: // 有效职位关注
                    ProptPostCols nProptCl = new ProptPostCols();
                    nProptCl.setSessionId(this.getVoUserInfo().mSessionId);
                    // Starting at 0 here makes the increment below ask for page 1, which
                    // onPostExecute treats as the first page.
                    nProptCl.setPageNo(0);
                    this.mPropt = nProptCl;
                    break;
                case R.layout.lt_banner_item: // 面试邀请
                    ProptBanner nProptBanner = new ProptBanner();
                    nProptBanner.setSessionId(getVoUserInfo().mSessionId);
                    // The date filter is copied only when the request is built, so selectedBanner
                    // drops mPropt to make a new date take effect.
                    nProptBanner.mSelectDate = mSelectDate;
                    mPropt = nProptBanner;
                    break;
                case R.layout.lt_record_invite_item: // 邀请+面试日程+谁查看简历

                    ProptInvite nProptInvite = new ProptInvite();
                    nProptInvite.setSessionId(this.getVoUserInfo().mSessionId);
                    nProptInvite.setPageNo(0);
                    nProptInvite.setPerResumeIds("");
                    this.mPropt = nProptInvite;
                    break;
                case R.layout.lt_resume_check_item: // 谁查看简历-简历筛选
                    ProptResumeCheck nProptRc = new ProptResumeCheck();
                    nProptRc.setSessionId(this.getVoUserInfo().mSessionId);
                    nProptRc.setPageNo(0);
                    // An empty id string asks for every resume; the filter dialog sets mPerIds to
                    // one resume's id.
                    nProptRc.setPerResumeIds(mPerIds); // 简历筛选
                    mPropt = nProptRc;
                    break;
                case R.layout.lt_record_apply_item:  // 发过的简历-简历筛选
                    ProptApplyHis nProptHis = new ProptApplyHis();
                    nProptHis.setSessionId(this.getVoUserInfo().mSessionId);
                    nProptHis.setPageNo(0);
                    nProptHis.setPerResumeIds(mPerIds); // 简历筛选
                    // Example: with the fourth tab selected, mApplyIndex is 3 and the flag sent is
                    // 1.
                    nProptHis.setFlag(mRecordApplyIds[mApplyIndex]);  // tab筛选
                    mPropt = nProptHis;
                    break;
                case R.layout.lt_resume_send_out_item: // 屏蔽的单位
                    ProptSendOutResume nProptSr = new ProptSendOutResume();
                    nProptSr.setSessionId(this.getVoUserInfo().mSessionId);
                    nProptSr.setPageNo(0);
                    nProptSr.setPerResumeIds(""); // 简历筛选
                    mPropt = nProptSr;

                    break;
            }
        }

        if (mPropt != null) {
            // Pages are 1-based: a fresh request starts at 0, so the first call asks for page 1,
            // and onPostExecute treats getPageNo() == 1 as the first page. The number advances
            // before the response arrives; a failed load counts it back.
            mPropt.setPageNo(mPropt.getPageNo() + 1);
            this.doNetWork(ClientInfo.isCmwapNet, this, mPropt);
            // Sending a list request clears the delete flag so that this request's reply is
            // handled as list data.
            isDeling = false;
        }


    }

    /**
     * Removes deleted rows locally instead of reloading: a request with id 10020 removes rows
     * through deleteValidVo, any other removes the rows selected in the adapter's map.
     */
    private void AfterDelete(ProptBase aPropt) {
        // 10020：删除无效记录的请求
        if (aPropt.getPROPT_ID() == 10020) {
            mApt.deleteValidVo();
        } else {
            mApt.deleteHashMapVo();
        }
    }

    /**
     * Handles every reply, whether list page or delete. getResponseData reports success; the
     * delete branch works on the request held by mNetProcess, while the list branch reads counts
     * and rows from mPropt, which holds the page that was just requested.
     */
    @Override
    public void onPostExecute(NetDataSet result) {
        boolean ok = getResponseData();
        if (ok) {
            if (isDeling) {
                showToastLong(this, "删除成功");
                // Page 0 means the next load-more asks for page 1 again. Example: after a delete
                // with 3 pages, a footer click sees 3 > 0, sends page 1, and the first-page branch
                // clears the adapter and reloads from the top.
                mPropt.setPageNo(0);
                AfterDelete(mNetProcess.getPropt());
                mBtnDel.setBackgroundResource(R.drawable.sel_can_del_null);
                mBtnDel.setText("删除");
            } else {

                // Only the first page clears the adapter, so a rebuilt request replaces old rows,
                // while later pages are appended.
                if (mPropt.getPageNo() == 1) {
                    if (mLayoutId == R.layout.lt_record_apply_item) {
                        if (mPropt.getTtlCnt() > 0) {
                            findViewById(R.id.linear_record_tab).setVisibility(View.VISIBLE);
                        }
                    }

                    mApt.clearItems();
                    // The message and post-collect lists never show the count banner, and neither
                    // does a list whose total is 0 or less.
                    if (mLayoutId == R.layout.lt__message_item || mLayoutId == R.layout.lt_post_col_item
                            || mPropt.getTtlCnt() <= 0) {
                        mCntView.setVisibility(View.GONE);
                    } else {
                        // 共有X条记录
                        mCntView.setVisibility(View.VISIBLE);
                        // The height is read from the layout params only once and reused for both
                        // animation calls on every later first page.
                        if (mCntHeight == 0) {
                            mCntHeight = mCntView.getLayoutParams().height;
                        }
                        AnimatorUtil.animHeightToView(this, mCntView, true, 0, mCntHeight);
                        mTvCnt.setText("共有 " + mPropt.getTtlCnt() + " 条记录");
                        AnimatorUtil.animHeightToView(this, mCntView, false, 1500, mCntHeight);
                    }
                    if (mLayoutId == R.layout.lt_banner_item) { // 面试邀请
                        ProptBanner propt = (ProptBanner) mPropt;
                        // Each entry has the form date:count_status; for example yyyy-MM-dd:3_1
                        // puts 3 under that date in the adapter's map and 1 in mHmStatus. lastDate
                        // ends as the date of the last entry, which sets the calendar's end month.
                        if (propt.mDates != null) {
                            HashMap<String, Integer> hm = new HashMap<>();
                            mHmStatus = new HashMap<>();
                            String lastDate = "";
                            for (String s : propt.mDates) {
                                String[] ds = s.split(":");
                                lastDate = ds[0];
                                ds = ds[1].split("_");
                                hm.put(lastDate, Integer.valueOf(ds[0]));
                                mHmStatus.put(lastDate, Integer.valueOf(ds[1]));
                            }
                            mApt.mHmBanner = hm;
                            // A date that fails to parse is only logged, and mDmList keeps
                            // whatever it held before.
                            try {
                                initDayOfMonth(lastDate);
                            } catch (Exception ex) {
                                JcnLog.jLog(ex.getMessage());
                            }
                        }
                    }
                }

                // The schedule bar is shown once any invite total is positive; it is never hidden
                // again here.
                if (mLayoutId == R.layout.lt_record_invite_item) { // 邀请+面试日程+谁查看简历
                    if (mPropt.getTtlCnt() > 0) {   // 面试日程显示
                        findViewById(R.id.rl_banner_bg).setVisibility(View.VISIBLE);
                    }
                }

                if (mApt != null) {
                    // Appends the rows of the page just received; mDataList is passed along with
                    // them.
                    mApt.addItems(mPropt.getLists(), mDataList);
                    // When the adapter already has a resume name set, its filtered list is rebuilt
                    // so the new rows are included.
                    if (mApt.getResumeName() != null) {
                        mApt.initListTmp();
                    }
                }

                // The filter choices are rebuilt from scratch on every apply-record page, always
                // starting with the all-resumes entry, and mResumeMap is replaced by the
                // response's map so that the names and ids stay paired.
                if (mLayoutId == R.layout.lt_record_apply_item) { // 发过的简历-简历筛选

                    mDataList.clear();
                    mDataList.add("全部简历");

                    ProptApplyHis tmp = (ProptApplyHis) this.mPropt;
                    Iterator<String> iter = tmp.mResumeMap.keySet().iterator();
                    this.mResumeMap = tmp.mResumeMap;

                    while (iter.hasNext()) {
                        String name = iter.next();
                        mDataList.add(name);
                    }
                }

                // The same rebuild for the resume-check list, which leaves mResumeMap and the
                // names untouched when the response carries no map.
                if (mLayoutId == R.layout.lt_resume_check_item) { // 谁查看简历-简历筛选

                    mDataList.clear();
                    mDataList.add("全部简历");

                    ProptResumeCheck tmp = (ProptResumeCheck) this.mPropt;
                    if (tmp.mResumeMap != null) {
                        Iterator<String> iter = tmp.mResumeMap.keySet().iterator();
                        this.mResumeMap = tmp.mResumeMap;

                        while (iter.hasNext()) {
                            String name = iter.next();
                            mDataList.add(name);
                        }
                    }
                }

                // The footer is updated only for list replies; a delete reply skips it.
                setFooterStatus(null, false, ok);
            }

            mApt.notifyDataSetChanged();
            // Sets the applyTneededreflash flag on the application object after every successful
            // reply.
            if (getApplication() != null) {
                ((MyCoreApplication) getApplication()).applyTneededreflash = true;
            }
        } else {
            if (isDeling) {
                // A failed delete only reports the server message; the selection and the rows stay
                // as they were.
                showToastLong(this, "删除失败：" + mNetProcess.getPropt().getMsg());
            } else {
                // The failed page is counted again so the next load asks for it once more.
                if (mPropt != null && mPropt.getPageNo() > 0) {
                    mPropt.setPageNo(mPropt.getPageNo() - 1);
                }
                // With ok false and no rows, setFooterStatus also drops mPropt, so the retry
                // starts again from page 1.
                setFooterStatus(null, false, ok);
            }
        }

        // Cleared after both paths, so the next reply is taken for list data unless another delete
        // is sent.
        this.isDeling = false;
    }

    /**
     * Hides the top-right button and puts the footer into its busy state; the not-busy branch of
     * setFooterStatus shows the button again.
     */
    @Override
    public void onPreUpdateUI() {
        if (mBtn != null) {
            mBtn.setVisibility(View.INVISIBLE);
        }
        setFooterStatus(null, true, false);
    }

    @Override
    public void onUpdateUI(Object aObj) {
    }

    // 申请记录 切换tab
    private void reloadApply(int index) {
        if (mApplyIndex == index) {
            return;
        }
        mResumeIndex = 0;
        // The adapter is given the same flag that getData will send for this tab.
        mApt.mApplyType = mRecordApplyIds[index];
        mApplyIndex = index;
        mPerIds = "";
        mPropt = null;
        mApt.clearItems();
        mApt.notifyDataSetChanged();

        mDataList.clear();
        mDataList.add("全部简历");

        setTabView();
        getData();
    }

    // 初始化面试邀请时间(Banner)
    private void showBannerView(boolean visible) {
        if (!visible) {
            findViewById(R.id.rl_days).setVisibility(View.GONE);
            return;
        }
        findViewById(R.id.rl_days).setVisibility(View.VISIBLE);
        if (mPageView == null && mDmList != null) {
            // daysCount numbers the cells across all pages, and count is the page index of the
            // month being built, starting at -1 so the first increment gives 0.
            int daysCount = 0;
            mDayList = new ArrayList<>();
            int count = -1;
            Calendar calCur = Calendar.getInstance();

            findViewById(R.id.rl_days).setOnClickListener(this);
            // 当前月
            int c_y = calCur.get(Calendar.YEAR);
            int c_m = calCur.get(Calendar.MONTH);
            int c_d = calCur.get(Calendar.DAY_OF_MONTH);

            mPageView = (PageView) findViewById(R.id.pg_banner);
            mPageView.mListener = this;
            mBtnLeft = (Button) findViewById(R.id.btn_month_left);
            mBtnLeft.setOnClickListener(this);
            mBtnRigtht = (Button) findViewById(R.id.btn_month_right);
            mBtnRigtht.setOnClickListener(this);
            findViewById(R.id.btn_today).setOnClickListener(this);
            findViewById(R.id.btn_day_7).setOnClickListener(this);

            // Six week rows of seven cells; a month's date list from initList is a whole number of
            // weeks, so it uses four to six rows and only those rows are made visible.
            int[] linesId = {R.id.day_item_0, R.id.day_item_1, R.id.day_item_2, R.id.day_item_3, R.id.day_item_4, R.id.day_item_5};
            for (DayOfMonth dm : mDmList) {
                count++;
                View view = mInflater.inflate(R.layout.lt_banner_day_item, null);
                int index = 0;
                for (int i = 0; i < linesId.length && index < dm.mDateList.size(); i++) {
                    LinearLayout line = (LinearLayout) view.findViewById(linesId[i]);
                    line.setVisibility(View.VISIBLE);
                    int dd;
                    for (int j = 0; j < 7 && index < dm.mDateList.size(); j++) {
                        View day = mInflater.inflate(R.layout.lt_day_item, null);
                        mDayList.add(day);
                        day.setLayoutParams(new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
                        line.addView(day);
                        TextView tvDay = (TextView) day.findViewById(R.id.tv_day_value);
                        Calendar cal = Calendar.getInstance();
                        cal.setTime(dm.mDateList.get(index++));
                        dd = cal.get(Calendar.DAY_OF_MONTH);
                        tvDay.setText(String.valueOf(dd));
                        boolean sm = false;
                        int mm = cal.get(Calendar.MONTH);
                        int yy = cal.get(Calendar.YEAR);
                        // 设置非选择的月
                        if (mm != dm.mMonth) {
                            tvDay.setTextColor(getResources().getColorStateList(R.color.com_line_bg));
                            tvDay.setTag(R.color.com_line_bg);
                            if ((mm < dm.mMonth && yy == dm.mYear) || (yy < dm.mYear)) {
                                day.findViewById(R.id.linear_day_item).setTag(-1);
                            } else if ((mm > dm.mMonth && yy == dm.mYear) || (yy > dm.mYear)) {
                                day.findViewById(R.id.linear_day_item).setTag(1);
                            }
                        } else {
                            sm = true;
                            tvDay.setTextColor(getResources().getColorStateList(R.color.black));
                            tvDay.setTag(R.color.black);
                        }
                        // 设置当前天(放在本月设置后，防止重复覆盖)
                        if (dm.mYear == c_y && dm.mMonth == c_m && c_d == dd && sm) {
                            tvDay.setTextColor(getResources().getColorStateList(R.color.common_oringe));
                            mPageViewIndex = count;
                            mPageViewTodayIndex = count;
                            mOpenPage = count;
                            mViewToday = day;
                        }
                        // Months are 0-based in Calendar, hence mm + 1. Example: year Y, month
                        // index 2 and day 5 give Y-03-05, the same form as the response's date
                        // keys.
                        String hmDate = getDate(yy, mm + 1, dd, 0);
                        ImageView markView = (ImageView) day.findViewById(R.id.img_day_mark);
                        markView.setVisibility(View.INVISIBLE);
                        // 设置标记
                        if (mHmStatus.get(hmDate) != null) {
                            int ss = mHmStatus.get(hmDate);
                            markView.setVisibility(View.VISIBLE);
                            if (ss == 1) {
                                markView.setImageResource(R.drawable.img_point_1);
                            } else {
                                markView.setImageResource(R.drawable.img_point_0);
                            }
                        }
                        day.findViewById(R.id.linear_banner_item);
                        // The parent is the week row the cell was just added to.
                        day.getParent().requestDisallowInterceptTouchEvent(true);
                        day.setOnClickListener(this);
                        day.setTag(hmDate);
                        // The index tag matches the cell's position in mDayList, since both
                        // advance once per cell in the same order.
                        day.findViewById(R.id.view_index).setTag(daysCount++);
                    }
                }
                mPageView.addPage(view);
            }
            // 移动到当天
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mPageView.movePage(mPageViewIndex, 0);
                }
            }, 10);
        } else {
            // The second argument of movePage is the page distance. Example: pick a day on page 4,
            // scroll to page 2 and close; reopening moves to page 4 with a step of 2.
            if (mOpenPage != mPageViewIndex) {
                mPageView.setBaseSmoothScroll(0);
                mPageView.movePage(mOpenPage, mOpenPage - mPageViewIndex);
                mPageViewIndex = mOpenPage;
            }
        }

    }

    /**
     * Type 0 gives year-MM, plus -dd when day is above 0; any other type gives year年MM月 and
     * ignores the day. Example: year Y with month 4 and type 1 gives Y年04月, and with month 11, day
     * 7 and type 0 gives Y-11-07.
     */
    private String getDate(int year, int month, int day, int type) {
        StringBuilder sb = new StringBuilder(String.valueOf(year));
        if (type == 0) {
            sb.append("-");
            if (month < 10) {
                sb.append("0");
            }
            sb.append(month);
            if (day > 0) {
                sb.append("-");
                if (day < 10) {
                    sb.append("0");
                }
                sb.append(day);
            }
        } else {
            sb.append("年");
            if (month < 10) {
                sb.append("0");
            }
            sb.append(month);
            sb.append("月");
        }
        return sb.toString();
    }

    /**
     * Holds the top-right button's visibility between onPause and onResume.
     */
    int VISIBLEBTN = View.INVISIBLE;

    @Override
    protected void onPause() {
        // The visibility is saved before hiding the button on pause and restored on resume.
        if (mBtn != null) {
            VISIBLEBTN = mBtn.getVisibility();
            mBtn.setVisibility(View.GONE);
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        if (mBtn != null) {
            mBtn.setVisibility(VISIBLEBTN);
        }
        super.onResume();
    }

    // 初始化需要显示的日期
    private void initDayOfMonth(String lastDate) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date endDate = format.parse(lastDate);
        Calendar cal = Calendar.getInstance();
        int curY = cal.get(Calendar.YEAR), curM = cal.get(Calendar.MONTH);
        cal.setTime(endDate);
        int endY = cal.get(Calendar.YEAR), endM = cal.get(Calendar.MONTH);
        if (curY > endY) {
            endY = curY;
            endM = curM;
        } else if (curY == endY && curM > endM) {
            endM = curM;
        }
        mDmList = new ArrayList<>();

        cal = Calendar.getInstance();
        // Calendar.add rolls the year as needed, so going back three months from February gives
        // November of the previous year.
        cal.add(Calendar.MONTH, -3);
        while (true) {
            DayOfMonth dm = new DayOfMonth(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH));
            dm.initList();
            mDmList.add(dm);
            cal.add(Calendar.MONTH, 1);
            int m = cal.get(Calendar.MONTH);
            int y = cal.get(Calendar.YEAR);
            // The month just added was the last one once the next month passes the end year and
            // month.
            if (y > endY || (y == endY && m > endM)) {
                break;
            }
        }
    }

    /**
     * One calendar page: mYear with a 0-based Calendar mMonth, the dates shown on its grid, and
     * mCount, the number of those dates.
     */
    class DayOfMonth {
        public int mYear, mMonth, mCount;
        public List<Date> mDateList;

        public DayOfMonth(int year, int month) {
            this.mYear = year;
            this.mMonth = month;
            this.mCount = 0;
        }

        /**
         * Lists the dates from the Sunday on or before the 1st through the Saturday that ends the
         * month's last week, so the size is always a multiple of 7.
         */
        public void initList() {
            mDateList = new ArrayList<>();
            try {
                SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd");
                // mMonth + 1 converts the 0-based Calendar month to the month number the pattern
                // parses.
                Date beginDate = format.parse(mYear + "年" + (mMonth + 1) + "月01");

                // 拿到本月1号是星期几
                Calendar cal = Calendar.getInstance();
                cal.setTime(beginDate);
                int mm = cal.get(Calendar.MONTH);
                int yy = cal.get(Calendar.YEAR);
                int dd = cal.get(Calendar.DAY_OF_MONTH);
                JcnLog.jLog(yy + "-" + (mm + 1) + "-" + dd);
                // DAY_OF_WEEK is 1 for Sunday, so num is the number of days since Sunday. Example:
                // a month starting on a Wednesday gives 4 - 1 = 3, and the walk starts 3 days
                // earlier.
                int num = cal.get(Calendar.DAY_OF_WEEK) - 1;
                cal.add(Calendar.DAY_OF_MONTH, num * -1);
                while (true) {
                    Date date = cal.getTime();
                    mDateList.add(date);
                    cal.add(Calendar.DAY_OF_MONTH, 1);
                    mm = cal.get(Calendar.MONTH);
                    yy = cal.get(Calendar.YEAR);
                    dd = cal.get(Calendar.DAY_OF_MONTH);
                    num = cal.get(Calendar.DAY_OF_WEEK) - 1;
                    JcnLog.jLog(yy + "-" + (mm + 1) + "-" + dd);
                    mCount++;
                    // The walk stops when the next day lies in a later month and is a Sunday, so
                    // the last date added is a Saturday. The check on the year also covers
                    // December rolling into January.
                    if (((mm > mMonth && yy == mYear) || yy > mYear) && num == 0) {
                        break;
                    }
                }
                JcnLog.jLog(" =================");
            } catch (Exception ex) {
                JcnLog.jLog(ex.getMessage());
            }
        }
    }

    // 切换一个月
    @Override
    public void onChanged(int page) {
        if ((page < 0 && mPageViewIndex == 0) || (page > 0 && mPageViewIndex == (mDmList.size() - 1))) {
            return;
        }
        mPageViewIndex = mPageViewIndex + page;
        TextView dateTv = (TextView) findViewById(R.id.tv_show_day);
        DayOfMonth dm = mDmList.get(mPageViewIndex);
        String date = getDate(dm.mYear, dm.mMonth + 1, -1, 1);
        dateTv.setText(date);
        // 左右按钮的状态
        if(mPageViewIndex==0){
            mBtnLeft.setClickable(false);
            mBtnLeft.setTextColor(getResources().getColorStateList(R.color.com_line_bg));
        }else {
            mBtnLeft.setClickable(true);
            mBtnLeft.setTextColor(getResources().getColorStateList(R.color.black));
        }
        if(mPageViewIndex==(mDmList.size()-1)){
            mBtnRigtht.setClickable(false);
            mBtnRigtht.setTextColor(getResources().getColorStateList(R.color.com_line_bg));
        }else {
            mBtnRigtht.setClickable(true);
            mBtnRigtht.setTextColor(getResources().getColorStateList(R.color.black));
        }
    }

    // 选中天点击
    private void selectedBanner(View view) {
        mOpenPage = mPageViewIndex;
        if (mViewSelected != null) {
            mViewSelected.findViewById(R.id.linear_day_item).setBackgroundColor(getResources().getColor(R.color.transparent));
            TextView tv = (TextView) mViewSelected.findViewById(R.id.tv_day_value);
            // The tag holds the colour resource id saved in showBannerView, parsed back from its
            // string form.
            tv.setTextColor(getResources().getColorStateList(Integer.valueOf(tv.getTag().toString())));
        }
        // Today's cell is re-coloured after the restore, because its saved tag is black and
        // restoring a previous pick of today would otherwise lose the orange.
        if (mViewToday != null) {
            TextView tv = (TextView) mViewToday.findViewById(R.id.tv_day_value);
            tv.setTextColor(getResources().getColorStateList(R.color.common_oringe));
        }

        mViewSelected = view;
        findViewById(R.id.rl_days).setVisibility(View.GONE);
        if (view != null) {
            mViewSelected.findViewById(R.id.linear_day_item).setBackgroundResource(R.drawable.bg_circle);
            mSelectDate = view.getTag().toString();
            TextView tv = (TextView) mViewSelected.findViewById(R.id.tv_day_value);
            if (view == mViewToday) { // 当天
                tv.setTextColor(getResources().getColorStateList(R.color.day_selected_1));
            } else {
                tv.setTextColor(getResources().getColorStateList(R.color.day_selected_0));
            }
        } else {
            mSelectDate = "";
        }
        mPropt = null;
        mApt.clearItems();
        mApt.notifyDataSetChanged();
        getData();
    }

    /**
     * Dispatches clicks from the tabs, the edit panel, the calendar, the row buttons the adapter
     * forwards, the top-right button and the left text action.
     */
    @Override
    public void onClick(View arg0) {
        switch (arg0.getId()) {
            case R.id.linear_record_all: // 申请记录-全部
                reloadApply(0);
                break;
            case R.id.linear_record_wck: // 申请记录-未查看
                reloadApply(1);
                break;
            case R.id.linear_record_yck: // 申请记录-已查看
                reloadApply(2);
                break;
            case R.id.linear_record_yyy: // 申请记录-约面试
                reloadApply(3);
                break;
            case R.id.linear_record_bhs: // 申请记录-不合适
                reloadApply(4);
                break;
            case R.id.btn_record_del_all: // 删除无效的记录
                // The invalid-record delete sets an action only for apply records and post
                // collects; it marks isDeling before sending so the reply takes the delete path.
                ComfirmDialog c2;
                c2 = new ComfirmDialog(this, R.style.FullHeightDialog, getWindowManager());
                c2.setInfo("确定要删除无效的记录吗？");
                c2.show();
                c2.setOnPositive(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ProptDelInValids nPropt = new ProptDelInValids();
                        nPropt.setSessionId(getVoUserInfo().mSessionId);
                        if (mLayoutId == R.layout.lt_record_apply_item) {
                            nPropt.setAction("delVoidPosApplyHis");
                        } else if (mLayoutId == R.layout.lt_post_col_item) {
                            nPropt.setAction("delVoidPosCollect");
                        }
                        isDeling = true;
                        doNetWork(ClientInfo.isCmwapNet, ActRecord.this, nPropt);
                        c2.cancel();
                    }
                });
                c2.setDefaultNagtive();
                break;
            case R.id.btn_month_left: // 左按钮
                mPageView.frontPage();
                break;
            case R.id.btn_month_right: // 右按钮
                mPageView.nextPage();
                break;
            // The cell is picked first, then the pager moves by the distance from the shown page
            // to today's page, and both indexes are set to today's page.
            case R.id.btn_today: // 今天
                selectedBanner(mViewToday);
                mPageView.setBaseSmoothScroll(0);
                mPageView.movePage(mPageViewTodayIndex, mPageViewTodayIndex - mPageViewIndex);
                mPageViewIndex = mOpenPage = mPageViewTodayIndex;
                break;
            // Passing null clears mSelectDate, so the new request carries no date filter, and the
            // pager returns to today's page.
            case R.id.btn_day_7: // 最近7天
                selectedBanner(null);
                mPageView.setBaseSmoothScroll(0);
                mPageView.movePage(mPageViewTodayIndex, mPageViewTodayIndex - mPageViewIndex);
                mPageViewIndex = mOpenPage = mPageViewTodayIndex;
                break;
            case R.id.rl_days: // 蒙版点击事件
                findViewById(R.id.rl_days).setVisibility(View.GONE);
                break;
            // A greyed cell from a neighbouring month turns the page and then finds the same date
            // on that page. Starting from the cell's index plus the step, mDayList is scanned in
            // the step's direction until a cell with the same date tag is found. Example: a cell
            // at index 33 tagged 1 scans 34, 35 and onward. Cells without a -1 or 1 tag are picked
            // as they are.
            case R.id.linear_banner_item: // 当天点击
                View tmp = arg0.findViewById(R.id.linear_day_item);
                if (tmp != null && tmp.getTag() != null) {
                    int add, change = Integer.valueOf(tmp.getTag().toString());
                    View indexView = arg0.findViewById(R.id.view_index);
                    add = change;
                    int index = add + Integer.valueOf(indexView.getTag().toString());
                    if (change == -1) {
                        mPageView.frontPage();
                    } else if (change == 1) {
                        mPageView.nextPage();
                    }
                    String date = arg0.getTag().toString();
                    while (true) {
                        if (index < 0 || index >= mDayList.size()) {
                            break;
                        }
                        View toView = mDayList.get(index);
                        String toDate = toView.getTag().toString();
                        if (date.equals(toDate)) {
                            arg0 = toView;
                            break;
                        }
                        index += add;
                    }
                }
                selectedBanner(arg0);
                break;
            // The top-right button and the schedule bar share one handler; what it does depends on
            // the list type.
            case R.id.btn_main_right_menu_1: // 右上角按钮：编辑模式、简历筛选、日程表
            case R.id.rl_banner_bg:

                if (mApt == null) {
                    return;
                }

                if (mLayoutId == R.layout.lt_post_col_item || mLayoutId == R.layout.lt__message_item || mLayoutId == R.layout.lt_resume_send_out_item) {

                    // In edit mode the button alternates between selecting every row and clearing
                    // the selection. Outside it, the first press enters edit mode, shows the
                    // delete panel, resets the delete button and sets the label to select all with
                    // isDelAll false.
                    if (isDel) {

                        if (isDelAll) { //isDelAll为true全不选，false全选
                            mBtn.setText("全选");
                            mApt.clearHashMap();
                            mBtnDel.setBackgroundResource(R.drawable.sel_can_del_null);
                            mBtnDel.setText("删除");

                        } else {
                            mBtn.setText("全不选");
                            mApt.selectedAll();
                            mBtnDel.setBackgroundResource(R.drawable.sel_can_del_have);
                            mBtnDel.setText("删除(" + mApt.getHashMap().size() + ")");
                        }
                        isDelAll = !isDelAll;

                    } else {
                        isDel = !isDel;
                        mBtn.setText(isDel ? mBtnTxt[1] : mBtnTxt[0]);
                        mDelView.setVisibility(isDel ? View.VISIBLE : View.GONE);
                        mApt.setDel(isDel);

                        mBtnDel.setBackgroundResource(R.drawable.sel_can_del_null);
                        mBtnDel.setText("删除");

                        mBtn.setText("全选");
                        isDelAll = false;
                        setLeftBackVisible(View.GONE);
                        setLeftTvVisible(View.VISIBLE);

                    }
                    mApt.notifyDataSetChanged();

                } else if (mLayoutId == R.layout.lt_record_apply_item || mLayoutId == R.layout.lt_resume_check_item) {

                    // Builds the resume filter dialog with the current choice highlighted. Tapping
                    // a row only moves the highlight; the choice is applied on confirm.
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    View view = View.inflate(this, R.layout.com_dialog, null);
                    builder.setView(view);
                    builder.setCancelable(true);
                    TextView title = (TextView) view.findViewById(R.id.tv_cd_title);
                    title.setText("筛选简历");
                    TextView msg = (TextView) view.findViewById(R.id.tv_cd_msg);
                    msg.setVisibility(View.GONE);

                    ListView lv = (ListView) view.findViewById(R.id.lv_com);
                    lv.setVisibility(View.VISIBLE);
                    final AptComSelItem apt = new AptComSelItem(this);

                    apt.setIndex(mResumeIndex);
                    apt.setLists(mDataList);

                    lv.setAdapter(apt);
                    apt.notifyDataSetChanged();

                    Button btn_cancel = (Button) view.findViewById(R.id.btn_cd_cancel);
                    Button btn_comfirm = (Button) view.findViewById(R.id.btn_cd_sure);
                    final AlertDialog dialog = builder.create();
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();

                    btn_cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            dialog.dismiss();
                        }
                    });

                    btn_comfirm.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {

                            mResumeIndex = apt.getIndex();

                            // Choosing the first entry clears the filter; any other position looks
                            // up the id for that name in mResumeMap. The request is dropped and
                            // fetched again from page 1.
                            if (mLayoutId == R.layout.lt_record_apply_item || mLayoutId == R.layout.lt_resume_check_item) {

                                mPropt = null;
                                if (mResumeIndex == 0) {
                                    mPerIds = "";
                                } else {
                                    mPerIds = mResumeMap.get(mDataList.get(mResumeIndex));
                                }
                                getData();

                                // The rows are cleared right away so the old results disappear
                                // while the filtered first page is loading.
                                mApt.clearItems();

                            } else {
                                if (mResumeIndex == 0) {
                                    mApt.setResumeName(null);
                                    mApt.clearListTmp();
                                } else {
                                    String name = mDataList.get(mResumeIndex);
                                    mApt.setResumeName(name);
                                    mApt.initListTmp();
                                }
                            }
                            mApt.notifyDataSetChanged();
                            dialog.dismiss();

                        }
                    });

                    lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                                long arg3) {
                            apt.setIndex(arg2);
                            apt.notifyDataSetChanged();
                        }
                    });

                } else if (mLayoutId == R.layout.lt_record_invite_item) { // 邀请+面试日程+谁查看简历

                    // Opens a second ActRecord showing the interview schedule with the banner
                    // layout and its own title.
                    Intent nIntent = new Intent();
                    nIntent.setClass(this, ActRecord.class);
                    nIntent.putExtra("layout_id", R.layout.lt_banner_item);
                    nIntent.putExtra("title", "面试日程");
                    startActivity(nIntent);
                } else if (mLayoutId == R.layout.lt_banner_item) {
                    // Shows the calendar overlay, building its pages on first use.
                    showBannerView(true);
                }
                break;
            case R.id.btn_record_del: // 删除选中记录
                if (mApt == null) {
                    return;
                }
                // A delete needs at least one selected row; with none selected, only a short toast
                // is shown.
                if (mApt.getHashMap() == null || mApt.getHashMap().size() < 1) {
                    showToast(this, "没有选中任何记录", Toast.LENGTH_SHORT);
                    return;
                }
                final ComfirmDialog c = new ComfirmDialog(this, R.style.FullHeightDialog, getWindowManager());
                c.setInfo("确定要删除这些记录吗？");
                c.show();
                c.setOnPositive(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        doDelete();
                        c.cancel();
                    }
                });
                c.setDefaultNagtive();
                break;
            // The button's tag is the row position. The detail screen gets that position with the
            // ref ids and post names of all loaded rows, in the same order, so it can switch
            // between them.
            case R.id.btn_invite_check: // 面试邀请的邀请查看更多
                Intent nIntent = new Intent();
                int index = (int) arg0.getTag();
                nIntent.setClass(this, ActInviteDetail.class);
                nIntent.putExtra("index", index);// 记录index 切换key 点击
                ArrayList<String> lists = new ArrayList<String>();
                ArrayList<String> lists1 = new ArrayList<String>();
                for (int i = 0; i < mApt.getList().size(); ++i) {
                    VoInvite vo = (VoInvite) mApt.getList().get(i);
                    lists.add(String.valueOf(vo.mRefId));
                    lists1.add(vo.mPosName);
                }
                nIntent.putExtra("list", lists);
                nIntent.putExtra("listPn", lists1);// 记录职位名

                startActivity(nIntent);
                break;
            // Same as the invite case, but with banner rows and their mId as the id list.
            case R.id.btn_banner_check:
                Intent nIntent3 = new Intent();
                int index3 = (int) arg0.getTag();
                nIntent3.setClass(this, ActInviteDetail.class);
                nIntent3.putExtra("index", index3);// 记录index 切换key 点击
                ArrayList<String> lists3 = new ArrayList<String>();
                ArrayList<String> lists31 = new ArrayList<String>();
                for (int i = 0; i < mApt.getList().size(); ++i) {
                    VoBanner vo = (VoBanner) mApt.getList().get(i);
                    lists3.add(String.valueOf(vo.mId));
                    lists31.add(vo.mPosName);
                }
                nIntent3.putExtra("list", lists3);
                nIntent3.putExtra("listPn", lists31);// 记录职位名

                startActivity(nIntent3);
                break;
            case R.id.btn_apply_check:
                Intent nIntent4 = new Intent();
                int index4 = (int) arg0.getTag();
                nIntent4.setClass(this, ActInviteDetail.class);
                // Unlike the two cases above, the index extra is put here as a String.
                nIntent4.putExtra("index", String.valueOf(index4));// 记录index 切换key 点击
                ArrayList<String> lists4 = new ArrayList<String>();
                ArrayList<String> lists41 = new ArrayList<String>();
                for (int i = 0; i < mApt.getList().size(); ++i) {
                    VoRecordApply vo = (VoRecordApply) mApt.getList().get(i);
                    lists4.add(String.valueOf(vo.mRefId));
                    lists41.add(vo.mPosName);
                }
                nIntent4.putExtra("list", lists4);
                nIntent4.putExtra("listPn", lists41);// 记录职位名
                startActivity(nIntent4);
                break;
            // The left text action only shows in edit mode, so this toggle leaves edit mode: the
            // selection is cleared, the panel hides, and the back control replaces the text.
            case R.id.tv_left_item:
                isDel = !isDel;
                isDelAll = isDel;
                mDelView.setVisibility(isDel ? View.VISIBLE : View.GONE);
                mApt.setDel(isDel);
                mBtn.setText("管理");
                mApt.clearHashMap();
                mApt.notifyDataSetChanged();
                setLeftBackVisible(View.VISIBLE);
                setLeftTvVisible(View.GONE);
                break;
        }
    }

    // 删除操作
    private void doDelete() {
        switch (mLayoutId) {
            case R.layout.lt__message_item:
                ProptMsgDel nPropt = new ProptMsgDel();
                nPropt.mIDs = mApt.getIds();
                isDeling = true;
                doNetWork(ClientInfo.isCmwapNet, this, nPropt);
                break;
            case R.layout.lt_post_col_item:
                String nIds3 = mApt.getIds();
                if (nIds3 != null) {
                    ProptDelPostCols nPropt3 = new ProptDelPostCols();
                    nPropt3.setSessionId(this.getVoUserInfo().mSessionId);
                    nPropt3.setRIds(nIds3);
                    isDeling = true;
                    doNetWork(ClientInfo.isCmwapNet, this, nPropt3);
                }
                break;
            case R.layout.lt_record_invite_item: // 面试邀请的邀请
                String nIds1 = mApt.getIds();
                if (nIds1 == null) {
                    return;
                }
                ProptDelInvite nPropt1 = new ProptDelInvite();
                nPropt1.setSessionId(this.getVoUserInfo().mSessionId);
                nPropt1.setRefId(nIds1);
                isDeling = true;
                doNetWork(ClientInfo.isCmwapNet, this, nPropt1);
                break;
            case R.layout.lt_record_apply_item:
                String nIds = mApt.getIds();
                if (nIds == null) {
                    return;
                }
                ProptDelApply nProptApply = new ProptDelApply();
                nProptApply.setSessionId(this.getVoUserInfo().mSessionId);
                nProptApply.setRIds(nIds);
                isDeling = true;
                doNetWork(ClientInfo.isCmwapNet, this, nProptApply);
                break;
            case R.layout.lt_resume_send_out_item:
                String nIds2 = mApt.getIds();
                if (nIds2 == null) {
                    return;
                }
                ProptSendOutResumeDel nPropt2 = new ProptSendOutResumeDel();
                nPropt2.setSessionId(this.getVoUserInfo().mSessionId);
                nPropt2.setRefIds(nIds2);
                isDeling = true;
                doNetWork(ClientInfo.isCmwapNet, this, nPropt2);
                break;
        }
    }


    /**
     * Clears the static reference when this instance is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // 释放
        sInstance = null;
    }
}
