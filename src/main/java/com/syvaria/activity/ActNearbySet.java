/*
 * Lets a signed-in user edit nearby-job search settings held in one VoNearBySet: radius, job
 * categories, experience range, education range and sort order. The radius, experience, education
 * and sort rows open a picker overlay with one or two CycLicLayout wheels. The shared confirm
 * button reads the wheel positions back into mVo, choosing what to read by mTypeSet. The category
 * row hands off to ActSelPost, and its choice comes back through onActivityResult. Settings are
 * loaded from the server at startup and posted on save; onPostExecute tells the two requests apart
 * by protocol ID.
 */
package com.syvaria.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvaria.android.R;
import com.syvaria.model.propt.ProptGetNearbySet;
import com.syvaria.model.propt.ProptPostNearbySet;
import com.syvaria.model.vo.VoNearBySet;
import com.syvaria.net.NetDataSet;
import com.syvaria.net.NetTaskCallBack;
import com.syvaria.until.ClientInfo;
import com.syvaria.until.PostFinger;
import com.syvaria.view.CycLicLayout;

import java.util.ArrayList;

/**
 * Implements NetTaskCallBack so that both the load and the save request report back through
 * onPreUpdateUI and onPostExecute.
 */
public class ActNearbySet extends ActBase implements NetTaskCallBack {
	/**存在于栈中*/
	public static boolean sShow = false;
	/**周边距离*/
	private int mIdLen;
	/**职位类别*/
	private ArrayList<PostFinger> mSelectedJobFun;
	/**经验要求*/
	private int mIdEx_0;
	/**
	 * mIdEx_0 is the low bound and mIdEx_1 the high bound. Both are option indexes into the
	 * 14-entry experience list, not server values, and 0 means 不限.
	 */
	private int mIdEx_1;
	/**学历要求*/
	private int mIdSc_0;
	/**
	 * mIdSc_0 and mIdSc_1 are option indexes into the 8-entry education list, where 0 means 不限.
	 */
	private int mIdSc_1;
	/**排序方式*/
	private int mIdSort;
	/**周边职位搜索相关数据*/
	private VoNearBySet mVo;
	/**可以循环自己的布局*/
	private CycLicLayout mCycLayout;
	/**
	 * Second wheel, made visible only for the experience and education ranges, where it picks the
	 * upper bound.
	 */
	private CycLicLayout mCycLayoutHight;
	/**设置区域的布局*/
	private View mRlValue;
	/**
	 * Row holding the low and high captions mTvLow and mTvHig above the two wheels.
	 */
	private View mLinearHL;
	private TextView mTvHig;
	private TextView mTvLow;
	/**可循环的布局的高度*/
	private int mCycLayoutHeight;

	private TextView mMidLine;
	/**如下都是设置界面上面的选容*/
	private TextView mTvLen;
	private TextView mTvClass;
	private TextView mTvEx;
	private TextView mTvSc;
	private TextView mTvSort;
	/**
	 * Values of mTypeSet, which tell the confirm button which wheel contents to read.
	 */
	public final int TYPE_SET_LEN=0;
	public final int TYPE_SET_CLASS=1;
	public final int TYPE_SET_EX=2;
	public final int TYPE_SET_SC=3;
	public final int TYPE_SET_SORT=4;
	/**-1表示没不选择*/
	private int mTypeSet=-1;
	private final int DIFF_SHOW=2;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sShow=true;
		setContentView(R.layout.act_nearby_set);
		initLeftTvFinish("周边职位");
		mSelectedJobFun=new ArrayList<PostFinger>();
		/*中间循环布局*/
		mRlValue=findViewById(R.id.rl_nearby_value);
		mCycLayout=(CycLicLayout)findViewById(R.id.cyc_nearby);
		mCycLayoutHight=(CycLicLayout)findViewById(R.id.cyc_nearby_1);
		mCycLayoutHeight=getResources().getDimensionPixelSize(R.dimen.cm_item)*5;
		mLinearHL=findViewById(R.id.linear_nearby_lh);
		mTvHig=(TextView)findViewById(R.id.tv_nearby_h);
		mTvLow=(TextView)findViewById(R.id.tv_nearby_l);
		mMidLine=(TextView)findViewById(R.id.tv_cyc_mid);
		// Tapping the dimmed area outside the wheels dismisses the picker without applying
		// anything.
		findViewById(R.id.rl_nearby_value).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				closeSelectView();
			}
		});
		findViewById(R.id.btn_nearby_cancel).setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View arg0) {
				closeSelectView();
			}
		});
		findViewById(R.id.btn_nearby_sure).setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View arg0) {
				// mTypeSet is still -1 if no picker has been opened, so no case matches and the
				// overlay is only hidden.
				switch(mTypeSet){
				// Categories are chosen in ActSelPost, so there is no wheel value to read here.
				case TYPE_SET_CLASS://此时不能选择
					break;
				case TYPE_SET_LEN:
					mTvLen.setText(mCycLayout.getSelectValue());
					// Each wheel list has two blank pads at each end, so subtracting 2 gives the
					// option index. For example, 3km is entry 4, which gives mIdLen 2 and a radius
					// of 3.
					mIdLen=mCycLayout.getSelectIndex()-2;
					mVo.mRadius=mIdLen+1;
					break;
				case TYPE_SET_EX:
					// Maps option index to server value: 不限 becomes -100, 在校学生 becomes -1, 应届毕业生
					// becomes 0, n年 becomes n, and 10年以上 becomes 11.
					int[] iDsEx={-100,-1,0,1,2,3,4,5,6,7,8,9,10,11};
					mIdEx_0=mCycLayout.getSelectIndex()-2;
					mIdEx_1=mCycLayoutHight.getSelectIndex()-2;
					// A high bound of 0 (不限) means no upper limit, so only a real high bound below
					// the low bound is rejected. Returning here keeps the overlay open so the user
					// can pick again.
					if(mIdEx_0>mIdEx_1&&mIdEx_1!=0){
						showToastLong(ActNearbySet.this, "最低经验要求不能大于最高经验要求，请重新选择！");
						return;
					}
					mLinearHL.setVisibility(View.GONE);
					mCycLayoutHight.setVisibility(View.GONE);
					mVo.mRwy1=iDsEx[mIdEx_0];
					mVo.mRwy2=iDsEx[mIdEx_1];
					setTvExTxt(mVo.mRwy1, mVo.mRwy2);
					mMidLine.setVisibility(View.GONE);
					break;
				case TYPE_SET_SC:
					// 不限 maps to -1, and each education level steps up by ten, from 初中及以下 at 10 to
					// 博士 at 70.
					int[] iDsRdi={-1,10,20,30,40,50,60,70};
					mIdSc_0=mCycLayout.getSelectIndex()-2;
					mIdSc_1=mCycLayoutHight.getSelectIndex()-2;
					if(mIdSc_0>mIdSc_1&&mIdSc_1!=0){
						showToastLong(ActNearbySet.this, "最低学历要求不能大于最高学历要求，请重新选择！");
						return;
					}
					mVo.mRdi1=iDsRdi[mIdSc_0];
					mVo.mRdi2=iDsRdi[mIdSc_1];
					mLinearHL.setVisibility(View.GONE);
					mCycLayoutHight.setVisibility(View.GONE);
					mMidLine.setVisibility(View.GONE);
					setTvSchool(mVo.mRdi1,mVo.mRdi2);
					break;
				case TYPE_SET_SORT:
					mTvSort.setText(mCycLayout.getSelectValue());
					// The sort wheel shows three slots with one pad at each end, hence minus 1.
					// For example, 距离 at entry 2 gives index 1, which is distance.
					mIdSort=mCycLayout.getSelectIndex()-1;
					String[] arrySort={"postdate","distance"};
					mVo.mSortBy=arrySort[mIdSort];
					break;
				}
				// The wheels' children are removed because every row listener rebuilds them with
				// initCycItem when the picker is next opened.
				mRlValue.setVisibility(View.GONE);
				mCycLayoutHight.removeAllViews();
				mCycLayout.removeAllViews();
			}
			
		});
		/*设置周边范围信息*/
		View item=findViewById(R.id.nb_item_len);
		((TextView)item.findViewById(R.id.tv_myself_title)).setText("周边范围");
		mTvLen=(TextView)item.findViewById(R.id.tv_myself_cnt);
		mTvLen.setText("10km");
		ImageView logo=(ImageView)item.findViewById(R.id.img_myself_item);
		logo.setVisibility(View.GONE);
		item.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String[] nTexts={" "," ","1km","2km","3km","4km","5km","6km","7km","8km","9km","10km"," "," "};
				int[] bg={R.color.cm_item_0,R.color.cm_item_1,R.color.cm_item_2,R.color.cm_item_3,R.color.cm_item_4};
				float[] txtSize={15,18,20,18,15};
				// Starts the wheel on the stored radius, shifted forward by the two pad entries.
				mCycLayout.initCycItem(nTexts, 5, ActNearbySet.this, 2, bg, txtSize, 2, mIdLen+2);
				mRlValue.setVisibility(View.VISIBLE);
				mTypeSet=TYPE_SET_LEN;
			}
		});
		
		/*设置职位类别*/
		item=findViewById(R.id.nb_item_calss);
		((TextView)item.findViewById(R.id.tv_myself_title)).setText("职位类别");
		mTvClass=(TextView)item.findViewById(R.id.tv_myself_cnt);
		logo=(ImageView)item.findViewById(R.id.img_myself_item);
		logo.setVisibility(View.GONE);
		item.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent nIntent=new Intent();
				//向活动中传如判断标志，用来判断是其他活动向该活动中传值
				nIntent.putExtra("FILE_POST_TYPE", ActSelPost.FILE_T_POST);
				nIntent.setClass(ActNearbySet.this, ActSelPost.class);
				// Passes the current selection so ActSelPost can show it; the answer arrives in
				// onActivityResult under request code 1001.
				nIntent.putExtra(ActSelPost.KEY_SEL_POST, mSelectedJobFun);
				startActivityForResult(nIntent,1001);
			}
		});
		/*设置经验要求*/
		item=findViewById(R.id.nb_item_ex);
		((TextView)item.findViewById(R.id.tv_myself_title)).setText("经验要求");
		mTvEx=(TextView)item.findViewById(R.id.tv_myself_cnt);
		mTvEx.setText("不限");
		logo=(ImageView)item.findViewById(R.id.img_myself_item);
		logo.setVisibility(View.GONE);
		item.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String[] nTexts={" "," ","不限","在校学生","应届毕业生","1年","2年","3年","4年","5年","6年","7年","8年","9年","10年","10年以上"," "," "};
				int[] bg={R.color.cm_item_0,R.color.cm_item_1,R.color.cm_item_2,R.color.cm_item_3,R.color.cm_item_4};
				float[] txtSize={15,18,20,18,15};
				// Both wheels use the same labels, but each is positioned on its own stored bound.
				mCycLayout.initCycItem(nTexts, 5, ActNearbySet.this, 2, bg, txtSize, 2, mIdEx_0+2);
				mCycLayoutHight.initCycItem(nTexts, 5, ActNearbySet.this, 2, bg, txtSize, 2, mIdEx_1+2);
				mCycLayoutHight.setVisibility(View.VISIBLE);
				mRlValue.setVisibility(View.VISIBLE);
				mLinearHL.setVisibility(View.VISIBLE);
				mMidLine.setVisibility(View.VISIBLE);
				mTvLow.setText("最低经验要求");
				mTvHig.setText("最高经验要求");
				mTypeSet=TYPE_SET_EX;
			}
		});
		/*设置学历要求*/
		item=findViewById(R.id.nb_item_sc);
		((TextView)item.findViewById(R.id.tv_myself_title)).setText("学历要求");
		mTvSc=(TextView)item.findViewById(R.id.tv_myself_cnt);
		mTvSc.setText("不限");
		logo=(ImageView)item.findViewById(R.id.img_myself_item);
		logo.setVisibility(View.GONE);
		item.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String[] nTexts={" "," ","不限","初中及以下","高中","中专","大专","本科","硕士","博士"," "," "};
				int[] bg={R.color.cm_item_0,R.color.cm_item_1,R.color.cm_item_2,R.color.cm_item_3,R.color.cm_item_4};
				float[] txtSize={15,18,20,18,15};
				mCycLayout.initCycItem(nTexts, 5, ActNearbySet.this, 2, bg, txtSize, 2, mIdSc_0+2);
				mCycLayoutHight.initCycItem(nTexts, 5, ActNearbySet.this, 2, bg, txtSize, 2, mIdSc_1+2);
				mCycLayoutHight.setVisibility(View.VISIBLE);
				mRlValue.setVisibility(View.VISIBLE);
				mLinearHL.setVisibility(View.VISIBLE);
				mMidLine.setVisibility(View.VISIBLE);
				mTvLow.setText("最低学历要求");
				mTvHig.setText("最高学历要求");
				mTypeSet=TYPE_SET_SC;
			}
		});
		/*设置排序方式*/
		item=findViewById(R.id.nb_item_sort);
		((TextView)item.findViewById(R.id.tv_myself_title)).setText("排序方式");
		mTvSort=(TextView)item.findViewById(R.id.tv_myself_cnt);
		mTvSort.setText("更新时间");
		logo=(ImageView)item.findViewById(R.id.img_myself_item);
		logo.setVisibility(View.GONE);
		item.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String[] nTexts={"","刷新时间","距离",""};
				int[] bg={R.color.cm_item_1,R.color.cm_item_2,R.color.cm_item_1};
				float[] txtSize={18,20,18};
				// The sort wheel shows three visible slots with one pad at each end, so the stored
				// index is shifted by 1.
				mCycLayout.initCycItem(nTexts, 3, ActNearbySet.this, 1, bg, txtSize, 1, mIdSort+1);
				mRlValue.setVisibility(View.VISIBLE);
				mTypeSet=TYPE_SET_SORT;
			}
		});
		Button nBtn=(Button)findViewById(R.id.btn_main_right_menu_1);
		nBtn.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View arg0) {//恢复默认设置
				// Resets only the local VO and the labels; nothing reaches the server until the
				// save button posts mVo.
				mVo.mJf1=mVo.mJf2=mVo.mJf3=mVo.mJf4=mVo.mJf5=0;
				mVo.mJobFunDesc1=mVo.mJobFunDesc2=mVo.mJobFunDesc3=mVo.mJobFunDesc4=mVo.mJobFunDesc5="";
				mVo.mRadius=10;
				mVo.mRdi1=mVo.mRdi2=-1;
				// -1 and -100 are the 不限 values that the confirm handler writes for education and
				// experience.
				mVo.mRwy1=mVo.mRwy2=-100;
				mVo.mSortBy="distance";
				setTvExTxt(mVo.mRwy1, mVo.mRwy2);
				setTvLenTxt(mVo.mRadius);
				setTvSchool(mVo.mRdi1, mVo.mRdi2);
				setTvSortTxt(mVo.mSortBy);
				mTvClass.setText("不限");
			}
		});

		nBtn.setText("恢复默认");
		nBtn.setVisibility(View.VISIBLE);
		findViewById(R.id.btn_nearby_save).setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View arg0) {
				saveNearbySet();
			}
		});
		// mVo must exist before the load request, because that request is given this same object.
		mVo=new VoNearBySet();
		getNearbySet();
	}
	/**
	 * Dismisses the picker without writing anything to mVo, and empties both wheels for the next
	 * open.
	 */
	private void closeSelectView(){
		mMidLine.setVisibility(View.GONE);
		mRlValue.setVisibility(View.GONE);
		mLinearHL.setVisibility(View.GONE);
		mCycLayoutHight.setVisibility(View.GONE);
		mCycLayoutHight.removeAllViews();
		mCycLayout.removeAllViews();
	}
	/**
	 * 设置界面中距离的文本
	 * @param dis
	 */
	private void setTvLenTxt(int dis){
		// The radius is in km from 1 to 10; for example, 10 becomes index 9 (10km), which is also
		// stored in mIdLen. A value outside 1..10 throws ArrayIndexOutOfBoundsException.
		dis--;
		String[] nTexts={"1km","2km","3km","4km","5km","6km","7km","8km","9km","10km"};
		mTvLen.setText(nTexts[dis]);
		mIdLen=dis;
	}
	/**
	 * 刷新显示学历要求的最低和最高要求
	 * @param id0
	 * @param id1
	 */
	private void setTvSchool(int id0,int id1){
		// Turns server values into option indexes: -1 becomes 0 (不限) and 50 becomes 5 (本科). Equal
		// bounds print a single label; otherwise the label reads low~high.
		id0=id0==-1?0:id0/10;
		id1=id1==-1?0:id1/10;
		if(id1==id0){
			String[] nTexts={"不限","初中及以下","高中","中专","大专","本科","硕士","博士"};
			mTvSc.setText(nTexts[id0]);	
		}
		else{
			String[] nTexts={"不限","初中及以下","高中","中专","大专","本科","硕士","博士"};
			mTvSc.setText(nTexts[id0]+"~"+nTexts[id1]);	
		}
		mIdSc_0=id0;
		mIdSc_1=id1;
	}
	/**
	 * A string that matches neither value leaves both the label and mIdSort unchanged.
	 */
	private void setTvSortTxt(String type){
		if("postdate".equals(type)){
			mTvSort.setText("刷新时间");
			mIdSort=0;
		}
		if("distance".equals(type)){
			mTvSort.setText("距离");
			mIdSort=1;
		}
	}
	private void setTvExTxt(int id0,int id1){
		// -100 becomes 0 (不限), -1 becomes 1 (在校学生), and any other value is shifted by 2, so 3
		// becomes 5 (3年).
		id0=id0==-100?0:id0==-1?1:id0+2;
		id1=id1==-100?0:id0==-1?1:id1+2;
		String[] nTexts={"不限","在校学生","应届毕业生","1年","2年","3年","4年","5年","6年","7年","8年","9年","10年","10年以上"};
		if(id1==id0){
			mTvEx.setText(nTexts[id0]);	
		}
		else
			mTvEx.setText(nTexts[id0]+"~"+nTexts[id1]);	
		mIdEx_0=id0;
		mIdEx_1=id1;
	}
	/**
	 * Does nothing when no user is signed in. The request shares mVo, and onPostExecute reads the
	 * loaded settings back from it.
	 */
	private void getNearbySet(){
		if(getVoUserInfo()!=null){
			ProptGetNearbySet nPropt=new ProptGetNearbySet();
			nPropt.mVo=mVo;
			nPropt.setSessionId(getVoUserInfo().mSessionId);
			doNetWork(ClientInfo.isCmwapNet, this, nPropt);
		}
	}
	/**
	 * Posts mVo exactly as edited. The result arrives in onPostExecute, which finishes the
	 * activity if the save succeeds.
	 */
	private void saveNearbySet(){
		if(getVoUserInfo()!=null){
			ProptPostNearbySet nPropt=new ProptPostNearbySet();
			nPropt.mVo=mVo;
			nPropt.setSessionId(getVoUserInfo().mSessionId);
			doNetWork(ClientInfo.isCmwapNet, this, nPropt);
		}
	}
	@Override
	public void onPostExecute(NetDataSet result) {
		closeDialog();
		if(getResponseData()==true){
			// ID 10063 is handled as the save request; any other ID is treated as the load.
			if(this.mNetProcess.getPropt().getPROPT_ID()==10063){
				showToastShort(this, "保存成功");
				Intent intent=new Intent();
				// Returns RESULT_OK to the caller before closing.
				this.setResult(Activity.RESULT_OK, intent);
				this.finish();
			}else{
				setTvExTxt(mVo.mRwy1, mVo.mRwy2);
				setTvLenTxt(mVo.mRadius);
				setTvSchool(mVo.mRdi1, mVo.mRdi2);
				setTvSortTxt(mVo.mSortBy);
				StringBuilder sb=new StringBuilder("");
				// Rebuilds the category label and the ActSelPost selection list from up to five
				// id/description pairs, taking only ids above zero.
				if(mVo.mJf1>0){
					sb.append(mVo.mJobFunDesc1);
					PostFinger tmp=new PostFinger();
					tmp.post_cn=mVo.mJobFunDesc1;
					tmp.post_id=String.valueOf(mVo.mJf1);
					mSelectedJobFun.add(tmp);
				}
				if(mVo.mJf2>0){
					sb.append(";").append(mVo.mJobFunDesc2);
					PostFinger tmp=new PostFinger();
					tmp.post_cn=mVo.mJobFunDesc2;
					tmp.post_id=String.valueOf(mVo.mJf2);
					mSelectedJobFun.add(tmp);
				}
				if(mVo.mJf3>0){
					sb.append(";").append(mVo.mJobFunDesc3);
					PostFinger tmp=new PostFinger();
					tmp.post_cn=mVo.mJobFunDesc3;
					tmp.post_id=String.valueOf(mVo.mJf3);
					mSelectedJobFun.add(tmp);
				}
				if(mVo.mJf4>0){
					sb.append(";").append(mVo.mJobFunDesc4);
					PostFinger tmp=new PostFinger();
					tmp.post_cn=mVo.mJobFunDesc4;
					tmp.post_id=String.valueOf(mVo.mJf4);
					mSelectedJobFun.add(tmp);
				}
				if(mVo.mJf5>0){
					sb.append(";").append(mVo.mJobFunDesc5);
					PostFinger tmp=new PostFinger();
					tmp.post_cn=mVo.mJobFunDesc5;
					tmp.post_id=String.valueOf(mVo.mJf5);
					mSelectedJobFun.add(tmp);
				}
				// An empty label means no category was set, so 不限 is shown instead.
				if(sb.toString().length()<1){
					mTvClass.setText("不限");
				}
				else
					mTvClass.setText(sb.toString());
			}
				
		}else{
			if(this.mNetProcess.getPropt().getPROPT_ID()==10063){
				showToastLong(ActNearbySet.this, "保存失败");
			}else{//获取数据失败
				// If loading fails, the user is asked whether to retry. The dialog cannot be
				// dismissed with back, so one of its two buttons must be chosen.
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setMessage("获取数据失败 , 是否重新获取");
				builder.setTitle("提示");
				builder.setPositiveButton("重新获取", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						getNearbySet();
					}
				});
				builder.setNegativeButton("以后再说", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
				builder.setCancelable(false);
				builder.create().show();	
			}
		}
	}

	/**
	 * Left empty; all UI updates are made in onPostExecute.
	 */
	@Override
	public void onUpdateUI(Object aObj) {
		
	}

	@Override
	public void onPreUpdateUI() {
		// ID 10062 shows the loading text; any other request shows the submitting text.
		if(this.mNetProcess.getPropt().getPROPT_ID()==10062)
			showDialogCnot("正在加载...",null);
		else
			showDialogCnot("正在提交...",null);
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode==Activity.RESULT_OK){
			if (requestCode==1001) {
				//处理职位类别返回的数据，用来进行刷新
				String txts="";
				// All five ids are cleared first so that a shorter new selection does not leave
				// old ids behind.
				mVo.mJf5=mVo.mJf4=mVo.mJf3=mVo.mJf2=mVo.mJf1=0;
				ArrayList<PostFinger> alist=(ArrayList<PostFinger>)data.getSerializableExtra(ActSelPost.KEY_SEL_POST);
				mSelectedJobFun=alist;
				if(alist!=null&&alist.size()>0){
					txts=alist.get(0).post_cn;
					// Integer.valueOf throws NumberFormatException if post_id is not numeric.
					mVo.mJf1=Integer.valueOf(alist.get(0).post_id);
					// An id of 1 clears mJf1 and skips the rest of the list, although the label
					// still shows the first entry's name.
					if(mVo.mJf1==1){
						mVo.mJf1=0;
					}
					else
					{
						// Entries 1 to 4 fill mJf2 to mJf5; any entries after that only lengthen
						// the label.
						for(int i=1;i<alist.size();i++){
							txts+=";"+alist.get(i).post_cn;
							switch(i){
							case 1:mVo.mJf2=Integer.valueOf(alist.get(i).post_id);break;
							case 2:mVo.mJf3=Integer.valueOf(alist.get(i).post_id);break;
							case 3:mVo.mJf4=Integer.valueOf(alist.get(i).post_id);break;
							case 4:mVo.mJf5=Integer.valueOf(alist.get(i).post_id);break;
							}
						}
					}
				}
				if(txts.length()<1)
					mTvClass.setText("不限");
				else
					mTvClass.setText(txts);
			}
			// Keeps the list non-null after any RESULT_OK, since it is passed back to ActSelPost
			// the next time the category row is opened.
			if(mSelectedJobFun==null)
				mSelectedJobFun=new ArrayList<PostFinger>();
		}
	}

}
