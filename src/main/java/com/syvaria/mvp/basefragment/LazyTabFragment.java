package com.syvaria.mvp.basefragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Fragment whose content is created only when it first becomes visible to the user: at once when
 * shown directly (ContentActivity), or on its first setUserVisibleHint(true) when it is a page of a
 * ViewPager. Subclasses build their view in onCreateViewLazy and call setContentView; the other
 * *Lazy callbacks run only once that has happened. onFragmentStartLazy / onFragmentStopLazy follow
 * onStart / onStop while the page is visible, and the page becoming visible / hidden;
 * onResumeLazy / onPauseLazy follow onResume / onPause.
 */
public class LazyTabFragment extends Fragment {

    /**
     * The view given to setContentView, null until onCreateViewLazy set it.
     */
    protected View rootView;
    private FrameLayout layout;
    private Bundle savedInstanceState;
    private boolean isInit = false;
    private boolean isStart = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.savedInstanceState = savedInstanceState;
        layout = new FrameLayout(inflater.getContext());
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (getUserVisibleHint()) {
            init();
        }
        return layout;
    }

    private void init() {
        isInit = true;
        onCreateViewLazy(savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (layout == null) {
            return;
        }
        if (isVisibleToUser && !isInit) {
            init();
            start();
            if (isResumed()) {
                onResumeLazy();
            }
        } else if (isInit) {
            if (isVisibleToUser) {
                start();
            } else {
                stop();
            }
        }
    }

    private void start() {
        if (!isStart) {
            isStart = true;
            onFragmentStartLazy();
        }
    }

    private void stop() {
        if (isStart) {
            isStart = false;
            onFragmentStopLazy();
        }
    }

    public void setContentView(View view) {
        layout.removeAllViews();
        layout.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        rootView = view;
    }

    /**
     * Looks the id up in the content view; null before setContentView.
     */
    public <T extends View> T findViewById(int id) {
        return rootView == null ? null : rootView.<T>findViewById(id);
    }

    public Context getApplicationContext() {
        return requireActivity().getApplicationContext();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (isInit && getUserVisibleHint()) {
            start();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isInit) {
            onResumeLazy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isInit) {
            onPauseLazy();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (isInit) {
            stop();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (isInit) {
            onDestroyViewLazy();
        }
        isInit = false;
        isStart = false;
        rootView = null;
        layout = null;
    }

    /**
     * The activity's back key asks the shown fragment first; true means it handled the key.
     */
    public boolean onBackPressed() {
        return false;
    }

    protected void onCreateViewLazy(Bundle savedInstanceState) {
    }

    protected void onFragmentStartLazy() {
    }

    protected void onFragmentStopLazy() {
    }

    protected void onResumeLazy() {
    }

    protected void onPauseLazy() {
    }

    protected void onDestroyViewLazy() {
    }
}
