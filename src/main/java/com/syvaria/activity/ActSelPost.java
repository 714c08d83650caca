/*
 * Shows a two-column picker for industries or job posts: the left list holds top-level entries and
 * the right list the children of the highlighted one, and both adapters share one selection list.
 * The dictionary text comes from a local file or the 'dic_data' preferences cache, or from a
 * network request when no text is found; a network result is cached before initData builds the
 * lists. Tapping a child toggles it in the shared selection. A parent is dropped when one of its
 * children is picked, its children are dropped when the parent is picked, and additions stop at
 * five. The right button returns the selection as a result extra. A keyword search fills both
 * lists with matched children paired row by row with their parents and scrolls the lists together.
 */
package com.syvaria.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.syvaria.adapter.AptPostFinger;
import com.syvaria.android.R;
import com.syvaria.model.propt.ProptPubdics;
import com.syvaria.net.NetDataSet;
import com.syvaria.net.NetTaskCallBack;
import com.syvaria.until.ClientInfo;
import com.syvaria.until.ComUtil;
import com.syvaria.until.MyCoreApplication;
import com.syvaria.until.PostFinger;
import com.syvaria.until.PostFingerManager;
import com.syvaria.view.AutoNxtLinearLayout;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;

import org.apache.http.util.EncodingUtils;

/**
 * 功能描述:选择职位 选择行业<br>
 *
 */
@SuppressLint("NewApi")
public class ActSelPost extends ActBase implements NetTaskCallBack
{
    /**
     * Extra key used both for the caller's preselected list and for the list returned on confirm.
     */
    public static String KEY_SEL_POST = "KEY_SEL_POST";

    /**
     * Values of the FILE_POST_TYPE extra; they pick the dictionary, the cache key and the request
     * type.
     */
    public static final int FILE_T_INDUSTRY = 0;
    public static final int FILE_T_POST = 1;
    public static final String FILE_POST_TYPE = "FILE_POST_TYPE";
    /**
     * The delete-search handler reads this path through PostFingerManager's file-based factory,
     * while the post path is read as text through readFileData.
     */
    public static final String FILE_INDUSTRY = ComUtil.getRootDirs() + "/postver/postVer";
    public static final String FILE_POST = ComUtil.getRootDirs() + "/postver/postVer";

    public int mFileType;//0 行业 1 职位
    private ListView mListViewParent;//左侧
    private ListView mListViewChild;//右侧
    private EditText mEtKey;
    private View mViewTop;
    /**
     * Top-level entries. Index 0 is the default highlight and is skipped by search and
     * seleFatherId.
     */
    private PostFinger[] mPostsP;
    /**
     * Children shown on the right, replaced on each parent tap; in search mode it holds the
     * matched children, so child taps index into whichever set is showing.
     */
    private PostFinger[] mPostsC;
    /**
     * Shared by reference with both adapters, so edits show after notifyDataSetChanged. It is
     * created in initData and stays null until data arrives.
     */
    private ArrayList<PostFinger> mSelectedPosts;//选择到的职位
    private ArrayList<PostFinger> mOutSelectedPosts;//外层传进来的已选择职位
    private AptPostFinger mAptParent;
    private AptPostFinger mAptChild;
    private PostFingerManager postFingerManager;
    /**
     * Chip row for the selected items, rebuilt by updateAreaView.
     */
    AutoNxtLinearLayout mViewPosts;
    private ProptPubdics mPropt;
    private float mStartY;
    View.OnTouchListener mTouch;
    int move = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.act_sel_post);
        // Back finishes without calling setResult, so the caller receives RESULT_CANCELED and no
        // selection.
        this.initLeftTv("返回", new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });


        // When the extra is missing this defaults to the industry list.
        mFileType = getIntent().getIntExtra(FILE_POST_TYPE, FILE_T_INDUSTRY);
        mViewTop = findViewById(R.id.linear_lv_top);
        mViewPosts = (AutoNxtLinearLayout) findViewById(R.id.rl_posts);


        mListViewParent = (ListView) findViewById(R.id.lv_post_f);
        mListViewParent.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {

                // In search mode a tap on the left list does nothing, because those rows only
                // label the paired child rows.
                if (mAptParent.isSearchModel)
                {

                } else
                {
                    // Re-tapping the highlighted parent keeps the current child list and adapter.
                    if (position == mAptParent.mSelectedIndex)
                    {
                        return;
                    }
                    // Post children are looked up by parent id and industry children by the parent
                    // entry, matching how initData loaded each dictionary.
                    if (mFileType == FILE_T_POST)
                    {

                        mPostsC = postFingerManager.getChildren(mPostsP[position].post_id);
                    } else
                    {
                        mPostsC = postFingerManager.getChildren(mPostsP[position]);
                    }

                    // A fresh child adapter is built for each parent and given the shared
                    // selection list so its rows can mark chosen items.
                    mAptChild = new AptPostFinger(ActSelPost.this, mPostsC);
                    mListViewChild.setAdapter(mAptChild);
                    mAptChild.notifyDataSetChanged();
                    mAptChild.mSelectedPosts = mSelectedPosts;
                    // Recording the highlight makes the next tap on this row a no-op and lets the
                    // parent adapter mark it.
                    mAptParent.mSelectedIndex = position;
                    mAptParent.notifyDataSetChanged();
                }
            }


        });

        mListViewChild = (ListView) findViewById(R.id.lv_post_c);

        mListViewChild.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                PostFinger post = mPostsC[position];
                // An id that is already selected is removed and the method returns, so a second
                // tap toggles it off. This runs before the five-item check, so removal still works
                // when the list is full.
                for (int i = 0; i < mSelectedPosts.size(); i++)
                {
                    if (post.post_id.equals(mSelectedPosts.get(i).post_id))
                    {
                        mSelectedPosts.remove(i);
                        mAptChild.notifyDataSetChanged();
                        mAptParent.notifyDataSetChanged();
                        updateAreaView();
                        return;
                    }
                }
                // 如果选择的是全部 则清空之前的选项
                if (post.post_id.equals("0") || post.post_id.equals("0001"))
                {
                    mSelectedPosts.clear();
                }

                // 每选择一个，之前如果有父项，则移除父项
                if (post.post_id_father != null)
                {
                    // Only the first selected item with the parent's id is removed.
                    for (int i = 0; i < mSelectedPosts.size(); i++)
                    {
                        if (post.post_id_father.equals(mSelectedPosts.get(i).post_id))
                        {
                            mSelectedPosts.remove(i);
                            break;
                        }
                    }
                } else
                {
                    // 如果选择的是一个父项，则移除他的所有子项
                    for (int i = 0; i < mSelectedPosts.size(); i++)
                    {
                        if (post.post_id.equals(mSelectedPosts.get(i).post_id_father))
                        {
                            // i-- keeps the loop on the element that shifted into the freed slot,
                            // so adjacent children are all removed.
                            mSelectedPosts.remove(i--);
                        }
                    }
                }
                // The limit is checked after the removals above, so picking a child whose parent
                // is among five selected items first frees a slot. Five items including its parent
                // become four, and the child is added as the fifth.
                if (mSelectedPosts.size() >= 5)
                {
                    Toast.makeText(ActSelPost.this, "最多选择五个", Toast.LENGTH_SHORT).show();
                } else
                {
                    mSelectedPosts.add(post);
                    mAptChild.notifyDataSetChanged();
                    mAptParent.notifyDataSetChanged();
                    updateAreaView();
                }

            }


        });

        mEtKey = (EditText) findViewById(R.id.et_post_key);
        View search = findViewById(R.id.fl_sel_search);
        search.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {

                // Blank or whitespace-only input shows a prompt instead of searching, and the
                // trimmed text is the search key.
                if (mEtKey.getText().toString() != null && !mEtKey.getText().toString().trim().equals(""))
                {
                    search(mEtKey.getText().toString().trim());
                    ((InputMethodManager) getSystemService("input_method")).toggleSoftInput(0, 2);
                } else
                {
                    Toast.makeText(ActSelPost.this, "请输入查询关键字", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // The delete control is hidden until search makes it visible.
        findViewById(R.id.fl_sel_del).setVisibility(View.GONE);
        findViewById(R.id.fl_sel_del).setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                // Leaving search mode restores the list colour, turns off scroll syncing and
                // reloads the full dictionary, because search overwrote mPostsC and the adapters'
                // lists.
                mEtKey.setText("");
                mListViewParent.setBackgroundColor(getResources().getColor(R.color.list_normal));
                findViewById(R.id.fl_sel_del).setVisibility(View.GONE);
                mAptParent.isSearchModel = false;
                mListViewChild.setOnScrollListener(null);
                mListViewParent.setOnScrollListener(null);
                if (mFileType == FILE_T_INDUSTRY)
                {

                    postFingerManager = PostFingerManager.getPostFingerManger(ActSelPost.this, FILE_INDUSTRY);
                    mPostsP = postFingerManager.getIndustPlace("category");
                    mPostsC = postFingerManager.getChildren(mPostsP[0]);
                } else if (mFileType == FILE_T_POST)
                {
                    String postData = readFileData(FILE_POST);
                    // readFileData returns an empty string when the file cannot be read, so the
                    // posts fall back to the cached 'dic_jf' text.
                    if (postData.isEmpty()) postData = getSharedPreferences("dic_data", Context.MODE_PRIVATE).getString("dic_jf", null);
                    postFingerManager = PostFingerManager.getPostFingerManger(postData);
                    mPostsP = postFingerManager.getPlace("list");
                    mPostsC = postFingerManager.getChildren(mPostsP[0].post_id);
                }
                // The highlight returns to the first parent, whose children were just loaded into
                // mPostsC.
                mAptParent.mSelectedIndex = 0;


                // The existing adapters are reused through setLists; the parent-tap handler
                // instead builds a new child adapter.
                mAptChild.setLists(mPostsC);
                mAptParent.setLists(mPostsP);
                mAptChild.notifyDataSetChanged();
                mAptParent.notifyDataSetChanged();
            }
        });

        Button btn = (Button) findViewById(R.id.btn_post_clear);
        btn.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                // The null check covers taps before initData has created the list, and
                // updateAreaView refreshes the chips, the count and both adapters.
                if (mSelectedPosts != null && mSelectedPosts.size() > 0)
                {
                    mSelectedPosts.clear();
                    updateAreaView();
                }
            }
        });


        // Items the caller already chose. initData copies them element by element into
        // mSelectedPosts.
        mOutSelectedPosts = (ArrayList<PostFinger>) getIntent().getSerializableExtra(KEY_SEL_POST);
        SharedPreferences preferences = getSharedPreferences("dic_data", Context.MODE_PRIVATE);
        String data = "";
        //读取缓存数据
        if (mFileType == FILE_T_INDUSTRY)
        {
            // Industries come only from the 'dic_calling' cache, with no file step.
            data = preferences.getString("dic_calling", null);
        } else
        {
            data = readFileData(FILE_POST);
            if (data.isEmpty()) data = preferences.getString("dic_jf", null);
        }
        // The retry button on the failure message runs the network load again.
        findViewById(R.id.btn_sel_post_fail_load).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                loadData();
            }
        });
        // Without the downloaded file the posts fall back to the cached dictionary; a missing cache
        // goes to the network here.
        if (data == null)
        {
            //走网络加载
            loadData();
        } else
        {
            initData(data);
        }
    }

    /**
     * 读取文件数据
     *
     * @param fileName 文件路径
     */
    public String readFileData(String fileName)
    {
        // Starting empty means a missing or unreadable file yields an empty string after the
        // exception is printed. Callers test isEmpty() to fall back to the cache.
        String res = "";
        try
        {
            File file = new File(fileName);
            FileInputStream fin = new FileInputStream(file);
            int length = fin.available();
            byte[] buffer = new byte[length];
            fin.read(buffer);
            // The bytes are decoded as UTF-8 into the dictionary text that PostFingerManager
            // parses.
            res = EncodingUtils.getString(buffer, "UTF-8");
            fin.close();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * 从网络加载职位或行业数据
     */
    private void loadData()
    {
        // Shows the spinner and hides the failure message; onPostExecute reverses this when the
        // request fails.
        findViewById(R.id.pb_sel_post).setVisibility(View.VISIBLE);
        findViewById(R.id.linear_sel_post_msg_f).setVisibility(View.GONE);
        mPropt = new ProptPubdics();
        if (mFileType == FILE_T_INDUSTRY)
        {
            //下载行业
            mPropt.setType(2);
        } else
        {
            //下载职位
            mPropt.setType(1);
        }
        // This activity is the callback, so the reply arrives in onPostExecute, which caches it
        // and calls initData.
        doNetWork(ClientInfo.isCmwapNet, this, mPropt);
    }

    /**
     * 初始化数据
     *
     * @param data 数据来源
     */
    private void initData(String data)
    {
        // The confirm button is added only once data is loaded. It returns the shared selection
        // list under KEY_SEL_POST with RESULT_OK.
        initRightBtn("确定", new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                Intent nIntent = new Intent();
                nIntent.putExtra(KEY_SEL_POST, mSelectedPosts);
                setResult(RESULT_OK, nIntent);
                finish();

            }
        });
        findViewById(R.id.linear_sel_post_msg).setVisibility(View.GONE);
        // A new list is made on each call, so a load after a network retry restarts from the
        // caller's items.
        mSelectedPosts = new ArrayList<PostFinger>();
        ArrayList<PostFinger> tmp = null;
        if (mFileType == FILE_T_INDUSTRY)
        {
            postFingerManager = PostFingerManager.getPostFingerManger(data);
            mPostsP = postFingerManager.getIndustPlace("category");
            // The first parent's children are shown at start, matching mSelectedIndex 0 set below.
            mPostsC = postFingerManager.getChildren(mPostsP[0]);
            tmp = mOutSelectedPosts;
            this.initLeftTvFinish("选择行业类别");
            mEtKey.setHint("输入关键词快速查找行业");
        } else if (mFileType == FILE_T_POST)
        {
            postFingerManager = PostFingerManager.getPostFingerManger(data);
            mPostsP = postFingerManager.getPlace("list");
            mPostsC = postFingerManager.getChildren(mPostsP[0].post_id);
            tmp = mOutSelectedPosts;
            this.initLeftTvFinish("选择职位");
            mEtKey.setHint("输入关键词快速查找职位");
        }

        // The tmp != null test covers callers that passed no preselection.
        for (int i = 0; tmp != null && i < tmp.size(); i++)
        {
            mSelectedPosts.add(tmp.get(i));
        }
        /**
         * 给所有已选择的子项配置父Id
         */
        seleFatherId();

        mAptParent = new AptPostFinger(ActSelPost.this, mPostsP);
        mAptParent.mSelectedIndex = 0;
        mAptParent.mSelectedPosts = mSelectedPosts;
        mAptParent.mShowSelected = false;
        mAptChild = new AptPostFinger(ActSelPost.this, mPostsC);
        mAptChild.mSelectedPosts = mSelectedPosts;
        mListViewParent.setAdapter(mAptParent);
        mListViewChild.setAdapter(mAptChild);
        // Draws chips and the count for any preselected items and refreshes both adapters.
        updateAreaView();
    }

    /**
     * 给所有已选择的子项配置父Id
     */
    public void seleFatherId()
    {
        // Caller-supplied items may lack post_id_father. For each one, parents from index 1 onward
        // are scanned, and the first whose children contain the item's id becomes its father. The
        // tap handler relies on that field to drop a parent when its child is picked.
        for (int i = 0; i < mSelectedPosts.size(); i++)
        {
            PostFinger temp = mSelectedPosts.get(i);
            if (temp.post_id_father == null)
            {
                for (int j = 1; j < mPostsP.length; j++)
                {
                    if (mPostsP[j].post_id == temp.post_id)
                    {
                        break;
                    }
                    PostFinger[] mPostTemp = postFingerManager.getChildren(mPostsP[j]);
                    for (int index = 0; index < mPostTemp.length; index++)
                    {
                        if (mPostTemp[index].post_id.equals(temp.post_id))
                        {
                            temp.post_id_father = mPostsP[j].post_id;
                            break;
                        }
                    }
                    // Stops scanning parents once a father is found.
                    if (temp.post_id_father != null)
                    {
                        break;
                    }
                }
            }
        }
    }

    private void updateAreaView()
    {
        // Rebuilds every chip from scratch. Each chip's tag is its index at build time, which
        // stays valid because every removal calls this method again and retags the chips.
        mViewPosts.removeAllViews();
        LayoutInflater inflater = getLayoutInflater();
        for (int i = 0; i < mSelectedPosts.size(); i++)
        {
            LinearLayout viewArea = (LinearLayout) inflater.inflate(R.layout.view_area, null);
            viewArea.setTag(i);
            TextView name = (TextView) viewArea.findViewById(R.id.tv_area_name);
            name.setText(mSelectedPosts.get(i).post_cn);
            mViewPosts.addView(viewArea);

            viewArea.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    int index = Integer.valueOf(v.getTag().toString());
                    mSelectedPosts.remove(index);
                    updateAreaView();

                }
            });

        }
        setTextViewCount();
        // Adapters are refreshed too, so row highlights match after a chip removal.
        mAptChild.notifyDataSetChanged();
        mAptParent.notifyDataSetChanged();
    }

    private void setTextViewCount()
    {
        TextView tv = (TextView) findViewById(R.id.tv_post_count);
        // Shows, for example, "3 / 5"; the 5 matches the limit in the child tap handler.
        tv.setText(mSelectedPosts.size() + " / 5");
    }

    public void search(String key)
    {

        ArrayList<PostFinger> arrayParent = new ArrayList<PostFinger>();
        ArrayList<PostFinger> arrayChild = new ArrayList<PostFinger>();
        // Starts at index 1, so the first parent entry is never searched.
        for (int i = 1; i < mPostsP.length; i++)
        {
            PostFinger p = mPostsP[i];
            PostFinger[] child = null;
            if (mFileType == FILE_T_POST)
            {
                if (p.post_cn.contains(key))
                {
                    PostFinger temp = new PostFinger();
                    temp.post_id = p.post_id;
                    temp.post_children = null;
                    temp.post_cn = p.post_cn;
                    temp.post_cn_local = "所有" + p.post_cn;
                }
                child = postFingerManager.getChildren(p.post_id);
            } else if (mFileType == FILE_T_INDUSTRY)
            {
                child = postFingerManager.getChildren(p);
            }
            if (child != null)
            {
                for (int m = 0; m < child.length; m++)
                {
                    // Each matching child is added together with its parent, so left row i names
                    // the parent of right row i. A parent repeats once per match: two matching
                    // children of one parent give that parent on two left rows.
                    if (child[m].post_cn.contains(key))
                    {
                        arrayChild.add(child[m]);
                        arrayParent.add(p);
                    }
                }
            }
        }
        // With no match only a toast is shown and the lists stay as they were.
        if (!(arrayParent.size() > 0 || arrayChild.size() > 0))
        {
            Toast.makeText(this, "未搜索到相关内容", Toast.LENGTH_SHORT).show();
        } else
        {
            mViewTop.setVisibility(View.VISIBLE);
            PostFinger[] nPostsP = new PostFinger[arrayParent.size()];
            mPostsC = new PostFinger[arrayChild.size()];
            for (int i = 0; i < arrayParent.size(); i++)
            {
                nPostsP[i] = arrayParent.get(i);
            }

            for (int i = 0; i < arrayChild.size(); i++)
            {
                mPostsC[i] = arrayChild.get(i);
            }
            // -1 highlights no parent row; the left column now only labels the hits.
            mAptParent.mSelectedIndex = -1;
            mAptParent.setLists(nPostsP);
            mAptChild.setLists(mPostsC);
            mAptParent.isSearchModel = true;


            mAptChild.notifyDataSetChanged();
            mAptParent.notifyDataSetChanged();
            // Both lists get a sync listener because their rows correspond one to one in search
            // mode.
            mListViewChild.setOnScrollListener(new MyScrollListener());
            mListViewParent.setOnScrollListener(new MyScrollListener());
            findViewById(R.id.fl_sel_del).setVisibility(View.VISIBLE);
            mListViewParent.setBackgroundColor(getResources().getColor(R.color.list_search));
        }

    }

    /**
     * Keeps the two lists aligned: when either list scrolls, both are set to its first visible
     * position and to the pixel offset of its top row.
     */
    private class MyScrollListener implements AbsListView.OnScrollListener
    {

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState)
        {
            // When scrolling stops or a touch scroll starts, the alignment is applied again from
            // the list that changed state.
            if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE || scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL)
            {
                View subView = view.getChildAt(0);
                if (subView != null)
                {
                    int top = subView.getTop();
                    int position = view.getFirstVisiblePosition();
                    mListViewChild.setSelectionFromTop(position, top);
                    mListViewParent.setSelectionFromTop(position, top);
                }
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
        {
            View subView = view.getChildAt(0);
            if (subView != null)
            {
                int top = subView.getTop();
                mListViewChild.setSelectionFromTop(firstVisibleItem, top);
                mListViewParent.setSelectionFromTop(firstVisibleItem, top);
            }

        }

    }

    @Override
    public void onPreUpdateUI()
    {

    }

    @Override
    public void onPostExecute(NetDataSet result)
    {
        // On success the dictionary text and the app's current version for that type are cached,
        // then used to build the lists. On failure the spinner is swapped for the retry message.
        if (getResponseData())
        {
            mPropt = (ProptPubdics) mNetProcess.getPropt();
            SharedPreferences preferences = getSharedPreferences("dic_data", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            if (mFileType == FILE_T_INDUSTRY)
            {
                editor.putString("dic_calling", mPropt.getData());
                editor.putString("dic_cl_ver", MyCoreApplication.getInstance().mVcalling);
            } else
            {
                editor.putString("dic_jf", mPropt.getData());
                editor.putString("dic_jf_ver", MyCoreApplication.getInstance().mVJf);
            }
            // commit writes the preferences synchronously before the lists are built from the same
            // text.
            editor.commit();
            initData(mPropt.getData());
        } else
        {
            findViewById(R.id.pb_sel_post).setVisibility(View.GONE);
            findViewById(R.id.linear_sel_post_msg_f).setVisibility(View.VISIBLE);

        }
    }

    @Override
    public void onUpdateUI(Object aObj)
    {

    }


}
