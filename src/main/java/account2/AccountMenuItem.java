/*
 * Fixed set of account menu entries, each holding a drawable id for its icon and a string id for
 * its title, which two getters read back.
 */
package account2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import app.resources3.DrawableIds;
import app.resources3.StringResources;

/**
 * Each constant passes its icon (drawable) id, then its title (string) id.
 */
public enum AccountMenuItem {
  MEMBERSHIP(DrawableIds.ic_account_membership, StringResources.account_menu_membership),
  WALLET(DrawableIds.ic_account_wallet, StringResources.account_menu_wallet),
  MESSAGES(DrawableIds.ic_account_messages, StringResources.account_menu_messages),
  ADDRESSES(DrawableIds.ic_account_addresses, StringResources.account_menu_addresses),
  GIFT_CARDS(DrawableIds.ic_account_gift_cards, StringResources.account_menu_gift_cards),
  CORPORATE_MASSAGES(DrawableIds.ic_account_corporate_massages, StringResources.account_menu_corporate_massages),
  SUPPORT(DrawableIds.ic_account_support, StringResources.account_menu_support),
  ABOUT(DrawableIds.ic_account_about, StringResources.account_menu_about);

  /**
   * Kotlin EnumEntries view of the constants, built from values() and kept in declaration order,
   * with MEMBERSHIP first and ABOUT last.
   */
  private static final EnumEntries<AccountMenuItem> LOOKUP = EnumEntriesKt.enumEntries(values());

  private final int titleRes;

  private final int iconRes;

  /**
   * The icon id arrives first, but each parameter is assigned by name, so the different order of
   * the field declarations has no effect.
   */
  AccountMenuItem(int iconRes, int titleRes) {
    this.titleRes = titleRes;
    this.iconRes = iconRes;
  }

  public final int getTitleRes() {
    return titleRes;
  }

  public final int getIconRes() {
    return iconRes;
  }
}
