package com.syvaria.mvp.Per_Ver.Datas;

import java.util.List;

/**
 * Area dictionary (`getDic` with dicType `area`, package `/pubdics`), kept in prefs and parsed by
 * Gson.
 */
public class AreaPersonDatas {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        private DicBean dic;

        public DicBean getDic() {
            return dic;
        }

        public static class DicBean {

            private List<ListBean> list;

            public List<ListBean> getList() {
                return list;
            }

            public static class ListBean extends AreaCityDatas {

                private List<ChildBeanX> child;
                private String py;

                public List<ChildBeanX> getChild() {
                    return child;
                }

                public String getPy() {
                    return py;
                }

                public static class ChildBeanX extends AreaCityDatas {

                    private List<ChildBean> child;
                    private boolean sub;

                    public List<ChildBean> getChild() {
                        return child;
                    }

                    public boolean isSub() {
                        return sub;
                    }

                    public static class ChildBean extends AreaCityDatas {
                    }
                }
            }
        }
    }
}
