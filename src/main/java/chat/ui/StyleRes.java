/*
 * Holds eight int identifiers in reassignable static fields. The first seven sit close together,
 * while styleRes8 lies far above them.
 */
package chat.ui;

public abstract class StyleRes {
    public static int styleRes1 = 2132017682;
    public static int styleRes2 = 2132017683;
    public static int styleRes3 = 2132017684;
    public static int styleRes4 = 2132017689;
    public static int styleRes5 = 2132017690;
    public static int styleRes6 = 2132017691;
    public static int styleRes7 = 2132017692;
    public static int styleRes8 = 2132018553;
}
