package com.syvaria.mvp.Per_Ver.Datas;

import java.util.List;

/**
 * Reply to `suggestion` (package `/search`), parsed by Gson.
 */
public class SearchValueHotRecommendDatas {

    private HeadBean head;
    private BodyBean body;

    public HeadBean getHead() {
        return head;
    }

    public BodyBean getBody() {
        return body;
    }

    public static class HeadBean {

        private int code;
        private String msg;

        public int getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }
    }

    public static class BodyBean {

        private int count;
        private List<String> keywords;

        public int getCount() {
            return count;
        }

        public List<String> getKeywords() {
            return keywords;
        }
    }
}
