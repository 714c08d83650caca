/*
 * Fetches search suggestions for a typed word. getSearch sets up the shared model and a JSON body,
 * then calls accessServer. serverResponse takes the reply tagged "association", parses it into
 * SearchValuesData and gives it to the view's getSearch.
 */
package com.syvaria.mvp.Com_Ver.presenter.Resume;

import com.syvaria.mvp.Com_Ver.Datas.SearchValuesData;
import com.syvaria.mvp.Com_Ver.view.Resume.SearchValuesV;
import com.syvaria.mvp.basemvp.model.OkGoModel;
import com.syvaria.mvp.basemvp.presenter.BasePresenter;
import com.syvaria.mvp.constant.RequestType;
import com.syvaria.utils.Api;
import com.syvaria.utils.GsonUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Description：搜索联想的表现层
 */
public class SearchValuesPresenter extends BasePresenter<SearchValuesV> {
    public SearchValuesPresenter(SearchValuesV baseMvpV) {
        super(baseMvpV);
    }
    public void getSearch(String jobcnid,String jcnid,String word){
        emptyParams();
        getModel().setServerAddress(RequestType.ADDRESS);
        getModel().setApiInterface(Api.ADDRESS);
        // "association" serves both as the model tag and as the content action, and must match the
        // case label in serverResponse for the result to be delivered.
        getModel().setIdentify("association");
        getModel().setJobcnid(jobcnid);
        getModel().setJcnid(jcnid);

        getModel().setMethod("POST_JSON");
        //content
        Map<String, Object> contentMap = new HashMap<>();
        contentMap.put("action", "association");
        contentMap.put("package", "/company/resume");
        // sessionId reuses jcnid, as in the other resume requests.
        contentMap.put("sessionId", jcnid);

        //params
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("clientFrom", "android");
        // count is fixed at 10 on every request; only word and the ids come from the caller.
        paramsMap.put("count", 10);
        paramsMap.put("word", word);

        getModel().setJsonString(OkGoModel.convertJson(contentMap, paramsMap));
        accessServer();
    }

    @Override
    public void serverResponse(String serverData, String indentify) {
        switch (indentify) {
            case "association":
                // The response is parsed whole into SearchValuesData and handed straight to the
                // view with no filtering.
                SearchValuesData datas = GsonUtil.GsonToBean(serverData, SearchValuesData.class);
                getView().getSearch(datas);
                break;
            default:
                break;
        }
    }

}
