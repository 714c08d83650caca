/*
 * Runs a resume search for the search-result screen. doSearch sets up the shared model with server
 * address, request tag, session ids and a JSON body, then calls accessServer. serverResponse later
 * receives the reply under the "search" tag, parses it into SearchDatas and passes it to the
 * view's doSearch.
 */
package com.syvaria.mvp.Com_Ver.presenter.Resume;

import com.syvaria.mvp.Com_Ver.Datas.SearchDatas;
import com.syvaria.mvp.Com_Ver.view.Resume.SearchResultV;
import com.syvaria.mvp.basemvp.model.OkGoModel;
import com.syvaria.mvp.basemvp.presenter.BasePresenter;
import com.syvaria.mvp.constant.RequestType;
import com.syvaria.utils.Api;
import com.syvaria.utils.GsonUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Description：搜索结果的表现层
 */
public class SearchResultPresenter extends BasePresenter<SearchResultV> {
    public SearchResultPresenter(SearchResultV baseMvpV) {
        super(baseMvpV);
    }

    public void doSearch(String jobcnid, String jcnid, String keyword, int keywordType, String sortBy, int pageNo, String workplace, boolean newSearch,int rsCount){
        emptyParams();
        getModel().setServerAddress(RequestType.ADDRESS);
        getModel().setApiInterface(Api.ADDRESS);
        // This tag must equal the case label in serverResponse, or the parsed result never reaches
        // the view.
        getModel().setIdentify("search");
        getModel().setJobcnid(jobcnid);
        getModel().setJcnid(jcnid);

        getModel().setMethod("POST_JSON");
        //content
        Map<String, Object> contentMap = new HashMap<>();
        contentMap.put("action", "search");
        contentMap.put("package", "/company/resume");
        // The session id sent in the content map is the same jcnid set on the model just above.
        contentMap.put("sessionId", jcnid);

        //params
        Map<String, Object> paramsMap = new HashMap<>();
        // Every argument except the two ids is copied into params unchanged, so paging, sort and
        // location come entirely from the caller.
        paramsMap.put("clientFrom", "android");
        paramsMap.put("keyword", keyword);
        paramsMap.put("keywordType", keywordType);
        paramsMap.put("sortBy", sortBy);
        paramsMap.put("workplace", workplace);
        paramsMap.put("pageNo", pageNo);
        paramsMap.put("newSearch", newSearch);
        paramsMap.put("rsCount", rsCount);

        // The content and params maps are merged into one JSON string and stored as the body for
        // the POST_JSON method.
        getModel().setJsonString(OkGoModel.convertJson(contentMap, paramsMap));

        accessServer();
    }

    @Override
    public void serverResponse(String serverData, String indentify) {
        switch (indentify) {
            case "search":
                // The whole raw response string is parsed into SearchDatas before the view sees
                // it.
                SearchDatas data = GsonUtil.GsonToBean(serverData, SearchDatas.class);
                getView().doSearch(data);
                break;
            // Any other tag leaves the view untouched.
            default:
                break;
        }
    }

}
