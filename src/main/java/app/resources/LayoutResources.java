/*
 * Collects named int values in public static fields of an abstract class, which new cannot
 * instantiate. None of the fields is final, so they are read at runtime rather than folded into
 * callers, and a write anywhere changes the value for every later reader. They are not volatile
 * either, so a write made after start-up is only sure to reach another thread through some
 * synchronization.
 */
package app.resources;

public abstract class LayoutResources {
    /**
     * The layoutUpper fields run from A to L and the plain layout fields from A to Z; the letters
     * give no hint of use, so search for references before editing one.
     */
    public static int layoutUpperA = 2131558884;
    public static int layoutUpperB = 2131558894;
    public static int layoutUpperC = 2131558915;
    public static int layoutUpperD = 2131558920;
    public static int layoutUpperE = 2131558921;
    public static int layoutUpperF = 2131558922;
    public static int layoutUpperG = 2131558923;
    public static int layoutUpperH = 2131558924;
    public static int layoutUpperI = 2131558925;
    public static int layoutUpperJ = 2131558926;
    public static int layoutUpperK = 2131558927;
    public static int layoutUpperL = 2131558929;
    public static int layoutA = 2131558437;
    public static int layoutB = 2131558438;
    public static int layoutC = 2131558441;
    public static int layoutD = 2131558442;
    public static int layoutE = 2131558443;
    public static int layoutF = 2131558445;
    public static int layoutG = 2131558447;
    public static int layoutH = 2131558448;
    public static int layoutI = 2131558449;
    public static int layoutJ = 2131558500;
    public static int layoutK = 2131558591;
    public static int layoutL = 2131558722;
    public static int layoutM = 2131558723;
    public static int layoutN = 2131558724;
    public static int layoutO = 2131558725;
    public static int layoutP = 2131558740;
    public static int layoutQ = 2131558747;
    public static int layoutR = 2131558748;
    public static int layoutS = 2131558749;
    public static int layoutT = 2131558751;
    public static int layoutU = 2131558752;
    public static int layoutV = 2131558753;
    public static int layoutW = 2131558754;
    public static int layoutX = 2131558829;
    public static int layoutY = 2131558881;
    public static int layoutZ = 2131558883;
    /**
     * From here the names are descriptive, but they are still plain ints, so nothing checks that a
     * value matches what its name suggests.
     */
    public static int buttonIcon = 2131563008;
    public static int cardDetail = 2131563009;
    public static int dividedText = 2131563010;
    public static int iconRow = 2131563011;
    public static int imageCaption = 2131563013;
    public static int imageTextItem = 2131563014;
    public static int imageTitleSubtitle = 2131563015;
    public static int inputField = 2131563016;
    public static int linearImageText = 2131563017;
    public static int linearText = 2131563018;
    public static int materialCardItem = 2131563020;
    public static int multiLabelItem = 2131563021;
    public static int recyclerView = 2131563023;
    public static int scrollButton = 2131563024;
    public static int singleButton = 2131563026;
    public static int textButtonItem = 2131563027;
    public static int textDivider = 2131563028;
    public static int textRow = 2131563029;
    public static int titleButton = 2131563030;
    public static int toolbarActions = 2131563031;
    public static int twoText = 2131563033;
    /**
     * Fields are not kept in value order: loadingListItem is declared before listLoadingFooter
     * although its value is larger, so do not rely on declaration order.
     */
    public static int loadingListItem = 2131564544;
    public static int listLoadingFooter = 2131563131;
    public static int recyclerListLoading = 2131563132;
    public static int buttonBar = 2131563135;
    public static int iconText = 2131563136;
    public static int recyclerLoading = 2131563137;
    public static int singleText = 2131563138;
    public static int expandableHeader = 2131563139;
    public static int listLoadingTooltip = 2131563140;
    public static int tooltipConstraint = 2131563141;
    public static int tooltipList = 2131563142;
    public static int screenHeader = 2131563150;
    public static int fragmentManageSubscription = 2131563151;
    public static int bottomSheetTextWithActionButton = 2131563170;
    /**
     * Snake_case, unlike its neighbours; references must use this exact spelling.
     */
    public static int fragment_discover = 2131566601;
}
