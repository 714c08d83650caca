package com.syvaria.mvp.Per_Ver.Datas;

import java.util.List;

/**
 * Reply to `personLocation` (package `/person/resume`), parsed by Gson.
 */
public class LocationPersonData {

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

        public int getCode() {
            return code;
        }
    }

    public static class BodyBean {

        private List<Integer> jobLocations;
        private int presentLocation;

        public List<Integer> getJobLocations() {
            return jobLocations;
        }

        public int getPresentLocation() {
            return presentLocation;
        }
    }
}
