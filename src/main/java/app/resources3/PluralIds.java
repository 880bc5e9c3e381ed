package app.resources3;

/**
 * Plurals resources read by number, like the other id classes of this package.
 */
public class PluralIds {
    public static int RECOMMENDATION_WEEKS = 0x7f112600;
    public static int RECOMMENDATION_WEEKS_WITH_SUGGESTION = 0x7f112601;
    public static int ratings_count = 2131830784;
}
