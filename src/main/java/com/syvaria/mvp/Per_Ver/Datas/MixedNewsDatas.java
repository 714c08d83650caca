package com.syvaria.mvp.Per_Ver.Datas;

import java.util.List;

/**
 * News card carried in an IM custom message, parsed by Gson.
 */
public class MixedNewsDatas {

    private HeadBean head;
    private BodyBean body;
    private FooterBean footer;

    public HeadBean getHead() {
        return head;
    }

    public BodyBean getBody() {
        return body;
    }

    public FooterBean getFooter() {
        return footer;
    }

    public static class HeadBean {

        private String adImgUrl;
        private PlatformUrlDetailBean platformUrlDetail;
        private String summary;
        private String title;

        public String getAdImgUrl() {
            return adImgUrl;
        }

        public PlatformUrlDetailBean getPlatformUrlDetail() {
            return platformUrlDetail;
        }

        public String getSummary() {
            return summary;
        }

        public String getTitle() {
            return title;
        }

        public static class PlatformUrlDetailBean {

            private AndroidBean android;

            public AndroidBean getAndroid() {
                return android;
            }

            public static class AndroidBean {

                private String url;

                public String getUrl() {
                    return url;
                }
            }
        }
    }

    public static class FooterBean {

        private String title;

        public String getTitle() {
            return title;
        }
    }

    public static class BodyBean {

        private List<ItemsBean> items;

        public List<ItemsBean> getItems() {
            return items;
        }

        public static class ItemsBean {

            private String adImgUrl;
            private PlatformUrlDetailBean platformUrlDetail;
            private String summary;
            private String title;

            public String getAdImgUrl() {
                return adImgUrl;
            }

            public PlatformUrlDetailBean getPlatformUrlDetail() {
                return platformUrlDetail;
            }

            public String getSummary() {
                return summary;
            }

            public String getTitle() {
                return title;
            }

            public static class PlatformUrlDetailBean {

                private AndroidBean android;

                public AndroidBean getAndroid() {
                    return android;
                }

                public static class AndroidBean {

                    private String url;

                    public String getUrl() {
                        return url;
                    }
                }
            }
        }
    }
}
