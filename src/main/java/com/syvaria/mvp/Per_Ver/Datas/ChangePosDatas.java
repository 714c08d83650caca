package com.syvaria.mvp.Per_Ver.Datas;

/**
 * Reply to `/im/conv/changePos.ujson` (package `/company/message`), parsed by Gson.
 */
public class ChangePosDatas {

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

        private PosInfoBean posInfo;

        public PosInfoBean getPosInfo() {
            return posInfo;
        }

        public static class PosInfoBean {

            private String posName;

            public String getPosName() {
                return posName;
            }
        }
    }
}
