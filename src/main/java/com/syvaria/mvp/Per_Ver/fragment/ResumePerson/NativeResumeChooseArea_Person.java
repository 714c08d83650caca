/*
 * Lets the user pick one area for a resume's residence or current-location field from a two-level
 * area dictionary cached as JSON. initDatas parses that dictionary and fills three lists:
 * provinces, the cities of the tapped province, and a hot-city grid. It also pre-selects an id
 * that was passed in. All three adapters hold the same mAreaLinkedHashMap, so any change to it
 * followed by notifyDataSetChanged redraws every selected state. Tapping a city or hot city
 * replaces the selection, posts it on EventBus under a tag picked by the title, and finishes the
 * activity; Baidu location results arrive as sticky EventBus events.
 */
package com.syvaria.mvp.Per_Ver.fragment.ResumePerson;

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
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.syvaria.android.R;
import com.syvaria.mvp.EventBusMsg.EventBusMSG;
import com.syvaria.mvp.EventBusMsg.LocalTextEventBus;
import com.syvaria.mvp.Per_Ver.Datas.AreaCityDatas;
import com.syvaria.mvp.Per_Ver.Datas.AreaPersonDatas;
import com.syvaria.mvp.Per_Ver.adapter.NativeResmueHotCityAdapter;
import com.syvaria.mvp.Per_Ver.adapter.NativeResumeChooseAreaCityAdapter;
import com.syvaria.mvp.Per_Ver.adapter.NativeResumeProvinceAdapter;
import com.syvaria.mvp.Per_Ver.listenner.MyLocationListener;
import com.syvaria.mvp.Per_Ver.presenter.JobPerson.ChooseAreaPresenter_Person;
import com.syvaria.mvp.Per_Ver.viewInterface.JobPerson.ChooseAreaV_Person;
import com.syvaria.mvp.basefragment.BaseDetailsFragment;
import com.syvaria.utils.GsonUtil;
import com.syvaria.utils.SharedPreferencesUtils;
import com.syvaria.utils.ToastUtil;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own click listener for the fixed views wired in initDatas, and onClick dispatches on
 * the view id.
 */
public class NativeResumeChooseArea_Person extends BaseDetailsFragment<ChooseAreaPresenter_Person> implements ChooseAreaV_Person, View.OnClickListener {

    /**
     * 0 picks the Chinese layout and cn names, and any other value picks the English layout and en
     * names; the value is also handed to each adapter.
     */
    private int mLanguageType;
    private HorizontalScrollView mHsc;
    private EasyRecyclerView mEasyChooseAreaProvince;//展示省的RecyclerView
    private EasyRecyclerView mEasyChooseAreaRightCity;//展示市的RecyclerView,menu点击了哪条显示相对用的市列表
    /**
     * Shown in the header and compared against "Residence"/"户籍" and "Location"/"现居" to choose the
     * EventBus tag; any other title posts nothing, though the screen still closes.
     */
    private String mStrTitle;
    /**
     * Holds the located city name as text and, when a dictionary entry with the same cn is found,
     * that entry as its view tag; the tag, not the text, is what a tap selects.
     */
    private TextView mTvLocal;//定位
    private TextView mTvLocalRest;//重新定位
    private TextView mChooseAreaSave;
    //listJson数据转换成实体数据
    private AreaPersonDatas mAreaData;
    /**
     * Top-level dictionary entries; index 0 is the 常驻 group, which shows mConOften instead of a
     * city list.
     */
    private List<AreaPersonDatas.BodyBean.DicBean.ListBean> mProvinceList;//总的省城市IDlist：0
    /**
     * Children of the province opened last, by tap or by pre-selection; null until then, so city
     * taps do nothing before a province is opened.
     */
    private List<AreaPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX> mCityList;//某省下面所有市的IDlist：01
    /**
     * Both are hidden as soon as any province is opened.
     */
    private View mProvinceBac, mProvinceBac2;//点击了哪个省的颜色标记
    private ConstraintLayout mConOften;//点击了哪个省的常驻地区：0的layout
    private TextView mTvChooseAreaClear;
    /**
     * Holds one chip per selected area and is rebuilt from scratch by updataAreaView.
     */
    private LinearLayout mLinearLayout;
    /**
     * Shows the number of selected areas.
     */
    private TextView mCount;
    /**
     * Static, so one client is shared by every instance of this fragment; it is created once,
     * reused, and stopped in onFragmentStopLazy.
     */
    public static LocationClient mLocationClient;

    //记录所有选择的地区
    private LinkedHashMap<String, Object> mAreaLinkedHashMap;
    /**
     * Province id to province bean; as a LinkedHashMap it keeps dictionary order, and a repeated
     * id keeps only the later province.
     */
    private LinkedHashMap<String, Object> mAreaHashMap;
    private EasyRecyclerView mEasyChooseAreaRightHotCity;
    private NativeResmueHotCityAdapter mHotAdapter;
    /**
     * Children of the second-level entry whose id is "02"; null when no such entry exists, so
     * hot-city taps then do nothing.
     */
    private List<AreaPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX.ChildBean> mHotList;
    private NativeResumeProvinceAdapter mNativeResumeProvinceAdapter;
    private NativeResumeChooseAreaCityAdapter mNativeResumeChooseAreaCityAdapter;
    //记录传进来的id
    private String mSelectCity;
    /**
     * Every second-level entry of every province, flattened; used to match the pre-selected id and
     * the located city name.
     */
    private List<AreaPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX> mTempProvinceList;

    /**
     * languageType 0 selects the Chinese layout and names, and any other value selects English.
     * The title decides which EventBus tag is posted. selectCity is the id to pre-select, where
     * null, "" or "0" means nothing is pre-selected.
     */
    public static NativeResumeChooseArea_Person newInstance(int languageType, String title, String selectCity) {
        // The bundle stays empty: the three values go straight into fields, so they are not part
        // of the fragment's arguments.
        Bundle args = new Bundle();
        NativeResumeChooseArea_Person fragment = new NativeResumeChooseArea_Person();
        fragment.mLanguageType = languageType;
        fragment.mStrTitle = title;
        fragment.setArguments(args);
        fragment.mSelectCity = selectCity;
        return fragment;
    }

    @Override
    public ChooseAreaPresenter_Person newPresenter() {
        return new ChooseAreaPresenter_Person(this);
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public int inflateCreateView() {
        if (mLanguageType == 0) {
            return R.layout.fragment_nativeresume_chooseare;
        } else {
            return R.layout.fragment_nativeresume_chooseare_en;
        }
    }

    @Override
    public void initDatas(View view) {
        // The area dictionary is read as JSON cached under "area_json_str". It is only parsed when
        // the stored string is not empty; with nothing cached yet the screen lists no areas.
        String save = (String) SharedPreferencesUtils.get(context, "area_json_str", "");
        if (!"".equals(save)) {
            mAreaData = GsonUtil.GsonToBean(save, AreaPersonDatas.class);
        }
        //省的LIST集合
        mProvinceList = mAreaData == null ? new ArrayList<AreaPersonDatas.BodyBean.DicBean.ListBean>() : mAreaData.getBody().getDic().getList();

        //存放选中的地区
        mAreaLinkedHashMap = new LinkedHashMap<>();
        //定位与重新定位
        mTvLocal = (TextView) view.findViewById(R.id.tv_arearight_local);
        mTvLocalRest = (TextView) view.findViewById(R.id.tv_arearight_restlocal);
        mTvLocalRest.setOnClickListener(this);
        mTvLocal.setOnClickListener(this);
        //展示省份的Recycler
        mEasyChooseAreaProvince = (EasyRecyclerView) view.findViewById(R.id.easyrecyc_choosearea_province);

        //省选中的背景view
        mProvinceBac = view.findViewById(R.id.view_province_bac);
        mProvinceBac2 = view.findViewById(R.id.view_province_bac2);

        //点击那条显示对应的那条
        mConOften = view.findViewById(R.id.cons_choosearea_right_often);

        //点击那条展示市的list
        mEasyChooseAreaRightCity = view.findViewById(R.id.easyrecyc_arearight_city);
        mTvChooseAreaClear = view.findViewById(R.id.tv_choosearea_clear);
        mTvChooseAreaClear.setOnClickListener(this);
        //横向滑动地区的layout
        mLinearLayout = (LinearLayout) view.findViewById(R.id.ll_choosearea_select);
        //横向滑动地区的HorizontalScrollView
        mHsc = view.findViewById(R.id.hsc_choosearea_select);
        //热门城市
        mEasyChooseAreaRightHotCity = view.findViewById(R.id.easy_choosearea_hotarea);

        mChooseAreaSave = (TextView) view.findViewById(R.id.tv_choosearea_save);
        TextView head_title = (TextView) view.findViewById(R.id.tv_person_head_title);
        View backImg = view.findViewById(R.id.view_back_per);
        //选中的地区个数
        mCount = view.findViewById(R.id.tv_choosearea_select_count);

        backImg.setOnClickListener(this);
        mChooseAreaSave.setOnClickListener(this);

        //设置title
        head_title.setText(mStrTitle);
        // Indexes provinces by id so that each distinct id's children are flattened only once
        // below.
        mAreaHashMap = new LinkedHashMap<>();
        List<AreaPersonDatas.BodyBean.DicBean.ListBean> list = mProvinceList;
        for (AreaPersonDatas.BodyBean.DicBean.ListBean list_id : list) {
            mAreaHashMap.put(list_id.getId(), list_id);
        }

        // Built from the mAreaHashMap values, so order follows the dictionary and a duplicated
        // province id contributes only its last child list.
        mTempProvinceList = new ArrayList<>();

        //key是id,value是bean
        Collection collection = mAreaHashMap.values();
        Iterator iterator = collection.iterator();
        //获取每个省的里面的包含的路市，放到一个list里面,方便能够查询到数据
        while (iterator.hasNext()) {
            AreaPersonDatas.BodyBean.DicBean.ListBean listBean = (AreaPersonDatas.BodyBean.DicBean.ListBean) iterator.next();
            // A null child list would make the for-each throw a NullPointerException, so every
            // province is expected to carry a list, even an empty one.
            List<AreaPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX> child = listBean.getChild();
            for (AreaPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX childBeanx : child) {
                mTempProvinceList.add(childBeanx);
            }
        }
        //初始化省的RecyclerView
        initProvinceRecyclerView();
        //初始化市的RecyclerView
        initCityRecyclerView();
        //初始化热门城市
        initHotCityRecyclerView();

        //如果通过id回显过来的数据有选中的，便根据他的id进行自动选中
        Logger.e("selectCity =  " + mSelectCity);
        // "" (no area saved yet) and "0" are treated the same as no selection.
        if (mSelectCity != null && !"".equals(mSelectCity) && !"0".equals(mSelectCity)) {
            //将id对应的地区放进选中集合
            for (int i = 0; i < mTempProvinceList.size(); i++) {
                // Exact id match against the flattened second-level list; with no match nothing is
                // selected, but the province below may still be opened.
                if (mTempProvinceList.get(i).getId().equals(mSelectCity)) {
                    mAreaLinkedHashMap.put(mSelectCity, mTempProvinceList.get(i));
                }
            }

            //选中对应的省份并展示其下的市
            for (int i = 0; i < list.size(); i++) {
                //相同说明是相同的省份ID
                if (mSelectCity.substring(0, 2).equals(list.get(i).getId())) {
                    // The province is matched by the first two characters of the id, so the id
                    // must be at least two characters long or substring throws; e.g. "1101" opens
                    // the province whose id is "11". The steps mirror a tap on that province and
                    // must stay in step with it.
                    mProvinceBac2.setVisibility(View.GONE);
                    mProvinceBac.setVisibility(View.GONE);
                    // Index 0 shows the fixed 常驻 layout instead of the city list.
                    if (i == 0) {
                        //常驻
                        mConOften.setVisibility(View.VISIBLE);
                        mEasyChooseAreaRightCity.setVisibility(View.GONE);
                    } else {
                        //非常驻
                        mConOften.setVisibility(View.GONE);
                        mEasyChooseAreaRightCity.setVisibility(View.VISIBLE);
                    }
                    //省的选中
                    mNativeResumeProvinceAdapter.setPopProvincePosition(i);
                    mNativeResumeProvinceAdapter.notifyDataSetChanged();
                    // Provinces are matched by cn rather than by index; if several share the same
                    // cn, the last one's children end up shown.
                    for (AreaPersonDatas.BodyBean.DicBean.ListBean listBean : list) {
                        if (list.get(i).getCn().equals(listBean.getCn())) {
                            //某个省的所有市的放进一个集合中，方便用来显示对应数据
                            mCityList = listBean.getChild();
                            //市数据的展示
                            mNativeResumeChooseAreaCityAdapter.clear();
                            mNativeResumeChooseAreaCityAdapter.addAll(mCityList);
                            mNativeResumeChooseAreaCityAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        }
    }

    //接收eventbus
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void OnLocalText(LocalTextEventBus event) {
        // Sticky, so a location result posted before this fragment registered is still delivered
        // when it registers. Both tags end the progress started by the relocate button.
        switch (event.tag) {
            case "local_baidu"://定位成功
                showProgress(false);
                if (null != mTvLocal) {
                    // Every "市" is removed from the located city name before it is shown and
                    // matched.
                    String aoi = event.location.getCity().replace("市", "");
                    mTvLocal.setText(aoi);
                    if (!"定位失败".equals(mTvLocal.getText().toString()) || !"默认地区".equals(mTvLocal.getText().toString())) {
                        // The name is compared with cn of each second-level entry; the last match
                        // becomes mTvLocal's tag, and with no match any earlier tag stays.
                        for (AreaPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX temp : mTempProvinceList) {
                            if (mTvLocal.getText().toString().equals(temp.getCn())) {
                                mTvLocal.setTag(temp);
                            }
                        }
                    }
                }
                break;
            case "local_baidu_noData"://定位失败
                showProgress(false);
                // Only the text changes; a tag set by an earlier success is left in place.
                mTvLocal.setText("定位失败");
                break;
        }
    }

    private void initHotCityRecyclerView() {
        mHotAdapter = new NativeResmueHotCityAdapter(context, mLanguageType);
        mEasyChooseAreaRightHotCity.setAdapter(mHotAdapter);
        // Two-column grid; the span lookup from the adapter decides how wide each cell is.
        GridLayoutManager manager = new GridLayoutManager(context, 2);
        //热门城市，设置条目的占比大小
        manager.setSpanSizeLookup(mHotAdapter.obtainGridSpanSizeLookUp(0));
        mEasyChooseAreaRightHotCity.setLayoutManager(manager);
        // Shares the selection map so the grid can mark selected cities.
        mHotAdapter.setMap(mAreaLinkedHashMap);
        for (AreaPersonDatas.BodyBean.DicBean.ListBean area : mProvinceList) {
            List<AreaPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX> subChild = area.getChild();
            for (AreaPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX child : subChild) {
                // The hot list is searched for across all provinces; if more than one "02" entry
                // exists, the last one found fills the grid.
                if (child.getId().equals("02")) {//热门搜索
                    //hotlist获取，就是各地的热门城市数据源
                    mHotList = child.getChild();
                    mHotAdapter.clear();
                    mHotAdapter.addAll(mHotList);
                    mHotAdapter.notifyDataSetChanged();
                }
            }
        }
        //热门搜索的监听事件
        mHotAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            private String mHotCityId;
            private String mParentId;

            @Override
            public void onItemClick(int position) {
                // Taps are ignored until a hot list has been found.
                if (null != mHotList) {
                    mHotCityId = mHotList.get(position).getId();
                    //parentid用于判断所点击的是否是对应省的定位
                    mParentId = mHotList.get(position).getParent();
                    // With more than one entry already selected, the tap only shows the limit
                    // toast.
                    if (mAreaLinkedHashMap.size() <= 1) {
                        // The existing selection is reconciled first: an entry that is a child of
                        // the tapped city, or that is the tapped city's parent, is dropped and the
                        // tap goes on to select the city.
                        Iterator iterator = mAreaLinkedHashMap.values().iterator();
                        while (iterator.hasNext()) {
                            AreaCityDatas next = (AreaCityDatas) iterator.next();
                            AreaCityDatas tag = (AreaCityDatas) mTvLocal.getTag();
                            //如果点击的是就是对应的省的定位，便把省从List中移除掉
                            if (mHotCityId.equals(next.getParent())) {
                                if (mAreaLinkedHashMap.size() == 0) {
                                } else {
                                    iterator.remove();
                                    updataAreaView();
                                    //市数据的展示
                                    mNativeResumeChooseAreaCityAdapter.notifyDataSetChanged();
                                    //省份
                                    mNativeResumeProvinceAdapter.notifyDataSetChanged();
                                    //热门城市
                                    mHotAdapter.notifyDataSetChanged();
                                }
                            }
                            //如果点击的是就是对应的省的定位，便把省从List中移除掉
                            if (mParentId.equals(next.getId())) {
                                if (mAreaLinkedHashMap.size() == 0) {
                                } else {
                                    iterator.remove();
                                    updataAreaView();
                                    //市数据的展示
                                    mNativeResumeChooseAreaCityAdapter.notifyDataSetChanged();
                                    //省份
                                    mNativeResumeProvinceAdapter.notifyDataSetChanged();
                                    //热门城市
                                    mHotAdapter.notifyDataSetChanged();
                                }
                            }
                            //如果点击的是直辖市等
                            if (mHotCityId.equals(next.getId())) {
                                if (mAreaLinkedHashMap.size() == 0) {
                                } else {
                                    // Tapping the city that is already selected deselects it and
                                    // returns without posting or closing the screen.
                                    iterator.remove();
                                    updataAreaView();
                                    //市数据的展示
                                    mNativeResumeChooseAreaCityAdapter.notifyDataSetChanged();
                                    //省份
                                    mNativeResumeProvinceAdapter.notifyDataSetChanged();
                                    //热门城市
                                    mHotAdapter.notifyDataSetChanged();
                                    return;
                                }
                            }
                        }
                        //传入的里面没有，将现在的清除，重新添加
                        AreaCityDatas tag = (AreaCityDatas) mTvLocal.getTag();
                        // If the located area is the same city, the location label is drawn in its
                        // selected colour and background.
                        if (tag != null) {
                            if (mHotCityId.equals(tag.getId())) {
                                mTvLocal.setTextColor(Color.parseColor("#f26b01"));
                                mTvLocal.setBackground(getContext().getResources().getDrawable(R.drawable.bg_item_pop_searchresultjobmoney_select));
                            }
                        }

                        // Single-select: whatever is left is replaced by the tapped city, keyed by
                        // its id.
                        mAreaLinkedHashMap.clear();
                        mAreaLinkedHashMap.put(mHotCityId, mHotList.get(position));
                        // The map now holds exactly one entry, so the non-empty tag is posted: the
                        // _Residence tag for the residence titles, the _Live tag for the location
                        // titles.
                        if ("Residence".equals(mStrTitle) || "户籍".equals(mStrTitle)) {
                            if (mAreaLinkedHashMap.size() > 0) {
                                EventBus.getDefault().post(new EventBusMSG("ChooseArea_Person_NativeResume_Residence", mAreaLinkedHashMap));
                            } else {
                                EventBus.getDefault().post(new EventBusMSG("ChooseArea_Person_NODATA_NativeResume_Residence"));
                            }
                        } else if ("Location".equals(mStrTitle) || "现居".equals(mStrTitle)) {
                            if (mAreaLinkedHashMap.size() > 0) {
                                EventBus.getDefault().post(new EventBusMSG("ChooseArea_Person_NativeResume_Live", mAreaLinkedHashMap));
                            } else {
                                EventBus.getDefault().post(new EventBusMSG("ChooseArea_Person_NODATA_NativeResume_Live"));
                            }
                        }

                        // Closes the hosting activity through the base class; the strip and
                        // adapters below still refresh in the same call.
                        finish(getActivity());
                        updataAreaView();
                        //市数据的展示
                        mNativeResumeChooseAreaCityAdapter.notifyDataSetChanged();
                        //省份
                        mNativeResumeProvinceAdapter.notifyDataSetChanged();
                        //热门城市
                        mHotAdapter.notifyDataSetChanged();
                    } else {
                        ToastUtil.customToastGravity(context, "最多选择1个", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
                    }
                }

            }
        });
    }

    private void initCityRecyclerView() {
        mNativeResumeChooseAreaCityAdapter = new NativeResumeChooseAreaCityAdapter(context, mLanguageType);
        mEasyChooseAreaRightCity.setAdapter(mNativeResumeChooseAreaCityAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mEasyChooseAreaRightCity.setLayoutManager(manager);
        // The city adapter reads the same selection map to mark selected rows.
        mNativeResumeChooseAreaCityAdapter.setHashMap(mAreaLinkedHashMap);
        mNativeResumeChooseAreaCityAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            private String mCityId;

            @Override
            public void onItemClick(int position) {//点击某个市
                // With no province opened there is no city list, so taps are ignored.
                if (null != mCityList) {
                    mCityId = mCityList.get(position).getId();
                    String parent = mCityList.get(position).getParent();
                    // Resets the adapter's colour value before the selection changes.
                    mNativeResumeChooseAreaCityAdapter.setColor("#ffffff");

                    // At most one entry may already be selected; otherwise only the limit toast
                    // shows.
                    if (mAreaLinkedHashMap.size() <= 1) {
                        Iterator iterator = mAreaLinkedHashMap.values().iterator();
                        while (iterator.hasNext()) {
                            AreaCityDatas next = (AreaCityDatas) iterator.next();
                            //如果重新选中的就是对应的省的定位
                            if (mCityId.equals(next.getId())) {
                                if (mAreaLinkedHashMap.size() == 0) {
                                } else {
                                    // Tapping the city that is already selected deselects it and
                                    // returns without posting or closing.
                                    iterator.remove();
                                    updataAreaView();
                                    //市数据的展示
                                    mNativeResumeChooseAreaCityAdapter.notifyDataSetChanged();
                                    //省份
                                    mNativeResumeProvinceAdapter.notifyDataSetChanged();
                                    //热门城市
                                    mHotAdapter.notifyDataSetChanged();
                                    return;
                                }
                            }
                        }

                        //称省城市和定位的不能同时存在
                        if (mCityId.equals(parent)) {
                            // Reached when the tapped entry's id equals its own parent id. Entries
                            // under that parent other than the parent itself are removed, and so
                            // are entries whose gp equals it. E.g. with parent "11", a selected
                            // "1101" whose parent is "11" is dropped.
                            Iterator iterator2 = mAreaLinkedHashMap.values().iterator();
                            while (iterator2.hasNext()) {
                                AreaCityDatas temp = (AreaCityDatas) iterator2.next();
                                //选中的不是父亲id,同时父亲id相同
                                String id = temp.getId();
                                String parent1 = temp.getParent();
                                if (!id.equals(parent) && parent.equals(parent1)) {
                                    iterator2.remove();
                                    // continue skips the gp check, so the same entry is never
                                    // removed twice through the iterator.
                                    continue;
                                }
                                //排除少了不正常移除
                                if (temp.getGp() != null) {
                                    // gp can be null, hence the guard.
                                    if (temp.getGp().equals(parent)) {
                                        iterator2.remove();
                                    }
                                }
                            }
                        } else {
                            //判断是否有省份的选中，有便移除
                            Iterator iterator3 = mAreaLinkedHashMap.values().iterator();
                            // For an ordinary city, a selected entry that is its parent is
                            // removed.
                            while (iterator3.hasNext()) {
                                AreaCityDatas temp = (AreaCityDatas) iterator3.next();
                                if (parent.equals(temp.getId())) {
                                    iterator3.remove();
                                }
                            }
                        }

                        // The map is then emptied and holds only the tapped city, keyed by its id.
                        mAreaLinkedHashMap.clear();
                        mAreaLinkedHashMap.put(mCityId, mCityList.get(position));

                        // As with hot cities, the one-entry map is posted under the title's tag
                        // and the screen closes.
                        if ("Residence".equals(mStrTitle) || "户籍".equals(mStrTitle)) {
                            if (mAreaLinkedHashMap.size() > 0) {
                                EventBus.getDefault().post(new EventBusMSG("ChooseArea_Person_NativeResume_Residence", mAreaLinkedHashMap));
                            } else {
                                EventBus.getDefault().post(new EventBusMSG("ChooseArea_Person_NODATA_NativeResume_Residence"));
                            }
                        } else if ("Location".equals(mStrTitle) || "现居".equals(mStrTitle)) {
                            if (mAreaLinkedHashMap.size() > 0) {
                                EventBus.getDefault().post(new EventBusMSG("ChooseArea_Person_NativeResume_Live", mAreaLinkedHashMap));
                            } else {
                                EventBus.getDefault().post(new EventBusMSG("ChooseArea_Person_NODATA_NativeResume_Live"));
                            }
                        }
                        finish(getActivity());
                        updataAreaView();
                        // Passes the tapped row's position to the city adapter before it redraws.
                        mNativeResumeChooseAreaCityAdapter.setmProvinceCityPosition(position);
                        //市数据的展示
                        mNativeResumeChooseAreaCityAdapter.notifyDataSetChanged();
                        //省份
                        mNativeResumeProvinceAdapter.notifyDataSetChanged();
                        //热门城市
                        mHotAdapter.notifyDataSetChanged();
                    } else {
                        ToastUtil.customToastGravity(context, "最多选择1个", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
                    }
                }

            }
        });
    }

    private void initProvinceRecyclerView() {
        //省份显示的list
        mNativeResumeProvinceAdapter = new NativeResumeProvinceAdapter(context, mLanguageType);
        mEasyChooseAreaProvince.setAdapter(mNativeResumeProvinceAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mEasyChooseAreaProvince.setLayoutManager(manager);
        // The adapter gets the province list and the shared selection map, and then the same list
        // as its items.
        mNativeResumeProvinceAdapter.setmProvinceList(mProvinceList);
        mNativeResumeProvinceAdapter.setProvinceHash(mAreaLinkedHashMap);
        mNativeResumeProvinceAdapter.clear();
        mNativeResumeProvinceAdapter.addAll(mProvinceList);
        mNativeResumeProvinceAdapter.notifyDataSetChanged();
        mNativeResumeProvinceAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {//点击了那个省
                // Runs on every tap, so the two marker views stay hidden once any province has
                // been opened.
                mProvinceBac2.setVisibility(View.GONE);
                mProvinceBac.setVisibility(View.GONE);
                // Same branching as the pre-selection path in initDatas.
                if (position == 0) {
                    //常驻
                    mConOften.setVisibility(View.VISIBLE);
                    mEasyChooseAreaRightCity.setVisibility(View.GONE);
                } else {
                    //非常驻
                    mConOften.setVisibility(View.GONE);
                    mEasyChooseAreaRightCity.setVisibility(View.VISIBLE);
                }
                //省的选中
                mNativeResumeProvinceAdapter.setPopProvincePosition(position);
                mNativeResumeProvinceAdapter.notifyDataSetChanged();
                // Matched by cn against the tapped province, so for duplicate names the last
                // matching province's children are shown. City taps index mCityList by adapter
                // position, so it must hold exactly what the adapter was given.
                for (AreaPersonDatas.BodyBean.DicBean.ListBean listBean : mProvinceList) {
                    if (mProvinceList.get(position).getCn().equals(listBean.getCn())) {
                        //某个省的所有市的放进一个集合中，方便用来显示对应数据
                        mCityList = listBean.getChild();
                        //市数据的展示
                        mNativeResumeChooseAreaCityAdapter.clear();
                        mNativeResumeChooseAreaCityAdapter.addAll(mCityList);
                        mNativeResumeChooseAreaCityAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    //更新视图
    private void updataAreaView() {
        // Rebuilds every chip from the map on each call, so it must run after any change to
        // mAreaLinkedHashMap for the strip and the count to match.
        mLinearLayout.removeAllViews();
        if (mAreaLinkedHashMap.size() == 0) {
            mCount.setText("0");
        } else {
            LayoutInflater from = getLayoutInflater();
            mCount.setText("" + mAreaLinkedHashMap.size());
            Collection collection = mAreaLinkedHashMap.values();
            Iterator iterator = collection.iterator();
            //为每个选中的地区生成一个item
            while (iterator.hasNext()) {
                AreaCityDatas next = (AreaCityDatas) iterator.next();
                final LinearLayout item = (LinearLayout) from.inflate(R.layout.view_choosecalling_select, null);
                TextView areaName = item.findViewById(R.id.tv_area_name);
                //修改tag  使用略显不太靠谱
                item.setTag(next.getId());
                // Picks the Chinese or English name by language type; the overrides below read cn
                // whatever the language is.
                if (mLanguageType == 0) {
                    areaName.setText(next.getCn());
                } else {
                    areaName.setText(next.getEn());
                }
                // Any cn starting with "全", whatever gp is, is shown in Chinese with every "全"
                // removed. Otherwise an entry with both pn and gp is shown as pn-cn; e.g. pn "A"
                // and cn "B" give "A-B".
                if (next.getGp() != null && next.getCn().startsWith("全")) {
                    areaName.setText(next.getCn().replace("全", ""));
                } else if (next.getGp() == null && next.getCn().startsWith("全")) {
                    areaName.setText(next.getCn().replace("全", ""));
                } else if (next.getGp() != null && "".equals(next.getGp()) && next.getCn().startsWith("全")) {
                    areaName.setText(next.getCn().replace("全", ""));
                } else if (next.getPn() != null && next.getGp() != null && !next.getCn().startsWith("全")) {
                    areaName.setText(next.getPn() + "-" + next.getCn());
                }
                mLinearLayout.addView(item);
                //外面的LL_item点击事件
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Removes the entry whose id matches the tapped chip's tag, then rebuilds
                        // the strip, which discards this chip and redraws the rest.
                        Iterator iterator1 = mAreaLinkedHashMap.values().iterator();
                        while (iterator1.hasNext()) {
                            AreaCityDatas next1 = (AreaCityDatas) iterator1.next();
                            if (next1.getId().equals(view.getTag().toString())) {
                                if (mAreaLinkedHashMap.size() == 0) {
                                } else {
                                    iterator1.remove();
                                }
                            }
                            AreaCityDatas tag2 = (AreaCityDatas) mTvLocal.getTag();
                        }
                        updataAreaView();
                        mNativeResumeProvinceAdapter.notifyDataSetChanged();
                        mNativeResumeChooseAreaCityAdapter.notifyDataSetChanged();
                        //热门城市
                        mHotAdapter.notifyDataSetChanged();
                    }
                });
                // Scheduled once per chip, 100 ms later, so the new chips are laid out before
                // fullScroll moves to the newest one at the right end.
                mHsc.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //滚动到最右边
                        mHsc.fullScroll(View.FOCUS_RIGHT);
                    }
                }, 100);
            }
        }
    }

    //定位
    private void InitLocation() {
        // Created with the application context, so the static client does not hold on to this
        // fragment's activity.
        if (null == mLocationClient) {
            // 使用ApplicationContext创建定位客户端
            mLocationClient = new LocationClient(getApplicationContext());
        }
        // Each call registers a fresh listener; InitLocation is only called when the client is
        // null, which keeps it to one listener per client here.
        MyLocationListener myListener = new MyLocationListener();
        mLocationClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        //设置定位需要地址信息
        option.setIsNeedAddress(true);
        // Address data is requested so the result carries a city name, which OnLocalText reads.
        mLocationClient.setLocOption(option);
        mLocationClient.start();
    }

    @Override
    protected void onFragmentStopLazy() {
        super.onFragmentStopLazy();
        // Halts updates once the fragment stops; the relocate button starts the client again.
        if (null != mLocationClient) {
            mLocationClient.stop();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_arearight_local://点击定位地区直接选中并移除其他
                // Only a location matched to a dictionary entry, stored as the tag, can be
                // selected; with no tag the tap does nothing.
                AreaCityDatas localData = (AreaCityDatas) mTvLocal.getTag();
                if (localData == null) {//没有获取到
                } else {
                    if (mTvLocal.getText().toString().equals("默认地区") && mTvLocal.getText().toString().equals("定位失败")) {
                    } else {
                        // Entries that are children of the located area are removed. If the
                        // located area itself is already selected, it is deselected and the method
                        // returns; otherwise the selection becomes just the located area. Unlike
                        // city taps, nothing is posted and the screen stays open until save.
                        if (mAreaLinkedHashMap.size() <= 5) {
                            Iterator iterator = mAreaLinkedHashMap.values().iterator();
                            while (iterator.hasNext()) {
                                AreaCityDatas next = (AreaCityDatas) iterator.next();
                                if (localData.getId().equals(next.getParent())) {
                                    iterator.remove();
                                } else if (localData.getId().equals(next.getId())) {
                                    iterator.remove();
                                    updataAreaView();
                                    mNativeResumeProvinceAdapter.notifyDataSetChanged();
                                    mNativeResumeChooseAreaCityAdapter.notifyDataSetChanged();
                                    //热门城市
                                    mHotAdapter.notifyDataSetChanged();
                                    return;
                                }
                            }
                            mAreaLinkedHashMap.clear();
                            mAreaLinkedHashMap.put(localData.getId(), localData);
                            updataAreaView();
                            mNativeResumeProvinceAdapter.notifyDataSetChanged();
                            mNativeResumeChooseAreaCityAdapter.notifyDataSetChanged();
                            //热门城市
                            mHotAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtil.customToastGravity(context, "最多选择1个", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
                        }
                    }
                }
                break;
            case R.id.tv_arearight_restlocal://重新定位
                // With location permission the progress shows and the client is restarted, stop
                // then start, so a new fix is taken; the progress ends when OnLocalText receives
                // either tag.
                if (XXPermissions.hasPermission(context, Permission.Group.LOCATION)) {
                    showProgress(true);
                    // Creates and starts the client the first time; the stop and start below then
                    // restart it.
                    if (null == mLocationClient) {
                        InitLocation();
                    }
                    mLocationClient.stop();
                    mLocationClient.start();
                } else {
                    XXPermissions.with(getActivity())
                            .permission(Permission.Group.LOCATION)
                            .request(new OnPermission() {
                                @Override
                                public void hasPermission(List<String> granted, boolean isAll) {
                                    // Same restart as the granted path above, run once the user
                                    // grants the request.
                                    showProgress(true);
                                    if (null == mLocationClient) {
                                        InitLocation();
                                    }
                                    mLocationClient.stop();
                                    mLocationClient.start();
                                }

                                @Override
                                public void noPermission(List<String> denied, boolean quick) {
                                    ToastUtil.customToastGravity(context, "请确保应用拥有获取位置权限。", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
                                    // When quick is true, the app's permission settings page is
                                    // opened instead of asking again.
                                    if (quick) {
                                        XXPermissions.startPermissionActivity(context);
                                    }
                                }
                            });
                }

                break;
            case R.id.tv_choosearea_clear://清理
                // Empties the selection but keeps the screen open; nothing is posted until save or
                // a tap that closes the screen.
                mAreaLinkedHashMap.clear();
                updataAreaView();
                mNativeResumeProvinceAdapter.notifyDataSetChanged();
                mNativeResumeChooseAreaCityAdapter.notifyDataSetChanged();
                mHotAdapter.notifyDataSetChanged();
                break;
            case R.id.view_back_per:
                // Leaves without posting anything.
                finish(getActivity());
                break;
            case R.id.tv_choosearea_save:
                // Posts the current selection, which may be the pre-selected entry, a located area
                // or nothing; an empty map posts the NODATA tag for the title.
                if ("Residence".equals(mStrTitle) || "户籍".equals(mStrTitle)) {
                    if (mAreaLinkedHashMap.size() > 0) {
                        EventBus.getDefault().post(new EventBusMSG("ChooseArea_Person_NativeResume_Residence", mAreaLinkedHashMap));
                    } else {
                        EventBus.getDefault().post(new EventBusMSG("ChooseArea_Person_NODATA_NativeResume_Residence"));
                    }
                } else if ("Location".equals(mStrTitle) || "现居".equals(mStrTitle)) {
                    if (mAreaLinkedHashMap.size() > 0) {
                        EventBus.getDefault().post(new EventBusMSG("ChooseArea_Person_NativeResume_Live", mAreaLinkedHashMap));
                    } else {
                        EventBus.getDefault().post(new EventBusMSG("ChooseArea_Person_NODATA_NativeResume_Live"));
                    }
                }
                finish(getActivity());
                break;
        }
    }
}
