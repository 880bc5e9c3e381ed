package app.resources;

/**
 * Fields are static and not final, so each read fetches the current value, and they cannot serve
 * as switch case labels; compare with if/else instead.
 */
public abstract class ViewIds {
    /**
     * The upper-lettered names form one run, from viewIdUpperA to viewIdUpperZ.
     */
    public static int viewIdUpperA = 2131362399;
    public static int viewIdUpperB = 2131362403;
    public static int viewIdUpperC = 2131362404;
    public static int viewIdUpperD = 2131362521;
    public static int viewIdUpperE = 2131362549;
    public static int viewIdUpperF = 2131362551;
    public static int viewIdUpperG = 2131362553;
    public static int viewIdUpperH = 2131362557;
    public static int viewIdUpperI = 2131362578;
    public static int viewIdUpperJ = 2131362592;
    public static int viewIdUpperK = 2131362593;
    public static int viewIdUpperL = 2131362594;
    public static int viewIdUpperM = 2131362595;
    public static int viewIdUpperN = 2131362616;
    public static int viewIdUpperO = 2131362664;
    public static int viewIdUpperP = 2131362676;
    public static int viewIdUpperQ = 2131362725;
    public static int viewIdUpperR = 2131362777;
    public static int viewIdUpperS = 2131362793;
    public static int viewIdUpperT = 2131362815;
    public static int viewIdUpperU = 2131362917;
    public static int viewIdUpperV = 2131362927;
    public static int viewIdUpperW = 2131362945;
    public static int viewIdUpperX = 2131363046;
    public static int viewIdUpperY = 2131363075;
    public static int viewIdUpperZ = 2131363076;
    /**
     * Each lower-lettered name pairs with a 0-suffixed name, viewIdA with viewIdA0; the two are
     * distinct fields with different values.
     */
    public static int viewIdA = 2131361871;
    public static int viewIdA0 = 2131363077;
    public static int viewIdB = 2131361902;
    public static int viewIdB0 = 2131363079;
    public static int viewIdC = 2131361903;
    public static int viewIdC0 = 2131363148;
    public static int viewIdD = 2131361950;
    public static int viewIdD0 = 2131363205;
    public static int viewIdE = 2131361958;
    public static int viewIdE0 = 2131363217;
    public static int viewIdF = 2131361975;
    public static int viewIdF0 = 2131363236;
    public static int viewIdG = 2131362004;
    public static int viewIdG0 = 2131363240;
    public static int viewIdH = 2131362009;
    public static int viewIdH0 = 2131363241;
    public static int viewIdI = 2131362012;
    public static int viewIdI0 = 2131363249;
    public static int viewIdJ = 2131362044;
    public static int viewIdJ0 = 2131363320;
    public static int viewIdK = 2131362048;
    public static int viewIdK0 = 2131363327;
    public static int viewIdL = 2131362158;
    public static int viewIdL0 = 2131363329;
    public static int viewIdM = 2131362180;
    public static int viewIdM0 = 2131363352;
    public static int viewIdN = 2131362186;
    public static int viewIdN0 = 2131363391;
    public static int viewIdO = 2131362241;
    public static int viewIdO0 = 2131363397;
    public static int viewIdP = 2131362242;
    public static int viewIdP0 = 2131363440;
    public static int viewIdQ = 2131362257;
    public static int viewIdQ0 = 2131363443;
    public static int viewIdR = 2131362258;
    public static int viewIdR0 = 2131363449;
    public static int viewIdS = 2131362260;
    public static int viewIdS0 = 2131363450;
    public static int viewIdT = 2131362318;
    public static int viewIdT0 = 2131363452;
    public static int viewIdU = 2131362319;
    public static int viewIdU0 = 2131363453;
    public static int viewIdV = 2131362340;
    public static int viewIdV0 = 2131363456;
    public static int viewIdW = 2131362341;
    public static int viewIdW0 = 2131363461;
    public static int viewIdX = 2131362343;
    public static int viewIdX0 = 2131363462;
    /**
     * Y and Z have no 0-suffixed partner.
     */
    public static int viewIdY = 2131362365;
    public static int viewIdZ = 2131362380;
    public static int actionButton = 2131366402;
    public static int startIcon = 2131366403;
    public static int endIcon = 2131366404;
    public static int labelText = 2131366405;
    public static int leftView = 2131366406;
    public static int divider = 2131366407;
    public static int image = 2131366408;
    public static int cardTitle = 2131366409;
    public static int caption = 2131366410;
    public static int label = 2131366411;
    public static int value = 2131366412;
    public static int iconButton = 2131366400;
    public static int toolbarIcon = 2131366415;
    public static int toolbarLabel = 2131366416;
    public static int itemImage = 2131366417;
    public static int itemTitle = 2131366418;
    public static int itemButton = 2131366419;
    public static int iconView = 2131366420;
    public static int itemSubtitle = 2131366421;
    public static int titleText = 2131366422;
    public static int subtitleText = 2131366423;
    public static int inputEdit = 2131366424;
    public static int inputLayout = 2131366425;
    public static int leadingIcon = 2131366426;
    public static int primaryText = 2131366427;
    public static int secondaryText = 2131366428;
    public static int cardIcon = 2131366436;
    public static int cardBadge = 2131366437;
    public static int cardSubtitle = 2131366438;
    public static int cardDetail = 2131366439;
    public static int cardFooter = 2131366440;
    public static int primaryContent = 2131366441;
    public static int secondLabel = 2131366442;
    public static int thirdLabel = 2131366443;
    public static int fourthLabel = 2131366444;
    public static int labelImage = 2131366445;
    public static int fifthLabel = 2131366446;
    public static int recyclerView = 2131366451;
    public static int button = 2131366452;
    public static int message = 2131366453;
    public static int title = 2131366454;
    public static int rowTitle = 2131366470;
    public static int rowButton = 2131366471;
    public static int rowIcon = 2131366472;
    public static int confirmButton = 2131366473;
    public static int backButton = 2131366474;
    public static int toolbarButton = 2131366475;
    public static int toolbarContainer = 2131366476;
    public static int toolbarEndIcon = 2131366477;
    public static int primaryButton = 2131366478;
    public static int icon = 2131366479;
    public static int secondaryButton = 2131366480;
    public static int heading = 2131366483;
    public static int header = 2131366701;
    public static int loadingList = 2131366774;
    public static int subtitle = 2131366753;
    public static int headerView = 2131366455;
    public static int loadingLayout = 2131366959;
    public static int itemDivider = 2131366979;
    public static int itemIcon = 2131366413;
    public static int closeButton = 2131366499;
    public static int itemsList = 2131366430;
    public static int recycler = 2131366980;
    public static int submitButton = 2131366981;
    public static int footer = 2131366982;
    public static int formLabel = 2131366983;
    public static int scrollView = 2131366877;
    public static int text = 2131366984;
    public static int menuButton = 2131366985;
    public static int firstTopBarButton = 2131366986;
    public static int secondTopBarButton = 2131366987;
    public static int tooltip = 2131366988;
    public static int tooltipIcon = 2131366989;
    public static int separator = 2131366990;
    public static int suggestion_text = 2131369986;
    public static int ratingStars = 2131369987;
    public static int ratingComments = 2131369988;
    public static int ratingDate = 2131369989;
    public static int ratingName = 2131369990;
    public static int ratingReadMore = 2131369991;
    public static int filterName = 2131369472;
    public static int filterSelectedOption = 2131369473;
    public static int readySectionIcon = 2131369474;
    public static int readySectionMessage = 2131369475;
}
