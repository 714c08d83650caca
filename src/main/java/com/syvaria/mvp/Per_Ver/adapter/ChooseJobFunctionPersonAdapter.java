/*
 * Binds second-level job-function entries as rows grouped under first-level headers. For each row
 * the header text comes from the entry in mList whose id equals the row's parent, in cn or en per
 * mLangType. The header is hidden when the previous entry in mSecList has the same parent, so it
 * shows once at the start of each group. A count badge shows how many third-level entries in
 * mHashMap have this row's id as their parent. setmList and setmSecList must be called before
 * binding, while mHashMap may be left null, which hides every badge.
 */
package com.syvaria.mvp.Per_Ver.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvaria.android.R;
import com.syvaria.mvp.Per_Ver.Datas.JobfunctionPersonDatas;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 求职者版，选择职能adapter
 *
 */
public class ChooseJobFunctionPersonAdapter extends RecyclerArrayAdapter<JobfunctionPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX> {
    private List<JobfunctionPersonDatas.BodyBean.DicBean.ListBean> mList;
    private List<JobfunctionPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX> mSecList;
    private List<JobfunctionPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX.ChildBean> mThreeList;
    /**
     * 0 selects cn text; any other value selects en text.
     */
    private int mLangType;//语言类型
    /**
     * Selection map whose values are cast to third-level ChildBean objects when counting, so every
     * value stored here must be of that type.
     */
    private LinkedHashMap<String, Object> mHashMap;
    public void setmHashMap(LinkedHashMap<String, Object> mHashMap) {
        this.mHashMap = mHashMap;
    }

    public void setmList(List<JobfunctionPersonDatas.BodyBean.DicBean.ListBean> mList) {
        this.mList = mList;
    }

    public void setmSecList(List<JobfunctionPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX> mSecList) {
        this.mSecList = mSecList;
    }

    public void setmThreeList(List<JobfunctionPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX.ChildBean> mThreeList) {
        this.mThreeList = mThreeList;
    }

    public ChooseJobFunctionPersonAdapter(Context context, int langType) {
        super(context);
        mLangType = langType;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ChooseJobFunctionViewHolder(parent);
    }


    class ChooseJobFunctionViewHolder extends BaseViewHolder<JobfunctionPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX> {
        private final TextView mTvChooseJobFunction;
        private final TextView mTvChooseJobFunctionCount;
        private final TextView mTvChooseJobFunctionTitle;

        /**
         * Parent id of the previous row; kept on the holder, so when the position exceeds
         * mSecList.size() neither branch assigns it and it keeps the value from an earlier bind.
         */
        private String nextID = "";

        public ChooseJobFunctionViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_choosejobfunction_layout);
            mTvChooseJobFunctionTitle = $(R.id.tv_item_choosejobfunction_title);
            mTvChooseJobFunction = $(R.id.tv_item_choosejobfunction);
            mTvChooseJobFunctionCount = $(R.id.tv_item_choosejobfunction_count);
        }

        @Override
        public void setData(JobfunctionPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX data) {
            super.setData(data);
            if (mLangType == 0) {
                mTvChooseJobFunction.setText(data.getCn());
            } else {
                mTvChooseJobFunction.setText(data.getEn());
            }

            for (int i = 0; i < mSecList.size(); i++) {
                for (int j = 0; j < mList.size(); j++) {
                    // A match means this first-level entry is the row's group, and only then are
                    // the header text and visibility set.
                    if (data.getParent().equals(mList.get(j).getId())) {
                        if (mLangType == 0) {
                            mTvChooseJobFunctionTitle.setText(mList.get(j).getCn());
                        } else {
                            mTvChooseJobFunctionTitle.setText(mList.get(j).getEn());
                        }

                        // Position minus one reads the previous row's parent, which assumes
                        // adapter positions line up with mSecList indices; for example at position
                        // 3, if mSecList.get(2) and this row share parent "A" the header is
                        // hidden, and if this row's parent is "B" it is shown.
                        if (getAdapterPosition() <= mSecList.size() && getAdapterPosition() != 0) {
                            nextID = mSecList.get(getAdapterPosition() - 1).getParent();
                        } else if (getAdapterPosition() == 0) {
                            nextID = "";
                        }

                        if (nextID.equals(data.getParent())) {
                            mTvChooseJobFunctionTitle.setVisibility(View.GONE);
                        } else {
                            mTvChooseJobFunctionTitle.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
            //"不限"项显示"职位不限"标题
            if ("不限".equals(data.getCn())) {
                // Forces the header on for this row whatever the grouping above decided.
                mTvChooseJobFunctionTitle.setVisibility(View.VISIBLE);
                mTvChooseJobFunctionTitle.setText("职位不限");
            }
            //用三级列表数据记录每个岗位职责选中个数
            mTvChooseJobFunctionCount.setVisibility(View.GONE);
            mTvChooseJobFunctionCount.setText("");

            int count = 0;
            if (mHashMap != null) {
                if (mHashMap.size() > 0) {
                    Iterator iterator = mHashMap.values().iterator();
                    while (iterator.hasNext()) {
                        JobfunctionPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX.ChildBean bean = (JobfunctionPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX.ChildBean) iterator.next();
                        // For example, with three selected entries of which two have a parent
                        // equal to this row's id, the badge ends showing "2".
                        if (bean.getParent().equals(data.getId())) {
                            mTvChooseJobFunctionCount.setVisibility(View.VISIBLE);
                            count++;
                            // The text is rewritten on each match, so the last write holds the
                            // total.
                            mTvChooseJobFunctionCount.setText(String.valueOf(count));
                        }
                    }
                }
            }
        }
    }


}
