/*
 * Base presenter for an MVP screen that owns a network model, a parameter map and a weak link to
 * its view. Server replies arriving in accessSucceed are parsed as JSON and handed to the subclass
 * through serverResponse, while network errors are forwarded to the view. Call dealloc when the
 * screen goes away so the view link and the model are released.
 */
package com.syvaria.mvp.basepresenter;

import com.syvaria.mvp.basemvp.model.IBaseModel;
import com.syvaria.mvp.basemvp.model.OkGoModel;
import com.syvaria.mvp.basemvp.presenter.IBasePresenter;
import com.syvaria.mvp.basemvp.view.IMvpView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BasePresenter<T extends IMvpView> implements IBasePresenter {

    /**
     * Held weakly so the presenter does not keep the view alive; getView returns null once the
     * view is collected or dealloc runs, so every caller checks for null.
     */
    private WeakReference<T> mvpView;
    private IBaseModel baseModel;
    /**
     * Request parameters; a repeated key overwrites the old value, and entries stay across
     * requests until emptyParams is called.
     */
    private HashMap<String, Object> map;

    public BasePresenter(T mvpView) {
        this.mvpView = new WeakReference<T>(mvpView);
        // The model is given this presenter, so both are created together here.
        this.baseModel = new OkGoModel(this);
        this.map = new HashMap<>();
    }

    public T getView() {
        return this.mvpView.get();
    }


    @Override
    public void accessServer() {
        getModel().sendRequestToServer();
    }

    @Override
    public void accessSucceed(String data, String type) {
        try {
            System.out.println("!!!!!!!!!!!!!!!! 解析数据" + data);
            JSONObject object = new JSONObject(data);
            // Both values of the success flag reach serverResponse, so subclasses must check it
            // themselves; only malformed JSON is handled here.
            if (object.optBoolean("success")) {
                System.out.println("!!!!!!!!!!!!!!!! 解析数据 传递给子类" + data);
                serverResponse(data, type);
            } else {
                serverResponse(data, type);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            System.out.println("!!!!!!!!!!!!!!!! 解析数据 异常");
            T view = getView();
            // Parse failures report code 0, and only while the view still exists.
            if (view != null) {
                view.showServerError(0, "数据解析异常");
            }
        }
    }

    @Override
    public Map getParams() {
        return map;
    }

    @Override
    public void setParams(String key, Object v) {
        map.put(key, v);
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
    public void cancelRequest(String tag) {
        baseModel.cancelRequest(tag);
    }

    @Override
    public void okgoError(int statusCode, String errorMessage, String tag) {
        T view = getView();
        if (view != null) {
            view.showNetworkError(statusCode, errorMessage, tag);
        }
    }

    @Override
    public void okgoProgress(long progress, long total, float downloadProgress, long networkSpeed) {

    }

    @Override
    public void downloadFile(File file) {

    }

    public abstract void serverResponse(String data, String tag);

    @Override
    public void dealloc() {
        // After clearing, getView returns null, so late callbacks skip the view.
        if (mvpView != null) {
            mvpView.clear();
        }
        if (baseModel != null) {
            baseModel.dealloc();
        }
    }

}
