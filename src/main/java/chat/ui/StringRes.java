/*
 * Holds forty-three int identifiers in static fields that are not final, so they are not
 * compile-time constants. Each value is distinct, but the values come in blocks that the field
 * numbers do not sort.
 */
package chat.ui;

public abstract class StringRes {
    /**
     * stringRes1 to stringRes15 rise from 2131952094, and then stringRes16 and stringRes17 jump
     * several hundred higher.
     */
    public static int stringRes1 = 2131952094;
    public static int stringRes2 = 2131952096;
    public static int stringRes3 = 2131952097;
    public static int stringRes4 = 2131952098;
    public static int stringRes5 = 2131952099;
    public static int stringRes6 = 2131952100;
    public static int stringRes7 = 2131952105;
    public static int stringRes8 = 2131952106;
    public static int stringRes9 = 2131952107;
    public static int stringRes10 = 2131952108;
    public static int stringRes11 = 2131952116;
    public static int stringRes12 = 2131952117;
    public static int stringRes13 = 2131952118;
    public static int stringRes14 = 2131952121;
    public static int stringRes15 = 2131952122;
    public static int stringRes16 = 2131952520;
    public static int stringRes17 = 2131952982;
    /**
     * stringRes18 to stringRes20 are the three lowest values in the class.
     */
    public static int stringRes18 = 2131951769;
    public static int stringRes19 = 2131951770;
    public static int stringRes20 = 2131951771;
    /**
     * stringRes21 to stringRes43 climb from 2131952048. stringRes43 ends one below stringRes1, so
     * this block leads directly into the first one.
     */
    public static int stringRes21 = 2131952048;
    public static int stringRes22 = 2131952049;
    public static int stringRes23 = 2131952056;
    public static int stringRes24 = 2131952057;
    public static int stringRes25 = 2131952058;
    public static int stringRes26 = 2131952059;
    public static int stringRes27 = 2131952060;
    public static int stringRes28 = 2131952061;
    public static int stringRes29 = 2131952062;
    public static int stringRes30 = 2131952070;
    public static int stringRes31 = 2131952072;
    public static int stringRes32 = 2131952073;
    public static int stringRes33 = 2131952074;
    public static int stringRes34 = 2131952075;
    public static int stringRes35 = 2131952076;
    public static int stringRes36 = 2131952077;
    public static int stringRes37 = 2131952087;
    public static int stringRes38 = 2131952088;
    public static int stringRes39 = 2131952089;
    public static int stringRes40 = 2131952090;
    public static int stringRes41 = 2131952091;
    public static int stringRes42 = 2131952092;
    public static int stringRes43 = 2131952093;
}
