package selection;

/**
 * An item that a selection list shows: a title, and an optional subtitle and image (URL or resource).
 */
public interface Selectable {

    String getItemTitle();

    String getItemSubtitle();

    String getItemImageUrl();

    Integer getItemImageRes();
}
