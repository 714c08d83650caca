package com.syvaria.mvp.Com_Ver.Datas;

import java.util.List;

/**
 * Reply to `positionList` (package `/company`), parsed by Gson.
 */
public class ResumeJobDatas {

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

        private PageBean page;
        private List<RowsBean> rows;

        public PageBean getPage() {
            return page;
        }

        public List<RowsBean> getRows() {
            return rows;
        }

        public static class PageBean {

            private int totalPage;

            public int getTotalPage() {
                return totalPage;
            }
        }

        public static class RowsBean {

            private List<PositionsBean> positions;

            public List<PositionsBean> getPositions() {
                return positions;
            }

            public static class PositionsBean {

                private String posId;
                private String posName;
                private String title;

                public String getPosId() {
                    return posId;
                }

                public String getPosName() {
                    return posName;
                }

                public String getTitle() {
                    return title;
                }
            }
        }
    }
}
