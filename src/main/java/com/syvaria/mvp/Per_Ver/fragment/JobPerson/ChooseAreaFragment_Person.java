/*
 * Lets the user pick up to five areas from a cached three-level area dictionary, and hands the
 * picks back over EventBus. The dictionary JSON is read from SharedPreferences, and earlier picks
 * passed in as JSON are parsed into mAreaLinkedHashMap. That single selection map is handed to all
 * four adapters (province, city, third level and hot cities). Row clicks, the located-city label
 * and the chips all edit the map in place, then call updataAreaView to redraw the chip row and
 * notify the adapters. The located-city label is filled from sticky LocalTextEventBus events, and
 * a static LocationClient can be restarted to request a new fix.
 */
package com.syvaria.mvp.Per_Ver.fragment.JobPerson;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.syvaria.android.R;
import com.syvaria.mvp.EventBusMsg.EventBusMSG;
import com.syvaria.mvp.EventBusMsg.LocalTextEventBus;
import com.syvaria.mvp.Per_Ver.Datas.AreaCityDatas;
import com.syvaria.mvp.Per_Ver.Datas.AreaPersonDatas;
import com.syvaria.mvp.Per_Ver.adapter.ChooseAreaCityAdapter;
import com.syvaria.mvp.Per_Ver.adapter.ChooseAreaHotCityAdapter;
import com.syvaria.mvp.Per_Ver.adapter.ChooseAreaProvinceAdapter;
import com.syvaria.mvp.Per_Ver.adapter.ChooseAreaThreeCityAdapter;
import com.syvaria.mvp.Per_Ver.listenner.MyLocationListener;
import com.syvaria.mvp.Per_Ver.presenter.JobPerson.ChooseAreaPresenter_Person;
import com.syvaria.mvp.Per_Ver.viewInterface.JobPerson.ChooseAreaV_Person;
import com.syvaria.mvp.basefragment.BaseDetailsFragment;
import com.syvaria.utils.GsonUtil;
import com.syvaria.utils.SharedPreferencesUtils;
import com.syvaria.utils.ToastUtil;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements ChooseAreaV_Person for its presenter. It is also the one click listener for the back
 * view, located label, relocate, clear and save views, and onClick dispatches on the view id.
 */
public class ChooseAreaFragment_Person extends BaseDetailsFragment<ChooseAreaPresenter_Person> implements ChooseAreaV_Person, View.OnClickListener {
    /**
     * Earlier picks as a JSON object string, parsed in initDatas into the selection map; the text
     * "{}" means no earlier picks.
     */
    private String mAreaJson;
    private ConstraintLayout mConOften;
    private EasyRecyclerView mEasyChooseAreaProvince, mEasyChooseAreaRightCity, mEasyChooseAreaRightCityThree, mEasyChooseAreaRightHotCity;
    private TextView mChooseAreaSave;
    private TextView mTvChooseAreaClear, mTvLocal, mTvLocalRest;
    private LinearLayout mLinearLayout;
    private HorizontalScrollView mHsc;
    private ChooseAreaHotCityAdapter mHotAdapter;
    private ChooseAreaProvinceAdapter mChooseAreaProvinceAdapter;
    private ChooseAreaCityAdapter mChooseAreaCityAdapter;
    private ChooseAreaThreeCityAdapter mChooseAreaThreeCityAdapter;
    /**
     * Parsed area dictionary; stays null when no dictionary JSON is cached.
     */
    private AreaPersonDatas mAreaData;
    private List<AreaPersonDatas.BodyBean.DicBean.ListBean> mProvinceList;
    /**
     * mCityList holds the children of the last clicked province. mTempProvince_City_ThreeList
     * holds the second-level entries of every province, and is searched by name when a located
     * city arrives.
     */
    private List<AreaPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX> mCityList, mTempProvince_City_ThreeList;
    /**
     * mThreeList is the filtered third level of the last opened city row; mHotList holds the hot
     * cities shown in the grid.
     */
    private List<AreaPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX.ChildBean> mThreeList, mHotList;
    /**
     * mAreaLinkedHashMap is the selection, keyed by entry id, and its values are always cast to
     * AreaCityDatas when read, so anything put in must be castable to it. mAreaHashMap maps
     * province ids to provinces and is used only to build the flattened second-level list.
     */
    private LinkedHashMap<String, Object> mAreaHashMap, mAreaLinkedHashMap;
    private View mProvinceBac, mProvinceBac2;
    private TextView mCount;
    /**
     * 0 selects the Chinese layout and texts; any other value selects the English ones.
     */
    private int mLangType = 0;

    /**
     * Android recreates fragments through this empty constructor, so after recreation mAreaJson
     * and mLangType come only from the arguments bundle read in inflateCreateView.
     */
    public ChooseAreaFragment_Person() {

    }

    /**
     * The area json is kept in a field and also in the arguments bundle.
     */
    public static ChooseAreaFragment_Person newInstance(String areaJson) {
        Bundle args = new Bundle();
        ChooseAreaFragment_Person fragment = new ChooseAreaFragment_Person();
        fragment.mAreaJson = areaJson;
        args.putString("area_json", areaJson);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same as the one-argument factory, plus the language flag, which is stored in the bundle
     * under lang_type.
     */
    public static ChooseAreaFragment_Person newInstance(String areaJson, int langType) {
        Bundle args = new Bundle();
        ChooseAreaFragment_Person fragment = new ChooseAreaFragment_Person();
        fragment.mAreaJson = areaJson;
        fragment.mLangType = langType;
        args.putString("area_json", areaJson);
        args.putInt("lang_type", langType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public ChooseAreaPresenter_Person newPresenter() {
        return new ChooseAreaPresenter_Person(this);
    }

    @Override
    public int inflateCreateView() {
        // Arguments are read before the layout is chosen, so the language flag from the bundle
        // decides it. The bundle values win, and the current field values serve only as defaults
        // when a key is absent.
        if (getArguments() != null) {
            mAreaJson = getArguments().getString("area_json", mAreaJson);
            mLangType = getArguments().getInt("lang_type", mLangType);
        }
        if (mLangType == 0) {
            return R.layout.fragment_choosearea_person;
        } else {
            return R.layout.fragment_choosearea_person_en;
        }
    }

    @Override
    public void initDatas(View view) {
        // The area dictionary is read from "area_json_str". With nothing cached yet the screen
        // lists no areas.
        String areaJson = (String) SharedPreferencesUtils.get(context, "area_json_str", "");
        // An empty string, the default passed to get, means no dictionary is cached; mAreaData
        // then stays null.
        if (!"".equals(areaJson)) {
            mAreaData = GsonUtil.GsonToBean(areaJson, AreaPersonDatas.class);
        }
        // The null check gives every later loop an empty list to run over instead of a null one.
        mProvinceList = mAreaData == null ? new ArrayList<AreaPersonDatas.BodyBean.DicBean.ListBean>() : mAreaData.getBody().getDic().getList();
        // Starts as an empty selection. It is replaced below when earlier picks are passed in, so
        // the adapters must only receive the map after this point.
        mAreaLinkedHashMap = new LinkedHashMap<>();
        mTvLocal = view.findViewById(R.id.tv_arearight_local);
        mTvLocalRest = view.findViewById(R.id.tv_arearight_restlocal);
        mTvLocalRest.setOnClickListener(this);
        mTvLocal.setOnClickListener(this);
        mEasyChooseAreaProvince = view.findViewById(R.id.easyrecyc_choosearea_province);
        mProvinceBac = view.findViewById(R.id.view_province_bac);
        mProvinceBac2 = view.findViewById(R.id.view_province_bac2);
        mConOften = view.findViewById(R.id.cons_choosearea_right_often);
        mEasyChooseAreaRightCity = view.findViewById(R.id.easyrecyc_arearight_city);
        mEasyChooseAreaRightCityThree = view.findViewById(R.id.easyrecyc_arearight_city_three);
        mTvChooseAreaClear = view.findViewById(R.id.tv_choosearea_clear);
        mTvChooseAreaClear.setOnClickListener(this);
        mLinearLayout = view.findViewById(R.id.ll_choosearea_select);
        mHsc = view.findViewById(R.id.hsc_choosearea_select);
        mEasyChooseAreaRightHotCity = view.findViewById(R.id.easy_choosearea_hotarea);
        mChooseAreaSave = view.findViewById(R.id.tv_choosearea_save);
        TextView tvTitile = view.findViewById(R.id.tv_person_head_title);
        View ivBack = view.findViewById(R.id.view_back_per);
        mCount = view.findViewById(R.id.tv_choosearea_select_count);
        ivBack.setOnClickListener(this);
        mChooseAreaSave.setOnClickListener(this);
        if (mLangType == 0) {
            tvTitile.setText("地区选择");
        } else {
            tvTitile.setText("Locations");
        }


        // The map type is given through TypeToken so that Gson builds a LinkedHashMap, with each
        // value parsed as a ChildBean. The key order read from the JSON becomes the chip order.
        Gson gson = new GsonBuilder()
                .enableComplexMapKeySerialization()
                .create();
        Type type = new TypeToken<LinkedHashMap<String, AreaPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX.ChildBean>>() {
        }.getType();
        // An empty JSON object skips parsing and keeps the empty map. Otherwise, existing picks
        // are drawn as chips at once. updataAreaView touches only the chip row here, not the
        // adapters, which are created further down.
        if (!"{}".equals(mAreaJson)) {
            mAreaLinkedHashMap = gson.fromJson(mAreaJson, type);
            if (mAreaLinkedHashMap != null) {
                if (mAreaLinkedHashMap.size() > 0) {
                    updataAreaView();
                }
            }
        }
        // Keys provinces by id. A repeated id keeps its first position but holds the last bean, so
        // that province's children are collected only once.
        mAreaHashMap = new LinkedHashMap<>();
        for (AreaPersonDatas.BodyBean.DicBean.ListBean bean : mProvinceList) {
            mAreaHashMap.put(bean.getId(), bean);
        }
        // Flattens the second level of every province into one list.
        mTempProvince_City_ThreeList = new ArrayList<>();
        for (Object listBean : mAreaHashMap.values()) {
            AreaPersonDatas.BodyBean.DicBean.ListBean bean = (AreaPersonDatas.BodyBean.DicBean.ListBean) listBean;
            for (AreaPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX child_city : bean.getChild()) {
                mTempProvince_City_ThreeList.add(child_city);
            }
        }
        // These run after the selection map is final, because each adapter is handed
        // mAreaLinkedHashMap during its setup.
        initProvinceRecyclerView();
        initCityRecyclerView();
        initThreeCityRecyclerView();
        initHotCityRecyclerView();
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Sticky, so a LocalTextEventBus event posted before this fragment subscribed is still
     * delivered. It runs on the main thread because it changes views. The tag selects between a
     * location result and a failure.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void OnLocalText(LocalTextEventBus localTextEventBus) {
        String tag = localTextEventBus.tag;
        switch (tag) {
            case "local_baidu":
                showProgress(false);
                if (mTvLocal != null) {
                    // Every 市 character is removed from the city name so that it can equal a
                    // dictionary cn value; for example, a name "X市" becomes "X".
                    String reLocationName = localTextEventBus.location.getCity();
                    reLocationName = reLocationName.replace("市", "");
                    mTvLocal.setText(reLocationName);
                    if (!mTvLocal.getText().toString().equals("定位失败") || !mTvLocal.getText().toString().equals("默认地区")) {
                        // When several second-level entries share that name, the last one in the
                        // flattened list ends up as the tag. With no match, the tag is left as it
                        // was, and onClick ignores a null tag.
                        for (AreaPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX areaCity : mTempProvince_City_ThreeList) {
                            if (mTvLocal.getText().toString().equals(areaCity.getCn())) {
                                mTvLocal.setTag(areaCity);
                            }
                        }
                    }
                }
                break;
            // A failure changes only the label text; a tag set by an earlier fix stays on
            // mTvLocal.
            case "local_baidu_noData":
                showProgress(false);
                mTvLocal.setText("定位失败");
                break;
        }
    }


    /**
     * 热门城市
     */
    private void initHotCityRecyclerView() {
        mHotAdapter = new ChooseAreaHotCityAdapter(context, mLangType);
        mEasyChooseAreaRightHotCity.setAdapter(mHotAdapter);
        // Two columns, with per-item span sizes supplied by the hot adapter.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
        gridLayoutManager.setSpanSizeLookup(mHotAdapter.obtainGridSpanSizeLookUp(0));
        mEasyChooseAreaRightHotCity.setLayoutManager(gridLayoutManager);
        // Hands the same selection map to the hot adapter; every later edit of the map is followed
        // by notifyDataSetChanged so that the grid redraws.
        mHotAdapter.setMap(mAreaLinkedHashMap);
        //获取热门城市的数据
        for (AreaPersonDatas.BodyBean.DicBean.ListBean bean : mProvinceList) {
            // The hot cities are the children of whichever second-level entry has id "02". If
            // several provinces hold such an entry, the last one scanned replaces the earlier
            // lists. If none is found, mHotList stays null.
            List<AreaPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX> tempList = bean.getChild();
            for (AreaPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX tBean : tempList) {
                if (tBean.getId().equals("02")) {
                    mHotList = tBean.getChild();
                    mHotAdapter.clear();
                    mHotAdapter.addAll(mHotList);
                    mHotAdapter.notifyDataSetChanged();
                }
            }
        }
        // The listener keeps the id and parent id of the clicked hot city in its own fields
        // between steps.
        mHotAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            private String mHotCityId;
            private String mParentId;

            @Override
            public void onItemClick(int position) {
                // With no hot list loaded, the click does nothing.
                if (mHotList != null) {
                    boolean isSub = false;
                    mHotCityId = mHotList.get(position).getId();
                    mParentId = mHotList.get(position).getParent();
                    // The cap is five picks. A count of five still passes this check, so a hot
                    // city that is already picked can be toggled off. Only an add at five shows
                    // the toast.
                    if (mAreaLinkedHashMap.size() <= 5) {
                        for (Iterator<Object> iterator = mAreaLinkedHashMap.values().iterator(); iterator.hasNext(); ) {
                            AreaCityDatas lihmbean = (AreaCityDatas) iterator.next();
                            // If the located label stands for this hot city, the label is greyed
                            // here. It turns orange again below only when the city ends up added.
                            AreaCityDatas bean = (AreaCityDatas) mTvLocal.getTag();
                            if (bean != null) {
                                if (mHotCityId.equals(bean.getId())) {
                                    mTvLocal.setTextColor(Color.parseColor("#555555"));
                                    mTvLocal.setBackground(getContext().getResources().getDrawable(R.drawable.bg_item_pop_searchresultjobmoney));
                                }
                            }
                            // Picks that are children of this hot city, or that are its parent,
                            // are removed before the city itself is considered. This keeps the
                            // city from standing beside its own parent or children.
                            if (mHotCityId.equals(lihmbean.getParent()) && mAreaLinkedHashMap.size() != 0) {
                                iterator.remove();
                                updataAreaView();
                                mChooseAreaCityAdapter.notifyDataSetChanged();
                                mChooseAreaProvinceAdapter.notifyDataSetChanged();
                                mHotAdapter.notifyDataSetChanged();
                            }
                            if (mParentId.equals(lihmbean.getId()) && mAreaLinkedHashMap.size() != 0) {
                                iterator.remove();
                                updataAreaView();
                                mChooseAreaCityAdapter.notifyDataSetChanged();
                                mChooseAreaProvinceAdapter.notifyDataSetChanged();
                                mHotAdapter.notifyDataSetChanged();
                            }
                            // Clicking a hot city that is already picked removes it and stops the
                            // loop; isSub then skips the add below.
                            if (mHotCityId.equals(lihmbean.getId()) && mAreaLinkedHashMap.size() != 0) {
                                iterator.remove();
                                updataAreaView();
                                mChooseAreaCityAdapter.notifyDataSetChanged();
                                mChooseAreaProvinceAdapter.notifyDataSetChanged();
                                mHotAdapter.notifyDataSetChanged();
                                isSub = true;
                                break;
                            }
                        }
                        if (!isSub) {
                            AreaCityDatas bean = (AreaCityDatas) mTvLocal.getTag();
                            if (bean != null) {
                                if (mHotCityId.equals(bean.getId())) {
                                    mTvLocal.setTextColor(Color.parseColor("#f26b01"));
                                    mTvLocal.setBackground(getContext().getResources().getDrawable(R.drawable.bg_item_pop_searchresultjobmoney_select));
                                }
                            }
                            // Sizes here run from 0 to 5, so the add happens only below five: four
                            // picks become five, and at five the toast shows instead.
                            if (mAreaLinkedHashMap.size() != 5) {
                                mAreaLinkedHashMap.put(mHotCityId, mHotList.get(position));
                                updataAreaView();
                                mChooseAreaCityAdapter.notifyDataSetChanged();
                                mChooseAreaProvinceAdapter.notifyDataSetChanged();
                                mHotAdapter.notifyDataSetChanged();
                            } else {
                                ToastUtil.customToastGravity(context, "最多选择5个", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
                            }
                        }
                    } else {
                        ToastUtil.customToastGravity(context, "最多选择5个", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
                    }
                }
            }
        });
    }

    /**
     * 第三级市级
     */
    private void initThreeCityRecyclerView() {
        mChooseAreaThreeCityAdapter = new ChooseAreaThreeCityAdapter(context, mLangType);
        mEasyChooseAreaRightCityThree.setAdapter(mChooseAreaThreeCityAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mEasyChooseAreaRightCityThree.setLayoutManager(manager);
        // The third-level adapter shares the same selection map.
        mChooseAreaThreeCityAdapter.setHashMap(mAreaLinkedHashMap);
        mChooseAreaThreeCityAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                boolean isSub = false;
                if (mThreeList != null) {
                    // Shows mProvinceBac and hides mProvinceBac2, the reverse of what the city
                    // listener does when it opens this column.
                    mProvinceBac.setVisibility(View.VISIBLE);
                    mProvinceBac2.setVisibility(View.GONE);
                    // position indexes mThreeList, which holds the same children the adapter
                    // shows, so rows and positions line up.
                    String sub_city_id = mThreeList.get(position).getId();
                    String parent = mThreeList.get(position).getParent();
                    if (mAreaLinkedHashMap.size() <= 5) {
                        for (Iterator<Object> iterator = mAreaLinkedHashMap.values().iterator(); iterator.hasNext(); ) {
                            AreaCityDatas bean = (AreaCityDatas) iterator.next();
                            // A third-level entry that is already picked is removed, and the click
                            // ends there.
                            if (sub_city_id.equals(bean.getId()) && mAreaLinkedHashMap.size() != 0) {
                                iterator.remove();
                                updataAreaView();
                                mChooseAreaProvinceAdapter.notifyDataSetChanged();
                                mChooseAreaCityAdapter.notifyDataSetChanged();
                                mChooseAreaThreeCityAdapter.notifyDataSetChanged();
                                mHotAdapter.notifyDataSetChanged();
                                isSub = true;
                                break;
                            }
                        }
                        if (!isSub) {
                            // When the row's id equals its own parent id, the picks that share
                            // that parent but have another id are dropped, and so is a pick whose
                            // id equals this row's gp. For example, a pick "Q" with parent "P" is
                            // removed when row "P" (parent "P") is clicked.
                            if (sub_city_id.equals(parent)) {
                                for (Iterator<Object> iterator = mAreaLinkedHashMap.values().iterator(); iterator.hasNext(); ) {
                                    AreaCityDatas bean = (AreaCityDatas) iterator.next();
                                    if (!bean.getId().equals(parent) && parent.equals(bean.getParent())) {
                                        iterator.remove();
                                    } else {
                                        if (mThreeList.get(position).getGp() != null) {
                                            if (mThreeList.get(position).getGp().equals(bean.getId())) {
                                                iterator.remove();
                                            }
                                        }
                                    }
                                }
                            } else {
                                // Otherwise the pick whose id is the row's parent, the pick whose
                                // id is the row's gp, and a pick with id "00" are dropped. For
                                // example, with "C" picked, clicking child "D" under "C" removes
                                // "C" and then adds "D".
                                for (Iterator<Object> iterator = mAreaLinkedHashMap.values().iterator(); iterator.hasNext(); ) {
                                    AreaCityDatas bean = (AreaCityDatas) iterator.next();
                                    if (parent.equals(bean.getId())) {
                                        iterator.remove();
                                    } else if (bean.getId().equals(mThreeList.get(position).getGp())) {
                                        iterator.remove();
                                    } else if ("00".equals(bean.getId())) {
                                        iterator.remove();
                                    }
                                }
                            }
                            // The removals above can free room. With five picks that include the
                            // row's parent, one pick is removed and the row still fits.
                            if (mAreaLinkedHashMap.size() != 5) {
                                mAreaLinkedHashMap.put(sub_city_id, mThreeList.get(position));
                                updataAreaView();
                                // Stores the clicked position in the third-level adapter before it
                                // redraws.
                                mChooseAreaThreeCityAdapter.setmProvinceCityPosition(position);
                                mChooseAreaThreeCityAdapter.notifyDataSetChanged();
                                mChooseAreaProvinceAdapter.notifyDataSetChanged();
                                mChooseAreaCityAdapter.notifyDataSetChanged();
                                mHotAdapter.notifyDataSetChanged();
                            } else {
                                ToastUtil.customToastGravity(context, "最多选择5个", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
                            }
                        }
                    } else {
                        ToastUtil.customToastGravity(context, "最多选择5个", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
                    }
                }
            }
        });
    }

    /**
     * 二级市级
     */
    private void initCityRecyclerView() {
        mChooseAreaCityAdapter = new ChooseAreaCityAdapter(context, mLangType);
        mEasyChooseAreaRightCity.setAdapter(mChooseAreaCityAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mEasyChooseAreaRightCity.setLayoutManager(manager);
        // The city adapter shares the same selection map.
        mChooseAreaCityAdapter.setHashMap(mAreaLinkedHashMap);
        mChooseAreaCityAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            private String mCityId;

            @Override
            public void onItemClick(int position) {
                if (mCityList != null) {
                    boolean isSub = false;
                    mCityId = mCityList.get(position).getId();
                    String parentId = mCityList.get(position).getParent();
                    // The city adapter color resets to white on every click; it is set to
                    // "#f3f3f3" only when a third column opens.
                    mChooseAreaCityAdapter.setColor("#ffffff");
                    // A row with isSub true is never picked itself. Instead it opens the third
                    // column with its children, and the selection stays unchanged.
                    if (mCityList.get(position).isSub()) {
                        mEasyChooseAreaRightCityThree.setVisibility(View.VISIBLE);
                        mChooseAreaThreeCityAdapter.clear();
                        List<AreaPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX.ChildBean> allSub = mCityList.get(position).getChild();
                        // mThreeList is rebuilt together with the adapter. Only children whose
                        // parent equals this row's id are kept, and both lists skip the others
                        // alike.
                        mThreeList = new ArrayList<>();
                        for (AreaPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX.ChildBean bean : allSub) {
                            if (bean.getParent().equals(mCityList.get(position).getId())) {
                                mThreeList.add(bean);
                                mChooseAreaThreeCityAdapter.add(bean);
                            }
                        }
                        mChooseAreaCityAdapter.setColor("#f3f3f3");
                        // Shows mProvinceBac2 and hides mProvinceBac while the third column is
                        // open.
                        mProvinceBac2.setVisibility(View.VISIBLE);
                        mProvinceBac.setVisibility(View.GONE);
                        // Stores the expanded row's position in the city adapter.
                        mChooseAreaCityAdapter.setmProvinceCityPosition(position);
                        mChooseAreaCityAdapter.notifyDataSetChanged();
                        mChooseAreaThreeCityAdapter.notifyDataSetChanged();
                    } else {
                        // A leaf row closes any open third column before toggling its own pick.
                        mEasyChooseAreaRightCityThree.setVisibility(View.GONE);
                        // The same five-pick cap applies: at five, only a pick that is already
                        // selected can still be removed.
                        if (mAreaLinkedHashMap.size() <= 5) {
                            for (Iterator<Object> iterator = mAreaLinkedHashMap.values().iterator(); iterator.hasNext(); ) {
                                AreaCityDatas bean = (AreaCityDatas) iterator.next();
                                // A city row that is already picked is removed, and the loop
                                // stops.
                                if (mCityId.equals(bean.getId()) && mAreaLinkedHashMap.size() != 0) {
                                    iterator.remove();
                                    updataAreaView();
                                    mChooseAreaCityAdapter.notifyDataSetChanged();
                                    mChooseAreaProvinceAdapter.notifyDataSetChanged();
                                    mHotAdapter.notifyDataSetChanged();
                                    isSub = true;
                                    break;
                                }
                            }
                            //去掉父级
                            if (!isSub) {
                                // When the row's id equals its parent id, the picks under that
                                // parent with another id are dropped, and so are picks whose gp
                                // equals it. For example, with a pick "B" whose parent is "A",
                                // clicking row "A" (parent "A") removes "B".
                                if (mCityId.equals(parentId)) {
                                    for (Iterator<Object> iterator = mAreaLinkedHashMap.values().iterator(); iterator.hasNext(); ) {
                                        AreaCityDatas bean = (AreaCityDatas) iterator.next();
                                        if (!bean.getId().equals(parentId) && parentId.equals(bean.getParent())) {
                                            iterator.remove();
                                        } else {
                                            if (bean.getGp() != null) {
                                                if (bean.getGp().equals(parentId)) {
                                                    iterator.remove();
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    // Otherwise only the row's parent is dropped if it is picked,
                                    // so the row takes its place.
                                    for (Iterator<Object> iterator = mAreaLinkedHashMap.values().iterator(); iterator.hasNext(); ) {
                                        AreaCityDatas bean = (AreaCityDatas) iterator.next();
                                        if (parentId.equals(bean.getId())) {
                                            iterator.remove();
                                        }
                                    }
                                }
                                // Sizes here are at most five, so this adds only when fewer than
                                // five remain after the removals.
                                if (mAreaLinkedHashMap.size() != 5) {
                                    mAreaLinkedHashMap.put(mCityId, mCityList.get(position));
                                    updataAreaView();
                                    mChooseAreaCityAdapter.setmProvinceCityPosition(position);
                                    mChooseAreaCityAdapter.notifyDataSetChanged();
                                    mChooseAreaProvinceAdapter.notifyDataSetChanged();
                                    mHotAdapter.notifyDataSetChanged();
                                } else {
                                    ToastUtil.customToastGravity(context, "最多选择5个", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
                                }
                            }
                        } else {
                            ToastUtil.customToastGravity(context, "最多选择5个", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
                        }
                    }
                }
            }
        });
    }

    /**
     * 一级省份
     */
    private void initProvinceRecyclerView() {
        mChooseAreaProvinceAdapter = new ChooseAreaProvinceAdapter(context, mLangType);
        mEasyChooseAreaProvince.setAdapter(mChooseAreaProvinceAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mEasyChooseAreaProvince.setLayoutManager(manager);
        // The province adapter receives the raw province list and the selection map as well as its
        // rows.
        mChooseAreaProvinceAdapter.setmProvinceList(mProvinceList);
        mChooseAreaProvinceAdapter.setProvinceHash(mAreaLinkedHashMap);
        mChooseAreaProvinceAdapter.clear();
        mChooseAreaProvinceAdapter.addAll(mProvinceList);
        mChooseAreaProvinceAdapter.notifyDataSetChanged();
        mChooseAreaProvinceAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                mProvinceBac2.setVisibility(View.GONE);
                mProvinceBac.setVisibility(View.GONE);

                // Row 0 shows the mConOften panel instead of the city column, and every other row
                // shows the city column. Both branches hide the third column, so any province
                // click closes an open third level.
                if (position == 0) {
                    mConOften.setVisibility(View.VISIBLE);
                    mEasyChooseAreaRightCity.setVisibility(View.GONE);
                    mEasyChooseAreaRightCityThree.setVisibility(View.GONE);
                } else {
                    mConOften.setVisibility(View.GONE);
                    mEasyChooseAreaRightCity.setVisibility(View.VISIBLE);
                    mEasyChooseAreaRightCityThree.setVisibility(View.GONE);
                }

                // Stores the clicked province's position in the adapter before it redraws.
                mChooseAreaProvinceAdapter.setPopProvincePosition(position);
                mChooseAreaProvinceAdapter.notifyDataSetChanged();
                // Children are found by matching the clicked province's cn against every province,
                // so provinces that share a cn resolve to the last one in the list. mCityList and
                // the city adapter are replaced together, which lets city positions index
                // mCityList. Row 0 loads its children too, although the city column stays hidden.
                for (AreaPersonDatas.BodyBean.DicBean.ListBean bean : mProvinceList) {
                    if (mProvinceList.get(position).getCn().equals(bean.getCn())) {
                        mCityList = bean.getChild();
                        mChooseAreaCityAdapter.clear();
                        mChooseAreaCityAdapter.addAll(mCityList);
                        mChooseAreaCityAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    /**
     * 填充已选地区标签
     */
    private void updataAreaView() {
        // Rebuilds the whole chip row from the selection map on every call, in the map's insertion
        // order, and writes the pick count; three picks, for example, show "3".
        mLinearLayout.removeAllViews();
        if (mAreaLinkedHashMap.size() == 0) {
            mCount.setText("0");
        } else {
            LayoutInflater inflater = getLayoutInflater();
            mCount.setText(mAreaLinkedHashMap.size() + "");
            for (Iterator<Object> iterator = mAreaLinkedHashMap.values().iterator(); iterator.hasNext(); ) {
                AreaCityDatas bean = (AreaCityDatas) iterator.next();
                // Each chip is inflated without a parent and then added to mLinearLayout below.
                LinearLayout linearLayout = (LinearLayout) inflater.inflate(R.layout.view_choosecalling_select, null);
                TextView TvAreaName = linearLayout.findViewById(R.id.tv_area_name);
                // The chip's tag is the entry's id, which its click listener matches against the
                // map keys' beans to remove it.
                linearLayout.setTag(bean.getId());
                // Chinese labels start from cn. A cn that begins with 全 has every 全 removed, and
                // the first three branches all do this. Otherwise, when pn and gp are both set,
                // the label becomes pn-cn: pn "P" and cn "C" give "P-C".
                if (mLangType == 0) {
                    TvAreaName.setText(bean.getCn());
                    if (bean.getGp() != null && bean.getCn().startsWith("全")) {
                        TvAreaName.setText(bean.getCn().replace("全", ""));
                    } else if (bean.getGp() == null && bean.getCn().startsWith("全")) {
                        TvAreaName.setText(bean.getCn().replace("全", ""));
                    } else if (bean.getGp() != null && "".equals(bean.getGp()) && bean.getCn().startsWith("全")) {//父级不为空但是父级没有值的
                        TvAreaName.setText(bean.getCn().replace("全", ""));
                    } else if (bean.getPn() != null && bean.getGp() != null && !bean.getCn().startsWith("全")) {//父级不为空并且有值的
                        TvAreaName.setText(bean.getPn() + "-" + bean.getCn());
                    }
                } else {
                    // English labels come from en. The "all" prefix is tested on cn, and when it
                    // matches, every "all" is removed from en. Otherwise en is shown as is,
                    // without the parent prefix used for Chinese.
                    TvAreaName.setText(bean.getEn());
                    if (bean.getGp() != null && bean.getCn().startsWith("all")) {
                        TvAreaName.setText(bean.getEn().replace("all", ""));
                    } else if (bean.getGp() == null && bean.getCn().startsWith("all")) {
                        TvAreaName.setText(bean.getEn().replace("all", ""));
                    } else if (bean.getGp() != null && "".equals(bean.getGp()) && bean.getCn().startsWith("all")) {
                        TvAreaName.setText(bean.getEn().replace("all", ""));
                    } else if (bean.getPn() != null && bean.getGp() != null && !bean.getCn().startsWith("all")) {
                        TvAreaName.setText(bean.getEn());
                    }
                }
                mLinearLayout.addView(linearLayout);
                linearLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Removes the pick whose id matches this chip's tag, and greys the located
                        // label when its tag has the same id. The chip row is then rebuilt in
                        // full, so this chip and its listener are discarded.
                        for (Iterator<Object> iterator = mAreaLinkedHashMap.values().iterator(); iterator.hasNext(); ) {
                            AreaCityDatas bean = (AreaCityDatas) iterator.next();
                            if (bean.getId().equals(view.getTag().toString()) && mAreaLinkedHashMap.size() != 0) {
                                iterator.remove();
                            }
                            AreaCityDatas bean1 = (AreaCityDatas) mTvLocal.getTag();
                            if (bean1 != null) {
                                if (bean1.getId().equals(view.getTag().toString())) {
                                    mTvLocal.setTextColor(Color.parseColor("#555555"));
                                    mTvLocal.setBackground(getContext().getResources().getDrawable(R.drawable.bg_item_pop_searchresultjobmoney));
                                }
                            }

                        }
                        updataAreaView();
                        //重置省市标签的颜色
                        mChooseAreaProvinceAdapter.notifyDataSetChanged();
                        mChooseAreaCityAdapter.notifyDataSetChanged();
                        mChooseAreaThreeCityAdapter.notifyDataSetChanged();
                        mHotAdapter.notifyDataSetChanged();
                    }
                });
                // Scrolling waits 100 ms so the new tag has been laid out. Scrolling right shows
                // the last inserted entry. One scroll is posted per tag drawn.
                mHsc.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mHsc.fullScroll(View.FOCUS_RIGHT);
                    }
                }, 100);
            }
        }
    }

    /**
     * Static, so one client is shared by every instance of this fragment and outlives each of
     * them. It is created on first use and stopped in onFragmentStopLazy.
     */
    public static LocationClient mLocationClient;

    /**
     * 获取定位
     */
    private void InitLocation() {
        if (mLocationClient == null) {
            mLocationClient = new LocationClient(getApplicationContext());
        }
        // A new MyLocationListener is registered on each call. Both callers call this only while
        // the client is still null.
        MyLocationListener myLocationListener = new MyLocationListener();
        mLocationClient.registerLocationListener(myLocationListener);
        LocationClientOption option = new LocationClientOption();
        // Address details are requested so that a fix can carry a city name.
        option.setIsNeedAddress(true);
        mLocationClient.setLocOption(option);
        mLocationClient.start();
    }


    @Override
    protected void onFragmentStopLazy() {
        super.onFragmentStopLazy();
        // The shared client is stopped whenever this fragment stops. Within this class, only
        // InitLocation and the relocate view start it.
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_arearight_local:
                // The click is ignored when the label has no dictionary entry as its tag, for
                // example when no fix has yet matched a city name.
                AreaCityDatas bean = (AreaCityDatas) mTvLocal.getTag();
                if (mTvLocal.getText().toString().equals("默认地区") && mTvLocal.getText().toString().equals("定位失败")|| bean== null) {
                    return;
                }

                // Picks whose parent is the located city are dropped. If the located city itself
                // is picked, it is unpicked, its label is greyed, the views are refreshed and the
                // method returns without adding.
                if (mAreaLinkedHashMap.size() <= 5) {
                    for (Iterator<Object> iterator = mAreaLinkedHashMap.values().iterator(); iterator.hasNext(); ) {
                        AreaCityDatas lihmbean = (AreaCityDatas) iterator.next();
                        if (bean.getId().equals(lihmbean.getParent())) {
                            iterator.remove();
                        }else if (bean.getId().equals(lihmbean.getId())) {
                            iterator.remove();
                            mTvLocal.setTextColor(Color.parseColor("#555555"));
                            mTvLocal.setBackground(getContext().getResources().getDrawable(R.drawable.bg_item_pop_searchresultjobmoney));
                            updataAreaView();
                            mChooseAreaThreeCityAdapter.notifyDataSetChanged();
                            mChooseAreaProvinceAdapter.notifyDataSetChanged();
                            mChooseAreaCityAdapter.notifyDataSetChanged();
                            mHotAdapter.notifyDataSetChanged();
                            return;
                        }
                        if (lihmbean.getId().equals(bean.getId())) {
                            mTvLocal.setTextColor(Color.parseColor("#f26b01"));
                            mTvLocal.setBackground(getContext().getResources().getDrawable(R.drawable.bg_item_pop_searchresultjobmoney_select));
                        }
                    }
                    // Here the located city was not picked. It is added and turned orange if fewer
                    // than five picks remain; at five the toast shows.
                    if (mAreaLinkedHashMap.size() != 5) {
                        mAreaLinkedHashMap.put(bean.getId(), bean);
                        mTvLocal.setTextColor(Color.parseColor("#f26b01"));
                        mTvLocal.setBackground(getContext().getResources().getDrawable(R.drawable.bg_item_pop_searchresultjobmoney_select));
                        updataAreaView();
                        mChooseAreaThreeCityAdapter.notifyDataSetChanged();
                        mChooseAreaProvinceAdapter.notifyDataSetChanged();
                        mChooseAreaCityAdapter.notifyDataSetChanged();
                        mHotAdapter.notifyDataSetChanged();
                    } else {
                        ToastUtil.customToastGravity(context, "最多选择5个", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
                    }
                } else {
                    ToastUtil.customToastGravity(context, "最多选择5个", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
                }
                break;
            case R.id.tv_arearight_restlocal:
                // With permission already granted, the client is created if needed and then
                // restarted.
                if (XXPermissions.hasPermission(context, Permission.Group.LOCATION)) {
                    //有权限
                    showProgress(true);
                    if (mLocationClient == null) {
                        InitLocation();
                    }
                    // Stopping before starting restarts a client that may already be running,
                    // including one just started by InitLocation, so a fresh fix is requested.
                    mLocationClient.stop();
                    mLocationClient.start();
                } else {
                    //没有权限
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
                                        // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                        XXPermissions.startPermissionActivity(context);
                                    }
                                }
                            });
                }
                break;
            case R.id.view_back_per:
                finish(getActivity());
                break;
            // Clears every pick in place, so the adapters that share the map see the empty
            // selection after the notify calls.
            case R.id.tv_choosearea_clear:
                mAreaLinkedHashMap.clear();
                updataAreaView();
                mChooseAreaThreeCityAdapter.notifyDataSetChanged();
                mChooseAreaProvinceAdapter.notifyDataSetChanged();
                mChooseAreaCityAdapter.notifyDataSetChanged();
                mHotAdapter.notifyDataSetChanged();
                break;
            // Save posts the picks under ChooseArea_Person, or a ChooseArea_Person_NODATA message
            // when nothing is picked, and closes the host activity in both cases.
            case R.id.tv_choosearea_save:
                if (mAreaLinkedHashMap.size() > 0) {
                    EventBus.getDefault().post(new EventBusMSG("ChooseArea_Person", mAreaLinkedHashMap));
                } else {
                    EventBus.getDefault().post(new EventBusMSG("ChooseArea_Person_NODATA"));
                }
                finish(getActivity());
                break;
        }
    }
}
