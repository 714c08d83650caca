/* Stand-in for EasyRecyclerView's RecyclerArrayAdapter (com.jude:easyrecyclerview, not available here): an androidx
 * RecyclerView adapter over a list of items, with header/footer views, item clicks and a "load more" footer that asks
 * the OnLoadMoreListener for the next page when it comes into view, shows the "no more" view once stopped, and none
 * while paused after a failed page. */
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class RecyclerArrayAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    public interface ItemView {
        View onCreateView(ViewGroup parent);

        void onBindView(View headerView);
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public interface OnNoMoreListener {
        void onNoMoreShow();

        void onNoMoreClick();
    }

    private static final int TYPE_HEADER = -10000;
    private static final int TYPE_FOOTER = -20000;
    private static final int TYPE_MORE = -30000;
    private static final int TYPE_NO_MORE = -30001;
    private static final int MORE_READY = 0, MORE_LOADING = 1, MORE_STOPPED = 2, MORE_PAUSED = 3;

    private final List<T> mObjects = new ArrayList<>();
    private final Context mContext;
    private final List<ItemView> headers = new ArrayList<>();
    private final List<ItemView> footers = new ArrayList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnItemClickListener mItemClickListener;
    private int mMoreLayout;
    private int mNoMoreLayout;
    private OnLoadMoreListener mLoadMoreListener;
    private OnNoMoreListener mNoMoreListener;
    private int mMoreStatus = MORE_READY;

    public RecyclerArrayAdapter(Context context) {
        mContext = context;
    }

    public abstract BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType);

    public Context getContext() {
        return mContext;
    }

    public int getCount() {
        return mObjects.size();
    }

    public T getItem(int position) {
        return mObjects.get(position);
    }

    public void add(T object) {
        mObjects.add(object);
        dataArrived();
    }

    public void addAll(Collection<? extends T> collection) {
        if (collection != null) {
            mObjects.addAll(collection);
        }
        dataArrived();
    }

    public void addAll(T[] items) {
        if (items != null) {
            mObjects.addAll(java.util.Arrays.asList(items));
        }
        dataArrived();
    }

    public void remove(T object) {
        mObjects.remove(object);
        notifyDataSetChanged();
    }

    /** Empties the list; the "load more" footer is armed again for the next first page. */
    public void clear() {
        mObjects.clear();
        mMoreStatus = MORE_READY;
        notifyDataSetChanged();
    }

    public void addHeader(ItemView view) {
        headers.add(view);
        notifyDataSetChanged();
    }

    public void addFooter(ItemView view) {
        footers.add(view);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    public void setMore(int layoutRes, OnLoadMoreListener listener) {
        mMoreLayout = layoutRes;
        mLoadMoreListener = listener;
        mMoreStatus = MORE_READY;
        notifyDataSetChanged();
    }

    public void setNoMore(int layoutRes) {
        setNoMore(layoutRes, null);
    }

    public void setNoMore(int layoutRes, OnNoMoreListener listener) {
        mNoMoreLayout = layoutRes;
        mNoMoreListener = listener;
        notifyDataSetChanged();
    }

    /** No further pages: the footer shows the "no more" view (if set) and no longer asks for more. */
    public void stopMore() {
        mMoreStatus = MORE_STOPPED;
        notifyDataSetChanged();
    }

    /** Loading the next page failed: the footer is hidden and asks for nothing until data arrives or the list is cleared. */
    public void pauseMore() {
        mMoreStatus = MORE_PAUSED;
        notifyDataSetChanged();
    }

    public GridLayoutManager.SpanSizeLookup obtainGridSpanSizeLookUp(final int maxCount) {
        return new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return getItemViewType(position) < 0 ? maxCount : 1;
            }
        };
    }

    private void dataArrived() {
        if (mMoreStatus == MORE_LOADING || mMoreStatus == MORE_PAUSED) {
            mMoreStatus = MORE_READY;
        }
        notifyDataSetChanged();
    }

    private boolean hasMoreView() {
        if (mObjects.isEmpty() || mMoreStatus == MORE_PAUSED) {
            return false;
        }
        return mMoreStatus == MORE_STOPPED ? mNoMoreLayout != 0 : mMoreLayout != 0;
    }

    @Override
    public int getItemCount() {
        return headers.size() + mObjects.size() + footers.size() + (hasMoreView() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headers.size()) {
            return TYPE_HEADER + position;
        }
        int footerIndex = position - headers.size() - mObjects.size();
        if (footerIndex < 0) {
            return 0;
        }
        if (footerIndex < footers.size()) {
            return TYPE_FOOTER + footerIndex;
        }
        return mMoreStatus == MORE_STOPPED ? TYPE_NO_MORE : TYPE_MORE;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_MORE || viewType == TYPE_NO_MORE) {
            int layout = viewType == TYPE_NO_MORE ? mNoMoreLayout : mMoreLayout;
            return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
        }
        if (viewType < TYPE_HEADER + headers.size() && viewType >= TYPE_HEADER) {
            return new BaseViewHolder(headers.get(viewType - TYPE_HEADER).onCreateView(parent));
        }
        if (viewType >= TYPE_FOOTER && viewType < TYPE_FOOTER + footers.size()) {
            return new BaseViewHolder(footers.get(viewType - TYPE_FOOTER).onCreateView(parent));
        }
        final BaseViewHolder holder = OnCreateViewHolder(parent, viewType);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition() - headers.size();
                if (mItemClickListener != null && position >= 0) {
                    mItemClickListener.onItemClick(position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == TYPE_MORE || viewType == TYPE_NO_MORE) {
            bindMoreView(holder.itemView);
        } else if (viewType >= TYPE_HEADER && viewType < TYPE_HEADER + headers.size()) {
            headers.get(viewType - TYPE_HEADER).onBindView(holder.itemView);
        } else if (viewType >= TYPE_FOOTER && viewType < TYPE_FOOTER + footers.size()) {
            footers.get(viewType - TYPE_FOOTER).onBindView(holder.itemView);
        } else {
            holder.setData(getItem(position - headers.size()));
        }
    }

    /** The footer came into view: ask for the next page once (posted, as the listener changes the adapter), or report "no more". */
    private void bindMoreView(View view) {
        if (mMoreStatus == MORE_STOPPED) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mNoMoreListener != null) {
                        mNoMoreListener.onNoMoreClick();
                    }
                }
            });
            if (mNoMoreListener != null) {
                mNoMoreListener.onNoMoreShow();
            }
        } else if (mMoreStatus == MORE_READY && mLoadMoreListener != null) {
            mMoreStatus = MORE_LOADING;
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mLoadMoreListener.onLoadMore();
                }
            });
        }
    }
}
