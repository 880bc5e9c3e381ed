/*
 * Holds thirty-three int identifiers in reassignable static fields. They fall into three value
 * ranges that the field numbering does not sort.
 */
package chat.ui;

public abstract class LayoutRes {
    /**
     * layoutRes1 to layoutRes7 lie just above 2131558900, higher than every later field.
     */
    public static int layoutRes1 = 2131558900;
    public static int layoutRes2 = 2131558901;
    public static int layoutRes3 = 2131558903;
    public static int layoutRes4 = 2131558904;
    public static int layoutRes5 = 2131558905;
    public static int layoutRes6 = 2131558906;
    public static int layoutRes7 = 2131558908;
    /**
     * layoutRes8 to layoutRes27 form the lowest block, from 2131558471 to 2131558494.
     */
    public static int layoutRes8 = 2131558471;
    public static int layoutRes9 = 2131558472;
    public static int layoutRes10 = 2131558473;
    public static int layoutRes11 = 2131558474;
    public static int layoutRes12 = 2131558475;
    public static int layoutRes13 = 2131558476;
    public static int layoutRes14 = 2131558478;
    public static int layoutRes15 = 2131558480;
    public static int layoutRes16 = 2131558481;
    public static int layoutRes17 = 2131558482;
    public static int layoutRes18 = 2131558483;
    public static int layoutRes19 = 2131558484;
    public static int layoutRes20 = 2131558485;
    public static int layoutRes21 = 2131558486;
    public static int layoutRes22 = 2131558487;
    public static int layoutRes23 = 2131558488;
    public static int layoutRes24 = 2131558489;
    public static int layoutRes25 = 2131558490;
    public static int layoutRes26 = 2131558491;
    public static int layoutRes27 = 2131558494;
    /**
     * layoutRes28 to layoutRes33 fall between the other two blocks, from 2131558885 to 2131558892.
     */
    public static int layoutRes28 = 2131558885;
    public static int layoutRes29 = 2131558886;
    public static int layoutRes30 = 2131558887;
    public static int layoutRes31 = 2131558888;
    public static int layoutRes32 = 2131558889;
    public static int layoutRes33 = 2131558892;
}
