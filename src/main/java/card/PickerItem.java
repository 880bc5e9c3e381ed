package card;

/**
 * One row of the expiry pickers: the label shown and the value the card takes, and whether it is a
 * month or a year.
 */
public class PickerItem {
  private final boolean month;
  private final String label;
  private final String value;

  public PickerItem(boolean month, String label, String value) {
    this.month = month;
    this.label = label;
    this.value = value;
  }

  public boolean isMonth() {
    return month;
  }

  public String getLabel() {
    return label;
  }

  public String getValue() {
    return value;
  }
}
