package com.syvaria.mvp.Per_Ver.Datas;

import java.util.List;

/**
 * Job-function dictionary (`getDic` with dicType `jobfunction`, package `/pubdics`), kept in prefs
 * and parsed by Gson.
 */
public class JobfunctionPersonDatas {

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

                private List<ChildBeanX> child;
                private String cn;
                private String en;
                private String id;

                public List<ChildBeanX> getChild() {
                    return child;
                }

                public String getCn() {
                    return cn;
                }

                public String getEn() {
                    return en;
                }

                public String getId() {
                    return id;
                }

                public static class ChildBeanX {

                    private List<ChildBean> child;
                    private String cn;
                    private String en;
                    private String id;
                    private String parent;

                    public List<ChildBean> getChild() {
                        return child;
                    }

                    public String getCn() {
                        return cn;
                    }

                    public String getEn() {
                        return en;
                    }

                    public String getId() {
                        return id;
                    }

                    public String getParent() {
                        return parent;
                    }

                    public static class ChildBean {

                        private String cn;
                        private String en;
                        private String id;
                        private String parent;
                        private String pcn;

                        public String getCn() {
                            return cn;
                        }

                        public void setCn(String cn) {
                            this.cn = cn;
                        }

                        public String getEn() {
                            return en;
                        }

                        public void setEn(String en) {
                            this.en = en;
                        }

                        public String getId() {
                            return id;
                        }

                        public String getParent() {
                            return parent;
                        }

                        public String getPcn() {
                            return pcn;
                        }
                    }
                }
            }
        }
    }
}
