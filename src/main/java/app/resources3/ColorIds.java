package app.resources3;

/**
 * Fields are static but not final. They are set once when the class is first initialized. Readers
 * elsewhere get the current value instead of an inlined copy, so any code can reassign them and
 * every reader sees the change.
 */
public abstract class ColorIds {
    public static int colorA;
    public static int colorB;
    public static int colorC;
    public static int colorD;
    public static int colorE;
    public static int colorF;
    public static int colorG;
    public static int colorH;
    public static int colorI;
    public static int colorJ;
    public static int colorK;
    public static int colorL;
    public static int colora;
    public static int colorb;
    public static int colorc;
    public static int colord;
    public static int colore;
    public static int colorf;
    public static int colorg;
    public static int colorh;
    public static int colori;
    public static int colorj;
    public static int colork;
    public static int colorl;
    public static int colorm;
    public static int colorn;
    public static int coloro;
    public static int colorp;
    public static int colorq;
    public static int colorr;
    public static int colors;
    public static int colort;
    public static int coloru;
    public static int colorv;
    public static int colorw;
    public static int colorx;
    public static int colory;
    public static int colorz;

    static {
        // Assignment order here does not matter, since each field is written exactly once. Because
        // the fields are not constants, they cannot be used in switch case labels or annotation
        // values.
        ColorIds.colorA = 2131100592;
        ColorIds.colorK = 2131100634;
        ColorIds.colorm = 2131100502;
        ColorIds.colorn = 2131100503;
        ColorIds.colorh = 2131099834;
        ColorIds.colori = 2131099835;
        ColorIds.colorL = 2131100636;
        ColorIds.colorj = 2131099842;
        ColorIds.colork = 2131099843;
        ColorIds.colorq = 2131100554;
        ColorIds.colorr = 2131100555;
        ColorIds.colorv = 2131100578;
        ColorIds.colorw = 2131100579;
        ColorIds.colorz = 2131100586;
        ColorIds.colorx = 2131100583;
        ColorIds.colory = 2131100584;
        ColorIds.colorI = 2131100615;
        ColorIds.colort = 2131100574;
        ColorIds.coloru = 2131100575;
        ColorIds.colorf = 2131099770;
        ColorIds.colord = 2131099714;
        ColorIds.colorg = 2131099773;
        ColorIds.colore = 2131099767;
        ColorIds.colorl = 2131099847;
        ColorIds.colorp = 2131100526;
        ColorIds.colora = 2131099677;
        ColorIds.colorc = 2131099710;
        ColorIds.colorb = 2131099705;
        ColorIds.coloro = 2131100515;
        ColorIds.colors = 2131100557;
        ColorIds.colorG = 2131100605;
        ColorIds.colorF = 2131100604;
        ColorIds.colorE = 2131100601;
        ColorIds.colorD = 2131100600;
        ColorIds.colorC = 2131100599;
        ColorIds.colorB = 2131100596;
        ColorIds.colorJ = 2131100617;
        ColorIds.colorH = 2131100612;
    }
    public static int tab_text_unselected = 2131106305;
    public static int navigation_bar = 2131106306;
    public static int ratingPrimary = 2131107840;
    public static int ratingOnPrimary = 2131107841;
    public static int ratingStarOnPrimary = 2131107842;
    public static int ratingSecondary = 2131107843;
    public static int ratingOnSecondary = 2131107844;
    public static int ratingTertiary = 2131107845;
    public static int ratingThemedAccent = 2131107846;
    public static int selectedDayColor = 2131105805;
    public static int unselectedDayColor = 2131105806;
    public static int map_radius = 2131107328;
    public static int initials_used_text = 2131107847;
    public static int bannerPlaceholder = 2131105807;
    public static int defaultHeaderColor = 2131107329;
    public static int eveningHeaderColor = 2131107330;
    public static int expiry_date_close = 2131107331;
    public static int expiry_date_normal = 2131107332;
    public static int marker_border = 2131107333;
    public static int onboarding_background_1 = 2131107334;
    public static int onboarding_background_2 = 2131107335;
    public static int onboarding_background_3 = 2131107336;
    public static int onboarding_icon_tint = 2131107337;
    public static int onboarding_text = 2131107338;
    public static int onboarding_text_alternate = 2131107339;
    public static int read_message_text = 2131107340;
    public static int refresh_indicator = 2131107341;
    public static int unread_message_text = 2131107342;
    public static int wallet_item_disabled = 2131107343;
    public static int therapist_name_unavailable = 2131107344;
    public static int therapist_name = 2131107345;
    public static int status_bar = 2131106307;
    public static int textPrimary = 2131108352;
    public static int textSecondary = 2131108353;
    public static int pendingDate = 2131108354;
    public static int expiredBadge = 2131108355;
    public static int canceledBadge = 2131108356;
    public static int alt_background = 2131105808;
    public static int primary_background = 2131105809;
    public static int loading_text = 2131105810;
    public static int dot_two = 2131105811;
    public static int dot_three = 2131105812;
    public static int dot_four = 2131105813;
    public static int dot_four_alt = 2131105814;
    public static int dot_five = 2131105815;
    public static int snackbarTextColor = 2131108357;
    public static int tabTextSelected = 2131105816;
    public static int tabTextUnselected = 2131105817;
    public static int expiryWarning = 2131106308;
    public static int expiryDefault = 2131106309;
    public static int unavailableText = 2131106310;
}
