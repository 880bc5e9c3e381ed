/*
 * Groups three color resource ids for a rating card: background, text and star color, each
 * resolved to a real color by the caller.
 */
package rating;

class RatingColors {

    private final int background;
    private final int textColor;
    private final int starColor;

    RatingColors(int background, int textColor, int starColor) {
        this.background = background;
        this.textColor = textColor;
        this.starColor = starColor;
    }

    int getBackground() {
        return background;
    }

    int getStarColor() {
        return starColor;
    }

    int getTextColor() {
        return textColor;
    }
}
