/*
 * Abstract presenter that ties a view to its own OkGoModel and turns raw server replies into
 * subclass callbacks. The view is held through a weak reference, so a presenter that outlives its
 * screen does not keep that screen in memory. accessSucceed parses each reply as JSON and passes
 * it to serverResponse, or shows a data error on the view when parsing fails. okgoError forwards
 * network failures to the view. Request parameters collect in one map per presenter until
 * emptyParams clears it. dealloc clears the view reference and releases the model.
 */
package com.syvaria.mvp.basemvp.presenter;

import static com.syvaria.mvp.constant.RequestType.DATA_ERROR;
import static com.syvaria.mvp.constant.RequestType.IS_SUCCESS;

import com.syvaria.mvp.basemvp.model.IBaseModel;
import com.syvaria.mvp.basemvp.model.OkGoModel;
import com.syvaria.mvp.basemvp.view.IMvpView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BasePresenter<T extends IMvpView> implements IBasePresenter {

    private IBaseModel baseModel;
    /**
     * Weak so a destroyed view can be collected; every use must null-check get(), because the view
     * may already be gone.
     */
    private WeakReference<T> mvpView;
    private HashMap<String,Object> map;

    public BasePresenter(T t) {
        mvpView = new WeakReference<T>(t);
        // Each presenter owns one model instance, built with a reference back to this presenter.
        baseModel = new OkGoModel(this);
        map = new HashMap<>();
    }

    public T getView() {
        if (mvpView == null) {
            WeakReference<WeakReference<T>> temp = new WeakReference<>(mvpView);
            mvpView = temp.get();
        }
        return mvpView.get();
    }

    @Override
    public void accessServer() {
        getModel().sendRequestToServer();
    }

    @Override
    public void accessSucceed(String obj, String tag) {
        try {
            boolean success = false;

            System.out.println("!!!!!!!!!!!!!!!! 解析数据" + obj);
            JSONObject jsonObject = new JSONObject(obj);

            // optBoolean gives false when the key is missing: {"success":true} yields true and {}
            // yields false. Both outcomes still reach serverResponse, so subclasses must read the
            // flag themselves.
            success = jsonObject.optBoolean(IS_SUCCESS);
            if (success) {
                System.out.println("!!!!!!!!!!!!!!!! 解析数据 传递给子类" + obj);
                serverResponse(obj, tag);
            } else {
                serverResponse(obj, tag);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            System.out.println("!!!!!!!!!!!!!!!! 解析数据 异常" );
            if (mvpView.get() != null) {
                mvpView.get().showServerError(0, DATA_ERROR);
            }
        }
    }

    public abstract void serverResponse(String obj, String tag);

    @Override
    public Map getParams() {
        // Returns the live map, not a copy, so any change a caller makes carries into later
        // requests until emptyParams runs.
        return map;
    }

    @Override
    public void setParams(String key, Object value) {
        // Backed by a HashMap: a repeated key replaces the earlier value, and null keys or values
        // are accepted.
        map.put(key,value);
    }

    @Override
    public void emptyParams() {
        map.clear();
    }

    @Override
    public IBaseModel getModel() {
        return baseModel;
    }

    @Override
    public void cancelRequest(String TAG) {
        baseModel.cancelRequest(TAG);
    }

    @Override
    public void okgoProgress(long currentSize, long totalSize, float progress, long networkSpeed) {

    }
    @Override
    public void okgoError(int error, String errorType, String errorInfo) {
        if (mvpView.get() != null) {
            mvpView.get().showNetworkError(error, errorType, errorInfo);
        }
    }

    @Override
    public void dealloc() {
        // Clears the referent but keeps the field, so later mvpView.get() calls return null
        // instead of throwing.
        if (mvpView != null) {
            mvpView.clear();
        }
        if (baseModel != null) {
            baseModel.dealloc();
        }
    }

    @Override
    public void downloadFile(File file) {

    }
}
