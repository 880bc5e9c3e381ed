/*
 * Holds int resource ids as public static fields of an abstract class, which code reads by name;
 * for example ScreenMessenger passes progressDialog to its progress dialog builder. The fields are
 * not final, so they are not compile-time constants: they cannot serve as switch case labels, and
 * an assignment anywhere changes the value that every later reader sees. Nothing here computes or
 * checks a value; each field holds only the literal written beside it. Some different names hold
 * the same value and several look-alike names hold different values, so the right field must be
 * chosen by its value.
 */
package app.resources3;

/**
 * Declared abstract and holding only static fields, so it is used through its fields and is never
 * instantiated directly.
 */
public abstract class ResourceIds {


    /**
     * Each field named res followed by digits holds exactly the number in its name, e.g.
     * res2131558519 is 2131558519, so the name alone gives the value; renaming one without
     * changing its value, or the reverse, breaks that match.
     */
    public static int res2131558519 = 2131558519;
    public static int res2131558596 = 2131558596;
    public static int res2131558650 = 2131558650;
    public static int res2131558706 = 2131558706;
    public static int res2131558782 = 2131558782;

    /**
     * Within each group between blank lines the values rise from the first field to the last, e.g.
     * from 2131558521 up to 2131558783 in this group.
     */
    public static int res2131558521 = 2131558521;
    public static int res2131558597 = 2131558597;
    public static int res2131558651 = 2131558651;
    public static int res2131558707 = 2131558707;
    public static int res2131558783 = 2131558783;

    public static int res2131558522 = 2131558522;
    public static int res2131558598 = 2131558598;
    public static int res2131558652 = 2131558652;
    public static int res2131558708 = 2131558708;
    public static int res2131558784 = 2131558784;

    // layout passed to the progress dialog builder
    public static int progressDialog = 2131558523;
    /**
     * In the group holding progressDialog the other four fields keep the res-plus-digits pattern,
     * but the value 2131558523 sits under a descriptive name, so a search for res2131558523 finds
     * nothing.
     */
    public static int res2131558599 = 2131558599;
    public static int res2131558654 = 2131558654;
    public static int res2131558709 = 2131558709;
    public static int res2131558785 = 2131558785;

    public static int res2131558525 = 2131558525;
    public static int res2131558600 = 2131558600;
    public static int res2131558655 = 2131558655;
    public static int res2131558710 = 2131558710;
    public static int res2131558786 = 2131558786;

    public static int res2131558526 = 2131558526;
    public static int res2131558601 = 2131558601;
    public static int res2131558656 = 2131558656;
    public static int res2131558711 = 2131558711;
    public static int res2131558787 = 2131558787;

    public static int res2131558528 = 2131558528;
    public static int res2131558602 = 2131558602;
    public static int res2131558657 = 2131558657;
    public static int res2131558712 = 2131558712;
    public static int res2131558788 = 2131558788;

    public static int res2131558529 = 2131558529;
    public static int res2131558603 = 2131558603;
    public static int res2131558658 = 2131558658;
    public static int res2131558713 = 2131558713;
    public static int res2131558789 = 2131558789;

    public static int res2131558530 = 2131558530;
    public static int res2131558604 = 2131558604;
    public static int res2131558659 = 2131558659;
    public static int res2131558714 = 2131558714;
    public static int res2131558790 = 2131558790;

    public static int res2131558531 = 2131558531;
    public static int res2131558606 = 2131558606;
    public static int res2131558660 = 2131558660;
    public static int res2131558715 = 2131558715;
    public static int res2131558791 = 2131558791;

    public static int res2131558532 = 2131558532;
    public static int res2131558607 = 2131558607;
    public static int res2131558661 = 2131558661;
    public static int res2131558716 = 2131558716;
    public static int res2131558792 = 2131558792;

    public static int res2131558533 = 2131558533;
    public static int res2131558608 = 2131558608;
    public static int res2131558662 = 2131558662;
    public static int res2131558717 = 2131558717;
    public static int res2131558793 = 2131558793;

    public static int res2131558534 = 2131558534;
    public static int res2131558609 = 2131558609;
    public static int res2131558663 = 2131558663;
    public static int res2131558719 = 2131558719;
    public static int res2131558794 = 2131558794;

    public static int res2131558553 = 2131558553;
    public static int res2131558610 = 2131558610;
    public static int res2131558664 = 2131558664;
    public static int res2131558726 = 2131558726;
    public static int res2131558795 = 2131558795;

    public static int res2131558554 = 2131558554;
    public static int res2131558611 = 2131558611;
    public static int res2131558665 = 2131558665;
    public static int res2131558727 = 2131558727;
    public static int res2131558796 = 2131558796;

    public static int res2131558556 = 2131558556;
    public static int res2131558612 = 2131558612;
    public static int res2131558666 = 2131558666;
    public static int res2131558728 = 2131558728;
    public static int res2131558797 = 2131558797;

    public static int res2131558557 = 2131558557;
    public static int res2131558613 = 2131558613;
    public static int res2131558667 = 2131558667;
    public static int res2131558729 = 2131558729;
    public static int res2131558798 = 2131558798;

    public static int res2131558558 = 2131558558;
    public static int res2131558614 = 2131558614;
    public static int res2131558668 = 2131558668;
    public static int res2131558730 = 2131558730;
    public static int res2131558799 = 2131558799;

    public static int res2131558559 = 2131558559;
    public static int res2131558615 = 2131558615;
    public static int res2131558669 = 2131558669;
    public static int res2131558731 = 2131558731;
    public static int res2131558800 = 2131558800;

    public static int res2131558560 = 2131558560;
    public static int res2131558616 = 2131558616;
    public static int res2131558670 = 2131558670;
    public static int res2131558733 = 2131558733;
    public static int res2131558801 = 2131558801;

    public static int res2131558561 = 2131558561;
    public static int res2131558617 = 2131558617;
    public static int res2131558672 = 2131558672;
    public static int res2131558734 = 2131558734;
    public static int res2131558802 = 2131558802;

    public static int res2131558562 = 2131558562;
    public static int res2131558618 = 2131558618;
    public static int res2131558673 = 2131558673;
    public static int res2131558736 = 2131558736;
    public static int res2131558806 = 2131558806;

    public static int res2131558563 = 2131558563;
    public static int res2131558619 = 2131558619;
    public static int res2131558674 = 2131558674;
    public static int res2131558737 = 2131558737;
    public static int res2131558826 = 2131558826;

    public static int res2131558564 = 2131558564;
    public static int res2131558620 = 2131558620;
    public static int res2131558675 = 2131558675;
    public static int res2131558738 = 2131558738;
    public static int res2131558864 = 2131558864;

    public static int res2131558565 = 2131558565;
    public static int res2131558621 = 2131558621;
    public static int res2131558676 = 2131558676;
    public static int res2131558739 = 2131558739;
    public static int res2131558895 = 2131558895;

    public static int res2131558566 = 2131558566;
    public static int res2131558622 = 2131558622;
    public static int res2131558677 = 2131558677;
    public static int res2131558741 = 2131558741;
    public static int res2131558896 = 2131558896;

    /**
     * This group and the two after it hold six fields instead of five, each led by a lower value
     * such as 2131558428 here, before the five-field groups resume.
     */
    public static int res2131558428 = 2131558428;
    public static int res2131558567 = 2131558567;
    public static int res2131558623 = 2131558623;
    public static int res2131558678 = 2131558678;
    public static int res2131558742 = 2131558742;
    public static int res2131558914 = 2131558914;

    public static int res2131558434 = 2131558434;
    public static int res2131558568 = 2131558568;
    public static int res2131558624 = 2131558624;
    public static int res2131558679 = 2131558679;
    public static int res2131558744 = 2131558744;
    public static int res2131558918 = 2131558918;

    public static int res2131558436 = 2131558436;
    public static int res2131558569 = 2131558569;
    public static int res2131558625 = 2131558625;
    public static int res2131558680 = 2131558680;
    public static int res2131558755 = 2131558755;
    public static int res2131558928 = 2131558928;

    public static int res2131558446 = 2131558446;
    public static int res2131558570 = 2131558570;
    public static int res2131558626 = 2131558626;
    public static int res2131558681 = 2131558681;
    public static int res2131558756 = 2131558756;

    public static int res2131558454 = 2131558454;
    public static int res2131558571 = 2131558571;
    public static int res2131558627 = 2131558627;
    public static int res2131558683 = 2131558683;
    public static int res2131558757 = 2131558757;

    public static int res2131558455 = 2131558455;
    public static int res2131558572 = 2131558572;
    public static int res2131558628 = 2131558628;
    public static int res2131558684 = 2131558684;
    public static int res2131558758 = 2131558758;

    public static int res2131558456 = 2131558456;
    public static int res2131558573 = 2131558573;
    public static int res2131558629 = 2131558629;
    public static int res2131558686 = 2131558686;
    public static int res2131558759 = 2131558759;

    public static int res2131558457 = 2131558457;
    public static int res2131558574 = 2131558574;
    public static int res2131558630 = 2131558630;
    public static int res2131558687 = 2131558687;
    public static int res2131558760 = 2131558760;

    public static int res2131558458 = 2131558458;
    public static int res2131558575 = 2131558575;
    public static int res2131558631 = 2131558631;
    public static int res2131558688 = 2131558688;
    public static int res2131558761 = 2131558761;

    public static int res2131558459 = 2131558459;
    public static int res2131558576 = 2131558576;
    public static int res2131558632 = 2131558632;
    public static int res2131558689 = 2131558689;
    public static int res2131558762 = 2131558762;

    public static int res2131558460 = 2131558460;
    public static int res2131558577 = 2131558577;
    public static int res2131558633 = 2131558633;
    public static int res2131558690 = 2131558690;
    public static int res2131558764 = 2131558764;

    public static int res2131558461 = 2131558461;
    public static int res2131558578 = 2131558578;
    public static int res2131558634 = 2131558634;
    public static int res2131558691 = 2131558691;
    public static int res2131558765 = 2131558765;

    public static int res2131558462 = 2131558462;
    public static int res2131558579 = 2131558579;
    public static int res2131558635 = 2131558635;
    public static int res2131558692 = 2131558692;
    public static int res2131558766 = 2131558766;

    public static int res2131558501 = 2131558501;
    public static int res2131558580 = 2131558580;
    public static int res2131558636 = 2131558636;
    public static int res2131558693 = 2131558693;
    public static int res2131558767 = 2131558767;

    public static int res2131558502 = 2131558502;
    public static int res2131558581 = 2131558581;
    public static int res2131558637 = 2131558637;
    public static int res2131558694 = 2131558694;
    public static int res2131558768 = 2131558768;

    public static int res2131558503 = 2131558503;
    public static int res2131558582 = 2131558582;
    public static int res2131558638 = 2131558638;
    public static int res2131558695 = 2131558695;
    public static int res2131558769 = 2131558769;

    public static int res2131558504 = 2131558504;
    public static int res2131558583 = 2131558583;
    public static int res2131558639 = 2131558639;
    public static int res2131558696 = 2131558696;
    public static int res2131558770 = 2131558770;

    public static int res2131558506 = 2131558506;
    public static int res2131558584 = 2131558584;
    public static int res2131558640 = 2131558640;
    public static int res2131558697 = 2131558697;
    public static int res2131558771 = 2131558771;

    public static int res2131558507 = 2131558507;
    public static int res2131558586 = 2131558586;
    public static int res2131558641 = 2131558641;
    public static int res2131558698 = 2131558698;
    public static int res2131558772 = 2131558772;

    public static int res2131558508 = 2131558508;
    public static int res2131558587 = 2131558587;
    public static int res2131558642 = 2131558642;
    public static int res2131558699 = 2131558699;
    public static int res2131558773 = 2131558773;

    public static int res2131558510 = 2131558510;
    public static int res2131558588 = 2131558588;
    public static int res2131558643 = 2131558643;
    public static int res2131558700 = 2131558700;
    public static int res2131558774 = 2131558774;

    public static int res2131558511 = 2131558511;
    public static int res2131558589 = 2131558589;
    public static int res2131558644 = 2131558644;
    public static int res2131558701 = 2131558701;
    public static int res2131558775 = 2131558775;

    public static int res2131558514 = 2131558514;
    public static int res2131558590 = 2131558590;
    public static int res2131558645 = 2131558645;
    public static int res2131558702 = 2131558702;
    public static int res2131558776 = 2131558776;

    public static int res2131558515 = 2131558515;
    public static int res2131558592 = 2131558592;
    public static int res2131558646 = 2131558646;
    public static int res2131558703 = 2131558703;
    public static int res2131558777 = 2131558777;

    public static int res2131558517 = 2131558517;
    public static int res2131558593 = 2131558593;
    public static int res2131558647 = 2131558647;
    public static int res2131558704 = 2131558704;
    public static int res2131558778 = 2131558778;

    public static int res2131558518 = 2131558518;
    public static int res2131558594 = 2131558594;
    public static int res2131558649 = 2131558649;
    public static int res2131558705 = 2131558705;
    public static int res2131558780 = 2131558780;


    /**
     * From here on the names are descriptive and no longer contain their values, and declaration
     * order does not follow value order: itemContact at 2131566592 comes before baseLayout at
     * 2131565568.
     */
    public static int itemContact = 2131566592;
    public static int baseLayout = 2131565568;
    public static int iconTextLayout = 2131563012;
    public static int listScreen = 2131563019;
    public static int recyclerLoadingLayout = 2131563022;
    public static int scrollFormLayout = 2131563025;
    public static int twoTextLayout = 2131563032;
    public static int fragment_verify_account = 2131563034;
    /**
     * From actionSheet down to viewTextLayout the values rise by one per field in declaration
     * order, from 2131563035 to 2131563130; twoTextLayout at 2131563032 and
     * fragment_verify_account at 2131563034 come just before that run.
     */
    public static int actionSheet = 2131563035;
    public static int avatar = 2131563036;
    public static int buttonProgressLayout = 2131563037;
    public static int buttons = 2131563038;
    public static int layoutButtonsRecycler = 2131563039;
    public static int card = 2131563040;
    /**
     * card is 2131563040 and layoutCard is 2131563041, and cardItem and cardItemLayout are
     * likewise one apart, so in each pair the two names are not interchangeable.
     */
    public static int layoutCard = 2131563041;
    public static int cardItem = 2131563042;
    public static int cardItemLayout = 2131563043;
    public static int chatScreen = 2131563044;
    public static int infoPageLayout = 2131563045;
    public static int detailPanelLayout = 2131563046;
    /**
     * detailPanelLayout is 2131563046 and detailPanel is 2131563047, which are adjacent but
     * distinct values.
     */
    public static int detailPanel = 2131563047;
    public static int detailsScreenLayout = 2131563048;
    public static int dialogActionLayout = 2131563049;
    public static int dualButton = 2131563050;
    public static int dualTextImageLayout = 2131563051;
    public static int layoutFiveImages = 2131563052;
    public static int flowTagsLayout = 2131563053;
    public static int formField = 2131563054;
    public static int formScreenLayout = 2131563055;
    public static int loginLayout = 2131563056;
    public static int layoutFrameImage = 2131563057;
    /**
     * frameImage is 2131563058 and layoutFrameImage is 2131563057; imageCard and imageCardLayout
     * further down also differ by one.
     */
    public static int frameImage = 2131563058;
    public static int imageButtonsLayout = 2131563059;
    public static int etiquetteLayout = 2131563060;
    public static int layoutFrameText = 2131563061;
    public static int guidelineGridLayout = 2131563062;
    public static int headerLabelsLayout = 2131563063;
    public static int item_category_row = 2131563064;
    public static int item_category = 2131563065;
    public static int imageButtonListLayout = 2131563066;
    public static int imageCardLayout = 2131563067;
    public static int imageCard = 2131563068;
    public static int layoutImageList = 2131563069;
    public static int imagePair = 2131563070;
    public static int layoutImageText = 2131563071;
    public static int layoutImageText2 = 2131563072;
    public static int layoutImageTwoText = 2131563073;
    public static int layoutInflatedTextPair = 2131563074;
    public static int infoCardLayout = 2131563075;
    public static int treatmentItemLayout = 2131563076;
    public static int itemAction = 2131563077;
    public static int itemDetail = 2131563078;
    public static int labelLayout = 2131563079;
    public static int labeledDivider = 2131563080;
    public static int linearImageLayout = 2131563081;
    public static int listItem = 2131563082;
    public static int layoutListProgress = 2131563083;
    public static int layoutListRecycler = 2131563084;
    public static int fragmentRewards = 2131563085;
    public static int layoutListStatus = 2131563086;
    public static int layoutLoadingList = 2131563087;
    public static int mapPageLayout = 2131563088;
    public static int nestedListLayout = 2131563089;
    public static int pagerScreenLayout = 2131563090;
    public static int playerBar = 2131563091;
    public static int playerControls = 2131563092;
    public static int profileCardLayout = 2131563093;
    public static int fragmentCredit = 2131563094;
    public static int contentLayout = 2131563095;
    public static int recycler = 2131563096;
    public static int recyclerDetailLayout = 2131563097;
    public static int recyclerLayout = 2131563098;
    public static int layoutRecyclerList2 = 2131563099;
    public static int layoutPricing = 2131563100;
    public static int treatmentListLayout = 2131563101;
    public static int recyclerScreen = 2131563102;
    public static int recyclerScrollLayout = 2131563103;
    public static int fragment_basket_wallet = 2131563104;
    public static int recyclerToolbar = 2131563105;
    public static int relativeRowLayout = 2131563106;
    public static int scroll_cards = 2131563107;
    public static int scrollContent = 2131563108;
    public static int scroll_text_edit = 2131563109;
    public static int layoutScrollWebProgress = 2131563110;
    public static int layoutScrollableList = 2131563111;
    public static int searchBar = 2131563112;
    /**
     * searchBar is 2131563112 and layoutSearchBar is 2131563113, so the two names point at
     * different values.
     */
    public static int layoutSearchBar = 2131563113;
    public static int sectionList = 2131563114;
    public static int selectionList = 2131563115;
    public static int shimmerList = 2131563116;
    public static int simpleFrame = 2131563117;
    public static int singleTextLayout = 2131563118;
    public static int layoutTabPager = 2131563119;
    public static int tabPager = 2131563120;
    public static int layoutTabbedPager = 2131563121;
    /**
     * Pager-like names hold five separate values: layoutTabPager 2131563119, tabPager 2131563120,
     * layoutTabbedPager 2131563121, tabsPager 2131563122 and, further down, tabPagerLayout
     * 2131563156.
     */
    public static int tabsPager = 2131563122;
    public static int textImageLayout = 2131563123;
    public static int layoutTextOnly = 2131563124;
    public static int textPairImageLayout = 2131563125;
    public static int titledContainerLayout = 2131563126;
    public static int titledListLayout = 2131563127;
    public static int layoutTwoButtonsText = 2131563128;
    public static int layoutTwoLineText = 2131563129;
    public static int viewTextLayout = 2131563130;
    public static int buttonPanelLayout = 2131563133;
    public static int tabbedPageLayout = 2131563134;
    public static int onboarding = 2131563143;
    public static int onboardingPager = 2131563144;
    public static int pagerLayout = 2131563145;
    public static int item_address_suggestion = 2131566593;
    public static int item_address_footer = 2131566594;
    /**
     * scroll_form holds 2131571968, far from scrollFormLayout's 2131563025, so the similar names
     * do not give the same value.
     */
    public static int scroll_form = 2131571968;
    public static int item_voucher_option = 2131566080;
    /**
     * paymentMethodItemLayout is 2131566081, while paymentMethodItem further down is 2131564547.
     */
    public static int paymentMethodItemLayout = 2131566081;
    public static int readySectionItem = 2131566082;
    public static int therapistsFilterItem = 2131566083;
    public static int layoutDetailForm = 2131563146;
    public static int editTextFormLayout = 2131563147;
    public static int messageComposer = 2131563148;
    public static int profileForm = 2131563149;
    public static int item_sorting_option = 2131566595;
    public static int ratingItem = 2131566596;
    public static int dayItemLayout = 2131564545;
    public static int itemEcomProduct = 2131564546;
    public static int paymentMethodItem = 2131564547;
    public static int itemCallParticipant = 2131564548;
    public static int itemGenderFilter = 2131564549;
    public static int reversedListLayout = 2131563152;
    public static int bookingTimeLayout = 2131563153;
    public static int singleLineList = 2131563154;
    public static int layoutSingleListItem = 2131563155;
    public static int tabPagerLayout = 2131563156;
    public static int therapistsRebookLayout = 2131563157;
    /**
     * Written in upper case unlike its neighbours, but it is an ordinary mutable static field like
     * all the others.
     */
    public static int SETTINGS_LAYOUT = 2131563158;
    public static int topBarScreen = 2131563159;
    public static int webPage = 2131563160;
    public static int itemAddress = 2131566597;
    public static int addressTypeItem = 2131566598;
    public static int item_referral_invite = 2131566599;
    public static int timeSlotGridLayout = 2131563161;
    public static int basketFragment = 2131563162;
    public static int buttonRowLayout = 2131563163;
    public static int loadingDotsLayout = 2131563164;
    public static int fragment_book_categories = 2131563165;
    public static int productForm = 2131563166;
    public static int referral = 2131563167;
    public static int layoutRefundPreferences = 2131563168;
    public static int item_wallet = 2131566084;
    public static int chatOptionItemLayout = 2131566085;
    /**
     * item_address is 2131566086 while itemAddress above is 2131566597, so the two spellings hold
     * different values.
     */
    public static int item_address = 2131566086;
    public static int treatmentDetailsLayout = 2131563169;
    public static int help_article_item = 2131564550;
    /**
     * Written as a hexadecimal literal; 0x7f0d1c01 equals 2131565569 in decimal, which is one
     * above baseLayout's 2131565568.
     */
    public static int authDialogLayout = 0x7f0d1c01;
    /**
     * Holds 2131563152, the same value as reversedListLayout, so both names give one value, and a
     * later assignment to one field does not carry over to the other.
     */
    public static int reversed_text_item_view = 2131563152;
    /**
     * At 2131957770 this is the largest value in the class, well above the ranges the other
     * descriptive fields fall in.
     */
    public static int PROGRESS_TITLE = 2131957770;
    public static int bottomSheetBuyAppointmentExtension = 2131563171;
    public static int addressSearch = 2131563172;
    public static int cardSummary = 2131563173;
    public static int requestToBookFeatureDialogLayout = 2131563174;
    public static int category3_layout = 2131566087;
    public static int fragmentTherapistsList = 2131563179;
    public static int listWithButton = 2131563180;
    public static int viewCustomRebook = 2131564551;
    public static int itemTipTag = 2131564552;
    public static int dialogTipOtherAmount = 2131564553;
    public static int tabbedInfoDialog = 2131563181;
    public static int addonDialog = 2131563182;
    /**
     * referralFragment is 2131563183, while referral above is 2131563167.
     */
    public static int referralFragment = 2131563183;
    public static int tabbedScreen = 2131563186;
    public static int topBarProgress = 2131563187;
    public static int checkoutLayout = 2131563192;
    public static int layoutEcomProductDetails = 2131563193;
    public static int ecomProductsScreen = 2131563194;
    public static int filter = 2131563195;
    public static int paymentRefundViewLayout = 2131563196;
    public static int layoutPaymentTip = 2131563197;
    public static int phoneForm = 2131563198;
    public static int productDetailsLayout = 2131563199;
    public static int stepFormLayout = 2131563200;
    public static int layoutStepPayment = 2131563201;
    public static int therapistsScreen = 2131563202;
    public static int fragment_appointment_status = 2131563203;
    public static int layoutMembershipPayment = 2131563204;
    public static int slotItemLayout = 2131564554;
    public static int item_chat_conversation = 2131566088;
    public static int helpArticles = 2131563213;
    public static int layoutHelpArticlesListScreen = 2131563214;
    public static int item_subcategory = 2131565056;
    public static int layoutDiscountItem = 2131565057;
    public static int layoutDiscountFooter = 2131565058;
    public static int termsAndConditionsLayout = 2131565059;
    public static int itemCreditTransaction = 2131569152;
    public static int item_rating_issue = 2131569153;
    public static int list_picker_item = 2131569154;
    public static int membershipPlansFragment = 2131567104;
    public static int section_credit_balance = 2131567105;
    /**
     * Holds 2131563157, the same value as therapistsRebookLayout, so both names give one value,
     * and a later assignment to one field does not carry over to the other.
     */
    public static int checkoutPreviewItem = 2131563157;
    public static int textLayout = 2131566089;
    public static int orderLayout = 2131566090;
    public static int chatMessageReceivedLayout = 2131566091;
    public static int chatMessageSentLayout = 2131566092;
    public static int fragment_checkout_preview = 2131566600;
    /**
     * This field and giftVoucherSteps at 2130913792 hold the two lowest values in the class, both
     * below the res-plus-digits block that starts at 2131558428.
     */
    public static int partialRefundIcon = 2131240448;
    public static int giftVoucherSteps = 2130913792;
    public static int membershipBottomSheet = 2131567106;
    public static int fragment_basket_booking_time_details = 2131566093;
    public static int fragmentDaySelection = 2131565060;
    public static int fragment_discover_categories = 2131565061;
    public static int appointmentOverviewLayout = 2131568128;
    public static int bookingSummaryLayout = 2131568129;
    public static int dateTimePickerLayout = 2131568130;
    public static int layoutHelpArticleScreen = 2131568131;
    /**
     * Help-article names spread over several values: helpArticles 2131563213,
     * layoutHelpArticlesListScreen 2131563214, help_article_item 2131564550,
     * layoutHelpArticleScreen 2131568131 and helpArticleLayout 2131568132.
     */
    public static int helpArticleLayout = 2131568132;
    public static int layoutBasketAddons = 2131568133;
    /**
     * dateTimePicker is 2131568134 while dateTimePickerLayout is 2131568130, so the two are not
     * interchangeable.
     */
    public static int dateTimePicker = 2131568134;
    public static int fragment_membership_banner = 2131569155;
    public static int item_portfolio_footer = 2131568640;
    public static int item_portfolio_image = 2131568641;
    public static int therapistItemLayout = 2131568642;
    public static int filterChip = 2131568643;
    public static int filterOptionItem = 2131568644;
    public static int orderItem = 2131568645;
    public static int fragment_rebook_suggestions = 2131566094;
    public static int appointment_details_info = 2131567107;
    public static int therapists_filter_layout = 2131569159;
    public static int layout_bottom_sheet_basket_summary = 2131566095;
    public static int fragment_upcoming_appointment_extensions = 2131569160;
    public static int itemEcomBasketProduct = 2131568135;
    public static int itemEcomShippingLine = 2131568136;
    public static int bookingCallButtons = 2131568137;
    public static int basketServiceItem = 2131568138;
}
