/*
 * Holds seventy int identifiers in static fields that are not final, so they are not compile-time
 * constants. A switch cannot use them as case labels, and any code that reads them sees a
 * reassignment made at runtime. No two fields share a value, but the field number does not follow
 * value order.
 */
package chat.ui;

public abstract class IdRes {
    /**
     * idRes1 through idRes26 rise steadily, in small runs of consecutive values.
     */
    public static int idRes1 = 2131362147;
    public static int idRes2 = 2131362148;
    public static int idRes3 = 2131362149;
    public static int idRes4 = 2131362153;
    public static int idRes5 = 2131362154;
    public static int idRes6 = 2131362155;
    public static int idRes7 = 2131362483;
    public static int idRes8 = 2131362933;
    public static int idRes9 = 2131362934;
    public static int idRes10 = 2131362938;
    public static int idRes11 = 2131363088;
    public static int idRes12 = 2131363089;
    public static int idRes13 = 2131363094;
    public static int idRes14 = 2131363095;
    public static int idRes15 = 2131363096;
    public static int idRes16 = 2131363097;
    public static int idRes17 = 2131363098;
    public static int idRes18 = 2131363099;
    public static int idRes19 = 2131363101;
    public static int idRes20 = 2131363102;
    public static int idRes21 = 2131363107;
    public static int idRes22 = 2131363108;
    public static int idRes23 = 2131363111;
    public static int idRes24 = 2131363112;
    public static int idRes25 = 2131363113;
    public static int idRes26 = 2131363114;
    /**
     * From here to idRes63 the fields alternate between two ranges. Odd numbers hold the lower
     * values, such as 2131361921 for idRes27, and even numbers hold the higher ones, such as
     * 2131363115 for idRes28.
     */
    public static int idRes27 = 2131361921;
    public static int idRes28 = 2131363115;
    public static int idRes29 = 2131361922;
    public static int idRes30 = 2131363116;
    public static int idRes31 = 2131361923;
    public static int idRes32 = 2131363117;
    public static int idRes33 = 2131361924;
    public static int idRes34 = 2131363118;
    public static int idRes35 = 2131361925;
    public static int idRes36 = 2131363119;
    public static int idRes37 = 2131362117;
    public static int idRes38 = 2131363120;
    public static int idRes39 = 2131362118;
    public static int idRes40 = 2131363121;
    public static int idRes41 = 2131362123;
    public static int idRes42 = 2131363122;
    public static int idRes43 = 2131362124;
    public static int idRes44 = 2131363123;
    public static int idRes45 = 2131362130;
    public static int idRes46 = 2131363124;
    public static int idRes47 = 2131362131;
    public static int idRes48 = 2131363125;
    public static int idRes49 = 2131362132;
    public static int idRes50 = 2131363127;
    public static int idRes51 = 2131362133;
    public static int idRes52 = 2131363128;
    public static int idRes53 = 2131362134;
    public static int idRes54 = 2131363129;
    public static int idRes55 = 2131362135;
    public static int idRes56 = 2131363130;
    public static int idRes57 = 2131362136;
    /**
     * idRes58, idRes60 and idRes62 jump well above the earlier even-numbered values.
     */
    public static int idRes58 = 2131363345;
    public static int idRes59 = 2131362137;
    public static int idRes60 = 2131363346;
    public static int idRes61 = 2131362138;
    public static int idRes62 = 2131363446;
    public static int idRes63 = 2131362139;
    /**
     * idRes64 through idRes70 are consecutive, and idRes70 sits one below idRes1, so the lower
     * range runs straight into the first block.
     */
    public static int idRes64 = 2131362140;
    public static int idRes65 = 2131362141;
    public static int idRes66 = 2131362142;
    public static int idRes67 = 2131362143;
    public static int idRes68 = 2131362144;
    public static int idRes69 = 2131362145;
    public static int idRes70 = 2131362146;
}
