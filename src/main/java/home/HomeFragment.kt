package home

/**
 * The home screen under the name the deep-link navigators use; one class with HomeTabsFragment,
 * so a look-up by either class name finds the same fragment.
 */
typealias HomeFragment = HomeTabsFragment
