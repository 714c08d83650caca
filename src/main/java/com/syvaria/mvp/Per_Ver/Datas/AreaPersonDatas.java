package com.syvaria.mvp.Per_Ver.Datas;

import java.util.List;

/**
 * Gson bean.
 */
public class AreaPersonDatas {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        private BodyBean.DicBean dic;

        public BodyBean.DicBean getDic() {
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
                private String py;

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

                public String getPy() {
                    return py;
                }

                public static class ChildBeanX {

                    private List<ChildBean> child;
                    private String cn;
                    private String en;
                    private String id;
                    private String parent;
                    private boolean sub;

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

                    public boolean isSub() {
                        return sub;
                    }

                    public static class ChildBean {

                        private String cn;
                        private String en;
                        private String gp;
                        private String id;
                        private String parent;

                        public String getCn() {
                            return cn;
                        }

                        public String getEn() {
                            return en;
                        }

                        public String getGp() {
                            return gp;
                        }

                        public String getId() {
                            return id;
                        }

                        public String getParent() {
                            return parent;
                        }
                    }
                }
            }
        }
    }
}
