package com.syvaria.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.syvaria.adapter.AtlasAdapter;
import com.syvaria.android.R;
import com.syvaria.until.AtlasFinger;
import com.syvaria.until.AtlasFingerManager;

/**
 * Third level of the region picker. It lists the children of the entry whose id arrives in
 * ActAtlasII.FINGERSTRINGHII; a tap adds the entry to the shared selection and closes the picker
 * screens with result code AtlasAdapter.CHOOSEONE.
 */
public class ActAtlasIII extends ActBase
{
    ListView atlasChildren;
    AtlasAdapter maatlasChildren;
    AtlasFingerManager afm;
    AtlasFinger[] arr;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_atlasii);
        init();
    }

    private void init()
    {
        Intent mintent = getIntent();
        afm = AtlasFingerManager.getAtlasFingerManger(ActAtlasIII.this);
        atlasChildren = (ListView) findViewById(R.id.act_atlasii_listview);
        String fingCoder = mintent.getStringExtra(ActAtlasII.FINGERSTRINGHII);
        String fingName = mintent.getStringExtra(ActAtlasII.FINGERNAMEHII);
        if (fingName == null) fingName = "地区选择";
        initLeftTvFinish(fingName);
        if (fingCoder != null)
        {
            arr = afm.getChildren(fingCoder);
            maatlasChildren = new AtlasAdapter(ActAtlasIII.this, arr);
            atlasChildren.setAdapter(maatlasChildren);
            atlasChildren.setOnItemClickListener(new AdapterView.OnItemClickListener()
            {
                @Override
                public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3)
                {
                    maatlasChildren.addtoArr(arg2);
                    maatlasChildren.notifyDataSetChanged();
                    setResult(AtlasAdapter.CHOOSEONE);
                    finish();
                }
            });
        }
    }
}
