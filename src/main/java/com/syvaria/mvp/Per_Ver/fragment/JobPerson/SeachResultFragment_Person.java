package com.syvaria.mvp.Per_Ver.fragment.JobPerson;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.syvaria.MyApplication;
import com.syvaria.android.R;
import com.syvaria.mvp.Com_Ver.view.IBackInterface;
import com.syvaria.mvp.EventBusMsg.EventBusMSG;
import com.syvaria.mvp.EventBusMsg.LocalTextEventBus;
import com.syvaria.mvp.EventBusMsg.SearchValueEventBusMsg;
import com.syvaria.mvp.Per_Ver.Datas.AreaCityDatas;
import com.syvaria.mvp.Per_Ver.Datas.AreaPersonDatas;
import com.syvaria.mvp.Per_Ver.Datas.CallingPersonDatas;
import com.syvaria.mvp.Per_Ver.Datas.JobfunctionPersonDatas;
import com.syvaria.mvp.Per_Ver.Datas.LocationPersonData;
import com.syvaria.mvp.Per_Ver.Datas.NextPageSearchResultPersonData;
import com.syvaria.mvp.Per_Ver.Datas.PerResumeIdData;
import com.syvaria.mvp.Per_Ver.Datas.SearchDatas;
import com.syvaria.mvp.Per_Ver.Datas.SearchResultPersonData;
import com.syvaria.mvp.Per_Ver.adapter.SearchResultAreaAdapter;
import com.syvaria.mvp.Per_Ver.adapter.SearchResultPersonAdapter;
import com.syvaria.mvp.Per_Ver.adapter.SearchResultPopAreaAdapter;
import com.syvaria.mvp.Per_Ver.adapter.SearchResultPopJobMoneyAdapter;
import com.syvaria.mvp.Per_Ver.adapter.WantAreaAdapter;
import com.syvaria.mvp.Per_Ver.listenner.MyLocationListener;
import com.syvaria.mvp.Per_Ver.presenter.JobPerson.SearchResultPresenter_Person;
import com.syvaria.mvp.Per_Ver.viewInterface.JobPerson.SearchResultV_Person;
import com.syvaria.mvp.basefragment.BaseDetailsFragment;
import com.syvaria.utils.APKVersionCodeUtils;
import com.syvaria.utils.AnimationUtils;
import com.syvaria.mvp.util.ComUtil;
import com.syvaria.utils.GsonUtil;
import com.syvaria.utils.MapUtils;
import com.syvaria.utils.SharedPreferencesUtils;
import com.syvaria.until.StringUtil;
import com.syvaria.utils.ToastUtil;
import com.syvaria.utils.UserInfo;
import com.syvaria.view.AutoNxtLinearLayout;
import com.syvaria.view.DoubleHeadedDragonBar;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.orhanobut.logger.Logger;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 职位搜索结果
 */
public class SeachResultFragment_Person extends BaseDetailsFragment<SearchResultPresenter_Person> implements SearchResultV_Person, View.OnClickListener {

    private TextView mTvSearchResultCount;//搜索结果数
    private EasyRecyclerView mEasyRecycler;//列表
    private SearchResultPersonAdapter mAdapter;
    private ConstraintLayout mConsScreen;//筛选项
    private TextView mTvSearchResultJobMoney;//职位月薪
    private TextView mTvSearchResultMoreScreen;//更多筛选
    private TextView mTvSearchResultWorkArea;//工作地区
    private ConstraintLayout mConsWorkAreaOften;
    private TextView mTvSearchPerson;
    private TextView mTvTypeSearch;
    private View viewArea;
    private TextView wantAreaName;

    private PopupWindow mPopupWindow;
    private EasyRecyclerView mEasyRecycJobMoney;
    private TextView mTvPopJobMoneyBuXian;
    private CheckBox mCbMoenyInclude;
    private CheckBox mCbMoenyNoInclude;
    private TextView mTvPopJobMoneySave;
    private SearchResultPopJobMoneyAdapter mPOPJobMoneyAdapter;
    /**
     * pop 更多筛选
     */
    private EasyRecyclerView mEasyRecycMoreScreenEx;//经验
    private SearchResultPopJobMoneyAdapter mPOPMoreScreenExAdapter;
    private SearchResultPopJobMoneyAdapter mPOPMoreScreenEducationAdapter;
    private SearchResultPopJobMoneyAdapter mPOPMoreScreenRefreshTimeAdapter;
    private SearchResultPopJobMoneyAdapter mPOPMoreScreenCompanyNatureAdapter;
    private SearchResultPopJobMoneyAdapter mPOPMoreScreenCompanyPeopleAdapter;


    private DoubleHeadedDragonBar mDoubleBar;
    private IBackInterface backInterface;
    private LinearLayout mLlinearLayout;
    private HorizontalScrollView mHscView;
    private TextView mTvWorkareaSelectCount;
    /**
     * Page counter starting at 1. Every new search or filter change puts it back to 1. onLoadMore
     * increments it, and stops paging once it is no longer below the page count of the last
     * first-page result.
     */
    private int pageNo = 1;
    /**
     * Batch size sent with each search and used as the slice length when onLoadMore takes the next
     * position ids. getSearchDatas splits off the first page only when more than 20 ids come back.
     */
    private int pageSize = 20;
    private EasyRecyclerView mRecycWantArea;
    private WantAreaAdapter mWantAreaAdapter;
    private TextView mTvMoreScreenJobCategory;
    private TextView mTvMoreScreenIndustryCategory;

    private EasyRecyclerView mEasyRecycWorkAreaProvince;
    private EasyRecyclerView mEasyRecycWorkAreaCity;
    private TextView mTvRestLocal;
    private TextView mTvRestLocalGz;
    private TextView mTvNowLiveNoGz;
    private TextView mTvNowLiveGz;
    private TextView mTvWorkAreaWantAreaModfiy;
    private AutoNxtLinearLayout mAutoNxtLin;
    private AutoNxtLinearLayout mAutoNxtLin_gz;
    private TextView mTvModifyNowLive;
    private TextView mTvModifyNowLiveGz;
    private TextView mTvModifyWantLiveGz;
    private TextView mTvNoGzSave;
    private TextView mTvNoGzRest;
    private TextView mTvWorkarea;
    private View mViewMoreScreenIndustry;
    private View mViewMoreScreenJob;
    private TextView mTvPOPAreaGzSave;
    private TextView mTvPOPAreaGzBuXian;
    private TextView mTvWorkareaNoGz;
    private TextView mTvPopWorkAreaNoLoginTag;
    private TextView mTvPopWorkAreaLogin;
    private TextView mTvPopWantAreaNoLoginTag;
    private TextView mTvPopWantAreaLogin;
    private TextView mTvPopWorkAreaNoLoginTagGz;
    private TextView mTvPopWorkAreaLoginGz;
    private TextView mTvPopWantAreaNoLoginTagGz;
    private TextView mTvPopWantAreaLoginGz;

    private View mViewJobMoeny;
    private View mViewMoreScreen;
    private View mViewWorkAreaGz;
    private View mViewWorkAreaNoGz;
    private SearchResultAreaAdapter mEightProvinceAdapter;
    private SearchResultPopAreaAdapter mSearchPopAreaAdapter;
    private List<String> mHisList;

    private String[] mFlowLayoutSearchResultJobMoneyData;
    //更多筛选
    private String[] mFlowLayoutSearchResultMoreScreenExData;
    private String[] mFlowLayoutSearchResultMoreScreenEduData;
    private String[] mFlowLayoutSearchResultMoreScreenRefreshTimeData;
    private String[] mFlowLayoutSearchResultMoreScreenCompanyNatureData;
    private String[] mFlowLayoutSearchResultMoreScreenCompanyPeopleData;
    /**
     * Entries of the province column in the work-area panel. Index 0 opens the often-used panel
     * instead of a city grid. The other names are matched by exact text against second-level area
     * names to fill the city grid, so they must equal those names.
     */
    private String[] mEightProvince = {"常用", "深圳", "广州", "东莞", "惠州", "佛山", "中山", "珠海", "江门"};

    /**
     * Panel ids understood by showPOP and poponDismissListener. All three panels live in the one
     * mPopupWindow and are switched by visibility.
     */
    private final int POP_WORKAREA = 0;
    private final int POP_JOBMONEY = 1;
    private final int POP_MORESCREEN = 2;

    /**
     * Copy of the rows shown in mAdapter. It is replaced on each first-page result and appended to
     * on each load-more result.
     */
    private List<SearchResultPersonData.BodyBean.PosListBean> mSearchResultList = new ArrayList<>();
    /**
     * Panel last opened by showPOP, or -1 before any has been opened. Tapping the tab of that same
     * panel while the popup shows closes it instead of reopening it.
     */
    private int mPopPosition = -1;

    private String mKeyWord;//关键字
    /**
     * Comma-joined third-level job-function ids sent as the job-function filter; the empty string
     * means no limit. The category factory and the JOBFUNCTION event set it, and the reset paths
     * clear it.
     */
    String mJobfunctionId = "";
    private String mJobDesc;
    private String mJobLocDesc;
    /**
     * Comma-joined area ids sent with every search. Only the area save button rebuilds it from
     * mThreeAreaMap, so picking areas changes no request until then. The no-limit button and a new
     * keyword clear it.
     */
    private String mAreaIdStr = "";
    /**
     * Comma-joined industry ids built by the ChooseCalling_Person event; the empty string means no
     * industry limit.
     */
    private String mCallingId = "";

    /**
     * Work location from a saved search, passed unchanged to every search; nothing else in this
     * class changes it.
     */
    private String workLocal = "";
    private int workyear1 = -1;//工作年限范围
    /**
     * Upper work-year bound. The pair -1..11 is the no-limit range that saveMoreScreen and
     * restMoreScreen fall back to; 10..11 is the ten-years-or-more option.
     */
    private int workyear2 = 11;
    private int degreeId1 = 10;//学历范围
    private int degreeId2 = 70;
    private int posPostDate = 366;//搜索多少天以内发布的职位
    /**
     * Both salary bounds are in thousands: the 5-10K preset gives 5 and 10, and the slider gives
     * whatever floats it ends on. -1 on both sends no salary limit.
     */
    private double salary = -1;//月薪下限
    private double highSalary = -1;//月薪上限
    private int companyProperty = 0;//公司性质 0无限制 1 国有企业 2 外资企业 3 合资企业 4 私营企业 5民营企业 6股份制企业 7 集体企业 8 集体事业 9 乡镇企业 10 行政机关 11 社会团体 12 事业单位 13 跨国公司 14其他
    /**
     * Starts at 3, the value saveMoreScreen computes when neither an experience option nor an
     * education option is chosen.
     */
    private int otherFlag = 3;
    /**
     * Only a saved search sets this; otherwise it stays 0, and it is forwarded as is with every
     * search.
     */
    private int inputSalary;
    /**
     * Status bar height in pixels from getSystemStatusBarHeight, stored statically; showAsDropDown
     * only logs it.
     */
    public static int sysStatBarHeight;
    /**
     * Raw set of filter-category markers filled by saveMoreScreen: 1 experience, 2 education, 3
     * refresh time, 4 company type, 5 company size, 6 job category, 7 industry. Its size is the
     * count shown as 已筛选（n）.
     */
    private HashSet mHashSet;
    String mJobfunctionStr = "";
    private String mMoreScreenExStr = "";//经验
    private String mMoreScreenEduStr = "";//学历
    private String mMoreScreenRefreshTimeStr = "";
    private String mMoreScreenCompanyNatureStr = "";
    /**
     * Int code sent as the company-size filter. It is 1 to 5 for the size options, 0 for 所有 or for
     * nothing chosen in saveMoreScreen, and -1 initially and after restMoreScreen.
     */
    private int mMoreScreenCompanyPeopleStr = -1;
    private String mMoreScreenPeopleNumStr = "";
    private String mJobMoenyStr = "";
    public LocationClient mLocationClient = null;
    private MyLocationListener myListener = new MyLocationListener();
    private MapUtils mapUtils;
    private String mLookedStr;
    /**
     * Ids of positions already viewed, merged from the mLookedList preference and from
     * PosDetailsLooked events. The adapter receives the set to mark those rows. Being a set,
     * repeated ids are kept once.
     */
    private LinkedHashSet<Object> mLookedSet;
    private String[] mPosIds;
    /**
     * Position ids not yet requested. getSearchDatas fills it from the comma list in the result
     * and drops the first page; onLoadMore removes each batch it sends.
     */
    private List<String> mPosIdsList;
    private List<String> sublist;
    private List<String> mSubList;
    /**
     * 1 while the include checkbox is checked, 0 when it is not. Each salary preset forces 0, and
     * the no-limit button and a new keyword force 1.
     */
    private int includeNeg = 1;
    /**
     * 1 while the no-include checkbox is unchecked, 2 while it is checked. The salary no-limit
     * button sets it back to 1.
     */
    private int salarySearchType = 1;
    private AlertDialog resumeTypeAlertDialog;
    /**
     * mEduFlag (2 when no education is chosen) and mExFlag (1 when no experience is chosen) are
     * set in saveMoreScreen, which combines them into otherFlag.
     */
    private int mEduFlag = 0;
    private int mExFlag = 0;

    private String mCallingStr;
    private List<CallingPersonDatas.BodyBean.DicBean.ListBean.ChildBean> mChooseCallingList;
    /**
     * Chosen industries keyed by id, in insertion order. This map is sent to the industry chooser
     * as JSON and replaced wholesale by the ChooseCalling_Person event.
     */
    private LinkedHashMap<String, Object> mChooseCallingMap;
    //岗位分类对象
    private JobfunctionPersonDatas mJobFunctionData;
    private List<JobfunctionPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX.ChildBean> mJobFuncationThreeList = new ArrayList<>();
    private List<JobfunctionPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX> mSecList = new ArrayList<>();

    //岗位分类
    private List<JobfunctionPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX.ChildBean> mChooseJobFunctionList;
    /**
     * Chosen job functions keyed by id, in insertion order. It is seeded from mJobfunctionId when
     * passed-in conditions are restored, sent to the job-function chooser as JSON, and replaced by
     * the JOBFUNCTION event.
     */
    private LinkedHashMap<String, Object> mChooseJobFunctionMap;
    //地区对象
    private AreaPersonDatas mAreaData;

    private LinkedHashMap<String, Object> mAreaHashMap;//所有地区的集合
    private List<AreaPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX.ChildBean> mThreeList;//三级地区的集合
    /**
     * Current work-area selection keyed by area id, in insertion order. The click handlers cap it
     * at five entries and keep a whole-parent entry from being chosen together with its children.
     * updateEightProvinceView renders it as chips, and the save button turns it into mAreaIdStr.
     */
    private LinkedHashMap<String, Object> mThreeAreaMap;//用于传递到集合选择器的列表
    private List<AreaCityDatas> mThreeAreaList;//用于三级地区的请求
    /**
     * The user's wanted areas from the latest getPerLocation result, keyed by id. Its keys are the
     * items of the wanted-area grid.
     */
    private LinkedHashMap<String, Object> tempWantAreaHashMap;
    private List<String> mWantAreaTempList;
    /**
     * Which wanted-area items are highlighted. Handlers that add or remove a wanted area in
     * mThreeAreaMap make the same change here, so the grid highlight follows the selection.
     */
    private LinkedHashMap<String, Object> mWantAreaOnClickHashMap;//我要求职地区的集合
    private List<AreaPersonDatas.BodyBean.DicBean.ListBean> mProvinceList;
    /**
     * Last popup height computed by showAsDropDown on API 24 and above.
     */
    private static int height;

    /**
     * Full display height in pixels from getRealMetrics, set in initDatas. showAsDropDown
     * subtracts the anchor's visible bottom from it.
     */
    private static int mPixelsHeight;
    /**
     * Last successful first-page result. onLoadMore reads its page count, so a first search must
     * have succeeded before load-more runs.
     */
    private SearchResultPersonData mSearchResultData;
    private int selectMoreScreenCount;
    private int mExSelectCount;
    private int mEduSelectCount;
    private int mTimeSelectCount;
    private int mCompanySelectCount;
    private int mPeopleSelectCount;
    private int mJobCategoryCount;
    private int mIndustrycategoryCount;
    private String mResumeId;
    private String mSubResumeId;
    private int mKwType;
    /**
     * Present-location id from the cached user info. Its digit count (4 or 6) decides which area
     * level initDatas searches for its name.
     */
    private int mPersonLocationId;
    /**
     * mTempFirstList, mTempProvinceList and mTempCityList flatten the area tree into its first,
     * second and third levels. Ids returned by the server are then matched against them by a
     * linear scan.
     */
    private List<AreaPersonDatas.BodyBean.DicBean.ListBean> mTempFirstList;
    private List<AreaPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX> mTempProvinceList;
    private List<AreaPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX.ChildBean> mTempCityList;
    private List<String> mPopJobMoneyList;
    private SearchResultPopJobMoneyAdapter mPopJobMoneyAdapter;
    /**
     * Tag objects of the live-area and located-area views. They are re-read at the start of each
     * chip or wanted-area click, so a view's highlight can be switched when the same id is
     * toggled.
     */
    private AreaCityDatas mTvBean;
    private AreaCityDatas mTvWorkBean;
    private SearchDatas.BodyBean.ListBean mSearcherListBean;
    /**
     * Every position id of the last first-page result, in server order. It is handed to the job
     * details screen together with the index of the tapped row.
     */
    private List<String> mJobDetailsWebIds;
    /**
     * Second- and third-level area entries, gathered only when initDatas restores passed-in area
     * ids.
     */
    private List<AreaPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX> mTempSecondList4Resume = new ArrayList<>();
    private List<AreaPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX.ChildBean> mTempThreeList4Resume = new ArrayList<>();

    public SeachResultFragment_Person() {
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public int inflateCreateView() {
        return R.layout.fragment_searchresult_person;
    }


    /**
     * 按关键字和关键字类型创建
     */
    public static SeachResultFragment_Person newInstance(String keyWord, int type) {
        // Nothing is put in the Bundle; the keyword and type go straight into fields. If the
        // keyword ends with a （职位）, （企业） or （全文） suffix, initDatas strips it and the suffix
        // overrides the given type.
        Bundle args = new Bundle();
        SeachResultFragment_Person fragment = new SeachResultFragment_Person();
        fragment.mKeyWord = keyWord;
        fragment.mKwType = type;
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 按岗位分类和地区创建
     */
    public static SeachResultFragment_Person newInstance(String jobfunctionId, String jobLocIds, String jobDesc, String jobLocDesc) {
        // Builds a search from job-function ids and area ids plus their display texts; both id
        // arguments are comma-joined lists. The keyword is set to the empty string, which sends
        // initDatas into its restore branch whenever jobDesc is not the empty string.
        Bundle args = new Bundle();
        SeachResultFragment_Person fragment = new SeachResultFragment_Person();
        fragment.mJobfunctionId = jobfunctionId;
        fragment.mAreaIdStr = jobLocIds;
        fragment.mKeyWord = "";
        fragment.mJobDesc = jobDesc;
        fragment.mJobLocDesc = jobLocDesc;
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 按保存的搜索条件创建
     */
    public static SeachResultFragment_Person newInstance(SearchDatas.BodyBean.ListBean searcherListBean) {
        // Copies every condition of a saved search into fields before the view exists. The
        // salaries are copied raw; initDatas shows them divided by 1000 and then replaces them
        // with the divided values.
        Bundle args = new Bundle();
        SeachResultFragment_Person fragment = new SeachResultFragment_Person();
        fragment.mSearcherListBean = searcherListBean;
        fragment.mJobfunctionId = searcherListBean.getJobFunIds();
        fragment.mAreaIdStr = searcherListBean.getJobLocIds();
        fragment.mKeyWord = searcherListBean.getKeyword();
        fragment.mJobDesc = searcherListBean.getJobFunDesc();
        fragment.mJobLocDesc = searcherListBean.getJobLocDesc();
        fragment.mKwType = searcherListBean.getKeywordType();

        fragment.workLocal = searcherListBean.getWorkLocation();


        fragment.degreeId1 = searcherListBean.getDegreeId1();
        fragment.degreeId2 = searcherListBean.getDegreeId2();
        fragment.posPostDate = searcherListBean.getPosPostDate();
        fragment.workyear1 = searcherListBean.getWorkYear1();
        fragment.workyear2 = searcherListBean.getWorkYear2();
        fragment.salary = searcherListBean.getSalary();
        fragment.highSalary = searcherListBean.getHighSalary();
        fragment.inputSalary = searcherListBean.getInputSalary();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public SearchResultPresenter_Person newPresenter() {
        return new SearchResultPresenter_Person(this);
    }

    /**
     * Builds the whole screen and then sends the first search, and the order of its steps matters.
     * The screen heights are read before any popup can be shown. The area map is filled before the
     * province handler and the temp lists use it. The result adapter exists before the viewed ids
     * are applied. The temp lists exist before the live-area and wanted-area lookups. Passed-in
     * conditions are restored before the final getSearchData call, so that call already carries
     * them.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void initDatas(View view) {
        sysStatBarHeight = getSystemStatusBarHeight();
        // getRealMetrics, covered by this method's API 17 requirement, reports the full display
        // height including system bars. showAsDropDown sizes the popup from it.
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        mPixelsHeight = dm.heightPixels;
        // The cast throws ClassCastException unless the host activity implements IBackInterface.
        backInterface = (IBackInterface) getActivity();
        backInterface.setSelectedFragment(this);
        mapUtils = MapUtils.getInstance(getApplicationContext());
        //第一步加载json字符串->转成对象
        showProgress(true);
        //1.地区
        String mAreaStr = (String) SharedPreferencesUtils.get(context, "area_json_str", "");
        // With no cached area JSON, mAreaData stays null, mAreaHashMap stays empty, and every area
        // lookup below finds nothing.
        if (!"".equals(mAreaStr)) {
            mAreaData = GsonUtil.GsonToBean(mAreaStr, AreaPersonDatas.class);
        }
        //所有地区的集合的初始化
        mAreaHashMap = new LinkedHashMap<>();
        mThreeList = new ArrayList<>();
        //三级地区的集合
        mThreeAreaMap = new LinkedHashMap<>();
        mThreeAreaList = new ArrayList<>();

        mLookedSet = new LinkedHashSet<>();

        tempWantAreaHashMap = new LinkedHashMap<>();
        mWantAreaTempList = new ArrayList<>();
        mWantAreaOnClickHashMap = new LinkedHashMap<>();

        mWantAreaAdapter = new WantAreaAdapter(context);

        if (mAreaData != null) {
            for (AreaPersonDatas.BodyBean.DicBean.ListBean areaDataBean : mAreaData.getBody().getDic().getList()) {
                //把所有地区装到集合中
                mAreaHashMap.put(areaDataBean.getId(), areaDataBean);
            }
        }

        //职位功能的集合初始化
        mChooseJobFunctionMap = new LinkedHashMap<>();
        mChooseJobFunctionList = new ArrayList<>();
        //行业分类
        mChooseCallingMap = new LinkedHashMap<>();
        mChooseCallingList = new ArrayList<>();

        // Option labels for the salary and more-filter grids. The handlers compare selections by
        // label text, so these resource strings must match the case labels in doJobMoneySelect and
        // saveMoreScreen.
        mFlowLayoutSearchResultJobMoneyData = getResources().getStringArray(R.array.SearchResultJobMoney);
        //更多筛选
        mFlowLayoutSearchResultMoreScreenExData = getResources().getStringArray(R.array.SearchResultMoreScreenExData);
        mFlowLayoutSearchResultMoreScreenEduData = getResources().getStringArray(R.array.SearchResultMoreScreenEduData);
        mFlowLayoutSearchResultMoreScreenRefreshTimeData = getResources().getStringArray(R.array.SearchResultMoreScreenRefreshTimeData);
        mFlowLayoutSearchResultMoreScreenCompanyNatureData = getResources().getStringArray(R.array.SearchResultMoreScreenCompanyNatureData);
        mFlowLayoutSearchResultMoreScreenCompanyPeopleData = getResources().getStringArray(R.array.SearchResultMoreScreenCompanyPeopleData);


        mTvSearchResultCount = (TextView) view.findViewById(R.id.tv_searchresult_count);
        mEasyRecycler = (EasyRecyclerView) view.findViewById(R.id.easyrecyc_searchresultperson);
        mConsScreen = (ConstraintLayout) view.findViewById(R.id.cons_searchresult_screen);
        mTvSearchResultJobMoney = (TextView) view.findViewById(R.id.tv_searchresult_jobmoney);
        mTvSearchResultMoreScreen = (TextView) view.findViewById(R.id.tv_searchresult_morescreen);
        mTvSearchResultWorkArea = (TextView) view.findViewById(R.id.tv_searchresult_local);
        view.findViewById(R.id.view_back).setOnClickListener(this);
        //中间搜索框
        mTvSearchPerson = view.findViewById(R.id.tv_person_search_search);
        mTvTypeSearch = view.findViewById(R.id.tv_type_searchvalues_person);
        mTvTypeSearch.setOnClickListener(this);
        mTvSearchPerson.setOnClickListener(this);
        // A keyword suffix decides the search type and is then removed: 'X（企业）' becomes 'X' with
        // type 1. Without a suffix, the type from the factory stays. The search box is filled only
        // for a non-empty keyword.
        if (!"".equals(mKeyWord)) {
            if (mKeyWord.contains("（职位）")) {
                mKeyWord = mKeyWord.replace("（职位）", "");
                mKwType = 0;
            } else if (mKeyWord.contains("（企业）")) {
                mKeyWord = mKeyWord.replace("（企业）", "");
                mKwType = 1;

            } else if (mKeyWord.contains("（全文）")) {
                mKeyWord = mKeyWord.replace("（全文）", "");
                mKwType = 2;

            }
            mTvSearchPerson.setText(mKeyWord);
        }
        // Type values other than 0, 1 and 2 leave the type label as laid out.
        switch (mKwType) {
            case 0:
                mTvTypeSearch.setText("职位");
                break;
            case 1:
                mTvTypeSearch.setText("企业");
                break;
            case 2:
                mTvTypeSearch.setText("全文");
                break;
        }
        //搜索结果pop
        View mViewPop = LayoutInflater.from(getContext()).inflate(R.layout.searchresult_person_pop, null, false);
        // One full-size popup hosts the area, salary and more-filter panels, and showPOP toggles
        // which one is visible. Being non-focusable, the popup leaves key events such as Back with
        // the activity, which is why onBackPressed closes it.
        mPopupWindow = new PopupWindow(mViewPop, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setFocusable(false);
        mLlinearLayout = mViewPop.findViewById(R.id.ll_workarea_select);
        mTvWorkareaSelectCount = mViewPop.findViewById(R.id.tv_pop_workarea_select_count);
        mHscView = mViewPop.findViewById(R.id.hsc_pop_workarea_select);
        mTvPOPAreaGzSave = mViewPop.findViewById(R.id.tv_popareagz_save);
        mTvPOPAreaGzBuXian = mViewPop.findViewById(R.id.tv_popareagz_buxian);
        mViewJobMoeny = mViewPop.findViewById(R.id.layout_pop_searchpersonjobmoney);
        mViewMoreScreen = mViewPop.findViewById(R.id.layout_pop_searchpersonmorescreen);
        mViewWorkAreaNoGz = mViewPop.findViewById(R.id.layout_pop_searchpersonworkareanogz);
        mViewWorkAreaGz = mViewPop.findViewById(R.id.layout_pop_searchpersonworkareagz);
        mAutoNxtLin = (AutoNxtLinearLayout) mViewPop.findViewById(R.id.autonext_layout);
        mRecycWantArea = mViewPop.findViewById(R.id.recyc_wantarea);
        mTvRestLocal = mViewPop.findViewById(R.id.tv_pop_workarea_restlocal);
        mTvRestLocalGz = mViewPop.findViewById(R.id.tv_pop_workarea_restlocal_gz);
        mTvModifyNowLiveGz = mViewPop.findViewById(R.id.tv_pop_workarea_modifynowlive_gz);
        mTvModifyNowLive = mViewPop.findViewById(R.id.tv_pop_workarea_modifynowlive);
        mTvNowLiveGz = mViewPop.findViewById(R.id.tv_pop_workarea_nowlive_gz);
        mTvNowLiveNoGz = mViewPop.findViewById(R.id.tv_pop_workarea_nowlive);
        mTvModifyWantLiveGz = mViewPop.findViewById(R.id.tv_pop_workarea_modifywantarea_gz);
        mTvModifyNowLive.setOnClickListener(this);
        mTvModifyNowLiveGz.setOnClickListener(this);
        mTvModifyWantLiveGz.setOnClickListener(this);
        mTvNowLiveGz.setOnClickListener(this);

        mTvNoGzRest = mViewPop.findViewById(R.id.tv_popareanogz_buxian);
        mTvNoGzSave = mViewPop.findViewById(R.id.tv_popareanogz_save);
        mTvWorkAreaWantAreaModfiy = mViewPop.findViewById(R.id.tv_pop_workarea_modifywantarea);
        mTvWorkAreaWantAreaModfiy.setOnClickListener(this);


        mTvPopWorkAreaNoLoginTag = mViewPop.findViewById(R.id.tv_pop_workarea_nowlive_nologin);
        mTvPopWorkAreaLogin = mViewPop.findViewById(R.id.tv_pop_workarea_login_nowlive);
        mTvPopWorkAreaNoLoginTagGz = mViewPop.findViewById(R.id.tv_pop_workarea_nowlive_nologin_gz);
        mTvPopWorkAreaLoginGz = mViewPop.findViewById(R.id.tv_pop_workarea_nowlive_nologin_login_gz);
        mTvPopWantAreaNoLoginTagGz = mViewPop.findViewById(R.id.tv_pop_workarea_wantarea_nologin_gz);
        mTvPopWantAreaLoginGz = mViewPop.findViewById(R.id.tv_pop_workarea_wantarea_nologin_login_gz);
        mTvPopWantAreaNoLoginTag = mViewPop.findViewById(R.id.tv_pop_workarea_wantarea_nologin);
        mTvPopWantAreaLogin = mViewPop.findViewById(R.id.tv_pop_workarea_login_wantarea);
        mTvPopWantAreaLogin.setOnClickListener(this);

        mViewMoreScreenIndustry = mViewPop.findViewById(R.id.view_pop_morescreenindustrycategory);
        mViewMoreScreenJob = mViewPop.findViewById(R.id.view_pop_morescreenjobcategory);

        TextView mTvPopWorkAreaGoMore = mViewPop.findViewById(R.id.tv_popareanogz_morearea);
        TextView mTvPopWorkAreaGzGoMore = mViewPop.findViewById(R.id.tv_popareagz_morearea);
        mTvWorkarea = mViewPop.findViewById(R.id.tv_pop_workarea_local_gz);
        mTvWorkareaNoGz = mViewPop.findViewById(R.id.tv_pop_workarea_local);
        mViewMoreScreenIndustry.setOnClickListener(this);
        mViewMoreScreenJob.setOnClickListener(this);

        mTvPopWorkAreaGoMore.setOnClickListener(this);
        mTvPopWorkAreaGzGoMore.setOnClickListener(this);
        mTvPOPAreaGzSave.setOnClickListener(this);
        mTvPOPAreaGzBuXian.setOnClickListener(this);
        mTvWorkarea.setOnClickListener(this);
        //工作地区pop
        mEasyRecycWorkAreaProvince = mViewPop.findViewById(R.id.easyrecyc_pop_workarea_province);
        mEasyRecycWorkAreaCity = mViewPop.findViewById(R.id.easyrecyc_pop_workarea_city);
        mConsWorkAreaOften = mViewPop.findViewById(R.id.cons_pop_workarea_right_often);
        mTvRestLocal.setOnClickListener(this);
        mTvRestLocalGz.setOnClickListener(this);

        mSearchPopAreaAdapter = new SearchResultPopAreaAdapter(context);
        //省份
        mEasyRecycWorkAreaProvince.setAdapter(mSearchPopAreaAdapter);
        LinearLayoutManager mProvinceLys = new LinearLayoutManager(context);
        mProvinceLys.setOrientation(LinearLayoutManager.VERTICAL);
        mEasyRecycWorkAreaProvince.setLayoutManager(mProvinceLys);
        // The province column and the city grid both get mThreeAreaMap, so their highlight reads
        // the live selection. Each change to that map is followed by notifyDataSetChanged on them.
        mSearchPopAreaAdapter.setmHashMap(mThreeAreaMap);
        mSearchPopAreaAdapter.clear();
        // Only the fixed names of mEightProvince are listed here. Other areas are reached through
        // the more-area buttons, which open the full chooser.
        mSearchPopAreaAdapter.addAll(mEightProvince);
        mSearchPopAreaAdapter.notifyDataSetChanged();
        //城市
        mEightProvinceAdapter = new SearchResultAreaAdapter(context);
        mEasyRecycWorkAreaCity.setAdapter(mEightProvinceAdapter);
        // Two-column city grid, filled by the province click handler below.
        GridLayoutManager jobFunctionThreeGrid = new GridLayoutManager(context, 2);
        jobFunctionThreeGrid.setSpanSizeLookup(mEightProvinceAdapter.obtainGridSpanSizeLookUp(0));
        mEasyRecycWorkAreaCity.setLayoutManager(jobFunctionThreeGrid);
        mEightProvinceAdapter.setMap(mThreeAreaMap);
        mEightProvinceAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            // Toggles one entry of the current mThreeList in mThreeAreaMap. mThreeList must hold
            // the same items in the same order as the adapter, since one position indexes both.
            @Override
            public void onItemClick(int position) {
                String city = mThreeList.get(position).getId();
                String parent = mThreeList.get(position).getParent();
                // The outer check lets a full selection of five still deselect. Adding is checked
                // again after the parent rules below. Example: with five chosen, tapping a chosen
                // city removes it, while tapping a new city shows the limit toast.
                if (mThreeAreaMap.size() <= 5) {
                    Collection valueThreeAreaMap = mThreeAreaMap.values();
                    Iterator it = valueThreeAreaMap.iterator();
                    while (it.hasNext()) {
                        AreaCityDatas bean = (AreaCityDatas) it.next();
                        //再次点击已选中的地区则取消选中
                        if (city.equals(bean.getId()) && mThreeAreaMap.size() != 0) {
                            it.remove();
                            updateEightProvinceView();
                            mEightProvinceAdapter.notifyDataSetChanged();
                            return;
                        }
                    }
                    // An item whose id equals its own parent id stands for its whole parent area.
                    // Choosing it first removes entries already chosen under that parent, either
                    // as direct children or through a getGp equal to it. The parent and its parts
                    // are thus never selected together.
                    if (city.equals(parent)) {
                        //选中整个上级地区时去掉其下已选的地区
                        Iterator itCityDatas = valueThreeAreaMap.iterator();
                        while (itCityDatas.hasNext()) {
                            AreaCityDatas areaCityDatas = (AreaCityDatas) itCityDatas.next();
                            if (!areaCityDatas.getId().equals(parent) && parent.equals(areaCityDatas.getParent())) {
                                itCityDatas.remove();
                            } else if (areaCityDatas.getGp() != null) {
                                if (areaCityDatas.getGp().equals(parent)) {
                                    itCityDatas.remove();
                                }
                            }
                        }
                    } else {
                        // Choosing a single area first removes the whole-parent entry of its
                        // parent, if that entry is chosen.
                        Iterator itSelectParent = valueThreeAreaMap.iterator();
                        while (itSelectParent.hasNext()) {
                            AreaCityDatas areaCityDatas = (AreaCityDatas) itSelectParent.next();
                            if (parent.equals(areaCityDatas.getId())) {
                                itSelectParent.remove();
                            }
                        }
                    }
                    // Checked again because the removals above may have freed room. Example: five
                    // are chosen, three of them children of one area. Tapping that area's
                    // whole-parent entry removes the three, leaving two, and the add succeeds with
                    // three chosen.
                    if (mThreeAreaMap.size() != 5) {
                        mThreeAreaMap.put(city, mThreeList.get(position));
                        updateEightProvinceView();
                        mEightProvinceAdapter.notifyDataSetChanged();
                        mSearchPopAreaAdapter.notifyDataSetChanged();
                    } else {
                        ToastUtil.customToastGravity(context, "最多选择5个", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
                    }
                } else {
                    ToastUtil.customToastGravity(context, "最多选择5个", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
                }
            }
        });
        //省份item点击
        mSearchPopAreaAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The adapter records the tapped row for its highlight and is given the selection
                // map again.
                mSearchPopAreaAdapter.setPopProvincePosition(position);
                mSearchPopAreaAdapter.setmHashMap(mThreeAreaMap);
                // Row 0 is the often-used panel; every other row shows the city grid.
                if (position == 0) {
                    //常用
                    mConsWorkAreaOften.setVisibility(View.VISIBLE);
                    mEasyRecycWorkAreaCity.setVisibility(View.GONE);
                } else {
                    mConsWorkAreaOften.setVisibility(View.GONE);
                    mEasyRecycWorkAreaCity.setVisibility(View.VISIBLE);
                }
                mSearchPopAreaAdapter.notifyDataSetChanged();
                // Searches the second-level entries of every top-level area for the one whose name
                // equals the tapped name, and loads its children into both mThreeList and the grid
                // adapter. If nothing matches, or the entry has no children, the grid keeps the
                // previous province's cities.
                String clickProvince = mEightProvince[position];
                Collection mCollectionMap = mAreaHashMap.values();
                Iterator mIteratorMap = mCollectionMap.iterator();
                while (mIteratorMap.hasNext()) {
                    AreaPersonDatas.BodyBean.DicBean.ListBean next = (AreaPersonDatas.BodyBean.DicBean.ListBean) mIteratorMap.next();
                    List<AreaPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX> child = next.getChild();
                    for (AreaPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX bean : child) {
                        if (clickProvince.equals(bean.getCn())) {
                            if (bean.getChild() != null) {
                                mEightProvinceAdapter.clear();
                                mThreeList.clear();
                                mThreeList.addAll(bean.getChild());
                                mEightProvinceAdapter.addAll(mThreeList);
                                mEightProvinceAdapter.notifyDataSetChanged();
                            }

                        }
                    }
                }
                mEightProvinceAdapter.notifyDataSetChanged();
                mSearchPopAreaAdapter.notifyDataSetChanged();
            }
        });

        /***
         * 职位月薪pop开始
         */
        mEasyRecycJobMoney = mViewPop.findViewById(R.id.easy_pop_searchresult_jobmoney);
        mTvPopJobMoneyBuXian = mViewPop.findViewById(R.id.tv_popjobmoney_buxian);
        mTvPopJobMoneySave = mViewPop.findViewById(R.id.tv_popjobmoney_save);
        mDoubleBar = mViewPop.findViewById(R.id.bar);
        mCbMoenyInclude = mViewPop.findViewById(R.id.cb_money_include);
        mCbMoenyNoInclude = mViewPop.findViewById(R.id.cb_money_noinclude);
        mTvPopJobMoneyBuXian.setOnClickListener(this);
        mTvPopJobMoneySave.setOnClickListener(this);
        mPOPJobMoneyAdapter = new SearchResultPopJobMoneyAdapter(context);
        List<String> jobMoneyList = Arrays.asList(mFlowLayoutSearchResultJobMoneyData);
        // Checkbox states are set from the fields before the listeners below are attached, so this
        // initial setup does not fire them.
        if (includeNeg == 1) {
            mCbMoenyInclude.setChecked(true);
        } else {
            mCbMoenyInclude.setChecked(false);
        }

        if (salarySearchType == 1) {
            mCbMoenyNoInclude.setChecked(false);
        } else {
            mCbMoenyNoInclude.setChecked(true);
        }

        // The no-include checkbox drives salarySearchType. A change is only sent with the next
        // search.
        mCbMoenyNoInclude.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isPerson) {
                if (isPerson) {
                    salarySearchType = 2;
                } else {
                    salarySearchType = 1;
                }
            }
        });

        // The include checkbox drives includeNeg. doJobMoneySelect sets that field directly and
        // does not touch this checkbox.
        mCbMoenyInclude.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isPerson) {
                if (isPerson) {
                    includeNeg = 1;
                } else {
                    includeNeg = 0;
                }
            }
        });
        // Salary presets: unlike the more-filter grids, a tap here applies the preset and searches
        // at once through doJobMoneySelect.
        initPOPRecyclerView("JobMoney_money", mEasyRecycJobMoney, mPOPJobMoneyAdapter, jobMoneyList);

        /***
         * 职位月薪pop结束
         */
        /***
         * 更多筛选pop开始
         */
        TextView mTvPOPMoreScreenSave = mViewPop.findViewById(R.id.tv_popmorescreen_save);
        TextView mTvPOPMoreScreenRest = mViewPop.findViewById(R.id.tv_popmorescreen_rest);
        mTvPOPMoreScreenSave.setOnClickListener(this);
        mTvPOPMoreScreenRest.setOnClickListener(this);

        mTvMoreScreenJobCategory = mViewPop.findViewById(R.id.tv_pop_morescreen_jobcategory);
        mTvMoreScreenIndustryCategory = mViewPop.findViewById(R.id.tv_pop_morescreen_industrycategory);

        mEasyRecycMoreScreenEx = mViewPop.findViewById(R.id.easyrecyc_pop_morescreen_ex);
        mPOPMoreScreenExAdapter = new SearchResultPopJobMoneyAdapter(context);
        List<String> mMoreScreenEx = Arrays.asList(mFlowLayoutSearchResultMoreScreenExData);
        // A tap in a more-filter grid only records the tapped label in that grid's label field.
        // saveMoreScreen turns the labels into request values when the save button is pressed.
        initPOPRecyclerView("MoreScreen_Ex",
                mEasyRecycMoreScreenEx,
                mPOPMoreScreenExAdapter,
                mMoreScreenEx);

        EasyRecyclerView mRecycMoreScreenEducation = mViewPop.findViewById(R.id.easyrecyc_pop_morescreen_education);
        mPOPMoreScreenEducationAdapter = new SearchResultPopJobMoneyAdapter(context);
        List<String> mMoreScreenEdu = Arrays.asList(mFlowLayoutSearchResultMoreScreenEduData);
        initPOPRecyclerView("MoreScreen_Education",
                mRecycMoreScreenEducation,
                mPOPMoreScreenEducationAdapter,
                mMoreScreenEdu);

        EasyRecyclerView mRecycMoreScreenRefreshTime = mViewPop.findViewById(R.id.easyrecyc_pop_morescreen_refreshtime);
        mPOPMoreScreenRefreshTimeAdapter = new SearchResultPopJobMoneyAdapter(context);
        List<String> mMoreScreenRefreshTime = Arrays.asList(mFlowLayoutSearchResultMoreScreenRefreshTimeData);
        initPOPRecyclerView("MoreScreen_RefreshTime",
                mRecycMoreScreenRefreshTime,
                mPOPMoreScreenRefreshTimeAdapter,
                mMoreScreenRefreshTime);

        EasyRecyclerView mRecycMoreScreenCompanyNature = mViewPop.findViewById(R.id.easyrecyc_pop_morescreen_companynature);
        mPOPMoreScreenCompanyNatureAdapter = new SearchResultPopJobMoneyAdapter(context);
        List<String> mMoreScreenCompanyNature = Arrays.asList(mFlowLayoutSearchResultMoreScreenCompanyNatureData);
        initPOPRecyclerView("MoreScreen_CompanyNature", mRecycMoreScreenCompanyNature, mPOPMoreScreenCompanyNatureAdapter, mMoreScreenCompanyNature);

        EasyRecyclerView mRecycMoreScreenCompanyPeople = mViewPop.findViewById(R.id.easyrecyc_pop_morescreen_companypeople);
        mPOPMoreScreenCompanyPeopleAdapter = new SearchResultPopJobMoneyAdapter(context);
        List<String> mMoreScreenCompanyPeople = Arrays.asList(mFlowLayoutSearchResultMoreScreenCompanyPeopleData);
        initPOPRecyclerView("MoreScreen_CompanyPeople", mRecycMoreScreenCompanyPeople, mPOPMoreScreenCompanyPeopleAdapter, mMoreScreenCompanyPeople);

        /***
         * 更多筛选pop结束
         */
        //职位月薪双滑动条
        mDoubleBar.setCallBack(new DoubleHeadedDragonBar.DhdBarCallBack() {
            @Override
            public String getMinMaxString(int minValue, int maxValue) {
                // The slider label shows both ends as thousands; for example, 5 and 10 render as
                // '5K~10k'.
                return minValue + "K~" + maxValue + "k";
            }

            @Override
            public void onEndTouch(float minValue, float maxValue) {
                // The end values become the salary range at once, but nothing is sent; the salary
                // save button runs the search.
                salary = minValue;
                highSalary = maxValue;

            }
        });

        mTvSearchResultJobMoney.setOnClickListener(this);
        mTvSearchResultMoreScreen.setOnClickListener(this);
        mTvSearchResultWorkArea.setOnClickListener(this);

        // initRecyclerView has to run before the viewed-id block below, which hands mLookedSet to
        // mAdapter.
        initRecyclerView();
        mLookedStr = (String) SharedPreferencesUtils.get(context, "mLookedList", "");
        // The mLookedList preference is parsed by ComUtil.StringToList; an empty string skips it.
        if (mLookedStr != null) {
            if (!"".equals(mLookedStr)) {
                Logger.e("read Str = " + mLookedStr);
                List<Object> objects = ComUtil.StringToList(mLookedStr);
                mLookedSet.addAll(objects);
                if (mAdapter != null) {
                    mAdapter.setmSet(mLookedSet);
                    mAdapter.notifyDataSetChanged();
                }
                Logger.e("mLookedSet = " + mLookedSet);
            }
        }


        // Location starts only if the permission is already granted. Otherwise the located-area
        // text shows failure until the user taps the refresh control that asks for the permission.
        if (XXPermissions.hasPermission(context, Permission.Group.LOCATION)) {
            InitLocation();
        } else {
            mTvWorkarea.setText("定位失败");
        }

        // The modify-resume and modify-wanted-area buttons need the returned resume ids. Until
        // getPerResumeId stores them, those buttons pass null.
        mPresenter.getPerResumeId(APKVersionCodeUtils.getVerName(context), MyApplication.getInstance().mSessionId, MyApplication.getInstance().mSyvariaPid);
        // With no cached user info, mPersonLocationId stays 0. Its single digit matches neither
        // lookup below.
        if (UserInfo.getPersonUserInfo(context) != null)
            mPersonLocationId = UserInfo.getPersonUserInfo(context).getPresentLocation();
        mTempProvinceList = new ArrayList<>();
        mTempFirstList = new ArrayList<>();
        mTempCityList = new ArrayList<>();
        // Flattens the top level into mTempFirstList and the second level into mTempProvinceList;
        // the next loop flattens the third level into mTempCityList. Every later id-to-entry
        // lookup uses these lists.
        Collection values = mAreaHashMap.values();
        Iterator iterator = values.iterator();
        while (iterator.hasNext()) {
            AreaPersonDatas.BodyBean.DicBean.ListBean listBean = (AreaPersonDatas.BodyBean.DicBean.ListBean) iterator.next();
            mTempFirstList.add(listBean);
            List<AreaPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX> child = listBean.getChild();
            Iterator iterator2 = child.iterator();
            while (iterator2.hasNext()) {
                AreaPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX childBeanX = (AreaPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX) iterator2.next();
                mTempProvinceList.add(childBeanX);
            }
        }
        Iterator iterator1 = mTempProvinceList.iterator();
        while (iterator1.hasNext()) {
            AreaPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX province = (AreaPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX) iterator1.next();
            List<AreaPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX.ChildBean> child = province.getChild();
            Iterator iterator2 = child.iterator();
            while (iterator2.hasNext()) {
                AreaPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX.ChildBean city = (AreaPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX.ChildBean) iterator2.next();
                mTempCityList.add(city);
            }
        }

        // A four-digit id is searched among second-level entries and a six-digit one among
        // third-level entries. Only the Gz view gets the matched entry as its tag, and the
        // live-area click handler reads that tag.
        if (String.valueOf(mPersonLocationId).length() == 4) {
            for (AreaPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX listBean : mTempProvinceList) {
                if (mPersonLocationId == Integer.valueOf(listBean.getId())) {
                    mTvNowLiveGz.setText(listBean.getCn());
                    mTvNowLiveGz.setTag(listBean);
                    mTvNowLiveNoGz.setText(listBean.getCn());
                }
            }
        }
        if (String.valueOf(mPersonLocationId).length() == 6) {
            for (AreaPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX.ChildBean childBean : mTempCityList) {
                if (mPersonLocationId == Integer.valueOf(childBean.getId())) {
                    mTvNowLiveGz.setText(childBean.getCn());
                    mTvNowLiveGz.setTag(childBean);
                    mTvNowLiveNoGz.setText(childBean.getCn());
                }
            }
        }
        // Must follow the flattening above, since updataAreaView matches the user's wanted-area
        // ids against mTempProvinceList and mTempCityList.
        updataAreaView();
        //我要求职
        mRecycWantArea.setAdapter(mWantAreaAdapter);
        // Vertical scrolling is turned off, so the two-column wanted-area grid never scrolls on
        // its own.
        GridLayoutManager wantAreaGrid = new GridLayoutManager(context, 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        wantAreaGrid.setSpanSizeLookup(mWantAreaAdapter.obtainGridSpanSizeLookUp(0));
        mRecycWantArea.setLayoutManager(wantAreaGrid);
        // The adapter receives both maps; the click handlers change them and then call
        // notifyDataSetChanged on it.
        mWantAreaAdapter.setMap(tempWantAreaHashMap);
        mWantAreaAdapter.setmOnClickHashMap(mWantAreaOnClickHashMap);
        // && binds tighter than ||. The branch runs for any saved search, or when the keyword is
        // empty and mJobDesc is not the empty string. The category-and-area factory sets the
        // keyword to the empty string, so it enters unless its jobDesc is empty.
        if (mSearcherListBean != null || "".equals(mKeyWord) && !"".equals(mJobDesc)) {
            //从其他页面带条件进入时还原筛选条件
            String jobfunction_json_str = (String) SharedPreferencesUtils.get(context, "jobfunction_json_str", "");
            if (!"".equals(jobfunction_json_str)) {
                mJobFunctionData = GsonUtil.GsonToBean(jobfunction_json_str, JobfunctionPersonDatas.class);
            }
            // The loops read mJobFunctionData directly, so the job-function JSON must already be
            // cached. They collect every second-level entry into mSecList and then every
            // third-level entry into mJobFuncationThreeList.
            for (int i = 0; i < mJobFunctionData.getBody().getDic().getList().size(); i++) {
                List<JobfunctionPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX> childBeanXList = mJobFunctionData.getBody().getDic().getList().get(i).getChild();
                for (int j = 0; j < childBeanXList.size(); j++) {
                    JobfunctionPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX item = childBeanXList.get(j);
                    mSecList.add(item);
                }
            }
            for (int i = 0; i < mSecList.size(); i++) {
                if (mSecList.get(i).getChild() != null) {
                    List<JobfunctionPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX.ChildBean> threeList = mSecList.get(i).getChild();
                    for (int j = 0; j < threeList.size(); j++) {
                        JobfunctionPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX.ChildBean item = threeList.get(j);
                        mJobFuncationThreeList.add(item);
                    }
                }
            }
            // The job-category label is set before saveMoreScreen, so that method's 不限 check
            // counts the passed-in category and the more-filter tab shows it.
            mTvMoreScreenJobCategory.setText(mJobDesc);
            saveMoreScreen();
            // Each passed id is matched against the third-level list, and ids with no match are
            // skipped. An empty id string splits to one empty id, which matches nothing.
            List<String> jobfunctionList = Arrays.asList(mJobfunctionId.split(","));
            for (int i = 0; i < jobfunctionList.size(); i++) {
                for (int j = 0; j < mJobFuncationThreeList.size(); j++) {
                    if (jobfunctionList.get(i).equals(mJobFuncationThreeList.get(j).getId())) {
                        mChooseJobFunctionMap.put(jobfunctionList.get(i), mJobFuncationThreeList.get(j));
                    }
                }
            }
            // mJobLocDesc must be non-null here. A non-empty text replaces the work-area tab
            // label.
            if (!mJobLocDesc.equals("")) {
                mTvSearchResultWorkArea.setText(mJobLocDesc);
                mTvSearchResultWorkArea.setTextColor(Color.parseColor("#f26b01"));
            }
            // Gathers all second- and third-level entries, then resolves each passed area id. An
            // id longer than four characters is looked up at the third level, any other at the
            // second. Each entry found goes into both the selection map and the wanted-area
            // highlight map.
            List<String> areaIdList = Arrays.asList(mAreaIdStr.split(","));
            Collection values3 = mAreaHashMap.values();
            Iterator iterator3 = values3.iterator();
            while (iterator3.hasNext()) {
                AreaPersonDatas.BodyBean.DicBean.ListBean listBean = (AreaPersonDatas.BodyBean.DicBean.ListBean) iterator3.next();
                Iterator<AreaPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX> iterator4 = listBean.getChild().iterator();
                mTempSecondList4Resume.addAll(listBean.getChild());
                while (iterator4.hasNext()) {
                    AreaPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX next = iterator4.next();
                    mTempThreeList4Resume.addAll(next.getChild());
                }
            }
            for (int i = 0; i < areaIdList.size(); i++) {
                if (areaIdList.get(i).length() > 4) {
                    for (int j = 0; j < mTempThreeList4Resume.size(); j++) {
                        if (areaIdList.get(i).equals(mTempThreeList4Resume.get(j).getId())) {
                            mThreeAreaMap.put(areaIdList.get(i), mTempThreeList4Resume.get(j));
                            mWantAreaOnClickHashMap.put(areaIdList.get(i), mTempThreeList4Resume.get(j));
                        }
                    }
                } else {
                    for (int j = 0; j < mTempSecondList4Resume.size(); j++) {
                        if (areaIdList.get(i).equals(mTempSecondList4Resume.get(j).getId())) {
                            mThreeAreaMap.put(areaIdList.get(i), mTempSecondList4Resume.get(j));
                            mWantAreaOnClickHashMap.put(areaIdList.get(i), mTempSecondList4Resume.get(j));
                        }
                    }
                }
            }
            updateEightProvinceView();
            mWantAreaAdapter.notifyDataSetChanged();

            // Shows the raw saved salary divided by 1000 as a double: 8000 and 12000 show as '8.0k
            // - 12.0k'. The category-and-area factory leaves salary at -1, so the label keeps its
            // text, though the next line still turns it orange.
            if (salary != -1) {
                mTvSearchResultJobMoney.setText((salary / 1000) + "k - " + (highSalary / 1000) + "k");
            }
            mTvSearchResultJobMoney.setTextColor(Color.parseColor("#f26b01"));
            // This re-read must stay after saveMoreScreen() above. With empty experience, education
            // and refresh-time labels, saveMoreScreen resets workyear to -1..11, degree to 10..70,
            // otherFlag to 3 and posPostDate to 366, and these lines put the saved search's values
            // back. Saved salaries are divided by 1000, so 8000 is sent as 8.0, the same thousands
            // unit the slider and the presets use; -1 (no limit) is sent as -1.
            if (mSearcherListBean != null) {
                degreeId1 = mSearcherListBean.getDegreeId1();
                degreeId2 = mSearcherListBean.getDegreeId2();
                workyear1 = mSearcherListBean.getWorkYear1();
                workyear2 = mSearcherListBean.getWorkYear2();
                otherFlag = mSearcherListBean.getOtherFlag();
                posPostDate = mSearcherListBean.getPosPostDate();
                mKwType = mSearcherListBean.getKeywordType();
                includeNeg = mSearcherListBean.getIncludeNeg();
                highSalary = mSearcherListBean.getHighSalary() == -1 ? -1 : mSearcherListBean.getHighSalary() / 1000.0;
                salary = mSearcherListBean.getSalary() == -1 ? -1 : mSearcherListBean.getSalary() / 1000.0;
                inputSalary = mSearcherListBean.getInputSalary();
            }
        }
        // First search, with everything gathered above. The two literal 0 arguments are passed the
        // same way by every getSearchData call in this class.
        mPresenter.getSearchData(APKVersionCodeUtils.getVerName(context), MyApplication.getInstance().mSessionId, true, mKwType, mKeyWord, this.mAreaIdStr, mCallingId, mJobfunctionId, degreeId1, degreeId2, workyear1, workyear2, 0, salary, 0, posPostDate, otherFlag, highSalary, companyProperty, mMoreScreenCompanyPeopleStr, pageNo, pageSize, includeNeg, salarySearchType, workLocal, inputSalary);
    }

    /**
     * Each lazy resume requests the user's location data again; getPerLocation then rebuilds the
     * live-area text and the wanted-area grid.
     */
    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        mPresenter.getLocation(APKVersionCodeUtils.getVerName(context), MyApplication.getInstance().mSessionId, MyApplication.getInstance().mSyvariaPid);
    }

    /**
     * Applies the user's location data when the head code is 0 or more; a negative code changes
     * nothing. The present location is resolved by digit count and shown on the live-area views.
     * The wanted-area grid is then rebuilt from the job-location ids and given its click listener.
     */
    @Override
    public void getPerLocation(LocationPersonData data) {
        if (data.getHead().getCode() >= 0) {
            // A two-digit id names a top-level area. Its child with the same id holds the display
            // name, and every 全 in that name is removed.
            if (String.valueOf(data.getBody().getPresentLocation()).length() == 2) {
                for (AreaPersonDatas.BodyBean.DicBean.ListBean fistList : mTempFirstList) {
                    if (data.getBody().getPresentLocation() == Integer.valueOf(fistList.getId())) {
                        List<AreaPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX> childBeanXList = fistList.getChild();
                        for (AreaPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX listBean : childBeanXList) {
                            if (data.getBody().getPresentLocation() == Integer.valueOf(listBean.getId())) {
                                mTvNowLiveGz.setText(listBean.getCn().replace("全", ""));
                                mTvNowLiveGz.setTag(listBean);
                                mTvNowLiveNoGz.setText(listBean.getCn().replace("全", ""));
                            }
                        }
                    }
                }
            }
            if (String.valueOf(data.getBody().getPresentLocation()).length() == 4) {
                for (AreaPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX listBean : mTempProvinceList) {
                    if (data.getBody().getPresentLocation() == Integer.valueOf(listBean.getId())) {
                        mTvNowLiveGz.setText(listBean.getCn());
                        mTvNowLiveGz.setTag(listBean);
                        mTvNowLiveNoGz.setText(listBean.getCn());
                    }
                }
            }
            if (String.valueOf(data.getBody().getPresentLocation()).length() == 6) {
                for (AreaPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX.ChildBean childBean : mTempCityList) {
                    if (data.getBody().getPresentLocation() == Integer.valueOf(childBean.getId())) {
                        mTvNowLiveGz.setText(childBean.getCn());
                        mTvNowLiveGz.setTag(childBean);
                        mTvNowLiveNoGz.setText(childBean.getCn());
                    }
                }
            }
            //我要求职集合
            tempWantAreaHashMap.clear();
            // Two-digit and four-digit ids are both looked up among second-level entries,
            // six-digit ones among third-level entries. Ids of other lengths, or with no match,
            // are dropped. Keys are entry ids, so a repeated id appears once.
            for (Integer i : data.getBody().getJobLocations()) {
                if (String.valueOf(i).length() == 2) {
                    for (AreaPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX listBean : mTempProvinceList) {
                        if (String.valueOf(i).equals(listBean.getId())) {
                            tempWantAreaHashMap.put(listBean.getId(), listBean);
                        }
                    }
                } else if (String.valueOf(i).length() == 4) {
                    for (AreaPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX listBean : mTempProvinceList) {
                        if (String.valueOf(i).equals(listBean.getId())) {
                            tempWantAreaHashMap.put(listBean.getId(), listBean);
                        }
                    }
                } else if (String.valueOf(i).length() == 6) {
                    for (AreaPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX.ChildBean childBean : mTempCityList) {
                        if (String.valueOf(i).equals(childBean.getId())) {
                            tempWantAreaHashMap.put(childBean.getId(), childBean);
                        }
                    }
                }
            }
            // The grid items are the ids, in the insertion order of tempWantAreaHashMap.
            mWantAreaAdapter.clear();
            mWantAreaTempList.clear();

            for (String s : tempWantAreaHashMap.keySet()) {
                mWantAreaTempList.add(s);
            }
            mWantAreaAdapter.addAll(mWantAreaTempList);
            Logger.e("mWantAreaTempList222 = " + mWantAreaTempList.size());

            // Toggles a wanted area. First it removes the item from the highlight map if present.
            // If the item's parent is selected, it removes only that parent and stops. If the item
            // itself is selected, it removes it and stops. Otherwise it adds the item to both maps
            // unless five are chosen. Throughout, the live and located views are recolored
            // whenever their tag id matches.
            mWantAreaAdapter.setmOnclickListenner(new WantAreaAdapter.WantAreaOnClickListenner() {
                @Override
                public void getWantAreaOnClick(View view, Object item, String clickId, int position) {
                    // Tags are re-read on each click, because getPerLocation and OnLocalText can
                    // replace them.
                    if (mTvNowLiveGz.getTag() != null) {
                        mTvBean = (AreaCityDatas) mTvNowLiveGz.getTag();

                    }
                    if (mTvWorkarea.getTag() != null) {
                        mTvWorkBean = (AreaCityDatas) mTvWorkarea.getTag();
                    }
                    //先判断是否有父级目录被选中
                    AreaCityDatas mAreaCityDatas = (AreaCityDatas) item;
                    Collection valueWantCityMap = mWantAreaOnClickHashMap.values();
                    Iterator mCityWantIt = valueWantCityMap.iterator();
                    while (mCityWantIt.hasNext()) {
                        AreaCityDatas wantBean = (AreaCityDatas) mCityWantIt.next();

                        if (clickId.equals(wantBean.getId()) && mWantAreaOnClickHashMap.size() != 0) {
                            mCityWantIt.remove();
                            if (mTvBean != null && mTvBean.getId().equals(clickId)) {
                                mTvNowLiveGz.setTextColor(Color.parseColor("#555555"));
                                mTvNowLiveGz.setBackground(getContext().getResources().getDrawable(R.drawable.bg_item_pop_searchresultjobmoney));
                            }
                            if (mTvWorkBean != null && mTvWorkBean.getId().equals(clickId)) {
                                mTvWorkarea.setTextColor(Color.parseColor("#555555"));
                                mTvWorkarea.setBackground(getContext().getResources().getDrawable(R.drawable.bg_item_pop_searchresultjobmoney));
                            }
                            mWantAreaAdapter.notifyDataSetChanged();
                        }
                    }
                    Collection valueThreeAreaMap = mThreeAreaMap.values();
                    Iterator itParent = valueThreeAreaMap.iterator();

                    while (itParent.hasNext()) {
                        AreaCityDatas thisBean = (AreaCityDatas) itParent.next();
                        // If the item's parent is selected, the tap only removes that parent and
                        // returns; the item itself is not added.
                        if (thisBean.getId().equals(mAreaCityDatas.getParent())) {
                            itParent.remove();
                            if (mTvWorkBean != null && mTvWorkBean.getId().equals(mAreaCityDatas.getParent())) {
                                mTvWorkarea.setTextColor(Color.parseColor("#555555"));
                                mTvWorkarea.setBackground(getContext().getResources().getDrawable(R.drawable.bg_item_pop_searchresultjobmoney));
                            }
                            if (mTvBean != null && mTvBean.getId().equals(mAreaCityDatas.getParent())) {
                                mTvNowLiveGz.setTextColor(Color.parseColor("#555555"));
                                mTvNowLiveGz.setBackground(getContext().getResources().getDrawable(R.drawable.bg_item_pop_searchresultjobmoney));
                            }
                            updateEightProvinceView();
                            mEightProvinceAdapter.notifyDataSetChanged();
                            mSearchPopAreaAdapter.notifyDataSetChanged();
                            return;
                        }
                    }
                    Collection valueThreeAreaMap1 = mThreeAreaMap.values();
                    Iterator it = valueThreeAreaMap1.iterator();
                    while (it.hasNext()) {
                        AreaCityDatas bean = (AreaCityDatas) it.next();
                        // The item itself was selected, so it is removed and the handler returns.
                        if (clickId.equals(bean.getId()) && mThreeAreaMap.size() != 0) {
                            it.remove();

                            updateEightProvinceView();
                            mEightProvinceAdapter.notifyDataSetChanged();
                            mSearchPopAreaAdapter.notifyDataSetChanged();
                            return;
                        }
                    }
                    // Reaching here means the item was neither selected nor under a selected
                    // parent. It is added only while fewer than five are chosen.
                    if (mThreeAreaMap.size() != 5) {
                        mThreeAreaMap.put(clickId, item);
                        mWantAreaOnClickHashMap.put(clickId, item);
                        if (mTvBean != null && mTvBean.getId().equals(clickId)) {
                            mTvNowLiveGz.setTextColor(Color.parseColor("#f26b01"));
                            mTvNowLiveGz.setBackground(getContext().getResources().getDrawable(R.drawable.bg_item_pop_searchresultjobmoney_select));
                        }
                        if (mTvWorkBean != null && mTvWorkBean.getId().equals(clickId)) {
                            mTvWorkarea.setTextColor(Color.parseColor("#f26b01"));
                            mTvWorkarea.setBackground(getContext().getResources().getDrawable(R.drawable.bg_item_pop_searchresultjobmoney_select));
                        }
                        mWantAreaAdapter.notifyDataSetChanged();
                        updateEightProvinceView();
                        mSearchPopAreaAdapter.notifyDataSetChanged();
                        mEightProvinceAdapter.notifyDataSetChanged();
                    } else {
                        ToastUtil.customToastGravity(context, "最多选择5个", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
                    }
                }
            });
            mWantAreaAdapter.notifyDataSetChanged();
        }
    }

    //工作地区定位
    private void InitLocation() {
        // Creates the client once and reuses it afterwards. The listener is registered and the
        // options are set on every call, and start() begins locating. OnLocalText handles events
        // tagged local_baidu and local_baidu_noData.
        if (mLocationClient == null) {
            mLocationClient = new LocationClient(getApplicationContext());
        }
        mLocationClient.registerLocationListener(myListener);
        LocationClientOption mOption = new LocationClientOption();
        // Address output is requested so that a city name is available.
        mOption.setIsNeedAddress(true);
        mLocationClient.setLocOption(mOption);
        mLocationClient.start();
    }

    /**
     * Rebuilds the chip strip from mThreeAreaMap in insertion order and updates the count label.
     * Chips are never updated in place, so handlers call this after changing the map.
     */
    private void updateEightProvinceView() {
        mLlinearLayout.removeAllViews();
        LayoutInflater inflater1 = this.getLayoutInflater();
        mTvWorkareaSelectCount.setText(mThreeAreaMap.size() + "");
        Collection values = mThreeAreaMap.values();
        Iterator it = values.iterator();
        while (it.hasNext()) {
            AreaCityDatas thisBean = (AreaCityDatas) it.next();
            View vLsItem = inflater1.inflate(R.layout.view_choosecalling_select, null);
            TextView tvName = vLsItem.findViewById(R.id.tv_area_name);
            // The area id goes in the tag; the chip's click handler matches entries by it.
            vLsItem.setTag(thisBean.getId());
            tvName.setText(thisBean.getCn());
            // Label rules: a name starting with 全 has every 全 removed. Otherwise, when getPn() and
            // getGp() are both non-null, the label is getPn() + '-' + name. In all other cases it
            // is the plain name.
            if (thisBean.getGp() != null && thisBean.getCn().startsWith("全")) {
                tvName.setText(thisBean.getCn().replace("全", ""));
            } else if (thisBean.getGp() == null && thisBean.getCn().startsWith("全")) {
                tvName.setText(thisBean.getCn().replace("全", ""));
            } else if (thisBean.getGp() != null && "".equals(thisBean.getGp()) && thisBean.getCn().startsWith("全")) {
                tvName.setText(thisBean.getCn().replace("全", ""));
            } else if (thisBean.getPn() != null && thisBean.getGp() != null && !thisBean.getCn().startsWith("全")) {
                tvName.setText(thisBean.getPn() + "-" + thisBean.getCn());
            }
            mLlinearLayout.addView(vLsItem);
            // Tapping a chip removes that area from both maps and recolors the live and located
            // views if they share its id. The strip is then rebuilt.
            vLsItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    if (mTvNowLiveGz.getTag() != null) {
                        mTvBean = (AreaCityDatas) mTvNowLiveGz.getTag();

                    }
                    if (mTvWorkarea.getTag() != null) {
                        mTvWorkBean = (AreaCityDatas) mTvWorkarea.getTag();
                    }
                    Collection valueWantMap = mWantAreaOnClickHashMap.values();
                    Iterator mWantCityIt = valueWantMap.iterator();
                    while (mWantCityIt.hasNext()) {
                        AreaCityDatas areaCityDatas = (AreaCityDatas) mWantCityIt.next();
                        if (view.getTag().toString().equals(areaCityDatas.getId()) && mWantAreaOnClickHashMap.size() != 0) {
                            mWantCityIt.remove();
                            mWantAreaAdapter.notifyDataSetChanged();
                        }
                    }
                    Collection valueMap = mThreeAreaMap.values();
                    Iterator mCityIt = valueMap.iterator();
                    while (mCityIt.hasNext()) {
                        AreaCityDatas areaCityDatas = (AreaCityDatas) mCityIt.next();
                        if (view.getTag().toString().equals(areaCityDatas.getId()) && mThreeAreaMap.size() != 0) {
                            mCityIt.remove();
                            if (mTvBean != null && mTvBean.getId().equals(view.getTag().toString())) {
                                mTvNowLiveGz.setTextColor(Color.parseColor("#555555"));
                                mTvNowLiveGz.setBackground(getContext().getResources().getDrawable(R.drawable.bg_item_pop_searchresultjobmoney));
                            }
                            if (mTvWorkBean != null && mTvWorkBean.getId().equals(view.getTag().toString())) {
                                mTvWorkarea.setTextColor(Color.parseColor("#555555"));
                                mTvWorkarea.setBackground(getContext().getResources().getDrawable(R.drawable.bg_item_pop_searchresultjobmoney));
                            }
                            mEightProvinceAdapter.notifyDataSetChanged();
                            mSearchPopAreaAdapter.notifyDataSetChanged();
                        }
                    }

                    updateEightProvinceView();
                    mSearchPopAreaAdapter.notifyDataSetChanged();
                    mEightProvinceAdapter.notifyDataSetChanged();
                }
            });
            // One delayed scroll is posted per chip. After 100 ms the strip scrolls to its right
            // end, so the newest chip is in view.
            mHscView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mHscView.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
                }
            }, 100);
        }

    }

    /**
     * 初始化弹窗中的选项列表
     */
    private void initPOPRecyclerView(String tag, EasyRecyclerView easyRecyc, SearchResultPopJobMoneyAdapter mInitAdapter, List<String> mList) {
        // Sets up one three-column option grid. tag decides what a tap does: the five MoreScreen
        // tags store the tapped label for saveMoreScreen, while JobMoney_money applies a salary
        // preset at once. The listener captures tag, adapter and list, so each grid keeps its own.
        GridLayoutManager grid = new GridLayoutManager(context, 3);
        grid.setSpanSizeLookup(mInitAdapter.obtainGridSpanSizeLookUp(0));
        easyRecyc.setLayoutManager(grid);
        easyRecyc.setAdapter(mInitAdapter);
        mInitAdapter.clear();
        mInitAdapter.addAll(mList);
        // Position -1 leaves no salary preset highlighted at start; the other grids keep the
        // adapter's default.
        if (tag.equals("JobMoney_money")) {
            mInitAdapter.setPosition(-1);
        }
        mInitAdapter.notifyDataSetChanged();
        mInitAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                switch (tag) {
                    case "MoreScreen_Ex":
                        mInitAdapter.setPosition(position);
                        mInitAdapter.notifyDataSetChanged();
                        Logger.e("tag name = " + mList.get(position));
                        mMoreScreenExStr = mList.get(position);
                        break;
                    case "MoreScreen_Education":
                        mInitAdapter.setPosition(position);
                        mInitAdapter.notifyDataSetChanged();
                        Logger.e("tag name = " + mList.get(position));
                        mMoreScreenEduStr = mList.get(position);
                        break;
                    case "MoreScreen_RefreshTime":
                        mInitAdapter.setPosition(position);
                        mInitAdapter.notifyDataSetChanged();
                        Logger.e("tag name = " + mList.get(position));
                        mMoreScreenRefreshTimeStr = mList.get(position);
                        break;
                    case "MoreScreen_CompanyNature":
                        mInitAdapter.setPosition(position);
                        mInitAdapter.notifyDataSetChanged();
                        Logger.e("tag name = " + mList.get(position));
                        mMoreScreenCompanyNatureStr = mList.get(position);
                        break;
                    case "MoreScreen_CompanyPeople":
                        mInitAdapter.setPosition(position);
                        mInitAdapter.notifyDataSetChanged();
                        Logger.e("tag name = " + mList.get(position));
                        mMoreScreenPeopleNumStr = mList.get(position);
                        break;
                    case "JobMoney_money":
                        // No setPosition call here: doJobMoneySelect sets the range and searches,
                        // and the tab shows the preset's text.
                        mTvSearchResultJobMoney.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_unfold_person, 0);
                        mInitAdapter.notifyDataSetChanged();
                        doJobMoneySelect(mList.get(position));
                        Logger.e("tag name = " + mList.get(position));
                        mTvSearchResultJobMoney.setText(mList.get(position));
                        mTvSearchResultJobMoney.setTextColor(Color.parseColor("#f26b01"));
                        break;
                }

            }
        });
    }

    /**
     * Maps a preset label to a salary range in thousands, moves the slider to match, and sends a
     * new first-page search. 50K以上 uses 100 as its top, the same value as the slider's upper end.
     * An unknown label keeps the current range but still clears includeNeg and searches.
     */
    private void doJobMoneySelect(String string) {
        includeNeg = 0;
        switch (string) {
            case "3K以下":
                salary = 1;
                highSalary = 3;
                includeNeg = 0;
                mDoubleBar.setMinValue(1);
                mDoubleBar.setMaxValue(3);
                break;
            case "3-5K":
                salary = 3;
                highSalary = 5;
                includeNeg = 0;
                mDoubleBar.setMinValue(3);
                mDoubleBar.setMaxValue(5);
                break;
            case "5-10K":
                salary = 5;
                highSalary = 10;
                includeNeg = 0;
                mDoubleBar.setMinValue(5);
                mDoubleBar.setMaxValue(10);
                break;
            case "10-15K":
                salary = 10;
                highSalary = 15;
                includeNeg = 0;
                mDoubleBar.setMinValue(10);
                mDoubleBar.setMaxValue(15);
                break;
            case "15-20K":
                salary = 15;
                highSalary = 20;
                includeNeg = 0;
                mDoubleBar.setMinValue(15);
                mDoubleBar.setMaxValue(20);
                break;
            case "20-30K":
                salary = 20;
                highSalary = 30;
                includeNeg = 0;
                mDoubleBar.setMinValue(20);
                mDoubleBar.setMaxValue(30);
                break;
            case "30-50K":
                salary = 30;
                highSalary = 50;
                includeNeg = 0;
                mDoubleBar.setMinValue(30);
                mDoubleBar.setMaxValue(50);
                break;
            case "50K以上":
                salary = 50;
                highSalary = 100;
                includeNeg = 0;
                mDoubleBar.setMinValue(50);
                mDoubleBar.setMaxValue(100);
                break;
        }
        // Runs for every label, so the search and the popup close happen even when no case
        // matched.
        pageNo = 1;
        showProgress(true);
        mPresenter.getSearchData(APKVersionCodeUtils.getVerName(context), MyApplication.getInstance().mSessionId, true, mKwType, mKeyWord, this.mAreaIdStr, mCallingId, mJobfunctionId, degreeId1, degreeId2, workyear1, workyear2, 0, salary, 0, posPostDate, otherFlag, highSalary, companyProperty, mMoreScreenCompanyPeopleStr, pageNo, pageSize, includeNeg, salarySearchType, workLocal, inputSalary);
        if (mPopupWindow != null) {
            if (mPopupWindow.isShowing()) {
                mPopupWindow.dismiss();
                mDoubleBar.close();
            }
        }
    }

    /**
     * Builds the result list. Pull-to-refresh reruns the first page with the current filters,
     * load-more pages through the remaining position ids, and a row tap opens job details.
     */
    private void initRecyclerView() {
        mAdapter = new SearchResultPersonAdapter(context, getActivity());
        mEasyRecycler.setAdapter(mAdapter);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(context);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mEasyRecycler.setLayoutManager(mLinearLayoutManager);
        mEasyRecycler.setRefreshingColor(Color.parseColor("#f26b01"));
        // The adapter gets the keyword here, and again whenever a new keyword arrives by event.
        mAdapter.setkeyWords(mKeyWord);

        //下拉刷新
        mEasyRecycler.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh resets paging but keeps every filter. getSearchDatas ends the refreshing
                // state.
                pageNo = 1;
                mPresenter.getSearchData(APKVersionCodeUtils.getVerName(context), MyApplication.getInstance().mSessionId, true, mKwType, mKeyWord, mAreaIdStr, mCallingId, mJobfunctionId, degreeId1, degreeId2, workyear1, workyear2, 0, salary, 0, posPostDate, otherFlag, highSalary, companyProperty, mMoreScreenCompanyPeopleStr, pageNo, pageSize, includeNeg, salarySearchType, workLocal, inputSalary);
            }
        });
        // Load-more does not repeat the search. It asks getNextPageSearchData for the next batch
        // of ids saved by getSearchDatas, with 'postdate' and the empty string as its fixed
        // arguments.
        mAdapter.setMore(R.layout.footview, new RecyclerArrayAdapter.OnLoadMoreListener() {
            private String nextIds;

            @Override
            public void onLoadMore() {
                // Stops paging once pageNo has reached the page count of the last first-page
                // result.
                if (mSearchResultData.getBody().getPageCnt() > pageNo) {
                    pageNo++;
                    //按剩余的职位id分批加载
                    if (mPosIdsList != null && mPosIdsList.size() <= pageSize) {
                        nextIds = StringUtil.join(mPosIdsList, ",");
                        showProgress(true);
                        mPresenter.getNextPageSearchData(APKVersionCodeUtils.getVerName(context), MyApplication.mSessionId, "postdate", "", nextIds);
                    } else {
                        // Otherwise the first pageSize ids are copied out, sent, and removed from
                        // mPosIdsList. Example: 45 ids from the search leave 25 after
                        // getSearchDatas; this call sends 20 and leaves 5, and the next call sends
                        // the last 5.
                        sublist = mPosIdsList.subList(0, pageSize);
                        mSubList = new ArrayList<>(sublist);
                        nextIds = StringUtil.join(mSubList, ",");
                        // Every id equal to one in the batch is removed, so later duplicates of a
                        // sent id are dropped as well.
                        Iterator<String> iterator = mPosIdsList.iterator();
                        for (; iterator.hasNext(); ) {
                            String next = iterator.next();
                            for (int j = 0; j < mSubList.size(); j++) {
                                if (next.equals(mSubList.get(j))) {
                                    iterator.remove();
                                }
                            }

                        }
                        showProgress(true);
                        mPresenter.getNextPageSearchData(APKVersionCodeUtils.getVerName(context), MyApplication.mSessionId, "postdate", "", nextIds);
                    }

                } else {
                    // Past the last page, load-more stops and the no-more footer is shown; its
                    // callbacks only log.
                    mAdapter.stopMore();
                    mAdapter.setNoMore(R.layout.footview_normore_searchresult, new RecyclerArrayAdapter.OnNoMoreListener() {
                        @Override
                        public void onNoMoreShow() {

                        }

                        @Override
                        public void onNoMoreClick() {
                            Logger.e("no more");
                        }
                    });
                }

            }
        });
        mAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Logger.e("position = " + position);
                String pos = position + "";
                // The row index and the full id list are passed, so the details screen can find
                // the tapped position among all results.
                startJobDetailsPerson(mKeyWord, pos, mJobDetailsWebIds);
            }
        });
    }

    @Override
    public void getSearchDatas(SearchResultPersonData data) {
        // A negative head code shows the server message and leaves the current rows in place.
        if (data.getHead().getCode() < 0) {
            showProgress(false);
            mEasyRecycler.setRefreshing(false);
            ToastUtil.customToastGravity(context, data.getHead().getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
        } else {
            showProgress(false);
            mEasyRecycler.setRefreshing(false);
            // Kept for onLoadMore's page count.
            mSearchResultData = data;
            mTvSearchResultCount.setText("共搜索到" + data.getBody().getTtlCnt() + "个职位");
            mTvSearchResultCount.setVisibility(View.VISIBLE);
            // The count text is made visible, and AnimationUtils is asked to hide it with 2000 as
            // its time argument.
            AnimationUtils.showAndHiddenAnimation(mTvSearchResultCount, AnimationUtils.AnimationState.STATE_HIDDEN, 2000);
            // The result carries a comma list of every matching position id. mJobDetailsWebIds
            // keeps all of them, and mPosIdsList keeps those not yet loaded.
            if (data.getBody().getSearchPositionId() != null && !"".equals(data.getBody().getSearchPositionId())) {
                mPosIds = data.getBody().getSearchPositionId().split(",");
                mPosIdsList = new ArrayList<>(Arrays.asList(mPosIds));
                mJobDetailsWebIds = new ArrayList<>(Arrays.asList(mPosIds));
                // Above 20 ids, the first pageSize are treated as shown by this result and
                // removed. With 20 or fewer, the list is left whole.
                if (mPosIdsList.size() > 20) {
                    sublist = mPosIdsList.subList(0, pageSize);
                    mSubList = new ArrayList<>(sublist);
                    Logger.e("newsize = " + mSubList.size());
                    //去掉已加载的第一页职位id
                    Iterator<String> iterator = mPosIdsList.iterator();
                    for (; iterator.hasNext(); ) {
                        String next = iterator.next();
                        for (int j = 0; j < mSubList.size(); j++) {

                            if (next.equals(mSubList.get(j))) {
                                iterator.remove();
                            }
                        }

                    }
                    Logger.e("newsize_for_del = " + mSubList.size());
                }
            }
            // A non-empty list replaces the rows. An empty one clears them and shows the empty-job
            // view.
            if (data.getBody().getPosList().size() != 0) {
                mAdapter.clear();
                mSearchResultList.clear();
                mSearchResultList.addAll(data.getBody().getPosList());
                mAdapter.addAll(mSearchResultList);
                mAdapter.notifyDataSetChanged();
            } else {
                mAdapter.clear();
                mSearchResultList.clear();
                mEasyRecycler.setEmptyView(R.layout.empty_job);
                mEasyRecycler.showEmpty();
            }
        }

    }

    @Override
    public void showNetworkError(int code, String msg, String methodName) {
        showProgress(false);
        mEasyRecycler.setRefreshing(false);
        ToastUtil.customToastGravity(context, msg, Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
    }

    @Override
    public void getNextPageSearchResultData(NextPageSearchResultPersonData data) {
        if (data.getHead().getCode() < 0) {
            showProgress(false);
            ToastUtil.customToastGravity(context, data.getHead().getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
        } else {
            showProgress(false);
            mAdapter.addAll(data.getBody().getPosList());
            mAdapter.notifyDataSetChanged();
            mSearchResultList.addAll(data.getBody().getPosList());
        }
    }

    @Override
    public void getPerResumeId(PerResumeIdData data) {
        if (data.getHead().getCode() >= 0) {
            mResumeId = data.getBody().getResumeId();
            mSubResumeId = data.getBody().getCnResumeId();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(EventBusMSG msg) {
        switch (msg.tag) {
            case "PosDetailsLooked":
                // The event text is parsed like the preference string and merged in, so the set
                // only grows.
                mLookedStr = msg.text;
                List<Object> objects = ComUtil.StringToList(mLookedStr);
                mLookedSet.addAll(objects);
                if (mAdapter != null) {
                    mAdapter.setmSet(mLookedSet);
                    mAdapter.notifyDataSetChanged();
                }
                Logger.e("mLookedSet = " + mLookedSet);
                break;
            case "JOBFUNCTION":
                // Replaces the job-function selection with the event's map, then rebuilds the
                // label and id strings in map order. A name starting with 全部 is shown with every
                // 全部 removed.
                mChooseJobFunctionMap = msg.mResultList;
                mChooseJobFunctionList.clear();
                Collection values = mChooseJobFunctionMap.values();
                Iterator iterator = values.iterator();
                while (iterator.hasNext()) {
                    JobfunctionPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX.ChildBean resultBeanX = (JobfunctionPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX.ChildBean) iterator.next();
                    mChooseJobFunctionList.add(resultBeanX);
                }
                mJobfunctionStr = "";
                mJobfunctionId = "";
                for (JobfunctionPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX.ChildBean childBean : mChooseJobFunctionList) {
                    if (childBean.getCn().startsWith("全部")) {
                        mJobfunctionStr = mJobfunctionStr + childBean.getCn().replace("全部", "") + ",";
                    } else {
                        mJobfunctionStr = mJobfunctionStr + childBean.getCn() + ",";
                    }
                    mJobfunctionId = mJobfunctionId + childBean.getId() + ",";
                }
                // Strips the trailing comma, so the map must hold at least one entry; the empty
                // choice is the JOBFUNCTION_NODATA case.
                mJobfunctionStr = mJobfunctionStr.substring(0, mJobfunctionStr.length() - 1);
                mJobfunctionId = mJobfunctionId.substring(0, mJobfunctionId.length() - 1);
                mTvMoreScreenJobCategory.setText(mJobfunctionStr);
                break;
            case "JOBFUNCTION_NODATA":
                // Clears the job-function filter. Like the selecting case, it sends no search; the
                // more-filter save button does.
                mTvMoreScreenJobCategory.setText("不限");
                mJobfunctionId = "";
                mChooseJobFunctionList.clear();
                mChooseJobFunctionMap.clear();
                break;
            case "ChooseCalling_Person":
                // The same rebuild for industries, without the 全部 stripping. mCallingId is sent
                // with the next search.
                mChooseCallingMap = msg.mResultList;
                mChooseCallingList.clear();
                Collection values2 = mChooseCallingMap.values();
                Iterator iterator1 = values2.iterator();
                while (iterator1.hasNext()) {
                    CallingPersonDatas.BodyBean.DicBean.ListBean.ChildBean next = (CallingPersonDatas.BodyBean.DicBean.ListBean.ChildBean) iterator1.next();
                    mChooseCallingList.add(next);
                }
                mCallingStr = "";
                mCallingId = "";
                for (CallingPersonDatas.BodyBean.DicBean.ListBean.ChildBean childBean : mChooseCallingList) {
                    mCallingStr = mCallingStr + childBean.getCn() + ",";
                    mCallingId = mCallingId + childBean.getId() + ",";
                }
                // As above, the trailing-comma strip needs at least one entry; the empty choice is
                // the NODATA case.
                mCallingStr = mCallingStr.substring(0, mCallingStr.length() - 1);
                mCallingId = mCallingId.substring(0, mCallingId.length() - 1);
                mTvMoreScreenIndustryCategory.setText(mCallingStr);
                break;
            case "ChooseCalling_Person_NODATA":
                mCallingId = "";
                mTvMoreScreenIndustryCategory.setText("不限");
                mChooseCallingList.clear();
                mChooseCallingMap.clear();
                break;
            case "ChooseArea_Person":
                // Replaces both area maps with the event's entries keyed by id. mAreaIdStr is
                // rebuilt only when the area save button is pressed.
                mThreeAreaMap.clear();
                mWantAreaOnClickHashMap.clear();
                Collection valuesArea = msg.mResultList.values();
                Iterator iteratorArea = valuesArea.iterator();
                while (iteratorArea.hasNext()) {
                    AreaCityDatas mAreaCityDatas = (AreaCityDatas) iteratorArea.next();
                    mThreeAreaMap.put(mAreaCityDatas.getId(), mAreaCityDatas);
                    mWantAreaOnClickHashMap.put(mAreaCityDatas.getId(), mAreaCityDatas);
                }

                updateEightProvinceView();
                mSearchPopAreaAdapter.notifyDataSetChanged();
                mEightProvinceAdapter.notifyDataSetChanged();
                mWantAreaAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(SearchValueEventBusMsg msg) {
        switch (msg.tag) {
            case "SearchValueForResule":
                Logger.e("SearchValueForResule +++++++++");
                mKeyWord = msg.text;
                // Suffix rules are the same as in initDatas. Without a suffix, the event's
                // mPosition is the type.
                if (mKeyWord.contains("（职位）")) {
                    mKwType = 0;
                    mKeyWord = mKeyWord.replace("（职位）", "");
                } else if (mKeyWord.contains("（企业）")) {
                    mKwType = 1;
                    mKeyWord = mKeyWord.replace("（企业）", "");
                } else if (mKeyWord.contains("（全文）")) {
                    mKwType = 2;
                    mKeyWord = mKeyWord.replace("（全文）", "");
                } else {
                    mKwType = msg.mPosition;
                }
                pageNo = 1;
                Logger.e("mKeyWord = " + mKeyWord);
                // An empty keyword leaves the search box text unchanged but is still sent.
                if (!"".equals(mKeyWord)) {
                    mTvSearchPerson.setText(mKeyWord);
                }
                switch (mKwType) {
                    case 0:
                        mTvTypeSearch.setText("职位");
                        break;
                    case 1:
                        mTvTypeSearch.setText("企业");
                        break;
                    case 2:
                        mTvTypeSearch.setText("全文");
                        break;
                }
                // All three tabs return to their placeholder text and grey color.
                mTvSearchResultWorkArea.setText("工作地区");
                mTvSearchResultJobMoney.setText("职位月薪");
                mTvSearchResultMoreScreen.setText("更多筛选");
                mTvSearchResultWorkArea.setTextColor(Color.parseColor("#555555"));
                mTvSearchResultJobMoney.setTextColor(Color.parseColor("#555555"));
                mTvSearchResultMoreScreen.setTextColor(Color.parseColor("#555555"));
                if (mThreeAreaMap.size() > 0) {
                    mThreeAreaMap.clear();
                    updateEightProvinceView();
                }
                // Salary goes back to no limit with include on, and the slider returns to its full
                // 1 to 100 range.
                salary = -1;
                highSalary = -1;
                includeNeg = 1;
                mDoubleBar.setMinValue(1);
                mDoubleBar.setMaxValue(100);
                //所有筛选项原始化
                restMoreScreen();
                mAreaIdStr = "";
                mThreeAreaMap.clear();
                updateEightProvinceView();
                // The province column returns to its often-used row, so the check that follows
                // always shows that panel.
                mSearchPopAreaAdapter.setPopProvincePosition(0);
                if (mSearchPopAreaAdapter.getmProvincePosition() == 0) {
                    mConsWorkAreaOften.setVisibility(View.VISIBLE);
                    mEasyRecycWorkAreaCity.setVisibility(View.GONE);
                } else {
                    mConsWorkAreaOften.setVisibility(View.GONE);
                    mEasyRecycWorkAreaCity.setVisibility(View.VISIBLE);
                }
                if (mSearchPopAreaAdapter != null) {
                    mSearchPopAreaAdapter.notifyDataSetChanged();
                }
                if (mEightProvinceAdapter != null) {
                    mEightProvinceAdapter.notifyDataSetChanged();
                }
                if (mWantAreaAdapter != null) {
                    mWantAreaOnClickHashMap.clear();
                    mWantAreaAdapter.notifyDataSetChanged();
                }
                // Both the live and the located views return to the unselected style, since the
                // area selection is now empty.
                mTvNowLiveGz.setTextColor(Color.parseColor("#555555"));
                mTvNowLiveGz.setBackground(getContext().getResources().getDrawable(R.drawable.bg_item_pop_searchresultjobmoney));
                mTvWorkarea.setTextColor(Color.parseColor("#555555"));
                mTvWorkarea.setBackground(getContext().getResources().getDrawable(R.drawable.bg_item_pop_searchresultjobmoney));
                mCallingId = "";
                mTvMoreScreenIndustryCategory.setText("不限");
                mChooseCallingList.clear();
                mChooseCallingMap.clear();
                mTvMoreScreenJobCategory.setText("不限");
                mJobfunctionId = "";
                mChooseJobFunctionList.clear();
                mChooseJobFunctionMap.clear();
                if (mPopupWindow != null) {
                    if (mPopupWindow.isShowing()) {
                        mPopupWindow.dismiss();
                        mDoubleBar.close();
                    }
                }
                showProgress(true);
                mAdapter.setkeyWords(mKeyWord);
                // salarySearchType and workLocal are sent as they stand; this handler does not
                // reset them.
                mPresenter.getSearchData(APKVersionCodeUtils.getVerName(context),
                        MyApplication.getInstance().mSessionId,
                        true,
                        mKwType,
                        mKeyWord,
                        mAreaIdStr,
                        mCallingId,
                        mJobfunctionId,
                        degreeId1,
                        degreeId2,
                        workyear1,
                        workyear2,
                        0,
                        salary,
                        0,
                        posPostDate,
                        otherFlag,
                        highSalary,
                        companyProperty,
                        mMoreScreenCompanyPeopleStr,
                        pageNo,
                        pageSize, includeNeg, salarySearchType, workLocal, inputSalary);
                break;
        }
    }

    /**
     * Sticky subscription, so a location event posted before this fragment registered is still
     * delivered on registration. local_baidu fills the located-area view from the event's city;
     * local_baidu_noData shows failure on both located views.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void OnLocalText(LocalTextEventBus bus) {

        switch (bus.tag) {
            case "local_baidu":
                showProgress(false);
                if (mTvWorkarea != null) {
                    String city = bus.location.getCity();
                    // Every 市 is removed from the city name so it can equal an area name: a city
                    // 'X市' is shown and matched as 'X'.
                    String cityStr = city.replace("市", "");
                    mTvWorkarea.setText(cityStr);
                    if (!mTvWorkarea.getText().toString().equals("定位失败") || !mTvWorkarea.getText().toString().equals("默认地区")) {
                        // The second-level entry with exactly that name becomes the tag that the
                        // located-area click handler requires. Without a match, the tag keeps its
                        // earlier value.
                        for (AreaPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX bean : mTempProvinceList) {
                            if (mTvWorkarea.getText().toString().equals(bean.getCn())) {
                                mTvWorkarea.setTag(bean);
                            }
                        }
                    }
                }
                break;
            case "local_baidu_noData":
                showProgress(false);
                mTvWorkareaNoGz.setText("定位失败");
                mTvWorkarea.setText("定位失败");
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.view_back:
                finish(getActivity());
                break;
            case R.id.tv_type_searchvalues_person:
                showResumeType();
                break;
            //按职位搜索
            case R.id.tv_person_searchvalue_dialog_job:
                // Each search-type button keeps every filter and reruns the first page with the
                // new type.
                mKwType = 0;
                pageNo = 1;
                mTvTypeSearch.setText("职位");
                resumeTypeAlertDialog.dismiss();
                showProgress(true);
                mPresenter.getSearchData(APKVersionCodeUtils.getVerName(context), MyApplication.getInstance().mSessionId, true, mKwType, mKeyWord, this.mAreaIdStr, mCallingId, mJobfunctionId, degreeId1, degreeId2, workyear1, workyear2, 0, salary, 0, posPostDate, otherFlag, highSalary, companyProperty, mMoreScreenCompanyPeopleStr, pageNo, pageSize, includeNeg, salarySearchType, workLocal, inputSalary);
                break;
            //按企业搜索
            case R.id.tv_person_searchvalue_dialog_company:
                mKwType = 1;
                pageNo = 1;
                mTvTypeSearch.setText("企业");
                resumeTypeAlertDialog.dismiss();
                showProgress(true);
                mPresenter.getSearchData(APKVersionCodeUtils.getVerName(context), MyApplication.getInstance().mSessionId, true, mKwType, mKeyWord, this.mAreaIdStr, mCallingId, mJobfunctionId, degreeId1, degreeId2, workyear1, workyear2, 0, salary, 0, posPostDate, otherFlag, highSalary, companyProperty, mMoreScreenCompanyPeopleStr, pageNo, pageSize, includeNeg, salarySearchType, workLocal, inputSalary);
                break;
            //按全文搜索
            case R.id.tv_person_searchvalue_dialog_content:
                mKwType = 2;
                pageNo = 1;
                mTvTypeSearch.setText("全文");
                resumeTypeAlertDialog.dismiss();
                showProgress(true);
                mPresenter.getSearchData(APKVersionCodeUtils.getVerName(context), MyApplication.getInstance().mSessionId, true, mKwType, mKeyWord, this.mAreaIdStr, mCallingId, mJobfunctionId, degreeId1, degreeId2, workyear1, workyear2, 0, salary, 0, posPostDate, otherFlag, highSalary, companyProperty, mMoreScreenCompanyPeopleStr, pageNo, pageSize, includeNeg, salarySearchType, workLocal, inputSalary);
                break;
            case R.id.tv_person_searchvalue_dialog_cancel:
                resumeTypeAlertDialog.dismiss();
                break;
            case R.id.view_pop_morescreenindustrycategory:
                // Opens a chooser with the current selection serialized as JSON by a Gson built
                // with enableComplexMapKeySerialization. onEventMsg's ChooseCalling_Person and
                // JOBFUNCTION cases replace these maps from an event.
                Gson mPersonChoosJobFunction = new GsonBuilder().enableComplexMapKeySerialization().create();
                String jsoncalling = mPersonChoosJobFunction.toJson(mChooseCallingMap);
                startChooseCallingPerson(jsoncalling);
                break;
            case R.id.view_pop_morescreenjobcategory:
                Gson mPersonChoosCallCategory = new GsonBuilder().enableComplexMapKeySerialization().create();
                String json = mPersonChoosCallCategory.toJson(mChooseJobFunctionMap);
                startChooseJobFuncationPerson(json);
                break;
            case R.id.tv_pop_workarea_modifywantarea:
                // Both modify buttons of each layout pass the resume ids stored by getPerResumeId.
                startWantAreaModifyForSearch(mResumeId, mSubResumeId);
                break;
            case R.id.tv_pop_workarea_modifywantarea_gz:
                startWantAreaModifyForSearch(mResumeId, mSubResumeId);
                break;
            case R.id.tv_pop_workarea_modifynowlive_gz:
                startModifyResumeForSearch(mResumeId, mSubResumeId);
                break;
            case R.id.tv_pop_workarea_modifynowlive:
                startModifyResumeForSearch(mResumeId, mSubResumeId);
                break;
            //定位到的工作地区
            case R.id.tv_pop_workarea_local_gz: {
                AreaCityDatas workAreaBean = (AreaCityDatas) mTvWorkarea.getTag();
                // Toggles the located area. It does nothing while the view has no tag or shows its
                // placeholder or failure text.
                if (workAreaBean == null || mTvWorkarea.getText().toString().equals("默认地区") || mTvWorkarea.getText().toString().equals("定位失败")) {
                    break;
                }
                // Wanted-area highlights for the located area and for its children are cleared
                // first.
                Collection workWantMap = mWantAreaOnClickHashMap.values();
                Iterator workWantIt = workWantMap.iterator();
                while (workWantIt.hasNext()) {
                    AreaCityDatas wantBean = (AreaCityDatas) workWantIt.next();
                    if (workAreaBean.getId().equals(wantBean.getParent())) {
                        workWantIt.remove();
                    }
                    if (workAreaBean.getId().equals(wantBean.getId()) && mWantAreaOnClickHashMap.size() != 0) {
                        workWantIt.remove();
                        updateEightProvinceView();
                        mEightProvinceAdapter.notifyDataSetChanged();
                        mSearchPopAreaAdapter.notifyDataSetChanged();
                        mWantAreaAdapter.notifyDataSetChanged();
                    }
                }
                // Children of the located area are removed from the selection, so it is never
                // chosen together with its parts.
                Iterator workParentIt = mThreeAreaMap.values().iterator();
                while (workParentIt.hasNext()) {
                    AreaCityDatas bean = (AreaCityDatas) workParentIt.next();
                    if (workAreaBean.getId().equals(bean.getParent())) {
                        workParentIt.remove();
                    }
                }
                // If the located area itself was selected, this tap deselects it, resets the
                // located view and the matching live view, and returns.
                Iterator workIt = mThreeAreaMap.values().iterator();
                while (workIt.hasNext()) {
                    AreaCityDatas bean = (AreaCityDatas) workIt.next();
                    if (workAreaBean.getId().equals(bean.getId()) && mThreeAreaMap.size() != 0) {
                        workIt.remove();
                        if (mTvNowLiveGz.getTag() != null && ((AreaCityDatas) mTvNowLiveGz.getTag()).getId().equals(workAreaBean.getId())) {
                            mTvNowLiveGz.setTextColor(Color.parseColor("#555555"));
                            mTvNowLiveGz.setBackground(getContext().getResources().getDrawable(R.drawable.bg_item_pop_searchresultjobmoney));
                        }
                        mTvWorkarea.setTextColor(Color.parseColor("#555555"));
                        mTvWorkarea.setBackground(getContext().getResources().getDrawable(R.drawable.bg_item_pop_searchresultjobmoney));
                        updateEightProvinceView();
                        mEightProvinceAdapter.notifyDataSetChanged();
                        mSearchPopAreaAdapter.notifyDataSetChanged();
                        mWantAreaAdapter.notifyDataSetChanged();
                        return;
                    }
                }
                // Otherwise the area is added. If it is one of the user's wanted areas, the grid
                // highlight follows.
                Iterator workTempIt = tempWantAreaHashMap.values().iterator();
                while (workTempIt.hasNext()) {
                    AreaCityDatas areaCityDatas = (AreaCityDatas) workTempIt.next();
                    if (workAreaBean != null && workAreaBean.getId().equals(areaCityDatas.getId())) {
                        mWantAreaOnClickHashMap.put(workAreaBean.getId(), workAreaBean);
                        updateEightProvinceView();
                        mEightProvinceAdapter.notifyDataSetChanged();
                        mSearchPopAreaAdapter.notifyDataSetChanged();
                        mWantAreaAdapter.notifyDataSetChanged();
                    }
                }
                if (mTvNowLiveGz.getTag() != null && ((AreaCityDatas) mTvNowLiveGz.getTag()).getId().equals(workAreaBean.getId())) {
                    mTvNowLiveGz.setTextColor(Color.parseColor("#f26b01"));
                    mTvNowLiveGz.setBackground(getContext().getResources().getDrawable(R.drawable.bg_item_pop_searchresultjobmoney_select));
                }
                mTvWorkarea.setTextColor(Color.parseColor("#f26b01"));
                mTvWorkarea.setBackground(getContext().getResources().getDrawable(R.drawable.bg_item_pop_searchresultjobmoney_select));
                mThreeAreaMap.put(workAreaBean.getId(), workAreaBean);
                updateEightProvinceView();
                mSearchPopAreaAdapter.notifyDataSetChanged();
                mEightProvinceAdapter.notifyDataSetChanged();
                mWantAreaAdapter.notifyDataSetChanged();
                break;
            }
            //现居地区
            case R.id.tv_pop_workarea_nowlive_gz:
                // Toggles the live area unless the view still shows its 现居地区 placeholder; past
                // that check, the tag set by initDatas or getPerLocation must be present.
                if (!mTvNowLiveGz.getText().toString().equals("现居地区")) {
                    AreaCityDatas mAreaCityDatas = (AreaCityDatas) mTvNowLiveGz.getTag();
                    Collection valueWantCityMap = mWantAreaOnClickHashMap.values();
                    Iterator mCityWantIt = valueWantCityMap.iterator();
                    while (mCityWantIt.hasNext()) {
                        AreaCityDatas wantBean = (AreaCityDatas) mCityWantIt.next();
                        if (mAreaCityDatas.getId().equals(wantBean.getParent())) {
                            mCityWantIt.remove();
                        }
                        // The exact-id match clears the highlight only for ids longer than two
                        // characters.
                        if (mAreaCityDatas.getId().equals(wantBean.getId()) && mWantAreaOnClickHashMap.size() != 0
                                && mAreaCityDatas.getId().length() > 2) {
                            mCityWantIt.remove();
                            updateEightProvinceView();
                            mEightProvinceAdapter.notifyDataSetChanged();
                            mSearchPopAreaAdapter.notifyDataSetChanged();
                            mWantAreaAdapter.notifyDataSetChanged();
                        }
                    }
                    // If a child of the live area is selected, that child is removed and the tap
                    // ends there. If the live area itself is selected, it is deselected and the
                    // tap ends. Each branch returns, so at most one entry is removed per tap.
                    Collection values = mThreeAreaMap.values();
                    Iterator it = values.iterator();
                    while (it.hasNext()) {
                        AreaCityDatas bean = (AreaCityDatas) it.next();
                        if (mAreaCityDatas.getId().equals(bean.getParent())) {
                            it.remove();
                            mTvNowLiveGz.setTextColor(Color.parseColor("#555555"));
                            mTvNowLiveGz.setBackground(getContext().getResources().getDrawable(R.drawable.bg_item_pop_searchresultjobmoney));
                            updateEightProvinceView();
                            mEightProvinceAdapter.notifyDataSetChanged();
                            mSearchPopAreaAdapter.notifyDataSetChanged();
                            mWantAreaAdapter.notifyDataSetChanged();
                            return;
                        } else if (mAreaCityDatas.getId().equals(bean.getId()) && mThreeAreaMap.size() != 0) {
                            it.remove();
                            if (mTvWorkarea.getTag() != null && ((AreaCityDatas) mTvWorkarea.getTag()).getId().equals(mAreaCityDatas.getId())) {
                                mTvWorkarea.setTextColor(Color.parseColor("#555555"));
                                mTvWorkarea.setBackground(getContext().getResources().getDrawable(R.drawable.bg_item_pop_searchresultjobmoney));
                                mTvNowLiveGz.setTextColor(Color.parseColor("#555555"));
                                mTvNowLiveGz.setBackground(getContext().getResources().getDrawable(R.drawable.bg_item_pop_searchresultjobmoney));
                            }
                            mTvNowLiveGz.setTextColor(Color.parseColor("#555555"));
                            mTvNowLiveGz.setBackground(getContext().getResources().getDrawable(R.drawable.bg_item_pop_searchresultjobmoney));
                            updateEightProvinceView();
                            mEightProvinceAdapter.notifyDataSetChanged();
                            mSearchPopAreaAdapter.notifyDataSetChanged();
                            mWantAreaAdapter.notifyDataSetChanged();
                            return;
                        }
                    }
                    // Otherwise the live area is added and highlighted in the grid when it is
                    // among the wanted areas. The located view is highlighted too if it shares the
                    // id.
                    Collection valueMap = tempWantAreaHashMap.values();
                    Iterator mIt = valueMap.iterator();
                    while (mIt.hasNext()) {
                        AreaCityDatas areaCityDatas = (AreaCityDatas) mIt.next();
                        if (mAreaCityDatas.getId().equals(areaCityDatas.getId())) {
                            mWantAreaOnClickHashMap.put(mAreaCityDatas.getId(), mAreaCityDatas);
                            updateEightProvinceView();
                            mEightProvinceAdapter.notifyDataSetChanged();
                            mSearchPopAreaAdapter.notifyDataSetChanged();
                            mWantAreaAdapter.notifyDataSetChanged();
                        }
                    }
                    if (mTvWorkarea.getTag() != null && ((AreaCityDatas) mTvWorkarea.getTag()).getId().equals(mAreaCityDatas.getId())) {
                        mTvWorkarea.setTextColor(Color.parseColor("#f26b01"));
                        mTvWorkarea.setBackground(getContext().getResources().getDrawable(R.drawable.bg_item_pop_searchresultjobmoney_select));
                    }
                    mThreeAreaMap.put(mAreaCityDatas.getId(), mAreaCityDatas);
                    mTvNowLiveGz.setTextColor(Color.parseColor("#f26b01"));
                    mTvNowLiveGz.setBackground(getContext().getResources().getDrawable(R.drawable.bg_item_pop_searchresultjobmoney_select));
                    mWantAreaOnClickHashMap.put(mAreaCityDatas.getId(), mAreaCityDatas);
                    updateEightProvinceView();
                    mSearchPopAreaAdapter.notifyDataSetChanged();
                    mEightProvinceAdapter.notifyDataSetChanged();
                    mWantAreaAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.tv_pop_workarea_restlocal_gz:
                // Refreshes the location, requesting the permission first when it is missing.
                if (XXPermissions.hasPermission(context, Permission.Group.LOCATION)) {
                    showProgress(true);
                    if (mLocationClient == null) {
                        InitLocation();
                    }
                    // stop() then start() asks the client for a new fix even if it was already
                    // running.
                    mLocationClient.stop();
                    mLocationClient.start();
                } else {

                    XXPermissions.with(getActivity())
                            .permission(Permission.Group.LOCATION)
                            .request(new OnPermission() {
                                @Override
                                public void hasPermission(List<String> granted, boolean isAll) {
                                    showProgress(true);
                                    if (mLocationClient == null) {
                                        InitLocation();
                                    }
                                    mLocationClient.stop();
                                    mLocationClient.start();
                                }

                                @Override
                                public void noPermission(List<String> denied, boolean quick) {
                                    ToastUtil.customToastGravity(context, "请确保应用拥有获取位置权限。", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
                                    if (quick) {
                                        //被永久拒绝授权，跳转到该应用的设置界面，让用户手动授权
                                        XXPermissions.startPermissionActivity(context);
                                    }
                                }
                            });
                }
                break;
            case R.id.tv_pop_workarea_restlocal:
                // The same restart as above, without the permission step.
                showProgress(true);
                if (mLocationClient == null) {
                    InitLocation();
                }
                mLocationClient.stop();
                mLocationClient.start();
                break;
            case R.id.tv_popareagz_morearea:
                // Both more-area buttons send the current selection as JSON to the full area
                // chooser. onEventMsg's ChooseArea_Person case replaces both maps from an event.
                Gson resultGsonArea = new GsonBuilder().enableComplexMapKeySerialization().create();
                String jsonArea = resultGsonArea.toJson(mThreeAreaMap);
                startAreaChoosePerson(jsonArea);
                break;
            case R.id.tv_popareanogz_morearea:
                Gson resultGsonArea1 = new GsonBuilder().enableComplexMapKeySerialization().create();
                String jsonArea1 = resultGsonArea1.toJson(mThreeAreaMap);
                startAreaChoosePerson(jsonArea1);
                break;
            case R.id.tv_popareagz_buxian:
                // No limit: clears the area selection and its id string, closes the popup,
                // restores the tab label and searches at once.
                pageNo = 1;
                mAreaIdStr = "";
                mThreeAreaMap.clear();
                mWantAreaOnClickHashMap.clear();
                mWantAreaAdapter.notifyDataSetChanged();
                mSearchPopAreaAdapter.notifyDataSetChanged();
                mEightProvinceAdapter.notifyDataSetChanged();
                updateEightProvinceView();
                if (mPopupWindow != null) {
                    if (mPopupWindow.isShowing()) {
                        mPopupWindow.dismiss();
                        mDoubleBar.close();
                    }
                }
                mTvSearchResultWorkArea.setText("工作地区");
                mTvSearchResultWorkArea.setTextColor(Color.parseColor("#555555"));
                mTvSearchResultWorkArea.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_unfold_person, 0);
                mPresenter.getSearchData(APKVersionCodeUtils.getVerName(context), MyApplication.getInstance().mSessionId, true, mKwType, mKeyWord, this.mAreaIdStr, mCallingId, mJobfunctionId, degreeId1, degreeId2, workyear1, workyear2, 0, salary, 0, posPostDate, otherFlag, highSalary, companyProperty, mMoreScreenCompanyPeopleStr, pageNo, pageSize, includeNeg, salarySearchType, workLocal, inputSalary);
                break;
            case R.id.tv_popareagz_save:
                // Commits the area selection: joins the ids in insertion order into mAreaIdStr,
                // shows their names on the tab and searches.
                pageNo = 1;

                mThreeAreaList.clear();
                Collection valuesSave = mThreeAreaMap.values();
                Iterator iteratorSave = valuesSave.iterator();
                while (iteratorSave.hasNext()) {
                    AreaCityDatas bean = (AreaCityDatas) iteratorSave.next();
                    mThreeAreaList.add(bean);
                }
                // Example: entries with ids '11' and '22' give '11,22'. An empty map leaves the
                // empty string and sends no area limit.
                mAreaIdStr = "";
                for (AreaCityDatas mBean : mThreeAreaList) {
                    mAreaIdStr = mAreaIdStr + mBean.getId() + ",";
                }
                if (!mAreaIdStr.equals("")) {
                    mAreaIdStr = mAreaIdStr.substring(0, mAreaIdStr.length() - 1);
                }
                if (mPopupWindow != null) {
                    if (mPopupWindow.isShowing()) {
                        mPopupWindow.dismiss();
                        mDoubleBar.close();
                    }
                }
                if (mThreeAreaMap.size() != 0) {
                    String recooyStr = "";
                    Collection valuesArearecooy = mThreeAreaMap.values();
                    Iterator iteratorArearecooy = valuesArearecooy.iterator();
                    while (iteratorArearecooy.hasNext()) {
                        AreaCityDatas thisBean = (AreaCityDatas) iteratorArearecooy.next();

                        // The tab label rules differ from the chips. A 全 name loses every 全, and
                        // an entry with getPn() and getGp() shows getPn() and its name joined with
                        // no separator, so 'A' and 'B' give 'AB'.
                        if (thisBean.getGp() != null && thisBean.getCn().startsWith("全")) {
                            recooyStr += thisBean.getCn().replace("全", "") + ",";
                        } else if (thisBean.getGp() == null && thisBean.getCn().startsWith("全")) {
                            recooyStr += thisBean.getCn().replace("全", "") + ",";

                        } else if (thisBean.getGp() != null && "".equals(thisBean.getGp()) && thisBean.getCn().startsWith("全")) {
                            recooyStr += thisBean.getCn().replace("全", "") + ",";
                        } else if (thisBean.getPn() != null && thisBean.getGp() != null && !thisBean.getCn().startsWith("全")) {
                            recooyStr += thisBean.getPn() + thisBean.getCn() + ",";
                        } else {
                            recooyStr += thisBean.getCn() + ",";
                        }

                    }
                    // The map is non-empty here, so there is always a trailing comma to remove.
                    recooyStr = recooyStr.substring(0, recooyStr.length() - 1);
                    mTvSearchResultWorkArea.setText(recooyStr);
                    mTvSearchResultWorkArea.setTextColor(Color.parseColor("#f26b01"));
                    mTvSearchResultWorkArea.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_unfold_person, 0);
                } else {
                    mTvSearchResultWorkArea.setText("工作地区");
                    mTvSearchResultWorkArea.setTextColor(Color.parseColor("#555555"));
                }
                mPresenter.getSearchData(APKVersionCodeUtils.getVerName(context), MyApplication.getInstance().mSessionId, true, mKwType, mKeyWord, this.mAreaIdStr, mCallingId, mJobfunctionId, degreeId1, degreeId2, workyear1, workyear2, 0, salary, 0, posPostDate, otherFlag, highSalary, companyProperty, mMoreScreenCompanyPeopleStr, pageNo, pageSize, includeNeg, salarySearchType, workLocal, inputSalary);
                break;
            case R.id.tv_popjobmoney_buxian:
                // Salary no limit: bounds go to -1, the slider to 1 to 100, include to checked and
                // no-include to unchecked, and a search is sent. setChecked fires the listeners,
                // which store the same values the next lines assign.
                salary = -1;
                highSalary = -1;
                mDoubleBar.setMinValue(1);
                mDoubleBar.setMaxValue(100);
                mCbMoenyInclude.setChecked(true);
                mCbMoenyNoInclude.setChecked(false);
                includeNeg = 1;
                salarySearchType = 1;
                pageNo = 1;
                if (mPopupWindow != null) {
                    if (mPopupWindow.isShowing()) {
                        mPopupWindow.dismiss();
                        mDoubleBar.close();
                    }
                }
                mTvSearchResultJobMoney.setText("职位月薪");
                mTvSearchResultJobMoney.setTextColor(Color.parseColor("#555555"));
                mTvSearchResultJobMoney.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_unfold_person, 0);
                showProgress(true);
                mPresenter.getSearchData(APKVersionCodeUtils.getVerName(context), MyApplication.getInstance().mSessionId, true, mKwType, mKeyWord, this.mAreaIdStr, mCallingId, mJobfunctionId, degreeId1, degreeId2, workyear1, workyear2, 0, salary, 0, posPostDate, otherFlag, highSalary, companyProperty, mMoreScreenCompanyPeopleStr, pageNo, pageSize, includeNeg, salarySearchType, workLocal, inputSalary);
                break;
            case R.id.tv_popjobmoney_save:
                // Sends the range left by the slider or by the last preset; the slider values only
                // decide the tab text. At the full 1 to 100 the tab shows its placeholder, while
                // the request still carries salary and highSalary as they stand.
                pageNo = 1;
                mTvSearchResultJobMoney.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_unfold_person, 0);
                if (mDoubleBar.getMinValue() == 1 && mDoubleBar.getMaxValue() == 100) {
                    mTvSearchResultJobMoney.setText("职位月薪");
                    mTvSearchResultJobMoney.setTextColor(Color.parseColor("#555555"));
                } else {
                    mTvSearchResultJobMoney.setText(mDoubleBar.getMinValue() + " - " + mDoubleBar.getMaxValue() + "K");
                    mTvSearchResultJobMoney.setTextColor(Color.parseColor("#f26b01"));
                }
                showProgress(true);
                mPresenter.getSearchData(APKVersionCodeUtils.getVerName(context), MyApplication.getInstance().mSessionId, true, mKwType, mKeyWord, this.mAreaIdStr, mCallingId, mJobfunctionId, degreeId1, degreeId2, workyear1, workyear2, 0, salary, 0, posPostDate, otherFlag, highSalary, companyProperty, mMoreScreenCompanyPeopleStr, pageNo, pageSize, includeNeg, salarySearchType, workLocal, inputSalary);
                if (mPopupWindow != null) {
                    if (mPopupWindow.isShowing()) {
                        mPopupWindow.dismiss();
                        mDoubleBar.close();
                    }
                }
                break;
            case R.id.tv_popmorescreen_save:
                // saveMoreScreen converts the chosen labels into request values, updates the tab
                // and closes the popup; it also sets pageNo to 1.
                saveMoreScreen();
                showProgress(true);
                Logger.e("saveMore degreeid = " + degreeId1);
                mPresenter.getSearchData(APKVersionCodeUtils.getVerName(context), MyApplication.getInstance().mSessionId, true, mKwType, mKeyWord, this.mAreaIdStr, mCallingId, mJobfunctionId, degreeId1, degreeId2, workyear1, workyear2, 0, salary, 0, posPostDate, otherFlag, highSalary, companyProperty, mMoreScreenCompanyPeopleStr, pageNo, pageSize, includeNeg, salarySearchType, workLocal, inputSalary);
                break;
            case R.id.tv_popmorescreen_rest:
                // Reset only restores defaults and highlights; no search is sent until save.
                restMoreScreen();
                break;
            case R.id.tv_searchresult_local:
                // Each of the three filter tabs opens or closes its own panel.
                showPOP(POP_WORKAREA, mPopPosition);
                break;
            case R.id.tv_searchresult_jobmoney:
                showPOP(POP_JOBMONEY, mPopPosition);
                break;
            case R.id.tv_searchresult_morescreen:
                showPOP(POP_MORESCREEN, mPopPosition);
                break;
            case R.id.tv_person_search_search:
                // Opens the keyword screen with the current keyword and type.
                // onEventMsg(SearchValueEventBusMsg) handles a new keyword.
                startSearchValues_Person("searchresult_resume", mHisList, mKeyWord, mKwType);
                break;
        }
    }

    /**
     * Shows the job, company and full-text choice as a bottom dialog as wide as the display, with
     * the current type in orange. Its buttons go to onClick, which dismisses
     * resumeTypeAlertDialog; each call reassigns that field, so it refers to the latest dialog.
     */
    public void showResumeType() {
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(context, R.style.Dialog_FS);
        View mViewBottom = View.inflate(context, R.layout.searchvalue_person_type, null);
        resumeTypeAlertDialog = mBuilder.create();
        resumeTypeAlertDialog.setView(mViewBottom);
        resumeTypeAlertDialog.show();
        Display d = getActivity().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = resumeTypeAlertDialog.getWindow().getAttributes();
        // The width comes from Display.getWidth, and the attributes are applied only after show().
        p.width = d.getWidth();
        resumeTypeAlertDialog.getWindow().setGravity(Gravity.BOTTOM);
        resumeTypeAlertDialog.getWindow().setAttributes(p);
        TextView content = mViewBottom.findViewById(R.id.tv_person_searchvalue_dialog_content);
        TextView job = mViewBottom.findViewById(R.id.tv_person_searchvalue_dialog_job);
        TextView company = mViewBottom.findViewById(R.id.tv_person_searchvalue_dialog_company);
        TextView cancel = mViewBottom.findViewById(R.id.tv_person_searchvalue_dialog_cancel);
        switch (mKwType) {
            case 2:
                content.setTextColor(Color.parseColor("#f26b01"));
                break;
            case 1:
                company.setTextColor(Color.parseColor("#f26b01"));
                break;
            case 0:
                job.setTextColor(Color.parseColor("#f26b01"));
                break;
        }
        content.setOnClickListener(this);
        job.setOnClickListener(this);
        company.setOnClickListener(this);
        cancel.setOnClickListener(this);

    }

    //工作地区渲染数据初始化
    private void updataAreaView() {
        // Fills the wanted-area chips of the non-Gz layout from the cached user info, looking up
        // only four- and six-digit ids. A HashMap keyed by id removes repeats but keeps no order,
        // so chips can appear in any order.
        mAutoNxtLin.removeAllViews();
        LayoutInflater inflater2 = this.getLayoutInflater();
        Map<String, String> checkAreaCityThirdMap = new HashMap<>();
        if (UserInfo.getPersonUserInfo(context) != null) {
            for (Integer i : UserInfo.getPersonUserInfo(context).getJobLocations()) {
                if (String.valueOf(i).length() == 4) {
                    for (AreaPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX listBean : mTempProvinceList) {
                        if (String.valueOf(i).equals(listBean.getId())) {
                            checkAreaCityThirdMap.put(listBean.getId(), listBean.getCn());
                        }
                    }
                } else if (String.valueOf(i).length() == 6) {
                    //根据省份匹配到6位城市的按钮显示
                    for (AreaPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX.ChildBean childBean : mTempCityList) {
                        if (String.valueOf(i).equals(childBean.getId())) {
                            checkAreaCityThirdMap.put(childBean.getId(), childBean.getCn());
                        }
                    }
                }
            }
        }
        Collection values = checkAreaCityThirdMap.values();
        Iterator iterator = values.iterator();


        while (iterator.hasNext()) {
            String bean = (String) iterator.next();
            viewArea = (LinearLayout) inflater2.inflate(R.layout.view_searchresult_workarea_wantarea_area, null);
            TextView tvName = viewArea.findViewById(R.id.tv_area_name);
            tvName.setText(bean);

            mAutoNxtLin.addView(viewArea);
        }


    }

    /**
     * Opens or closes the shared popup for one panel. The same tab while the popup shows closes
     * it. Any other case shows the popup under the filter bar, makes only the chosen panel
     * visible, highlights its tab, and greys other tabs that still show their placeholder text.
     */
    private void showPOP(int tag, int clickTag) {
        if (mPopupWindow != null) {
            //添加pop窗口关闭事件
            mPopupWindow.setOnDismissListener(new poponDismissListener(tag));

            if (mPopupWindow.isShowing() && tag == clickTag) {
                mPopupWindow.dismiss();
                mDoubleBar.close();
                switch (tag) {
                    case POP_WORKAREA:
                        mTvSearchResultWorkArea.setTextColor(Color.parseColor("#555555"));
                        mTvSearchResultWorkArea.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_unfold_person, 0);
                        break;
                    case POP_JOBMONEY:
                        mTvSearchResultJobMoney.setTextColor(Color.parseColor("#555555"));
                        mTvSearchResultJobMoney.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_unfold_person, 0);
                        break;
                    case POP_MORESCREEN:
                        mTvSearchResultMoreScreen.setTextColor(Color.parseColor("#555555"));
                        mTvSearchResultMoreScreen.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_unfold_person, 0);
                        break;
                }
            } else {
                showAsDropDown(mPopupWindow, mConsScreen, 0, 0);
                switch (tag) {
                    case POP_WORKAREA:
                        mPopPosition = POP_WORKAREA;
                        mTvSearchResultWorkArea.setTextColor(Color.parseColor("#f26b01"));
                        mTvSearchResultWorkArea.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_fold_person, 0);
                        if (mTvSearchResultMoreScreen.getText().toString().equals("更多筛选")) {
                            mTvSearchResultMoreScreen.setTextColor(Color.parseColor("#555555"));
                            mTvSearchResultMoreScreen.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_unfold_person, 0);
                        }

                        if (mTvSearchResultJobMoney.getText().toString().equals("职位月薪")) {
                            mTvSearchResultJobMoney.setTextColor(Color.parseColor("#555555"));
                            mTvSearchResultJobMoney.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_unfold_person, 0);
                        }
                        // The province string stored on the application selects the branch. Both
                        // branches show the Gz work-area layout. They differ in which login
                        // prompts, live-area view and wanted-area views they toggle, depending on
                        // whether cached user info exists.
                        String mProvinceStr = MyApplication.getInstance().getmProvinceStr();
                        //根据省份定位判断省份数据对应显示布局
                        if (mProvinceStr != null && mProvinceStr.contains("广东")) {
                            mViewWorkAreaGz.setVisibility(View.VISIBLE);
                            mViewWorkAreaNoGz.setVisibility(View.GONE);
                            mViewJobMoeny.setVisibility(View.GONE);
                            mViewMoreScreen.setVisibility(View.GONE);
                            // Without user info, the login prompts show, and tapping them opens
                            // login and closes the popup. With user info, those listeners are
                            // cleared and the personal views show.
                            if (UserInfo.getPersonUserInfo(context) == null) {
                                mTvPopWorkAreaNoLoginTagGz.setVisibility(View.VISIBLE);
                                mTvPopWantAreaNoLoginTagGz.setVisibility(View.VISIBLE);
                                mTvPopWantAreaLoginGz.setVisibility(View.VISIBLE);
                                mTvPopWorkAreaLoginGz.setVisibility(View.VISIBLE);

                                mRecycWantArea.setVisibility(View.GONE);
                                mTvNowLiveGz.setVisibility(View.GONE);
                                mTvModifyNowLiveGz.setVisibility(View.GONE);
                                mTvModifyWantLiveGz.setVisibility(View.GONE);
                                mTvPopWorkAreaLoginGz.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        startPersonLogin(context);
                                        mPopupWindow.dismiss();

                                    }
                                });
                                mTvPopWantAreaLoginGz.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        startPersonLogin(context);
                                        mPopupWindow.dismiss();

                                    }
                                });
                            } else {
                                mTvNowLiveGz.setVisibility(View.VISIBLE);
                                mTvPopWorkAreaNoLoginTagGz.setVisibility(View.GONE);
                                mTvPopWantAreaNoLoginTagGz.setVisibility(View.GONE);
                                mTvPopWorkAreaLoginGz.setVisibility(View.GONE);
                                mTvPopWantAreaLoginGz.setVisibility(View.GONE);
                                mRecycWantArea.setVisibility(View.VISIBLE);
                                mTvModifyNowLiveGz.setVisibility(View.VISIBLE);
                                mTvModifyWantLiveGz.setVisibility(View.VISIBLE);
                                mTvPopWorkAreaLoginGz.setOnClickListener(null);
                                mTvPopWantAreaLoginGz.setOnClickListener(null);
                            }
                        } else {
                            mViewWorkAreaNoGz.setVisibility(View.GONE);
                            mTvNoGzSave.setVisibility(View.GONE);
                            mTvNoGzRest.setVisibility(View.GONE);
                            mViewWorkAreaGz.setVisibility(View.VISIBLE);
                            mViewJobMoeny.setVisibility(View.GONE);
                            mViewMoreScreen.setVisibility(View.GONE);
                            if (UserInfo.getPersonUserInfo(context) == null) {
                                mTvPopWorkAreaNoLoginTag.setVisibility(View.VISIBLE);
                                mTvPopWorkAreaLogin.setVisibility(View.VISIBLE);
                                mTvNowLiveNoGz.setVisibility(View.GONE);
                                mTvPopWorkAreaLogin.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        startPersonLogin(context);
                                        mPopupWindow.dismiss();

                                    }
                                });
                                mTvPopWantAreaNoLoginTag.setVisibility(View.VISIBLE);
                                mTvPopWantAreaLogin.setVisibility(View.VISIBLE);
                                mAutoNxtLin.setVisibility(View.GONE);
                                mTvPopWantAreaLogin.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        startPersonLogin(context);
                                        mPopupWindow.dismiss();
                                    }
                                });
                            } else {
                                mAutoNxtLin.setVisibility(View.VISIBLE);
                                mTvNowLiveNoGz.setVisibility(View.VISIBLE);
                                mTvPopWorkAreaNoLoginTag.setVisibility(View.GONE);
                                mTvPopWorkAreaLogin.setVisibility(View.GONE);
                                mTvPopWantAreaNoLoginTag.setVisibility(View.GONE);
                                mTvPopWantAreaLogin.setVisibility(View.GONE);
                                mTvPopWantAreaLogin.setOnClickListener(null);
                                mTvPopWorkAreaLogin.setOnClickListener(null);

                            }
                        }
                        break;
                    case POP_JOBMONEY:
                        // Salary panel: only mViewJobMoeny stays visible, and the other tabs grey
                        // out if they show their placeholder text.
                        mTvSearchResultJobMoney.setTextColor(Color.parseColor("#f26b01"));
                        mTvSearchResultJobMoney.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_fold_person, 0);
                        mPopPosition = POP_JOBMONEY;

                        mViewJobMoeny.setVisibility(View.VISIBLE);
                        mViewMoreScreen.setVisibility(View.GONE);
                        mViewWorkAreaNoGz.setVisibility(View.GONE);
                        mViewWorkAreaGz.setVisibility(View.GONE);
                        if (mTvSearchResultMoreScreen.getText().toString().equals("更多筛选")) {
                            mTvSearchResultMoreScreen.setTextColor(Color.parseColor("#555555"));
                            mTvSearchResultMoreScreen.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_unfold_person, 0);
                        }
                        if (mTvSearchResultWorkArea.getText().toString().equals("工作地区")) {
                            mTvSearchResultWorkArea.setTextColor(Color.parseColor("#555555"));
                            mTvSearchResultWorkArea.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_unfold_person, 0);
                        }
                        break;
                    case POP_MORESCREEN:
                        // More-filter panel: only mViewMoreScreen stays visible, with the same
                        // greying of the other tabs.
                        mTvSearchResultMoreScreen.setTextColor(Color.parseColor("#f26b01"));
                        mTvSearchResultMoreScreen.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_fold_person, 0);
                        mPopPosition = POP_MORESCREEN;

                        mViewMoreScreen.setVisibility(View.VISIBLE);
                        mViewJobMoeny.setVisibility(View.GONE);
                        mViewWorkAreaGz.setVisibility(View.GONE);
                        mViewWorkAreaNoGz.setVisibility(View.GONE);
                        if (mTvSearchResultWorkArea.getText().toString().equals("工作地区")) {
                            mTvSearchResultWorkArea.setTextColor(Color.parseColor("#555555"));
                            mTvSearchResultWorkArea.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_unfold_person, 0);
                        }
                        if (mTvSearchResultJobMoney.getText().toString().equals("职位月薪")) {
                            mTvSearchResultJobMoney.setTextColor(Color.parseColor("#555555"));
                            mTvSearchResultJobMoney.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_unfold_person, 0);
                        }
                        break;
                }
            }
        }

    }

    /**
     * Returns true when Back was used to close the open popup, and false when there was nothing to
     * close.
     */
    public boolean onBackPressed() {
        if (mPopupWindow != null) {
            if (mPopupWindow.isShowing()) {
                mPopupWindow.dismiss();
                mDoubleBar.close();
            } else {
                return false;
            }
        } else {
            return false;
        }
        return true;
    }

    /**
     * Restores a tab's grey style and unfold icon when its panel closes, but only if the tab still
     * shows its placeholder text. A tab showing an applied filter therefore stays orange.
     */
    private class poponDismissListener implements PopupWindow.OnDismissListener {
        private final int tag;

        poponDismissListener(int tag) {
            this.tag = tag;
        }

        @Override
        public void onDismiss() {
            switch (tag) {
                case POP_WORKAREA:
                    if (mTvSearchResultWorkArea.getText().toString().equals("工作地区")) {
                        mTvSearchResultWorkArea.setTextColor(Color.parseColor("#555555"));
                        mTvSearchResultWorkArea.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_unfold_person, 0);
                    }
                    break;
                case POP_JOBMONEY:
                    if (mTvSearchResultJobMoney.getText().toString().equals("职位月薪")) {
                        mTvSearchResultJobMoney.setTextColor(Color.parseColor("#555555"));
                        mTvSearchResultJobMoney.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_unfold_person, 0);
                    }
                    break;
                case POP_MORESCREEN:
                    if (mTvSearchResultMoreScreen.getText().toString().equals("更多筛选")) {
                        mTvSearchResultMoreScreen.setTextColor(Color.parseColor("#555555"));
                        mTvSearchResultMoreScreen.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_unfold_person, 0);
                    }
                    break;
            }
        }
    }

    /**
     * On API 24 and above, the popup height is set to the space between the anchor's visible
     * bottom and the bottom of the display before it is shown below the anchor. Example: a
     * 2340-pixel display and an anchor ending at 400 give 1940. Older versions show the popup with
     * its MATCH_PARENT height.
     */
    public static void showAsDropDown(PopupWindow popupWindow, View anchorView, int xoff, int yoff) {
        if (Build.VERSION.SDK_INT >= 24) {
            Logger.e("height = " + sysStatBarHeight);
            //获取锚点控件的可见区域，弹窗高度铺满其下方
            Rect visibleFrame = new Rect();
            anchorView.getGlobalVisibleRect(visibleFrame);
            Logger.e("visibleFrame.bottom = " + visibleFrame.bottom);
            height = mPixelsHeight - visibleFrame.bottom;
            popupWindow.setHeight(height);
            popupWindow.showAsDropDown(anchorView, xoff, yoff);
        } else {
            popupWindow.showAsDropDown(anchorView, xoff, yoff);
        }
    }

    /**
     * Reads the internal status_bar_height dimension id by reflection and resolves it to pixels.
     * Any failure prints the stack trace and returns 0.
     */
    public int getSystemStatusBarHeight() {
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(obj).toString());
            return getResources().getDimensionPixelSize(x);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return 0;
    }

    /**
     * 还原更多筛选
     */
    private void restMoreScreen() {
        // Restores every more-filter default and clears both category filters without sending a
        // search. posPostDate is left as is; since the refresh-time label becomes empty, the next
        // saveMoreScreen sets it to 366.
        otherFlag = 3;
        pageNo = 1;
        mEduFlag = 0;
        mExFlag = 0;
        companyProperty = 0;
        degreeId1 = 10;
        degreeId2 = 70;
        workyear1 = -1;
        workyear2 = 11;
        mMoreScreenExStr = "";
        mMoreScreenEduStr = "";
        mMoreScreenRefreshTimeStr = "";
        mMoreScreenCompanyNatureStr = "";
        mMoreScreenCompanyPeopleStr = -1;
        mMoreScreenPeopleNumStr = "";
        mJobMoenyStr = "";
        // Row 0 of each more-filter grid is highlighted again. The label fields are empty, so a
        // following save treats every category as unchosen.
        mPOPMoreScreenEducationAdapter.setPosition(0);
        mPOPMoreScreenEducationAdapter.notifyDataSetChanged();
        mPOPMoreScreenExAdapter.setPosition(0);
        mPOPMoreScreenExAdapter.notifyDataSetChanged();
        mPOPMoreScreenRefreshTimeAdapter.setPosition(0);
        mPOPMoreScreenRefreshTimeAdapter.notifyDataSetChanged();
        mPOPMoreScreenCompanyNatureAdapter.setPosition(0);
        mPOPMoreScreenCompanyNatureAdapter.notifyDataSetChanged();
        mPOPMoreScreenCompanyPeopleAdapter.setPosition(0);
        mPOPMoreScreenCompanyPeopleAdapter.notifyDataSetChanged();
        mCallingId = "";
        mTvMoreScreenIndustryCategory.setText("不限");
        mChooseCallingList.clear();
        mChooseCallingMap.clear();
        mTvMoreScreenJobCategory.setText("不限");
        mJobfunctionId = "";
        mChooseJobFunctionList.clear();
        mChooseJobFunctionMap.clear();
        // mHashSet is null until the first saveMoreScreen call.
        if (mHashSet != null) {
            mHashSet.clear();
        }
        mTvSearchResultMoreScreen.setText("更多筛选");
        mTvSearchResultMoreScreen.setTextColor(Color.parseColor("#555555"));
    }

    /**
     * 保存更多筛选
     */
    private void saveMoreScreen() {
        // Turns the more-filter labels into request values, counts the chosen categories for the
        // tab, computes otherFlag and closes the popup. It only sets fields; callers send the
        // search.
        mTvSearchResultMoreScreen.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_unfold_person, 0);
        mTvSearchResultMoreScreen.setTextColor(Color.parseColor("#f26b01"));

        pageNo = 1;
        mExSelectCount = 0;
        mEduSelectCount = 0;
        mTimeSelectCount = 0;
        mCompanySelectCount = 0;
        mPeopleSelectCount = 0;
        mJobCategoryCount = 0;
        mIndustrycategoryCount = 0;
        // A fresh set on each call, so the remove loops below only see markers added earlier in
        // this same call.
        mHashSet = new HashSet<>();

        // The job and industry categories count as chosen when their labels differ from 不限.
        if (!mTvMoreScreenJobCategory.getText().toString().equals("不限")) {
            mJobCategoryCount = 6;
        }
        if (!mTvMoreScreenIndustryCategory.getText().toString().equals("不限")) {
            mIndustrycategoryCount = 7;
        }
        if (mJobCategoryCount == 0) {
            Iterator it = mHashSet.iterator();
            while (it.hasNext()) {
                int next = (int) it.next();
                if (next == 5) {
                    it.remove();
                }
            }

        } else {
            mHashSet.add(mJobCategoryCount);
        }
        if (mIndustrycategoryCount == 0) {
            Iterator it = mHashSet.iterator();
            while (it.hasNext()) {
                int next = (int) it.next();
                if (next == 5) {
                    it.remove();
                }
            }
        } else {
            mHashSet.add(mIndustrycategoryCount);
        }
        // Maps the experience label to a work-year range; no match, including the empty string,
        // gives -1..11. Example: 3-5年 gives 3..5, 应届生 gives 0..0 and 在校生 gives -1..-1.
        switch (mMoreScreenExStr) {
            case "3年以下":
                workyear1 = -1;
                workyear2 = 3;
                otherFlag = 0;
                mExFlag = 0;
                mExSelectCount = 1;
                break;
            case "3-5年":
                workyear1 = 3;
                workyear2 = 5;
                otherFlag = 0;
                mExFlag = 0;
                mExSelectCount = 1;
                break;
            case "5-10年":
                workyear1 = 5;
                workyear2 = 10;
                otherFlag = 0;
                mExFlag = 0;
                mExSelectCount = 1;
                break;
            case "10年以上":
                workyear1 = 10;
                workyear2 = 11;
                otherFlag = 0;
                mExFlag = 0;
                mExSelectCount = 1;
                break;
            case "应届生":
                workyear1 = 0;
                workyear2 = 0;
                otherFlag = 0;
                mExFlag = 0;
                mExSelectCount = 1;
                break;
            case "在校生":
                workyear1 = -1;
                workyear2 = -1;
                otherFlag = 0;
                mExFlag = 0;
                mExSelectCount = 1;
                break;
            default:
                workyear1 = -1;
                workyear2 = 11;
                otherFlag = 2;
                mExFlag = 1;
                mExSelectCount = 0;
                break;
        }
        if (mExSelectCount == 0) {
            Iterator it = mHashSet.iterator();
            while (it.hasNext()) {
                int next = (int) it.next();
                if (next == 1) {
                    it.remove();
                }
            }
        } else {
            mHashSet.add(mExSelectCount);
        }

        switch (mMoreScreenEduStr) {
            // Maps the education label to a single-level degree range, such as 本科 giving 50..50;
            // no match gives 10..70.
            case "初中及以下":
                degreeId1 = 10;
                degreeId2 = 10;
                otherFlag = 0;
                mEduFlag = 0;
                mEduSelectCount = 2;
                break;
            case "高中":
                degreeId1 = 20;
                degreeId2 = 20;
                otherFlag = 0;
                mEduFlag = 0;
                mEduSelectCount = 2;
                break;
            case "中专":
                degreeId1 = 30;
                degreeId2 = 30;
                otherFlag = 0;
                mEduFlag = 0;
                mEduSelectCount = 2;
                break;
            case "大专":
                degreeId1 = 40;
                degreeId2 = 40;
                otherFlag = 0;
                mEduFlag = 0;
                mEduSelectCount = 2;
                break;
            case "本科":
                degreeId1 = 50;
                degreeId2 = 50;
                otherFlag = 0;
                mEduFlag = 0;
                mEduSelectCount = 2;
                break;
            case "硕士":
                degreeId1 = 60;
                degreeId2 = 60;
                otherFlag = 0;
                mEduFlag = 0;
                mEduSelectCount = 2;
                break;
            case "博士":
                degreeId1 = 70;
                degreeId2 = 70;
                otherFlag = 0;
                mEduFlag = 0;
                mEduSelectCount = 2;
                break;
            default:
                degreeId1 = 10;
                degreeId2 = 70;
                otherFlag = 1;
                mEduFlag = 2;
                mEduSelectCount = 0;
                break;
        }
        if (mEduSelectCount == 0) {
            Iterator it = mHashSet.iterator();
            while (it.hasNext()) {
                int next = (int) it.next();
                if (next == 2) {
                    it.remove();
                }
            }
        } else {
            mHashSet.add(mEduSelectCount);
        }

        //刷新时间
        switch (mMoreScreenRefreshTimeStr) {
            // 所有 and no match both give 366 days; only the 近 options count as a chosen category.
            case "所有":
                posPostDate = 366;
                mTimeSelectCount = 0;
                break;
            case "近1天":
                posPostDate = 1;
                mTimeSelectCount = 3;
                break;
            case "近3天":
                posPostDate = 3;
                mTimeSelectCount = 3;
                break;
            case "近7天":
                posPostDate = 7;
                mTimeSelectCount = 3;
                break;
            default:
                posPostDate = 366;
                break;
        }
        if (mTimeSelectCount == 0) {
            Iterator it = mHashSet.iterator();
            while (it.hasNext()) {
                int next = (int) it.next();
                if (next == 3) {
                    it.remove();
                }
            }
        } else {
            mHashSet.add(mTimeSelectCount);
        }
        //公司性质
        switch (mMoreScreenCompanyNatureStr) {
            // 所有 or no match gives 0, meaning no company-type limit and no marker. The other
            // labels give codes 1 to 14 in the order listed in the field's comment.
            case "所有":
                companyProperty = 0;
                mCompanySelectCount = 0;
                break;
            case "国有企业":
                companyProperty = 1;
                mCompanySelectCount = 4;
                break;
            case "外资企业":
                companyProperty = 2;
                mCompanySelectCount = 4;
                break;
            case "合资企业":
                companyProperty = 3;
                mCompanySelectCount = 4;
                break;
            case "私营企业":
                companyProperty = 4;
                mCompanySelectCount = 4;
                break;
            case "民营企业":
                companyProperty = 5;
                mCompanySelectCount = 4;
                break;
            case "股份制企业":
                companyProperty = 6;
                mCompanySelectCount = 4;
                break;
            case "集体企业":
                companyProperty = 7;
                mCompanySelectCount = 4;
                break;
            case "集体事业":
                companyProperty = 8;
                mCompanySelectCount = 4;
                break;
            case "乡镇企业":
                companyProperty = 9;
                mCompanySelectCount = 4;
                break;
            case "行政机关":
                companyProperty = 10;
                mCompanySelectCount = 4;
                break;
            case "社会团体":
                companyProperty = 11;
                mCompanySelectCount = 4;
                break;
            case "事业单位":
                companyProperty = 12;
                mCompanySelectCount = 4;
                break;
            case "跨国公司":
                companyProperty = 13;
                mCompanySelectCount = 4;
                break;
            case "其他":
                companyProperty = 14;
                mCompanySelectCount = 4;
                break;
            default:
                companyProperty = 0;
                break;
        }
        if (mCompanySelectCount == 0) {
            Iterator it = mHashSet.iterator();
            while (it.hasNext()) {
                int next = (int) it.next();
                if (next == 4) {
                    it.remove();
                }
            }
        } else {
            mHashSet.add(mCompanySelectCount);
        }

        switch (mMoreScreenPeopleNumStr) {
            // Maps the company-size label to a code from 1 to 5; 所有 or no match gives 0 with no
            // marker.
            case "所有":
                mMoreScreenCompanyPeopleStr = 0;
                mPeopleSelectCount = 0;
                break;
            case "小于50":
                mMoreScreenCompanyPeopleStr = 1;
                mPeopleSelectCount = 5;
                break;
            case "50-200":
                mMoreScreenCompanyPeopleStr = 2;
                mPeopleSelectCount = 5;
                break;
            case "200-500":
                mMoreScreenCompanyPeopleStr = 3;
                mPeopleSelectCount = 5;
                break;
            case "500-1000":
                mMoreScreenCompanyPeopleStr = 4;
                mPeopleSelectCount = 5;
                break;
            case "1000+":
                mMoreScreenCompanyPeopleStr = 5;
                mPeopleSelectCount = 5;
                break;
            default:
                mMoreScreenCompanyPeopleStr = 0;
                mPeopleSelectCount = 0;
                break;
        }
        if (mPeopleSelectCount == 0) {
            Iterator it = mHashSet.iterator();
            while (it.hasNext()) {
                int next = (int) it.next();
                if (next == 5) {
                    it.remove();
                }
            }
        } else {
            mHashSet.add(mPeopleSelectCount);
        }
        //展示更多筛选选项的相关item数
        if (mHashSet.size() != 0) {
            // Example: experience 3-5年 and education 本科, with nothing else chosen, give markers
            // {1, 2}, and the tab reads 已筛选（2）.
            mTvSearchResultMoreScreen.setText("已筛选（" + mHashSet.size() + "）");
            mTvSearchResultMoreScreen.setTextColor(Color.parseColor("#f26b01"));

        } else {
            mTvSearchResultMoreScreen.setText("更多筛选");
            mTvSearchResultMoreScreen.setTextColor(Color.parseColor("#555555"));
        }

        // otherFlag is set only here (initDatas then puts back a saved search's own); the values
        // given to it inside the switches above are overwritten. mExFlag is 1 when no experience
        // is chosen and mEduFlag is 2 when no education is chosen. Their sum is 3 when neither is
        // chosen, giving otherFlag 3.
        // Experience alone unset gives 1, education alone unset gives 2, and both chosen gives 0.
        int mYearType = mExFlag + mEduFlag;
        if (mYearType == 3) {
            otherFlag = 3;
        } else if (mExFlag == 1) {
            otherFlag = 1;
        } else if (mEduFlag == 2) {
            otherFlag = 2;
        } else {
            otherFlag = 0;
        }
        // Any caller, including initDatas' restore branch, closes an open popup through this step.
        if (mPopupWindow != null) {
            if (mPopupWindow.isShowing()) {
                mPopupWindow.dismiss();
                mDoubleBar.close();
            }
        }
    }

    @Override
    protected void onFragmentStopLazy() {
        super.onFragmentStopLazy();
        if (mLocationClient != null) {
            mLocationClient.stop();
        }

    }
}
