package com.norrolor.mobilecms;

public final class R {
    public static final class anim {
        public static final int slide_in_from_bottom = 0x7f040010;
        public static final int slide_in_from_top = 0x7f040011;
        public static final int slide_out_to_bottom = 0x7f040012;
        public static final int slide_out_to_top = 0x7f040013;
    }
    public static final class attr {
        /**
         *          Color of divider when selected and unselected
         *        
         */
        public static final int dividerColor = 0x7f010007;
        /**
         *          Drawable to use when drawing dividers in between tabs.
         *        
         */
        public static final int dividerDrawable = 0x7f01000a;
        /**
         *          Space to put above the dividers
         *        
         */
        public static final int dividerMarginBottom = 0x7f010009;
        /**
         *          Space to put below the dividers
         *        
         */
        public static final int dividerMarginTop = 0x7f010008;
        /**
         *          Duration that the indicators stay present for before fading out
         *        
         */
        public static final int fadeOutDelay = 0x7f010000;
        /**
         *          Duration of fade animation of indicators
         *        
         */
        public static final int fadeOutDuration = 0x7f010001;
        /**
         *          Color of unselected lines
         *        
         */
        public static final int lineColor = 0x7f010003;
        /**
         *          Color of selected line
         *        
         */
        public static final int lineColorSelected = 0x7f010004;
        /**
         *          Height of unselected lines
         *        
         */
        public static final int lineHeight = 0x7f010005;
        /**
         *          Height of selected line
         *        
         */
        public static final int lineHeightSelected = 0x7f010006;
        /**
         *          Color of selected text
         *        
         */
        public static final int textColorSelected = 0x7f010002;
        /**
         *          outside offset of tabs
         *        
         */
        public static final int outsideOffset = 0x7f01000b;
        /**
         *        手势滑动View的背景色
         *        
         */
        public static final int myptrAdapterViewBackground = 0x7f01000c;
        /**
         *        顶部区域的背景色
         *        
         */
        public static final int myptrHeaderBackground = 0x7f01000d;
        public static final int myptrHeaderTextColor = 0x7f01000e;
        public static final int myptrHeaderSubTextColor = 0x7f01000f;
        public static final int myptrMode = 0x7f010010;
        /**
         *        显示头部布局区域文字
         *        
         */
        public static final int myptrShowIndicator = 0x7f010011;
        /**
         *        设置进度条的显示图片
         *        
         */
        public static final int myptrDrawable = 0x7f010012;
        /**
         *        设置头部区域显示箭头图片
         *        
         */
        public static final int myptrDrawableTop = 0x7f010013;
        public static final int myptrDrawableBottom = 0x7f010014;
        public static final int myptrOverScroll = 0x7f010015;
        /**
         *        设置主标题文字的样式
         *        
         */
        public static final int myptrHeaderTextAppearance = 0x7f010016;
        /**
         * Specify a style resource to use for the child TextView
         *        设置副标题文字的样式
         *        
         */
        public static final int myptrSubHeaderTextAppearance = 0x7f010017;
        /**
         *Sets which animation to use when scrolling the Heard auto load
         *        
         */
        public static final int myptrAnimationStyle = 0x7f010018;
    }
    public static final class dimen {
        public static final int actionbar_height = 0x7f060000;
        public static final int actionbar_item_height = 0x7f060001;
        public static final int actionbar_item_width = 0x7f060002;
        public static final int header_footer_internal_padding = 0x7f060008;
        public static final int header_footer_left_right_padding = 0x7f060006;
        public static final int header_footer_top_bottom_padding = 0x7f060007;
        public static final int indicator_corner_radius = 0x7f060004;
        public static final int indicator_internal_padding = 0x7f060005;
        public static final int indicator_right_padding = 0x7f060003;
    }
    public static final class drawable {
        public static final int arrow_down = 0x7f02000d;
        public static final int arrow_up = 0x7f02000e;
        public static final int default_ptr_flip_bottom = 0x7f020019;
        public static final int default_ptr_flip_top = 0x7f02001a;
        public static final int default_ptr_rotate = 0x7f02001b;
        public static final int ic_launcher=0x7f02002b;
        public static final int indicator_bg_bottom = 0x7f02002d;
        public static final int indicator_bg_top = 0x7f02002e;
    }
    public static final class id {
        public static final int both = 0x7f050003;
        public static final int disabled = 0x7f050000;
        public static final int flip = 0x7f050005;
        public static final int pullDownFromTop=0X7f050001;
        public static final int pullUpFromBottom=0X7f050002;
        public static final int pull_to_refresh_image = 0x7f050082;
        public static final int pull_to_refresh_progress = 0x7f050083;
        public static final int pull_to_refresh_sub_text = 0x7f050085;
        public static final int pull_to_refresh_text = 0x7f050084;
        public static final int rotate = 0x7f050004;
    }
    public static final class layout {
        public static final int pull_to_refresh_header = 0x7f030018;
    }
    public static final class string {
        public static final int app_name = 0x7f070000;
        public static final int pull_to_refresh_from_bottom_pull_label = 0x7f070004;
        public static final int pull_to_refresh_from_bottom_refreshing_label = 0x7f070006;
        public static final int pull_to_refresh_from_bottom_release_label = 0x7f070005;
        public static final int pull_to_refresh_pull_label = 0x7f070001;
        public static final int pull_to_refresh_refreshing_label = 0x7f070003;
        public static final int pull_to_refresh_release_label = 0x7f070002;
    }
    public static final class style {
        public static final int AppBaseTheme = 0x7f080000;
        public static final int AppTheme = 0x7f080001;
    }
    public static final class styleable {
        public static final int[] PullToRefresh={
            0x7f01000c, 0x7f01000d, 0x7f01000e, 0x7f01000f,
            0x7f010010, 0x7f010011, 0x7f010012, 0x7f010013,
            0x7f010014, 0x7f010015, 0x7f010016, 0x7f010017,
            0x7f010018 };
        public static final int[] ViewPagerExtensions={
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
            0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007,
            0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b };
        public static final int PullToRefresh_myptrAdapterViewBackground = 0;
        public static final int PullToRefresh_myptrAnimationStyle = 12;
        public static final int PullToRefresh_myptrDrawable = 6;
        public static final int PullToRefresh_myptrDrawableBottom = 8;
        public static final int PullToRefresh_myptrDrawableTop = 7;
        public static final int PullToRefresh_myptrHeaderBackground = 1;
        public static final int PullToRefresh_myptrHeaderSubTextColor = 3;
        public static final int PullToRefresh_myptrHeaderTextAppearance = 10;
        public static final int PullToRefresh_myptrHeaderTextColor = 2;
        public static final int PullToRefresh_myptrMode = 4;
        public static final int PullToRefresh_myptrOverScroll = 9;
        public static final int PullToRefresh_myptrShowIndicator = 5;
        public static final int PullToRefresh_myptrSubHeaderTextAppearance = 11;
        public static final int ViewPagerExtensions_dividerColor = 7;
        public static final int ViewPagerExtensions_dividerDrawable = 10;
        public static final int ViewPagerExtensions_dividerMarginBottom = 9;
        public static final int ViewPagerExtensions_dividerMarginTop = 8;
        public static final int ViewPagerExtensions_fadeOutDelay = 0;
        public static final int ViewPagerExtensions_fadeOutDuration = 1;
        public static final int ViewPagerExtensions_lineColor = 3;
        public static final int ViewPagerExtensions_lineColorSelected = 4;
        public static final int ViewPagerExtensions_lineHeight = 5;
        public static final int ViewPagerExtensions_lineHeightSelected = 6;
        public static final int ViewPagerExtensions_outsideOffset = 11;
        public static final int ViewPagerExtensions_textColorSelected = 2;
    }
}
