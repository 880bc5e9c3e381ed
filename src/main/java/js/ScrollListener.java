package js;

/**
 * Told of each vertical scroll of a product's details, with the old and the new scroll offset.
 */
public interface ScrollListener {
    void onScrolled(int oldScrollY, int scrollY);
}
