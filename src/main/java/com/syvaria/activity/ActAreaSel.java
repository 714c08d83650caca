/*
 * Lets the user pick up to five areas from a three-level place hierarchy and hands the choice back
 * to the calling screen. The place dictionary is read from SharedPreferences when cached;
 * otherwise it is fetched over the network and cached in onPostExecute before initLoadData builds
 * the lists. Three ListViews share the arrays arrProvence, arr and arrArea and are laid side by
 * side by moving their margins: the top list decides what fills the middle one, and a middle entry
 * with children fills the third. All selection changes go through mSelectedAtlas and are redrawn
 * by updateAreaView, and tapping the located area name jumps the lists to that area.
 */
package com.syvaria.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Color;
import android.net.ParseException;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.syvaria.adapter.AptArea;
import com.syvaria.android.R;
import com.syvaria.model.propt.ProptPubdics;
import com.syvaria.model.sqlitebase.JcnDatabase;
import com.syvaria.net.NetDataSet;
import com.syvaria.net.NetTaskCallBack;
import com.syvaria.until.AtlasFinger;
import com.syvaria.until.AtlasFingerManager;
import com.syvaria.until.ClientInfo;
import com.syvaria.until.MyCoreApplication;
import com.syvaria.view.AutoNxtLinearLayout;

import java.util.ArrayList;
import java.util.Comparator;

public class ActAreaSel extends ActBase implements NetTaskCallBack
{
  public static final String	KEY_AREA_LIST		  = "key_list";
  /**
   * Result code set together with the selected list under KEY_AREA_LIST when the confirm button is
   * pressed.
   */
  public static final int		RESULT_CODE_OK		= 10001;
  private ProptPubdics			mPropt;
  ListView						mChilAreasII;
  ListView						mChilAreasIII;
  ListView						mTopAreas;
  AptArea							mAptChilAreaII;
  AptArea							mAptChilAreaIII;
  AptArea							mAptTopArea;

  AtlasFingerManager			afm;
  /**
   * Entries shown in the middle list; click positions index into it, so it must always match the
   * adapter currently set on mChilAreasII.
   */
  AtlasFinger[]					arr;
  /**
   * Entries shown in the third list, filled from the children of the tapped middle entry.
   */
  AtlasFinger[]					arrArea;
  AutoNxtLinearLayout		mViewAreas;
  TextView						mTvLocArea;
  AtlasFinger[]					arrProvence;
  View								mButtomView;
  private LocationClient			mLocationClient;
  /**
   * Working selection, seeded from the intent extra, kept at five or fewer by the click handlers
   * and returned on confirm.
   */
  private ArrayList<AtlasFinger>	mSelectedAtlas;
  private final int				anyIndex	= 0;
  /**
   * Top-list rows 1 and 2 switch the middle list to history and hot places; any other row loads
   * that province's children.
   */
  private final int				hisIndex	= 1;
  private final int				hotIndex	= 2;
  private int						topIndex	= 0;
  int								mAreaIIIMargLeft	= 300;//二三级在X轴的偏移量，因为二级只有除以2的一半多点
  int								mAreaIIMargLeft		= 200;
  int								mAreaIIMargLeftMin	= 150;
  /**
   * Width of linear_mid, recorded by showAreaIII; it stays 0 until the view has been laid out.
   */
  int								WIDTH				= 0;
  private final String			LOCALING			= "正在定位中...";
  private LocationClientOption.LocationMode	tempMode	= LocationClientOption.LocationMode.Hight_Accuracy;
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.act_sel_area);
    initLeftTvFinish("选择地区");
    findViewById(R.id.btn_area_fail_load).setOnClickListener(new OnClickListener() {

      @Override
      public void onClick(View v)
      {
        loadData();
      }
    });
    ArrayList<AtlasFinger> alist = (ArrayList<AtlasFinger>) getIntent().getSerializableExtra(KEY_AREA_LIST);
    initData(alist);
    SharedPreferences sprefs = getSharedPreferences("dic_data", Context.MODE_PRIVATE);
    String data = sprefs.getString("dic_area", null);
    // With nothing cached, the lists are built later in onPostExecute; otherwise they are built at
    // once from the cached string.
    if (data == null)
    {
      loadData();
    } else
    {
      initLoadData(data);
      updateAreaView();
    }
  }

  /**
   * Shows the spinner, hides the failure panel and starts the dictionary request, whose answer
   * arrives in onPostExecute; the retry button on the failure panel also lands here.
   */
  private void loadData()
  {
    findViewById(R.id.pb_area).setVisibility(View.VISIBLE);
    findViewById(R.id.linear_area_msg_f).setVisibility(View.GONE);
    mPropt = new ProptPubdics();
    mPropt.setType(0);//0地名
    doNetWork(ClientInfo.isCmwapNet, this, mPropt);
  }

  private void initData(ArrayList<AtlasFinger> list)
  {
    mSelectedAtlas = new ArrayList<AtlasFinger>();
    for (AtlasFinger tmp : list)
    {
      mSelectedAtlas.add(tmp);
    }
  }

  private void initLoadData(String data)
  {
    findViewById(R.id.pb_area).setVisibility(View.GONE);
    findViewById(R.id.linear_area_msg).setVisibility(View.GONE);
    findViewById(R.id.linear_area_form).setVisibility(View.VISIBLE);
    initRightBtn("确定", new OnClickListener() {

      @Override
      public void onClick(View v)
      {
        Intent intent = new Intent();
        intent.putExtra(KEY_AREA_LIST, mSelectedAtlas);
        ActAreaSel.this.setResult(RESULT_CODE_OK, intent);
        finish();
      }
    });
    afm = AtlasFingerManager.getAtlasFingerManger(data);
    arrProvence = afm.getPlace("list");//第一级地点；
    mAptTopArea = new AptArea(this, arrProvence, mSelectedAtlas);
    mAptTopArea.setShowInfo(true);
    arr = AtlasFinger.getAllHes(JcnDatabase.mSyvariaDB);//取历史记录；
    topIndex = hisIndex;
    // Falls back to hot places when there is no history, and topIndex remembers which of the two
    // fills the middle list so that the matching top row is highlighted at
    // setSelectedIndex(topIndex).
    if (arr == null || arr.length == 0)
    {
      topIndex = hotIndex;
      arr = afm.getPlace("hot");
    }
    mAptChilAreaII = new AptArea(this, arr, mSelectedAtlas);
    mViewAreas = ((AutoNxtLinearLayout) findViewById(R.id.rl_areas));//选择后的地点们
    mButtomView = findViewById(R.id.linear_mid);
    mTvLocArea = (TextView) findViewById(R.id.tv_area_locname);
    mTvLocArea.setText("正在定位中...");
    mChilAreasIII = (ListView) findViewById(R.id.lt_area_third);
    mChilAreasIII.setOnItemClickListener(new OnItemClickListener() {

      @Override
      public void onItemClick(AdapterView<?> parent, final View view, final int position, long id)
      {
        // Only entries without children can be selected; tapping one that is already selected
        // removes it.
        if (arrArea[position].title_children == null)
        {
          int i = isSelectedArea(arrArea[position]);
          if (i >= 0)
          {
            mSelectedAtlas.remove(i);
          } else
          {
            String tmpId = arrArea[position].title_id;
            // Overlapping entries are dropped before the cap is checked, so choosing a child of a
            // selected parent replaces the parent and can free a slot; if five remain, a toast is
            // shown and nothing is added.
            updateSelectedArea(tmpId);
            if (mSelectedAtlas.size() >= 5)
            {
              Toast.makeText(ActAreaSel.this, "最多选择五个地区", Toast.LENGTH_SHORT).show();
              return;
            }
            mSelectedAtlas.add(arrArea[position]);
            // The newly added leaf is also saved to the shared database via save.
            arrArea[position].save(JcnDatabase.mSyvariaDB);
          }
          updateAreaView();//刷新地区视图
        }

      }

    });
    //地区地点信息条
    mChilAreasII = (ListView) findViewById(R.id.lt_area_mid);
    mChilAreasII.setAdapter(mAptChilAreaII);
    mChilAreasII.setOnItemClickListener(new OnItemClickListener() {

      @Override
      public void onItemClick(AdapterView<?> parent, final View view, final int position, long id)
      {

        if (arr[position].title_children == null)
        {
          int i = isSelectedArea(arr[position]);
          if (i >= 0)
          {
            mSelectedAtlas.remove(i);
          } else
          {
            String tmpId = arr[position].title_id;
            updateSelectedArea(tmpId);
            if (mSelectedAtlas.size() >= 5)
            {
              Toast.makeText(ActAreaSel.this, "最多选择五个地区", Toast.LENGTH_SHORT).show();
              return;
            }
            mSelectedAtlas.add(arr[position]);
            arr[position].save(JcnDatabase.mSyvariaDB);
          }
          updateAreaView();//刷新地区视图
        } else
        {//取该地点的子地点信息
          // An entry with children opens the third column only when it has more than one child;
          // with none or one, the column stays pushed off to the right.
          arrArea = afm.getChildren(arr[position].title_id);
          if (arrArea == null || arrArea.length <= 1)
          {
            showAreaIII(-1);
            return;
          }
          setAreaIII(position);
        }
      }

    });//地区地点信息条
    mAptChilAreaII.setSelectedIndex(-1);
    mTopAreas = (ListView) findViewById(R.id.lt_area_top);
    mTopAreas.setAdapter(mAptTopArea);//取全国信息条
    mTopAreas.setOnItemClickListener(new OnItemClickListener() {

      @Override
      public void onItemClick(AdapterView<?> parent, final View view, final int position, long id)
      {
        // Tapping the row that is already highlighted does nothing.
        if (position != mAptTopArea.getSelectedIndex())
        {
          if (position == hisIndex)
          {
            arr = AtlasFinger.getAllHes(JcnDatabase.mSyvariaDB);//取历史记录
          } else if (position == hotIndex)
          {
            arr = afm.getPlace("hot");//取最热
          } else
          {
            // Row 0 and rows past 2 load the children of the province at that row.
            arr = afm.getChildren(arrProvence[position].title_id);
          }
          setAreaII(position);
        }
      }

    });
    mAptTopArea.setSelectedIndex(topIndex);
    final Button btn = (Button) findViewById(R.id.btn_area_clear);
    btn.setOnClickListener(new OnClickListener() {

      @Override
      public void onClick(View v)
      {
        if (mSelectedAtlas != null && mSelectedAtlas.size() > 0)
        {
          mSelectedAtlas.clear();
          updateAreaView();
        }
      }
    });
    //地区weizhi
    mTvLocArea.setOnClickListener(new OnClickListener() {

      @Override
      public void onClick(View v)
      {
        String area = mTvLocArea.getText().toString();
        // Ignores taps while the text is empty or still shows the locating message.
        if (area == null || area.equals("正在定位中...") || area.equals(""))
        {
          return;
        }
        // Looks the area up both by its full text and by the text with its last character removed.
        AtlasFinger tmp = afm.getAtlasFingerByName(area.toString(), area.substring(0, area.length() - 1));
        if (tmp == null) return;//未找到地区
        for (int i = 0; i < arrProvence.length; i++)//循环一级地点信息
        {
          //如果等于一级地点\等于所在直辖市
          if (arrProvence[i].title_id.equals(tmp.title_id_father) || arrProvence[i].title_id.equals(tmp.title_id))
          {
            mAptTopArea.setSelectedIndex(i);
            arr = afm.getChildren(arrProvence[i].title_id);
            mAptTopArea.notifyDataSetChanged();
            setAreaII(i);
            mTopAreas.setSelection(i);
            // When the province's only child has no children of its own, there is no third level,
            // so the walk ends after filling the middle list.
            if (arr != null && arr.length == 1 && arr[0].title_children == null) return;
            for (int m = 0; arr != null && m < arr.length; m++)//二级
            {
              if (arr[m].title_id.equals(tmp.title_id))
              {
                mAptChilAreaII.setSelectedIndex(m);
                mAptChilAreaII.notifyDataSetChanged();
                arrArea = afm.getChildren(tmp.title_id);
                if (arrArea != null && arrArea.length > 0)
                {
                  setAreaIII(m);
                  mChilAreasII.setSelection(m);
                }
                return;
              }
            }
            return;
          }
        }

      }
    });
    ((MyCoreApplication) getApplication()).mLocationResult = mTvLocArea;
    mLocationClient = ((MyCoreApplication) getApplication()).getLocationClient();
    LocationClientOption option = new LocationClientOption();
    option.setLocationMode(tempMode);
    option.setIsNeedAddress(true);// the located city is shown
    mLocationClient.setLocOption(option);
    // Clears the placeholder so that taps are ignored until a location name appears.
    mTvLocArea.setText("");
    findViewById(R.id.btn_area_loc).setOnClickListener(new OnClickListener() {

      @Override
      public void onClick(View v)
      {
        mTvLocArea.setText("正在定位中...");
        // Stopping before starting makes every press begin a fresh location request.
        if (mLocationClient != null)
        {
          mLocationClient.stop();
        }
        mLocationClient.start();
      }
    });
  }

  /**
   * Rebuilds the middle adapter from arr, highlights the top row, hides the third column, restores
   * the middle column to its wide left margin and removes the dimming colours.
   */
  private void setAreaII(int position)
  {
    mAptChilAreaII = new AptArea(ActAreaSel.this, arr, mSelectedAtlas);
    mChilAreasII.setAdapter(mAptChilAreaII);
    mAptChilAreaII.notifyDataSetChanged();
    mAptTopArea.setSelectedIndex(position);
    mAptTopArea.notifyDataSetChanged();
    showAreaIII(-1);
    showAreaII(mAreaIIMargLeft, 0);
    mChilAreasII.setBackgroundColor(getResources().getColor(R.color.white));//重置颜色
    mButtomView.setBackgroundColor(Color.TRANSPARENT);//重置颜色
  }
  
  /**
   * Shows arrArea in the third column and squeezes the middle one between it and the top list:
   * with WIDTH 1000, the middle column runs from 293 to 1000 - 384 = 616, which is exactly where
   * the third column starts.
   */
  private void setAreaIII(int position)
  {
    mAptChilAreaIII = new AptArea(this, arrArea, mSelectedAtlas);
    mChilAreasIII.setAdapter(mAptChilAreaIII);
    mAptChilAreaIII.notifyDataSetChanged();
    showAreaIII(mAreaIIIMargLeft);
    //位置
    showAreaII(mAreaIIMargLeftMin, WIDTH - mAreaIIIMargLeft);
    //显示三级，修改二级颜色，位置计算
    //整个map颜色
    mChilAreasII.setBackgroundColor(getResources().getColor(R.color.area_table_bg));
    mAptChilAreaII.notifyDataSetChanged();
    mAptChilAreaII.setSelectedIndex(position);
    //map后背颜色
    mButtomView.setBackgroundColor(Color.BLACK);
    // Dims the area behind the columns with a semi-transparent black background.
    mButtomView.getBackground().setAlpha(150);
  }

  private void setTextViewCount()
  {
    TextView tv = (TextView) findViewById(R.id.tv_area_count);
    // Shows the count against the cap of five, for example "3 / 5".
    tv.setText(mSelectedAtlas.size() + " / 5");
  }

  /**
   * Rebuilds one chip per selected area, or shows the "all" hint when the selection is empty, then
   * updates the counter and refreshes every adapter so the list highlights follow the selection.
   */
  private void updateAreaView()
  {
    mViewAreas.removeAllViews();
    if (mSelectedAtlas == null || mSelectedAtlas.size() == 0)
    {
      findViewById(R.id.tv_area_is_all).setVisibility(View.VISIBLE);
    } else
    {
      findViewById(R.id.tv_area_is_all).setVisibility(View.GONE);
      LayoutInflater inflater = getLayoutInflater();
      for (int i = 0; i < mSelectedAtlas.size(); i++)
      {
        final LinearLayout viewArea = (LinearLayout) inflater.inflate(R.layout.view_area, null);
        // The tag is the chip's index in mSelectedAtlas; each removal rebuilds all chips, so the
        // tags never go stale.
        viewArea.setTag(i);// 对应mSelectedAtlas索引
        TextView name = (TextView) viewArea.findViewById(R.id.tv_area_name);
        // Falls back to title_cn when title_cn_area is null, empty, a single space or " null".
        if (mSelectedAtlas.get(i).title_cn_area == null || mSelectedAtlas.get(i).title_cn_area.equals("") || mSelectedAtlas.get(i).title_cn_area.equals(" ")
            || mSelectedAtlas.get(i).title_cn_area.equals(" null"))
        {
          name.setText(mSelectedAtlas.get(i).title_cn);
        } else
        {
          name.setText(mSelectedAtlas.get(i).title_cn_area);
        }
        mViewAreas.addView(viewArea);
        viewArea.setOnClickListener(new OnClickListener() {
          public void onClick(View v)
          {
            int index = Integer.valueOf(v.getTag().toString());
            mSelectedAtlas.remove(index);
            updateAreaView();
          }
        });
      }
    }
    setTextViewCount();
    mAptTopArea.notifyDataSetChanged();
    mAptChilAreaII.notifyDataSetChanged();
    if (mAptChilAreaIII != null)
    {
      mAptChilAreaIII.notifyDataSetChanged();
    }
  }

  /**
   * Keeps ancestors and descendants out of the selection together: id "0000" clears everything,
   * and any other id removes "0000" and every id that is a prefix of it or that it prefixes. For
   * example, tmpId "1101" removes "11" and "110102" but keeps "1102".
   */
  private void updateSelectedArea(String tmpId)
  {
    if ("0000".equals(tmpId))
    {
      mSelectedAtlas.clear();
    } else
    {
      for (int k = 0; k < mSelectedAtlas.size(); k++)
      {
        String nodeId = mSelectedAtlas.get(k).title_id;
        if ("0000".equals(nodeId))
        {
          // Stepping k back after a removal keeps the loop from skipping the element that moved
          // into slot k.
          mSelectedAtlas.remove(k--);
        } else
          if (nodeId.length() > tmpId.length())
          {
            if (tmpId.equals(nodeId.substring(0, tmpId.length())))
            {
              mSelectedAtlas.remove(k--);
            }
          } else if (nodeId.length() < tmpId.length())
          {
            if (nodeId.equals(tmpId.substring(0, nodeId.length())))
            {
              mSelectedAtlas.remove(k--);
            }
          }
      }
    }
  }

  /**
   * Orders areas by title_py with String.compareTo and reduces the result to -1, 0 or 1.
   */
  private class ComparatorByPinYIn implements Comparator<AtlasFinger>
  {
    @Override
    public int compare(AtlasFinger lhs, AtlasFinger rhs)
    {
      try
      {
        String s = lhs.title_py;
        String r = rhs.title_py;
        long diff = s.compareTo(r);
        if (diff > 0)
          return 1;
        if (diff < 0) return -1;
      } catch (ParseException e)
      {
        e.printStackTrace();
      }
      return 0;
    }
  }

  /**
   * Linear search by title_id; returns the index in mSelectedAtlas, or -1 when the node is not
   * selected.
   */
  private int isSelectedArea(AtlasFinger node)
  {
    for (int i = 0; i < mSelectedAtlas.size(); i++)
    {
      if (mSelectedAtlas.get(i).title_id.equals(node.title_id))
      {
        return i;
      }
    }
    return -1;
  }

  /**
   * A negative left margin means use the full width of linear_mid, which pushes the column out of
   * view.
   */
  private void showAreaII(int margin_left, int margin_right)
  {
    if (mChilAreasII == null)
    {
      mChilAreasII = (ListView) findViewById(R.id.lt_area_mid);
    }
    final View liner = findViewById(R.id.linear_mid);
    ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) mChilAreasII.getLayoutParams();
    p.setMargins(margin_left < 0 ? liner.getWidth() : margin_left, 0, margin_right, 0);
    mChilAreasII.requestLayout();
    mChilAreasII.setLayoutParams(p);
  }

  /**
   * Same margin rule as showAreaII; it also refreshes WIDTH from linear_mid, which
   * onWindowFocusChanged relies on.
   */
  private void showAreaIII(int margin_left)
  {
    if (mChilAreasIII == null)
    {
      mChilAreasIII = (ListView) findViewById(R.id.lt_area_third);
    }
    final View liner = findViewById(R.id.linear_mid);
    ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) mChilAreasIII.getLayoutParams();
    p.setMargins(margin_left < 0 ? liner.getWidth() : margin_left, 0, 0, 0);
    mChilAreasIII.requestLayout();
    mChilAreasIII.setLayoutParams(p);
    WIDTH = liner.getWidth();
  }

  /**
   * Recomputes the column margins from the measured width once the window has focus. With WIDTH
   * 1000: the middle left margin is 500 - 20 = 480, the narrow one is 333 - 40 = 293, and the
   * third left margin is 333 * 2 - 50 = 616, because the cast applies before the multiplication.
   */
  @Override
  public void onWindowFocusChanged(boolean hasFocus)
  {
    super.onWindowFocusChanged(hasFocus);
    //左1/3 倍项宽
    showAreaIII(-1);
    double half_w = WIDTH / 2d;
    mAreaIIMargLeft = (int) half_w - 20;
    
    double three_w = WIDTH / 3d;
    mAreaIIMargLeftMin = (int)three_w - 40;
    mAreaIIIMargLeft = (int)three_w*2 -50;
    
    showAreaII(mAreaIIMargLeft, 0);
  }

  @Override
  public void onDestroy()
  {

    super.onDestroy();
    // Stops location updates so the client does not keep running after the screen is gone.
    if (mLocationClient != null)
    {
      mLocationClient.stop();
    }
  }

  @Override
  protected void onPause()
  {

    super.onPause();
    if (mLocationClient != null)
    {
      mLocationClient.stop();
    }
  }


  /**
   * Nothing needs updating before the request starts.
   */
  @Override
  public void onPreUpdateUI()
  {
	  
  }

  @Override
  public void onPostExecute(NetDataSet result)
  {
    // On success, caches the dictionary along with the application's area version, then builds the
    // lists from the data.
    if (getResponseData())
    {
      mPropt = (ProptPubdics) mNetProcess.getPropt();
      SharedPreferences spref = getSharedPreferences("dic_data", Context.MODE_PRIVATE);
      Editor edit = spref.edit();
      edit.putString("dic_area", mPropt.getData());
      edit.putString("dic_area_ver", MyCoreApplication.getInstance().mVArea);
      edit.commit();
      initLoadData(mPropt.getData());
      updateAreaView();
    } else
    {
      // On failure, shows the panel whose button retries through loadData.
      findViewById(R.id.pb_area).setVisibility(View.GONE);
      findViewById(R.id.linear_area_msg_f).setVisibility(View.VISIBLE);
      
    }
  }

  /**
   * No progress updates are handled.
   */
  @Override
  public void onUpdateUI(Object aObj)
  {

  }
}
