package com.syvaria.mvp.Per_Ver.Datas;

import java.util.List;

/**
 * Industry dictionary (`getDic` with dicType `calling`, package `/pubdics`), kept in prefs and
 * parsed by Gson.
 */
public class CallingPersonDatas {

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

            public static class ListBean {

                private String categoryId;
                private List<ChildBean> child;
                private String cn;
                private String en;

                public String getCategoryId() {
                    return categoryId;
                }

                public List<ChildBean> getChild() {
                    return child;
                }

                public String getCn() {
                    return cn;
                }

                public String getEn() {
                    return en;
                }

                public static class ChildBean {

                    private String cn;
                    private String en;
                    private String id;

                    public String getCn() {
                        return cn;
                    }

                    public String getEn() {
                        return en;
                    }

                    public String getId() {
                        return id;
                    }
                }
            }
        }
    }
}
