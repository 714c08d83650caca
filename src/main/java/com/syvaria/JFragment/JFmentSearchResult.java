/*
 * Hosts the job-search result list and the two drop-down panels that refine it, one for work area
 * and one for the other filters. Filter edits go into draft fields while a panel is open. The
 * confirm button copies them into committed fields and into the shared ProptPostSearch, then asks
 * the single JFmentSPostList page to search again. Any other way of closing a panel restores the
 * drafts from the committed values. Child activities for area, industry and function selection
 * report back through onActivityResult, which updates the drafts or, for area, searches at once.
 */
package com.syvaria.JFragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.syvaria.activity.ActAreaSel;
import com.syvaria.activity.ActSearchFilter;
import com.syvaria.activity.ActSelPost;
import com.syvaria.adapter.AptFragmentPager;
import com.syvaria.android.R;
import com.syvaria.model.propt.ProptPostSearch;
import com.syvaria.until.AtlasFinger;
import com.syvaria.until.BaiduLabel;
import com.syvaria.until.ComUtil;
import com.syvaria.until.MyCoreApplication;
import com.syvaria.until.PostFinger;
import com.syvaria.until.PostFingerManager;
import com.syvaria.view.DetectTouchGestureLayout;
import com.syvaria.view.DetectTouchGestureLayout.onSwipeGestureListener;
import com.syvaria.view.ScrollLayout;

import java.util.ArrayList;
import java.util.List;

public class JFmentSearchResult extends JFmentBase implements OnClickListener, onSwipeGestureListener{
    /**
     * The query shared with the list page; the area, filter and keyword handlers write into it
     * just before childDoNewSearch runs a search with it.
     */
    private ProptPostSearch mNewPropt=null;
    public String mConStr=null;
    
    /**
     * Request code used when ActSearchFilter is started; onActivityResult reacts to it only with
     * an empty block.
     */
    private int REQUEST_CODE=100;
    
    private View mJFView;
    private Context mCxt;
    private ViewPager mPager;
    public EditText mEtkey;
    
    //Filter
    private View mFilterView;
    /**
     * mFilterView is the overlay; mFilterArea and mFilterSx are the two panels inside it, and the
     * click handlers show at most one of them at a time.
     */
    private View mFilterArea;
    private View mFilterSx;
    /**
     * The area panel has two modes, free text input and list selection; setAreaTabInfo and the
     * btn_sv_input/btn_sv_sel clicks switch between them.
     */
    private View mViewAreaInput;
    private View mViewAreaSel;
    private EditText mEtArea;
    private TextView mTvArea;
    private TextView mTvAreaValue;
    private TextView mTvFilter;
    private ImageView mImgArrow0;
    private ImageView mImgArrow1;
    private ImageView mImgApplyed;
    private TextView mTvHy;
    private TextView mTvZy;
    /**
     * Comma-joined post ids of the industry selection, built by initHy; "999" holds only until
     * onCreateView calls initHy, which sets it to an id list or to "".
     */
    private String mTypeHY="999";
    private String mNameHY=null;
    private String mTypeZY="999";
    private String mNameZY=null;
    /**
     * Each selection comes as a pair: the plain list is committed, the "New" list is the draft the
     * panel edits. updateFilterStatus and initFilterStatus move one into the other.
     */
    private ArrayList<PostFinger> mSelectedCalling=new ArrayList<PostFinger>();
    private ArrayList<PostFinger> mSelectedCallingNew=new ArrayList<PostFinger>();
    private ArrayList<PostFinger> mSelectedJobFun=new ArrayList<PostFinger>();
    private ArrayList<PostFinger> mSelectedJobFunNew=new ArrayList<PostFinger>();
    /**
     * Areas chosen through ActAreaSel; when it is non-empty, setAreaTabInfo shows the selection
     * mode instead of the text field.
     */
    private ArrayList<AtlasFinger> mSelectedAtlas=new ArrayList<AtlasFinger>();

    /**
     * Single-choice button groups for experience, education and post date; index 0 of each is the
     * no-limit default, and a button's index is what setWorkYear, setSchool and setPostDate map to
     * query codes.
     */
    private ArrayList<Button> mBtnExs=new ArrayList<Button>();
    private ArrayList<Button> mBtnXls=new ArrayList<Button>();
    private ArrayList<Button> mBtnDates=new ArrayList<Button>();
    /**
     * The selected button in a group is the one whose text colour is this exact colorWhite object;
     * the lookups compare by reference, so a different white ColorStateList would not count as
     * selected.
     */
    ColorStateList colorWhite;
    ColorStateList colorGray;
    
    /**
     * Number of active filters as last counted by setFilterCntValue; setTabStatus reads it to
     * colour the filter tab.
     */
    private int mFilterCnt;
    private TextView mTvFilterCnt;
    private TextView mTvTitle;
    
    /**
     * Committed salary slider positions, restored to the slider whenever the filter panel opens or
     * is cancelled; 0 and 99 are the starting pair.
     */
    private int mCurSar=0;
    private int mCurSarR=99;
    /**
     * Committed index of the selected button in each of the three button groups.
     */
    private int mCurIndexEx=0;
    private int mCurIndexXl=0;
    private int mCurIndexDate=0;
    
    DetectTouchGestureLayout sarLayout;

    /**
     * The only result page; InitViewPager creates it and every search, title and search-state call
     * goes to it.
     */
    private JFmentSPostList mJfListKAll;
    
    private boolean mIsPerSearch;
    private boolean mIsNewSearch=false;
    
    /**
     * When set before the view is created, onCreateView fills the industry and function selections
     * from the comma-separated id lists in the query.
     */
    public boolean mIsHisSearch;
    public int mKeyType;
    
    /**
     * mApplyed is the draft state of the applied-posts checkbox, mApplyedCur the committed one
     * that the list page receives. Both start as the login state.
     */
    private boolean mApplyed=true;
    private boolean mApplyedCur=true;

    private ScrollLayout mSl;
    
    /**
     * Pager pages; built once and kept, so a recreated view reuses the same list fragment.
     */
    private ArrayList<JFmentBase> mFagList;
    
    
    /**
     * Pager position recorded after each click handled by onClick that does not return early.
     */
    public int currIndex;
    public int mPagerLastScroll_X;
    /**
     * Finds the panel views and wires clicks, builds the three button groups with their first
     * button selected, and sets up the pager. If there is no query it finishes the host activity,
     * yet still returns the view. Otherwise it hands the query to the list, sets up the salary
     * slider, restores saved selections and refreshes counters and tabs. The slider is only wired
     * in that branch, so the count and tab updates must stay after it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        
        mJFView=inflater.inflate(R.layout.jfm_search_result, container,false);
        
        mFilterView=mJFView.findViewById(R.id.rl_sv_filter);
        mFilterArea=mJFView.findViewById(R.id.linear_sv_area);
        mFilterSx=mJFView.findViewById(R.id.rl_sv_filter_value);
        mViewAreaInput=mJFView.findViewById(R.id.linear_sv_area_input);
        mViewAreaSel=mJFView.findViewById(R.id.linear_sv_area_sel);
        mEtArea=(EditText) mJFView.findViewById(R.id.et_search_class_area);
        mTvArea=(TextView) mJFView.findViewById(R.id.tv_s_area);
        mTvAreaValue=(TextView) mJFView.findViewById(R.id.tv_search_class_area);
        mTvFilter=(TextView) mJFView.findViewById(R.id.tv_s_filter);
        mImgArrow0=(ImageView) mJFView.findViewById(R.id.img_arw_area);
        mImgArrow1=(ImageView) mJFView.findViewById(R.id.img_arw_filter);
        mImgApplyed=(ImageView) mJFView.findViewById(R.id.img_filter_applyed);
        mTvHy=(TextView) mJFView.findViewById(R.id.tv_filter_v_hy);
        mTvZy=(TextView) mJFView.findViewById(R.id.tv_filter_v_zw);
        mTvFilterCnt=(TextView) mJFView.findViewById(R.id.tv_s_filter_cnt);
        
        mJFView.findViewById(R.id.rl_s_area).setOnClickListener(this);
        mJFView.findViewById(R.id.rl_s_filter).setOnClickListener(this);
        mJFView.findViewById(R.id.rl_sv_filter).setOnClickListener(this);
        mJFView.findViewById(R.id.rl_sv_area_close).setOnClickListener(this);
        mJFView.findViewById(R.id.rl_sv_filter_close).setOnClickListener(this);
        mJFView.findViewById(R.id.btn_sv_input).setOnClickListener(this);
        mJFView.findViewById(R.id.btn_sv_sel).setOnClickListener(this);
        mJFView.findViewById(R.id.btn_sv_sure).setOnClickListener(this);
        mJFView.findViewById(R.id.rl_search_area).setOnClickListener(this);
        mJFView.findViewById(R.id.rl_filter_hy).setOnClickListener(this);
        mJFView.findViewById(R.id.rl_filter_zw).setOnClickListener(this);
        mJFView.findViewById(R.id.btn_filter_sure).setOnClickListener(this);
        mJFView.findViewById(R.id.btn_filter_def).setOnClickListener(this);
        mJFView.findViewById(R.id.linear_filter_applyed).setOnClickListener(this);
        
        // The applied-posts toggle responds only for a logged-in user; otherwise it is disabled
        // and its icon is left unchanged.
        if(getActBase().getVoUserInfo()!=null&&getActBase().getVoUserInfo().mLogin){
            mJFView.findViewById(R.id.linear_filter_applyed).setEnabled(true);
            mImgApplyed.setImageResource(R.drawable.record_checked);
        }else{
        	mJFView.findViewById(R.id.linear_filter_applyed).setEnabled(false);
        	
        }
        
        colorWhite = getActBase().getResources().getColorStateList(
                R.color.white);
        colorGray = getActBase().getResources().getColorStateList(
                R.color.filter_gray);
        // Turns the experience buttons into a radio group: every button is greyed, then the tapped
        // one is marked white, and the badge count is redone from the new state.
        OnClickListener onClick = new OnClickListener() {

            @Override
            public void onClick(View v) {

                for (Button btn : mBtnExs) {
                    btn.setTextColor(colorGray);
                    btn.setBackgroundResource(R.drawable.shape_corners_gray);
                }

                Button btn = (Button) v;
                btn.setTextColor(colorWhite);
                btn.setBackgroundResource(R.drawable.shape_search_button);
                
                setFilterCntValue();
            }
        };

        // 加载年限button控件
        for (int i = 1000; i < 1008; i++) {
            // Tags "1000" to "1007" give eight experience buttons, matching the eight cases of
            // setWorkYear.
            Button button = (Button) mJFView
                    .findViewById(R.id.linear_filter_values).findViewWithTag(
                            String.valueOf(i));
            button.setTextColor(colorGray);
            button.setOnClickListener(onClick);
            mBtnExs.add(button);
        }

        // 初始状态未限
        mBtnExs.get(0).setBackgroundResource(R.drawable.shape_search_button);
        mBtnExs.get(0).setTextColor(colorWhite);

        OnClickListener onClick1 = new OnClickListener() {

            @Override
            public void onClick(View v) {

                for (Button btn : mBtnXls) {
                    btn.setTextColor(colorGray);
                    btn.setBackgroundResource(R.drawable.shape_corners_gray);
                }

                Button btn = (Button) v;
                btn.setTextColor(colorWhite);
                btn.setBackgroundResource(R.drawable.shape_search_button);
                
                setFilterCntValue();
            }
        };

        // 加载学历button控件
        for (int i = 1008; i < 1017; i++) {
            // Tags "1008" to "1016" give nine education buttons, matching the nine cases of
            // setSchool.
            Button button = (Button) mJFView
                    .findViewById(R.id.linear_filter_values).findViewWithTag(
                            String.valueOf(i));
            button.setTextColor(colorGray);
            button.setOnClickListener(onClick1);
            mBtnXls.add(button);
        }

        // 初始状态未限
        mBtnXls.get(0).setBackgroundResource(R.drawable.shape_search_button);
        mBtnXls.get(0).setTextColor(colorWhite);

        OnClickListener onClick2 = new OnClickListener() {

            @Override
            public void onClick(View v) {

                for (Button btn : mBtnDates) {
                    btn.setTextColor(colorGray);
                    btn.setBackgroundResource(R.drawable.shape_corners_gray);
                }

                Button btn = (Button) v;
                btn.setTextColor(colorWhite);
                btn.setBackgroundResource(R.drawable.shape_search_button);
                
                setFilterCntValue();
            }
        };

        // 加载发表日期button控件
        for (int i = 1020; i < 1024; i++) {
            // Tags "1020" to "1023" give four post-date buttons, matching the four cases of
            // setPostDate.
            Button button = (Button) mJFView
                    .findViewById(R.id.linear_filter_values).findViewWithTag(
                            String.valueOf(i));
            button.setTextColor(colorGray);
            button.setOnClickListener(onClick2);
            mBtnDates.add(button);
        }

        // 初始状态未限
        mBtnDates.get(0).setBackgroundResource(R.drawable.shape_search_button);
        mBtnDates.get(0).setTextColor(colorWhite);

        // Starts the area tab from the query's work location; a null or empty value shows the
        // no-limit label.
        if(mNewPropt!=null)
        	setAreaTabInfo(mNewPropt.mWorkLoc);
        else
        	setAreaTabInfo(null);
        
        // A logged-in user starts with the applied filter on, both committed and draft.
        mApplyedCur=getActBase().getVoUserInfo()!=null&&getActBase().getVoUserInfo().mLogin;
        mApplyed=mApplyedCur;
        
        //设置View pager 和 info 列表
        InitViewPager(mJFView,inflater);
        
        // Runs after InitViewPager, so mJfListKAll already exists when setChildPropt passes it the
        // query.
        if(mNewPropt==null){
        	this.getActBase().finish();
        }
        else{
        	setChildPropt(mNewPropt);
        	
        	// A new search resets the list's done flag and marks page 0 to search when it next
        	// resumes, instead of searching here.
        	if(mNewPropt!=null)
        		if(mIsNewSearch){
        			setSearchNotOk();
        			setPlistDoSearch(0);
        		}
        	setCurPage(0);
        	this.currIndex=0;
            
            // The slider view also receives this fragment as swipe listener, so moving a thumb
            // calls onMoved and updates the badge count.
            sarLayout=(DetectTouchGestureLayout) mJFView.findViewById(R.id.rl_sv_filter_value);
            sarLayout.setSwipeGestureListener(this);
            sarLayout.setSlider(mJFView.findViewById(R.id.img_sar_value));
            sarLayout.setSliderR(mJFView.findViewById(R.id.img_sar_value_r));
            sarLayout.setTvInfo((TextView)mJFView.findViewById(R.id.tv_filter_sar_value));
            sarLayout.setTvInfoR((TextView)mJFView.findViewById(R.id.tv_filter_sar_value_r));
            sarLayout.setTvInfoM((TextView)mJFView.findViewById(R.id.tv_filter_sar_value_m));
            sarLayout.setTvInfoRM((TextView)mJFView.findViewById(R.id.tv_filter_sar_value_r_m));
            sarLayout.setTvOtherInfo((TextView)mJFView.findViewById(R.id.tv_filter_sar_info));
            sarLayout.setViewBg(mJFView.findViewById(R.id.img_sar_bg));
            sarLayout.setTvInfoBg(mJFView.findViewById(R.id.dtl_sar_info));
            sarLayout.setViewBgBottom(mJFView.findViewById(R.id.img_sar_bg_b));
            sarLayout.setCxt(getActBase());
            
            mKeyType=mNewPropt.mKwType;

            // Touching the button area or its scroll view hides the slider's info display;
            // returning false lets scrolling and button clicks go on as normal.
            mJFView.findViewById(R.id.linear_filter_values).setOnTouchListener(new OnTouchListener() {
                
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                	sarLayout.setInVisibleStatus();
                	return false;
                }
            });
            mJFView.findViewById(R.id.scl_filter_values).setOnTouchListener(new OnTouchListener() {
                
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                	sarLayout.setInVisibleStatus();
                	return false;
                }
            });
            
            // Example: mCalling "12,34" becomes the ids ["12","34"], which are looked up in the
            // industry file. Each match goes into both the committed and draft lists, so the panel
            // opens with them already chosen.
            if(mIsHisSearch&&mNewPropt.mCalling!=null&&mNewPropt.mCalling.length()>0){
            	
            	String[] idsStr=mNewPropt.mCalling.split(",");
            	List<String> ids=new ArrayList<String>();
            	for(String str:idsStr){
            		ids.add(str);
            	}
            	List<PostFinger> tmp= PostFingerManager.findCallingPostFinger(this.getActBase(), ids,ActSelPost.FILE_INDUSTRY);
            	if(tmp!=null){
            		for(PostFinger p:tmp){
            			mSelectedCalling.add(p);
            			mSelectedCallingNew.add(p);
            		}
            	}
            }
            
            if(mIsHisSearch&&mNewPropt.mJobFun!=null&&mNewPropt.mJobFun.length()>0){
            	String[] idsStr=mNewPropt.mJobFun.split(",");
            	
            	List<String> ids=new ArrayList<String>();
            	for(String str:idsStr){
            		ids.add(str);
            	}
            	List<PostFinger> tmp= PostFingerManager.findFunPostFinger(this.getActBase(), ids,ActSelPost.FILE_POST);
            	
            	if(tmp!=null){
            		for(PostFinger p:tmp){
            			mSelectedJobFun.add(p);
            			mSelectedJobFunNew.add(p);
            		}
            	}
            	
            }
            
            // Fills the industry and function labels and the id strings from the restored lists
            // before the first count, since setFilterCntValue reads those labels.
            initHy(mSelectedCalling);
            initZy(mSelectedJobFun);
            
            setFilterCntValue();
            setTabStatus();
            
        }
        
        return mJFView;
    }

    /**
     * Appends to both committed and draft lists without clearing them; meant for use before
     * onCreateView restores any history selection.
     */
    public void setSelCallingList(ArrayList<PostFinger> alist){
    	if(alist!=null){
    		for(int i=0;i<alist.size();i++){
    			mSelectedCalling.add(alist.get(i));
    			mSelectedCallingNew.add(alist.get(i));
    		}
    	}
    }
    
    public void setSelJobFunList(ArrayList<PostFinger> alist){
    	if(alist!=null){
    		for(int i=0;i<alist.size();i++){
    			mSelectedJobFun.add(alist.get(i));
    			mSelectedJobFunNew.add(alist.get(i));
    		}
    	}
    }
    
    /** 设置监听，用于处理键盘输入事件 */
    public void setOnKeyBoardSearch(EditText searchValue) {
        // A null field is ignored. The keyword itself is read from mEtkey, which this class never
        // assigns, so a caller must set it before a search can run.
        if(searchValue != null) {
            searchValue.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                    // 该函数会判断两次，按下和弹起
                    boolean ret = false;
                    // Only the key-down of Enter starts a search and returns true; the key-up and
                    // IME actions without a key event fall through with false.
                    if(event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                        //隐藏键盘
                        ComUtil.closeInputBoard(getActBase(), mEtkey); 
                        
                        childDoNewSearch(0);
                        
                        ret = true;
                    }
                    return ret;
                }
            });
        }
    }
    
    /**
     * With no area the tab shows the no-limit label and the selection mode. With an area chosen
     * from the list, the selection mode shows that text. With a typed area (empty mSelectedAtlas),
     * the input mode shows it in the text field.
     */
    private void setAreaTabInfo(String area){
    	
    	if(area==null||"".equals(area)){
    		mTvArea.setText("地区不限"); 
    		mViewAreaInput.setVisibility(View.GONE);
    		mViewAreaSel.setVisibility(View.VISIBLE);
    		mEtArea.setText("");
    		mTvAreaValue.setText("不限");
    	}
    	else{
    		
    		mTvArea.setText(area);
    		
    		// btn_sv_sure clears mSelectedAtlas before calling here, which sends typed text to the
    		// input branch.
    		if(mSelectedAtlas!=null&&mSelectedAtlas.size()>0){
    			mViewAreaInput.setVisibility(View.GONE);
        		mViewAreaSel.setVisibility(View.VISIBLE);
    			mTvAreaValue.setText(area);
    			mEtArea.setText("");
    		}
    		else{
    			mViewAreaInput.setVisibility(View.VISIBLE);
        		mViewAreaSel.setVisibility(View.GONE);
        		mTvAreaValue.setText("不限");
    			mEtArea.setText(area);
    		}
    		
    		
    	}
    	
    }
    
    /**
     * An open panel always gets the orange label and up arrow. A closed area tab is grey only
     * while its text is the no-limit label, and a closed filter tab is grey only while mFilterCnt
     * is 0. Call it after changing panel visibility or the counts.
     */
    private void setTabStatus(){
    	if(mFilterArea.getVisibility()==View.VISIBLE){
    		mTvArea.setTextColor(getResources().getColorStateList(R.color.common_oringe));
    		mImgArrow0.setImageResource(R.drawable.triangledwon_up);
    	}
    	else{
    		// Compares the displayed text, so the label must match the literal set in
    		// setAreaTabInfo.
    		if("地区不限".equals(mTvArea.getText())){
    			mTvArea.setTextColor(getResources().getColorStateList(R.color.filter_gray));
        		mImgArrow0.setImageResource(R.drawable.triangledwon_gray);
    		}
    		else{
    			mTvArea.setTextColor(getResources().getColorStateList(R.color.common_oringe));
        		mImgArrow0.setImageResource(R.drawable.triangledwon);
    		}
    		
    	}
    	
    	if(mFilterSx.getVisibility()==View.VISIBLE){
    		mTvFilter.setTextColor(getResources().getColorStateList(R.color.common_oringe));
    		mImgArrow1.setImageResource(R.drawable.triangledwon_up);
    	}
    	else{
    		if(mFilterCnt==0){
    			mTvFilter.setTextColor(getResources().getColorStateList(R.color.filter_gray));
        		mImgArrow1.setImageResource(R.drawable.triangledwon_gray);
    		}
    		else{
    			mTvFilter.setTextColor(getResources().getColorStateList(R.color.common_oringe));
        		mImgArrow1.setImageResource(R.drawable.triangledwon);
    		}
    	}
    }
    
    /**
     * Commits the draft filters: it reads slider positions and the selected button of each group,
     * and copies the applied flag. btn_filter_sure must call it before closeFilter, because
     * closeFilter restores the drafts from these committed values.
     */
    private void updateFilterStatus(){
        
        // From here both fields point to the same list object; later picks replace the draft field
        // with a new list instead of editing it, so the committed list stays as it is.
        mSelectedCalling=mSelectedCallingNew;
        mSelectedJobFun=mSelectedJobFunNew;
        
        mCurSar=sarLayout.getCurValue();
        mCurSarR=sarLayout.getCurValueR();
        // If no button in a group is white, the old index is kept.
        for(int i=0;i<mBtnExs.size();i++){
            if(mBtnExs.get(i).getTextColors()==colorWhite){
            	mCurIndexEx=i;
            	break;
            }
        }
        for(int i=0;i<mBtnXls.size();i++){
            if(mBtnXls.get(i).getTextColors()==colorWhite){
            	mCurIndexXl=i;
            	break;
            }
        }
        for(int i=0;i<mBtnDates.size();i++){
            if(mBtnDates.get(i).getTextColors()==colorWhite){
            	mCurIndexDate=i;
            	break;
            }
        }
        
        mApplyedCur=mApplyed;
        
        // Stores the count so setTabStatus colours the filter tab from the committed state.
        mFilterCnt=setFilterCntValue();
        
    }
    
    /**
     * Cancels draft edits by copying the committed selections, slider positions, button indexes
     * and applied flag back into the panel, then recounts so the badge matches.
     */
    private void initFilterStatus(){

    	mSelectedCallingNew=mSelectedCalling;
    	mSelectedJobFunNew=mSelectedJobFun;
    	
    	initHy(mSelectedCallingNew);
    	initZy(mSelectedJobFunNew);
    	
    	// Pushes the committed thumbs back into the slider, so a drag followed by a close without
    	// confirming is undone.
    	sarLayout.setViewInfoStatus(mCurSar, mCurSarR);
    	
		for(Button btn:mBtnDates){
			btn.setTextColor(colorGray);
			btn.setBackgroundResource(R.drawable.shape_corners_gray);
		}
		
        Button btn = mBtnDates.get(mCurIndexDate);
        btn.setTextColor(colorWhite);
        btn.setBackgroundResource(R.drawable.shape_search_button);
		
		for(Button btn1:mBtnExs){
			btn1.setTextColor(colorGray);
			btn1.setBackgroundResource(R.drawable.shape_corners_gray);
		}
		
        Button btn1 = mBtnExs.get(mCurIndexEx);
        btn1.setTextColor(colorWhite);
        btn1.setBackgroundResource(R.drawable.shape_search_button);
		
		for(Button btn2:mBtnXls){
			btn2.setTextColor(colorGray);
			btn2.setBackgroundResource(R.drawable.shape_corners_gray);
		}
		
        Button btn2 = mBtnXls.get(mCurIndexXl);
        btn2.setTextColor(colorWhite);
        btn2.setBackgroundResource(R.drawable.shape_search_button);
        
        mApplyed=mApplyedCur;
        
        if(mApplyed){
        	mImgApplyed.setImageResource(R.drawable.record_checked);
        }
        else
        	mImgApplyed.setImageResource(R.drawable.checkbox_uncheck);
        
        setFilterCntValue();
    }
    
    /**
     * False while there is no list page; otherwise the list's own flag.
     */
    public boolean isSearchOk(){
    	return mJfListKAll==null?false:mJfListKAll.isDoSearchedOk;
    }
    
    public void setSearchNotOk(){
    	if(mJfListKAll!=null)
    		mJfListKAll.isDoSearchedOk=false;
    	
    }
    
    public void setFirstTitle(){
    	if(mJfListKAll!=null)
    		mJfListKAll.setFTitle();
    }
    
    public void setCurPage(int aIndex){
        if(mPager!=null)
            mPager.setCurrentItem(aIndex);
    }
    
    /**
     * Returns -1 before the pager exists.
     */
    public int getCurIndex(){
        
        return mPager==null?-1:mPager.getCurrentItem();
    }
    
    /**
     * Counts one for each active category, up to seven: industry, function, salary range,
     * experience, education, date and the applied flag. Example: one chosen industry, the second
     * date button and applied on give 3. It reads the displayed panel state, so while a panel is
     * open the badge shows the draft. It also sets the badge text and visibility and mFilterCnt.
     */
    public int setFilterCntValue(){
    	int cnt=0;
    	if(!"不限".equals(mTvHy.getText().toString()))
			cnt++;
    	if(!"不限".equals(mTvZy.getText().toString()))
			cnt++;
    	// The salary range counts once when either thumb is moved inward from its end, 0 on the
    	// left and getMaxValue on the right.
    	if(sarLayout.getCurValue()>0||sarLayout.getCurValueR()<sarLayout.getMaxValue())
			cnt++;
    	// Loops start at 1 because index 0 is the no-limit button; each group adds at most one.
    	for(int i=1;i<mBtnExs.size();i++){
            if(mBtnExs.get(i).getTextColors()==colorWhite){
            	cnt++;
            	break;
            }
        }
    	for(int i=1;i<mBtnXls.size();i++){
            if(mBtnXls.get(i).getTextColors()==colorWhite){
            	cnt++;
            	break;
            }
        }
    	for(int i=1;i<mBtnDates.size();i++){
            if(mBtnDates.get(i).getTextColors()==colorWhite){
            	cnt++;
            	break;
            }
        }
    	// Applied adds one whenever the flag is on, and it is on by default for a logged-in user,
    	// so such a user sees a count of 1 with no other filter.
    	if(mApplyed)
    		cnt++;
    	
    	if(cnt>0)
    		mTvFilterCnt.setVisibility(View.VISIBLE);
    	else
    		mTvFilterCnt.setVisibility(View.GONE);
    	mFilterCnt=cnt;
    	mTvFilterCnt.setText(String.valueOf(cnt));
    	return cnt;
    }
    
    /**
     * Creates the list fragment and page list only on the first call. The title view and applied
     * flag are handed over at that point only, so later changes to them reach the list only
     * through childDoNewSearch.
     */
    private void InitViewPager(View nView, LayoutInflater mInflater) {

        mPager=(ViewPager) nView.findViewById(R.id.vp_sr_result);
        // Keeps one page on each side alive; with a single page this has no visible effect.
        mPager.setOffscreenPageLimit(1);
        
        if(mFagList==null){
        	mFagList=new ArrayList<JFmentBase>();
        	
        	if(mJfListKAll==null){
        		mJfListKAll=new JFmentSPostList();
        		mJfListKAll.setShowAppled(mApplyedCur);
        		mJfListKAll.setFTvTitle(mTvTitle);
        	}
        	mFagList.add(mJfListKAll);
        	
        }
        
        // The adapter uses the host activity's fragment manager, not the child one, so the pages
        // belong to the activity.
        mPager.setAdapter(new AptFragmentPager(getActivity().getSupportFragmentManager(), mFagList));
        mPager.setCurrentItem(0);

    }
    
    public ScrollLayout getSl() {
        return mSl;
    }

    public void setSl(ScrollLayout mSl) {
        this.mSl = mSl;
    }

    public ProptPostSearch getNewPropt() {
        return mNewPropt;
    }
    
    public void setPerPropt(ProptPostSearch aPropt){
        mNewPropt=aPropt;
        mIsPerSearch=true;
    }

    public void setNewPropt(ProptPostSearch mNewPropt) {
        this.mNewPropt = mNewPropt;
    }

    
    
    public void setChildPropt(ProptPostSearch aPropt){
        if(aPropt!=null)
        	mJfListKAll.setPropt(aPropt);
        
    }
    
    /**
     * Needs the pager to exist, which holds only after onCreateView.
     */
    public ProptPostSearch getCurPropt(){
        
        return this.getChildPropt(mPager.getCurrentItem());
    }
    
    /**
     * aIndex is not used: the single list's query comes back, or null when there is no list.
     */
    public ProptPostSearch getChildPropt(int aIndex){
        
        return mJfListKAll!=null?mJfListKAll.getPropt():null;
    }
    
    /**
     * Writes the key type and trimmed keyword into the shared query and the committed applied flag
     * into the page, then has that page search. Needs mNewPropt and mEtkey non-null and aCurIndex
     * within mFagList.
     */
    public void childDoNewSearch(int aCurIndex){
        
        if(mFagList!=null){
            JFmentSPostList nJsp=(JFmentSPostList) mFagList.get(aCurIndex);
            
            nJsp.setShowAppled(mApplyedCur);
            
            if(nJsp!=null){
            	mNewPropt.mKwType=mKeyType;
            	mNewPropt.mKeyword=mEtkey.getText().toString().trim();
                nJsp.newSearch(getActivity());
            }
            
        }
    }
    
    /**
     * Indexes outside 0 to 2 are ignored; for an existing page it only sets the flag that makes
     * the list search on its next resume.
     */
    public void setPlistDoSearch(int aCurIndex){
        
    	if(aCurIndex>=0&&aCurIndex<=2){
    		if(mFagList!=null){
                JFmentSPostList nJsp=(JFmentSPostList) mFagList.get(aCurIndex);
                if(nJsp!=null)
                	nJsp.mDoSearchOnResume=true;
            }
    	}
    	
    	
    }
    
    public void clearPost(){
        if(mJfListKAll!=null)
        	mJfListKAll.clearApt();
    }
    
    @Override
    public void onResume() {
        super.onResume();
    }
    
    public JFmentSPostList getJfKAll(){
    	return mJfListKAll;
    }

    /**
     * The list shows its post count in this title. Set it before the view is created.
     */
    public void setTvTitle(TextView aTvTitle){
    	mTvTitle=aTvTitle;
    }
    
    /**
     * Always discards draft edits through initFilterStatus before hiding the overlay and both
     * panels; confirm paths commit first.
     */
    public void closeFilter(){

    	initFilterStatus();
    	
    	mFilterView.setVisibility(View.GONE);
    	mFilterArea.setVisibility(View.GONE);
    	mFilterSx.setVisibility(View.GONE);
    	
    	ComUtil.closeInputBoard(getActBase(), mEtArea);
    }
    
    /**
     * Filter confirm, reset and applied toggle return early; every other handled click falls
     * through to record the pager index and hide the keyboard.
     */
    @Override
    public void onClick(View v) {
        switch(v.getId()){
        // Tapping the dimmed overlay or either close button cancels the open panel.
        case R.id.rl_sv_filter:
        case R.id.rl_sv_area_close:
        case R.id.rl_sv_filter_close:

        	closeFilter();
            setTabStatus();
        	break;
        case R.id.rl_s_area:
        	
        	// Tapping a tab whose panel is open closes it and cancels drafts; otherwise it opens
        	// that panel and hides the other one.
        	if(mFilterArea.getVisibility()==View.VISIBLE){
        		closeFilter();
        		setTabStatus();
        	}
        	else{
        		mFilterView.setVisibility(View.VISIBLE);
            	mFilterArea.setVisibility(View.VISIBLE);
            	mFilterSx.setVisibility(View.GONE);
            	
            	setTabStatus();
        	}
        	
        	break;
        	
        case R.id.rl_s_filter:
        	if(mFilterSx.getVisibility()==View.VISIBLE){
        		closeFilter();
        		setTabStatus();
        	}
        	else{
        		mFilterView.setVisibility(View.VISIBLE);
            	mFilterArea.setVisibility(View.GONE);
            	mFilterSx.setVisibility(View.VISIBLE);
            	
            	setTabStatus();
            	// Re-applies the committed thumbs as the panel opens.
            	sarLayout.setViewInfoStatus(mCurSar,mCurSarR);
        	}
        	
        	break;
            case R.id.btn_main_right_menu_1:
            	
                ProptPostSearch nPropt=getCurPropt();
                
                Intent nIntent=new Intent();
                nIntent.setClass(getActivity(), ActSearchFilter.class);
                
                // The filter activity gets a clone() of the current query through the application
                // singleton rather than through the Intent.
                MyCoreApplication.getInstance().setActSfProptPostSearch(nPropt.clone());
                                
                startActivityForResult(nIntent, REQUEST_CODE);
                
                StatService.onEvent(getActivity(), BaiduLabel.JOBSEARCH_RESULT_SETFILTER, "筛选/排序");
                break;    	
    	case R.id.btn_sv_input:
    		mViewAreaSel.setVisibility(View.GONE);
    		mViewAreaInput.setVisibility(View.VISIBLE);
    		break;
    	case R.id.btn_sv_sel:
    		mViewAreaSel.setVisibility(View.VISIBLE);
    		mViewAreaInput.setVisibility(View.GONE);
    		break;
    	case R.id.btn_sv_sure:

    		// A typed area replaces any list selection; clearing it first makes setAreaTabInfo
    		// show the typed text in input mode.
    		mSelectedAtlas.clear();
    		mNewPropt.mWorkLoc=mEtArea.getText().toString().trim();
    		
    		closeFilter();
    		
    		// Runs after closeFilter, so setTabStatus sees the panel closed and colours the tab
    		// from the new area text.
    		setAreaTabInfo(mNewPropt.mWorkLoc);
    		setTabStatus();
    		
    		childDoNewSearch(0);
    		
    		break;
    	case R.id.rl_search_area:
    		
    		Intent nintent=new Intent();
            
            nintent.setClass(this.getActivity(), ActAreaSel.class);
             
            // Sends the current list selection so the picker opens with it; the reply comes back
            // under request 3300, after this handler has already closed the panel.
            nintent.putExtra("key_list", mSelectedAtlas);

            startActivityForResult(nintent,3300);
            
            closeFilter();
            break;

    	case R.id.linear_filter_applyed:
    		
    		// For a logged-out user the toggle does nothing; otherwise only the draft flag flips,
    		// and it is committed on confirm.
    		if(getActBase().getVoUserInfo()!=null&&getActBase().getVoUserInfo().mLogin){
    			
    			mApplyed=!mApplyed;
    			
    	        if(mApplyed)
    	        	mImgApplyed.setImageResource(R.drawable.record_checked);
    	        else
    	        	mImgApplyed.setImageResource(R.drawable.checkbox_uncheck);
    	        
    	        setFilterCntValue();
    		}
    		
    		
    		return;
    	case R.id.btn_filter_sure:
    		
    		// Commit must come before closeFilter; in the reverse order the drafts would be reset
    		// to the old committed values.
    		updateFilterStatus();
    		
    		closeFilter();
    		
    		setTabStatus();
    		
    		// Slider positions are offset by one. Example: defaults 0 and 99 give mSalary "1" and
    		// mSalaryH "100", the pair that sets mIncludeNeg to 1 below.
    		setSalaryValue(mNewPropt,mCurSar+1);
    		setSalaryValueH(mNewPropt,mCurSarR+1);
    		// mIncludeNeg is 1 only when the two strings are exactly "1" and "100".
    		if("1".equals(mNewPropt.mSalary)&&"100".equals(mNewPropt.mSalaryH))
    			mNewPropt.mIncludeNeg=1;
    		else
    			mNewPropt.mIncludeNeg=0;
    		
    		// Each group index is turned into the query's codes by the mapping methods further
    		// down.
    		setWorkYear(mNewPropt,mCurIndexEx);
    		setSchool(mNewPropt,mCurIndexXl);
    		setPostDate(mNewPropt,mCurIndexDate);
    		
    		// After the commit, initFilterStatus inside closeFilter has rebuilt these id strings
    		// from the now-shared lists, so they hold the confirmed selection; an empty selection
    		// gives "".
    		mNewPropt.mCalling=mTypeHY;
    		mNewPropt.mJobFun=mTypeZY;
    		
    		//确认时重置
    		mApplyedCur=mApplyed;
    		
    		// Searches on page 0 with the committed applied flag.
    		childDoNewSearch(0);
    		
    		return;
    	// Resets only the draft state: new empty lists, both slider thumbs at their ends, the
    	// first button of each group and applied off. Nothing is searched or committed until
    	// confirm, and cancelling restores the old filters.
    	case R.id.btn_filter_def:
    		
    		mSelectedCallingNew=new ArrayList<PostFinger>();
    		initHy(mSelectedCallingNew);
    		
    		mSelectedJobFunNew=new ArrayList<PostFinger>();
    		initZy(mSelectedJobFunNew);
    		
    		sarLayout.setViewInfoStatus(0,sarLayout.getMaxValue());
    		
    		for(Button btn:mBtnDates){
    			btn.setTextColor(colorGray);
    			btn.setBackgroundResource(R.drawable.shape_corners_gray);
    		}
    		
            Button btn = mBtnDates.get(0);
            btn.setTextColor(colorWhite);
            btn.setBackgroundResource(R.drawable.shape_search_button);
    		
    		for(Button btn1:mBtnExs){
    			btn1.setTextColor(colorGray);
    			btn1.setBackgroundResource(R.drawable.shape_corners_gray);
    		}
    		
            Button btn1 = mBtnExs.get(0);
            btn1.setTextColor(colorWhite);
            btn1.setBackgroundResource(R.drawable.shape_search_button);
    		
    		for(Button btn2:mBtnXls){
    			btn2.setTextColor(colorGray);
    			btn2.setBackgroundResource(R.drawable.shape_corners_gray);
    		}
    		
            Button btn2 = mBtnXls.get(0);
            btn2.setTextColor(colorWhite);
            btn2.setBackgroundResource(R.drawable.shape_search_button);
    		
            // Reset turns applied off even for a logged-in user, whose default was on.
            mApplyed=false;
            if(mApplyed)
            	mImgApplyed.setImageResource(R.drawable.record_checked);
            else
            	mImgApplyed.setImageResource(R.drawable.checkbox_uncheck);
            
            setFilterCntValue();
    		return;
    	// Industry (type 0) and function (type 1) pickers get the current draft list; replies
    	// under 1000 and 1001 replace only the draft.
    	case R.id.rl_filter_hy:

    		Intent nIntent1=new Intent();
    		nIntent1.putExtra("FILE_POST_TYPE", 0);
	        nIntent1.setClass(this.getActivity(),ActSelPost.class);
	        nIntent1.putExtra(ActSelPost.KEY_SEL_POST, mSelectedCallingNew);
	        
	        startActivityForResult(nIntent1,1000);
    		break;
    	case R.id.rl_filter_zw:
    		
    		Intent nIntent2=new Intent();
    		nIntent2.putExtra("FILE_POST_TYPE", 1);
	        nIntent2.setClass(this.getActivity(),ActSelPost.class);
	        nIntent2.putExtra(ActSelPost.KEY_SEL_POST, mSelectedJobFunNew);
	        
	        startActivityForResult(nIntent2,1001);
    		break;
        }
        // Reached only by clicks that break out of the switch.
        currIndex=getCurIndex();
        ComUtil.closeInputBoard(getActBase(), mEtArea);
    }

    @Override
    public void initMenuLeft(View aView) {
        
    }
    
    
    public boolean isIsNewSearch() {
		return mIsNewSearch;
	}

	public void setIsNewSearch(boolean mIsNewSearch) {
		this.mIsNewSearch = mIsNewSearch;
	}

	/**
	 * Joins names with ";" and ids with ",". Example: two entries with ids "12" and "34" give
	 * mTypeHY "12,34". A null or empty list, or a single combined name equal to the no-limit
	 * label, gives the label with ids "". The label's text is what setFilterCntValue checks.
	 */
	private void initHy(ArrayList<PostFinger> ary){
        if(ary != null && ary.size() > 0) {
            mNameHY = ary.get(0).post_cn;
            mTypeHY = ary.get(0).post_id;
            for(int i = 1; i < ary.size(); i++) {
                mNameHY += ";" + ary.get(i).post_cn;
                mTypeHY += "," + ary.get(i).post_id;
            }
            if ("不限".equals(mNameHY)) {
                mTypeHY = "";
                mNameHY = "不限";
            }
        } else {
            mNameHY = "不限";
            mTypeHY = "";
        }
        
        if(mNameHY!=null)
        mTvHy.setText(mNameHY);
        
    }
    
    /**
     * Same joining as initHy for the function selection, written to mNameZY, mTypeZY and mTvZy.
     */
    private void initZy(ArrayList<PostFinger> ary){
        if(ary != null && ary.size() > 0) {
            mNameZY = ary.get(0).post_cn;
            mTypeZY = ary.get(0).post_id;
            for(int i = 1; i < ary.size(); i++) {
                mNameZY += ";" + ary.get(i).post_cn;
                mTypeZY += "," + ary.get(i).post_id;
            }
            if ("不限".equals(mNameZY)) {
                mTypeZY = "";
                mNameZY = "不限";
            }
        } else {
            mNameZY = "不限";
            mTypeZY = "";
        }
        if(mNameZY!=null)
        mTvZy.setText(mNameZY);
        
    }
    
    /**
     * Stores the lower salary both as a number and as a string; setSalaryValueH runs next and
     * writes mInputSalary again.
     */
    private void setSalaryValue(ProptPostSearch vo,int index){
    	vo.mInputSalary=index;
        vo.mSalary = String.valueOf(index);
        
    }
    
    private void setSalaryValueH(ProptPostSearch vo,int index){
    	
    	vo.mInputSalary=index;
    	vo.mSalaryH = String.valueOf(index);
    }
    
    /**
     * Maps the four date buttons 0 to 3 to the codes "-1000", "1", "3" and "7"; any other index
     * leaves the field unchanged.
     */
    private void setPostDate(ProptPostSearch vo,int index){
    	switch(index)
    	{
			case 0:
				vo.mPosPostDate = "-1000";
				break;
			case 1:
				vo.mPosPostDate = "1";
				break;
			case 2:
				vo.mPosPostDate = "3";
				break;
			case 3:
				vo.mPosPostDate = "7";
				break;
			default:
				break;

    	}
    }
    
    /**
     * Maps the nine education buttons to a pair of degree codes; index 0 gives the widest pair
     * "10" to "70", and any other index outside 0 to 8 leaves both fields unchanged.
     */
    private void setSchool(ProptPostSearch vo,int index){
    	switch(index)
    	{
		case 0:
			vo.mDegreeId1= "10";
			vo.mDegreeId2= "70";
			break;
		case 1:
			vo.mDegreeId1= "10";
			vo.mDegreeId2= "10";
			break;
		case 2:
			vo.mDegreeId1= "20";
			vo.mDegreeId2= "20";
			break;
		case 3:
			vo.mDegreeId1= "30";
			vo.mDegreeId2= "30";
			break;
		case 4:
			vo.mDegreeId1= "40";
			vo.mDegreeId2= "40";
			break;
		case 5:
			vo.mDegreeId1= "50";
			vo.mDegreeId2= "50";
			break;
		case 6:
			vo.mDegreeId1= "60";
			vo.mDegreeId2= "60";
			break;
		case 7:
			vo.mDegreeId1= "70";
			vo.mDegreeId2= "70";
			break;
		case 8:
			vo.mDegreeId1= "0";
			vo.mDegreeId2= "0";
			break;
			
		default:break;
    	}
    }
    
    /**
     * Maps the eight experience buttons to a pair of work-year codes; index 0 gives "-1" to "11",
     * and an index outside 0 to 7 leaves both fields unchanged.
     */
    private void setWorkYear(ProptPostSearch vo,int index){
    	switch(index)
    	{
			case 0:
				vo.mWorkyear1= "-1";
				vo.mWorkyear2= "11";
				break;
			case 1:
				vo.mWorkyear1= "-1";
				vo.mWorkyear2= "-1";
				break;
			case 2:
				vo.mWorkyear1= "0";
				vo.mWorkyear2= "0";
				break;
			case 3:
				vo.mWorkyear1= "1";
				vo.mWorkyear2= "3";
				break;
			case 4:
				vo.mWorkyear1= "3";
				vo.mWorkyear2= "5";
				break;
			case 5:
				vo.mWorkyear1= "5";
				vo.mWorkyear2= "10";
				break;
			case 6:
				vo.mWorkyear1= "11";
				vo.mWorkyear2= "11";
				break;
			case 7:
				vo.mWorkyear1= "-100";
				vo.mWorkyear2= "-100";
				break;

				default:break;
		}
		


    }
    

    /**
     * Area results apply and search at once. Industry and function results only update the draft
     * and the badge, waiting for the filter confirm. The area branch also needs mTvArea, so it is
     * skipped before the view exists.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        
     // 地区控件传值
        if (requestCode == 3300&&resultCode==ActAreaSel.RESULT_CODE_OK){
            if (mTvArea != null) {
                String area="";
                // A null list leaves mSelectedAtlas and the area text empty, so the tab falls back
                // to the no-limit label.
                ArrayList<AtlasFinger> alist=(ArrayList<AtlasFinger>) data.getSerializableExtra("key_list");
                if(alist!=null){
                	mSelectedAtlas.clear();
                	for(AtlasFinger tmp:alist){
                		// Entries whose title_id is "0000" add no text but are still stored in
                		// mSelectedAtlas. If every entry is such an entry, the area is empty while
                		// the selection is not.
                		if(!"0000".equals(tmp.title_id)){
                			// Uses title_cn_area for the label unless it is null, blank, a single
                			// space or " null"; in those cases title_cn is used instead.
                			if(tmp.title_cn_area==null||
                               " ".equals(tmp.title_cn_area)||
                               "".equals(tmp.title_cn_area)||
                               " null".equals(tmp.title_cn_area))
                             area+=tmp.title_cn+";";
                            else
                             area+=tmp.title_cn_area+";";
                 		}
                		mSelectedAtlas.add(tmp);
                	}
                	
                }
                
                // Drops the trailing ";": names A and B build "A;B;" and end as "A;B".
                if(area.length()>0)
                    area=area.substring(0, area.length()-1);
    
                // Runs after mSelectedAtlas is refilled, so a non-empty area is shown in selection
                // mode.
                setAreaTabInfo(area);
                setTabStatus();
                mNewPropt.mWorkLoc=area;
                childDoNewSearch(0);
            }
        }
        
        // A RESULT_OK reply under any other request code, including 3300, does not enter these two
        // branches.
        if(resultCode == Activity.RESULT_OK){
			if(requestCode == 1000){
				ArrayList<PostFinger> alist = (ArrayList<PostFinger>) data.getSerializableExtra(ActSelPost.KEY_SEL_POST);
				mSelectedCallingNew=alist;
				initHy(mSelectedCallingNew);
				setFilterCntValue();
			}
			else if(requestCode == 1001){
				ArrayList<PostFinger> alist = (ArrayList<PostFinger>) data.getSerializableExtra(ActSelPost.KEY_SEL_POST);
				mSelectedJobFunNew=alist;
				initZy(mSelectedJobFunNew);
				setFilterCntValue();
			}
		}
        
        if(requestCode == REQUEST_CODE&&resultCode==Activity.RESULT_OK){
        }
        
    }
    
    /**
     * Called from the salary slider when a thumb moves, so the badge follows the draft range while
     * dragging.
     */
    @Override
    public void onMoved() {
    	setFilterCntValue();
    }

}
