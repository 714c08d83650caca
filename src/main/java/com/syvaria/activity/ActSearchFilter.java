/*
 * Shows a filter screen that edits a shared job-search query object in place and then returns to
 * its caller. On create it reads that object from the application and turns its comma-separated
 * code and count strings into labelled child rows for the date, degree, experience and salary
 * groups. It also keeps a list of codes for each group, parallel to the row labels. Tapping a
 * child writes the matching code back into the query, and the search button writes a keyword
 * instead. Both end the screen with RESULT_OK and no data, so the caller must read the shared
 * object.
 */
package com.syvaria.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;

import com.syvaria.adapter.AptFilter;
import com.syvaria.android.R;
import com.syvaria.model.propt.ProptPostSearch;
import com.syvaria.until.MyCoreApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 筛选页面
 */
public class ActSearchFilter extends ActBase {

	private AptFilter mAptFilter;

	private ExpandableListView mElistView;

	/**
	 * Held by the application, and every selection is written straight into it, which is how
	 * results reach the caller.
	 */
	private ProptPostSearch mPropt = null;

	/** 发布时间 ID * */
	private List<String> mConDateIds;
	/** 学历 ID * */
	private List<String> mConDgIds;
	/** 工作经验 ID * */
	private List<String> mConExIds;
	/** 薪资 ID * */
	private List<String> mConSlIds;
	/** 排序 ID * */
	private List<String> mConSortedIds;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// If this comes back null, initChildData adds no child lists at all.
		mPropt = MyCoreApplication.getInstance().getActSfProptPostSearch();

		setContentView(R.layout.act_search_filter);

		mElistView = (ExpandableListView) findViewById(R.id.elv_filter);
		mAptFilter = new AptFilter(ActSearchFilter.this);

		initChildData();

		mElistView.setAdapter(mAptFilter);

		mElistView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

			@Override
			public boolean onChildClick(ExpandableListView parent, View view, int groupPosition, int childPosition,
					long id) {
				// groupPosition follows the order in which initChildData adds child lists: 0 is
				// date, 1 is degree, 2 is experience and 3 is salary. childPosition indexes that
				// group's parallel id list, whose entry 0 is the code for the "所有" row.
				switch (groupPosition) {
				case 0:
					mPropt.mPosPostDate = mConDateIds.get(childPosition);
					break;
				case 1:
					// One choice fills both degree fields with the same code, so picking 本科 sets
					// both to "50".
					mPropt.mDegreeId1 = mPropt.mDegreeId2 = mConDgIds.get(childPosition);
					break;
				case 2:
					mPropt.mWorkyear1 = mPropt.mWorkyear2 = mConExIds.get(childPosition);
					break;
				case 3:
					mPropt.mSalary = mConSlIds.get(childPosition);
					mPropt.mIncludeNeg = 0;
					break;
				case 4:
					mPropt.mOrderBy = mConSortedIds.get(childPosition);
					break;
				default:
					break;
				}
				// No intent is returned, so the caller sees the change only through the shared
				// query object.
				setResult(RESULT_OK, null);
				finish();
				return false;
			}
		});

		findViewById(R.id.btn_search_filter).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				EditText nEt = (EditText) ActSearchFilter.this.findViewById(R.id.et_search_filter_key);
				String nKey = nEt.getText().toString();
				// Empty input leaves mKeyword2 unchanged and keeps the screen open with a toast.
				if (nKey != null && !nKey.equals("")) {
					mPropt.mKeyword2 = nKey;
					setResult(RESULT_OK, null);
					finish();
				} else {
					showToastShort(ActSearchFilter.this, "关键字不能为空");
				}
			}
		});

		initLeftTvFinish("筛选");
	}

	// 发布时间
	private void initConDateStr() {
		ArrayList<String> c = new ArrayList<String>();
		// With a null or empty count string, c stays empty and mConDateIds is not created.
		if (mPropt.mConDateStr != null && !mPropt.mConDateStr.equals("")) {
			mConDateIds = new ArrayList<String>();
			Map<String, String> nMapConDateStr = new HashMap<String, String>();
			String[] nStrConDate = new String[] { "近1天", "近3天", "近1周", "近半个月", "近1个月", "近2个月", "近3个月", "近半年", "近一年" };
			String[] nIntConDate = new String[] { "1", "3", "7", "15", "30", "60", "90", "183", "366" };
			// Position i in the count list belongs to the i-th period label and day count, and
			// periods whose count is "0" are left out. For example, "5,0,12" gives rows 所有, 近1天(5)
			// and 近1周(12), with codes "-1000", "1" and "7".
			String[] nStrs = mPropt.mConDateStr.toString().split(",");
			c.add("所有");
			mConDateIds.add("-1000");
			for (int i = 0; i < nStrs.length; i++) {
				if (!nStrs[i].equals("0")) {
					c.add(nStrConDate[i] + "(" + nStrs[i] + ")");
					mConDateIds.add(nIntConDate[i]);
				}
			}
		}

		mAptFilter.addChilren(c);
	}

	// 工作经验
	private void initExStr() {
		ArrayList<String> c = new ArrayList<String>();
		mConExIds = new ArrayList<String>();
		if (mPropt.mConExStr != null && !mPropt.mConExStr.equals("") && mPropt.mConExSum != null
				&& !mPropt.mConExSum.equals("")) {
			Map<String, String> nMap = new HashMap<String, String>();
			List<String> nList = new ArrayList<String>();
			nMap.put("-001", "在读学生");
			nMap.put("000", "应届毕业生");
			nMap.put("001", "1年");
			nMap.put("002", "2年");
			nMap.put("003", "3年");
			nMap.put("004", "4年");
			nMap.put("005", "5年");
			nMap.put("006", "6年");
			nMap.put("007", "7年");
			nMap.put("008", "8年");
			nMap.put("009", "9年");
			nMap.put("010", "10年");
			nMap.put("011", "10年以上");
			nMap.put("-100", "不限");
			// Codes and counts are paired by index, and codes missing from nMap are dropped
			// together with their count. For example, "000,003" with "4,9" yields 应届毕业生(4) and
			// 3年(9), with codes "000" and "003" after "-1000".
			String[] nStrs = mPropt.mConExStr.toString().split(",");
			String[] nSums = mPropt.mConExSum.toString().split(",");
			c.add("所有");
			mConExIds.add("-1000");
			for (int i = 0; i < nStrs.length; i++) {
				if (nMap.containsKey(nStrs[i])) {
					c.add(nMap.get(nStrs[i]) + "(" + nSums[i] + ")");

					String nId = nStrs[i];
					for (int k = 0; nId.length() > k; k++) {
						if (nId.charAt(k) != '0') {
							break;
						}
					}
					// The code is stored as received, leading zeros included.
					mConExIds.add(nId);
				}
			}
		}

		mAptFilter.addChilren(c);
	}

	// 学历
	private void initDgStr() {
		Map<String, String> nMap = new HashMap<String, String>();

		ArrayList<String> c = new ArrayList<String>();
		mConDgIds = new ArrayList<String>();
		if (mPropt.mConDgStr != null && !mPropt.mConDgStr.toString().equals("") && mPropt.mConDgSum != null
				&& !mPropt.mConDgSum.toString().equals("")) {
			String[] nStrs = mPropt.mConDgStr.toString().split(",");
			nMap.put("0", "不限");
			nMap.put("10", "初中及以下");
			nMap.put("20", "高中");
			nMap.put("30", "中专");
			nMap.put("40", "大专");
			nMap.put("50", "本科");
			nMap.put("60", "硕士");
			nMap.put("70", "博士");
			String[] nSums = mPropt.mConDgSum.toString().split(",");
			// Counts are keyed by code before the sort, so they stay attached to their codes after
			// the reorder.
			Map<String, String> nMapSum = new HashMap<String, String>();
			for (int i = 0; i < nStrs.length; i++) {
				nMapSum.put(nStrs[i], nSums[i]);
			}
			// This sorts by string, which matches numeric order for the mapped codes because every
			// one but "0" has two digits.
			Arrays.sort(nStrs);
			c.add("所有");
			mConDgIds.add("-100");
			// Marks "0" (不限) so it is appended last instead of sorting first. For example,
			// "50,0,20" with "8,3,5" gives 所有, 高中(5), 本科(8) and 不限(3), with codes "-100", "20",
			// "50" and "0".
			int nMark = -1;
			for (int i = 0; i < nStrs.length; i++) {
				if (nStrs[i].equals("0")) {
					nMark = i;
				} else {
					c.add(nMap.get(nStrs[i]) + "(" + nMapSum.get(nStrs[i]) + ")");
					mConDgIds.add(nStrs[i]);
				}
			}
			// 把0 放到末尾
			if (nMark != -1) {
				c.add(nMap.get(nStrs[nMark]) + "(" + nMapSum.get(nStrs[nMark]) + ")");
				mConDgIds.add(nStrs[nMark]);
			}
		}
		mAptFilter.addChilren(c);
	}

	// 薪资
	private void initSlStr() {
		ArrayList<String> c = new ArrayList<String>();
		mConSlIds = new ArrayList<String>();
		if (mPropt.mConSlStr != null && !mPropt.mConSlStr.equals("") && mPropt.mConSlSum != null
				&& !mPropt.mConSlSum.equals("")) {
			Map<String, String> nMap = new HashMap<String, String>();
			nMap.put("000", "未公开");
			nMap.put("015", "1500以下");
			nMap.put("020", "1500-1999");
			nMap.put("030", "2000-2999");
			nMap.put("045", "3000-4499");
			nMap.put("060", "4500-5999");
			nMap.put("080", "6000-7999");
			nMap.put("100", "8000-9999");
			nMap.put("150", "10000-14999");
			nMap.put("200", "15000-19999");
			nMap.put("300", "20000-29999");
			nMap.put("500", "30000-49999");
			nMap.put("600", "50000以上");
			String[] nStrs = mPropt.mConSlStr.toString().split(",");
			String[] nSums = mPropt.mConSlSum.toString().split(",");
			c.add("所有");
			// The "所有" row uses "-1" here, unlike the "-1000" and "-100" of the other groups.
			mConSlIds.add("-1");
			for (int i = 0; i < nStrs.length; i++) {
				if (nMap.containsKey(nStrs[i])) {
					c.add(nMap.get(nStrs[i]) + "(" + nSums[i] + ")");
					mConSlIds.add(nStrs[i]);
				}
			}

		}
		mAptFilter.addChilren(c);
	}

	// 排序方式 default | postdate | inserttime
	private void initSorted() {
		ArrayList<String> c = new ArrayList<String>();
		if (mPropt.mOrderBy.equals("default")) {
			c.add("综合排序" + "  " + "√");
		} else {
			c.add("综合排序");
		}
		if (mPropt.mOrderBy.equals("postdate")) {
			c.add("更新时间" + "  " + "√");
		} else {
			c.add("更新时间");
		}
		if (mPropt.mOrderBy.equals("inserttime")) {
			c.add("发布时间" + "  " + "√");
		} else {
			c.add("发布时间");
		}

		mConSortedIds = new ArrayList<String>();
		mConSortedIds.add("default");
		mConSortedIds.add("postdate");
		mConSortedIds.add("inserttime");

		mAptFilter.addChilren(c);
	}

	/**
	 * The call order decides each group's position, and the click handler's switch relies on that
	 * position. Rearranging these calls would make a tap write to the wrong field.
	 */
	private void initChildData() {
		if (mPropt != null) {
			initConDateStr();
			initDgStr();
			initExStr();
			initSlStr();
		}
	}

}
