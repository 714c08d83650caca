/*
 * Lets the user pick a region in one of three ways and records the choice in the static list
 * AtlasAdapter.seletedIDs, which this screen reads and rewrites but does not own. onCreate wires
 * the views, then a background thread builds the hot and province adapters from AtlasFingerManager
 * and posts LOAD_DATA_FINISH, so that mhandler attaches them on the main thread. The current
 * location is shown in localTv, either from a city name already cached on MyCoreApplication or
 * from a fresh location request, and tapping it toggles a selection entry with id "-999". A typed
 * name is stored under id "-998". A list row either becomes the choice or opens ActAtlasII for its
 * children, and a CHOOSEONE result from there closes this screen too.
 */
package com.syvaria.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.syvaria.adapter.AtlasAdapter;
import com.syvaria.android.R;
import com.syvaria.until.AtlasFinger;
import com.syvaria.until.AtlasFingerManager;
import com.syvaria.until.MyCoreApplication;

/**
 * 地区选择
 *
 */
public class ActAtlas extends ActBase
{
    
    /**
     * Intent extra keys that carry the tapped row's title_id and title_cn to ActAtlasII, which
     * reads them back under the same names.
     */
    public static final String FINGSTRING = "FINGSTRING";
    public static final String FINGSTRINGNAME = "FINGSTRINGNAME";
    ListView lisProvence;
    ListView lisHot;
    ScrollView mScrollView;
    AtlasFingerManager afm;
    private Button btn_confrim_area;
    private EditText et_getitsel_area;
    TextView localTv;
    ImageView localImageView;
    String haslocal;
    private ActBase nAct;
    Intent mintent;
    LinearLayout localitem;
    /**
     * Message codes handled by mhandler; LOAD_DATA_FINISH is posted by the loading thread in
     * onCreate once both adapters exist.
     */
    public final static int LOAD_DATA_FINISH = 4050;
    public final static int GETTINGFINISH = 4051;
    /**
     * Placeholder text shown while locating; the click and message handlers compare localTv
     * against it to tell whether a real place name has arrived yet.
     */
    public final String LOCALING="正在为你定位中，请稍后...";
    private AtlasFinger whatweget = null;
    private String cityName = "广东";
    boolean isreadlly = false;
    
    private LocationClientOption.LocationMode tempMode = LocationClientOption.LocationMode.Hight_Accuracy;
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_actatlas);
        initView();
        initLeftTvFinish("地区选择");
        // The adapters are built off the main thread, but the views are attached later in
        // mhandler, because widget updates must run on the main thread.
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                loadData();
                mhandler.sendEmptyMessage(LOAD_DATA_FINISH);
            }
        }).start();
	    // Location is requested only while localTv still holds the placeholder, the same string as
	    // LOCALING. The application is given localTv as mLocationResult, and if it already has a
	    // non-empty cached city name, that name is shown and no new request is started.
	    if (localTv.getText().equals("正在为你定位中，请稍后..."))
		{
			mLocationClient = ((MyCoreApplication) getApplication()).getLocationClient();
			InitLocation();
			((MyCoreApplication) getApplication()).mLocationResult = localTv;
			if (((MyCoreApplication) getApplication()).cityname != null && ((MyCoreApplication) getApplication()).cityname.length() > 0)
			{
				localTv.setText(((MyCoreApplication) getApplication()).cityname);
			}
			else
			{
				mLocationClient.start();
			}
		}
    }
    
    LocationClient mLocationClient;
    
    @Override
    protected void onResume()
    {
        super.onResume();
        // init can only turn the location tick on, when a "-999" entry is in the shared selection;
        // the adapters are refreshed because ActAtlasII may have added rows to the selection.
        init();
        if (maahotList != null)
        {
            maahotList.notifyDataSetChanged();
        }
        if (maaProvenceList != null)
        {
            maaProvenceList.notifyDataSetChanged();
        }
    }
    
    private AtlasAdapter maaProvenceList;
    private AtlasAdapter maahotList;
    
    /**
     * Runs on the background thread: it fetches the "hot" and "list" region arrays and wraps each
     * one in an AtlasAdapter. The findViewById calls repeat lookups already done in initView and
     * change no widget contents.
     */
    private void loadData()
    {
        afm = AtlasFingerManager.getAtlasFingerManger(ActAtlas.this);
        AtlasFinger[] arrHot = afm.getPlace("hot");
        AtlasFinger[] arrProvence = afm.getPlace("list");
        localImageView = (ImageView) findViewById(R.id.act_actatlas_local_selectedIcon);
        localTv = (TextView) findViewById(R.id.act_actatlas_localtv);
        lisProvence = (ListView) findViewById(R.id.act_actatlas_listviewProvence);
        lisHot = (ListView) findViewById(R.id.act_actatlas_listviewHot);
        localitem = ((LinearLayout) findViewById(R.id.act_actatlas_locally));
        
        maahotList = new AtlasAdapter(ActAtlas.this, arrHot);// 传递手指参数
        maaProvenceList = new AtlasAdapter(ActAtlas.this, arrProvence);// 传递手指参数
    }
    
    private void initView()
    {
        // 确认选择的区域
        btn_confrim_area = (Button) findViewById(R.id.btn_confrim_area);
        et_getitsel_area = (EditText) findViewById(R.id.et_getitsel_area);
        btn_confrim_area.setOnClickListener(new View.OnClickListener()
        {
            
            @Override
			public void onClick(View v)
            {
                // areaName stays null if the field is missing, and the check below treats that the
                // same as an empty or all-blank entry.
                String areaName = null;
                if (et_getitsel_area != null)
                {
                    areaName = et_getitsel_area.getText().toString().trim();
                }
                
                if (areaName == null || areaName.length() <= 0){
                    showToastShort(ActAtlas.this, "请填写地区名称");
                }
                
                else
                {
                    // removeAll with the list itself empties it, so the typed name becomes the
                    // only entry, marked by id "-998".
                    AtlasAdapter.seletedIDs.removeAll(AtlasAdapter.seletedIDs);// 先清空数据
                    
                    AtlasFinger tempwhatweget = new AtlasFinger("-998", areaName, "", "", null);
                    AtlasAdapter.seletedIDs.add(tempwhatweget);
                    finish();
                }
                    
            }
        });
        
        localImageView = (ImageView) findViewById(R.id.act_actatlas_local_selectedIcon);
        localTv = (TextView) findViewById(R.id.act_actatlas_localtv);
        ActBase.mEtArea = localTv;
        
        lisProvence = (ListView) findViewById(R.id.act_actatlas_listviewProvence);
        lisHot = (ListView) findViewById(R.id.act_actatlas_listviewHot);
        localitem = ((LinearLayout) findViewById(R.id.act_actatlas_locally));
        ActBase.mEtArea = localTv;
        ActBase.showWaitInformation(LOCALING);
        lisProvence.setOnItemClickListener(maaProvenceListListener);
        lisHot.setOnItemClickListener(maahotListListListener);
        localitem.setOnClickListener(new View.OnClickListener()
        {
            
			@Override
			public void onClick(View v)
            {
            	// Taps are ignored until localTv shows a real place instead of the placeholder.
            	if(localTv.getText().toString().equals(LOCALING))return;
                // Acts only while the selection holds fewer than 5 entries. If an equal "-999"
                // entry is already selected, the tap removes it and hides the tick without
                // closing. Otherwise the location replaces the whole selection and the screen
                // closes. Example: with the located city already chosen, one tap leaves the list
                // empty.
                if (AtlasAdapter.seletedIDs != null && AtlasAdapter.seletedIDs.size() < 5)
                {
                    AtlasFinger tempwhatweget = new AtlasFinger("-999", localTv.getText().toString(), "", "", null);
                    int i = 0;
                    for (i = 0; i < AtlasAdapter.seletedIDs.size(); i++)
                        if (AtlasAdapter.seletedIDs.get(i).equals(tempwhatweget))
                        {
                            AtlasAdapter.seletedIDs.remove(i);
                            localImageView.setVisibility(View.INVISIBLE);
                            return;
                        }
                    AtlasAdapter.seletedIDs.removeAll(AtlasAdapter.seletedIDs);// 先清空数据
                    
                    AtlasAdapter.seletedIDs.add(tempwhatweget);
                    localImageView.setVisibility(View.VISIBLE);
                    finish();
                }
            }
            
        });
        
    }
    
    private void init()
    {
        
        // Stops at the first "-999" entry. Nothing here hides the tick, so a tick shown earlier
        // stays until the location click handler hides it.
        if (AtlasAdapter.seletedIDs != null) for (int i = 0; i < AtlasAdapter.seletedIDs.size(); i++)
        {
            if (AtlasAdapter.seletedIDs.get(i).title_id.equals("-999"))
            {
                localImageView.setVisibility(View.VISIBLE);
                return;
            }
        }
    }
    
    Handler mhandler = new Handler()
    {
        
		@Override
		public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            // Sets isreadlly. If localTv already holds a place name, it also shows the tick when
            // the location entry is among the selected ones.
            if (msg.what == GETTINGFINISH)
            {
                isreadlly = true;
                if(!localTv.getText().toString().equals(LOCALING))
                for (int i = 0; i < AtlasAdapter.seletedIDs.size(); i++)
                    if (AtlasAdapter.seletedIDs.get(i).title_id.equals("-999"))
                    {
                        localImageView.setVisibility(View.VISIBLE);
                        return;
                    }
            }
            else if (msg.what == LOAD_DATA_FINISH)
            {
                // Sizing must come after setAdapter, because setListViewHeightBasedOnChildren
                // returns at once when a list has no adapter.
                lisProvence.setAdapter(maaProvenceList);
                lisHot.setAdapter(maahotList);
                setListViewHeightBasedOnChildren(lisProvence);// 计算
                setListViewHeightBasedOnChildren(lisHot);// 计算
                maahotList.notifyDataSetChanged();
                maaProvenceList.notifyDataSetChanged();
                ((ScrollView) findViewById(R.id.sv_location)).smoothScrollBy(0, 0);
            }
        }
    };
    
    AdapterView.OnItemClickListener maaProvenceListListener = new AdapterView.OnItemClickListener()
    {
        
		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3)
        {
            actionClick(maaProvenceList, arg2);
        }
        
    };
    AdapterView.OnItemClickListener maahotListListListener = new AdapterView.OnItemClickListener()
    {
        
		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3)
        {
            actionHotClick(maahotList, arg2);
        }
        
    };
    
    /**
     * Hot rows are not opened further: the tapped row is added to the selection through the
     * adapter, and the screen closes.
     */
    public void actionHotClick(AtlasAdapter aadapter, int itemid)
    {
        aadapter.addtoArr(itemid);
        maahotList.notifyDataSetChanged();
        maaProvenceList.notifyDataSetChanged();
        finish();
    }
    
    public void actionClick(AtlasAdapter aadapter, int itemid)
    {
        // A row whose title_children is null is a leaf and is chosen here. Otherwise its id and
        // title_cn go to ActAtlasII, which is started for a result so that onActivityResult can
        // close this screen after a deeper pick.
        if (aadapter.getAtlasFinger(itemid).title_children == null)// 说明没有子节点
        {
            aadapter.addtoArr(itemid);//添加到点击中
            maahotList.notifyDataSetChanged();
            maaProvenceList.notifyDataSetChanged();
            finish();
        }
        else
        {
            mintent = new Intent();
            mintent.putExtra(FINGSTRING, aadapter.getAtlasFinger(itemid).title_id);
            mintent.putExtra(FINGSTRINGNAME, aadapter.getAtlasFinger(itemid).title_cn);
            mintent.setClass(ActAtlas.this, ActAtlasII.class);
            startActivityForResult(mintent, 0);
        }
    }
    
    /**
     * Configures the application's client for high-accuracy mode, gcj02 coordinates and address
     * results; onCreate calls it before mLocationClient.start().
     */
    private void InitLocation()
    {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(tempMode);// 设置定位模式
        option.setCoorType("gcj02");// 返回的定位结果坐标系为gcj02
        option.setIsNeedAddress(true);
        
        mLocationClient.setLocOption(option);
    }
    
    public void setListViewHeightBasedOnChildren(ListView listView)
    {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null)
        {
            // pre-condition
            return;
        }
        
        // Measures every row with an unspecified size and sets the list's height to their sum plus
        // one divider between each pair, so all rows fit without the list scrolling. Example: 3
        // rows of 60 px with 1 px dividers give 180 + 2 = 182 px.
        int totalHeight = 0;
        for (int i = 0; i < listAdapter.getCount(); i++)
        {
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }
        
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
    }
    
    @Override
    public void onDestroy()
    {
        super.onDestroy();
        if (mLocationClient != null)
        {
            mLocationClient.stop();
        }
    }
    
    @Override
    protected void onPause()
    {
        super.onPause();
        // Location updates stop whenever the screen leaves the foreground; onResume does not start
        // them again.
        if (mLocationClient != null)
        {
            mLocationClient.stop();
        }
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Result code CHOOSEONE means a leaf was chosen further down, so this screen closes as well.
        if (resultCode == AtlasAdapter.CHOOSEONE) finish();
        super.onActivityResult(requestCode, resultCode, data);
    }
    
}
