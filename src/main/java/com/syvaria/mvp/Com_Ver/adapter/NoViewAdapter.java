/*
 * Binds résumé rows, and two codes carried by each item decide how the row looks. The résumé
 * status code decides which, if any, of four status overlays covers the row and whether the avatar
 * shows. The db type code decides the tag, the new badge, the download mark, the time suffix and
 * the job text. The activity passed in is used only to size the job text to a third of the screen
 * width. Every row also gets keyword labels, an avatar loaded with Glide through a rounded-corner
 * transform, and an online marker.
 */
package com.syvaria.mvp.Com_Ver.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.syvaria.android.R;
import com.syvaria.mvp.Com_Ver.Datas.NoViewDatas;
import com.syvaria.mvp.util.ComUtil;
import com.syvaria.utils.CornerTransform;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.yang.flowlayoutlibrary.FlowLayout;

/**
 * 我的页面未查看列表
 */
public class NoViewAdapter extends RecyclerArrayAdapter<NoViewDatas.BodyBean.RowsBean> {


    private int mType;
    /**
     * Used only to read the display width that sizes the job text view.
     */
    private Activity mAct;

    public NoViewAdapter(Context context, Activity activity) {
        super(context);
        this.mAct = activity;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ResumeAdapterHolder(parent);
    }

    /**
     * Only stores the value and does not redraw; the bind code in this class does not read it.
     */
    public void setType(int index) {
        this.mType = index;
    }


    public class ResumeAdapterHolder extends BaseViewHolder<NoViewDatas.BodyBean.RowsBean> {

        private final ImageView mIvHeadIcon;
        private final TextView mTvResumeName;
        private final TextView mTvResumeJobEx;
        private final TextView mTvResumeJobTime;
        private final TextView mTvResumeJob;
        private final TextView mTvResumeRefreshTime;
        private final FlowLayout flKeyword;
        private final TextView mTvOnline;
        private final TextView mtvTag;
        /**
         * At most one of the four status overlays is visible at a time; setData picks it from the
         * résumé status.
         */
        private final ConstraintLayout mConsResumeStatus;
        private final ConstraintLayout mConsResumeStatus2;
        private final ConstraintLayout mConsResumeStatus3;
        private final ConstraintLayout mConsResumeStatus4;
        private final ImageView mIvNew;
        private final ConstraintLayout mIsDownload;//是否下载


        public ResumeAdapterHolder(ViewGroup parent) {
            super(parent, R.layout.item_noview);
            //简历名字
            mTvResumeName = $(R.id.tv_com_resume_name);
            //职位、经验
            mTvResumeJobEx = $(R.id.tv_com_resume_job_experience);
            //年龄、工作年限
            mTvResumeJobTime = $(R.id.tv_com_resume_job_time);
            //岗位意向
            mTvResumeJob = $(R.id.tv_com_resume_job);
            //刷新时间
            mTvResumeRefreshTime = $(R.id.tv_com_resume_refresh_time);
            //关键字
            flKeyword = $(R.id.fl_keyword);
            //在线状态
            mTvOnline = $(R.id.tv_online);
            //头像
            mIvHeadIcon = $(R.id.iv_headicon);
            //标签
            mtvTag = $(R.id.tvtag);
            //-1表示简历被删除
            mConsResumeStatus = $(R.id.cons_resumestatus);
            //-2表示默认隐藏的简历
            mConsResumeStatus2 = $(R.id.cons_resumestatus_1);
            //-3表示简历已被其他账号导入
            mConsResumeStatus3 = $(R.id.cons_resumestatus_2);
            //-4表示简历上架被拒绝
            mConsResumeStatus4 = $(R.id.cons_resumestatus_3);
            mIvNew = $(R.id.iv_new);
            mIsDownload = $(R.id.cons_isdownload);

        }

        @Override
        public void setData(NoViewDatas.BodyBean.RowsBean data) {
            super.setData(data);
            //设置简历列表状态
            int resumeStatus = data.getResumeStatus();
            //0正常简历  -1简历被删除  -2默认隐藏的简历，简历的数据重复  -3简历已被其他账号导入  -4简历上架被拒绝
            switch (resumeStatus) {
                // Each status case sets all four overlays and the avatar, so a reused holder shows
                // exactly what the current status asks for. Every non-zero status listed here
                // hides the avatar behind its overlay.
                case -4://简历上架被拒绝
                    mConsResumeStatus.setVisibility(View.GONE);
                    mConsResumeStatus2.setVisibility(View.GONE);
                    mConsResumeStatus3.setVisibility(View.GONE);
                    mConsResumeStatus4.setVisibility(View.VISIBLE);
                    mIvHeadIcon.setVisibility(View.GONE);
                    break;
                case -3://若此简历被另一个账号导入
                    mConsResumeStatus.setVisibility(View.GONE);
                    mConsResumeStatus2.setVisibility(View.GONE);
                    mConsResumeStatus3.setVisibility(View.VISIBLE);
                    mConsResumeStatus4.setVisibility(View.GONE);
                    mIvHeadIcon.setVisibility(View.GONE);
                    break;
                case -2://显示还原界面
                    mConsResumeStatus.setVisibility(View.GONE);
                    mConsResumeStatus2.setVisibility(View.VISIBLE);
                    mConsResumeStatus3.setVisibility(View.GONE);
                    mConsResumeStatus4.setVisibility(View.GONE);
                    mIvHeadIcon.setVisibility(View.GONE);
                    break;
                case -1://显示彻底删除界面
                    mConsResumeStatus.setVisibility(View.VISIBLE);
                    mConsResumeStatus2.setVisibility(View.GONE);
                    mConsResumeStatus3.setVisibility(View.GONE);
                    mConsResumeStatus4.setVisibility(View.GONE);
                    mIvHeadIcon.setVisibility(View.GONE);
                    break;
                case 0://显示正常的简历界面
                    mConsResumeStatus.setVisibility(View.GONE);
                    mConsResumeStatus2.setVisibility(View.GONE);
                    mConsResumeStatus3.setVisibility(View.GONE);
                    mConsResumeStatus4.setVisibility(View.GONE);
                    mIvHeadIcon.setVisibility(View.VISIBLE);
                    break;
                // A status value not listed above is drawn like a normal résumé: no overlay, and
                // the avatar is shown.
                default:
                    mConsResumeStatus.setVisibility(View.GONE);
                    mConsResumeStatus2.setVisibility(View.GONE);
                    mConsResumeStatus3.setVisibility(View.GONE);
                    mConsResumeStatus4.setVisibility(View.GONE);
                    mIvHeadIcon.setVisibility(View.VISIBLE);
                    break;
            }
            //简历名
            mTvResumeName.setText(data.getDisplayName());
            //我的经验
            mTvResumeJobEx.setText(data.getSummary());
            //我的年龄 和工作年限
            if ("".equals(data.getSummaryDuration()) || data.getSummaryDuration() == "") {
                // An empty duration hides the view so it leaves no gap; any other value makes the
                // view visible and fills it.
                mTvResumeJobTime.setVisibility(View.GONE);
            } else {
                mTvResumeJobTime.setVisibility(View.VISIBLE);
                mTvResumeJobTime.setText(data.getSummaryDuration());
            }
            //职业数据显示
            String mJob = "";
            // Builds a space-separated job string in which every entry is followed by a space. For
            // example, ["Sales","Driver"] gives "Sales Driver ", and an empty list gives "".
            // getJobFunDescs must return a non-null list, since size() is called on it at each
            // loop test.
            for (int i = 0; i < data.getJobFunDescs().size(); i++) {
                mJob += data.getJobFunDescs().get(i) + " ";
            }
            // The width is a third of the display width using integer division. For example, 1080
            // px gives 360 px.
            mTvResumeJob.setWidth(ComUtil.getDisplayWidth(mAct) / 3);//设置占屏幕的3分之1
            int dbType = data.getDbType();
            //0通用简历(看我) 1应聘简历 2推荐简历  3求职简历  4代表收藏简历   5面试简历
            switch (dbType) {
                // Each branch updates only the views it names. The tag, new badge, download mark
                // and time that a branch leaves alone keep what this holder showed for its
                // previous row. A dbType outside 0 to 5 updates none of them, nor the job text.
                case 0://通用简历
                    //岗位意向。默认隐藏
                    if (data.getJobFunDescs().size() != 0) {
                        // Types 0, 1, 2, 4 and 5 use the space-joined string, and an empty list
                        // clears the job text.
                        mTvResumeJob.setText(mJob);
                    } else {
                        mTvResumeJob.setText("");
                    }

                    break;
                case 1://应聘简历
                    //是否是新数据默认隐藏
                    if (data.getViewed() <= 0) {
                        // A viewed count of zero or less counts as new and shows the badge; any
                        // positive count hides it.
                        mIvNew.setVisibility(View.VISIBLE);
                    } else {
                        mIvNew.setVisibility(View.GONE);
                    }
                    //岗位意向。默认隐藏
                    if (data.getJobFunDescs().size() != 0) {
                        mTvResumeJob.setText(mJob);
                    } else {
                        mTvResumeJob.setText("");
                    }
                    // The operation time is shown with a suffix naming the action. Types 1 to 5
                    // each add their own suffix, and type 0 leaves the time text as it was.
                    mTvResumeRefreshTime.setText(data.getOperationTime() + " 应聘");
                    break;
                case 2://推荐简历
                    // Types 2 and 4 share the same tag text; types 3 and 5 each set their own.
                    mtvTag.setText("适合");
                    //是否是新数据默认隐藏
                    if (data.getViewed() <= 0) {
                        mIvNew.setVisibility(View.VISIBLE);
                    } else {
                        mIvNew.setVisibility(View.GONE);
                    }
                    //刷新时间和推荐信息
                    mTvResumeRefreshTime.setText(data.getOperationTime() + " 推荐");

                    //是否是新数据默认隐藏
                    if (data.getViewed() <= 0) {
                        mIvNew.setVisibility(View.VISIBLE);
                    } else {
                        mIvNew.setVisibility(View.GONE);
                    }
                    //岗位意向。默认隐藏
                    if (data.getJobFunDescs().size() != 0) {
                        mTvResumeJob.setText(mJob);
                    } else {
                        mTvResumeJob.setText("");
                    }
                    //是否下载 默认 gone 不显示
                    if (data.isDownload()) {
                        // The download mark is set only for types 2 and 4, from the item's
                        // download flag.
                        mIsDownload.setVisibility(View.VISIBLE);
                    } else {
                        mIsDownload.setVisibility(View.GONE);
                    }

                    break;
                case 3://求职简历
                    if (data.getJobFunDescs().size() != 0) {
                        // Type 3 sets the same width again and builds its own comma-joined text in
                        // place of the space-joined string.
                        mTvResumeJob.setWidth(ComUtil.getDisplayWidth(mAct) / 3);//设置占屏幕的3分之1
                        String selectjob = "";
                        for (int i = 0; i < data.getJobFunDescs().size(); i++) {
                            selectjob += data.getJobFunDescs().get(i) + ",";
                        }
                        // Removing the last character drops the trailing comma. For example,
                        // ["Sales","Driver"] builds "Sales,Driver," and shows "Sales,Driver". The
                        // list is non-empty in this branch, so the string always ends with a comma
                        // and the substring end index is never negative.
                        mTvResumeJob.setText(selectjob.substring(0, (selectjob.length() - 1)));//去除最后一个逗号
                    } else {
                        mTvResumeJob.setText("");
                    }
                    //刷新时间和下载信息
                    mTvResumeRefreshTime.setText(data.getOperationTime() + " 下载");
                    mtvTag.setText("求职");
                    break;
                case 4://收藏简历
                    //刷新时间和收藏信息
                    mTvResumeRefreshTime.setText(data.getOperationTime() + " 收藏");
                    mtvTag.setText("适合");
                    // Types 4 and 5 always hide the new badge, whatever the viewed count.
                    mIvNew.setVisibility(View.GONE);
                    if (data.getJobFunDescs().size() != 0) {
                        mTvResumeJob.setText(mJob);
                    } else {
                        // When there are no job entries, the tag set just above is replaced by a
                        // different text before the job text is cleared.
                        mtvTag.setText("未安排合适职位");
                        mTvResumeJob.setText("");
                    }
                    //是否下载 默认 gone 不显示
                    if (data.isDownload()) {
                        mIsDownload.setVisibility(View.VISIBLE);
                    } else {
                        mIsDownload.setVisibility(View.GONE);
                    }
                    break;
                case 5://面试简历
                    //刷新时间和面试信息
                    mTvResumeRefreshTime.setText(data.getOperationTime() + " 面试");
                    // Type 5 sets its own tag and clears the job text when the list is empty, but
                    // it leaves the download mark as it was.
                    mtvTag.setText("面试");
                    mIvNew.setVisibility(View.GONE);
                    if (data.getJobFunDescs().size() != 0) {
                        mTvResumeJob.setText(mJob);
                    } else {
                        mTvResumeJob.setText("");
                    }
                    break;

            }

            //简历标签
            flKeyword.setViews(data.getLabels(), new FlowLayout.OnItemClickListener() {
                @Override
                public void onItemClick(String label) {
                    //关键字的点击事件监听

                }
            });

            //圆角
            CornerTransform transformation = new CornerTransform(getContext(), ComUtil.dip2px(getContext(), 3.0F));
            // The transform built above uses a 3 dp corner radius that ComUtil converts to pixels
            // for this context, and all four of its exception flags are false.
            transformation.setExceptCorner(false, false, false, false);
            //头像
            Glide.with(getContext()).asBitmap()
                    .load(data.getProfilePhoto())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.icon_defaultavatar)
                            .skipMemoryCache(true)
                            .transform(transformation))
                    .into(mIvHeadIcon);
            // The avatar loads as a bitmap with the default-avatar placeholder and skips Glide's
            // memory cache, so each bind loads it again. The online marker is set in both branches
            // so that reused holders do not keep an earlier state.
            if (data.isIsOnline()) {
                mTvOnline.setVisibility(View.VISIBLE);

            } else {
                mTvOnline.setVisibility(View.GONE);

            }
        }
    }

}
