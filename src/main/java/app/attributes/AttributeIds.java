/*
 * Gives code outside the resource package the generated styleable arrays and indices it needs to
 * read pagination dot attributes from a TypedArray. Both styleables carry the same four
 * attributes, radius, spacing, active colour and passive colour, under different field names.
 */
package app.attributes;

/**
 * Styleable arrays and attribute indices of the pagination dot views (the attributes are declared in
 * res/values/attrs_models.xml).
 */
public abstract class AttributeIds {
    /**
     * The array is passed to obtainStyledAttributes, and the index fields that follow pick values
     * out of the result.
     */
    public static int[] paginationDotsView = R.styleable.PaginationDotsView;
    public static int paginationDotsViewDotRadius = R.styleable.PaginationDotsView_dotRadius;
    public static int paginationDotsViewDotSpacing = R.styleable.PaginationDotsView_dotSpacing;
    public static int paginationDotsViewActiveDotColor = R.styleable.PaginationDotsView_activeDotColor;
    public static int paginationDotsViewPassiveDotColor = R.styleable.PaginationDotsView_passiveDotColor;
    /**
     * The second styleable, read with the paginationDots indices rather than the
     * paginationDotsView ones.
     */
    public static int[] paginationDots = R.styleable.PaginationDots;
    public static int paginationDotsRadius = R.styleable.PaginationDots_dotRadius;
    public static int paginationDotsSpacing = R.styleable.PaginationDots_dotSpacing;
    public static int paginationDotsActiveColor = R.styleable.PaginationDots_activeDotColor;
    public static int paginationDotsPassiveColor = R.styleable.PaginationDots_passiveDotColor;
}
