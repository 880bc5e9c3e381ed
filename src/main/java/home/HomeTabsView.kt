package home

/**
 * The home tab bar as its tabs see it.
 */
interface HomeTabsView {

    fun setSelectedTab(tab: BasketTab)

    /**
     * A tab that waits for the home screen to be shown before it opens its own prompts.
     */
    interface IntroFinishedListener {
        fun onIntroFinished()
    }
}
