package home

import com.mivobex.R

/**
 * The tabs of the home screen, in bar order: the ordinal is the "argument_tab_index" that
 * BookingIntentBuilder.withTabIndex sets (3 opens the favourites).
 */
enum class BasketTab(
    val titleResId: Int,
    val contentDescriptionResId: Int,
    val selectedIconResId: Int,
    val unselectedIconResId: Int
) {
    DISCOVER(R.string.home_tab_discover, R.string.home_tab_discover_description, R.drawable.ic_home_tab_selected, R.drawable.ic_home_tab_unselected),
    BOOKINGS(R.string.home_tab_bookings, R.string.home_tab_bookings_description, R.drawable.ic_home_tab_selected, R.drawable.ic_home_tab_unselected),
    BASKET(R.string.home_tab_basket, R.string.home_tab_basket_description, R.drawable.ic_home_tab_selected, R.drawable.ic_home_tab_unselected),
    FAVOURITES(R.string.home_tab_favourites, R.string.home_tab_favourites_description, R.drawable.ic_home_tab_selected, R.drawable.ic_home_tab_unselected),
    ACCOUNT(R.string.home_tab_account, R.string.home_tab_account_description, R.drawable.ic_home_tab_selected, R.drawable.ic_home_tab_unselected)
}
