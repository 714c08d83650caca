package com.syvaria.mvp.Com_Ver.Datas;

import java.util.List;

/**
 * Reply to `getComCert` (package `/company/account`), parsed by Gson.
 */
public class CompanyLicenceDatas {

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

        private String address;
        private List<CertTypesBean> certTypes;
        private String certiCode;
        private String certiPath;
        private String certiType;
        private int checkFlag;
        private String city;
        private String cityCode;
        private String coinType;
        private String comName;
        private List<String> currency;
        private String denyResion;
        private String province;
        private String provinceCode;
        private int regMoney;
        private String regPerson;
        private String validateOfCert;
        private boolean forever;

        public String getAddress() {
            return address;
        }

        public List<CertTypesBean> getCertTypes() {
            return certTypes;
        }

        public String getCertiCode() {
            return certiCode;
        }

        public String getCertiPath() {
            return certiPath;
        }

        public String getCertiType() {
            return certiType;
        }

        public int getCheckFlag() {
            return checkFlag;
        }

        public String getCity() {
            return city;
        }

        public String getCityCode() {
            return cityCode;
        }

        public String getCoinType() {
            return coinType;
        }

        public String getComName() {
            return comName;
        }

        public List<String> getCurrency() {
            return currency;
        }

        public String getDenyResion() {
            return denyResion;
        }

        public String getProvince() {
            return province;
        }

        public String getProvinceCode() {
            return provinceCode;
        }

        public int getRegMoney() {
            return regMoney;
        }

        public String getRegPerson() {
            return regPerson;
        }

        public String getValidateOfCert() {
            return validateOfCert;
        }

        public boolean isForever() {
            return forever;
        }

        public static class CertTypesBean {

            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
