/*
 * Shows the children of the region whose id and name ActAtlas passed in its FINGSTRING and
 * FINGSTRINGNAME extras, one level below the first picker. The children come from
 * AtlasFingerManager. Tapping a leaf adds it to the shared selection and returns CHOOSEONE, while
 * tapping a parent opens ActAtlasIII under this screen's own extra keys. A CHOOSEONE result from
 * below is passed on, so the whole chain of picker screens closes once a leaf is chosen.
 */
package com.syvaria.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.syvaria.adapter.AtlasAdapter;
import com.syvaria.android.R;
import com.syvaria.until.AtlasFinger;
import com.syvaria.until.AtlasFingerManager;

public class ActAtlasII extends ActBase
{
    

    ListView atlasChildren;
    AtlasAdapter maatlasChildren;
    String fingCoder;
    AtlasFingerManager afm;
    AtlasFinger[] arr;
    Intent mintent;

    /**
     * Extra keys for the title_id and title_cn of the row sent to ActAtlasIII.
     */
    public static final String FINGERSTRINGHII = "FINGERSTRINGHII";
    public static final String FINGERNAMEHII = "FINGERNAMEHII";
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_atlasii);
        init();
    }
    
    AdapterView.OnItemClickListener maaListListener = new AdapterView.OnItemClickListener()
    {
        
        @Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3)
        {
            actionClick(maatlasChildren,arg2);
        }
    };
    
    private void init()
    {
        
        Intent mintent = getIntent();
        afm = AtlasFingerManager.getAtlasFingerManger(ActAtlasII.this);
        atlasChildren = (ListView) findViewById(R.id.act_atlasii_listview);
        fingCoder = mintent.getStringExtra(ActAtlas.FINGSTRING);
        String fingName = mintent.getStringExtra(ActAtlas.FINGSTRINGNAME);
        // Falls back to the generic title when no name extra was sent.
        if(fingName==null) fingName = "地区选择";
        initLeftTvFinish(fingName);
        // Without an id extra, no children are fetched, no adapter or click listener is set, and
        // the list stays empty.
        if (fingCoder != null)
        {
            arr = afm.getChildren(fingCoder);
            // The list is filled only when there is at least one child. With none, the
            // list stays empty.
            if (arr.length > 0)
            {
                maatlasChildren = new AtlasAdapter(ActAtlasII.this, arr);// 传递手指参数
                atlasChildren.setAdapter(maatlasChildren);
                atlasChildren.setOnItemClickListener(maaListListener);
            }
        }
    }
    
    /**
     * A leaf is added to the shared selection, and result code CHOOSEONE tells the caller to close
     * too. A non-leaf opens ActAtlasIII.
     */
    public void actionClick(AtlasAdapter aadapter, int itemid)
    {
        if (aadapter.getAtlasFinger(itemid).title_children == null)
        {
            aadapter.addtoArr(itemid);
            aadapter.notifyDataSetChanged();
            setResult(AtlasAdapter.CHOOSEONE);
            finish();
        }
        else
        {
            mintent = new Intent();
            mintent.putExtra(FINGERSTRINGHII, aadapter.getAtlasFinger(itemid).title_id);
            mintent.putExtra(FINGERNAMEHII, aadapter.getAtlasFinger(itemid).title_cn);
            mintent.setClass(ActAtlasII.this, ActAtlasIII.class);
            startActivityForResult(mintent, 0);
        }
    }
    
    @Override
    protected void onResume()
    {
        super.onResume();
        // maatlasChildren is null when the region had no children. Otherwise the rows are redrawn
        // when a deeper screen returns.
        if (maatlasChildren != null) maatlasChildren.notifyDataSetChanged();
    }
    
    public void setListViewHeightBasedOnChildren(ListView listView)
    {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null)
        {
            return;
        }
        
        // Same sizing as in ActAtlas: each row is measured unconstrained, the heights are summed,
        // and the divider height times one less than the row count is added.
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Passes CHOOSEONE back up so that every picker screen closes after a leaf is chosen at a
        // deeper level.
        if (resultCode == AtlasAdapter.CHOOSEONE)
        {
            setResult(AtlasAdapter.CHOOSEONE);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
