package com.syvaria.mvp.Com_Ver.Datas;

/**
 * Reply to `myAccountInfo` (package `/company/account`), parsed by Gson.
 */
public class MyInfoDatas {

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

        private AccountInfoBean accountInfo;

        public AccountInfoBean getAccountInfo() {
            return accountInfo;
        }

        public static class AccountInfoBean {

            private String conperson;
            private String contactTel;
            private String contactTel_e;
            private String contactTel_z;
            private String email;
            private String mobilePhone;
            private int powerId;
            private String unionId;
            private String userName;
            private String wechatName;
            private boolean bindWechat;

            public String getConperson() {
                return conperson;
            }

            public String getContactTel() {
                return contactTel;
            }

            public String getContactTel_e() {
                return contactTel_e;
            }

            public String getContactTel_z() {
                return contactTel_z;
            }

            public String getEmail() {
                return email;
            }

            public String getMobilePhone() {
                return mobilePhone;
            }

            public int getPowerId() {
                return powerId;
            }

            public String getUnionId() {
                return unionId;
            }

            public String getUserName() {
                return userName;
            }

            public String getWechatName() {
                return wechatName;
            }

            public boolean isBindWechat() {
                return bindWechat;
            }
        }
    }
}
