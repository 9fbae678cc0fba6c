package se.lormetec.android;

public final class R {

    private R() {
    }

    public static final class anim {
        public static final int no_change = 0x7f01002e;
        public static final int slide_down = 0x7f01002f;
        public static final int slide_up = 0x7f010030;

        private anim() {
        }
    }

    public static final class attr {
        public static final int Flag = 0x7f030000;
        public static final int Icon = 0x7f030001;
        public static final int LeftDrawable = 0x7f030002;
        public static final int RightText = 0x7f030003;
        public static final int RightTextColor = 0x7f030004;
        public static final int Subtitle = 0x7f030007;
        public static final int SubtitleSize = 0x7f030008;
        public static final int Title = 0x7f030009;
        public static final int exampleColor = 0x7f0301a5;
        public static final int exampleDimension = 0x7f0301a6;
        public static final int exampleDrawable = 0x7f0301a7;
        public static final int exampleString = 0x7f0301a8;
        public static final int flipBold = 0x7f0301ce;
        public static final int fullscreenBackgroundColor = 0x7f030201;
        public static final int fullscreenTextColor = 0x7f030202;
        public static final int useFlag = 0x7f0304c1;
        public static final int bold = 0x7f0304c2;
        public static final int countryCode = 0x7f0304c3;
        public static final int description = 0x7f0304c4;
        public static final int flag = 0x7f0304c5;
        public static final int icon = 0x7f0304c6;
        public static final int mainTitle = 0x7f0304c7;
        public static final int rightText = 0x7f0304c8;
        public static final int rightTextColor = 0x7f0304c9;
        public static final int showFlag = 0x7f0304ca;
        public static final int textSize = 0x7f0304cb;

        private attr() {
        }
    }

    public static final class color {
        public static final int Privacy_matters = 0x7f050000;
        public static final int Transparent = 0x7f050001;
        public static final int backgroundFlag = 0x7f05001f;
        public static final int black = 0x7f050024;
        public static final int black_overlay = 0x7f050025;
        public static final int buttonColor = 0x7f05002c;
        public static final int buttonColor1 = 0x7f05002d;
        public static final int button_color = 0x7f05002e;
        public static final int close_button = 0x7f050037;
        public static final int colorPrimary = 0x7f050038;
        public static final int flashback_color = 0x7f050065;
        public static final int gradient_end = 0x7f050068;
        public static final int gradient_start = 0x7f050069;
        public static final int gray_400 = 0x7f05006a;
        public static final int gray_600 = 0x7f05006b;
        public static final int light_blue_400 = 0x7f05006e;
        public static final int light_blue_600 = 0x7f05006f;
        public static final int light_blue_900 = 0x7f050070;
        public static final int light_blue_A200 = 0x7f050071;
        public static final int light_blue_A400 = 0x7f050072;
        public static final int logo_background = 0x7f050073;
        public static final int purple_200 = 0x7f050287;
        public static final int purple_500 = 0x7f050288;
        public static final int purple_700 = 0x7f050289;
        public static final int rightText = 0x7f05028a;
        public static final int show_list_color = 0x7f050291;
        public static final int status_button_disconnected_inner_bottom = 0x7f050292;
        public static final int status_button_disconnected_inner_top = 0x7f050293;
        public static final int status_button_disconnected_outer = 0x7f050294;
        public static final int status_button_inner_bottom = 0x7f050295;
        public static final int status_button_inner_top = 0x7f050296;
        public static final int status_button_outer = 0x7f050297;
        public static final int teal_200 = 0x7f05029e;
        public static final int teal_700 = 0x7f05029f;
        public static final int white = 0x7f0502a4;
        public static final int whiteTransparent = 0x7f0502a5;
        public static final int wrong_info = 0x7f0502a6;

        private color() {
        }
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 0x7f060051;
        public static final int activity_vertical_margin = 0x7f060052;
        public static final int fab_margin = 0x7f060092;
        public static final int text_margin = 0x7f0602c9;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int ad = 0x7f070079;
        public static final int ae = 0x7f07007a;
        public static final int af = 0x7f07007b;
        public static final int ag = 0x7f07007c;
        public static final int ai = 0x7f07007d;
        public static final int al = 0x7f07007e;
        public static final int am = 0x7f07007f;
        public static final int ao = 0x7f070080;
        public static final int app_background_gradient = 0x7f070081;
        public static final int app_icon_background = 0x7f070082;
        public static final int aq = 0x7f070083;
        public static final int ar = 0x7f070084;
        public static final int arrow_circle_right_24 = 0x7f070085;
        public static final int as = 0x7f070086;
        public static final int at = 0x7f070087;
        public static final int au = 0x7f070088;
        public static final int aw = 0x7f07008b;
        public static final int ax = 0x7f07008c;
        public static final int az = 0x7f07008d;
        public static final int ba = 0x7f07008e;
        public static final int background_overlay_ai = 0x7f07008f;
        public static final int backgroundgradient = 0x7f070090;
        public static final int bb = 0x7f070091;
        public static final int bd = 0x7f070092;
        public static final int be = 0x7f070093;
        public static final int bf = 0x7f070094;
        public static final int bg = 0x7f070095;
        public static final int bg_character = 0x7f070096;
        public static final int bh = 0x7f070097;
        public static final int bi = 0x7f070098;
        public static final int bj = 0x7f070099;
        public static final int bl = 0x7f07009a;
        public static final int bm = 0x7f07009b;
        public static final int bn = 0x7f07009c;
        public static final int bo = 0x7f07009d;
        public static final int br = 0x7f07009e;
        public static final int bs = 0x7f07009f;
        public static final int bt = 0x7f0700a0;
        public static final int bullet_list_circle = 0x7f0700a9;
        public static final int button_background = 0x7f0700aa;
        public static final int bv = 0x7f0700ab;
        public static final int bw = 0x7f0700ac;
        public static final int by = 0x7f0700ad;
        public static final int bz = 0x7f0700ae;
        public static final int ca = 0x7f0700af;
        public static final int cc = 0x7f0700b0;
        public static final int cd = 0x7f0700b1;
        public static final int cf = 0x7f0700b2;
        public static final int cg = 0x7f0700b3;
        public static final int ch = 0x7f0700b4;
        public static final int ci = 0x7f0700b5;
        public static final int circle_24 = 0x7f0700b6;
        public static final int ck = 0x7f0700b7;
        public static final int cl = 0x7f0700b8;
        public static final int cm = 0x7f0700b9;
        public static final int cn = 0x7f0700ba;
        public static final int co = 0x7f0700bb;
        public static final int connect_button = 0x7f0700be;
        public static final int connect_button_glow = 0x7f0700bf;
        public static final int connect_state = 0x7f0700c0;
        public static final int correctbg_background = 0x7f0700c1;
        public static final int cr = 0x7f0700c2;
        public static final int crop_16_9_24 = 0x7f0700c3;
        public static final int cu = 0x7f0700c4;
        public static final int cv = 0x7f0700c5;
        public static final int cw = 0x7f0700c6;
        public static final int cx = 0x7f0700c7;
        public static final int cy = 0x7f0700c8;
        public static final int cz = 0x7f0700c9;
        public static final int de = 0x7f0700ca;
        public static final int disconnected_button = 0x7f0700d0;
        public static final int divider = 0x7f0700d1;
        public static final int dj = 0x7f0700d2;
        public static final int dk = 0x7f0700d3;
        public static final int dm = 0x7f0700d4;
        public static final int dz = 0x7f0700d5;
        public static final int ec = 0x7f0700d6;
        public static final int ee = 0x7f0700d7;
        public static final int eg = 0x7f0700d8;
        public static final int eh = 0x7f0700d9;
        public static final int enhanced_encryption_24 = 0x7f0700da;
        public static final int er = 0x7f0700db;
        public static final int es = 0x7f0700dc;
        public static final int et = 0x7f0700dd;
        public static final int export_24 = 0x7f0700de;
        public static final int fi = 0x7f0700df;
        public static final int fj = 0x7f0700e0;
        public static final int fk = 0x7f0700e1;
        public static final int fm = 0x7f0700e2;
        public static final int fo = 0x7f0700e3;
        public static final int format_list_bulleted_24 = 0x7f0700e4;
        public static final int fr = 0x7f0700e5;
        public static final int ga = 0x7f0700e6;
        public static final int gb = 0x7f0700e7;
        public static final int gd = 0x7f0700e8;
        public static final int ge = 0x7f0700e9;
        public static final int gf = 0x7f0700ea;
        public static final int gg = 0x7f0700eb;
        public static final int gh = 0x7f0700ec;
        public static final int gi = 0x7f0700ed;
        public static final int gl = 0x7f0700ee;
        public static final int gm = 0x7f0700ef;
        public static final int gn = 0x7f0700f0;
        public static final int gp = 0x7f0700f1;
        public static final int gq = 0x7f0700f2;
        public static final int gr = 0x7f0700f3;
        public static final int gs = 0x7f0700f4;
        public static final int gt = 0x7f0700f5;
        public static final int gu = 0x7f0700f6;
        public static final int gw = 0x7f0700f7;
        public static final int gy = 0x7f0700f8;
        public static final int hamburger_menu = 0x7f0700f9;
        public static final int hk = 0x7f0700fa;
        public static final int hm = 0x7f0700fb;
        public static final int hn = 0x7f0700fc;
        public static final int hr = 0x7f0700fd;
        public static final int ht = 0x7f0700fe;
        public static final int hu = 0x7f0700ff;
        public static final int ic_baseline_logout_24 = 0x7f070101;
        public static final int ic_bitmap11 = 0x7f070102;
        public static final int ic_launcher_background = 0x7f07010c;
        public static final int ic_logo_white = 0x7f07010d;
        public static final int id = 0x7f070117;
        public static final int ie = 0x7f070118;
        public static final int il = 0x7f070119;
        public static final int im = 0x7f07011a;
        public static final int in = 0x7f07011b;
        public static final int io = 0x7f07011c;
        public static final int iq = 0x7f07011d;
        public static final int ir = 0x7f07011e;
        public static final int is = 0x7f07011f;
        public static final int it = 0x7f070120;
        public static final int je = 0x7f070121;
        public static final int jm = 0x7f070122;
        public static final int jo = 0x7f070123;
        public static final int jp = 0x7f070124;
        public static final int kg = 0x7f070125;
        public static final int kh = 0x7f070126;
        public static final int ki = 0x7f070127;
        public static final int km = 0x7f070128;
        public static final int kn = 0x7f070129;
        public static final int kp = 0x7f07012a;
        public static final int kr = 0x7f07012b;
        public static final int kw = 0x7f07012c;
        public static final int ky = 0x7f07012d;
        public static final int kz = 0x7f07012e;
        public static final int la = 0x7f07012f;
        public static final int lb = 0x7f070130;
        public static final int lc = 0x7f070131;
        public static final int li = 0x7f070132;
        public static final int line_design = 0x7f070133;
        public static final int lk = 0x7f070134;
        public static final int location_flag_icon = 0x7f070135;
        public static final int login_crop_more = 0x7f070136;
        public static final int logo_foreground = 0x7f070137;
        public static final int lr = 0x7f070138;
        public static final int ls = 0x7f070139;
        public static final int lt = 0x7f07013a;
        public static final int lu = 0x7f07013b;
        public static final int lv = 0x7f07013c;
        public static final int ly = 0x7f07013d;
        public static final int ma = 0x7f070149;
        public static final int mc = 0x7f070154;
        public static final int md = 0x7f070155;
        public static final int me = 0x7f070156;
        public static final int menu_24 = 0x7f070157;
        public static final int mf = 0x7f070158;
        public static final int mg = 0x7f070159;
        public static final int mh = 0x7f07015a;
        public static final int mk = 0x7f07015b;
        public static final int ml = 0x7f07015c;
        public static final int mm = 0x7f07015d;
        public static final int mn = 0x7f07015e;
        public static final int mo = 0x7f07015f;
        public static final int more_horiz_24 = 0x7f070160;
        public static final int mp = 0x7f070161;
        public static final int mq = 0x7f070162;
        public static final int mr = 0x7f070163;
        public static final int ms = 0x7f070164;
        public static final int mt = 0x7f070165;
        public static final int mu = 0x7f07018b;
        public static final int mv = 0x7f07018c;
        public static final int mw = 0x7f07018d;
        public static final int mx = 0x7f07018e;
        public static final int my = 0x7f07018f;
        public static final int mz = 0x7f070190;
        public static final int na = 0x7f070191;
        public static final int nc = 0x7f070193;
        public static final int ne = 0x7f070194;
        public static final int netherlands_background = 0x7f070195;
        public static final int newlogo_background = 0x7f070196;
        public static final int nf = 0x7f070197;
        public static final int ng = 0x7f070198;
        public static final int ni = 0x7f070199;
        public static final int nl = 0x7f07019a;
        public static final int no = 0x7f07019b;
        public static final int norway_background = 0x7f07019c;
        public static final int not_pressed_state_color_bottom = 0x7f07019d;
        public static final int np = 0x7f0701aa;
        public static final int nr = 0x7f0701ab;
        public static final int nu = 0x7f0701ac;
        public static final int nz = 0x7f0701ad;
        public static final int om = 0x7f0701ae;
        public static final int outline_close_24 = 0x7f0701af;
        public static final int outline_info_24 = 0x7f0701b0;
        public static final int pa = 0x7f0701b1;
        public static final int pe = 0x7f0701b2;
        public static final int pf = 0x7f0701b3;
        public static final int pg = 0x7f0701b4;
        public static final int ph = 0x7f0701b5;
        public static final int pk = 0x7f0701b6;
        public static final int pl = 0x7f0701b7;
        public static final int pm = 0x7f0701b8;
        public static final int pn = 0x7f0701b9;
        public static final int power_settings_new_24 = 0x7f0701ba;
        public static final int pr = 0x7f0701bb;
        public static final int pressed_state_color = 0x7f0701bc;
        public static final int pressed_state_color_bottom = 0x7f0701bd;
        public static final int printer_24 = 0x7f0701be;
        public static final int ps = 0x7f0701bf;
        public static final int pt = 0x7f0701c0;
        public static final int pw = 0x7f0701c1;
        public static final int py = 0x7f0701c2;
        public static final int qa = 0x7f0701c3;
        public static final int re = 0x7f0701c4;
        public static final int rippleeffect = 0x7f0701c5;
        public static final int rippleeffectstateonly = 0x7f0701c6;
        public static final int rippleeffectstateonly_bottom = 0x7f0701c7;
        public static final int ro = 0x7f0701c8;
        public static final int roundbackground = 0x7f0701c9;
        public static final int roundedcorners = 0x7f0701ca;
        public static final int roundedcorners_buttoncolor1 = 0x7f0701cb;
        public static final int roundedcornerstransparent = 0x7f0701cc;
        public static final int rs = 0x7f0701cd;
        public static final int ru = 0x7f0701ce;
        public static final int rw = 0x7f0701cf;
        public static final int sa = 0x7f0701d0;
        public static final int sb = 0x7f0701d1;
        public static final int sc = 0x7f0701d2;
        public static final int sd = 0x7f0701d3;
        public static final int se = 0x7f0701d4;
        public static final int sg = 0x7f0701d5;
        public static final int sh = 0x7f0701d6;
        public static final int sharp_ios_share_24 = 0x7f0701d7;
        public static final int si = 0x7f0701d8;
        public static final int sj = 0x7f0701d9;
        public static final int sk = 0x7f0701da;
        public static final int sl = 0x7f0701db;
        public static final int sm = 0x7f0701dc;
        public static final int sn = 0x7f0701dd;
        public static final int so = 0x7f0701de;
        public static final int sr = 0x7f0701df;
        public static final int ss = 0x7f0701e0;
        public static final int st = 0x7f0701e1;
        public static final int sv = 0x7f0701e2;
        public static final int sweden_background = 0x7f0701e3;
        public static final int sx = 0x7f0701e4;
        public static final int sy = 0x7f0701e5;
        public static final int sz = 0x7f0701e6;
        public static final int tc = 0x7f0701e7;
        public static final int td = 0x7f0701e8;
        public static final int tf = 0x7f0701ea;
        public static final int tg = 0x7f0701eb;
        public static final int th = 0x7f0701ec;
        public static final int tj = 0x7f0701ed;
        public static final int tk = 0x7f0701ee;
        public static final int tl = 0x7f0701ef;
        public static final int tm = 0x7f0701f0;
        public static final int tn = 0x7f0701f1;
        public static final int to = 0x7f0701f2;
        public static final int tr = 0x7f0701f5;
        public static final int tt = 0x7f0701f6;
        public static final int tv = 0x7f0701f7;
        public static final int tw = 0x7f0701f8;
        public static final int tz = 0x7f0701f9;
        public static final int ua = 0x7f0701fa;
        public static final int ug = 0x7f0701fb;
        public static final int um = 0x7f0701fc;
        public static final int us = 0x7f0701fd;
        public static final int usa_flag_background = 0x7f0701fe;
        public static final int uy = 0x7f0701ff;
        public static final int uz = 0x7f070200;
        public static final int va = 0x7f070201;
        public static final int vc = 0x7f070202;
        public static final int ve = 0x7f070203;
        public static final int vg = 0x7f070204;
        public static final int vi = 0x7f070205;
        public static final int vn = 0x7f070206;
        public static final int vu = 0x7f070207;
        public static final int wf = 0x7f070208;
        public static final int ws = 0x7f070209;
        public static final int xk = 0x7f07020a;
        public static final int ye = 0x7f07020b;
        public static final int za = 0x7f07020c;
        public static final int zm = 0x7f07020d;
        public static final int zw = 0x7f07020e;

        private drawable() {
        }
    }

    public static final class id {
        public static final int AuthenticatingMain = 0x7f080001;
        public static final int DashboardLoading = 0x7f080005;
        public static final int FirstFragment = 0x7f080007;
        public static final int Info_Main = 0x7f080008;
        public static final int LoadingMain = 0x7f080009;
        public static final int LocationFragment = 0x7f08000a;
        public static final int LocationScrollView = 0x7f08000b;
        public static final int PASSWORD = 0x7f08000e;
        public static final int RecyclerView = 0x7f08000f;
        public static final int STATUS_TEXT = 0x7f080014;
        public static final int SecondFragment = 0x7f080016;
        public static final int ShowLocations = 0x7f080017;
        public static final int Status_text = 0x7f080018;
        public static final int Title = 0x7f08001b;
        public static final int USERNAME = 0x7f08001c;
        public static final int YourPrivacy = 0x7f08001d;
        public static final int action_FirstFragment_to_SecondFragment = 0x7f080044;
        public static final int action_SecondFragment_to_FirstFragment = 0x7f080045;
        public static final int authenticatingMain = 0x7f080068;
        public static final int close = 0x7f08008e;
        public static final int close_info = 0x7f08008f;
        public static final int close_location = 0x7f080090;
        public static final int close_understand = 0x7f080091;
        public static final int constraintLayout = 0x7f080098;
        public static final int constraintLayout2 = 0x7f080099;
        public static final int constraintLayout3 = 0x7f08009a;
        public static final int constraintLayout4 = 0x7f08009b;
        public static final int constraintLayout5 = 0x7f08009c;
        public static final int containerFlag = 0x7f08009f;
        public static final int countryFlag = 0x7f0800a7;
        public static final int countryFlag2 = 0x7f0800a8;
        public static final int debug = 0x7f0800b0;
        public static final int device_name = 0x7f0800bc;
        public static final int dynamicFragment = 0x7f0800ce;
        public static final int excludeApplications = 0x7f0800db;
        public static final int exclude_lan = 0x7f0800dc;
        public static final int exclude_lan_switch = 0x7f0800dd;
        public static final int export = 0x7f0800e1;
        public static final int extra_menu = 0x7f0800e2;
        public static final int extra_menu_main = 0x7f0800e3;
        public static final int flashback_dashboard = 0x7f0800ef;
        public static final int icon = 0x7f080105;
        public static final int iconHolder = 0x7f080106;
        public static final int iconHolder2 = 0x7f080107;
        public static final int iconHolder3 = 0x7f080108;
        public static final int imageView = 0x7f08010e;
        public static final int imageView2 = 0x7f08010f;
        public static final int imageView3 = 0x7f080110;
        public static final int imageView5 = 0x7f080111;
        public static final int inputPassword = 0x7f080116;
        public static final int inputPasswordLayout = 0x7f080117;
        public static final int inputUsername = 0x7f080118;
        public static final int inputUsernameLayout = 0x7f080119;
        public static final int linearLayout = 0x7f08012a;
        public static final int loadingBar = 0x7f08012d;
        public static final int loadingMain = 0x7f08012e;
        public static final int loadingOverlay = 0x7f08012f;
        public static final int log_date = 0x7f080131;
        public static final int log_msg = 0x7f080132;
        public static final int nav_graph = 0x7f080172;
        public static final int progressBar = 0x7f08019e;
        public static final int rightText = 0x7f0801a6;
        public static final int selectLayout = 0x7f0801cf;
        public static final int signin = 0x7f0801d9;
        public static final int subTitle = 0x7f0801fb;
        public static final int subTitle2 = 0x7f0801fc;
        public static final int subTitle3 = 0x7f0801fd;
        public static final int textView = 0x7f080216;
        public static final int textView10 = 0x7f080217;
        public static final int textView11 = 0x7f080218;
        public static final int textView12 = 0x7f080219;
        public static final int textView13 = 0x7f08021a;
        public static final int textView2 = 0x7f08021b;
        public static final int textView3 = 0x7f08021c;
        public static final int textView4 = 0x7f08021d;
        public static final int textView5 = 0x7f08021e;
        public static final int textView6 = 0x7f08021f;
        public static final int textView7 = 0x7f080220;
        public static final int textView8 = 0x7f080221;
        public static final int textView9 = 0x7f080222;
        public static final int title = 0x7f08022e;
        public static final int title2 = 0x7f08022f;
        public static final int title3 = 0x7f080230;
        public static final int vpn_button = 0x7f08024d;
        public static final int wrong_info = 0x7f080256;
        public static final int your_privacy_matters = 0x7f080259;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_dashboard = 0x7f0b001c;
        public static final int activity_debugging_view = 0x7f0b001d;
        public static final int activity_main = 0x7f0b001e;
        public static final int flagclickableview = 0x7f0b002f;
        public static final int fragment_dashboard_extra_menu = 0x7f0b0030;
        public static final int fragment_dashboard_regular = 0x7f0b0031;
        public static final int fragment_locations = 0x7f0b0032;
        public static final int log_viewer_entry = 0x7f0b0033;
        public static final int select_list = 0x7f0b0079;

        private layout() {
        }
    }

    public static final class mipmap {
        public static final int app_icon = 0x7f0d0000;
        public static final int app_icon_foreground = 0x7f0d0001;
        public static final int app_icon_round = 0x7f0d0002;
        public static final int bg = 0x7f0d0003;
        public static final int bg_character = 0x7f0d0004;
        public static final int ic_launcher = 0x7f0d0005;
        public static final int ic_launcher_round = 0x7f0d0006;
        public static final int logo = 0x7f0d0007;
        public static final int logo_cat_gradient_2 = 0x7f0d0008;
        public static final int logo_round = 0x7f0d0009;
        public static final int newlogo = 0x7f0d000a;
        public static final int newlogo_foreground = 0x7f0d000b;
        public static final int newlogo_round = 0x7f0d000c;

        private mipmap() {
        }
    }

    public static final class navigation {
        public static final int nav_graph = 0x7f0e0000;

        private navigation() {
        }
    }

    public static final class string {
        public static final int AppDescription = 0x7f100000;
        public static final int Authenticating = 0x7f100001;
        public static final int Close = 0x7f100002;
        public static final int Loading = 0x7f100003;
        public static final int PASSWORD = 0x7f100004;
        public static final int Privacy_matters = 0x7f100005;
        public static final int USERNAME = 0x7f100006;
        public static final int action_sign_in = 0x7f100022;
        public static final int action_sign_in_short = 0x7f100023;
        public static final int app_name = 0x7f100025;
        public static final int app_name_version = 0x7f100026;
        public static final int button_login = 0x7f10002e;
        public static final int button_state_connect = 0x7f10002f;
        public static final int button_state_disconnect = 0x7f100030;
        public static final int connected_status = 0x7f10003f;
        public static final int disconnected_status = 0x7f100043;
        public static final int dummy_button = 0x7f100045;
        public static final int dummy_content = 0x7f100046;
        public static final int empty_string = 0x7f100047;
        public static final int exclude_applications = 0x7f10004a;
        public static final int first_fragment_label = 0x7f10004f;
        public static final int flashbacklogo = 0x7f100050;
        public static final int hello_blank_fragment = 0x7f100051;
        public static final int hello_first_fragment = 0x7f100052;
        public static final int hello_second_fragment = 0x7f100053;
        public static final int input_password = 0x7f100058;
        public static final int input_username = 0x7f100059;
        public static final int invalid_password = 0x7f10005a;
        public static final int invalid_username = 0x7f10005b;
        public static final int location_text = 0x7f10005d;
        public static final int log_export_error = 0x7f10005e;
        public static final int log_export_success = 0x7f10005f;
        public static final int login_failed = 0x7f100060;
        public static final int net_neutrality_awaits = 0x7f1000c3;
        public static final int next = 0x7f1000c4;
        public static final int previous = 0x7f1000cd;
        public static final int prompt_email = 0x7f1000ce;
        public static final int prompt_password = 0x7f1000cf;
        public static final int second_fragment_label = 0x7f1000d6;
        public static final int shows_the_location = 0x7f1000d8;
        public static final int title_activity_dashboard = 0x7f1000de;
        public static final int title_activity_login = 0x7f1000df;
        public static final int welcome = 0x7f1000e0;
        public static final int wrong_login = 0x7f1000e1;

        private string() {
        }
    }

    public static final class style {
        public static final int ColoredHandleTheme = 0x7f110123;
        public static final int SplashScreen_Starting = 0x7f11018f;
        public static final int ThemeOverlay_App_MaterialAlertDialog = 0x7f11027a;
        public static final int Theme_App = 0x7f11020d;
        public static final int Theme_App_AppBarOverlay = 0x7f11020e;
        public static final int Theme_App_NoActionBar = 0x7f11020f;
        public static final int Theme_App_PopupOverlay = 0x7f110210;
        public static final int Widget_Theme_App_ButtonBar_Fullscreen = 0x7f11045e;
        public static final int Widget_Theme_App_MyView = 0x7f11045f;
        public static final int roundedImageViewRounded = 0x7f110460;

        private style() {
        }
    }

    public static final class styleable {
        public static final int FlagClickableView_Flag = 0x00000000;
        public static final int FlagClickableView_Icon = 0x00000001;
        public static final int FlagClickableView_LeftDrawable = 0x00000002;
        public static final int FlagClickableView_RightText = 0x00000003;
        public static final int FlagClickableView_RightTextColor = 0x00000004;
        public static final int FlagClickableView_Subtitle = 0x00000005;
        public static final int FlagClickableView_SubtitleSize = 0x00000006;
        public static final int FlagClickableView_Title = 0x00000007;
        public static final int FlagClickableView_flipBold = 0x00000008;
        public static final int FlagClickableView_useFlag = 0x00000009;
        public static final int FlagClickableView_bold = 0x0000000a;
        public static final int FlagClickableView_countryCode = 0x0000000b;
        public static final int FlagClickableView_description = 0x0000000c;
        public static final int FlagClickableView_flag = 0x0000000d;
        public static final int FlagClickableView_icon = 0x0000000e;
        public static final int FlagClickableView_mainTitle = 0x0000000f;
        public static final int FlagClickableView_rightText = 0x00000010;
        public static final int FlagClickableView_rightTextColor = 0x00000011;
        public static final int FlagClickableView_showFlag = 0x00000012;
        public static final int FlagClickableView_textSize = 0x00000013;
        public static final int FullscreenAttrs_fullscreenBackgroundColor = 0x00000000;
        public static final int FullscreenAttrs_fullscreenTextColor = 0x00000001;
        public static final int SelectList_exampleColor = 0x00000000;
        public static final int SelectList_exampleDimension = 0x00000001;
        public static final int SelectList_exampleDrawable = 0x00000002;
        public static final int SelectList_exampleString = 0x00000003;
        public static final int[] FlagClickableView = {attr.Flag, attr.Icon, attr.LeftDrawable, attr.RightText, attr.RightTextColor, attr.Subtitle, attr.SubtitleSize, attr.Title, attr.flipBold, attr.useFlag, attr.bold, attr.countryCode, attr.description, attr.flag, attr.icon, attr.mainTitle, attr.rightText, attr.rightTextColor, attr.showFlag, attr.textSize};
        public static final int[] FullscreenAttrs = {attr.fullscreenBackgroundColor, attr.fullscreenTextColor};
        public static final int[] SelectList = {attr.exampleColor, attr.exampleDimension, attr.exampleDrawable, attr.exampleString};

        private styleable() {
        }
    }

    public static final class xml {
        public static final int backup_rules = 0x7f130000;
        public static final int data_extraction_rules = 0x7f130001;

        private xml() {
        }
    }
}
