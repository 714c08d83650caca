/*
 * Builds search requests for the person-side job search and hands each server reply to the view.
 * Each public request method fills the model from getModel with a job id, an identify label, the
 * server address, the API path, a send method and a JSON body. OkGoModel.convertJson makes that
 * body from an envelope map and a data map, and the method then calls accessServer. Replies come
 * back through serverResponse, which switches on the same identify label to pick the bean type and
 * the view callback. The two suggestion requests send the same action and differ only in their
 * label and in how the type field is filled.
 */
package com.syvaria.mvp.Per_Ver.presenter.JobPerson;

import com.syvaria.mvp.Per_Ver.Datas.SearchDatas;
import com.syvaria.mvp.Per_Ver.Datas.SearchValueHotRecommendDatas;
import com.syvaria.mvp.Per_Ver.viewInterface.JobPerson.SearchValuesV_Persosn;
import com.syvaria.mvp.basemvp.model.OkGoModel;
import com.syvaria.mvp.basemvp.presenter.BasePresenter;
import com.syvaria.mvp.constant.RequestType;
import com.syvaria.utils.Api;
import com.syvaria.utils.GsonUtil;

import java.util.HashMap;
import java.util.Map;

public class SearchValuePresenter_Person extends BasePresenter<SearchValuesV_Persosn> {

    public SearchValuePresenter_Person(SearchValuesV_Persosn view) {
        super(view);
    }

    /**
     * Routes a reply by the label its request set through setIdentify. A label not listed here
     * matches no case, so the view is not called.
     */
    @Override
    public void serverResponse(String result, String identify) {
        switch (identify){
            case "suggestion":
                SearchValueHotRecommendDatas hotRecommendDatas = GsonUtil.GsonToBean(result, SearchValueHotRecommendDatas.class);
                getView().getSearchHotRecommendDatas(hotRecommendDatas);
                break;
            case "suggestion_searchvalue":
                // Same action and bean type as the suggestion case, but the reply goes to
                // getSearchValues. The label alone keeps hot words apart from live matches.
                SearchValueHotRecommendDatas searchValuesDatas = GsonUtil.GsonToBean(result, SearchValueHotRecommendDatas.class);
                getView().getSearchValues(searchValuesDatas);
                break;
            case "searcherList":
                SearchDatas searchDatas = GsonUtil.GsonToBean(result, SearchDatas.class);
                getView().getSearchListData(searchDatas);
                break;
        }
    }

    /*
    * 获取搜索热词及推荐列表
    * */
    public void getSearchHotRecommendDatas(String ver,String jcnid,String search,int searchtype){
        this.emptyParams();
        getModel().setJcnid(jcnid);
        // Both /search suggestion requests set jobcnid to an empty string and leave syvariaPid
        // unset.
        getModel().setJobcnid("");
        getModel().setIdentify("suggestion");
        getModel().setServerAddress(RequestType.ADDRESS_PERSON);
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setMethod("POST_JSON");

        // convertJson merges the envelope keys (action, package, clientFrom, ver) with the data
        // map, and the string it returns is stored with setJsonString.
        Map<String, String> params = new HashMap<>();
        params.put("action", "suggestion");
        params.put("package", "/search");
        params.put("clientFrom", "android");
        params.put("ver", ver);

        Map<String, String> data = new HashMap<>();
        data.put("keyword",search);
        // searchtype is sent as text, so a value of 2 goes out as "type":"2".
        data.put("type",String.valueOf(searchtype));

        getModel().setJsonString(OkGoModel.convertJson(params,data));

        // Called last, after every model field and the JSON body for this request are set.
        accessServer();
    }

    /*
    * 获取实时匹配搜索数据
    * */
    public void getSearchValuesDatas(String ver,String jcnid,String search){
        this.emptyParams();
        getModel().setJcnid(jcnid);
        getModel().setJobcnid("");
        getModel().setIdentify("suggestion_searchvalue");
        getModel().setServerAddress(RequestType.ADDRESS_PERSON);
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setMethod("POST_JSON");

        Map<String, String> params = new HashMap<>();
        params.put("action", "suggestion");
        params.put("package", "/search");
        params.put("clientFrom", "android");
        params.put("ver", ver);

        Map<String, String> data = new HashMap<>();
        data.put("keyword",search);
        // Fixed at 1 here, unlike getSearchHotRecommendDatas, where the caller chooses the type.
        data.put("type",String.valueOf(1));

        getModel().setJsonString(OkGoModel.convertJson(params,data));

        accessServer();
    }

    /*
    * 获取搜索列表数据
    * */
    public void getSearchListDatas(String ver,String jcnid,String syvaria_pid){
        this.emptyParams();
        getModel().setJcnid(jcnid);
        getModel().setSyvariaPid(syvaria_pid);
        getModel().setIdentify("searcherList");
        getModel().setServerAddress(RequestType.ADDRESS_PERSON);
        getModel().setApiInterface(Api.ADDRESS);
        // Unlike the suggestion requests, this one uses POST_JSON_PERSON and sets syvariaPid instead
        // of clearing jobcnid.
        getModel().setMethod("POST_JSON_PERSON");

        Map<String, String> params = new HashMap<>();
        params.put("action", "searcherList");
        params.put("package", "/person/searcher");
        params.put("clientFrom", "android");
        params.put("ver", ver);

        Map<String, String> data = new HashMap<>();
        // No keyword is passed in, so the body always carries an empty keyword and type 0.
        data.put("keyword","");
        data.put("type",String.valueOf(0));

        getModel().setJsonString(OkGoModel.convertJson(params,data));

        accessServer();
    }
}
