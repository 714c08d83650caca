package com.solrovel.longshlibrary;

public final class R {
    private R() {}

    public static final class attr {
        public static final int pstsDividerColor = 0x7f040212;
        public static final int pstsDividerPadding = 0x7f040213;
        public static final int pstsIndicatorColor = 0x7f040214;
        public static final int pstsIndicatorHeight = 0x7f040215;
        public static final int pstsScrollOffset = 0x7f040216;
        public static final int pstsShouldExpand = 0x7f040217;
        public static final int pstsTabBackground = 0x7f040218;
        public static final int pstsTabPaddingLeftRight = 0x7f040219;
        public static final int pstsTextAllCaps = 0x7f04021a;
        public static final int pstsUnderlineColor = 0x7f04021b;
        public static final int pstsUnderlineHeight = 0x7f04021c;

        private attr() {}
    }

    public static final class drawable {
        public static final int background_tab = 0x7f080078;
        public static final int ic_dot = 0x7f08014a;

        private drawable() {}
    }

    public static final class id {
        public static final int iv_msg = 0x7f090358;
        public static final int tv_content = 0x7f090614;
        public static final int rl_view = 0x7f0904a0;

        private id() {}
    }

    public static final class string {
        public static final int app_name = 0x7f0e0053;

        private string() {}
    }

    public static final class layout {
        public static final int layout_tv = 0x7f0c01a2;

        private layout() {}
    }

    public static final class styleable {
        public static final int[] PagerSlidingTabStrip = {
            0x7f040212, 0x7f040213, 0x7f040214, 0x7f040215,
            0x7f040216, 0x7f040217, 0x7f040218, 0x7f040219,
            0x7f04021a, 0x7f04021b, 0x7f04021c
        };
        /**  <p>This symbol is the offset where the {@link com.solrovel.longshlibrary.R.attr#pstsDividerColor}
         *  attribute's value can be found in the {@link #PagerSlidingTabStrip} array.
         */
        public static final int PagerSlidingTabStrip_pstsDividerColor = 0;
        public static final int PagerSlidingTabStrip_pstsDividerPadding = 1;
        public static final int PagerSlidingTabStrip_pstsIndicatorColor = 2;
        public static final int PagerSlidingTabStrip_pstsIndicatorHeight = 3;
        public static final int PagerSlidingTabStrip_pstsScrollOffset = 4;
        public static final int PagerSlidingTabStrip_pstsShouldExpand = 5;
        public static final int PagerSlidingTabStrip_pstsTabBackground = 6;
        public static final int PagerSlidingTabStrip_pstsTabPaddingLeftRight = 7;
        public static final int PagerSlidingTabStrip_pstsTextAllCaps = 8;
        public static final int PagerSlidingTabStrip_pstsUnderlineColor = 9;
        public static final int PagerSlidingTabStrip_pstsUnderlineHeight = 10;

        private styleable() {}
    }
}
