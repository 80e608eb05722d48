package com.app.unicaf;

public final class R {
    private R() {}

    public static final class array {
        public static final int universitiesArray = 0x7f030000;
        private array() {}
    }

    public static final class attr {
        public static final int scaleTypeOverride = 0x7f0103c4;

        private attr() {}
    }

    public static final class color {
        public static final int black = 0x7f060021;
        public static final int colorAccent = 0x7f060032;
        public static final int colorPrimary = 0x7f060033;
        public static final int colorPrimaryDark = 0x7f060034;
        public static final int notifGreen = 0x7f0602fb;
        public static final int purple_200 = 0x7f060307;
        public static final int purple_500 = 0x7f060308;
        public static final int purple_700 = 0x7f060309;
        public static final int teal_200 = 0x7f060316;
        public static final int teal_700 = 0x7f060317;
        public static final int white = 0x7f06031a;

        private color() {}
    }

    public static final class dimen {
        public static final int actionBarElevation = 0x7f070051;
        public static final int buttonHeight = 0x7f070055;
        public static final int elevationOffsetHorizontal = 0x7f070094;
        public static final int elevationOffsetVertical = 0x7f070095;
        public static final int notifButtonSize = 0x7f07030b;
        public static final int notifMinHeight = 0x7f07030c;
        public static final int paddingButtonList = 0x7f07031c;
        public static final int paddingHorizontal = 0x7f07031d;
        public static final int paddingHorizontalInner = 0x7f07031e;
        public static final int paddingHorizontalOuter = 0x7f07031f;
        public static final int paddingVertical = 0x7f070320;
        public static final int paddingVerticalInner = 0x7f070321;
        public static final int rounding = 0x7f070322;
        public static final int rounding_small = 0x7f070323;
        public static final int uniButtonAndImgHeight = 0x7f070331;
        public static final int uniElevation = 0x7f070332;
        public static final int uniImgHeight = 0x7f070333;

        private dimen() {}
    }

    public static final class drawable {
        public static final int button_ljmu = 0x7f080081;
        public static final int button_logged_in_ljmu = 0x7f080082;
        public static final int button_logged_in_uel = 0x7f080083;
        public static final int button_logged_in_uos = 0x7f080084;
        public static final int button_logged_in_uu = 0x7f080085;
        public static final int button_logged_in_uu_fr = 0x7f080086;
        public static final int button_logged_in_uu_mw = 0x7f080087;
        public static final int button_logged_in_uu_ug = 0x7f080088;
        public static final int button_logged_in_uu_zm = 0x7f080089;
        public static final int button_uel = 0x7f08008a;
        public static final int button_uos = 0x7f08008b;
        public static final int button_uu = 0x7f08008c;
        public static final int button_uu_fr = 0x7f08008d;
        public static final int button_uu_mw = 0x7f08008e;
        public static final int button_uu_ug = 0x7f08008f;
        public static final int button_uu_zm = 0x7f080090;
        public static final int fp_background = 0x7f0800a9;
        public static final int fp_top_banner = 0x7f0800aa;
        public static final int gradients = 0x7f0800ad;
        public static final int logo_ljmu = 0x7f0800bc;
        public static final int logo_ljmu_xml = 0x7f0800bd;
        public static final int logo_marymount = 0x7f0800be;
        public static final int logo_nicosia = 0x7f0800bf;
        public static final int logo_ptd = 0x7f0800c0;
        public static final int logo_rwanda = 0x7f0800c1;
        public static final int logo_south_wales = 0x7f0800c2;
        public static final int logo_south_wales_346_130 = 0x7f0800c3;
        public static final int logo_st_mark_st_john = 0x7f0800c4;
        public static final int logo_suffolk = 0x7f0800c5;
        public static final int logo_uel = 0x7f0800c6;
        public static final int logo_uu = 0x7f0800c7;
        public static final int notifications_24px = 0x7f08010e;
        public static final int notifications_solid_24px = 0x7f08010f;
        public static final int oval = 0x7f080111;
        public static final int placeholder_16x6 = 0x7f080112;
        public static final int refresh_24px = 0x7f080113;
        public static final int rounded_bottom_corner_bg = 0x7f080114;
        public static final int rounded_corner_bg = 0x7f080115;
        public static final int rounded_rectangle = 0x7f080116;
        public static final int rounded_rectangle_small = 0x7f080117;
        public static final int unicaf_logo = 0x7f08011b;

        private drawable() {}
    }

    public static final class id {
        public static final int actionBar = 0x7f090031;
        public static final int actionBarNotifications = 0x7f090032;
        public static final int appTitle = 0x7f090056;
        public static final int backgroundImg = 0x7f09005e;
        public static final int banner = 0x7f09005f;
        public static final int buttonDebug1 = 0x7f090070;
        public static final int constraintTemplate = 0x7f09008d;
        public static final int dummy_view = 0x7f0900b9;
        public static final int fragmentContainerView = 0x7f0900d8;
        public static final int frontPageText = 0x7f0900da;
        public static final int imageView = 0x7f0900f2;
        public static final int linearLayout = 0x7f090107;
        public static final int loadingSpinner = 0x7f09010a;
        public static final int noNotificationsText = 0x7f090156;
        public static final int notifDivider = 0x7f09015c;
        public static final int notifImg = 0x7f09015d;
        public static final int notifText = 0x7f09015e;
        public static final int notifTitle = 0x7f09015f;
        public static final int notificationImg = 0x7f090160;
        public static final int notificationLayout = 0x7f090161;
        public static final int notificationTexts = 0x7f090162;
        public static final int notifications = 0x7f090166;
        public static final int refresh = 0x7f090194;
        public static final int returnToMainMenu = 0x7f090196;
        public static final int rvNotifications = 0x7f09019f;
        public static final int swipeRefreshLayout = 0x7f0901e0;
        public static final int timeDeltaLabelText = 0x7f090200;
        public static final int timeDeltaLayout = 0x7f090201;
        public static final int toolbar = 0x7f090206;
        public static final int topCrop = 0x7f090208;
        public static final int topCropStretch = 0x7f090209;
        public static final int underBannerContainer = 0x7f090215;
        public static final int uniButton = 0x7f090216;
        public static final int uniRowLayout = 0x7f090217;
        public static final int universitiesContainer = 0x7f090219;
        public static final int universitiesGrid = 0x7f09021a;
        public static final int universitiesRV = 0x7f09021b;
        public static final int universityLayout = 0x7f09021c;

        private id() {}
    }

    public static final class layout {
        public static final int activity_main = 0x7f0c001d;
        public static final int activity_notifications = 0x7f0c001e;
        public static final int dummy_view = 0x7f0c0031;
        public static final int fragment_front_page = 0x7f0c0032;
        public static final int fragment_universities = 0x7f0c0033;
        public static final int fragment_view_university = 0x7f0c0034;
        public static final int notification_item = 0x7f0c006a;
        public static final int universities_row = 0x7f0c007d;
        public static final int university = 0x7f0c007e;

        private layout() {}
    }

    public static final class menu {
        public static final int default_menu = 0x7f0e0000;
        public static final int view_university_menu = 0x7f0e0001;

        private menu() {}
    }

    public static final class mipmap {
        public static final int ic_launcher = 0x7f0f0000;
        public static final int ic_launcher_background = 0x7f0f0001;
        public static final int ic_launcher_foreground = 0x7f0f0002;
        public static final int ic_launcher_round = 0x7f0f0003;

        private mipmap() {}
    }

    public static final class string {
        public static final int api_url = 0x7f12001c;
        public static final int app_name = 0x7f12001d;
        public static final int base_url = 0x7f12001f;
        public static final int before = 0x7f120020;
        public static final int default_description = 0x7f12003e;
        public static final int default_start_date = 0x7f12003f;
        public static final int default_title = 0x7f120040;
        public static final int error = 0x7f120042;
        public static final int front_page_text = 0x7f12004c;
        public static final int last_7_days = 0x7f120050;
        public static final int new_notifications_empty = 0x7f1200bb;
        public static final int notifications = 0x7f1200be;
        public static final int notifications_empty = 0x7f1200bf;
        public static final int redirect_message = 0x7f1200c8;
        public static final int redirect_title = 0x7f1200c9;
        public static final int refresh = 0x7f1200ca;
        public static final int return_to_menu = 0x7f1200cb;
        public static final int select_uni = 0x7f1200d0;
        public static final int shared_preferences_university_data = 0x7f1200d1;
        public static final int today = 0x7f1200d5;
        public static final int yesterday = 0x7f1200d6;

        private string() {}
    }

    public static final class style {
        public static final int CustomAlertDialog = 0x7f130122;
        public static final int Theme_UnicafDynamicApp = 0x7f130277;
        public static final int ToolbarTheme = 0x7f1302ea;

        private style() {}
    }

    public static final class styleable {
        public static final int CustomImageView_scaleTypeOverride = 0;
        public static final int[] CustomImageView = { 0x7f0103c4 };

        private styleable() {}
    }

    public static final class xml {
        public static final int backup_rules = 0x7f150000;
        public static final int data_extraction_rules = 0x7f150001;

        private xml() {}
    }
}
