package com.welvavo.android.womenshealthscreening;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class anim {
        public static final int disappear=0x7f040000;
        public static final int grow_from_bottom=0x7f040001;
        public static final int grow_from_bottomleft_to_topright=0x7f040002;
        public static final int grow_from_bottomright_to_topleft=0x7f040003;
        public static final int grow_from_top=0x7f040004;
        public static final int grow_from_topleft_to_bottomright=0x7f040005;
        public static final int grow_from_topright_to_bottomleft=0x7f040006;
        public static final int pump_bottom=0x7f040007;
        public static final int pump_top=0x7f040008;
        public static final int rail=0x7f040009;
        public static final int shrink_from_bottom=0x7f04000a;
        public static final int shrink_from_bottomleft_to_topright=0x7f04000b;
        public static final int shrink_from_bottomright_to_topleft=0x7f04000c;
        public static final int shrink_from_top=0x7f04000d;
        public static final int shrink_from_topleft_to_bottomright=0x7f04000e;
        public static final int shrink_from_topright_to_bottomleft=0x7f04000f;
        public static final int slide_in_from_bottom=0x7f040010;
        public static final int slide_in_from_top=0x7f040011;
        public static final int slide_out_to_bottom=0x7f040012;
        public static final int slide_out_to_top=0x7f040013;
    }
    public static final class attr {
        //ViewPagerExtension
        public static final int fadeOutDelay=0x7f010000;
        public static final int fadeOutDuration=0x7f010001;
        public static final int textColorSelected=0x7f010002;
        public static final int lineColor=0x7f010003;
        public static final int lineColorSelected=0x7f010004;
        public static final int lineHeight=0x7f010005;
        public static final int lineHeightSelected=0x7f010006;
        public static final int dividerColor=0x7f010007;
        public static final int dividerMarginTop=0x7f010008;
        public static final int dividerMarginBottom=0x7f010009;
        public static final int dividerDrawable=0x7f01000a;
        public static final int outsideOffset=0x7f01000b;

        //PullToRefresh
        public static final int myptrAdapterViewBackground=0x7f01000c;
        public static final int myptrHeaderBackground=0x7f01000d;
        public static final int myptrHeaderTextColor=0x7f01000e;
        public static final int myptrHeaderSubTextColor=0x7f01000f;
        public static final int myptrMode=0x7f010010;
        public static final int myptrShowIndicator=0x7f010011;
        public static final int myptrDrawable=0x7f010012;
        public static final int myptrDrawableTop = 0x7f010013;
        public static final int myptrDrawableBottom = 0x7f010014;
        public static final int myptrOverScroll = 0x7f010015;
        public static final int myptrHeaderTextAppearance = 0x7f010016;
        public static final int myptrSubHeaderTextAppearance = 0x7f010017;
        public static final int myptrAnimationStyle = 0x7f010018;

        public static final int typeface=0x7f010019;
    }
    public static final class color {
        public static final int background=0x7f090000;
        public static final int hs_toggle_btn_bg_selected=0x7f090001;
        public static final int record_btn_bg_selected=0x7f090002;
    }
    public static final class dimen {
        public static final int actionbar_height=0x7f060000;
        public static final int actionbar_item_height=0x7f060001;
        public static final int actionbar_item_width=0x7f060002;
        public static final int indicator_right_padding=0x7f060003;
        public static final int indicator_corner_radius=0x7f060004;
        public static final int indicator_internal_padding=0x7f060005;
        public static final int header_footer_left_right_padding=0x7f060006;
        public static final int header_footer_top_bottom_padding=0x7f060007;
        public static final int header_footer_internal_padding=0x7f060008;
        public static final int activity_horizontal_margin = 0x7f060009;
        public static final int activity_vertical_margin = 0x7f06000a;
    }
    public static final class drawable {
        public static final int about_btn_active=0x7f020000;
        public static final int about_btn_background=0x7f020001;
        public static final int about_btn_inactive=0x7f020002;
        public static final int about_on=0x7f020003;
        public static final int action_item_btn=0x7f020004;
        public static final int action_item_selected=0x7f020005;
        public static final int add_btn_active=0x7f020006;
        public static final int add_btn_background=0x7f020007;
        public static final int add_btn_inactive=0x7f020008;
        public static final int ads=0x7f020009;
        public static final int agmo_logo=0x7f02000a;
        public static final int appname=0x7f02000b;
        public static final int arrow=0x7f02000c;
        public static final int arrow_down=0x7f02000d;
        public static final int arrow_up=0x7f02000e;
        public static final int back_btn=0x7f02000f;
        public static final int back_btn_active=0x7f020010;
        public static final int back_btn_inactive=0x7f020011;
        public static final int bg=0x7f020012;
        public static final int changepass_btn_active=0x7f020013;
        public static final int changepass_btn_background=0x7f020014;
        public static final int changepass_btn_inactive=0x7f020015;
        public static final int clear_btn_active=0x7f020016;
        public static final int clear_btn_background=0x7f020017;
        public static final int clear_btn_inactive=0x7f020018;
        public static final int default_ptr_flip_bottom=0x7f020019;
        public static final int default_ptr_flip_top=0x7f02001a;
        public static final int default_ptr_rotate=0x7f02001b;
        public static final int delete_icon=0x7f02001c;
        public static final int down_icon=0x7f02001d;
        public static final int feedback_btn_active=0x7f02001e;
        public static final int feedback_btn_background=0x7f02001f;
        public static final int feedback_btn_inactive=0x7f020020;
        public static final int gray_btn_active=0x7f020021;
        public static final int gray_btn_background=0x7f020022;
        public static final int gray_btn_inactive=0x7f020023;
        public static final int gray_time_icon=0x7f020024;
        public static final int history_active=0x7f020025;
        public static final int history_inactive=0x7f020026;
        public static final int home_active=0x7f020027;
        public static final int home_inactive=0x7f020028;
        public static final int hs_toggle_btn_off_bg=0x7f020029;
        public static final int hs_toggle_btn_on_bg=0x7f02002a;
        public static final int ic_launcher=0x7f02002b;
        public static final int icon=0x7f02002c;
        public static final int indicator_bg_bottom=0x7f02002d;
        public static final int indicator_bg_top=0x7f02002e;
        public static final int navi_bg=0x7f02002f;
        public static final int next_btn_active=0x7f020030;
        public static final int next_btn_background=0x7f020031;
        public static final int next_btn_inactive=0x7f020032;
        public static final int note_btn_active=0x7f020033;
        public static final int note_btn_background=0x7f020034;
        public static final int note_btn_inactive=0x7f020035;
        public static final int notes_active=0x7f020036;
        public static final int notes_inactive=0x7f020037;
        public static final int off_btn_active=0x7f020038;
        public static final int off_btn_inactive=0x7f020039;
        public static final int on_btn_active=0x7f02003a;
        public static final int on_btn_inactive=0x7f02003b;
        public static final int paper_bg=0x7f02003c;
        public static final int password_box=0x7f02003d;
        public static final int pink_btn_active=0x7f02003e;
        public static final int pink_btn_background=0x7f02003f;
        public static final int pink_btn_inactive=0x7f020040;
        public static final int pink_time_icon=0x7f020041;
        public static final int popup=0x7f020042;
        public static final int prev_btn_active=0x7f020043;
        public static final int prev_btn_background=0x7f020044;
        public static final int prev_btn_inactive=0x7f020045;
        public static final int record_active=0x7f020046;
        public static final int record_btn_background=0x7f020047;
        public static final int record_inactive=0x7f020048;
        public static final int review_btn_active=0x7f020049;
        public static final int review_btn_background=0x7f02004a;
        public static final int review_btn_inactive=0x7f02004b;
        public static final int setting_active=0x7f02004c;
        public static final int setting_inactive=0x7f02004d;
        public static final int share_btn_active=0x7f02004e;
        public static final int share_btn_background=0x7f02004f;
        public static final int share_btn_inactive=0x7f020050;
        public static final int tabbar_bg=0x7f020051;
        public static final int textbox_bg=0x7f020052;
    }
    public static final class id {
        public static final int action_settings=0x7f050086;
        public static final int adLayout=0x7f050063;
        public static final int appName=0x7f05007c;
        public static final int arrow=0x7f05006f;
        public static final int arrow_down=0x7f050081;
        public static final int arrow_up=0x7f050080;
        public static final int both=0x7f050003;
        public static final int bottomBar=0x7f05000b;
        public static final int bottomLine=0x7f05006d;
        public static final int bpmLast=0x7f050034;
        public static final int bpmNext=0x7f050037;
        public static final int bpm_result=0x7f050036;
        public static final int bpm_resultRoot=0x7f050035;
        public static final int btn_cancel=0x7f050065;
        public static final int btn_continue=0x7f050066;
        public static final int company_logo=0x7f050015;
        public static final int date=0x7f050067;
        public static final int dateText=0x7f050009;
        public static final int disabled=0x7f050000;
        public static final int editText1=0x7f050019;
        public static final int editTextUnit1=0x7f050018;
        public static final int fastingBloodSugar=0x7f05003a;
        public static final int fastingGlucose=0x7f05003f;
        public static final int fastingSerumLipids=0x7f05006c;
        public static final int fbs_fg=0x7f050029;
        public static final int flip=0x7f050005;
        public static final int fslLast=0x7f050047;
        public static final int fslNext=0x7f050052;
        public static final int fslResultIcon=0x7f050049;
        public static final int fslResultTitle=0x7f05004a;
        public static final int fsl_resultRoot=0x7f050048;
        public static final int glucose1=0x7f05003d;
        public static final int glucose2=0x7f050040;
        public static final int glucoseToleranceTests=0x7f05003e;
        public static final int gtt_1h=0x7f05002b;
        public static final int gtt_2h=0x7f05002c;
        public static final int gtt_fg=0x7f05002a;
        public static final int ha1c=0x7f05002d;
        public static final int haemoglobin=0x7f050044;
        public static final int haemoglobinValue=0x7f050045;
        public static final int hdlCho=0x7f05001f;
        public static final int hdlCholesterolRoot=0x7f05004c;
        public static final int hourPostGlucose1=0x7f050041;
        public static final int image=0x7f050064;
        public static final int itemDate=0x7f05006a;
        public static final int itemType=0x7f05006b;
        public static final int iv_icon=0x7f050006;
        public static final int lastDateBtn=0x7f050017;
        public static final int lastDateText=0x7f050060;
        public static final int last_date_part=0x7f05001b;
        public static final int ldlCho=0x7f050020;
        public static final int ldlCholesterolRoot=0x7f05004d;
        public static final int listView=0x7f050024;
        public static final int mamLast=0x7f050032;
        public static final int mamNext=0x7f050033;
        public static final int navibar=0x7f050011;
        public static final int nextBtn=0x7f05000f;
        public static final int nextText=0x7f050010;
        public static final int next_date_part=0x7f050070;
        public static final int notes=0x7f050068;
        public static final int nowText=0x7f05000e;
        public static final int optionBtn=0x7f050073;
        public static final int password=0x7f050062;
        public static final int postGlucose1=0x7f050042;
        public static final int postGlucose2=0x7f050043;
        public static final int poweredBy=0x7f050014;
        public static final int prevBtn=0x7f05000d;
        public static final int prevText=0x7f05000c;
        public static final int psLast=0x7f050030;
        public static final int psNext=0x7f050031;
        public static final int pullDownFromTop=0x7f050001;
        public static final int pullUpFromBottom=0x7f050002;
        public static final int pull_to_refresh_image=0x7f050082;
        public static final int pull_to_refresh_progress=0x7f050083;
        public static final int pull_to_refresh_sub_text=0x7f050085;
        public static final int pull_to_refresh_text=0x7f050084;
        public static final int ratioCho=0x7f050023;
        public static final int relativeRoot=0x7f050008;
        public static final int reminderDate=0x7f050076;
        public static final int reminder_part=0x7f050078;
        public static final int resultIcon=0x7f05003b;
        public static final int resultTitle=0x7f05003c;
        public static final int rotate=0x7f050004;
        public static final int saveBtn=0x7f050069;
        public static final int sbeLast=0x7f05002e;
        public static final int sbeNext=0x7f05002f;
        public static final int scroller=0x7f05007e;
        public static final int selectedAlpha=0x7f05006e;
        public static final int sleLast=0x7f050038;
        public static final int sleNext=0x7f050046;
        public static final int sle_resultRoot=0x7f050039;
        public static final int tableRow1=0x7f050013;
        public static final int tableRow1_1=0x7f050071;
        public static final int tableRow1_2=0x7f050072;
        public static final int tableRow1_3=0x7f050074;
        public static final int tableRow1_4=0x7f050075;
        public static final int tableRow1_5=0x7f050077;
        public static final int tableRow2=0x7f05001c;
        public static final int tableRow3=0x7f05001d;
        public static final int testName=0x7f05005f;
        public static final int title=0x7f05007d;
        public static final int titleBar=0x7f05001a;
        public static final int title_text=0x7f050061;
        public static final int toggleBtnOff1=0x7f05007b;
        public static final int toggleBtnOn1=0x7f05007a;
        public static final int toggleGroup=0x7f050079;
        public static final int totalCho=0x7f05001e;
        public static final int totalCholesterolRoot=0x7f05004b;
        public static final int totalCholesterolRoot2=0x7f050051;
        public static final int tracks=0x7f05007f;
        public static final int tri=0x7f05004f;
        public static final int triCho=0x7f050021;
        public static final int triglyceridesRoot=0x7f05004e;
        public static final int tv_title=0x7f050007;
        public static final int uc1Last=0x7f050054;
        public static final int uc1Next=0x7f050055;
        public static final int uc1btn=0x7f050025;
        public static final int uc1name=0x7f050053;
        public static final int uc2Last=0x7f050057;
        public static final int uc2Next=0x7f050058;
        public static final int uc2btn=0x7f050026;
        public static final int uc2name=0x7f050056;
        public static final int uc3Last=0x7f05005a;
        public static final int uc3Next=0x7f05005b;
        public static final int uc3btn=0x7f050027;
        public static final int uc3name=0x7f050059;
        public static final int uc4Last=0x7f05005d;
        public static final int uc4Next=0x7f05005e;
        public static final int uc4btn=0x7f050028;
        public static final int uc4name=0x7f05005c;
        public static final int versionText=0x7f050012;
        public static final int viewpager=0x7f05000a;
        public static final int vldlCho=0x7f050022;
        public static final int vldlCholesterolRoot2=0x7f050050;
        public static final int webview=0x7f050016;
    }
    public static final class layout {
        public static final int action_item=0x7f030000;
        public static final int activity_daycalendar=0x7f030001;
        public static final int activity_hs_about=0x7f030002;
        public static final int activity_hs_about_about=0x7f030003;
        public static final int activity_hs_about_notes=0x7f030004;
        public static final int activity_hs_bpm=0x7f030005;
        public static final int activity_hs_da=0x7f030006;
        public static final int activity_hs_fsl=0x7f030007;
        public static final int activity_hs_history=0x7f030008;
        public static final int activity_hs_mam=0x7f030009;
        public static final int activity_hs_notes=0x7f03000a;
        public static final int activity_hs_ps=0x7f03000b;
        public static final int activity_hs_record=0x7f03000c;
        public static final int activity_hs_selftbreast=0x7f03000d;
        public static final int activity_hs_sle=0x7f03000e;
        public static final int activity_hs_summary=0x7f03000f;
        public static final int activity_hs_uc=0x7f030010;
        public static final int activity_password=0x7f030011;
        public static final int content=0x7f030012;
        public static final int hs_history_item=0x7f030013;
        public static final int hs_note_item=0x7f030014;
        public static final int hs_record_table=0x7f030015;
        public static final int navigation_bar=0x7f030016;
        public static final int popup=0x7f030017;
        public static final int pull_to_refresh_header=0x7f030018;
        public static final int splash_screen=0x7f030019;
        public static final int sugar_level_estimation_result=0x7f03001a;
    }
    public static final class menu {
        public static final int main=0x7f0a0000;
    }
    public static final class string {
        public static final int action_settings=0x7f070007;
        public static final int app_name=0x7f070000;
        public static final int disclaimer=0x7f070009;
        public static final int hello_world=0x7f070008;
        public static final int pull_to_refresh_from_bottom_pull_label=0x7f070004;
        public static final int pull_to_refresh_from_bottom_refreshing_label=0x7f070006;
        public static final int pull_to_refresh_from_bottom_release_label=0x7f070005;
        public static final int pull_to_refresh_pull_label=0x7f070001;
        public static final int pull_to_refresh_refreshing_label=0x7f070003;
        public static final int pull_to_refresh_release_label=0x7f070002;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f080000;
        public static final int AppTheme=0x7f080001;
        public static final int HSToggleButtonOn=0x7f080002;
        public static final int HSToggleButtonOff=0x7f080003;
        public static final int HSSummaryTitle=0x7f080004;
        public static final int HSSummaryLastDate=0x7f080005;
        public static final int HSSummaryLastText=0x7f080006;
        public static final int HSSummaryNextDate=0x7f080007;
        public static final int HSSummaryNextText=0x7f080008;
        public static final int HSSummaryGrayTimeIcon=0x7f080009;
        public static final int HSSummaryPinkTimeIcon=0x7f08000a;
        public static final int HSSummaryResultIcon=0x7f08000b;
        public static final int HSSummarySeperator=0x7f08000c;
        public static final int HSRecordSeperator=0x7f08000d;
        public static final int SplashScreen=0x7f08000e;
        public static final int Animations=0x7f08000f;
        public static final int Animations_PopDownMenu=0x7f080010;
        public static final int Animations_PopDownMenu_Center=0x7f080011;
        public static final int Animations_PopDownMenu_Left=0x7f080012;
        public static final int Animations_PopDownMenu_Right=0x7f080013;
        public static final int Animations_PopDownMenu_Reflect=0x7f080014;
        public static final int Animations_PopUpMenu=0x7f080015;
        public static final int Animations_PopUpMenu_Center=0x7f080016;
        public static final int Animations_PopUpMenu_Left=0x7f080017;
        public static final int Animations_PopUpMenu_Right=0x7f080018;
        public static final int Animations_PopUpMenu_Reflect=0x7f080019;
    }
    public static final class styleable {
        /**
           ViewPagerExtension
         */
        public static final int[] ViewPagerExtensions={
                0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
                0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007,
                0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b
        };
        public static final int ViewPagerExtensions_fadeOutDelay=0;
        public static final int ViewPagerExtensions_fadeOutDuration=1;
        public static final int ViewPagerExtensions_textColorSelected=2;
        public static final int ViewPagerExtensions_lineColor=3;
        public static final int ViewPagerExtensions_lineColorSelected=4;
        public static final int ViewPagerExtensions_lineHeight=5;
        public static final int ViewPagerExtensions_lineHeightSelected=6;
        public static final int ViewPagerExtensions_dividerColor=7;
        public static final int ViewPagerExtensions_dividerMarginTop=8;
        public static final int ViewPagerExtensions_dividerMarginBottom=9;
        public static final int ViewPagerExtensions_dividerDrawable=10;
        public static final int ViewPagerExtensions_outsideOffset=11;
        /**
            Attributes
         */
        public static final int[] TypefacedTextView={
                0x7f010019
        };
        public static final int TypefacedTextView_typeface=0;

        //PullToRefresh
        public static final int[] PullToRefresh = { 0x7f01000c, 0x7f01000d,
                0x7f01000e, 0x7f01000f, 0x7f010010, 0x7f010011, 0x7f010012,
                0x7f010013, 0x7f010014, 0x7f010015, 0x7f010016, 0x7f010017,
                0x7f010018 };
        public static final int PullToRefresh_myptrAdapterViewBackground = 0;
        public static final int PullToRefresh_myptrHeaderBackground = 1;
        public static final int PullToRefresh_myptrHeaderTextColor = 2;
        public static final int PullToRefresh_myptrHeaderSubTextColor = 3;
        public static final int PullToRefresh_myptrMode = 4;
        public static final int PullToRefresh_myptrShowIndicator = 5;
        public static final int PullToRefresh_myptrDrawable = 6;
        public static final int PullToRefresh_myptrDrawableTop = 7;
        public static final int PullToRefresh_myptrDrawableBottom = 8;
        public static final int PullToRefresh_myptrOverScroll = 9;
        public static final int PullToRefresh_myptrHeaderTextAppearance = 10;
        public static final int PullToRefresh_myptrSubHeaderTextAppearance = 11;
        public static final int PullToRefresh_myptrAnimationStyle = 12;
    }
}
